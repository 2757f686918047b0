/*
 * Drives the problem report screen. The setup loads stations, answers the profile with a verified
 * email and accepts every report with state REVIEW and id 5. report walks one report through
 * choosing a type, filling that type's extra fields and the comment, sending and confirming, then
 * returns the JSON body that reached POST /reportProblem. The other tests cover the
 * unverified-email route to the account screen, the static form rules of ProblemReportViewModel,
 * and opening a stored report read-only.
 */
package de.melneria.deutschlands.bahnhofsfotos

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import de.melneria.deutschlands.bahnhofsfotos.di.DatabaseModule
import de.melneria.deutschlands.bahnhofsfotos.model.ProblemType
import de.melneria.deutschlands.bahnhofsfotos.model.Upload
import de.melneria.deutschlands.bahnhofsfotos.model.UploadState
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.ProblemReportUiState
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.ProblemReportViewModel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProblemReportTest {
    @get:Rule(order = 0)
    val api = TestApi(loggedIn = true)

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun stations() {
        api.loadStations()
        api.on("GET /myProfile", """{"nickname":"Alice","email":"a@example.org","emailVerified":true}""")
        api.on("POST /reportProblem", """{"state":"REVIEW","id":5}""", 202)
    }

    /**
     * Finds the editable field by its label, scrolls to it and types, because the form outgrows
     * the screen.
     */
    private fun field(label: String, text: String) = compose.onNode(hasText(label) and hasSetTextAction()).performScrollTo().performTextInput(text)

    /**
     * The toast count is taken first so the wait below ends only on a toast caused by this report,
     * not one left from an earlier call.
     */
    private fun report(type: String, fill: () -> Unit): JSONObject {
        val toasts = ShadowToast.shownToastCount()
        // Reports on station de/1 with photo 11, which must reach the body as photoId.
        ActivityScenario.launch<ProblemReportActivity>(ProblemReportActivity.createIntent(app, "de", "1", 11)).use {
            compose.waitForText("Berlin Hbf")
            compose.onNodeWithText("Please choose a problem").performClick()
            compose.onNodeWithText(type).performClick()
            fill()
            field("Describe the problem", "Seen today")
            compose.onNodeWithText("Send").performScrollTo().performClick()
            compose.waitForText("Send the report?")
            compose.onNodeWithText("OK").performClick()
            // Idles the main looper on each poll so the toast from the background response gets
            // posted.
            compose.waitUntil(5_000) {
                shadowOf(Looper.getMainLooper()).idle()
                ShadowToast.shownToastCount() > toasts
            }
            assertEquals("Accepted for review.", ShadowToast.getTextOfLatestToast())
        }
        // last() picks this report's body, since earlier calls in the same test have also posted.
        return JSONObject(api.requests("POST /reportProblem").last().body.readUtf8())
    }

    @Test
    fun sendsPlainWrongNameAndWrongLocationReportsToTheApiAndTheOutbox() {
        val plain = report("Photo outdated") {}
        assertEquals("PHOTO_OUTDATED", plain.getString("type"))
        assertEquals(11, plain.getLong("photoId"))
        assertEquals("Seen today", plain.getString("comment"))
        // A wrong-name report carries the corrected name as title.
        val name = report("Wrong name") { field("Corrected station name", "Berlin Central") }
        assertEquals("Berlin Central", name.getString("title"))
        val location = report("Wrong location") {
            field("Latitude", "52.5")
            field("Longitude", "13.4")
        }
        assertEquals(52.5, location.getDouble("lat"), 0.0)
        assertEquals(13.4, location.getDouble("lon"), 0.0)
        // Each report is also stored in the outbox with its problem type.
        assertEquals(
            setOf(ProblemType.PHOTO_OUTDATED, ProblemType.WRONG_NAME, ProblemType.WRONG_LOCATION),
            api.uploads().map { it.problemType }.toSet(),
        )
        // The fake API returns id 5 every time, so all three stored rows carry remote id 5.
        assertEquals(setOf(5L), api.uploads().map { it.remoteId }.toSet())
    }

    @Test
    fun anUnverifiedEmailLeadsToMyData() {
        api.on("GET /myProfile", """{"nickname":"Dave","email":"d@example.org","emailVerified":false}""")
        // No photo id here, so photo problems such as "Photo outdated" are not offered.
        ActivityScenario.launch<ProblemReportActivity>(ProblemReportActivity.createIntent(app, "de", "4", null)).use {
            compose.waitForText("Köln Hbf")
            compose.onNodeWithText("Please choose a problem").performClick()
            compose.onNodeWithText("Photo outdated").assertDoesNotExist()
            compose.onNodeWithText("Station is inactive").performClick()
            field("Describe the problem", "closed")
            compose.onNodeWithText("Send").performScrollTo().performClick()
            // With an unverified address the send stops at this question instead of posting.
            compose.waitForText("Please verify your email address before reporting a problem. Open my data now?")
            compose.onNodeWithText(app.getString(android.R.string.ok)).performClick()
            compose.waitUntil(5_000) { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals(MyDataActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        }
        // No report was posted.
        assertEquals(0, api.requests("POST /reportProblem").size)
    }

    @Test
    fun formRulesAndAnEarlierReportShownWithItsState() {
        // Without a photo the wrong-photo type is left out of the choices.
        val types = ProblemReportViewModel.problemTypes(hasPhoto = false)
        assertFalse(ProblemType.WRONG_PHOTO in types)
        val form = ProblemReportUiState(stationTitle = "Berlin Hbf", selectedProblemTypeIndex = types.indexOf(ProblemType.WRONG_NAME), comment = "x")
        // Index 0 means no type chosen yet.
        assertEquals(R.string.problem_please_specify, ProblemReportViewModel.formProblem(form.copy(selectedProblemTypeIndex = 0), types))
        // A comment of only whitespace counts as none.
        assertEquals(R.string.problem_please_comment, ProblemReportViewModel.formProblem(form.copy(comment = " "), types))
        // A corrected name equal to the current one is rejected.
        assertEquals(R.string.problem_please_provide_corrected_title, ProblemReportViewModel.formProblem(form.copy(newTitle = "Berlin Hbf"), types))
        assertNull(ProblemReportViewModel.formProblem(form.copy(newTitle = "Berlin Central"), types))
        val location = form.copy(selectedProblemTypeIndex = types.indexOf(ProblemType.WRONG_LOCATION), newLatitude = "95", newLongitude = "13")
        // Latitude 95 lies outside -90 to 90, so the location is refused; with 52.5 it passes.
        assertEquals(R.string.problem_wrong_lat_lon, ProblemReportViewModel.formProblem(location, types))
        assertNull(ProblemReportViewModel.formProblem(location.copy(newLatitude = "52.5"), types))

        val database = DatabaseModule().provideAppDatabase(app)
        // insert returns the new row id, which is then used to open the stored report.
        val id = runBlocking {
            database.uploadDao().insert(Upload(country = "de", stationId = "4", remoteId = 8, comment = "closed since May",
                problemType = ProblemType.STATION_INACTIVE, uploadState = UploadState.REJECTED))
        }
        database.close()
        ActivityScenario.launch<ProblemReportActivity>(ProblemReportActivity.createIntent(app, id)).use {
            // A stored report shows its state and contents and offers no Send.
            compose.waitForText("State: Rejected")
            compose.onNodeWithText("Station is inactive").assertExists()
            compose.onNode(hasText("closed since May")).assertExists()
            compose.onNodeWithText("Send").assertDoesNotExist()
        }
    }
}
