/*
 * Exercises the station list in MainActivity against the fake API, which serves Berlin Hbf, Köln
 * Hbf and Altenbeken; Berlin Hbf is the one kept by both the photo and the Alice filters.
 * launchAndUpdate starts from the empty database, confirms the update prompt and waits for the
 * list, so each test that calls it begins with the three stations loaded. Filters and the API URL
 * are kept in preferences and checked there. Drawer and tap targets are checked through the
 * intents Robolectric records.
 */
package de.melneria.deutschlands.bahnhofsfotos

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import com.google.android.material.navigation.NavigationView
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StationListTest {
    @get:Rule(order = 0)
    val api = TestApi()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * The database starts empty, so the list first asks to update; the update fetches countries
     * and stations from the API.
     */
    private fun launchAndUpdate(): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitForText("No stations in the database yet. Update now?")
        compose.onNodeWithText("Update").performClick()
        compose.waitForText("Berlin Hbf")
        return scenario
    }

    @Test
    fun updateFillsTheEmptyListFromTheApi() {
        launchAndUpdate().use {
            compose.onNodeWithText("Köln Hbf").assertExists()
            compose.onNodeWithText("Altenbeken").assertExists()
            compose.onNodeWithText("3 stations found").assertExists()
            // The toast reports the count fetched, and GET /countries was requested just once.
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
        // A fresh launch reads the stored filter back, so only one station is found.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("1 station found")
            compose.onNodeWithText("Berlin Hbf").assertExists()
            compose.onNodeWithText("Köln Hbf").assertDoesNotExist()
        }
    }

    @Test
    fun searchAndPhotographerFilterNarrowTheList() {
        launchAndUpdate().use { scenario ->
            scenario.onActivity {
                // The search box is the toolbar's action view, outside Compose, so it is driven
                // through the view.
                val search = it.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search).actionView as SearchView
                // The query "koeln" must still match "Köln Hbf".
                search.setQuery("koeln", false)
            }
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Berlin Hbf").fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Köln Hbf").assertExists()
            scenario.onActivity {
                (it.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search).actionView as SearchView).setQuery("", false)
            }
            // With the query cleared, the photographer filter is applied through its dialog and
            // saved as the filter's nickname.
            compose.onNodeWithText("Photographer").performClick()
            compose.waitForText("Alice")
            compose.onNodeWithText("Alice").performClick()
            compose.onNodeWithText("OK").performClick()
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Köln Hbf").fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Berlin Hbf").assertExists()
            assertEquals("Alice", api.preferences.stationFilter.nickname)
        }
    }

    @Test
    fun updateFailureIsReported() {
        // A failing countries request must leave the list empty and report the response body.
        api.on("GET /countries", "{}", 500)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("No stations in the database yet. Update now?")
            compose.onNodeWithText("Update").performClick()
            compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.shownToastCount() > 0 }
            assertEquals("Updating the stations failed: {}", ShadowToast.getTextOfLatestToast())
            compose.onNodeWithText("No stations in the database yet. Update now?").assertExists()
        }
    }

    @Test
    fun tapOpensTheDetailsAndTheDrawerOpensTheOtherScreens() {
        launchAndUpdate().use { scenario ->
            val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
            compose.onNodeWithText("Köln Hbf").performClick()
            val details = app.nextStartedActivity
            assertEquals(DetailsActivity::class.java.name, details.component?.className)
            // Köln Hbf is station 4, and its id reaches the details screen.
            assertEquals("4", details.getStringExtra(DetailsActivity.EXTRA_STATION_ID))
            // Each drawer item must start its own activity; items are fired through the menu as a
            // user selection would be.
            mapOf(
                R.id.nav_slideshow to IntroSliderActivity::class.java, R.id.nav_your_data to MyDataActivity::class.java,
                R.id.nav_highscore to HighScoreActivity::class.java, R.id.nav_outbox to OutboxActivity::class.java,
                R.id.nav_inbox to InboxActivity::class.java, R.id.nav_stations_map to MapsActivity::class.java,
            ).forEach { (item, activity) ->
                scenario.onActivity { it.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0) }
                assertEquals(activity.name, app.nextStartedActivity.component?.className)
            }
            scenario.onActivity { it.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_web_site, 0) }
            // The web site item opens the configured API base URL, here the fake server's root.
            assertEquals(api.server.url("/").toString(), app.nextStartedActivity.dataString)
        }
    }

    @Test
    fun apiUrlIsChangedFromTheMenu() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { it.onOptionsItemSelected(it.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.apiUrl)) }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The entered URL lacks a trailing slash; the stored one has it added.
            dialog.findViewById<EditText>(R.id.et_prompt)!!.setText("http://127.0.0.1:9/api")
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("http://127.0.0.1:9/api/", api.preferences.apiUrl)
            // An invalid scheme set directly in preferences must make the update fail, with the
            // URL in the message.
            api.preferences.apiUrl = "htp://127.0.0.1:8000/"
            compose.onNodeWithText("Update").performClick()
            compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.shownToastCount() > 0 }
            assertEquals("Updating the stations failed: htp://127.0.0.1:8000/", ShadowToast.getTextOfLatestToast())
            compose.onNodeWithText("No stations in the database yet. Update now?").assertExists()
        }
    }

    @Test
    fun sortsByNameOrByDistanceFromTheLastKnownLocation() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Grants location access and sets a fresh GPS fix at 50.9/7.0, so distance sorting has a
        // position to measure from.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 50.9
            longitude = 7.0
            time = System.currentTimeMillis()
        })
        // Compares the vertical position of two rows to check their order on screen.
        fun top(text: String) = compose.onNodeWithText(text).getUnclippedBoundsInRoot().top
        launchAndUpdate().use {
            // The list starts in name order.
            assertTrue(top("Altenbeken") < top("Berlin Hbf"))
            assertTrue(top("Berlin Hbf") < top("Köln Hbf"))
            // The By name control switches away from name order; measured from 50.9/7.0 the list
            // then puts Köln Hbf above Altenbeken above Berlin Hbf.
            compose.onNodeWithText("By name").performClick()
            compose.waitUntil(5_000) { top("Köln Hbf") < top("Altenbeken") }
            assertTrue(top("Altenbeken") < top("Berlin Hbf"))
        }
    }
}
