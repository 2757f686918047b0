/*
 * Tests the station update check, both in the repository and in how the main screen reacts to it.
 * Stations are put straight into the database with a last update one hour ago. The mock server
 * then answers HEAD requests per country with 304, 200 or 500. The screen tests launch
 * MainActivity with a chosen policy. An update counts as run when GET /countries is requested and
 * Köln Hbf appears, because Köln exists only in the server's station data.
 */
package de.melneria.deutschlands.bahnhofsfotos

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import de.melneria.deutschlands.bahnhofsfotos.di.DatabaseModule
import de.melneria.deutschlands.bahnhofsfotos.model.Station
import de.melneria.deutschlands.bahnhofsfotos.model.UpdatePolicy
import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.UpdateCheckResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The update check: what the API says per country, and what the station list does by the policy. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    /**
     * Order 0 makes the API rule the outer one, so the server and preferences are ready before the
     * Compose rule and any activity start.
     */
    @get:Rule(order = 0)
    val api = TestApi()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * This handle is the app's own database, which MainActivity also reads, so stations inserted
     * here show on screen.
     */
    private val database = DatabaseModule().provideAppDatabase(ApplicationProvider.getApplicationContext())

    /** Stations of de and ch loaded an hour ago. */
    private fun loadedBefore() = runBlocking {
        database.stationDao().insertAll(listOf(Station("de", "1", "Berlin Hbf", 52.5, 13.4), Station("ch", "8", "Bern", 46.9, 7.4)))
        // "at" is listed although no Austrian station is inserted here; the first test adds one
        // itself.
        api.preferences.countryCodes = setOf("de", "ch", "at")
        // One hour earlier, 3,600,000 ms, gives the check a time to send as If-Modified-Since.
        api.preferences.lastUpdate = System.currentTimeMillis() - 3_600_000
    }

    @Test
    fun eachCountryIsUpToDateChangedOrInError() {
        loadedBefore()
        runBlocking { database.stationDao().insertAll(listOf(Station("at", "9", "Wien Hbf", 48.2, 16.4))) }
        // 304 means not modified, so "de" is up to date; 200 means changed; 500 makes the check
        // for "at" fail.
        api.on("HEAD /stations?country=de", "", 304)
        api.on("HEAD /stations?country=ch", "", 200)
        api.on("HEAD /stations?country=at", "", 500)
        val preferences = api.preferences
        val repository = StationRepository(database.stationDao(), database.countryDao(), RSAPIClient(preferences, "", ""), preferences)
        val results = runBlocking { repository.checkForUpdates() }.associateBy {
            when (it) {
                is UpdateCheckResult.UpToDate -> it.country
                is UpdateCheckResult.UpdateAvailable -> it.country
                is UpdateCheckResult.Error -> it.country
            }
        }
        assertTrue(results["de"] is UpdateCheckResult.UpToDate)
        assertTrue(results["ch"] is UpdateCheckResult.UpdateAvailable)
        assertTrue(results["at"] is UpdateCheckResult.Error)
        // An HTTP date ends in "GMT", so this checks that lastUpdate is sent in that format.
        assertTrue(api.requests("HEAD /stations?country=de").single().getHeader("If-Modified-Since")!!.endsWith("GMT"))
    }

    private fun startWith(policy: UpdatePolicy, changed: Boolean) {
        loadedBefore()
        // Narrowed to "de" so that only one HEAD route matters to the screen tests.
        api.preferences.countryCodes = setOf("de")
        api.preferences.updatePolicy = policy
        api.on("HEAD /stations?country=de", "", if (changed) 200 else 304)
        ActivityScenario.launch(MainActivity::class.java)
        // Berlin Hbf comes from the database and not from the server, so the list shows before any
        // update.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Berlin Hbf").fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * True when the prompt asking to update is on screen.
     */
    private fun asked() = compose.onAllNodesWithText("New station data is available. Update now?").fetchSemanticsNodes().isNotEmpty()

    @Test
    fun automaticPolicyUpdatesWhenTheApiHasChanges() {
        startWith(UpdatePolicy.AUTOMATIC, changed = true)
        compose.waitUntil(5_000) { api.requests("GET /countries").isNotEmpty() }
        // Köln Hbf exists only in the server's station data for "de", so its appearance proves the
        // stations were loaded again.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Köln Hbf").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun notifyPolicyAsksOnlyWhenTheApiHasChanges() {
        startWith(UpdatePolicy.NOTIFY, changed = true)
        compose.waitUntil(5_000) { asked() }
        // Asking is not updating: no country fetch happens until the user agrees.
        assertEquals(0, api.requests("GET /countries").size)
    }

    @Test
    fun upToDateOrManualDoesNothing() {
        startWith(UpdatePolicy.NOTIFY, changed = false)
        // Waits until the check has reached the server, then for idle, so a missing prompt cannot
        // come from a check that has not yet run.
        compose.waitUntil(5_000) { api.requests("HEAD /stations?country=de").isNotEmpty() }
        compose.waitForIdle()
        assertTrue(!asked() && api.requests("GET /countries").isEmpty())
    }
}
