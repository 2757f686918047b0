/*
 * Draws the station details screen from a DetailsUiState and hands every user choice to a
 * DetailsActions implementation, so these composables hold no data logic. The top bar carries the
 * title, three action icons and an overflow menu whose entries depend on the station's country and
 * photo. The body shows the photo, its credits and any own pending upload, then the add-photo and
 * report buttons. Local state only decides whether the menu is open and which of three dialogs, if
 * any, is showing: station info, navigation method or provider app choice. The top bar actions and
 * the two buttons appear only once a station is known.
 */
package de.melneria.deutschlands.bahnhofsfotos.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import de.melneria.deutschlands.bahnhofsfotos.R
import de.melneria.deutschlands.bahnhofsfotos.model.ProviderApp
import de.melneria.deutschlands.bahnhofsfotos.model.Station
import de.melneria.deutschlands.bahnhofsfotos.model.UploadState
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.DetailsUiState
import de.melneria.deutschlands.bahnhofsfotos.ui.ComposableSingletonsDetailsScreenKt as Singletons

/** The ways to the station the navigation offers, with the travel mode each asks a maps app for. */
enum class NavigationMethod(val textId: Int, val iconId: Int, val travelMode: String?) {
    /**
     * Each travel mode string is handed over with the method through actions.navigate; the screen
     * itself never reads it.
     */
    CAR(R.string.nav_car, R.drawable.ic_directions_car_gray_24px, "driving"),
    BIKE(R.string.nav_bike, R.drawable.ic_directions_bike_gray_24px, "bicycling"),
    WALK(R.string.nav_walk, R.drawable.ic_directions_walk_gray_24px, "walking"),
    PUBLIC_TRANSPORT(R.string.nav_oepnv, R.drawable.ic_directions_bus_gray_24px, "transit"),
    /**
     * SHOW and SHOW_ON_MAP carry no travel mode.
     */
    SHOW(R.string.nav_show, R.drawable.ic_map_gray_24px, null),
    SHOW_ON_MAP(R.string.nav_show_on_map, R.drawable.ic_map_gray_24px, null),
}

/** What the details screen asks its activity to do. */
interface DetailsActions {
    /**
     * The screen calls these from clicks only. Each menu or dialog choice first closes its menu or
     * dialog, then calls the action.
     */
    fun back()
    fun navigate(method: NavigationMethod)
    fun openTimetable()
    fun openProviderApp(app: ProviderApp)
    fun shareLink()
    fun sharePhoto()
    fun addPhoto()
    fun reportProblem()
}

/**
 * The overflow menu and the dialog choice live in remembered local state, so both reset when the
 * composable leaves composition. Everything else comes from state on each recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailsScreen(state: DetailsUiState, actions: DetailsActions) {
    // Whether the overflow dropdown is expanded.
    var menu by remember { mutableStateOf(false) }
    // Key of the dialog shown: INFO, NAVIGATION or PROVIDER_APPS, or null for none. Since it is a
    // single value, at most one dialog is open at a time.
    var dialog by remember { mutableStateOf<String?>(null) }
    // Read once per composition; null both while loading and when no station was found.
    val station = state.station
    Scaffold(topBar = {
        TopAppBar(
            navigationIcon = { IconButton(onClick = actions::back, content = Singletons.backIcon) },
            title = {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Singletons.appIcon()
                    // Falls back to the screen's generic title while no station is known.
                    Text(station?.title ?: stringResource(R.string.title_activity_details), maxLines = 1)
                }
            },
            actions = {
                if (station != null) {
                    // The directions and info icons open the same dialogs as the first two menu
                    // entries.
                    IconButton(onClick = { dialog = NAVIGATION }, Modifier.described(R.string.navMethod), content = Singletons.directionsIcon)
                    IconButton(onClick = { dialog = INFO }, Modifier.described(R.string.station_info), content = Singletons.stationInfoIcon)
                    IconButton(onClick = { menu = true }, Modifier.described(R.string.information), content = Singletons.launchIcon)
                    DropdownMenu(expanded = menu, onDismissRequest = { menu = false }) {
                        DropdownMenuItem(text = Singletons.navToStationText, leadingIcon = Singletons.directionsIcon,
                            onClick = { menu = false; dialog = NAVIGATION })
                        DropdownMenuItem(text = Singletons.stationInfoText, leadingIcon = Singletons.infoIcon,
                            onClick = { menu = false; dialog = INFO })
                        // Shown only if the country has a template and it yields a link. For a
                        // template containing {DS100} and a station whose ds100 is null or blank,
                        // createTimetableUri returns null and the entry is hidden.
                        if (state.country?.timetableUrlTemplate?.createTimetableUri(station) != null) {
                            DropdownMenuItem(text = Singletons.timetableText, leadingIcon = Singletons.timetableIcon,
                                onClick = { menu = false; actions.openTimetable() })
                        }
                        // With exactly one provider app, the click opens it directly. With two or
                        // more, it opens the chooser dialog instead. The not-null assertion relies
                        // on this check, because the click lambda captures the same state.
                        if (state.country?.providerApps.orEmpty().isNotEmpty()) {
                            DropdownMenuItem(text = Singletons.providerAppText, leadingIcon = Singletons.launchIcon, onClick = {
                                menu = false
                                val apps = state.country!!.providerApps
                                if (apps.size == 1) actions.openProviderApp(apps.single()) else dialog = PROVIDER_APPS
                            })
                        }
                        DropdownMenuItem(text = Singletons.shareLinkText, leadingIcon = Singletons.shareLinkIcon,
                            onClick = { menu = false; actions.shareLink() })
                        // Only when the station has a photoUrl; sharing the link is always
                        // offered.
                        if (station.hasPhoto) {
                            DropdownMenuItem(text = Singletons.sharePhotoText, leadingIcon = Singletons.sharePhotoIcon,
                                onClick = { menu = false; actions.sharePhoto() })
                        }
                    }
                }
            },
        )
    }) { padding ->
        Column(
            Modifier.screenContent(padding),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The order matters: while loading, nothing is shown even if station is still null, so
            // "not found" appears only after loading ends.
            when {
                state.loading -> Unit
                station == null -> Text(stringResource(R.string.station_not_found))
                else -> StationPhoto(state, station)
            }
            // Depends only on station, not on loading.
            if (station != null) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    IconButton(onClick = actions::addPhoto, content = Singletons.addPhotoIcon)
                    IconButton(onClick = actions::reportProblem, content = Singletons.reportProblemIcon)
                }
            }
        }
    }
    // Drawn after the Scaffold, so the dialog overlays the screen. A null dialog value shows
    // nothing.
    when (dialog) {
        // Dismissing by tapping outside or pressing OK both clear dialog. The text stays empty if
        // the station became null.
        INFO -> AlertDialog(
            onDismissRequest = { dialog = null },
            icon = Singletons.dialogIcon,
            title = Singletons.stationInfoText,
            text = { station?.let { StationInfo(it) } },
            confirmButton = { TextButton(onClick = { dialog = null }, content = Singletons.okButtonText) },
            dismissButton = Singletons.emptyContent,
        )
        // Lists every NavigationMethod in declaration order. A choice closes the dialog and then
        // calls navigate.
        NAVIGATION -> AlertDialog(
            onDismissRequest = { dialog = null },
            icon = Singletons.dialogIcon,
            title = Singletons.navMethodText,
            text = {
                Column {
                    NavigationMethod.entries.forEach { method ->
                        Choice(stringResource(method.textId), method.iconId) { dialog = null; actions.navigate(method) }
                    }
                }
            },
            confirmButton = Singletons.emptyNavMethodConfirm,
        )
        // Reached only from the menu entry with two or more apps; lists them in the country's
        // order.
        PROVIDER_APPS -> AlertDialog(
            onDismissRequest = { dialog = null },
            icon = Singletons.dialogIcon,
            title = Singletons.chooseProviderAppText,
            text = {
                Column {
                    state.country?.providerApps.orEmpty().forEach { app ->
                        Choice(app.name, R.drawable.ic_launch_white_24px) { dialog = null; actions.openProviderApp(app) }
                    }
                }
            },
            confirmButton = Singletons.emptyProviderAppConfirm,
        )
    }
}

/**
 * One dialog row; the whole row, not just the text, takes the click.
 */
