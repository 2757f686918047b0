/*
 * Tests the introduction shown on a first start and the app-info dialog. The test's
 * PreferencesService is built on the application context, and its firstAppStart shows what
 * finishing or skipping the introduction left behind. introFromFirstStart gets to the introduction
 * the same way a user does, through the launcher.
 */
package de.melneria.deutschlands.bahnhofsfotos

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntroAndAppInfoTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val preferences = PreferencesService(app)

    /** Launches the launcher as on a fresh install and follows it to the introduction. */
    private fun introFromFirstStart(): ActivityScenario<IntroSliderActivity> {
        // MainActivity is closed at once. On a fresh install it records a start of the
        // introduction, which is then launched by hand.
        ActivityScenario.launch(MainActivity::class.java).close()
        val intro = shadowOf(app).nextStartedActivity
        assertEquals(IntroSliderActivity::class.java.name, intro.component?.className)
        return ActivityScenario.launch(intro)
    }

    @Test
    fun firstStartShowsTheIntroUntilItIsFinished() {
        introFromFirstStart().use {
            compose.onNodeWithText("Welcome").assertExists()
            compose.onNodeWithText("Next").performClick()
            // Next moves on a slide; the wait lasts until OK appears, at most five seconds.
            compose.waitUntil(5_000) { compose.onAllNodesWithText("OK").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Take photos").assertExists()
            compose.onNodeWithText("OK").performClick()
            // Finishing clears the first-start flag and hands over to MainActivity.
            assertFalse(preferences.firstAppStart)
            assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            // With the flag cleared, the launcher starts nothing more, so the record stays empty.
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }

    @Test
    fun skippingMarksTheFirstStartDone() {
        introFromFirstStart().use {
            // CANCEL has the same effect as finishing: the flag is cleared and MainActivity is
            // started.
            compose.onNodeWithText("CANCEL").performClick()
            assertFalse(preferences.firstAppStart)
            assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun appInfoShowsTheVersionAndClosesWithOk() {
        // Marks the first start as done, so MainActivity stays open instead of handing over to the
        // introduction.
        preferences.firstAppStart = false
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { it.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_app_info, 0) }
            compose.onNodeWithText("About this app").assertExists()
            // The version shows inside a longer text, hence the substring match.
            compose.onNodeWithText(BuildConfig.VERSION_NAME, substring = true).assertExists()
            compose.onNodeWithText("OK").performClick()
            // OK closes the dialog, so its title is gone afterwards.
            compose.onNodeWithText("About this app").assertDoesNotExist()
        }
    }
}
