/*
 * Loads one station in two steps. First the station, its country, the newest pending upload and
 * the login flag are published with loading false. Then the photo is added to that state by copy.
 * The photo comes from the API when the station has a photo URL, otherwise from the pending
 * upload's local file if it exists. The downloaded bytes are kept so sharedPhotoUri can write them
 * to the cache. timetableUri, stationLink and sharedPhotoUri read whatever load has published so
 * far, so they return null before it finishes.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.melneria.deutschlands.bahnhofsfotos.model.Country
import de.melneria.deutschlands.bahnhofsfotos.model.Station
import de.melneria.deutschlands.bahnhofsfotos.model.Upload
import de.melneria.deutschlands.bahnhofsfotos.model.UploadState
import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository
import de.melneria.deutschlands.bahnhofsfotos.repository.UploadRepository
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import javax.inject.Inject

/**
 * loading starts true, so the screen can tell "not loaded yet" apart from a loaded state whose
 * station is null.
 */
data class DetailsUiState(
    val loading: Boolean = true,
    val station: Station? = null,
    val country: Country? = null,
    val photo: Bitmap? = null,
    /** The own upload for the station that is not yet decided, the newest first. */
    val pendingUpload: Upload? = null,
    val loggedIn: Boolean = false,
)

/**
 * One station: its data, photo, country (timetable, provider apps) and the own pending upload.
 */
@HiltViewModel
class DetailsViewModel @Inject constructor(
    private val stationRepository: StationRepository,
    private val uploadRepository: UploadRepository,
    private val preferencesService: PreferencesService,
    private val rsapiClient: RSAPIClient,
    private val context: Context,
) : ViewModel() {
    private val _uiState = MutableStateFlow(DetailsUiState())
    val uiState: StateFlow<DetailsUiState> = _uiState.asStateFlow()

    /**
     * Raw bytes of the downloaded photo; a photo read from the local upload file is not stored
     * here, so sharedPhotoUri returns null for it.
     */
    private var photoBytes: ByteArray? = null

    fun load(country: String, stationId: String) {
        viewModelScope.launch {
            val station = stationRepository.getStation(country, stationId)
            // Problem reports are left out; among the uploads in a PENDING state, the one with the
            // largest createdAt is taken, or null when there is none.
            val upload = uploadRepository.getByStation(country, stationId, PENDING).filterNot { it.isProblemReport }.maxByOrNull { it.createdAt }
            _uiState.value = DetailsUiState(
                loading = false,
                station = station,
                country = stationRepository.getCountry(country),
                pendingUpload = upload,
                loggedIn = preferencesService.isLoggedIn,
            )
            // The local fallback also runs when the download fails, because loadPhoto returns null
            // on IOException; the file is decoded on the IO dispatcher.
            val photo = station?.photoUrl?.let { loadPhoto(it) }
                ?: upload?.id?.let { localPhoto(context, it) }?.takeIf { it.exists() }?.let { withContext(Dispatchers.IO) { BitmapFactory.decodeFile(it.path) } }
            _uiState.value = _uiState.value.copy(photo = photo)
        }
    }

    private suspend fun loadPhoto(url: String): Bitmap? = try {
        // The bytes are kept before decoding; decodeByteArray returns null for data it cannot
        // decode, which leaves photo null while the bytes stay shareable.
        rsapiClient.downloadPhoto(url).also { photoBytes = it }.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    } catch (e: IOException) {
        null
    }

    /** The timetable of the station, when its country has a template that fits it. */
    fun timetableUri(): Uri? {
        val state = _uiState.value
        return state.station?.let { state.country?.timetableUrlTemplate?.createTimetableUri(it) }
    }

    fun stationLink(): String? = _uiState.value.station?.let(rsapiClient::stationLink)

    /** The station's photo as a file others can read, to share. */
    fun sharedPhotoUri(): Uri? {
        val station = _uiState.value.station ?: return null
        val bytes = photoBytes ?: return null
        // One file per station under cache/shared, overwritten on each share; for example, country
        // de and id 42 give shared/de-42.jpg.
        val file = File(context.cacheDir, "shared/${station.country}-${station.id}.jpg")
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
        // getUriForFile throws IllegalArgumentException when no FileProvider with this authority
        // covers the file.
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }

    companion object {
        /**
         * The upload states that count as not yet decided; load uses them to find the pending
         * upload.
         */
        val PENDING = listOf(UploadState.NOT_YET_SENT, UploadState.UNKNOWN, UploadState.REVIEW, UploadState.CONFLICT)

        /** Where an upload's photo is kept until it is sent. */
        fun localPhoto(context: Context, uploadId: Long) = File(context.filesDir, "photos/$uploadId.jpg")

        /** A route to the station in a maps app, by car, bike, on foot or by public transport. */
        fun navigationUri(station: Station, travelMode: String): Uri =
            Uri.parse("https://www.google.com/maps/dir/?api=1&destination=${station.lat},${station.lon}&travelmode=$travelMode")
    }
}
