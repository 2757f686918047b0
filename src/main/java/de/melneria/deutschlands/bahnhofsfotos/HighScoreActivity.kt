/*
 * Shows the photographers' ranking in Compose from HighScoreViewModel, filtered by a country and a
 * search text whose setters come from the view model. Picking a photographer writes their nickname
 * into the stored station filter and returns to MainActivity.
 */
package de.melneria.deutschlands.bahnhofsfotos

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import dagger.hilt.android.AndroidEntryPoint
import de.melneria.deutschlands.bahnhofsfotos.ui.AppTheme
import de.melneria.deutschlands.bahnhofsfotos.ui.HighScoreScreen
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.HighScoreViewModel
import javax.inject.Inject

/**
 * The photographers' ranking. A tap on a photographer shows their stations in the station list.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class HighScoreActivity : Hilt_HighScoreActivity() {
    /**
     * Hilt sets this field during super.onCreate, before any callback here can read it.
     */
    @Inject
    lateinit var preferencesService: PreferencesService

    private val viewModel: HighScoreViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                val countries by viewModel.countries.collectAsState()
                val country by viewModel.country.collectAsState()
                val search by viewModel.search.collectAsState()
                val highScore by viewModel.highScore.collectAsState()
                val failed by viewModel.failed.collectAsState()
                HighScoreScreen(
                    countries, country, search, highScore, failed,
                    viewModel::setCountry, viewModel::setSearch, ::showStationsOf, ::finish,
                )
            }
        }
    }

    private fun showStationsOf(nickname: String) {
        // copy changes only the nickname and keeps the other filter settings. The filter is stored
        // before MainActivity is started.
        preferencesService.stationFilter = preferencesService.stationFilter.copy(nickname = nickname)
        // CLEAR_TOP removes the activities above an existing MainActivity in the task instead of
        // stacking a new one on top, and finish closes this screen as well.
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }
}