@Composable
private fun Choice(text: String, iconId: Int, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The icon has no description, because the text beside it names the choice.
        Icon(painterResource(iconId), null)
        Text(text)
    }
}

/** The photo with photographer and licence, or the placeholder, and the own upload not yet decided. */
@Composable
private fun StationPhoto(state: DetailsUiState, station: Station) {
    // The bitmap and hasPhoto are checked separately. A station with a photoUrl whose bitmap is
    // not in state shows the placeholder together with the credit lines.
    val photo = state.photo
    if (photo != null) {
        Image(photo.asImageBitmap(), station.title, Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
    } else {
        Image(painterResource(R.drawable.photo_missing), station.title, Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
    }
    // Credits appear only when a photoUrl exists. A null photographer prints as an empty name, and
    // the licence line is skipped when license is null.
    if (station.hasPhoto) {
        Text(stringResource(R.string.station_photo, station.title, station.photographer.orEmpty()))
        station.license?.let { Text(stringResource(R.string.license_tag, it), style = MaterialTheme.typography.bodySmall) }
        if (station.outdated) {
            Text(stringResource(R.string.problem_photo_outdated), color = Color.Red)
        }
    }
    // An upload still in the outbox shows the "new local photo" text. A sent one shows the label
    // plus its state text, for example REVIEW gives upload_state_in_review.
    state.pendingUpload?.let { upload ->
        Text(
            if (upload.uploadState == UploadState.NOT_YET_SENT) stringResource(R.string.new_local_photo)
            else stringResource(R.string.upload_state) + ": " + stringResource(upload.uploadState.textId),
            style = MaterialTheme.typography.titleSmall,
        )
    }
}

/** The layout station_info, filled with the station's id, coordinates, state and photographer. */
@Composable
private fun StationInfo(station: Station) {
    // The layout is inflated without a parent and filled inside factory, when the view is first
    // created.
    AndroidView(factory = { context ->
        LayoutInflater.from(context).inflate(R.layout.station_info, null).apply {
            findViewById<TextView>(R.id.id).text = station.id
            // Five decimals in the default locale, so 50.9413 prints as "50.94130", with a comma
            // as separator in locales that use one.
            findViewById<TextView>(R.id.coordinates).text = "%.5f, %.5f".format(station.lat, station.lon)
            findViewById<TextView>(R.id.active).setText(if (station.active) R.string.active else R.string.inactive)
            findViewById<TextView>(R.id.owner).text = station.photographer.orEmpty()
            // GONE rather than INVISIBLE, so the label takes no space for a current photo.
            findViewById<View>(R.id.outdated_label).visibility = if (station.outdated) View.VISIBLE else View.GONE
        }
    })
}

/** Names an icon button whose icon has no description of its own. */
@Composable
private fun Modifier.described(textId: Int): Modifier {
    // stringResource must be called in composable scope. The semantics lambda is not composable,
    // so the text is read first.
    val description = stringResource(textId)
    return semantics { contentDescription = description }
}

/**
 * Dialog keys compared only within this file; any distinct strings work.
 */
private const val INFO = "info"
private const val NAVIGATION = "navigation"
private const val PROVIDER_APPS = "providerApps"
