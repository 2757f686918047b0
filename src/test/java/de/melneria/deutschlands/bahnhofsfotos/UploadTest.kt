/*
 * Runs the upload screen end to end against the mock API with a logged-in user and stations loaded
 * from the server before each test. Photos are JPEG bitmaps written to files and handed back
 * through Robolectric's activity-result shadow, as if a gallery or camera had returned them. Each
 * test sends the form, then checks what the server received (headers, body) and what the outbox in
 * the database holds. The covered cases are a normal upload, an upload next to an existing problem
 * report, a missing station at coordinates, and the refusals before and from the server.
 */
package de.melneria.deutschlands.bahnhofsfotos

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import de.melneria.deutschlands.bahnhofsfotos.di.DatabaseModule
import de.melneria.deutschlands.bahnhofsfotos.model.ProblemType
import de.melneria.deutschlands.bahnhofsfotos.model.Upload
import de.melneria.deutschlands.bahnhofsfotos.model.UploadState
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
import java.io.File

/**
 * The user is logged in with the token "token", and the German and Swiss stations come from
 * TestApi's default answers.
 */
@RunWith(RobolectricTestRunner::class)
class UploadTest {
    @get:Rule(order = 0)
    val api = TestApi(loggedIn = true)

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs after TestApi.before(), so the stations are fetched from the mock server into the app's
     * database.
     */
    @Before
    fun stations() = api.loadStations()

    /**
     * Scrolls the Send button into view first, then clicks it.
     */
    private fun send() = compose.onNodeWithText("Send").performScrollTo().performClick()

