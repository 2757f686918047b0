/*
 * Renders the account screen from an immutable MyDataUiState and sends the user's actions to
 * MyDataViewModel; only login and back go to the caller's callbacks. Data flows one way: the view
 * model publishes state, the composables read flags such as isLoggedIn, isLoading and the
 * show…Dialog booleans, and clicks call view model methods that change those flags. One-shot
 * messages are acknowledged back: a toast is shown and then toastShown is called, and an alert
 * stays up until alertShown is called. The only local state is the pair of fields in the
 * change-password dialog; MyDataDialogs is composed after the Scaffold on every pass, so any open
 * dialog sits above the content.
 */
package de.melneria.deutschlands.bahnhofsfotos.ui

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import de.melneria.deutschlands.bahnhofsfotos.R
import de.melneria.deutschlands.bahnhofsfotos.model.License
import de.melneria.deutschlands.bahnhofsfotos.util.ThemeMode
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.MyDataUiState
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.MyDataViewModel
import de.melneria.deutschlands.bahnhofsfotos.ui.`ComposableSingletons$MyDataScreenKt` as S

/**
 * My data: the theme, the login, and once logged in the profile form with save, logout, password
 * change, email verification and account deletion, with their dialogs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyDataScreen(state: MyDataUiState, viewModel: MyDataViewModel, onLogin: () -> Unit, onBack: () -> Unit) {
    val context = LocalContext.current
    // Keyed on the message reference, so the effect runs again only when a different TextRef
    // arrives. Calling toastShown lets the view model clear it; the key then changes to null and
    // the rerun does nothing.
    LaunchedEffect(state.toastMessageTextRef) {
        state.toastMessageTextRef?.let {
            // Context.text resolves the TextRef to its literal text or to its string or plural
            // resource with the args.
            Toast.makeText(context, context.text(it), Toast.LENGTH_LONG).show()
            viewModel.toastShown()
        }
    }
    // The bar title is the login string whether or not the user is logged in.
    val title = stringResource(R.string.login)
    Scaffold(topBar = {
        TopAppBar(title = { Text(title) }, navigationIcon = { IconButton(onClick = onBack, content = S.backIcon) })
    }) { padding ->
        Column(
            Modifier.screenContent(padding),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The bar only signals work in progress; no control below is disabled while isLoading
            // is true.
            if (state.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
            Text(stringResource(R.string.app_theme), style = MaterialTheme.typography.titleMedium)
            Row {
                // mapOf keeps insertion order, so the radio buttons always appear as System,
                // Light, Dark.
                mapOf(ThemeMode.SYSTEM to S.themeSystemText, ThemeMode.LIGHT to S.themeLightText, ThemeMode.DARK to S.themeDarkText)
                    .forEach { (mode, label) ->
                        Row(Modifier.clickable { viewModel.setThemeMode(mode) }, verticalAlignment = Alignment.CenterVertically) {
                            // Both the row and the radio button call setThemeMode. The selection
                            // is derived from state.themeMode, so the dot moves only after the
                            // view model publishes the new mode.
                            RadioButton(selected = state.themeMode == mode, onClick = { viewModel.setThemeMode(mode) })
                            label()
                        }
                    }
            }
            if (state.isLoggedIn) {
                ProfileForm(state, viewModel)
            } else {
                Button(onClick = onLogin, Modifier.fillMaxWidth(), content = S.loginButtonContent)
            }
        }
    }
    // Each dialog depends on its own flag, so if several flags are true at once, several dialogs
    // are composed.
    MyDataDialogs(state, viewModel)
}

/**
 * Profile fields as controlled inputs: each keystroke goes to a view model setter, and the field
 * shows whatever value comes back in state, so anything the setter changes or rejects is what the
 * user sees. It emits straight into the caller's Column and so inherits its 8 dp spacing.
 */
