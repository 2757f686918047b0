/*
 * Keeps the API's country list, the chosen country codes and the update policy as state flows for
 * the screen. The choice and the policy start from the preferences and are written back on every
 * change, so the flows and the stored values stay equal. On creation, countries are fetched only
 * when the database has none. refresh shows its progress through loading and a failure through
 * error, which stays set until errorShown clears it.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.melneria.deutschlands.bahnhofsfotos.R
import de.melneria.deutschlands.bahnhofsfotos.model.Country
import de.melneria.deutschlands.bahnhofsfotos.model.UpdatePolicy
import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The countries the API offers, which of them are chosen, and the update policy. The choice is
 * stored at once; the station list fetches the stations of newly chosen countries.
 */
@HiltViewModel
class CountryViewModel @Inject constructor(
    private val repository: StationRepository,
    private val preferencesService: PreferencesService,
) : ViewModel() {
    /**
     * Starts collecting at once and shows an empty list until the database answers.
     */
    val countries: StateFlow<List<Country>> = repository.countries.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _selected = MutableStateFlow(preferencesService.countryCodes)
    val selected: StateFlow<Set<String>> = _selected.asStateFlow()

    private val _updatePolicy = MutableStateFlow(preferencesService.updatePolicy)
    val updatePolicy: StateFlow<UpdatePolicy> = _updatePolicy.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _error = MutableStateFlow<TextRef?>(null)
    val error: StateFlow<TextRef?> = _error.asStateFlow()

    init {
        viewModelScope.launch {
            // Only an empty database triggers a fetch, so opening the screen again does not query
            // the API each time.
            if (repository.getCountries().isEmpty()) refresh()
        }
    }

    /** Loads the countries from the API into the database. */
    fun refresh() {
        viewModelScope.launch {
            _loading.value = true
            try {
                repository.refreshCountries()
            } catch (e: Exception) {
                // Any exception becomes the same fixed message; the exception itself is not kept.
                _error.value = TextRef(R.string.error_updating_countries)
            } finally {
                _loading.value = false
            }
        }
    }

    /** Chooses or unchooses a country; the last chosen one stays. */
    fun toggle(code: String) {
        val selected = _selected.value
        val changed = if (code in selected) selected - code else selected + code
        // Unchoosing the only chosen country would leave an empty set, so the call is ignored:
        // with {DE} chosen, toggle("DE") changes nothing, while toggle("AT") gives {DE, AT}.
        if (changed.isEmpty()) return
        _selected.value = changed
        preferencesService.countryCodes = changed
    }

    fun setUpdatePolicy(policy: UpdatePolicy) {
        preferencesService.updatePolicy = policy
        _updatePolicy.value = policy
    }

    fun errorShown() {
        _error.value = null
    }
}
