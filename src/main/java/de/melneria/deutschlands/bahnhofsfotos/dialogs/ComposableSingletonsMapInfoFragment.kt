package de.melneria.deutschlands.bahnhofsfotos.dialogs

import android.widget.ImageView
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import de.melneria.deutschlands.bahnhofsfotos.R

internal object `ComposableSingletons$MapInfoFragmentKt` {
  /**
   * App launcher icon of the map info dialog (MapInfoFragment.kt)
   */
  val appIcon: @Composable () -> Unit = @Composable {
    // Same launcher icon setup as the app info dialog, so both dialogs show it the same way.
    AndroidView(
      factory = { ctx ->
        ImageView(ctx).apply { setImageResource(R.mipmap.ic_launcher) }
      },
      modifier = Modifier.size(48.dp)
    )
  }

  /**
   * Title of the map info dialog (MapInfoFragment.kt)
   */
  val titleText: @Composable () -> Unit = @Composable {
    // stringResource follows the current configuration, so the title changes with the locale.
    Text(stringResource(R.string.map_info_title))
  }

  /**
   * Label of the confirm button of the map info dialog (MapInfoFragment.kt)
   */
  val okButtonText: @Composable RowScope.() -> Unit = @Composable {
    // This label uses app_info_ok, the app info dialog's OK string, so editing that string changes
    // both dialogs.
    Text(stringResource(R.string.app_info_ok))
  }
}
