/*
 * Fetches the public inbox once, when the view model is created; there is no reload. inbox stays
 * null until the answer arrives and also stays null after an exception. In that case failed
 * becomes true, so the screen reads both to tell loading apart from failure.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.melneria.deutschlands.bahnhofsfotos.rsapi.PublicInbox
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The API's public inbox: photos and missing stations waiting for review. null while loading;
 * failed tells that loading failed.
 */
@HiltViewModel
class InboxViewModel @Inject constructor(
    private val rsapiClient: RSAPIClient,
) : ViewModel() {
    private val _inbox = MutableStateFlow<List<PublicInbox>?>(null)
    val inbox: StateFlow<List<PublicInbox>?> = _inbox.asStateFlow()

    private val _failed = MutableStateFlow(false)
    val failed: StateFlow<Boolean> = _failed.asStateFlow()

    init {
        viewModelScope.launch {
            try {
                _inbox.value = rsapiClient.getPublicInbox()
            } catch (e: Exception) {
                _failed.value = true
            }
        }
    }
}
