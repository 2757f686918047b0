/*
 * Tests the station details screen against TestApi. It covers the photo with photographer and
 * licence, the navigation, timetable and share intents, a station without a photo, and the
 * timetable URI template on its own. Each screen test opens DetailsActivity through createIntent
 * and waits for the title, then drives the Compose UI. It reads the intent the activity started
 * from Robolectric's record, since no other app receives it. A PNG served at /photo.png gives the
 * photo request real bytes to answer with.
 */
package de.melneria.deutschlands.bahnhofsfotos

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import de.melneria.deutschlands.bahnhofsfotos.db.TimetableUriTemplate
import de.melneria.deutschlands.bahnhofsfotos.di.DatabaseModule
import de.melneria.deutschlands.bahnhofsfotos.model.Station
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    @get:Rule(order = 0)
    val api = TestApi()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun stations() {
        // Encodes an 8 by 6 bitmap as PNG, so the photo response holds a decodable image.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        api.onBytes("GET /photo.png", png.toByteArray())
        api.loadStations()
    }

    /**
     * Returns only after the title shows, so callers act on a loaded station; callers close the
     * scenario through use.
     */
    private fun open(stationId: String, title: String): ActivityScenario<DetailsActivity> {
        val scenario = ActivityScenario.launch<DetailsActivity>(DetailsActivity.createIntent(app, "de", stationId))
        compose.waitUntil(5_000) { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
        return scenario
    }

    /**
     * The items sit in the overflow menu behind the More button, so it is opened before each
     * choice.
     */
    private fun menu(item: String) {
        compose.onNodeWithContentDescription("More").performClick()
        compose.onNodeWithText(item).performClick()
    }

    /**
     * Removes the intent from the record, so a second call gets the next start. The declared
     * non-null type makes the call fail when nothing was started.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun showsThePhotoWithPhotographerAndLicence() {
        open("1", "Berlin Hbf").use { scenario ->
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Photo of Berlin Hbf by Alice").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Licence: CC0").assertExists()
            compose.onNodeWithText("Photo outdated").assertExists()
            // First the server must have received the photo request, then the view model must hold
            // the decoded photo.
            compose.waitUntil(5_000) { api.requests("GET /photo.png").isNotEmpty() }
            compose.waitUntil(5_000) { var loaded = false; scenario.onActivity { loaded = it.viewModels().photo != null }; loaded }
        }
        // An id the database lacks yields the not-found text.
        ActivityScenario.launch<DetailsActivity>(DetailsActivity.createIntent(app, "de", "999")).use {
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Station not found.").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun navigatesByTheChosenMethod() {
        open("1", "Berlin Hbf").use {
            compose.onNodeWithContentDescription("How to get there").performClick()
            compose.onNodeWithText("By bike").performClick()
            val intent = started()
            assertEquals(Intent.ACTION_VIEW, intent.action)
            // The destination is the station's latitude and longitude joined by a comma, and the
            // bike choice becomes travel mode bicycling.
            assertEquals("52.52,13.37", intent.data?.getQueryParameter("destination"))
            assertEquals("bicycling", intent.data?.getQueryParameter("travelmode"))
        }
    }

    @Test
    fun opensTheTimetableWhereTheStationFillsItAndSharesTheLink() {
        open("1", "Berlin Hbf").use {
            menu("Timetable")
            // The station title fills the template, with its space percent-encoded as %20.
            assertEquals("https://tt.example.org/?s=Berlin%20Hbf", started().dataString)
            menu("Share link")
            // The started intent carries the actual share intent in EXTRA_INTENT; the double bang
            // fails the test if it is missing.
            val shared = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            // The shared text is the title, a space, then the server's URL for this country and
            // station id.
            assertEquals("Berlin Hbf " + api.server.url("/stations/de/1"), shared.getStringExtra(Intent.EXTRA_TEXT))
        }
        // the Swiss template needs a DS100, which this station lacks
        val database = DatabaseModule().provideAppDatabase(app)
        // Writes the station straight into the app's database through the same module the app uses
        // for it.
        runBlocking { database.stationDao().insertAll(listOf(Station("ch", "8500010", "Basel SBB", 47.55, 7.59))) }
        database.close()
        ActivityScenario.launch<DetailsActivity>(DetailsActivity.createIntent(app, "ch", "8500010")).use {
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Basel SBB").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("More").performClick()
            compose.onNodeWithText("Share link").assertExists()
            // Share link is still offered, while the Timetable item is left out.
            compose.onNodeWithText("Timetable").assertDoesNotExist()
        }
    }

    @Test
    fun aStationWithoutPhotoOffersToAddOne() {
        open("4", "Köln Hbf").use {
            // The substring match catches any photo caption, whatever station or photographer it
            // names.
            compose.onNodeWithText("Photo of", substring = true).assertDoesNotExist()
            compose.onNodeWithContentDescription("Add a photo").performClick()
            val intent = started()
            assertEquals(UploadActivity::class.java.name, intent.component?.className)
            // The upload screen receives the station id as an extra.
            assertEquals("4", intent.getStringExtra(UploadActivity.EXTRA_STATION_ID))
        }
    }

    @Test
    fun timetableTemplateIsFilledFromTheStation() {
        val station = Station("ch", "8507000", "Bern Bümpliz", 46.9, 7.4, ds100 = "BN")
        // {id} and {title} come from the station, with the title UTF-8 percent-encoded: "Bern
        // Bümpliz" becomes Bern%20B%C3%BCmpliz.
        assertEquals("https://tt.example.org/8507000/Bern%20B%C3%BCmpliz",
            TimetableUriTemplate("https://tt.example.org/{id}/{title}").createTimetableUri(station).toString())
        assertEquals(Uri.parse("https://tt.example.org/ch/BN"), TimetableUriTemplate("https://tt.example.org/ch/{DS100}").createTimetableUri(station))
        // A {DS100} template gives null for a station without one, while a template with no
        // placeholder still gives a URI.
        assertNull(TimetableUriTemplate("https://tt.example.org/ch/{DS100}").createTimetableUri(station.copy(ds100 = null)))
        assertTrue(TimetableUriTemplate("https://tt.example.org/").createTimetableUri(station.copy(ds100 = null)) != null)
    }
}

/**
 * Goes through the activity's own ViewModelProvider, which returns the instance the screen already
 * uses, and reads its current ui state.
 */
private fun DetailsActivity.viewModels() =
    androidx.lifecycle.ViewModelProvider(this)[de.melneria.deutschlands.bahnhofsfotos.viewmodel.DetailsViewModel::class.java].uiState.value
