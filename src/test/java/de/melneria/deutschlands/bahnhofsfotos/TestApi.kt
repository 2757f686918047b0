/*
 * Gives tests a MockWebServer and the app preferences that point at it, as a JUnit rule. before()
 * installs a dispatcher that records every request and answers from a route map keyed by "METHOD
 * /path?query". It then points the API URL at the server, marks the first start as done and
 * registers the default country and station answers. Tests can override or add routes with on or
 * onBytes at any time, even in the middle of a test. They can read back the recorded requests, the
 * outbox in the database, or load stations through the repository. waitForText polls Compose nodes
 * for a text to appear or disappear.
 */
package de.melneria.deutschlands.bahnhofsfotos

import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import de.melneria.deutschlands.bahnhofsfotos.di.DatabaseModule
import de.melneria.deutschlands.bahnhofsfotos.model.Upload
import de.melneria.deutschlands.bahnhofsfotos.model.UploadState
import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import kotlinx.coroutines.runBlocking
import okio.Buffer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The API of a test: a MockWebServer answering "METHOD /path?query" with what the test set, and
 * the app's preferences pointed at it with the first start done.
 */
class TestApi(private val loggedIn: Boolean = false) : ExternalResource() {
    val server = MockWebServer()
    /**
     * A later call to on or onBytes for the same route replaces the earlier answer, so a test can
     * change the server's reply in the middle of a test.
     */
    private val routes = ConcurrentHashMap<String, MockResponse>()
    /**
     * Concurrent collections are used because the dispatcher writes from the server's threads
     * while the test thread reads.
     */
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * Created lazily, on first use.
     */
    val preferences: PreferencesService by lazy { PreferencesService(ApplicationProvider.getApplicationContext()) }

    fun on(route: String, body: String, code: Int = 200) {
        // The Content-Type is JSON because every answer registered through on is a JSON body or an
        // empty one.
        routes[route] = MockResponse().setResponseCode(code).setBody(body).setHeader("Content-Type", "application/json")
    }

    fun onBytes(route: String, bytes: ByteArray) {
        // No status or content type is set, so the answer uses MockResponse's default 200 status.
        routes[route] = MockResponse().setBody(Buffer().write(bytes))
    }

    /** The outbox as the app's database holds it. */
    fun uploads(): List<Upload> {
        // Opens its own database handle and closes it after reading every state, so rows written
        // by the activity under test are seen.
        val database = DatabaseModule().provideAppDatabase(ApplicationProvider.getApplicationContext())
        return runBlocking { database.uploadDao().getByStates(UploadState.entries) }.also { database.close() }
    }

    /** Countries and the stations of the chosen ones into the app's database, as an update does. */
    fun loadStations() {
        // Needs before() to have run, so the API URL points at the mock server. JUnit runs a
        // rule's before() ahead of @Before methods.
        val database = DatabaseModule().provideAppDatabase(ApplicationProvider.getApplicationContext())
        runBlocking {
            StationRepository(database.stationDao(), database.countryDao(), RSAPIClient(preferences, "", ""), preferences).update()
        }
        database.close()
    }

    /**
     * Compares the method and the full path, query included. "GET /stations" therefore does not
     * match "GET /stations?country=de".
     */
    fun requests(route: String) = requests.filter { "${it.method} ${it.path}" == route }

    override fun before() {
        // Set before start() so no request reaches a default dispatcher. Requests with no
        // registered route still get recorded and get a 404 answer.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                return routes["${request.method} ${request.path}"] ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // server.url("/") gives the base URL with a trailing slash.
        preferences.apiUrl = server.url("/").toString()
        preferences.firstAppStart = false
        on("GET /countries", COUNTRIES)
        // PHOTO_URL is replaced so that photo URLs point back at this server, under /photo.png.
        on("GET /stations?country=de", STATIONS_DE.replace("PHOTO_URL", server.url("/photo.png").toString()))
        on("GET /stations?country=ch", STATIONS_CH.replace("PHOTO_URL", server.url("/photo.png").toString()))
        if (loggedIn) {
            // UploadTest expects this value in its header as "Bearer token".
            preferences.accessToken = "token"
        }
    }

    override fun after() = server.shutdown()

    companion object {
        // Austria does not allow uploads; Switzerland has an override license and a message; only
        // Germany lists a provider app and an email.
        val COUNTRIES = """[
            {"code":"de","name":"Germany","email":"de@example.org","timetableUrlTemplate":"https://tt.example.org/?s={title}",
             "allowPhotoUploads":true,"providerApps":[{"type":"android","name":"Rail","url":"https://play.example.org/store/apps/details?id=org.example.rail"}]},
            {"code":"ch","name":"Switzerland","timetableUrlTemplate":"https://tt.example.org/ch/{DS100}","overrideLicense":"CC BY-SA 4.0",
             "allowPhotoUploads":true,"message":"National network only","providerApps":[]},
            {"code":"at","name":"Austria","allowPhotoUploads":false,"providerApps":[]}]"""
        // Berlin has a photo and is marked outdated, Köln has none, and Altenbeken is inactive.
        val STATIONS_DE = """[
            {"id":"1","title":"Berlin Hbf","lat":52.52,"lon":13.37,"ds100":"BL","photoUrl":"PHOTO_URL","photographer":"Alice",
             "license":"CC0","active":true,"outdated":true,"photoId":11},
            {"id":"4","title":"Köln Hbf","lat":50.94,"lon":6.96,"ds100":"KK","active":true},
            {"id":"6","title":"Altenbeken","lat":51.77,"lon":8.94,"active":false}]"""
        val STATIONS_CH = """[{"id":"8507000","title":"Bern","lat":46.95,"lon":7.44,"ds100":"BN","photoUrl":"PHOTO_URL",
            "photographer":"Bob","license":"CC BY-SA 4.0","active":true,"photoId":12}]"""
    }
}

/** Waits until a text shows, or with shown = false until it is gone. */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false, shown: Boolean = true) =
    waitUntil(10_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() == shown }
