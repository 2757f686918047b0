package de.melneria.deutschlands.bahnhofsfotos

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StationListTest {
    @get:Rule(order = 0)
    val api = TestApi()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun launchAndUpdate(): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForText("No stations in the database yet. Update now?")
        compose.onNodeWithText("Update").performClick()
        waitForText("Berlin Hbf")
        return scenario
    }

    @Test
    fun updateFillsTheEmptyListFromTheApi() {
        launchAndUpdate().use {
            compose.onNodeWithText("Köln Hbf").assertExists()
            compose.onNodeWithText("Altenbeken").assertExists()
            compose.onNodeWithText("3 stations found").assertExists()
            assertEquals("3 stations loaded", ShadowToast.getTextOfLatestToast())
            assertEquals(1, api.requests("GET /countries").size)
        }
    }

    @Test
    fun photoFilterNarrowsTheListAndSurvivesARestart() {
        launchAndUpdate().use {
            compose.onNodeWithText("Photo").performClick()
            compose.onNodeWithText("With photo").performClick()
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Köln Hbf").fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Berlin Hbf").assertExists()
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("1 station found")
            compose.onNodeWithText("Berlin Hbf").assertExists()
            compose.onNodeWithText("Köln Hbf").assertDoesNotExist()
        }
    }

    @Test
    fun sortsByNameOrByDistanceFromTheLastKnownLocation() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 50.9
            longitude = 7.0
            time = System.currentTimeMillis()
        })
        fun top(text: String) = compose.onNodeWithText(text).getUnclippedBoundsInRoot().top
        launchAndUpdate().use {
            assertTrue(top("Altenbeken") < top("Berlin Hbf"))
            assertTrue(top("Berlin Hbf") < top("Köln Hbf"))
            compose.onNodeWithText("By name").performClick()
            compose.waitUntil(5_000) { top("Köln Hbf") < top("Altenbeken") }
            assertTrue(top("Altenbeken") < top("Berlin Hbf"))
        }
    }
}
