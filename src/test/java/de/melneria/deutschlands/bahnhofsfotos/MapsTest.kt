/*
 * Tests the Mapsforge map screen: the position it opens at, marker colours and grouping, taps and
 * long presses, the station filter, and which map source and location-following state are kept.
 * The @Before step loads stations, sets a profile nickname and a last map position, and writes two
 * uploads to the app database. One upload is for station 4; the other has a title and coordinates
 * but no station. Several assertions rest on these. markers polls because the markers only appear
 * after loading that isn't synchronous.
 */
package de.melneria.deutschlands.bahnhofsfotos

import android.app.Application
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import de.melneria.deutschlands.bahnhofsfotos.di.DatabaseModule
import de.melneria.deutschlands.bahnhofsfotos.model.Station
import de.melneria.deutschlands.bahnhofsfotos.model.Upload
import de.melneria.deutschlands.bahnhofsfotos.model.UploadState
import de.melneria.deutschlands.bahnhofsfotos.rsapi.Profile
import de.melneria.deutschlands.bahnhofsfotos.util.MapPosition
import de.melneria.deutschlands.bahnhofsfotos.util.StationFilter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MapsTest {
    @get:Rule(order = 0)
    val api = TestApi()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun stations() {
        api.loadStations()
        // The nickname decides which photos count as the user's own, which gives station 1 its
        // violet marker below.
        api.preferences.profile = Profile(nickname = "Alice")
        // Latitude 51.5, longitude 10.5 at zoom 7; the opening position and the long-press
        // coordinates are checked against these values.
        api.preferences.lastMapPosition = MapPosition(51.5, 10.5, 7)
        val database = DatabaseModule().provideAppDatabase(app)
        runBlocking {
            database.uploadDao().insert(Upload(country = "de", stationId = "4"))
            // An upload with coordinates and no station id leads to the single
            // MissingStationMarker checked below.
            database.uploadDao().insert(Upload(title = "Neustadt", lat = 50.5, lon = 7.2, uploadState = UploadState.REVIEW))
        }
        // The handle is closed before any activity starts; the app reaches its data through its
        // own instance.
        database.close()
    }

    /**
     * Each poll runs queued main-looper work, then reads the station markers as id to drawable id,
     * for up to five seconds and until at least one exists.
     */
    private fun markers(scenario: ActivityScenario<MapsActivity>): Map<String, Int> {
        var markers = emptyMap<String, Int>()
        compose.waitUntil(5_000) {
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                markers = activity.mapView.layerManager.layers.filterIsInstance<MapsActivity.StationMarker>()
                    .associate { it.station.id to it.drawableId }
            }
            markers.isNotEmpty()
        }
        return markers
    }

    @Test
    fun opensAtTheLastPositionWithMarkersInTheirColoursATapOpensTheDetailsALongPressAMissingStation() {
        ActivityScenario.launch(MapsActivity::class.java).use { scenario ->
            val markers = markers(scenario)
            // Per the colour rules tested at the end: 1 has a photo by the nickname holder
            // (violet), 4 has an upload not yet sent (orange), and 6 is inactive without a photo.
            assertEquals(mapOf("1" to R.drawable.marker_violet, "4" to R.drawable.marker_orange, "6" to R.drawable.marker_red_inactive), markers)
            scenario.onActivity { activity ->
                val center = activity.mapView.model.mapViewPosition.center
                assertEquals(51.5, center.latitude, 0.001)
                // The centre and zoom come from lastMapPosition set in the @Before step.
                assertEquals(7, activity.mapView.model.mapViewPosition.zoomLevel.toInt())
                val layers = activity.mapView.layerManager.layers
                assertEquals(1, layers.filterIsInstance<MapsActivity.MissingStationMarker>().size)
                val berlin = layers.filterIsInstance<MapsActivity.StationMarker>().single { it.station.id == "1" }
                val point = activity.mapView.mapViewProjection.toPixels(berlin.latLong)
                // onTap is called directly with the tap point 5 pixels above the marker's pixel,
                // so touch dispatch is skipped.
                berlin.onTap(berlin.latLong, point, point.offset(0.0, -5.0))
                assertEquals("1", shadowOf(app).nextStartedActivity.getStringExtra(DetailsActivity.EXTRA_STATION_ID))
                // a long press on an empty place of the map, at its centre; Mapsforge reads touches against the drawn
                // frame, which its layer thread can't draw under legacy graphics, so the frame's position is given
                activity.mapView.model.frameBufferModel.mapPosition = activity.mapView.model.mapViewPosition.mapPosition
                // The view's centre maps to the stored position 51.5/10.5, which the upload's
                // extras are checked against.
                val (x, y) = activity.mapView.width / 2f to activity.mapView.height / 2f
                val time = SystemClock.uptimeMillis()
                activity.mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
                // Advancing the clock a second between down and up makes this a long press rather
                // than a tap.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                activity.mapView.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
                shadowOf(Looper.getMainLooper()).idle()
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                val upload = shadowOf(app).nextStartedActivity
                // A tolerance of 0.01 absorbs the pixel-to-coordinate rounding.
                assertEquals(51.5, upload.getDoubleExtra(UploadActivity.EXTRA_LATITUDE, 0.0), 0.01)
                assertEquals(10.5, upload.getDoubleExtra(UploadActivity.EXTRA_LONGITUDE, 0.0), 0.01)
            }
        }
    }

    @Test
    fun theStationListsFilterApplies() {
        // Only stations with a photo pass, whatever their active state or photographer; of the
        // three markers above, only station 1 remains.
        api.preferences.stationFilter = StationFilter(photo = true, active = null, nickname = null)
        ActivityScenario.launch(MapsActivity::class.java).use { scenario ->
            assertEquals(setOf("1"), markers(scenario).keys)
        }
    }

    @Test
    fun mapSourceAndFollowingAreKeptExceptAnUnreadableMapOrARefusedPermissionAndTheInfoOpens() {
        // The maps folder holds one file that isn't a readable map and shows as "region" from its
        // file name. The stored map file points at one that doesn't exist.
        val folder = File(app.filesDir, "maps").apply { mkdirs() }
        File(folder, "region.map").writeText("not a map")
        api.preferences.mapDirectory = folder.path
        api.preferences.mapFile = File(folder, "gone.map").path
        ActivityScenario.launch(MapsActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                // following my location asks for the permission, which is refused
                shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
                // A fresh MenuBuilder filled by onCreateOptionsMenu shows the checked states the
                // activity derives from its state.
                val menu = MenuBuilder(activity).also { activity.onCreateOptionsMenu(it) }
                // The refused permission leaves following off in the menu.
                assertFalse(menu.findItem(R.id.menu_toggle_mypos).isChecked)
                // Choosing the online OSM source clears the stored map file.
                activity.onOptionsItemSelected(RoboMenuItem(R.id.osm_mapnik))
                assertNull(api.preferences.mapFile)
                // Index 1 of the maps submenu is the folder's file entry.
                assertEquals("region", menu.findItem(R.id.maps_submenu).subMenu!!.getItem(1).title)
                activity.onOptionsItemSelected(menu.findItem(R.id.maps_submenu).subMenu!!.getItem(1))
                // Picking the unreadable file shows this toast, and the map file stays unset, as
                // checked after closing.
                assertEquals("This kind of file is not supported.", ShadowToast.getTextOfLatestToast())
                // Toggling now turns following on even after the refusal, and the preference is
                // kept.
                activity.onOptionsItemSelected(menu.findItem(R.id.menu_toggle_mypos))
                activity.onOptionsItemSelected(RoboMenuItem(R.id.map_info))
            }
            compose.waitUntil(5_000) { compose.onAllNodesWithText("About the map").fetchSemanticsNodes().isNotEmpty() }
        }
        // After closing, the unreadable file was not stored and following stayed on.
        assertNull(api.preferences.mapFile)
        assertTrue(api.preferences.locationUpdates)
        ActivityScenario.launch(MapsActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val menu = MenuBuilder(activity).also { activity.onCreateOptionsMenu(it) }
                // A new launch restores both checked states from the preferences.
                assertTrue(menu.findItem(R.id.menu_toggle_mypos).isChecked)
                assertEquals(true, menu.findItem(R.id.maps_submenu).subMenu!!.findItem(R.id.osm_mapnik).isChecked)
            }
        }
    }

    @Test
    fun markerColourAndGroupingRules() {
        val station = Station("de", "1", "Berlin Hbf", 52.52, 13.37)
        val withPhoto = station.copy(photoUrl = "u", photographer = "Bob")
        // markerFor takes the station, the nickname and an upload. With no photo it gives red,
        // with a photo green, and violet when the photographer equals the nickname; inactive
        // stations get the _inactive variants.
        assertEquals(R.drawable.marker_red, MapsActivity.markerFor(station, "Alice", null))
        assertEquals(R.drawable.marker_red_inactive, MapsActivity.markerFor(station.copy(active = false), "Alice", null))
        assertEquals(R.drawable.marker_green, MapsActivity.markerFor(withPhoto, "Alice", null))
        assertEquals(R.drawable.marker_green_inactive, MapsActivity.markerFor(withPhoto.copy(active = false), null, null))
        assertEquals(R.drawable.marker_violet, MapsActivity.markerFor(withPhoto, "Bob", null))
        // An upload not yet sent outranks the own-photo violet.
        assertEquals(R.drawable.marker_orange, MapsActivity.markerFor(withPhoto, "Bob", Upload(uploadState = UploadState.NOT_YET_SENT)))
        // An upload in review gives yellow even without a photo.
        assertEquals(R.drawable.marker_yellow, MapsActivity.markerFor(station, null, Upload(uploadState = UploadState.REVIEW)))
        val near = station.copy(id = "2", lat = 52.521)
        val far = station.copy(id = "3", lat = 48.1)
        // near lies 0.001° north of the station, about 111 m. At zoom 5 with 256 as third argument
        // the two merge, leaving 2 groups; at zoom 18 all three stay apart.
        assertEquals(2, MapsActivity.cluster(listOf(station, near, far), 5, 256).size)
        assertEquals(3, MapsActivity.cluster(listOf(station, near, far), 18, 256).size)
    }
}
