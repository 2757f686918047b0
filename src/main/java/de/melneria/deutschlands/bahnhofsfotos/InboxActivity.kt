/*
 * Shows the entries that InboxViewModel exposes as a Compose list, each with its title and its
 * coordinates. While the inbox is still null the screen shows a progress bar. When the failed flag
 * is set it shows an error text instead. Tapping an entry calls open(), which picks the screen to
 * launch from the fields the entry has.
 */
package de.melneria.deutschlands.bahnhofsfotos

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dagger.hilt.android.AndroidEntryPoint
import de.melneria.deutschlands.bahnhofsfotos.rsapi.PublicInbox
import de.melneria.deutschlands.bahnhofsfotos.ui.AppTheme
import de.melneria.deutschlands.bahnhofsfotos.ui.BackButton
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.InboxViewModel

/**
 * What waits for review at the API; a tap opens the station, or the map where a missing one is.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class InboxActivity : Hilt_InboxActivity() {
    /**
     * viewModels() scopes the view model to this activity, so the loaded inbox survives
     * configuration changes.
     */
    private val viewModel: InboxViewModel by viewModels()

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                // Both flows are collected as Compose state, so each new emission recomposes the
                // screen.
                val inbox by viewModel.inbox.collectAsState()
                val failed by viewModel.failed.collectAsState()
                Scaffold(topBar = {
                    TopAppBar(
                        title = { Text(stringResource(R.string.title_activity_inbox)) },
                        navigationIcon = { BackButton(::finish) },
                    )
                }) { padding ->
                    Column(Modifier.padding(padding)) {
                        // Failure is checked first, so the error text replaces the progress bar
                        // even while inbox is still null. In both cases the LazyColumn below is
                        // still composed; orEmpty() turns a null inbox into an empty list.
                        when {
                            failed -> Text(stringResource(R.string.error_loading_inbox), Modifier.padding(16.dp))
                            inbox == null -> LinearProgressIndicator(Modifier.fillMaxWidth())
                        }
                        LazyColumn {
                            items(inbox.orEmpty()) { entry ->
                                Column(
                                    Modifier
                                        .fillMaxWidth()
                                        .clickable { open(entry) }
                                        .padding(16.dp)
                                ) {
                                    Text(entry.title, style = MaterialTheme.typography.titleMedium)
                                    // Each coordinate gets five decimals, so lat 52.5250839 with
                                    // lon 13.369402 shows as "52.52508, 13.36940".
                                    Text("%.5f, %.5f".format(entry.lat, entry.lon), style = MaterialTheme.typography.bodySmall)
                                }
                                HorizontalDivider()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An entry needs both a country code and a station id to name a station; if either is null,
     * only its position is usable.
     */
    private fun open(entry: PublicInbox) {
        // For example, an entry with countryCode "de" and stationId "42" opens the details screen,
        // while the same entry with a null stationId opens the map at its lat and lon.
        startActivity(
            if (entry.countryCode != null && entry.stationId != null) {
                DetailsActivity.createIntent(this, entry.countryCode, entry.stationId)
            } else {
                MapsActivity.createIntent(this, entry.lat, entry.lon)
            }
        )
    }
}
