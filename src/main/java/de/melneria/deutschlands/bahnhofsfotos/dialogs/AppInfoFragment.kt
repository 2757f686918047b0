/*
 * A dialog fragment whose whole view is Compose: onCreateView returns a ComposeView that draws
 * AppInfoContent inside the app theme and a Surface. The version shown is
 * BuildConfig.VERSION_NAME, fixed at build time. The OK button is wired to the fragment's own
 * dismiss, so the host needs no callback to close it.
 */
package de.melneria.deutschlands.bahnhofsfotos.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import de.melneria.deutschlands.bahnhofsfotos.BuildConfig
import de.melneria.deutschlands.bahnhofsfotos.R
import de.melneria.deutschlands.bahnhofsfotos.ui.AppTheme

/**
 * The app info from the drawer: launcher icon, title, a short text with the version, OK.
 */
class AppInfoFragment : DialogFragment() {
    /**
     * requireContext throws if the fragment is detached, but onCreateView is only called while it
     * is attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Surface supplies the theme's surface background and matching content colour,
                    // so the text follows light and dark themes.
                    Surface { AppInfoContent(BuildConfig.VERSION_NAME, ::dismiss) }
                }
            }
        }

    companion object {
        /**
         * A compile-time constant, so it can be read without a fragment instance.
         */
        const val TAG = "AppInfoFragment"
    }
}

@Composable
private fun AppInfoContent(version: String, onDismiss: () -> Unit) {
    // 24dp padding all round and 16dp between rows; children are centred unless they set their own
    // alignment, as the OK button does.
    Column(
        Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        `ComposableSingletons$AppInfoFragmentKt`.appIcon()
        // The headline style applies only to the text inside the wrapped content, not to the Text
        // on the next line.
        ProvideTextStyle(MaterialTheme.typography.headlineSmall, `ComposableSingletons$AppInfoFragmentKt`.titleText)
        // The version is passed as the resource's format argument, so a version "1.2" fills its
        // placeholder.
        Text(stringResource(R.string.app_info_text, version))
        // Align End pushes OK to the right edge despite the column's centring.
        TextButton(
            onClick = onDismiss,
            modifier = Modifier.align(Alignment.End),
            content = `ComposableSingletons$AppInfoFragmentKt`.okButtonText,
        )
    }
}
