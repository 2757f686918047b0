/*
 * Tests the high score screen with photographer lists served by TestApi. It covers ranking with
 * ties, search, the country choice kept in preferences, a tap that filters the station list by
 * photographer, and a failing request. The tests only wait for texts and check nodes; the ranks
 * come from the screen's own computation over the served counts.
 */
package de.melneria.deutschlands.bahnhofsfotos

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.assertCountEquals
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HighScoreTest {
    @get:Rule(order = 0)
    val api = TestApi()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun showsTheRankingOfAllOrOneCountryNarrowedBySearch() {
        api.loadStations()
        api.on("GET /photographers", """[{"name":"Alice","photos":5},{"name":"Bob","photos":3},{"name":"Carol","photos":3},{"name":"Dave","photos":1}]""")
        api.on("GET /photographers?country=ch", """[{"name":"Bob","photos":2}]""")
        ActivityScenario.launch(HighScoreActivity::class.java).use {
            compose.waitForText("Dave")
            // Two photographers share 3 photos and both get rank 2, so exactly two nodes read 2.
            // The next one is ranked 4, not 3.
            compose.onAllNodesWithText("2").assertCountEquals(2)
            compose.onNodeWithText("4").assertExists()
            // Three crowns go to the three entries ranked 1, 2 and 2; the one ranked 4 gets none.
            compose.onAllNodesWithContentDescription("Crown").assertCountEquals(3)
            // The search matches part of a name regardless of case: "ca" keeps only the entry
            // starting with a capital C and hides the top-ranked one.
            compose.onNodeWithText("Search photographer").performTextInput("ca")
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Alice").fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Carol").assertExists()
            // The clear button empties the search field, so the whole list comes back.
            compose.onNodeWithText("✕").performClick()
            compose.waitForText("Alice")
            compose.onNodeWithText("All countries ▾").performClick()
            // Choosing Switzerland makes the screen request the list with country=ch, which is
            // served separately above.
            compose.onNodeWithText("Switzerland").performClick()
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Alice").fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Bob").assertExists()
        }
        // The chosen country is kept in the preferences after the screen closes.
        assertEquals("ch", api.preferences.country)
    }

    @Test
    fun aTapFiltersTheStationListByThePhotographer() {
        api.on("GET /photographers", """[{"name":"Alice","photos":5}]""")
        ActivityScenario.launch(HighScoreActivity::class.java).use {
            compose.waitForText("Alice")
            compose.onNodeWithText("Alice").performClick()
            // The tap stores the nickname in the station filter, then starts the main screen.
            assertEquals("Alice", api.preferences.stationFilter.nickname)
            val app = ApplicationProvider.getApplicationContext<Application>()
            assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        }
        // The same request now fails with status 500 and an empty body, so the next launch shows
        // the error text.
        api.on("GET /photographers", "", 500)
        ActivityScenario.launch(HighScoreActivity::class.java).use {
            compose.waitForText("Loading the high score failed.")
        }
    }
}
