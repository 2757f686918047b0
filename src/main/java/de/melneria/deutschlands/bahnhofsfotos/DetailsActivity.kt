/*
 * Shows one station's details in Compose and carries out the actions the screen offers; the
 * activity itself is passed in as the DetailsActions handler. The station is identified by the
 * country and id extras that createIntent sets, and it is loaded into DetailsViewModel on every
 * resume; the ui state flow then drives DetailsScreen. Each action reads the current station from
 * that state and returns while it is still null. It then either starts another screen of the app
 * or hands an intent to an outside app, and a missing handler becomes a toast.
 */
package de.melneria.deutschlands.bahnhofsfotos

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import dagger.hilt.android.AndroidEntryPoint
import de.melneria.deutschlands.bahnhofsfotos.model.ProviderApp
import de.melneria.deutschlands.bahnhofsfotos.ui.AppTheme
import de.melneria.deutschlands.bahnhofsfotos.ui.DetailsActions
import de.melneria.deutschlands.bahnhofsfotos.ui.DetailsScreen
import de.melneria.deutschlands.bahnhofsfotos.ui.NavigationMethod
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.DetailsViewModel

/**
 * The details of one station, given by country and id, and what can be done with it.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class DetailsActivity : Hilt_DetailsActivity(), DetailsActions {
    private val viewModel: DetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                val state by viewModel.uiState.collectAsState()
                // Because this activity is the handler, each button in DetailsScreen ends up in
                // one of the overrides below.
                DetailsScreen(state, this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, so the station is reloaded whenever the activity comes back to
        // the foreground, for example after an upload. A missing extra becomes an empty string
        // rather than null.
        viewModel.load(intent.getStringExtra(EXTRA_COUNTRY).orEmpty(), intent.getStringExtra(EXTRA_STATION_ID).orEmpty())
    }

    /**
     * Null until the view model has loaded a station, which is why the actions below return early
     * on it.
     */
    private val station
        get() = viewModel.uiState.value.station

    /**
     * Used for intents that another app must serve, where no handler may be installed. Screens of
     * this app are started directly instead.
     */
    private fun startExternal(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.activitynotfound, Toast.LENGTH_LONG).show()
        }
    }

    override fun back() = finish()

    override fun navigate(method: NavigationMethod) {
        val station = station ?: return
        // Any method other than SHOW_ON_MAP and SHOW must carry a travelMode, because the !! in
        // the fallback branch throws otherwise.
        when (method) {
            NavigationMethod.SHOW_ON_MAP -> startActivity(MapsActivity.createIntent(this, station.lat, station.lon))
            // Builds a geo URI centred on the station with a labelled pin. For example, lat 52.5,
            // lon 13.4 and title "Berlin Hbf" give geo:52.5,13.4?q=52.5,13.4(Berlin%20Hbf).
            NavigationMethod.SHOW -> startExternal(
                Intent(Intent.ACTION_VIEW, Uri.parse("geo:${station.lat},${station.lon}?q=${station.lat},${station.lon}(${Uri.encode(station.title)})"))
            )
            else -> startExternal(Intent(Intent.ACTION_VIEW, DetailsViewModel.navigationUri(station, method.travelMode!!)))
        }
    }

    override fun openTimetable() {
        // A null timetable URI shows the same not-found toast as a missing handler does.
        viewModel.timetableUri()?.let { startExternal(Intent(Intent.ACTION_VIEW, it)) }
            ?: Toast.makeText(this, R.string.activitynotfound, Toast.LENGTH_LONG).show()
    }

    /** The country's railway app, or its store page when it is not installed, or its web page. */
    override fun openProviderApp(app: ProviderApp) {
        // Null when the app has no package name or that package has no launchable activity.
        val launch = app.packageName?.let { packageManager.getLaunchIntentForPackage(it) }
        if (launch != null) {
            startActivity(launch)
            return
        }
        // The user is told the app is missing only for Android apps; in every case the URL is
        // opened next.
        if (app.isAndroid) {
            Toast.makeText(this, R.string.provider_app_missing, Toast.LENGTH_LONG).show()
        }
        startExternal(Intent(Intent.ACTION_VIEW, Uri.parse(app.url)))
    }

    override fun shareLink() {
        // Nothing is shared until the view model can build a link.
        val link = viewModel.stationLink() ?: return
        startExternal(
            Intent.createChooser(
                Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, station?.title)
                    .putExtra(Intent.EXTRA_TEXT, "${station?.title} $link"),
                getString(R.string.share_link),
            )
        )
    }

    override fun sharePhoto() {
        val uri = viewModel.sharedPhotoUri() ?: return
        // The read grant lets the chosen app open the content URI. The text names the station and
        // its photographer, with an empty name when none is known.
        startExternal(
            Intent.createChooser(
                Intent(Intent.ACTION_SEND).setType("image/jpeg")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .putExtra(Intent.EXTRA_TEXT, station?.let { getString(R.string.station_photo, it.title, it.photographer.orEmpty()) })
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
                getString(R.string.share_photo),
            )
        )
    }

    override fun addPhoto() {
        val station = station ?: return
        // Passes on country and id, the pair that identifies a station throughout this screen.
        startActivity(UploadActivity.createIntent(this, station.country, station.id))
    }

    override fun reportProblem() {
        val station = station ?: return
        // Also passes the photo id, so the report can refer to the current photo.
        startActivity(ProblemReportActivity.createIntent(this, station.country, station.id, station.photoId))
    }

    companion object {
        /**
         * These are the keys that onResume reads, and createIntent sets both of them.
         */
        const val EXTRA_COUNTRY = "country"
        const val EXTRA_STATION_ID = "stationId"

        fun createIntent(context: Context, country: String, stationId: String) =
            Intent(context, DetailsActivity::class.java)
                .putExtra(EXTRA_COUNTRY, country)
                .putExtra(EXTRA_STATION_ID, stationId)
    }
}
