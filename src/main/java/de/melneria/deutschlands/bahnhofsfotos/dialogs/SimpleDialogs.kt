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
    AndroidView(
        factory = { ImageView(it).apply { setImageResource(R.mipmap.ic_launcher) } },
        modifier = Modifier.size(48.dp),
    )
}

/** A message with OK. */
@Composable
fun MessageDialog(message: String, onDismiss: () -> Unit, title: String? = null) {
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = `ComposableSingletons$SimpleDialogsKt`.`lambda$832454870`,
        title = title?.let { { Text(it) } },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$SimpleDialogsKt`.`lambda$1460288796`) },
    )
}

/** A question with OK and Cancel. */
@Composable
fun ConfirmDialog(message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = `ComposableSingletons$SimpleDialogsKt`.`lambda$757877488`,
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onConfirm, content = `ComposableSingletons$SimpleDialogsKt`.`lambda$1637022518`) },
        dismissButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$SimpleDialogsKt`.`lambda$_1676989964`) },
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
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = `ComposableSingletons$SimpleDialogsKt`.`lambda$833117085`,
        title = { Text(title) },
        text = content,
        confirmButton = { TextButton(onClick = onConfirm, content = `ComposableSingletons$SimpleDialogsKt`.`lambda$_639854057`) },
        dismissButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$SimpleDialogsKt`.`lambda$1731862809`) },
    )
}

/** Shown while something runs; it has no buttons and cannot be dismissed. */
@Composable
fun ProgressDialog(title: String) {
    AlertDialog(
        onDismissRequest = {},
        icon = `ComposableSingletons$SimpleDialogsKt`.`lambda$_2059021604`,
        title = { Text(title) },
        text = { CircularProgressIndicator(Modifier.semantics { contentDescription = title }) },
        confirmButton = `ComposableSingletons$SimpleDialogsKt`.`lambda$_605555137`,
    )
}
