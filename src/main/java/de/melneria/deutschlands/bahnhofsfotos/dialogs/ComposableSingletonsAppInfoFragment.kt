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

internal object `ComposableSingletons$AppInfoFragmentKt` {
  /**
   * App launcher icon of the app info dialog (AppInfoFragment.kt)
   */
  val appIcon: @Composable () -> Unit = @Composable {
    // An ImageView inside AndroidView can show any drawable type the mipmap resolves to, while
    // painterResource only loads raster and vector images.
    AndroidView(
      factory = { ctx ->
        ImageView(ctx).apply { setImageResource(R.mipmap.ic_launcher) }
      },
      modifier = Modifier.size(48.dp)
    )
  }

  /**
   * Title of the app info dialog (AppInfoFragment.kt)
   */
  val titleText: @Composable () -> Unit = @Composable {
    Text(stringResource(R.string.app_info_title))
  }

  /**
   * Label of the confirm button of the app info dialog (AppInfoFragment.kt)
   */
  val okButtonText: @Composable RowScope.() -> Unit = @Composable {
    Text(stringResource(R.string.app_info_ok))
  }
}
