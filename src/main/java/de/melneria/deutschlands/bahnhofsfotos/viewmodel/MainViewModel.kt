/*
 * Builds the station list as one flow chain. Country codes, search text and filter choose a
 * database query, and every result is sorted by name or by distance to the last location given.
 * Filter, countries and sort order start from the preferences; reload takes up the countries and
 * the filter after other screens have changed them. Every API update goes through runUpdate, which
 * sets updating, reports the result as a message and refreshes lastUpdate and databaseEmpty.
 * checkForUpdates acts on the stored update policy.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.melneria.deutschlands.bahnhofsfotos.R
import de.melneria.deutschlands.bahnhofsfotos.model.Station
import de.melneria.deutschlands.bahnhofsfotos.model.UpdatePolicy
import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import de.melneria.deutschlands.bahnhofsfotos.util.StationFilter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Locale
import javax.inject.Inject

/**
 * The station list: the stations of the chosen countries under filter and search, sorted by
 * name or distance, and their update from the API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class MainViewModel @Inject constructor(
    private val repository: StationRepository,
    private val preferencesService: PreferencesService,
) : ViewModel() {
    private val _stationFilter = MutableStateFlow(preferencesService.stationFilter)
    val stationFilter: StateFlow<StationFilter> = _stationFilter.asStateFlow()

    private val _countryCodes = MutableStateFlow(preferencesService.countryCodes)
    val countryCodes: StateFlow<Set<String>> = _countryCodes.asStateFlow()

    private val search = MutableStateFlow<String?>(null)

    private val _sortByDistance = MutableStateFlow(preferencesService.sortByDistance)
    val sortByDistance: StateFlow<Boolean> = _sortByDistance.asStateFlow()

    private val location = MutableStateFlow<Location?>(null)

    /** null until the first query has answered. */
    val stations: StateFlow<List<Station>?> =
        combine(_countryCodes, search, _stationFilter) { codes, text, filter -> Triple(codes, text, filter) }
            .flatMapLatest { (codes, text, filter) -> repository.findStations(codes, text, filter) }
            .combine(combine(_sortByDistance, location) { byDistance, here -> if (byDistance) here else null }) { list, here ->
                sortStations(list, here)
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _nicknames = MutableStateFlow<List<String>>(emptyList())
    val nicknames: StateFlow<List<String>> = _nicknames.asStateFlow()

    private val _updating = MutableStateFlow(false)
    val updating: StateFlow<Boolean> = _updating.asStateFlow()

    private val _databaseEmpty = MutableStateFlow(false)
    val databaseEmpty: StateFlow<Boolean> = _databaseEmpty.asStateFlow()

    private val _lastUpdate = MutableStateFlow(preferencesService.lastUpdate)
    val lastUpdate: StateFlow<Long> = _lastUpdate.asStateFlow()

    /** Asks whether to update, when the policy is to notify. */
    private val _updateAvailable = MutableStateFlow(false)
    val updateAvailable: StateFlow<Boolean> = _updateAvailable.asStateFlow()

    private val _message = MutableStateFlow<TextRef?>(null)
    val message: StateFlow<TextRef?> = _message.asStateFlow()

    val myNickname: String?
        get() = preferencesService.nickname

    fun setStationFilter(filter: StationFilter) {
        preferencesService.stationFilter = filter
        _stationFilter.value = filter
    }

    fun setSearch(text: String?) {
        // Blank text becomes null, so "" and "  " both mean no search; " Köln " becomes "Köln".
        search.value = text?.trim()?.ifEmpty { null }
    }

    fun setSortByDistance(byDistance: Boolean) {
        preferencesService.sortByDistance = byDistance
        _sortByDistance.value = byDistance
    }

    fun setLocation(here: Location?) {
        location.value = here
    }

    suspend fun loadNicknames() {
        _nicknames.value = repository.getPhotographerNicknames()
    }

    fun messageShown() {
        _message.value = null
    }

    /**
     * Takes up what other screens changed (countries, the nickname filter) and fetches the
     * stations of chosen countries that have none yet.
     */
    fun reload() {
        _stationFilter.value = preferencesService.stationFilter
        _countryCodes.value = preferencesService.countryCodes
        viewModelScope.launch {
            // A chosen country counts as missing when it has no stored stations; for example, with
            // {DE, CH} chosen and only DE stations stored, missing is {CH}.
            val missing = _countryCodes.value.filter { repository.countStations(setOf(it)) == 0 }.toSet()
            val countries = repository.getCountries(missing).map { it.code }.toSet()
            // While an update is running, no second one starts, and databaseEmpty is computed from
            // what is stored now.
            if (countries.isNotEmpty() && !_updating.value) {
                runUpdate { repository.updateStations(countries) }
            } else {
                _databaseEmpty.value = repository.countStations(_countryCodes.value) == 0
            }
        }
    }

    /** Countries and the stations of the chosen ones from the API. */
    fun update() {
        _updateAvailable.value = false
        // The prompt is cleared even when an update is already running; in that case no second
        // update starts.
        if (_updating.value) return
        viewModelScope.launch { runUpdate { repository.update() } }
    }

    private suspend fun runUpdate(action: suspend () -> Int) {
        _updating.value = true
        try {
            val count = action()
            // count chooses the plural form and is also the shown number, for example 1 station or
            // 120 stations.
            _message.value = TextRef(R.plurals.stations_loaded, args = listOf(count.toString()))
        } catch (e: RSAPIClient.ApiException) {
            _message.value = TextRef(R.string.station_update_failed, args = listOf(e.message.orEmpty()))
        } catch (e: IOException) {
            _message.value = TextRef(R.string.no_internet_connection)
        } finally {
            // Runs after success and failure alike. lastUpdate is reread from the preferences
            // rather than set here, and databaseEmpty is recomputed for the chosen countries.
            _lastUpdate.value = preferencesService.lastUpdate
            _databaseEmpty.value = repository.countStations(_countryCodes.value) == 0
            _updating.value = false
        }
    }

    /**
     * Asks the API for newer stations and acts by the update policy. Before the first update the
     * empty list offers it instead.
     */
    fun checkForUpdates() {
        val policy = preferencesService.updatePolicy
        // MANUAL never checks. A lastUpdate of 0 means there has been no update yet.
        if (policy == UpdatePolicy.MANUAL || preferencesService.lastUpdate == 0L) return
        viewModelScope.launch {
            // Nothing happens unless at least one check result is UpdateAvailable.
            if (repository.checkForUpdates().none { it is UpdateCheckResult.UpdateAvailable }) return@launch
            // AUTOMATIC updates at once; any other policy that reaches this line only sets
            // updateAvailable, so the screen asks first.
            if (policy == UpdatePolicy.AUTOMATIC) update() else _updateAvailable.value = true
        }
    }

    fun dismissUpdate() {
        _updateAvailable.value = false
    }

    companion object {
        /** By distance from here when given, else by name, ignoring case and accents. */
        fun sortStations(stations: List<Station>, here: Location?): List<Station> =
            if (here == null) {
                // normalizedTitle is used where present and title otherwise; lowercasing with
                // Locale.ROOT gives the same order whatever the device language.
                stations.sortedBy { (it.normalizedTitle ?: it.title).lowercase(Locale.ROOT) }
            } else {
                // The key is the straight-line distance in metres that distanceBetween writes into
                // the first array slot, so the nearest station comes first.
                stations.sortedBy { station ->
                    FloatArray(1).also { Location.distanceBetween(here.latitude, here.longitude, station.lat, station.lon, it) }[0]
                }
            }
    }
}
