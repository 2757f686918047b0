package de.melneria.deutschlands.bahnhofsfotos

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository
import de.melneria.deutschlands.bahnhofsfotos.repository.UploadRepository
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class MapsActivity : Hilt_MapsActivity() {
    companion object {
        const val EXTRA_LATITUDE = "latitude"
        const val EXTRA_LONGITUDE = "longitude"

        /** The map centred on a position. */
        fun createIntent(context: android.content.Context, lat: Double, lon: Double) =
            android.content.Intent(context, MapsActivity::class.java)
                .putExtra(EXTRA_LATITUDE, lat)
                .putExtra(EXTRA_LONGITUDE, lon)
    }

    @Inject
    lateinit var repository: StationRepository

    @Inject
    lateinit var uploadRepository: UploadRepository

    @Inject
    lateinit var preferencesService: PreferencesService

    @Inject
    lateinit var rsapiClient: RSAPIClient
}
