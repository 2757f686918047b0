/*
 * Shows a ranking table of photographers that is driven entirely by its caller. The caller passes
 * the country code, search text, list and failure flag, and receives every change through the
 * callbacks. Only the open or closed state of the country menu is kept here. The country button
 * and its menu sit above a search field, a status line, a bold header row and a lazy list of rows.
 * All of these rows go through HighScoreRow, so the header and entries share the same column
 * widths.
 */
package de.melneria.deutschlands.bahnhofsfotos.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import de.melneria.deutschlands.bahnhofsfotos.R
import de.melneria.deutschlands.bahnhofsfotos.model.Country
import de.melneria.deutschlands.bahnhofsfotos.rsapi.HighScoreItem

/**
 * Indexed by position minus one, so positions 1, 2 and 3 get gold, silver and bronze; getOrNull
 * yields no crown for position 4 or higher, or for 0 and below.
 */
private val crowns = listOf(R.drawable.ic_crown_gold, R.drawable.ic_crown_silver, R.drawable.ic_crown_bronze)

/**
 * The photographers' ranking: a country chooser (or all countries), a search field with ✕ to
 * clear it, and position, nickname, photos and the crowns of the first three.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HighScoreScreen(
    countries: List<Country>,
    country: String?,
    search: String,
    highScore: List<HighScoreItem>?,
    failed: Boolean,
    onCountryChange: (String?) -> Unit,
    onSearchChange: (String) -> Unit,
    onPhotographerClick: (String) -> Unit,
    onBack: () -> Unit,
) {
    // Remembered across recompositions; true opens the dropdown, and both picking an item and
    // dismissing set it back to false.
    var chooser by remember { mutableStateOf(false) }
    // Read once so that the button label and the first menu item show the same text.
    val allCountries = stringResource(R.string.all_countries)
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(R.string.title_activity_high_score)) },
            navigationIcon = { BackButton(onBack) },
        )
    }) { padding ->
        Column(Modifier.padding(padding)) {
            Box(Modifier.padding(horizontal = 16.dp)) {
                TextButton(onClick = { chooser = true }) {
                    // Shows the name of the country whose code equals country; a null country, or
                    // a code missing from countries, falls back to the all-countries label.
                    Text((countries.firstOrNull { it.code == country }?.name ?: allCountries) + " ▾")
                }
                DropdownMenu(expanded = chooser, onDismissRequest = { chooser = false }) {
                    // All countries is reported as null; each item closes the menu before calling
                    // back.
                    DropdownMenuItem(text = { Text(allCountries) }, onClick = { chooser = false; onCountryChange(null) })
                    countries.forEach {
                        DropdownMenuItem(text = { Text(it.name) }, onClick = { chooser = false; onCountryChange(it.code) })
                    }
                }
            }
            // Controlled field: the shown text is whatever search the caller passes, so typing
            // shows nothing until onSearchChange leads to a new value coming back.
            OutlinedTextField(
                search,
                onSearchChange,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                placeholder = ComposableSingletonsHighScoreScreen.searchNicknameHintText,
                leadingIcon = ComposableSingletonsHighScoreScreen.searchNicknameIcon,
                trailingIcon = if (search.isEmpty()) null else {
                    { TextButton(onClick = { onSearchChange("") }, content = { ComposableSingletonsHighScoreScreen.clearSearchText() }) }
                },
                singleLine = true,
            )
            // failed wins: with failed true and highScore null, only the error shows and no
            // progress bar; with neither, nothing is shown here.
            when {
                failed -> Text(stringResource(R.string.error_loading_highscore), Modifier.padding(16.dp), color = Color.Red)
                highScore == null -> LinearProgressIndicator(Modifier.fillMaxWidth())
            }
            // The header reuses the row layout with no crown, so the crown slot stays empty but
            // still takes its width and the columns line up with the entries.
            HighScoreRow(stringResource(R.string.highscorePosition), stringResource(R.string.highscoreName), stringResource(R.string.highscorePhotos), null, bold = true)
            LazyColumn {
                // A null list shows as empty. Names serve as item keys, so they must be unique
                // within the list, because duplicate keys make LazyColumn throw.
                items(highScore.orEmpty(), key = { it.name }) { item ->
                    HighScoreRow(
                        item.position.toString(), item.name, item.photos.toString(), crowns.getOrNull(item.position - 1),
                        Modifier.clickable { onPhotographerClick(item.name) },
                    )
                    // Drawn after every row, the last one included.
                    HorizontalDivider()
                }
            }
        }
    }
}

/**
 * Lays out fixed 40dp and 32dp columns before the name, so names start at the same x whether or
 * not a crown is present; the name takes the remaining width and the photo count keeps its natural
 * width at the end.
 */
@Composable
private fun HighScoreRow(position: String, name: String, photos: String, crown: Int?, modifier: Modifier = Modifier, bold: Boolean = false) {
    val weight = if (bold) FontWeight.Bold else FontWeight.Normal
    // The caller's modifier comes first, so a clickable from the caller covers the whole row,
    // padding included.
    Row(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(position, Modifier.width(40.dp), fontWeight = weight)
        Box(Modifier.width(32.dp)) {
            // Color.Unspecified keeps the drawable's own colours instead of tinting the icon with
            // the content colour.
            crown?.let { Icon(painterResource(it), stringResource(R.string.highscore_crown), Modifier.size(24.dp), tint = Color.Unspecified) }
        }
        Text(name, Modifier.weight(1f), fontWeight = weight, style = MaterialTheme.typography.bodyLarge)
        Text(photos, fontWeight = weight)
    }
}
