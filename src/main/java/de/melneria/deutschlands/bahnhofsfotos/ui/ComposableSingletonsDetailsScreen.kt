/*
 * Holds ready-made composable lambdas for a details screen to pass into slot parameters. Each one
 * shows a string resource as Text, a drawable as Icon, the launcher mipmap through an embedded
 * ImageView, or nothing at all. Because they live in an object, each lambda is built once and the
 * same instance is reused on every call. That lets Compose see unchanged slot arguments as equal.
 * @JvmField exposes each one as a plain static field with no getter.
 */
package de.melneria.deutschlands.bahnhofsfotos.ui

import android.content.Context
import android.widget.ImageView
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import de.melneria.deutschlands.bahnhofsfotos.R

@Suppress("ktlint")
internal object ComposableSingletonsDetailsScreenKt {
    @JvmField
    val okButtonText: @Composable() (RowScope.() -> Unit) = @Composable {
        Text(androidx.compose.ui.res.stringResource(id = android.R.string.ok))
    }

    @JvmField
    val navToStationText: @Composable() () -> Unit = @Composable {
        Text(androidx.compose.ui.res.stringResource(id = R.string.nav_to_station))
    }

    @JvmField
    val shareLinkText: @Composable() () -> Unit = @Composable {
        Text(androidx.compose.ui.res.stringResource(id = R.string.share_link))
    }

    @JvmField
    val emptyContent: @Composable() () -> Unit = @Composable {
    }

    @JvmField
    val launchIcon: @Composable() () -> Unit = @Composable {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it. The same holds for every other Icon here that passes null.
        Icon(androidx.compose.ui.res.painterResource(id = R.drawable.ic_launch_white_24px), null)
    }

    @JvmField
    val directionsIcon: @Composable() () -> Unit = @Composable {
        Icon(androidx.compose.ui.res.painterResource(id = R.drawable.ic_directions_white_24px), null)
    }

    @JvmField
    val timetableIcon: @Composable() () -> Unit = @Composable {
        Icon(androidx.compose.ui.res.painterResource(id = R.drawable.ic_timetable), null)
    }

    @JvmField
    val navMethodText: @Composable() () -> Unit = @Composable {
        Text(androidx.compose.ui.res.stringResource(id = R.string.navMethod))
    }

    @JvmField
    val backIcon: @Composable() () -> Unit = @Composable {
        // Unlike most icons here, this one is announced to accessibility services. It uses
        // AppCompat's stock "navigate up" description.
        Icon(androidx.compose.ui.res.painterResource(id = R.drawable.ic_arrow_back_white_24px),
            androidx.compose.ui.res.stringResource(id = androidx.appcompat.R.string.abc_action_bar_up_description))
    }

    @JvmField
    val infoIcon: @Composable() () -> Unit = @Composable {
        Icon(androidx.compose.ui.res.painterResource(id = R.drawable.ic_info_white_24px), null)
    }

    @JvmField
    val stationInfoIcon: @Composable() () -> Unit = @Composable {
        // Draws the same drawable as infoIcon but is a separate field and lambda instance.
        Icon(androidx.compose.ui.res.painterResource(id = R.drawable.ic_info_white_24px), null)
    }

    @JvmField
    val chooseProviderAppText: @Composable() () -> Unit = @Composable {
        Text(androidx.compose.ui.res.stringResource(id = R.string.choose_provider_app))
    }

    @JvmField
    val sharePhotoText: @Composable() () -> Unit = @Composable {
        Text(androidx.compose.ui.res.stringResource(id = R.string.share_photo))
    }

    @JvmField
    val shareLinkIcon: @Composable() () -> Unit = @Composable {
        Icon(androidx.compose.ui.res.painterResource(id = R.drawable.ic_share_white_24px), null)
    }

    @JvmField
    val addPhotoIcon: @Composable() () -> Unit = @Composable {
        // Carries the add_a_photo string as its description, so a screen reader can name the icon.
        Icon(androidx.compose.ui.res.painterResource(id = R.drawable.ic_add_a_photo_48),
            androidx.compose.ui.res.stringResource(id = R.string.add_a_photo))
    }

    @JvmField
    val reportProblemIcon: @Composable() () -> Unit = @Composable {
        // Like addPhotoIcon, this one is described for accessibility, here with the report_problem
        // string.
        Icon(androidx.compose.ui.res.painterResource(id = R.drawable.ic_bullhorn_48px),
            androidx.compose.ui.res.stringResource(id = R.string.report_problem))
    }

    @JvmField
    val timetableText: @Composable() () -> Unit = @Composable {
        Text(androidx.compose.ui.res.stringResource(id = R.string.label_timetable))
    }

    @JvmField
    val providerAppText: @Composable() () -> Unit = @Composable {
        Text(androidx.compose.ui.res.stringResource(id = R.string.provider_android_app))
    }

    @JvmField
    val sharePhotoIcon: @Composable() () -> Unit = @Composable {
        // Same drawable as shareLinkIcon; only the field differs.
        Icon(androidx.compose.ui.res.painterResource(id = R.drawable.ic_share_white_24px), null)
    }

    @JvmField
    val stationInfoText: @Composable() () -> Unit = @Composable {
        Text(androidx.compose.ui.res.stringResource(id = R.string.station_info))
    }

    // App launcher icon shown through a classic ImageView
    @JvmField
    val appIcon: @Composable() () -> Unit = @Composable {
        // The factory runs once, when this view first enters composition, and builds an ImageView
        // holding the launcher mipmap. There is no update block, so recomposition never touches
        // the image. The fixed 48.dp size sets how much space the view takes in the layout.
        AndroidView(
            factory = { context: Context ->
                ImageView(context).apply { setImageResource(R.mipmap.ic_launcher) }
            },
            modifier = Modifier.size(48.dp)
        )
    }

    @JvmField
    val dialogIcon: @Composable() () -> Unit = @Composable {
        // Identical to appIcon. Each place where it is composed creates its own ImageView through
        // the factory.
        AndroidView(
            factory = { context: Context ->
                ImageView(context).apply { setImageResource(R.mipmap.ic_launcher) }
            },
            modifier = Modifier.size(48.dp)
        )
    }

    /**
     * Renders nothing, for a confirm slot that must be supplied but should stay empty.
     */
    @JvmField
    val emptyNavMethodConfirm: @Composable() () -> Unit = @Composable {
    }

    /**
     * Same as emptyNavMethodConfirm: an empty lambda for a confirm slot that shows no content.
     */
    @JvmField
    val emptyProviderAppConfirm: @Composable() () -> Unit = @Composable {
    }
}
