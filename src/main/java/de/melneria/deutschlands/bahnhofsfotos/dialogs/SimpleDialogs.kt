/*
 * Small Compose dialog building blocks. Each dialog is a Material3 AlertDialog that stays on
 * screen as long as the caller keeps composing it. Every callback must therefore change the
 * caller's state to hide it. The callbacks here only report which button or outside tap occurred.
 */
package de.melneria.deutschlands.bahnhofsfotos.dialogs

import android.widget.ImageView
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import de.melneria.deutschlands.bahnhofsfotos.R

/** The launcher icon, as the dialogs show it. */
@Composable
fun AppLauncherIcon() {
    // An ImageView inside AndroidView loads the mipmap through the platform's drawables. The
    // factory runs once when the view is created, so the image is set only then, and the modifier
    // fixes the view at 48dp.
    AndroidView(
        factory = { ImageView(it).apply { setImageResource(R.mipmap.ic_launcher) } },
        modifier = Modifier.size(48.dp),
    )
}

/** A message with OK. */
@Composable
fun MessageDialog(message: String, onDismiss: () -> Unit, title: String? = null) {
    // Back, an outside tap and OK all call onDismiss, so the caller sees one outcome. A null title
    // gives a null slot, so no empty title row is drawn.
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = `ComposableSingletons$SimpleDialogsKt`.messageDialogIcon,
        title = title?.let { { Text(it) } },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$SimpleDialogsKt`.messageDialogOkText) },
    )
}

/** A question with OK and Cancel. */
@Composable
fun ConfirmDialog(message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Back and outside taps count as Cancel; only the OK button calls onConfirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = `ComposableSingletons$SimpleDialogsKt`.confirmDialogIcon,
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onConfirm, content = `ComposableSingletons$SimpleDialogsKt`.confirmDialogOkText) },
        dismissButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$SimpleDialogsKt`.confirmDialogCancelText) },
    )
}

/** A dialog around other content, such as a form, with the platform's OK and Cancel. */
@Composable
fun ContentDialog(
    title: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The caller's content fills the text slot under the title. Dismissing by back or an outside
    // tap reports the same as Cancel.
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = `ComposableSingletons$SimpleDialogsKt`.contentDialogIcon,
        title = { Text(title) },
        text = content,
        confirmButton = { TextButton(onClick = onConfirm, content = `ComposableSingletons$SimpleDialogsKt`.contentDialogOkText) },
        dismissButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$SimpleDialogsKt`.contentDialogCancelText) },
    )
}

/** Shown while something runs; it has no buttons and cannot be dismissed. */
@Composable
fun ProgressDialog(title: String) {
    // The empty onDismissRequest ignores back and outside taps. confirmButton, which AlertDialog
    // requires, gets empty content. The title doubles as the indicator's content description for
    // screen readers.
    AlertDialog(
        onDismissRequest = {},
        icon = `ComposableSingletons$SimpleDialogsKt`.progressDialogIcon,
        title = { Text(title) },
        text = { CircularProgressIndicator(Modifier.semantics { contentDescription = title }) },
        confirmButton = `ComposableSingletons$SimpleDialogsKt`.emptyContent,
    )
}
