/*
 * Holds fixed composable lambdas for the intro slider: a preview of IntroSliderScreen and a
 * skip-button label.
 */
package de.melneria.deutschlands.bahnhofsfotos.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import java.util.Locale

internal object ComposableSingletonsIntroSliderScreen {
  // Shows the intro slider with no-op callbacks.
  internal val introSliderPreview: @Composable () -> Unit = {
    IntroSliderScreen(
      remember { {} },
      remember { {} },
      remember { {} },
    )
  }

  /**
   * Reuses the platform cancel string; Locale.ROOT makes the upper-casing independent of the
   * device locale, and the RowScope receiver fits a button's content slot.
   */
  internal val skipButtonText: @Composable RowScope.() -> Unit = {
    val label = stringResource(android.R.string.cancel).uppercase(Locale.ROOT)
    Text(text = label, color = Color.White)
  }
}
