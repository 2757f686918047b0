/*
 * Shows a form for a problem report, driven by ProblemReportViewModel. onCreate loads it from the
 * extras: either a station with an optional photo, or an earlier upload, in which case the form is
 * read-only. Sending goes through the view model: submit may open a confirmation dialog, and send
 * or a dismissal follows from it. One-shot events such as a toast, opening MyDataActivity or
 * finishing are handled in a LaunchedEffect and then cleared with eventsHandled.
 */
package de.melneria.deutschlands.bahnhofsfotos

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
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
import de.melneria.deutschlands.bahnhofsfotos.dialogs.ContentDialog
import de.melneria.deutschlands.bahnhofsfotos.dialogs.MessageDialog
import de.melneria.deutschlands.bahnhofsfotos.model.ProblemType
import de.melneria.deutschlands.bahnhofsfotos.ui.AppTheme
import de.melneria.deutschlands.bahnhofsfotos.ui.BackButton
import de.melneria.deutschlands.bahnhofsfotos.ui.screenContent
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.ProblemReportUiState
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.ProblemReportViewModel

/**
 * Reports a problem with a station or its photo, or shows an earlier report with its state.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ProblemReportActivity : Hilt_ProblemReportActivity() {
    private val viewModel: ProblemReportViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // load runs in each onCreate. A default of -1 together with takeIf turns an absent id
        // extra into null.
        viewModel.load(
            intent.getStringExtra(EXTRA_COUNTRY),
            intent.getStringExtra(EXTRA_STATION_ID),
            intent.getLongExtra(EXTRA_PHOTO_ID, -1).takeIf { it >= 0 },
            intent.getLongExtra(EXTRA_UPLOAD_ID, -1).takeIf { it >= 0 },
        )
        setContent {
            AppTheme {
                val state by viewModel.uiState.collectAsState()
                // Restarts whenever one of the three event fields changes. The toast and
                // navigation happen before the events are cleared, and finish comes last.
                LaunchedEffect(state.toastMessageResId, state.navigateToMyData, state.finishActivity) {
                    state.toastMessageResId?.let { Toast.makeText(this@ProblemReportActivity, it, Toast.LENGTH_LONG).show() }
                    if (state.navigateToMyData) startActivity(Intent(this@ProblemReportActivity, MyDataActivity::class.java))
                    viewModel.eventsHandled()
                    if (state.finishActivity) finish()
                }
                ProblemReportScreen(state, viewModel.problemTypes)
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ProblemReportScreen(state: ProblemReportUiState, types: List<ProblemType>) {
        // Whether the type dropdown is open; local to the composable.
        var chooser by remember { mutableStateOf(false) }
        // An index outside the list, such as one from before any choice, shows ProblemType.NONE.
        val type = types.getOrElse(state.selectedProblemTypeIndex) { ProblemType.NONE }
        // An existing upload means an earlier report: the type button is disabled, every field is
        // read-only and the send button is hidden.
        val readOnly = state.upload != null
        Scaffold(topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.title_activity_problem_report)) },
                navigationIcon = { BackButton(::finish) },
            )
        }) { padding ->
            Column(
                Modifier.screenContent(padding),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(state.stationTitle, style = MaterialTheme.typography.titleLarge)
                state.countryMessage?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                // The status row appears only when a text is set. It falls back to the gridItem
                // colour when no state colour is set.
                state.uploadStatusTextRes?.let {
                    Text(stringResource(R.string.upload_state) + ": " + stringResource(it),
                        Modifier.background(colorResource(state.uploadStatusColorRes ?: R.color.gridItem)).padding(8.dp), color = Color.Black)
                }
                Box {
                    OutlinedButton(onClick = { chooser = true }, Modifier.fillMaxWidth(), enabled = !readOnly) { Text(stringResource(type.messageId)) }
                    DropdownMenu(expanded = chooser, onDismissRequest = { chooser = false }) {
                        types.forEachIndexed { index, option ->
                            DropdownMenuItem(text = { Text(stringResource(option.messageId)) }, onClick = {
                                chooser = false
                                viewModel.selectProblemType(index)
                            })
                        }
                    }
                }
                // The extra fields depend on the chosen type: a title for a wrong name,
                // coordinates for a wrong location.
                if (type == ProblemType.WRONG_NAME) {
                    Field(state.newTitle, viewModel::setNewTitle, R.string.corrected_station_title, readOnly)
                }
                if (type == ProblemType.WRONG_LOCATION) {
                    Text(stringResource(R.string.corrected_station_coords))
                    Field(state.newLatitude, viewModel::setNewLatitude, R.string.latitude, readOnly)
                    Field(state.newLongitude, viewModel::setNewLongitude, R.string.longitude, readOnly)
                }
                Field(state.comment, viewModel::setComment, R.string.report_problem_comment_hint, readOnly)
                if (!readOnly) {
                    // Disabled while a submission is running, so a second tap can't submit again.
                    Button(onClick = viewModel::submit, Modifier.fillMaxWidth(), enabled = !state.isSubmitting) { Text(stringResource(R.string.send)) }
                }
            }
        }
        if (state.showConfirmDialog) {
            // Confirming calls send and dismissing calls dismissConfirm, so the view model decides
            // what happens next.
            ConfirmDialog(stringResource(R.string.send_problem_report), viewModel::send, viewModel::dismissConfirm)
        }
        if (state.showUnverifiedEmailDialog) {
            // The flag tells the view model whether the user chose to proceed despite the
            // unverified email.
            ContentDialog(stringResource(R.string.emailUnverified), { viewModel.dismissUnverifiedEmail(true) }, { viewModel.dismissUnverifiedEmail(false) }) {
                Text(stringResource(R.string.email_unverified_for_problem_report) + " " + stringResource(R.string.proceed))
            }
        }
        // resultShown clears the message, which closes the dialog.
        state.resultDialogMessage?.let { MessageDialog(it, viewModel::resultShown) }
    }

    @Composable
    private fun Field(value: String, onChange: (String) -> Unit, labelId: Int, readOnly: Boolean) {
        val label = stringResource(labelId)
        OutlinedTextField(value, onChange, Modifier.fillMaxWidth(), readOnly = readOnly, label = { Text(label) })
    }

    companion object {
        const val EXTRA_COUNTRY = "country"
        const val EXTRA_STATION_ID = "stationId"
        const val EXTRA_PHOTO_ID = "photoId"
        const val EXTRA_UPLOAD_ID = "uploadId"

        /**
         * The photo id is optional; when it is absent, load receives null for it.
         */
        fun createIntent(context: Context, country: String, stationId: String, photoId: Long?) =
            Intent(context, ProblemReportActivity::class.java)
                .putExtra(EXTRA_COUNTRY, country)
                .putExtra(EXTRA_STATION_ID, stationId)
                .apply { photoId?.let { putExtra(EXTRA_PHOTO_ID, it) } }

        /** For an earlier report from the outbox. */
        fun createIntent(context: Context, uploadId: Long) =
            Intent(context, ProblemReportActivity::class.java).putExtra(EXTRA_UPLOAD_ID, uploadId)
    }
}