    /** Picks a landscape photo from a file, as the gallery would return it. */
    private fun pickPhoto(scenario: ActivityScenario<UploadActivity>) {
        val file = File(app.cacheDir, "picked.jpg")
        // 400 by 300 pixels makes the photo wider than it is tall.
        file.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        scenario.onActivity {
            // selectPhoto starts an activity for a result. The shadow returns the intent it
            // started, and the test answers it with RESULT_OK and the file's Uri.
            it.selectPhoto()
            shadowOf(it).receiveResult(shadowOf(it).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        waitForPhoto()
    }

    private fun waitForPhoto() =
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription("Photo").fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun uploadsAPhotoForAStationAndShowsItAgain() {
        // 202 with state REVIEW and an id is the accepted answer; its id and crc32 are expected to
        // end up in the outbox row.
        api.on("POST /photoUpload", """{"state":"REVIEW","id":42,"crc32":12345,"inboxUrl":"http://x/inbox/42"}""", 202)
        ActivityScenario.launch<UploadActivity>(UploadActivity.createIntent(app, "de", "1")).use { scenario ->
            compose.waitForText("Berlin Hbf")
            pickPhoto(scenario)
            compose.onNode(hasSetTextAction() and hasText("Comment")).performScrollTo().performTextInput("Front view")
            send()
            compose.waitForText("Accepted for review.")
        }
        val request = api.requests("POST /photoUpload").single()
        assertEquals("de", request.getHeader("Country"))
        assertEquals("1", request.getHeader("Station-Id"))
        // The header is URL-encoded, so the space in "Front view" becomes %20.
        assertEquals("Front%20view", request.getHeader("Comment"))
        assertEquals("Bearer token", request.getHeader("Authorization"))
        assertTrue(request.bodySize > 0)
        val upload = api.uploads().single()
        assertEquals(42L, upload.remoteId)
        assertEquals(UploadState.REVIEW, upload.uploadState)
        assertEquals(12345L, upload.crc32)
        // A second launch for the same station shows the stored state, which proves that the
        // outbox row is read back.
        ActivityScenario.launch<UploadActivity>(UploadActivity.createIntent(app, "de", "1")).use {
            compose.waitForText("State: In review")
        }
    }

    @Test
    fun aProblemReportOfTheStationIsNoPhotoUpload() {
        val database = DatabaseModule().provideAppDatabase(app)
        runBlocking {
            // A problem report for Berlin with remote id 5, already in review, is stored before
            // the screen opens.
            database.uploadDao().insert(Upload(country = "de", stationId = "1", remoteId = 5, comment = "Roof missing",
                problemType = ProblemType.OTHER, uploadState = UploadState.REVIEW))
        }
        database.close()
        api.on("POST /photoUpload", """{"state":"REVIEW","id":6}""", 202)
        ActivityScenario.launch<UploadActivity>(UploadActivity.createIntent(app, "de", "1")).use { scenario ->
            compose.waitForText("Berlin Hbf")
            // The screen is expected to hide the problem report's state and comment, so it is not
            // taken for a photo upload of that station.
            compose.waitForText("State: In review", shown = false)
            compose.waitForText("Roof missing", shown = false)
            pickPhoto(scenario)
            send()
            compose.waitForText("Accepted for review.")
        }
        // Both rows remain, the report (5) and the new upload (6). They are sorted so the order
        // they are read in does not matter.
        assertEquals(listOf(5L, 6L), api.uploads().map { it.remoteId }.sortedBy { it })
    }

    @Test
    fun uploadsAPhotoOfAMissingStationTakenWithTheCamera() {
        api.on("POST /photoUpload", """{"state":"REVIEW","id":7}""", 202)
        // Opened with coordinates instead of a country and id, which gives the missing-station
        // form.
        ActivityScenario.launch<UploadActivity>(UploadActivity.createIntent(app, 50.5, 7.25)).use { scenario ->
            compose.waitForText("Missing station")
            scenario.onActivity {
                it.takePhoto()
                // The test writes the JPEG to photos/camera.jpg under filesDir, where the camera's
                // photo is expected to be, and then returns an empty RESULT_OK intent.
                File(it.filesDir, "photos/camera.jpg").outputStream().use { out ->
                    Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out)
                }
                shadowOf(it).receiveResult(shadowOf(it).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
            }
            waitForPhoto()
            send()
            // The first send without a name is refused with a prompt. The name and the country are
            // then filled in, and the country is picked from the ▾ menu.
            compose.waitForText("Please enter the station name.")
            compose.onNodeWithText("OK").performClick()
            compose.onNode(hasSetTextAction() and hasText("Station name")).performTextInput("Neustadt Süd")
            compose.onNodeWithText("▾").performClick()
            compose.onNodeWithText("Germany").performClick()
            send()
            compose.waitForText("Accepted for review.")
        }
        val request = api.requests("POST /photoUpload").single()
        assertNull(request.getHeader("Station-Id"))
        // The title is URL-encoded as UTF-8, so ü becomes %C3%BC.
        assertEquals("Neustadt%20S%C3%BCd", request.getHeader("Station-Title"))
        // For a missing station the request carries latitude and longitude instead of a station
        // id.
        assertEquals("50.5", request.getHeader("Latitude"))
        assertEquals("7.25", request.getHeader("Longitude"))
        assertEquals(7L, api.uploads().single().remoteId)
    }

    @Test
    fun refusesWithoutLoginOrPhotoAndShowsTheApisRefusals() {
        // Removing the token makes the first send fail with the login message, before any request
        // is made.
        api.preferences.accessToken = null
        ActivityScenario.launch<UploadActivity>(UploadActivity.createIntent(app, "de", "4")).use { scenario ->
            compose.waitForText("Köln Hbf")
            send()
            compose.waitForText("Please log in first.")
            compose.onNodeWithText("OK").performClick()
            api.preferences.accessToken = "token"
            send()
            compose.waitForText("Please take or select a photo first.")
            compose.onNodeWithText("OK").performClick()
            pickPhoto(scenario)
            // The route is replaced just before each send, so the same screen meets a 413 answer
            // first and then a 409.
            api.on("POST /photoUpload", """{"state":"PHOTO_TOO_LARGE"}""", 413)
            send()
            compose.waitForText("The photo is too big.")
            compose.onNodeWithText("OK").performClick()
            api.on("POST /photoUpload", """{"state":"CONFLICT","id":9}""", 409)
            send()
            compose.waitForText("There is already a photo for this station.")
        }
        // Only the two sends with a photo and a token reached the server; the two refusals before
        // them did not.
        assertEquals(2, api.requests("POST /photoUpload").size)
        // One outbox row remains, and its state is CONFLICT from the last answer.
        assertEquals(UploadState.CONFLICT, api.uploads().single().uploadState)
    }
}