@Composable
private fun ProfileForm(state: MyDataUiState, viewModel: MyDataViewModel) {
    Text(stringResource(R.string.tvProfile), style = MaterialTheme.typography.titleMedium)
    val nicknameLabel = stringResource(R.string.tvNickname)
    val emailLabel = stringResource(R.string.tvEmail)
    OutlinedTextField(state.nickname, viewModel::setNickname, Modifier.fillMaxWidth(), label = { Text(nicknameLabel) }, singleLine = true)
    OutlinedTextField(state.email, viewModel::setEmail, Modifier.fillMaxWidth(), label = { Text(emailLabel) }, singleLine = true)
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            stringResource(if (state.emailVerified) R.string.emailVerified else R.string.emailUnverified),
            Modifier.weight(1f),
            color = colorResource(if (state.emailVerified) R.color.emailVerified else R.color.emailUnverified),
        )
        // The request button appears only while the email is unverified, and it opens a
        // confirmation dialog rather than sending the request.
        if (!state.emailVerified) {
            val request = stringResource(R.string.requestEmailVerification)
            TextButton(onClick = { viewModel.showEmailVerification(true) }) { Text(request) }
        }
    }
    OutlinedTextField(state.link, viewModel::setLink, Modifier.fillMaxWidth(), label = S.linkLabel, singleLine = true)
    // Checked only when the license is exactly CC0; any other license shows unchecked. setLicense
    // receives the plain Boolean.
    LabelledCheckbox(stringResource(R.string.tvLicense), stringResource(R.string.tvLicenseDescription), state.license == License.CC0, viewModel::setLicense)
    LabelledCheckbox(stringResource(R.string.yesPhotoOwner), stringResource(R.string.tvOwnPhotoDescription), state.photoOwner, viewModel::setPhotoOwner)
    LabelledCheckbox(stringResource(R.string.tvAnonymous), null, state.anonymous, viewModel::setAnonymous)
    // Save and logout act at once; password change and account deletion only raise their dialogs.
    Button(onClick = viewModel::save, Modifier.fillMaxWidth(), content = S.saveButtonText)
    OutlinedButton(onClick = viewModel::logout, Modifier.fillMaxWidth(), content = S.logoutButtonText)
    OutlinedButton(onClick = { viewModel.showChangePassword(true) }, Modifier.fillMaxWidth(), content = S.changePasswordButtonText)
    // Account deletion gets the danger colors to set it apart from the other buttons.
    Button(
        onClick = { viewModel.showDeleteAccount(true) },
        Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.colorDanger), contentColor = colorResource(R.color.colorOnDanger)),
        content = S.deleteAccountButtonText,
    )
}

/**
 * The whole row toggles the box. A row click passes !checked and a box click passes the box's new
 * value, so both report the same result; a null description shows only the label.
 */
@Composable
private fun LabelledCheckbox(label: String, description: String?, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().clickable { onChange(!checked) }, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onChange)
        Column {
            Text(label)
            description?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
    }
}

/**
 * Each dialog depends on one state field. Its buttons call the view model, and a dialog closes
 * only when the view model clears that field.
 */
@Composable
private fun MyDataDialogs(state: MyDataUiState, viewModel: MyDataViewModel) {
    val context = LocalContext.current
    // Tapping outside and pressing OK both call alertShown, so the alert is acknowledged either
    // way.
    state.alertDialogTextRef?.let { ref ->
        val message = context.text(ref)
        AlertDialog(
            onDismissRequest = viewModel::alertShown,
            text = { Text(message) },
            confirmButton = { TextButton(onClick = viewModel::alertShown, content = S.alertOkText) },
        )
    }
    // Dismissing the CC0 dialog from outside counts as declining: confirmCc0(false).
    if (state.showCc0NeededDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.confirmCc0(false) },
            text = S.cc0NeededText,
            confirmButton = { TextButton(onClick = { viewModel.confirmCc0(true) }, content = S.cc0OkText) },
            dismissButton = { TextButton(onClick = { viewModel.confirmCc0(false) }, content = S.cc0CancelText) },
        )
    }
    // Confirming calls deleteAccount directly. The dialog stays up for as long as
    // showDeleteAccountConfirmDialog stays true.
    if (state.showDeleteAccountConfirmDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.showDeleteAccount(false) },
            text = S.deleteAccountConfirmationText,
            confirmButton = { TextButton(onClick = viewModel::deleteAccount, content = S.deleteAccountOkText) },
            dismissButton = { TextButton(onClick = { viewModel.showDeleteAccount(false) }, content = S.deleteAccountCancelText) },
        )
    }
    if (state.showEmailVerificationConfirmDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.showEmailVerification(false) },
            text = S.requestEmailVerificationText,
            confirmButton = { TextButton(onClick = viewModel::requestEmailVerification, content = S.emailVerificationOkText) },
            dismissButton = { TextButton(onClick = { viewModel.showEmailVerification(false) }, content = S.platformCancelText) },
        )
    }
    if (state.showChangePasswordDialog) {
        // Remembered inside the if block, so both fields are dropped when the dialog leaves
        // composition and start empty each time it opens.
        var password by remember { mutableStateOf("") }
        var repeat by remember { mutableStateOf("") }
        val passwordLabel = stringResource(R.string.password)
        val repeatLabel = stringResource(R.string.password_repeat)
        AlertDialog(
            onDismissRequest = { viewModel.showChangePassword(false) },
            title = S.changePasswordTitle,
            text = {
                Column {
                    S.changePasswordText()
                    // The transformation masks only what is displayed; the plain text stays in
                    // password.
                    OutlinedTextField(password, { password = it }, label = { Text(passwordLabel) }, visualTransformation = PasswordVisualTransformation(), singleLine = true)
                    OutlinedTextField(repeat, { repeat = it }, label = { Text(repeatLabel) }, visualTransformation = PasswordVisualTransformation(), singleLine = true)
                }
            },
            confirmButton = { TextButton(onClick = { viewModel.changePassword(password, repeat) }, content = S.changePasswordOkText) },
            dismissButton = { TextButton(onClick = { viewModel.showChangePassword(false) }, content = S.platformCancelText) },
        )
    }
}
