/*
 * Checks that Hilt builds MainActivity and each of the nine listed view models from the
 * application's graph. The activity's injected preferences service must be the very instance the
 * application holds. Every ViewModelProvider lookup makes the activity's factory create the view
 * model, so a binding Hilt can't satisfy fails the test.
 */
package de.melneria.deutschlands.bahnhofsfotos

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.CountryViewModel
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.DetailsViewModel
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.HighScoreViewModel
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.InboxViewModel
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.MainViewModel
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.MyDataViewModel
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.OutboxViewModel
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.ProblemReportViewModel
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.UploadViewModel
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HiltGraphTest {
    @get:Rule
    val api = TestApi()

    @Test
    fun buildsActivitiesAndViewModelsFromTheApplicationsGraph() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val app = activity.application as RailwayStationsApplication
                // assertSame checks identity, so a second, equal instance would still fail.
                assertSame(app.preferencesService, activity.preferencesService)
                val provider = ViewModelProvider(activity)
                // The results are discarded; only creating each view model is being tested.
                listOf(
                    CountryViewModel::class.java, DetailsViewModel::class.java, HighScoreViewModel::class.java,
                    InboxViewModel::class.java, MainViewModel::class.java, MyDataViewModel::class.java,
                    OutboxViewModel::class.java, ProblemReportViewModel::class.java, UploadViewModel::class.java,
                ).forEach { provider[it] }
            }
        }
    }
}
