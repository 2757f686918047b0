/*
 * Shows a Compose screen where the user picks an update policy and ticks the countries to include,
 * backed by CountryViewModel. CountryScreen collects the view model's state flows and draws them.
 * Every tap goes straight back to the view model through setUpdatePolicy, toggle or refresh; the
 * view model then updates its flows, and the new values redraw the screen. Errors appear as a
 * toast and are then acknowledged through errorShown. countryName prefers a translated name from
 * two resource arrays that must be kept in the same order.
 */
package de.melneria.deutschlands.bahnhofsfotos

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dagger.hilt.android.AndroidEntryPoint
import de.melneria.deutschlands.bahnhofsfotos.model.Country
import de.melneria.deutschlands.bahnhofsfotos.model.UpdatePolicy
import de.melneria.deutschlands.bahnhofsfotos.ui.AppTheme
import de.melneria.deutschlands.bahnhofsfotos.ui.BackButton
import de.melneria.deutschlands.bahnhofsfotos.ui.text
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.CountryViewModel

/**
 * Chooses the countries whose stations the app shows, and how station updates are handled.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class CountryActivity : Hilt_CountryActivity() {
    /**
     * Comes from the Hilt view model factory set up in the base class, and outlives configuration
     * changes, so a rotation keeps the current selection.
     */
    private val viewModel: CountryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back button in the top bar gets ::finish, so it simply closes this activity.
        setContent {
            AppTheme {
                CountryScreen(viewModel, ::finish)
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CountryScreen(viewModel: CountryViewModel, onBack: () -> Unit) {
    // Each collectAsState subscribes to one view model flow, and any new value recomposes this
    // screen.
    val countries by viewModel.countries.collectAsState()
    val selected by viewModel.selected.collectAsState()
    val policy by viewModel.updatePolicy.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val error by viewModel.error.collectAsState()
    val context = LocalContext.current
    // The effect is keyed on error, so it restarts only when the value changes, and a null value
    // shows nothing. After the toast, errorShown tells the view model that the message was
    // displayed.
    LaunchedEffect(error) {
        error?.let {
            Toast.makeText(context, context.text(it), Toast.LENGTH_LONG).show()
            viewModel.errorShown()
        }
    }
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(R.string.country_activity)) },
            navigationIcon = { BackButton(onBack) },
            actions = {
                IconButton(onClick = viewModel::refresh) { Icon(painterResource(R.drawable.ic_cached_gray_24px), stringResource(R.string.menu_title_update_photos)) }
            },
        )
    }) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // One header item holds the progress bar, the policy choice and the country heading,
            // so they scroll away together with the list.
            item {
                if (loading) LinearProgressIndicator(Modifier.fillMaxWidth())
                Text(stringResource(R.string.update_policy), Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
                // There is one row per enum constant, in declaration order. The row click and the
                // radio button both call setUpdatePolicy, so tapping either the text or the button
                // selects the option.
                UpdatePolicy.entries.forEach { option ->
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clickable { viewModel.setUpdatePolicy(option) }
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = option == policy, onClick = { viewModel.setUpdatePolicy(option) })
                        Text(stringResource(option.textId))
                    }
                }
                HorizontalDivider()
                Text(stringResource(R.string.chooseCountry), Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
            }
            // Rows are keyed by country code. LazyColumn requires unique keys, so two countries
            // with the same code would make it throw.
            items(countries, key = { it.code }) { country ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.toggle(country.code) }
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The checked state is read from the selected set, not kept by the checkbox. A
                    // tap therefore shows only after toggle has changed selected and the flow has
                    // emitted.
                    Checkbox(checked = country.code in selected, onCheckedChange = { viewModel.toggle(country.code) })
                    Column {
                        Text(countryName(country))
                        Text(country.code.uppercase(), style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}

/** The country's name in the app's language where the app knows it, else the API's. */
@Composable
private fun countryName(country: Country): String {
    val resources = LocalContext.current.resources
    // Finds the position of the code in country_codes, or -1 when the app has no translation for
    // it.
    val index = resources.getStringArray(R.array.country_codes).indexOf(country.code)
    // This relies on country_names being parallel to country_codes. If "de" sits at index 2 of the
    // codes, index 2 of the names is shown. Unknown codes fall back to the name carried by the
    // Country object.
    return if (index >= 0) resources.getStringArray(R.array.country_names)[index] else country.name
}
