/*
 * Checks the station list's filtering and sorting against a real app database and the view model's
 * sort function. Each test gets its own context, database, preferences and repository, and the
 * database is closed after each test. The filter test inserts four fixed stations and reads the
 * first emission of the repository's station flow for each query. The sort test only calls the
 * static sort, with no location or with a location near Berlin.
 */
package de.melneria.deutschlands.bahnhofsfotos

import android.content.Context
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import de.melneria.deutschlands.bahnhofsfotos.di.DatabaseModule
import de.melneria.deutschlands.bahnhofsfotos.model.Station
import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import de.melneria.deutschlands.bahnhofsfotos.util.StationFilter
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.MainViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the station list rests on: the filter query and the sort order. */
@RunWith(RobolectricTestRunner::class)
class StationRulesTest {
    /**
     * JUnit makes a new instance for each test, so these fields, the database included, are opened
     * again for every test.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val database = DatabaseModule().provideAppDatabase(context)
    private val preferences = PreferencesService(context)
    private val repository = StationRepository(database.stationDao(), database.countryDao(), RSAPIClient(preferences, "", ""), preferences)

    /**
     * Köln is the only German station with a photo and photographer, Berlin is the only inactive
     * one, and Aachen's lower-case title tests case handling; Bern stays out unless "ch" is asked
     * for.
     */
    private val koeln = Station("de", "4", "Köln Hbf", 50.94, 6.96, photoUrl = "https://example.org/4.jpg", photographer = "Alice")
    private val berlin = Station("de", "1", "Berlin Hbf", 52.52, 13.37, active = false)
    private val aachen = Station("de", "7", "aachen Hbf", 50.77, 6.09)
    private val bern = Station("ch", "8", "Bern", 46.95, 7.44, photoUrl = "https://example.org/8.jpg", photographer = "Bob")

    @After
    fun close() = database.close()

    /**
     * Defaults are no search, an all-null filter and only "de". The ids are sorted so the asserts
     * do not depend on the query's order.
     */
    private fun find(search: String? = null, filter: StationFilter = StationFilter(null, null, null), codes: Set<String> = setOf("de")) =
        runBlocking { repository.findStations(codes, search, filter).first().map { it.id }.sorted() }

    @Test
    fun filtersByCountryPhotoActivePhotographerAndNormalizedSearch() {
        runBlocking { database.stationDao().insertAll(listOf(koeln, berlin, aachen, bern)) }
        // Bern is left out because its country "ch" is not in the default code set.
        assertEquals(listOf("1", "4", "7"), find())
        assertEquals(listOf("1", "4", "7", "8"), find(codes = setOf("de", "ch")))
        // The filter's first value selects by photo: true keeps only Köln, and false keeps Berlin
        // and Aachen.
        assertEquals(listOf("4"), find(filter = StationFilter(true, null, null)))
        assertEquals(listOf("1", "7"), find(filter = StationFilter(false, null, null)))
        // The second value selects by active state: false leaves only Berlin, and true leaves Köln
        // and Aachen.
        assertEquals(listOf("1"), find(filter = StationFilter(null, false, null)))
        assertEquals(listOf("4", "7"), find(filter = StationFilter(null, true, null)))
        assertEquals(listOf("4"), find(filter = StationFilter(null, null, "Alice")))
        // The conditions are combined: Alice's only station has a photo, so "no photo" and "Alice"
        // together match nothing.
        assertEquals(emptyList<String>(), find(filter = StationFilter(false, null, "Alice")))
        // The search is expected to match "koeln" and "KÖLN" against "Köln Hbf", so it ignores
        // case and treats ö and oe as the same.
        assertEquals(listOf("4"), find("koeln"))
        assertEquals(listOf("4"), find("KÖLN"))
        // A search also matches the station id, and "hbf" matches part of all three German titles,
        // including the lower-case "aachen Hbf".
        assertEquals(listOf("1"), find("1"))
        assertEquals(listOf("1", "4", "7"), find("hbf"))
    }

    @Test
    fun sortsByNameIgnoringCaseAndAccentsOrByDistance() {
        // With a null location the order is by title, ignoring case and accents, so "aachen" comes
        // before "Berlin".
        val byName = MainViewModel.sortStations(listOf(koeln, berlin, aachen), null)
        assertEquals(listOf("aachen Hbf", "Berlin Hbf", "Köln Hbf"), byName.map { it.title })
        // Seen from 52.4/13.0, Berlin (52.52/13.37) is nearest, then Köln (50.94/6.96), then
        // Aachen (50.77/6.09).
        val nearBerlin = Location("test").apply { latitude = 52.4; longitude = 13.0 }
        val byDistance = MainViewModel.sortStations(listOf(koeln, berlin, aachen), nearBerlin)
        assertEquals(listOf("Berlin Hbf", "Köln Hbf", "aachen Hbf"), byDistance.map { it.title })
    }
}
