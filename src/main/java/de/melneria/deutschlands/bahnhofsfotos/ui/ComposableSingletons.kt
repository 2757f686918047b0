/*
 * Holds ready-made composable lambdas, stored as top-level vals, for the sort, filter and nickname
 * controls. Each one renders either a string resource as Text or a drawable as Icon. The
 * RowScope-typed ones fit content slots that require a RowScope receiver. The last val previews
 * StationFilterBar with fixed sample data and callbacks that do nothing.
 */
package de.melneria.deutschlands.bahnhofsfotos.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.melneria.deutschlands.bahnhofsfotos.R
import de.melneria.deutschlands.bahnhofsfotos.util.StationFilter

/**
 * Storing the lambda in a val means every caller passes the same instance, so a composable
 * receiving it as a parameter gets an equal argument on each recomposition and can skip work.
 */
internal val sortByDistanceText: @Composable (() -> Unit) = @Composable {
    Text(stringResource(R.string.sort_order_by_distance))
}

/**
 * A null contentDescription makes the icon decorative for accessibility services, so the label has
 * to come from the matching text lambda.
 */
internal val sortByDistanceIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painterResource(R.drawable.ic_sort_by_distance_active_24px),
        contentDescription = null
    )
}

internal val sortByAlphabetText: @Composable (() -> Unit) = @Composable {
    Text(stringResource(R.string.sort_order_by_alphabet))
}

internal val sortByAlphabetIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painterResource(R.drawable.ic_sort_by_alpha_active_24px),
        contentDescription = null
    )
}

internal val filterPhotoText: @Composable (() -> Unit) = @Composable {
    Text(stringResource(R.string.filter_photo))
}

internal val filterPhotoIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painterResource(R.drawable.ic_photo_active_24px),
        contentDescription = null
    )
}

internal val filterNoPhotoText: @Composable (() -> Unit) = @Composable {
    Text(stringResource(R.string.filter_no_photo))
}

internal val filterNoPhotoIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painterResource(R.drawable.ic_photo_missing_active_24px),
        contentDescription = null
    )
}

internal val photoFilterClearText: @Composable (() -> Unit) = @Composable {
    Text(stringResource(R.string.filter_clear))
}

/**
 * Unlike its neighbours this val is public. It draws the same ic_empty_24 drawable as
 * activeFilterClearIcon and nicknameEmptyIcon.
 */
val photoFilterClearIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painterResource(R.drawable.ic_empty_24),
        contentDescription = null
    )
}

internal val filterActiveText: @Composable (() -> Unit) = @Composable {
    Text(stringResource(R.string.filter_active))
}

internal val filterActiveIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painterResource(R.drawable.ic_station_active_active_24px),
        contentDescription = null
    )
}

internal val filterInactiveText: @Composable (() -> Unit) = @Composable {
    Text(stringResource(R.string.filter_inactive))
}

internal val filterInactiveIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painterResource(R.drawable.ic_station_inactive_active_24px),
        contentDescription = null
    )
}

internal val activeFilterClearText: @Composable (() -> Unit) = @Composable {
    Text(stringResource(R.string.filter_clear))
}

internal val activeFilterClearIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painterResource(R.drawable.ic_empty_24),
        contentDescription = null
    )
}

internal val selectNicknameText: @Composable (() -> Unit) = @Composable {
    Text(stringResource( R.string.select_nickname))
}

val searchNicknameHintText: @Composable (() -> Unit) = @Composable {
    Text(stringResource(R.string.search_nickname_hint))
}

/**
 * This is the only icon here with a content description, and it reuses the search hint string so
 * screen readers announce the icon's meaning.
 */
val searchNicknameIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painterResource(R.drawable.ic_search_white_24px),
        contentDescription = stringResource( R.string.search_nickname_hint)
    )
}

val nicknameEmptyIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painterResource(R.drawable.ic_empty_24),
        contentDescription = null
    )
}

/**
 * The RowScope receiver matches content slots such as the one on Material3 Button, so this can be
 * passed there directly.
 */
val okButtonText: @Composable (RowScope.() -> Unit) = @Composable {
    Text(text = stringResource(R.string.button_ok_text))
}

val removeButtonText: @Composable (RowScope.() -> Unit) = @Composable {
    Text(text = stringResource(R.string.button_remove_text))
}

val myselfButtonText: @Composable (RowScope.() -> Unit) = @Composable {
    Text(text = stringResource(R.string.button_myself_text))
}

internal val stationFilterBarPreview: @Composable (() -> Unit) = @Composable {
    // StationFilter is built from three nulls. The callbacks below are no-ops, so interacting with
    // the preview changes nothing.
    val fakeFilter =  StationFilter(null, null, null)

    val onFilterChanged: (StationFilter) -> Unit = {}
    val onEditFilterText: (Boolean) -> Unit = {}
    val onCountryChanged = {}
    val fakeCountries = setOf("de")
    val influencingNicks = listOf("Alice", "Bob")
    val activeFilterNickname = "Alice"
    // Declared as a suspend function type so it matches the parameter StationFilterBar expects in
    // this position.
    val onNicknameChange: suspend () -> Unit = {}

    // The arguments are positional, so the literals true, null and false must move along with any
    // reordering of StationFilterBar's parameter list.
    StationFilterBar(
        fakeFilter,
        onFilterChanged,
        true,
        onEditFilterText,
        fakeCountries,
        onCountryChanged,
        influencingNicks,
        activeFilterNickname,
        onNicknameChange,
        null,
        false,
    )
}
