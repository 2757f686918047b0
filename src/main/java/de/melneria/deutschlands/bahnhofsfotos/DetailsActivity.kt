package de.melneria.deutschlands.bahnhofsfotos

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository
import de.melneria.deutschlands.bahnhofsfotos.repository.UploadRepository
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class DetailsActivity : Hilt_DetailsActivity() {
    companion object {
        const val EXTRA_COUNTRY = "country"
        const val EXTRA_STATION_ID = "stationId"

        fun createIntent(context: android.content.Context, country: String, stationId: String) =
            android.content.Intent(context, DetailsActivity::class.java)
                .putExtra(EXTRA_COUNTRY, country)
                .putExtra(EXTRA_STATION_ID, stationId)
    }
}
