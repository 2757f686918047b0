package de.melneria.deutschlands.bahnhofsfotos

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository
import de.melneria.deutschlands.bahnhofsfotos.repository.UploadRepository
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class ProblemReportActivity : Hilt_ProblemReportActivity() {
    companion object {
        const val EXTRA_COUNTRY = "country"
        const val EXTRA_STATION_ID = "stationId"
        const val EXTRA_PHOTO_ID = "photoId"
        const val EXTRA_UPLOAD_ID = "uploadId"

        fun createIntent(context: android.content.Context, country: String, stationId: String, photoId: Long?) =
            android.content.Intent(context, ProblemReportActivity::class.java)
                .putExtra(EXTRA_COUNTRY, country)
                .putExtra(EXTRA_STATION_ID, stationId)
                .apply { photoId?.let { putExtra(EXTRA_PHOTO_ID, it) } }

        /** For an earlier report from the outbox. */
        fun createIntent(context: android.content.Context, uploadId: Long) =
            android.content.Intent(context, ProblemReportActivity::class.java).putExtra(EXTRA_UPLOAD_ID, uploadId)
    }

}
