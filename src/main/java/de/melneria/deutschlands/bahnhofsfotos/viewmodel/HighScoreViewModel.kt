/*
 * Fetches the photographers' ranking for the chosen country from the API and filters it locally by
 * the search text, so typing sends no new request. The chosen country starts from the preferences
 * and is written back on each change. Every change cancels the running request and starts a new
 * one. highScore is null while a request is running, and failed is set when the request throws.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.melneria.deutschlands.bahnhofsfotos.model.Country
import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository
import de.melneria.deutschlands.bahnhofsfotos.rsapi.HighScoreItem
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The photographers' ranking of one country or of all (country null), narrowed by a search text.
 */
@HiltViewModel
class HighScoreViewModel @Inject constructor(
    private val repository: StationRepository,
    private val rsapiClient: RSAPIClient,
    private val preferencesService: PreferencesService,
) : ViewModel() {
    val countries: StateFlow<List<Country>> = repository.countries.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _country = MutableStateFlow(preferencesService.country)
    val country: StateFlow<String?> = _country.asStateFlow()

    /**
     * null means no answer yet; highScore is derived from it and so is null at the same time.
     */
    private val ranking = MutableStateFlow<List<HighScoreItem>?>(null)

    private val _search = MutableStateFlow("")
    val search: StateFlow<String> = _search.asStateFlow()

    /** The ranking with its positions, narrowed to the nicknames containing the search text. */
    val highScore: StateFlow<List<HighScoreItem>?> = combine(ranking, _search) { items, text ->
        items?.filter { it.name.contains(text.trim(), ignoreCase = true) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _failed = MutableStateFlow(false)
    val failed: StateFlow<Boolean> = _failed.asStateFlow()

    private var loading: Job? = null

    init {
        load()
    }

    fun setCountry(code: String?) {
        preferencesService.country = code
        _country.value = code
        load()
    }

    fun setSearch(text: String) {
        _search.value = text
    }

    private fun load() {
        // The previous request is cancelled so its answer does not replace the ranking of the
        // newly chosen country; the ranking is cleared so the old country's list is not shown
        // meanwhile.
        loading?.cancel()
        ranking.value = null
        _failed.value = false
        loading = viewModelScope.launch {
            try {
                // _country is read when the coroutine runs, which is after setCountry has stored
                // the new code.
                ranking.value = rsapiClient.getHighScore(_country.value)
            } catch (e: Exception) {
                _failed.value = true
            }
        }
    }
}
