package de.melneria.deutschlands.bahnhofsfotos.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.melneria.deutschlands.bahnhofsfotos.R

internal object `ComposableSingletons$SimpleDialogsKt` {
  /**
   * Dialog icon
   */
  val messageDialogIcon: @Composable () -> Unit = @Composable {
    // Every dialog here uses the same icon helper, so all their icons stay identical.
    AppLauncherIcon()
  }

  /**
   * OK button label
   */
  val messageDialogOkText: @Composable RowScope.() -> Unit = @Composable {
    // The RowScope receiver matches the dialog button slots, which a plain () -> Unit lambda would
    // not fit.
    Text(stringResource(R.string.button_ok_text))
  }

  /**
   * Dialog icon
   */
  val confirmDialogIcon: @Composable () -> Unit = @Composable {
    AppLauncherIcon()
  }

  /**
   * OK button label
   */
  val confirmDialogOkText: @Composable RowScope.() -> Unit = @Composable {
    Text(stringResource(R.string.button_ok_text))
  }

  /**
   * Cancel button label
   */
  val confirmDialogCancelText: @Composable RowScope.() -> Unit = @Composable {
    Text(stringResource(R.string.button_cancel_text))
  }

  /**
   * Dialog icon
   */
  val contentDialogIcon: @Composable () -> Unit = @Composable {
    AppLauncherIcon()
  }

  /**
   * OK button label from the Android framework
   */
  val contentDialogOkText: @Composable RowScope.() -> Unit = @Composable {
    // This is a framework string, so its translations come from the platform, unlike
    // button_ok_text.
    Text(stringResource(android.R.string.ok))
  }

  /**
   * Cancel button label from the Android framework
   */
  val contentDialogCancelText: @Composable RowScope.() -> Unit = @Composable {
    // Paired with the framework OK label above, so both buttons take their text from the same
    // source.
    Text(stringResource(android.R.string.cancel))
  }

  /**
   * Dialog icon
   */
  val progressDialogIcon: @Composable () -> Unit = @Composable {
    AppLauncherIcon()
  }

  /**
   * Empty content
   */
  val emptyContent: @Composable () -> Unit = @Composable {
  }
}
