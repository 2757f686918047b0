/*
 * Shows IntroSliderScreen and turns both of its completion callbacks into the same exit path. The
 * exit path clears the first-start preference, brings up MainActivity and finishes this activity.
 * The screen is also given a lambda that sets the window's status bar color.
 */
package de.melneria.deutschlands.bahnhofsfotos

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import de.melneria.deutschlands.bahnhofsfotos.ui.AppTheme
import de.melneria.deutschlands.bahnhofsfotos.ui.IntroSliderScreen
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import javax.inject.Inject

/**
 * The introduction. Finishing or skipping it marks the first start as done and goes to the
 * station list.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class IntroSliderActivity : Hilt_IntroSliderActivity() {
    @Inject
    lateinit var preferencesService: PreferencesService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                // The first two arguments are both done, so neither path can skip clearing the
                // first-start flag.
                IntroSliderScreen(::done, ::done) { color -> window.statusBarColor = color }
            }
        }
    }

    private fun done() {
        // Cleared before MainActivity starts, because MainActivity's onCreate would otherwise send
        // the user straight back here.
        preferencesService.firstAppStart = false
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity in the
        // task. When the intro was opened from the drawer, this returns to that list instead of
        // stacking a second one.
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }
}
