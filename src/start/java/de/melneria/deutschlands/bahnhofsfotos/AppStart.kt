package de.melneria.deutschlands.bahnhofsfotos

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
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
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host's part of a start: runs the app under Robolectric from its launcher against the API
 * at -Dapi.url, does what a user would on a fresh install (skip the introduction, update the
 * empty list), then prints what the screen shows and writes it to target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun start() {
        PreferencesService(ApplicationProvider.getApplicationContext()).apiUrl =
            System.getProperty("api.url") ?: error("Give the API's URL: -Dapi.url=http://127.0.0.1:8000/")
        var scenario = follow(ActivityScenario.launch(MainActivity::class.java))
        compose.waitForIdle()
        if (shown("Welcome")) {
            println("== The introduction shows; skipping it")
            compose.onNodeWithText("CANCEL").performClick()
            compose.waitForIdle()
            scenario = follow(scenario)
        }
        compose.waitUntil(10_000) { shown("Update") || shown("No stations found.") || shown("By name") }
        if (shown("Update")) {
            println("== The station list is empty; updating from the API")
            compose.onNodeWithText("Update").performClick()
            compose.waitUntil(30_000) { !shown("Update") }
        }
        compose.waitForIdle()
        scenario.onActivity { activity ->
            println("== The screen shows:")
            println(activity.title)
            compose.onAllNodes(SemanticsMatcher("has text") { SemanticsProperties.Text in it.config })
                .fetchSemanticsNodes()
                .forEach { node -> println(node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")) }
            viewTexts(activity.window.decorView).forEach(::println)
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val out = File("target/screenshots/start.png")
            out.parentFile?.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== Screenshot: ${out.absolutePath}")
        }
    }

    /** As the system would: starts the activity the app asked for, if it asked for one. */
    private fun follow(scenario: ActivityScenario<out Activity>): ActivityScenario<out Activity> {
        val next = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity ?: return scenario
        scenario.close()
        return ActivityScenario.launch<Activity>(next)
    }

    private fun viewTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
