/*
 * Draws the station list and the filter bar above it. StationList gives each row a stable key from
 * country and id, and StationItem draws one row. StationFilterBar holds no filter state: it reads
 * a StationFilter and reports changed copies through onFilterChanged. It uses TriStateFilterChip
 * for the nullable photo and active flags, and NicknameDialog for the photographer; the nickname
 * list is loaded through a suspend callback before that dialog opens. previewStation builds sample
 * stations whose latitude depends on the id length.
 */
package de.melneria.deutschlands.bahnhofsfotos.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.melneria.deutschlands.bahnhofsfotos.R
import de.melneria.deutschlands.bahnhofsfotos.model.Station
import de.melneria.deutschlands.bahnhofsfotos.util.StationFilter
import java.util.Locale
import kotlinx.coroutines.launch

/** A sample station for the previews. */
fun previewStation(id: String, title: String, hasPhoto: Boolean) = Station(
    country = "de",
    id = id,
    title = title,
    lat = 50.0 + id.length,
    lon = 10.0,
    photoUrl = if (hasPhoto) "https://example.org/photos/$id.jpg" else null,
    photographer = if (hasPhoto) "Alice" else null,
)

/**
 * Keys join country and id with ":", so the same id in two countries gives two rows. LazyColumn
 * requires unique keys, so a repeated country–id pair makes it throw.
 */
@Composable
fun StationList(stationList: List<Station>, onStationClick: (Station) -> Unit) {
    LazyColumn(Modifier.fillMaxWidth()) {
        // The position is passed along only for the alternating background.
        itemsIndexed(stationList, key = { _, station -> station.country + ":" + station.id }) { index, station ->
            StationItem(station = station, index = index, onStationClick = onStationClick)
        }
    }
}

/** One row of the list, its background alternating by index; the icon tells photo from no photo. */
@Composable
fun StationItem(station: Station, index: Int, onStationClick: (Station) -> Unit) {
    // Even positions get listItem1 and odd ones listItem2: index 0 is listItem1, index 3 is
    // listItem2. Because this is the position in the current list, a row's color can change when
    // filtering shifts it.
    val background = colorResource(if (index % 2 == 0) R.color.listItem1 else R.color.listItem2)
    Row(
        Modifier
            .fillMaxWidth()
            .background(background)
            .clickable { onStationClick(station) }
            .heightIn(min = 48.dp)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Color.Unspecified keeps the drawable's own colors instead of tinting it.
        Icon(
            painterResource(if (station.hasPhoto) R.drawable.ic_stations_with_photo else R.drawable.ic_station_red_24px),
            contentDescription = stringResource(if (station.hasPhoto) R.string.filter_photo else R.string.filter_no_photo),
            tint = Color.Unspecified,
        )
        Column(Modifier.padding(start = 16.dp)) {
            // Inactive stations get a grey title.
            Text(station.title, color = if (station.active) Color.Black else Color.Gray)
            // listOfNotNull drops a missing ds100 and, for active stations, the inactive label. An
            // inactive station with id 123 and no ds100 shows "123 · " followed by the inactive
            // text.
            Text(
                listOfNotNull(station.id, station.ds100, if (station.active) null else stringResource(R.string.inactive))
                    .joinToString(" · "),
                style = MaterialTheme.typography.bodySmall,
                color = Color.DarkGray,
            )
        }
    }
}

/**
 * The bar above the list: chosen countries, sort order, photo, active and photographer filters,
 * and how many stations the filter finds.
 */
@Composable
fun StationFilterBar(
    stationFilter: StationFilter,
    onFilterChanged: (StationFilter) -> Unit,
    sortByDistance: Boolean,
    onSortByDistanceChanged: (Boolean) -> Unit,
    countryCodes: Set<String>,
    onCountryClick: () -> Unit,
    nicknames: List<String>,
    myNickname: String?,
    onLoadNicknames: suspend () -> Unit,
    stationCount: Int?,
    loading: Boolean,
) {
    // Opens the nickname dialog; local to the bar and lost if the bar leaves composition.
    var nicknameDialog by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxWidth()) {
        Row(
            Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The country chip is always shown as selected. Its label sorts and capitalizes the
            // codes, so {"fr","de"} becomes "DE,FR".
            FilterChip(
                selected = true,
                onClick = onCountryClick,
                label = { Text(countryCodes.sorted().joinToString(",") { it.uppercase(Locale.ROOT) }) },
                leadingIcon = { Icon(painterResource(R.drawable.ic_countries_active_24px), null) },
            )
            // One chip toggles the sort order and swaps its text and icon to match.
            FilterChip(
                selected = sortByDistance,
                onClick = { onSortByDistanceChanged(!sortByDistance) },
                label = if (sortByDistance) sortByDistanceText else sortByAlphabetText,
                leadingIcon = if (sortByDistance) sortByDistanceIcon else sortByAlphabetIcon,
            )
            // copy keeps the other filter fields and replaces only photo; null means the photo
            // filter is off.
            TriStateFilterChip(
                stationFilter.photo,
                { onFilterChanged(stationFilter.copy(photo = it)) },
                listOf(
                    Triple(true, filterPhotoText, filterPhotoIcon),
                    Triple(false, filterNoPhotoText, filterNoPhotoIcon),
                    Triple(null, photoFilterClearText, photoFilterClearIcon),
                ),
                R.string.photo,
                R.drawable.ic_photo_inactive_24px,
            )
            TriStateFilterChip(
                stationFilter.active,
                { onFilterChanged(stationFilter.copy(active = it)) },
                listOf(
                    Triple(true, filterActiveText, filterActiveIcon),
                    Triple(false, filterInactiveText, filterInactiveIcon),
                    Triple(null, activeFilterClearText, activeFilterClearIcon),
                ),
                R.string.active_flag_choose,
                R.drawable.ic_station_active_inactive_24px,
            )
            // The click waits in a coroutine for onLoadNicknames to finish and then opens the
            // dialog, so the dialog sees the freshly loaded list. If the load throws, the flag is
            // never set.
            FilterChip(
                selected = stationFilter.isNicknameFilterActive,
                onClick = {
                    scope.launch {
                        onLoadNicknames()
                        nicknameDialog = true
                    }
                },
                label = stationFilter.nickname?.let { { Text(it) } } ?: selectNicknameText,
                leadingIcon = {
                    Icon(
                        painterResource(if (stationFilter.isNicknameFilterActive) R.drawable.ic_person_active_24px else R.drawable.ic_person_inactive_24px),
                        null,
                    )
                },
            )
        }
        // A null count hides the line. The count is both the plural quantity and the format
        // argument.
        if (stationCount != null) {
            Text(
                pluralStringResource(R.plurals.records_found, stationCount, stationCount),
                Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        if (loading) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }
    }
    // Choosing closes the dialog and writes the nickname into the filter; a null choice from
    // Remove clears it.
    if (nicknameDialog) {
        NicknameDialog(
            nicknames = nicknames,
            selected = stationFilter.nickname,
            myNickname = myNickname,
            onNicknameChosen = {
                nicknameDialog = false
                onFilterChanged(stationFilter.copy(nickname = it))
            },
            onDismiss = { nicknameDialog = false },
        )
    }
}

