/*
 * Drives the real app under Robolectric in two scripted runs, each starting with startAndUpdate.
 * That method points the preferences at the API given as a system property, launches the launcher
 * and answers the introduction and an empty list the way a user would. Robolectric only records
 * the activities the app asks to start, so follow closes the current scenario and launches the
 * recorded intent in its place, after every step that may hand over. start then dumps the screen
 * through show. map picks the drawer's map item, waits for Mapsforge markers, lists them, and taps
 * the first visible station marker to see what gets started.
 */
package de.melneria.deutschlands.bahnhofsfotos

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mapsforge.map.layer.overlay.Marker
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The host's part of a start: runs the app under Robolectric from its launcher against the API
 * at -Dapi.url, does what a user would on a fresh install (skip the introduction, update the
 * empty list), then prints what the screen shows and writes it to target/screenshots/start.png;
 * AppStart#map goes on from there to the map.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    /**
     * The empty rule launches nothing itself, so it finds nodes in whichever activity the current
     * scenario runs, including one that follow has swapped in.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * True when at least one node shows exactly this text; fetchSemanticsNodes gives an empty list
     * instead of failing when nothing matches, so this works as a polling condition.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun start() {
        val scenario = startAndUpdate()
        // onActivity hands over the activity on the main thread, where show can draw its decor
        // view.
        scenario.onActivity { activity -> show(activity, "start") }
    }

    /** From the start on through the drawer's map item: the map's markers, and a tap on the first station's. */
    @Test
    fun map() {
        val scenario = startAndUpdate()
        scenario.onActivity { activity ->
            println("== Choosing the drawer's map item")
            // performIdentifierAction runs the item's handler as a tap would; the map activity it
            // starts is only recorded, which is why follow comes next.
            activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_stations_map, 0)
        }
        val map = follow(scenario)
        // Polls for up to ten seconds until any layer is a Marker, reading the layer list inside
        // onActivity so it is read on the main thread.
        compose.waitUntil(10_000) {
            var shown = false
            map.onActivity { shown = (it as MapsActivity).mapView.layerManager.layers.any { layer -> layer is Marker } }
            shown
        }
        Thread.sleep(2_000) // Mapsforge draws its layers on a thread of its own
        compose.waitForIdle()
        map.onActivity { activity ->
            val mapView = (activity as MapsActivity).mapView
            val position = mapView.model.mapViewPosition
            println("== The map at ${position.center}, zoom ${position.zoomLevel}, shows:")
            val markers = mapView.layerManager.layers.filterIsInstance<Marker>()
            markers.forEach { marker ->
                println(
                    when (marker) {
                        is MapsActivity.StationMarker -> "${marker.station.title}: ${activity.resources.getResourceEntryName(marker.drawableId)}"
                        is MapsActivity.BalloonMarker -> "a balloon of ${marker.stations.size}: " + marker.stations.joinToString { it.title }
                        else -> "${marker.javaClass.simpleName} at ${marker.latLong}"
                    }
                )
            }
            show(activity, "map")
            // Picks the first station marker whose projected point lies inside the view, with y
            // moved 5 pixels up to match the tap below. For example, a marker at y 3 gives -2 and
            // is skipped. If no marker qualifies, the block returns and nothing is tapped.
            val first = markers.filterIsInstance<MapsActivity.StationMarker>().firstOrNull { marker ->
                mapView.mapViewProjection.toPixels(marker.latLong).let { it.x in 0.0..mapView.width.toDouble() && it.y - 5 in 0.0..mapView.height.toDouble() }
            } ?: return@onActivity
            val point = mapView.mapViewProjection.toPixels(first.latLong)
            println("== Tapping ${first.station.title}")
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                // Both events share one down time and an event time 50 ms later. They land 5
                // pixels above the marker's point, the same offset the filter above checked.
                mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, action, point.x.toFloat(), point.y.toFloat() - 5, 0))
            }
            // Runs main-looper work posted within the next second, so a tap handler that posts its
            // activity start gets to record it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // peek leaves the intent in the record. When the tap started nothing it is null, and
            // the safe calls then print null for the class and the extras.
            val next = shadowOf(ApplicationProvider.getApplicationContext<Application>()).peekNextStartedActivity()
            println("== Started: ${next?.component?.shortClassName} ${next?.extras?.keySet()?.associateWith { next.extras?.get(it) }}")
        }
    }

    /** Runs the app from its launcher as a user does on a fresh install: skips the introduction and updates the empty list. */
    private fun startAndUpdate(): ActivityScenario<out Activity> {
        // The URL is set before the first launch, so the first activity already reads it. Without
        // the property the run stops at once with this hint.
        PreferencesService(ApplicationProvider.getApplicationContext()).apiUrl =
            System.getProperty("api.url") ?: error("Give the API's URL: -Dapi.url=http://127.0.0.1:8000/")
        // On a fresh install the launcher may hand over straight away, so the recorded start is
        // followed before anything is checked.
        var scenario = follow(ActivityScenario.launch(MainActivity::class.java))
        compose.waitForIdle()
        if (shown("Welcome")) {
            println("== The introduction shows; skipping it")
            compose.onNodeWithText("CANCEL").performClick()
            compose.waitForIdle()
            scenario = follow(scenario)
        }
        // Waits for up to ten seconds until any of these three texts shows. Only the first,
        // Update, is acted on below.
        compose.waitUntil(10_000) { shown("Update") || shown("No stations found.") || shown("By name") }
        if (shown("Update")) {
            println("== The station list is empty; updating from the API")
            compose.onNodeWithText("Update").performClick()
            // Fetching from a real server can take a while, so this wait is longer; it ends once
            // the Update text is gone.
            compose.waitUntil(30_000) { !shown("Update") }
        }
        compose.waitForIdle()
        return scenario
    }

    /** Prints what the screen shows and writes it to target/screenshots/NAME.png. */
    private fun show(activity: Activity, name: String) {
        println("== The screen shows:")
        println(activity.title)
        // Compose nodes are listed for every activity except the map. Each node with a Text
        // property prints its parts joined by spaces.
        if (activity !is MapsActivity) compose.onAllNodes(SemanticsMatcher("has text") { SemanticsProperties.Text in it.config })
            .fetchSemanticsNodes()
            .forEach { node -> println(node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")) }
        // The visible View hierarchy's texts follow, collected by viewTexts.
        viewTexts(activity.window.decorView).forEach(::println)
        val view = activity.window.decorView
        // The bitmap takes the decor view's laid-out size. NATIVE graphics, set on the class, lets
        // draw produce real pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val out = File("target/screenshots/$name.png")
        // Creates target/screenshots when it is missing; the path is relative to the test run's
        // working directory.
        out.parentFile?.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Screenshot: ${out.absolutePath}")
    }

    /** As the system would: starts the activity the app asked for, if it asked for one. */
    private fun follow(scenario: ActivityScenario<out Activity>): ActivityScenario<out Activity> {
        // nextStartedActivity removes the intent it returns, so each start is followed at most
        // once. When nothing was started, the same scenario comes back unchanged.
        val next = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity ?: return scenario
        scenario.close()
        return ActivityScenario.launch<Activity>(next)
    }

    /**
     * Walks the tree depth-first in child order and drops blank texts. A view that isn't VISIBLE
     * hides its whole subtree: a visible layout holding a shown TextView "A" and a hidden group
     * containing "B" gives [A].
     */
    private fun viewTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
