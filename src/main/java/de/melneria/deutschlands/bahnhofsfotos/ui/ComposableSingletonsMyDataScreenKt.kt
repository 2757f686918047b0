/*
 * Keeps ready-made composable lambdas that draw the icons, theme labels, button contents and
 * dialog texts of a user data screen. Each entry is a val of an object, so its lambda is built
 * once when the object is initialized and the same instance is handed to every caller on every
 * recomposition. Entries typed RowScope.() -> Unit fit slots that lay out their children in a row,
 * such as button content. Plain () -> Unit entries fit title, text or label slots. All text is
 * looked up with stringResource at composition time, so it follows the current locale and
 * configuration.
 */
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
    // The content description is null, so accessibility services treat the arrow as decorative and
    // any spoken label has to come from the surrounding control.
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_arrow_back_white_24px),
            null
        )
    }

    // The three theme labels differ only in their string resource and hold no selection state of
    // their own.
    internal val themeSystemText: @Composable () -> Unit = {
        Text(
            stringResource(R.string.theme_system)
        )
    }

    internal val themeLightText: @Composable () -> Unit = {
        Text(
            stringResource(R.string.theme_light)
        )
    }

    internal val themeDarkText: @Composable () -> Unit = {
        Text(
            stringResource(R.string.theme_dark)
        )
    }

    // The 8 dp end padding keeps the icon apart from the label that follows it in the row, and the
    // tint replaces the icon's default content colour with the app's action colour.
    internal val loginButtonContent: @Composable RowScope.() -> Unit = {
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

    internal val linkLabel: @Composable () -> Unit = {
        Text(
            stringResource(R.string.etLinking)
        )
    }

    // With maxLines 1 and ellipsis overflow, a long translation is cut off with an ellipsis
    // instead of wrapping and making the button taller; the logout and change password labels
    // below follow the same rule.
    internal val saveButtonText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.bt_mydata_commit),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    internal val logoutButtonText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.bt_logout),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    internal val changePasswordButtonText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.bt_change_password),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    // Unlike the three button labels above, this one has no line limit, so long text wraps onto
    // further lines.
    internal val deleteAccountButtonText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.bt_deleteAccount)
        )
    }

    internal val alertOkText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.button_ok_text)
        )
    }

    internal val cc0NeededText: @Composable () -> Unit = {
        Text(
            stringResource(R.string.cc0_needed)
        )
    }

    internal val cc0OkText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.button_ok_text)
        )
    }

    internal val cc0CancelText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.button_cancel_text)
        )
    }

    internal val deleteAccountConfirmationText: @Composable () -> Unit = {
        Text(
            stringResource(R.string.deleteAccountConfirmation)
        )
    }

    internal val deleteAccountOkText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.button_ok_text)
        )
    }

    internal val deleteAccountCancelText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.button_cancel_text)
        )
    }

    internal val requestEmailVerificationText: @Composable () -> Unit = {
        Text(
            stringResource(R.string.requestEmailVerification)
        )
    }

    // The title and the body both show the same change password string.
    internal val changePasswordTitle: @Composable () -> Unit = {
        Text(
            stringResource(R.string.bt_change_password)
        )
    }

    internal val changePasswordText: @Composable () -> Unit = {
        Text(
            stringResource(R.string.bt_change_password)
        )
    }

    // This label and the cancel label below use the platform's own ok and cancel strings, whereas
    // the other dialogs use the app's button_ok_text and button_cancel_text.
    internal val changePasswordOkText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(android.R.string.ok)
        )
    }

    internal val platformCancelText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(android.R.string.cancel)
        )
    }

    internal val emailVerificationOkText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.button_ok_text)
        )
    }
}
