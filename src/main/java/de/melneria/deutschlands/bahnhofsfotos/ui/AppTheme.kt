package de.melneria.deutschlands.bahnhofsfotos.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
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
    MaterialTheme(colorScheme = colorScheme, content = content)
}
