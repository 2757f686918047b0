/*
 * Checks that the countries ticked on the country screen and the chosen update policy land in the
 * preferences and decide which stations the main list shows later. TestApi is rule order 0, so it
 * wraps the compose rule and is set up before it.
 */
package de.melneria.deutschlands.bahnhofsfotos

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import de.melneria.deutschlands.bahnhofsfotos.model.UpdatePolicy
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CountryTest {
    @get:Rule(order = 0)
    val api = TestApi()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun choosingCountriesChangesTheStationListAndIsKept() {
        ActivityScenario.launch(CountryActivity::class.java).use {
            // Austria shows once the country list has loaded. Switzerland may lie below the
            // visible rows, hence the scroll before tapping it.
            compose.waitForText("Austria")
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("Switzerland"))
            compose.onNodeWithText("Switzerland").performClick()
            compose.onNodeWithText("Update automatically").performClick()
        }
        // de is expected next to the added ch, so Germany already counts as chosen when the screen
        // opens; the two taps have been kept by the time the scenario closes.
        assertEquals(setOf("de", "ch"), api.preferences.countryCodes)
        assertEquals(UpdatePolicy.AUTOMATIC, api.preferences.updatePolicy)
        ActivityScenario.launch(MainActivity::class.java).use {
            // With automatic updates and both countries chosen, stations from both appear without
            // pressing Update.
            compose.waitForText("Bern")
            compose.waitForText("Berlin Hbf")
        }
        ActivityScenario.launch(CountryActivity::class.java).use {
            compose.waitForText("Germany")
            // A second tap on Germany removes it, so the next list keeps Swiss stations but drops
            // Berlin Hbf.
            compose.onNodeWithText("Germany").performClick()
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Bern")
            compose.onNodeWithText("Berlin Hbf").assertDoesNotExist()
        }
    }
}
