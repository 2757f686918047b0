/*
 * Holds three fixed composable lambdas for a nickname search field: a hint text from resources, a
 * search icon tinted with the theme's primary color, and a clear-button label. Because they are
 * object-held vals, the same lambda instances are reused rather than rebuilt on each composition.
 */
package de.melneria.deutschlands.bahnhofsfotos.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import de.melneria.deutschlands.bahnhofsfotos.R

internal object ComposableSingletonsHighScoreScreen {
  internal val searchNicknameHintText: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.search_nickname_hint))
  }

  /**
   * With a null contentDescription, accessibility services treat the icon as decorative.
   */
  internal val searchNicknameIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.ic_search_white_24px),
      contentDescription = null,
      tint = MaterialTheme.colorScheme.primary,
    )
  }

  /**
   * The label is a single ✕ glyph styled with bodyLarge.
   */
  internal val clearSearchText: @Composable () -> Unit = {
    Text(
      text = "\u2715",
      color = MaterialTheme.colorScheme.onSurface,
      style = MaterialTheme.typography.bodyLarge,
    )
  }
}