/**
 * A filter that is on (true), off (false) or not set (null), chosen from a menu of the three
 * options, each with its text and icon; unset, the chip shows the filter's own label and icon.
 */
@Composable
private fun TriStateFilterChip(
    value: Boolean?,
    onChange: (Boolean?) -> Unit,
    options: List<Triple<Boolean?, @Composable () -> Unit, @Composable () -> Unit>>,
    unsetLabelId: Int,
    unsetIconId: Int,
) {
    // Each chip keeps its own menu flag.
    var menu by remember { mutableStateOf(false) }
    // first throws when no option matches value, so options must cover true, false and null; both
    // callers pass all three.
    val chosen = options.first { it.first == value }
    val unsetLabel = stringResource(unsetLabelId)
    Box {
        // When unset, the chip shows the filter's own label and icon. The null option's text and
        // icon appear only in the menu.
        FilterChip(
            selected = value != null,
            onClick = { menu = true },
            label = if (value != null) chosen.second else { { Text(unsetLabel) } },
            leadingIcon = if (value != null) chosen.third else { { Icon(painterResource(unsetIconId), null) } },
        )
        DropdownMenu(expanded = menu, onDismissRequest = { menu = false }) {
            // Each item closes the menu before reporting its value.
            options.forEach { (option, text, icon) ->
                DropdownMenuItem(text = text, leadingIcon = icon, onClick = {
                    menu = false
                    onChange(option)
                })
            }
        }
    }
}

/**
 * Chooses a photographer from the list, narrowed by the search text. Remove clears the filter,
 * Myself takes the own nickname.
 */
@Composable
private fun NicknameDialog(
    nicknames: List<String>,
    selected: String?,
    myNickname: String?,
    onNicknameChosen: (String?) -> Unit,
    onDismiss: () -> Unit,
) {
    // Both values live only while the dialog is composed. Closing it drops them, and choice
    // restarts from the current filter next time.
    var search by remember { mutableStateOf("") }
    var choice by remember { mutableStateOf(selected) }
    // The search is trimmed and matched case-insensitively anywhere in the name: "ali" matches
    // "Alice". An empty search matches every nickname.
    val shown = nicknames.filter { it.contains(search.trim(), ignoreCase = true) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = selectNicknameText,
        text = {
            Column {
                OutlinedTextField(
                    value = search,
                    onValueChange = { search = it },
                    placeholder = searchNicknameHintText,
                    leadingIcon = searchNicknameIcon,
                    singleLine = true,
                )
                if (shown.isEmpty()) {
                    Text(stringResource(R.string.no_nicknames_found), Modifier.padding(8.dp))
                }
                // The list is capped at 240 dp, so long lists scroll inside the dialog.
                LazyColumn(Modifier.heightIn(max = 240.dp)) {
                    itemsIndexed(shown) { _, nickname ->
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .clickable { choice = nickname }
                                .padding(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The marked row follows choice, which can be a nickname the search
                            // has hidden; OK still sends it.
                            if (nickname == choice) {
                                Icon(painterResource(R.drawable.ic_person_active_24px), null)
                            } else {
                                nicknameEmptyIcon()
                            }
                            Text(nickname, Modifier.padding(start = 8.dp))
                        }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { onNicknameChosen(choice) }, enabled = choice != null, content = okButtonText)
        },
        dismissButton = {
            Row {
                // Remove sends null to clear the filter. Myself sends the own nickname even if it
                // is not in the list, and is disabled when there is none.
                TextButton(onClick = { onNicknameChosen(null) }, content = removeButtonText)
                TextButton(onClick = { onNicknameChosen(myNickname) }, enabled = myNickname != null, content = myselfButtonText)
            }
        },
    )
}
