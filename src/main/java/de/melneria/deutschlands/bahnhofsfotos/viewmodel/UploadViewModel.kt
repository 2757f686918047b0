package de.melneria.deutschlands.bahnhofsfotos.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.melneria.deutschlands.bahnhofsfotos.R
import de.melneria.deutschlands.bahnhofsfotos.model.Country
import de.melneria.deutschlands.bahnhofsfotos.model.Station
import de.melneria.deutschlands.bahnhofsfotos.model.Upload
import de.melneria.deutschlands.bahnhofsfotos.model.UploadState
import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository
import de.melneria.deutschlands.bahnhofsfotos.repository.UploadRepository
import de.melneria.deutschlands.bahnhofsfotos.rsapi.InboxResponseState
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import javax.inject.Inject

data class UploadUiState(
    val station: Station? = null,
    val countries: List<Country> = emptyList(),
    /** The outbox entry; its id is null until the photo or text is kept. */
    val upload: Upload = Upload(),
    val photo: File? = null,
    val sending: Boolean = false,
    /** The country's licence other than CC0, to confirm before sending. */
    val confirmLicense: String? = null,
    val message: TextRef? = null,
)

/**
 * A photo upload for a station or for a missing station at coordinates: kept as an outbox entry
 * until it is sent, then with the API's answer.
 */
@HiltViewModel
class UploadViewModel @Inject constructor(
    private val stationRepository: StationRepository,
    private val uploadRepository: UploadRepository,
    private val rsapiClient: RSAPIClient,
) : ViewModel() {
    private val _uiState = MutableStateFlow(UploadUiState())
    val uiState: StateFlow<UploadUiState> = _uiState.asStateFlow()

    /**
     * Opens the upload given by id, else the last photo upload for the station or the coordinates, else
     * a new one. photoFile tells where an entry's photo is kept.
     */
    fun load(uploadId: Long?, country: String?, stationId: String?, lat: Double?, lon: Double?, photoFile: (Long) -> File) {
        viewModelScope.launch {
            val known = uploadId?.let { uploadRepository.getById(it) }
            val stationCountry = known?.country ?: country
            val stationKey = known?.stationId ?: stationId
            val station = if (stationCountry != null && stationKey != null) stationRepository.getStation(stationCountry, stationKey) else null
            val upload = known
                ?: station?.let { uploadRepository.getByStation(it.country, it.id, UploadState.entries).filterNot(Upload::isProblemReport).maxByOrNull(Upload::createdAt) }
                ?: if (stationKey == null && lat != null && lon != null) {
                    uploadRepository.getByCoordinates(lat, lon, UploadState.entries).filter { it.stationId == null }.maxByOrNull(Upload::createdAt)
                } else null
            val fresh = upload ?: Upload(country = station?.country ?: country, stationId = station?.id, lat = lat ?: station?.lat, lon = lon ?: station?.lon)
            _uiState.value = UploadUiState(
                station = station,
                countries = stationRepository.getCountries(),
                upload = fresh,
                photo = fresh.id?.let(photoFile)?.takeIf(File::exists),
            )
        }
    }

    fun setTitle(title: String) = _uiState.update { it.copy(upload = it.upload.copy(title = title)) }

    fun setComment(comment: String) = _uiState.update { it.copy(upload = it.upload.copy(comment = comment)) }

    fun setCountry(code: String) = _uiState.update { it.copy(upload = it.upload.copy(country = code)) }

    /** Keeps the entry in the outbox and returns the file its photo goes to. */
    suspend fun keep(): Upload {
        val upload = _uiState.value.upload
        val kept = if (upload.id == null) uploadRepository.insert(upload) else upload.also { uploadRepository.update(it) }
        _uiState.update { it.copy(upload = kept) }
        return kept
    }

    /** The photo was written to the entry's file. */
    fun photoTaken(file: File) {
        viewModelScope.launch {
            keep()
            _uiState.update { it.copy(photo = file) }
        }
    }

    fun showMessage(message: TextRef?) = _uiState.update { it.copy(message = message) }

    /**
     * Checks what the upload needs, asks to confirm a licence other than CC0, then sends. Returns
     * without sending when something is missing, with the reason as the message.
     */
    fun send(loggedIn: Boolean, licenseConfirmed: Boolean = false) {
        val state = _uiState.value
        val upload = state.upload
        val country = state.countries.firstOrNull { it.code == upload.country }
        val problem = when {
            !loggedIn -> R.string.please_login
            state.photo == null -> R.string.please_take_photo
            upload.stationId == null && upload.title.isNullOrBlank() -> R.string.station_title_needed
            upload.stationId == null && country == null -> R.string.chooseCountry
            country != null && !country.allowPhotoUploads -> R.string.no_photo_upload_allowed
            else -> null
        }
        if (problem != null) {
            showMessage(TextRef(problem))
            return
        }
        if (country?.overrideLicense != null && !licenseConfirmed) {
            _uiState.update { it.copy(confirmLicense = country.overrideLicense) }
            return
        }
        _uiState.update { it.copy(confirmLicense = null, sending = true) }
        viewModelScope.launch {
            val kept = keep()
            val message = try {
                val response = rsapiClient.uploadPhoto(
                    state.photo!!, kept.country, kept.stationId, kept.title?.trim(),
                    if (kept.stationId == null) kept.lat else null, if (kept.stationId == null) kept.lon else null,
                    kept.comment?.trim()?.ifEmpty { null }, if (kept.stationId == null) true else null,
                )
                if (response.id != null) {
                    val sent = kept.copy(
                        remoteId = response.id,
                        uploadState = response.state.uploadState,
                        crc32 = response.crc32,
                        inboxUrl = response.inboxUrl,
                    )
                    uploadRepository.update(sent)
                    _uiState.update { it.copy(upload = sent) }
                }
                if (response.state == InboxResponseState.ERROR && response.message != null) {
                    TextRef(text = response.message)
                } else {
                    TextRef(response.state.messageId)
                }
            } catch (e: IOException) {
                TextRef(R.string.no_internet_connection)
            }
            _uiState.update { it.copy(sending = false, message = message) }
        }
    }

    fun cancelLicense() = _uiState.update { it.copy(confirmLicense = null) }
}
