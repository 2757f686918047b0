/*
 * Screen for uploading a photo of a station, built from UploadUiState. Navigation, photo capture
 * and sending go through UploadActions, which the activity implements, while field edits go
 * through separate callbacks. With a known station it shows the station's title; without one it
 * asks for a free title and a country. Sending is two-step: the button calls send(false), and if
 * the state then carries confirmLicense, ConfirmDialog asks the user, and confirming calls
 * send(true). While sending is true a progress dialog covers the screen, and a message in the
 * state is shown in an alert until onMessageDismiss.
 */
package de.melneria.deutschlands.bahnhofsfotos.ui

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.melneria.deutschlands.bahnhofsfotos.R
import de.melneria.deutschlands.bahnhofsfotos.dialogs.ConfirmDialog
import de.melneria.deutschlands.bahnhofsfotos.dialogs.ProgressDialog
import de.melneria.deutschlands.bahnhofsfotos.model.UploadState
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.UploadUiState
import de.melneria.deutschlands.bahnhofsfotos.ui.`ComposableSingletons$UploadScreenKt` as Singletons

/** What the upload screen asks its activity to do. */
interface UploadActions {
    fun back()
    fun sharePhoto()
    fun takePhoto()
    fun selectPhoto()
    /**
     * The flag tells whether the user has already confirmed a special license; the screen passes
     * false first and true only from the license dialog.
     */
    fun send(licenseConfirmed: Boolean)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UploadScreen(
    state: UploadUiState,
    actions: UploadActions,
    onTitleChange: (String) -> Unit,
    onCommentChange: (String) -> Unit,
    onCountryChange: (String) -> Unit,
    onLicenseDismiss: () -> Unit,
    onMessageDismiss: () -> Unit,
) {
    // Shortcut for the upload record, whose fields fill the inputs and status below.
    val upload = state.upload
    val context = LocalContext.current
    Scaffold(topBar = {
        TopAppBar(
            title = Singletons.getTitleText(),
            navigationIcon = { IconButton(onClick = actions::back, content = Singletons.getBackIcon()) },
            actions = {
                if (state.photo != null) IconButton(onClick = actions::sharePhoto, content = Singletons.getSharePhotoIcon())
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.primary, titleContentColor = MaterialTheme.colorScheme.onPrimary),
        )
    }) { padding ->
        Column(
            Modifier.screenContent(padding),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (state.station != null) {
                Text(state.station.title, style = MaterialTheme.typography.titleLarge)
            } else {
                Text(stringResource(R.string.missing_station), style = MaterialTheme.typography.titleLarge)
                // A null title is shown as empty text.
                OutlinedTextField(upload.title.orEmpty(), onTitleChange, Modifier.fillMaxWidth(), label = Singletons.getStationNameLabel(), singleLine = true)
                CountryChooser(state, onCountryChange)
            }
            // Keyed on the file and its lastModified, so a new photo written to the same path is
            // decoded again. decodeFile yields null for a missing or unreadable file, which shows
            // the placeholder.
            val bitmap = remember(state.photo, state.photo?.lastModified()) { state.photo?.let { BitmapFactory.decodeFile(it.path) } }
            if (bitmap != null) {
                Image(bitmap.asImageBitmap(), stringResource(R.string.photo), Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
            } else {
                Image(painterResource(R.drawable.photo_missing), stringResource(R.string.please_take_photo), Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                IconButton(onClick = actions::takePhoto, content = Singletons.getTakePhotoIcon())
                IconButton(onClick = actions::selectPhoto, content = Singletons.getSelectPhotoIcon())
            }
            OutlinedTextField(upload.comment.orEmpty(), onCommentChange, Modifier.fillMaxWidth(), placeholder = Singletons.getCommentHint())
            // Status and checksum appear only once the upload has left NOT_YET_SENT.
            if (upload.uploadState != UploadState.NOT_YET_SENT) {
                Text(stringResource(R.string.upload_state) + ": " + stringResource(upload.uploadState.textId))
                upload.crc32?.let { Text(stringResource(R.string.photo_checksum, it.toString()), style = MaterialTheme.typography.bodySmall) }
            }
            // Disabled while a send runs and once the upload has a remote id, so the same upload
            // can't be sent twice.
            Button(
                onClick = { actions.send(false) },
                Modifier.fillMaxWidth(),
                enabled = !state.sending && upload.remoteId == null,
                content = Singletons.getSendButtonContent(),
            )
        }
    }
    if (state.sending) {
        ProgressDialog(stringResource(R.string.photo_upload))
    }
    // The license name is shown with the confirm question. Confirming calls send(true); dismissing
    // calls onLicenseDismiss.
    state.confirmLicense?.let { license ->
        ConfirmDialog(
            stringResource(R.string.special_license, license) + "\n" + stringResource(R.string.special_license_confirm),
            { actions.send(true) },
            onLicenseDismiss,
        )
    }
    state.message?.let { message ->
        val title = stringResource(R.string.photo_upload)
        AlertDialog(
            onDismissRequest = onMessageDismiss,
            title = { Text(title) },
            text = { Text(context.text(message)) },
            confirmButton = { TextButton(onClick = onMessageDismiss, content = Singletons.getOkButtonText()) },
        )
    }
}

/**
 * Read-only field showing the name of the country whose code matches upload.country, or nothing if
 * none matches. Only the arrow button opens the menu, since typing is ignored. A pick reports the
 * country code, not the name.
 */
@Composable
private fun CountryChooser(state: UploadUiState, onCountryChange: (String) -> Unit) {
    var open by remember { mutableStateOf(false) }
    val arrow = "▾"
    Box {
        OutlinedTextField(
            state.countries.firstOrNull { it.code == state.upload.country }?.name.orEmpty(),
            {},
            Modifier.fillMaxWidth(),
            readOnly = true,
            label = Singletons.getCountryLabel(),
            trailingIcon = { TextButton(onClick = { open = true }) { Text(arrow) } },
        )
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            state.countries.forEach { country ->
                DropdownMenuItem(text = { Text(country.name) }, onClick = { open = false; onCountryChange(country.code) })
            }
        }
    }
}
