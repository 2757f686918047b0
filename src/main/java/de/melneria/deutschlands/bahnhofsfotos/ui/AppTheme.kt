package de.melneria.deutschlands.bahnhofsfotos.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.melneria.deutschlands.bahnhofsfotos.R

/**
 * The app's colours for the Compose screens; dark follows the theme mode the app applies.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val primary = colorResource(R.color.colorPrimary)
    val onPrimary = colorResource(R.color.colorOnPrimary)
    val secondary = colorResource(R.color.colorAccent)
    val colorScheme = if (isSystemInDarkTheme()) {
        darkColorScheme(primary = primary, onPrimary = onPrimary, secondary = secondary)
    } else {
        lightColorScheme(primary = primary, onPrimary = onPrimary, secondary = secondary)
    }
    MaterialTheme(colorScheme = colorScheme) {
        // texts outside a Surface or Scaffold, as in the station list's views, read on the window's background
        CompositionLocalProvider(LocalContentColor provides colorScheme.onBackground, content = content)
    }
}

/** The top bar's back arrow. */
@Composable
fun BackButton(onBack: () -> Unit) {
    IconButton(onClick = onBack) { Icon(painterResource(R.drawable.ic_arrow_back_white_24px), stringResource(R.string.button_cancel_text)) }
}

/** A screen's content below its top bar: scrolling, with the standard margin. */
@Composable
fun Modifier.screenContent(padding: PaddingValues): Modifier =
    padding(padding).verticalScroll(rememberScrollState()).padding(16.dp)
