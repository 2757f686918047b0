/*
 * Runs the problem-report form. load builds one ProblemReportUiState from an optional earlier
 * upload and its station, and the setters edit single fields. submit checks the form, the login
 * and email verification, then shows the confirm dialog. send posts the report and stores accepted
 * ones as an Upload. All state lives in one MutableStateFlow that is replaced by copies. One-shot
 * results such as toasts, navigation and the result dialog are flags in that state, which the
 * screen clears through eventsHandled and resultShown. send does nothing until load has set a
 * station.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.melneria.deutschlands.bahnhofsfotos.R
import de.melneria.deutschlands.bahnhofsfotos.model.ProblemType
import de.melneria.deutschlands.bahnhofsfotos.model.Upload
import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository
import de.melneria.deutschlands.bahnhofsfotos.repository.UploadRepository
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject

private const val TAG = "ProblemReportViewModel"

/**
 * A problem report for a station (and its photo), or an earlier report shown again with its
 * state: the form, its rules, the login and email checks, and sending it to the API.
 */
@HiltViewModel
class ProblemReportViewModel @Inject constructor(
    private val stationRepository: StationRepository,
    private val uploadRepository: UploadRepository,
    private val rsapiClient: RSAPIClient,
    private val preferencesService: PreferencesService,
) : ViewModel() {
    /**
     * Every change goes through update or a full replacement with copy, so collectors always see a
     * complete, consistent snapshot.
     */
    private val _uiState = MutableStateFlow(ProblemReportUiState())
    val uiState: StateFlow<ProblemReportUiState> = _uiState.asStateFlow()

    /** The types offered: "please specify" first, photo problems only when there is a photo. */
    val problemTypes: List<ProblemType>
        get() = problemTypes(_uiState.value.photoId != null)

    fun load(country: String?, stationId: String?, photoId: Long?, uploadId: Long?) {
        viewModelScope.launch {
            // An upload id takes precedence: its country and station id override the passed
            // arguments, so reopening a stored report needs only uploadId.
            val upload = uploadId?.let { uploadRepository.getById(it) }
            val stationCountry = upload?.country ?: country
            val stationKey = upload?.stationId ?: stationId
            val station = if (stationCountry != null && stationKey != null) stationRepository.getStation(stationCountry, stationKey) else null
            // Without both keys, or when the repository has no such station, the screen is asked
            // to toast and finish, and the form keeps its defaults.
            if (station == null) {
                _uiState.update { it.copy(toastMessageResId = R.string.station_or_coords_not_found, finishActivity = true) }
                return@launch
            }
            // An explicit photoId wins; otherwise the station's photo is used only when the
            // earlier report's type needs a photo, so photo-related types stay selectable on
            // reopening.
            val photo = photoId ?: station.photoId.takeIf { upload?.problemType?.needsPhoto == true }
            // Assigned rather than updated, which resets dialogs, events and submitting state left
            // from before.
            _uiState.value = ProblemReportUiState(
                station = station,
                upload = upload,
                photoId = photo,
                stationTitle = station.title,
                selectedProblemTypeIndex = upload?.let { problemTypes(photo != null).indexOf(it.problemType).coerceAtLeast(0) } ?: 0,
                comment = upload?.comment.orEmpty(),
                newTitle = upload?.title.orEmpty(),
                newLatitude = upload?.lat?.toString().orEmpty(),
                newLongitude = upload?.lon?.toString().orEmpty(),
                countryMessage = stationRepository.getCountry(station.country)?.message,
                uploadStatusTextRes = upload?.uploadState?.textId,
                uploadStatusColorRes = upload?.uploadState?.colorId,
            )
        }
    }

    fun selectProblemType(index: Int) = _uiState.update { it.copy(selectedProblemTypeIndex = index) }
    fun setComment(comment: String) = _uiState.update { it.copy(comment = comment) }
    fun setNewTitle(title: String) = _uiState.update { it.copy(newTitle = title) }
    fun setNewLatitude(lat: String) = _uiState.update { it.copy(newLatitude = lat) }
    fun setNewLongitude(lon: String) = _uiState.update { it.copy(newLongitude = lon) }

    /**
     * Checks the form, the login and that the profile's email is verified, then asks to confirm.
     */
    fun submit() {
        val state = _uiState.value
        // Validation uses the same photo-dependent type list that the index refers to; the first
        // failing rule's message becomes a toast and nothing else changes.
        formProblem(state, problemTypes)?.let { problem ->
            _uiState.update { it.copy(toastMessageResId = problem) }
            return
        }
        if (!preferencesService.isLoggedIn) {
            _uiState.update { it.copy(toastMessageResId = R.string.please_login, navigateToMyData = true) }
            return
        }
        // Set before the coroutine starts; both the success branch and the IOException branch
        // below clear it again.
        _uiState.update { it.copy(isSubmitting = true) }
        viewModelScope.launch {
            val verified = try {
                rsapiClient.getProfile().emailVerified
            } catch (e: IOException) {
                Log.w(TAG, "reading the profile failed", e)
                // HTTP 401 from the API means the login is no longer valid, so the user is sent to
                // my data; any other IOException is reported as no connection.
                val loggedOut = (e as? RSAPIClient.ApiException)?.code == HttpURLConnection.HTTP_UNAUTHORIZED
                _uiState.update {
                    it.copy(isSubmitting = false, toastMessageResId = if (loggedOut) R.string.please_login else R.string.no_internet_connection, navigateToMyData = loggedOut)
                }
                return@launch
            }
            // Exactly one of the two dialogs opens: confirm when the email is verified, the
            // unverified-email dialog otherwise.
            _uiState.update { it.copy(isSubmitting = false, showConfirmDialog = verified, showUnverifiedEmailDialog = !verified) }
        }
    }

    /** Sends the confirmed report and keeps it in the outbox with the API's answer. */
    fun send() {
        val state = _uiState.value
        val station = state.station ?: return
        // Resolved against the current type list, the same one submit validated with.
        val type = problemTypes[state.selectedProblemTypeIndex]
        // Only the field matching the chosen type is sent; e.g. for WRONG_NAME, lat and lon are
        // null even if the user typed coordinates.
        val title = state.newTitle.trim().takeIf { type == ProblemType.WRONG_NAME }
        val lat = state.newLatitude.toDoubleOrNull().takeIf { type == ProblemType.WRONG_LOCATION }
        val lon = state.newLongitude.toDoubleOrNull().takeIf { type == ProblemType.WRONG_LOCATION }
        _uiState.update { it.copy(showConfirmDialog = false, isSubmitting = true) }
        viewModelScope.launch {
            try {
                val response = rsapiClient.reportProblem(
                    station.country, station.id, type, state.comment.trim(), state.photoId.takeIf { type.needsPhoto }, title, lat, lon,
                )
                // A response without an id was not accepted, so nothing is stored; its message
                // goes to the result dialog and the screen stays open.
                if (response.id == null) {
                    _uiState.update { it.copy(isSubmitting = false, resultDialogMessage = response.message, toastMessageResId = response.state.messageId) }
                    return@launch
                }
                // The Upload returned by insert, not the one built here, feeds the status fields,
                // so the state reflects what the repository holds.
                val upload = uploadRepository.insert(
                    Upload(
                        country = station.country, stationId = station.id, remoteId = response.id, title = title, lat = lat, lon = lon,
                        comment = state.comment.trim(), problemType = type, uploadState = response.state.uploadState,
                    )
                )
                _uiState.update {
                    it.copy(
                        isSubmitting = false, upload = upload, uploadStatusTextRes = upload.uploadState.textId,
                        uploadStatusColorRes = upload.uploadState.colorId, toastMessageResId = response.state.messageId, finishActivity = true,
                    )
                }
            } catch (e: IOException) {
                // Only IOException is handled here; the report is not stored and the form keeps
                // its contents for another try.
                _uiState.update { it.copy(isSubmitting = false, toastMessageResId = R.string.no_internet_connection) }
            }
        }
    }

    fun dismissConfirm() = _uiState.update { it.copy(showConfirmDialog = false) }

    /** The unverified-email dialog: proceed leads to my data. */
    fun dismissUnverifiedEmail(proceed: Boolean) = _uiState.update { it.copy(showUnverifiedEmailDialog = false, navigateToMyData = proceed) }

    fun resultShown() = _uiState.update { it.copy(resultDialogMessage = null) }

    /**
     * Clears only toast and navigation; finishActivity stays set once raised.
     */
    fun eventsHandled() = _uiState.update { it.copy(toastMessageResId = null, navigateToMyData = false) }

    companion object {
        /**
         * Keeps the declaration order of ProblemType.entries; without a photo, every type with
         * needsPhoto is dropped.
         */
        fun problemTypes(hasPhoto: Boolean): List<ProblemType> = ProblemType.entries.filter { hasPhoto || !it.needsPhoto }

        /** What the form lacks: a type, a comment, the corrected name or valid coordinates; or null. */
        fun formProblem(state: ProblemReportUiState, types: List<ProblemType>): Int? {
            // An out-of-range index counts as NONE, so it fails as "please specify" instead of
            // throwing.
            val type = types.getOrElse(state.selectedProblemTypeIndex) { ProblemType.NONE }
            val lat = state.newLatitude.toDoubleOrNull()
            val lon = state.newLongitude.toDoubleOrNull()
            // The checks run in order and the first match wins, e.g. NONE with an empty comment
            // reports only the missing type.
            return when {
                type == ProblemType.NONE -> R.string.problem_please_specify
                state.comment.isBlank() -> R.string.problem_please_comment
                // The title is trimmed before comparing: " Foo " against station title "Foo" is
                // treated as unchanged.
                type == ProblemType.WRONG_NAME && (state.newTitle.isBlank() || state.newTitle.trim() == state.stationTitle) ->
                    R.string.problem_please_provide_corrected_title
                // Both values must parse and lie within the ranges, inclusive: latitude "91" or
                // longitude "abc" fails, while "90" and "-180" pass.
                type == ProblemType.WRONG_LOCATION && (lat == null || lon == null || lat !in -90.0..90.0 || lon !in -180.0..180.0) ->
                    R.string.problem_wrong_lat_lon
                else -> null
            }
        }
    }
}
