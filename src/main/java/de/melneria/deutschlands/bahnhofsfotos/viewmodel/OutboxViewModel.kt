package de.melneria.deutschlands.bahnhofsfotos.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.melneria.deutschlands.bahnhofsfotos.R
import de.melneria.deutschlands.bahnhofsfotos.model.Upload
import de.melneria.deutschlands.bahnhofsfotos.model.UploadState
import de.melneria.deutschlands.bahnhofsfotos.model.UploadWithStationTitle
import de.melneria.deutschlands.bahnhofsfotos.repository.UploadRepository
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject

/**
 * The outbox: own uploads and problem reports, their states at the API, and deleting them.
 */
@HiltViewModel
class OutboxViewModel @Inject constructor(
    private val uploadRepository: UploadRepository,
    private val rsapiClient: RSAPIClient,
) : ViewModel() {
    val uploads: StateFlow<List<UploadWithStationTitle>> =
        uploadRepository.outbox.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _message = MutableStateFlow<TextRef?>(null)
    val message: StateFlow<TextRef?> = _message.asStateFlow()

    /** Asks the API for the current state of the sent entries and stores it. */
    fun refresh() {
        viewModelScope.launch {
            val sent = uploadRepository.getSent().associateBy { it.remoteId!! }
            if (sent.isEmpty()) return@launch
            try {
                rsapiClient.queryUploadState(sent.keys.toList()).forEach { query ->
                    val upload = sent[query.id] ?: return@forEach
                    uploadRepository.update(
                        upload.copy(
                            uploadState = query.state,
                            rejectReason = query.rejectedReason,
                            crc32 = query.crc32 ?: upload.crc32,
                            inboxUrl = query.inboxUrl ?: upload.inboxUrl,
                        )
                    )
                }
            } catch (e: IOException) {
                _message.value = TextRef(R.string.error_retrieving_upload_state, args = listOf(e.message.orEmpty()))
            }
        }
    }

    /** Deletes the entry, at the API too when it was sent there, and its photo. */
    fun delete(upload: Upload, photoFile: File) {
        viewModelScope.launch {
            try {
                upload.remoteId?.let { rsapiClient.deleteInboxEntry(it) }
            } catch (e: IOException) {
                // not found: the entry is gone at the API already
                if ((e as? RSAPIClient.ApiException)?.code != HttpURLConnection.HTTP_NOT_FOUND) {
                    _message.value = TextRef(R.string.error_deleting_inbox_entry, args = listOf(e.message.orEmpty()))
                    return@launch
                }
            }
            uploadRepository.delete(upload.id!!)
            photoFile.delete()
        }
    }

    /** Deletes the entries the API has decided on, accepted or rejected, here only. */
    fun deleteProcessed(photoFile: (Long) -> File) {
        viewModelScope.launch {
            uploadRepository.getByStates(UploadState.entries.filter { it.isProcessed }).forEach {
                uploadRepository.delete(it.id!!)
                photoFile(it.id).delete()
            }
        }
    }

    fun messageShown() {
        _message.value = null
    }
}
