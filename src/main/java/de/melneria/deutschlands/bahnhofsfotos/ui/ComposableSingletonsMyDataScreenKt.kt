package de.melneria.deutschlands.bahnhofsfotos.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import de.melneria.deutschlands.bahnhofsfotos.R

/**
 * Shared composable content (icons, labels and dialog texts) used by the MyData screen.
 */
object `ComposableSingletons$MyDataScreenKt`
{
    // Each value is created once, when the object is first used, so every caller gets the same
    // lambda instance. The back arrow has a null description, so the icon itself gives
    // accessibility services no label.
    internal val `lambda$_329806610`: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_arrow_back_white_24px),
            null
        )
    }

    internal val `lambda$_1708525224`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.theme_system)
        )
    }

    internal val `lambda$1970594767`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.theme_light)
        )
    }

    internal val `lambda$1342801424`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.theme_dark)
        )
    }

    // The icon has no content description, so accessibility services read only the text after it.
    // The 8 dp end padding keeps the icon off the label, and the tint uses the app's action colour
    // instead of the inherited content colour.
    internal val `lambda$_822415658`: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_menu_login),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp),
            tint = colorResource(R.color.colorActions)
        )
        Text(
            stringResource(R.string.login_to_railways_stations_org)
        )
    }

    internal val `lambda$_1263382215`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.etLinking)
        )
    }

    // Limited to one line with an ellipsis, so a long translated label is cut off instead of
    // wrapping and making the button taller. The logout and change-password labels below follow
    // the same rule.
    internal val `lambda$_1588898365`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.bt_mydata_commit),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    internal val `lambda$_1574667398`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.bt_logout),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    internal val `lambda$_284624069`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.bt_change_password),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    // Unlike the three labels above, this one has no line limit and may wrap.
    internal val `lambda$_416618913`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.bt_deleteAccount)
        )
    }

    internal val `lambda$_1277179688`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.button_ok_text)
        )
    }

    internal val `lambda$426298720`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.cc0_needed)
        )
    }

    internal val `lambda$1406394433`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.button_ok_text)
        )
    }

    internal val `lambda$276131267`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.button_cancel_text)
        )
    }

    internal val `lambda$2066604745`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.deleteAccountConfirmation)
        )
    }

    internal val `lambda$_2031922720`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.button_ok_text)
        )
    }

    internal val `lambda$1132781410`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.button_cancel_text)
        )
    }

    internal val `lambda$_1371712408`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.requestEmailVerification)
        )
    }

    internal val `lambda$_2097414330`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.bt_change_password)
        )
    }

    internal val `lambda$2003302551`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.bt_change_password)
        )
    }

    // Takes the platform's own OK and Cancel strings, not the app's button_ok_text and
    // button_cancel_text.
    internal val `lambda$_1175272577`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(android.R.string.ok)
        )
    }

    internal val `lambda$1989431553`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(android.R.string.cancel)
        )
    }

    internal val `lambda$_318622434`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.button_ok_text)
        )
    }
}
