/*
 * The map's info dialog as a DialogFragment that draws its Compose content into a ComposeView
 * under the app theme. Unlike the app info dialog, it takes no version and only shows a fixed
 * string resource. OK calls the fragment's dismiss directly, so the host passes nothing in.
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
import de.melneria.deutschlands.bahnhofsfotos.R
import de.melneria.deutschlands.bahnhofsfotos.ui.AppTheme

/**
 * The map info from the map's menu: launcher icon, title, the attribution of the map data, OK.
 */
class MapInfoFragment : DialogFragment() {
    /**
     * onCreateView runs only while the fragment is attached, so requireContext has a context here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Surface gives the theme's background and content colour behind the column.
                    Surface { MapInfoContent(::dismiss) }
                }
            }
        }

    companion object {
        /**
         * A compile-time constant, readable without an instance.
         */
        const val TAG = "MapInfoFragment"
    }
}

@Composable
private fun MapInfoContent(onDismiss: () -> Unit) {
    // Same layout as the app info: 24dp padding, 16dp gaps, centred children.
    Column(
        Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        `ComposableSingletons$MapInfoFragmentKt`.appIcon()
        ProvideTextStyle(MaterialTheme.typography.headlineSmall, `ComposableSingletons$MapInfoFragmentKt`.titleText)
        // Plain resource text with no format arguments.
        Text(stringResource(R.string.map_info_text))
        // OK sits at the end edge; tapping it closes the dialog through the fragment's dismiss.
        TextButton(
            onClick = onDismiss,
            modifier = Modifier.align(Alignment.End),
            content = `ComposableSingletons$MapInfoFragmentKt`.okButtonText,
        )
    }
}
