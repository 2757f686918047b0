/*
 * Lists the own uploads from OutboxViewModel and refreshes them on each resume while the user is
 * logged in. A message from the view model is shown as a toast and then acknowledged. A tap opens
 * the screen that fits the entry. A long press, or the top bar action, opens a confirmation dialog
 * before the view model deletes the upload, given the local photo file.
 */
package de.melneria.deutschlands.bahnhofsfotos

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dagger.hilt.android.AndroidEntryPoint
import de.melneria.deutschlands.bahnhofsfotos.dialogs.ConfirmDialog
import de.melneria.deutschlands.bahnhofsfotos.model.Upload
import de.melneria.deutschlands.bahnhofsfotos.model.UploadState
import de.melneria.deutschlands.bahnhofsfotos.model.UploadWithStationTitle
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import de.melneria.deutschlands.bahnhofsfotos.ui.AppTheme
import de.melneria.deutschlands.bahnhofsfotos.ui.BackButton
import de.melneria.deutschlands.bahnhofsfotos.ui.text
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.DetailsViewModel
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.OutboxViewModel
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject

/**
 * The own uploads and problem reports with their states; a tap opens the station or the entry,
 * a long press deletes it.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class OutboxActivity : Hilt_OutboxActivity() {
    /**
     * Used here only to check whether the user is logged in.
     */
    @Inject
    lateinit var rsapiClient: RSAPIClient

    private val viewModel: OutboxViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                OutboxScreen()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged out, the list keeps whatever the view model already holds.
        if (rsapiClient.isLoggedIn) viewModel.refresh()
    }

    private fun open(entry: UploadWithStationTitle) {
        val upload = entry.upload
        startActivity(
            when {
                // Problem reports are checked first. Unsent uploads and uploads without a station
                // open the upload screen, and the rest open the station's details.
                upload.isProblemReport -> ProblemReportActivity.createIntent(this, upload.id!!)
                upload.uploadState == UploadState.NOT_YET_SENT || upload.stationId == null -> UploadActivity.createIntent(this, upload.id!!)
                else -> DetailsActivity.createIntent(this, upload.country.orEmpty(), upload.stationId)
            }
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun OutboxScreen() {
        val uploads by viewModel.uploads.collectAsState()
        val message by viewModel.message.collectAsState()
        // The upload waiting for confirmation; null means no dialog. remember keeps it across
        // recompositions only.
        var deleting by remember { mutableStateOf<Upload?>(null) }
        var deletingProcessed by remember { mutableStateOf(false) }
        // Runs each time the message changes. messageShown clears it so the same toast isn't shown
        // again.
        LaunchedEffect(message) {
            message?.let {
                Toast.makeText(this@OutboxActivity, text(it), Toast.LENGTH_LONG).show()
                viewModel.messageShown()
            }
        }
        Scaffold(topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.title_activity_outbox)) },
                navigationIcon = { BackButton(::finish) },
                actions = { TextButton(onClick = { deletingProcessed = true }) { Text(stringResource(R.string.nav_delete_processed_uploads)) } },
            )
        }) { padding ->
            LazyColumn(Modifier.padding(padding)) {
                // Keys by database id, so every listed upload must already have an id.
                items(uploads, key = { it.upload.id!! }) { entry ->
                    OutboxItem(entry, { open(entry) }, { deleting = entry.upload })
                    HorizontalDivider()
                }
            }
        }
        deleting?.let { upload ->
            ConfirmDialog(
                stringResource(if (upload.remoteId != null) R.string.delete_outbox_entry_remote else R.string.delete_outbox_entry_local),
                {
                    deleting = null
                    // The dialog closes before deleting. The upload's local photo file is handed
                    // over so it can be removed along with the entry.
                    viewModel.delete(upload, DetailsViewModel.localPhoto(this, upload.id!!))
                },
                { deleting = null },
            )
        }
        if (deletingProcessed) {
            ConfirmDialog(
                stringResource(R.string.confirm_delete_processed_uploads),
                {
                    deletingProcessed = false
                    // The lambda maps each processed upload's id to its local photo file.
                    viewModel.deleteProcessed { DetailsViewModel.localPhoto(this, it) }
                },
                { deletingProcessed = false },
            )
        }
    }
}

@Composable
private fun OutboxItem(entry: UploadWithStationTitle, onClick: () -> Unit, onLongClick: () -> Unit) {
    val upload = entry.upload
    Column(
        Modifier
            .fillMaxWidth()
            .background(colorResource(upload.uploadState.colorId))
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
            .padding(16.dp)
    ) {
        // Falls back from the station's title to the upload's own title, and then to a fixed text
        // for a missing station.
        Text(entry.stationTitle ?: upload.title ?: stringResource(R.string.missing_station), style = MaterialTheme.typography.titleMedium, color = Color.Black)
        Text(
            listOf(
                stringResource(if (upload.isProblemReport) upload.problemType.messageId else R.string.photo),
                DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(upload.createdAt)),
                stringResource(upload.uploadState.textId),
            ).joinToString(" · "),
            color = Color.DarkGray,
        )
        upload.comment?.let { Text(it, color = Color.DarkGray) }
        // A reject reason, when present, is shown in the danger colour below the comment.
        upload.rejectReason?.let { Text(it, color = colorResource(R.color.colorDanger)) }
    }
}
