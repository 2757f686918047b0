/*
 * Checks the outbox and inbox screens against the fake API. store writes Upload rows straight into
 * the app's Room database before launch. The outbox then asks POST /userInbox for the current
 * state of each row with a remote id and shows it, and deletion goes through DELETE
 * /userInbox/{id} after a confirmation dialog. The inbox test reads GET /publicInbox and checks
 * where each entry leads, and api.uploads reads the stored rows back for the final checks.
 */
package de.melneria.deutschlands.bahnhofsfotos

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import de.melneria.deutschlands.bahnhofsfotos.di.DatabaseModule
import de.melneria.deutschlands.bahnhofsfotos.model.ProblemType
import de.melneria.deutschlands.bahnhofsfotos.model.Upload
import de.melneria.deutschlands.bahnhofsfotos.model.UploadState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OutboxAndInboxTest {
    @get:Rule(order = 0)
    val api = TestApi(loggedIn = true)

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Loads the stations first so entries resolve to names such as Berlin Hbf, opens the database
     * through the same module the app uses, inserts each row and closes it before the activity
     * opens its own.
     */
    private fun store(vararg uploads: Upload) {
        api.loadStations()
        val database = DatabaseModule().provideAppDatabase(app)
        runBlocking { uploads.forEach { database.uploadDao().insert(it) } }
        database.close()
    }

    @Test
    fun listsTheOwnEntriesWithTheirStatesAtTheApi() {
        // One photo already sent (remote id 42) and one proposal for a new station with
        // coordinates but no remote id.
        store(
            Upload(country = "de", stationId = "1", remoteId = 42, uploadState = UploadState.REVIEW, createdAt = 1000),
            Upload(title = "Neustadt Süd", lat = 50.5, lon = 7.2, comment = "new halt", createdAt = 2000),
        )
        // The API reports 42 as rejected with a reason, which the list must show in place of the
        // stored REVIEW.
        api.on("POST /userInbox", """[{"id":42,"state":"REJECTED","rejectedReason":"blurry","crc32":null}]""")
        ActivityScenario.launch(OutboxActivity::class.java).use {
            compose.waitForText("Berlin Hbf", substring = true)
            compose.onNodeWithText("new halt").assertExists()
            compose.waitForText("blurry", substring = true)
            // Both the station photo and the proposal are listed as photo entries.
            compose.onAllNodesWithText("Photo · ", substring = true).assertCountEquals(2)
            // A proposal without a station reopens the upload screen, while a station entry opens
            // the station details.
            compose.onNodeWithText("Neustadt Süd").performClick()
            assertEquals(UploadActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
            compose.onNodeWithText("Berlin Hbf").performClick()
            assertEquals(DetailsActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        }
        // Only entries with a remote id are asked about, so the request body lists 42 alone.
        assertEquals("[42]", api.requests("POST /userInbox").first().body.readUtf8())
    }

    @Test
    fun deletesAnEntryAtTheApiTooAfterConfirmation() {
        store(Upload(country = "de", stationId = "1", remoteId = 42, uploadState = UploadState.REVIEW))
        api.on("POST /userInbox", """[{"id":42,"state":"REVIEW"}]""")
        api.on("DELETE /userInbox/42", "", 204)
        ActivityScenario.launch(OutboxActivity::class.java).use {
            compose.waitForText("Berlin Hbf", substring = true)
            // Deletion starts from a long click and waits for the confirmation.
            compose.onNodeWithText("Berlin Hbf").performTouchInput { longClick() }
            compose.onNodeWithText("Delete this entry from the outbox and at the server?").assertExists()
            compose.onNodeWithText("OK").performClick()
            compose.waitForText("Berlin Hbf", substring = true, shown = false)
        }
        assertEquals(1, api.requests("DELETE /userInbox/42").size)
    }

    @Test
    fun anEntryGoneAtTheApiIsDeletedHereButOtherFailuresKeepIt() {
        store(Upload(country = "de", stationId = "1", remoteId = 42, uploadState = UploadState.UNKNOWN))
        // A server error must keep the entry and report the response body in a toast.
        api.on("DELETE /userInbox/42", """{"message":"down"}""", 500)
        ActivityScenario.launch(OutboxActivity::class.java).use {
            compose.waitForText("Berlin Hbf", substring = true)
            compose.onNodeWithText("Berlin Hbf").performTouchInput { longClick() }
            compose.onNodeWithText("OK").performClick()
            // Idles the main looper on each poll so the posted toast is shown before it is read.
            compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == "Deleting the entry at the server failed: {\"message\":\"down\"}" }
            // A 404 means the upload is already gone at the API, so the entry is removed locally
            // too.
            api.on("DELETE /userInbox/42", """{"message":"no such upload"}""", 404)
            compose.onNodeWithText("Berlin Hbf").performTouchInput { longClick() }
            compose.onNodeWithText("OK").performClick()
            compose.waitForText("Berlin Hbf", substring = true, shown = false)
        }
        // The database holds no uploads afterwards.
        assertEquals(emptyList<Upload>(), api.uploads())
    }

    @Test
    fun deleteProcessedKeepsWhatIsNotDecided() {
        store(
            Upload(country = "de", stationId = "1", remoteId = 1, uploadState = UploadState.ACCEPTED),
            Upload(country = "de", stationId = "4", remoteId = 2, uploadState = UploadState.REJECTED),
            Upload(country = "de", stationId = "6", remoteId = 3, uploadState = UploadState.REVIEW, problemType = ProblemType.STATION_ACTIVE),
        )
        // Accepted and rejected count as processed; the REVIEW entry is still open.
        api.on("POST /userInbox", """[{"id":1,"state":"ACCEPTED"},{"id":2,"state":"REJECTED"},{"id":3,"state":"REVIEW"}]""")
        ActivityScenario.launch(OutboxActivity::class.java).use {
            compose.waitForText("Köln Hbf", substring = true)
            compose.onNodeWithText("Delete processed").performClick()
            compose.onNodeWithText("OK").performClick()
            // Köln Hbf (station 4, rejected) and Berlin Hbf (station 1, accepted) go; the problem
            // report on station 6 stays, shown by its problem type.
            compose.waitForText("Köln Hbf", substring = true, shown = false)
            compose.onNodeWithText("Berlin Hbf").assertDoesNotExist()
            compose.onNodeWithText("Station is active", substring = true).assertExists()
        }
    }

    @Test
    fun inboxListsWhatWaitsForReviewAndSaysWhenItFails() {
        api.on("GET /publicInbox", """[{"title":"Berlin Hbf","countryCode":"de","stationId":"1","lat":52.5,"lon":13.4},
            {"title":"Neustadt Süd","lat":50.5,"lon":7.2}]""")
        ActivityScenario.launch(InboxActivity::class.java).use {
            compose.waitForText("Neustadt Süd", substring = true)
            compose.onNodeWithText("Neustadt Süd").performClick()
            // An entry without a station opens the map at its coordinates, 50.5 here.
            val map = shadowOf(app).nextStartedActivity
            assertEquals(MapsActivity::class.java.name, map.component?.className)
            assertEquals(50.5, map.getDoubleExtra(MapsActivity.EXTRA_LATITUDE, 0.0), 0.0)
            compose.onNodeWithText("Berlin Hbf").performClick()
            // An entry tied to a station opens that station's details with its id.
            assertEquals("1", shadowOf(app).nextStartedActivity.getStringExtra(DetailsActivity.EXTRA_STATION_ID))
        }
        // A failing inbox request must end in the error text rather than an empty list.
        api.on("GET /publicInbox", "oops", 500)
        ActivityScenario.launch(InboxActivity::class.java).use {
            compose.waitForText("Loading the inbox failed.", substring = true)
        }
    }
}
