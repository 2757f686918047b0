package de.melneria.deutschlands.bahnhofsfotos

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository
import de.melneria.deutschlands.bahnhofsfotos.repository.UploadRepository
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class UploadActivity : Hilt_UploadActivity() {
    companion object {
        const val EXTRA_COUNTRY = "country"
        const val EXTRA_STATION_ID = "stationId"
        const val EXTRA_UPLOAD_ID = "uploadId"
        const val EXTRA_LATITUDE = "latitude"
        const val EXTRA_LONGITUDE = "longitude"

        /** For a photo of a station. */
        fun createIntent(context: android.content.Context, country: String, stationId: String) =
            android.content.Intent(context, UploadActivity::class.java)
                .putExtra(EXTRA_COUNTRY, country)
                .putExtra(EXTRA_STATION_ID, stationId)
    }

    @Inject
    lateinit var preferencesService: PreferencesService

    @Inject
    lateinit var rsapiClient: RSAPIClient
}
