package de.melneria.deutschlands.bahnhofsfotos.repository

import de.melneria.deutschlands.bahnhofsfotos.db.CountryDao
import de.melneria.deutschlands.bahnhofsfotos.db.StationDao
import de.melneria.deutschlands.bahnhofsfotos.model.Country
import de.melneria.deutschlands.bahnhofsfotos.model.Station
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import de.melneria.deutschlands.bahnhofsfotos.util.StationFilter
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.UpdateCheckResult
import kotlinx.coroutines.flow.Flow

/**
 * Stations and countries: read from the database, refreshed from the API.
 */
class StationRepository(
    private val stationDao: StationDao,
    private val countryDao: CountryDao,
    private val rsapiClient: RSAPIClient,
    private val preferencesService: PreferencesService,
) {
    val countries: Flow<List<Country>>
        get() = countryDao.getAll()

    suspend fun getCountries(): List<Country> = countryDao.getAllList()

    suspend fun getCountry(code: String): Country? = countryDao.getByCode(code)

    suspend fun getCountries(codes: Set<String>): List<Country> = countryDao.getByCodes(codes)

    /** Replaces the stored countries with the API's. */
    suspend fun refreshCountries(): List<Country> {
        val countries = rsapiClient.getCountries()
        countryDao.deleteAll()
        countryDao.insertAll(countries)
        return countries
    }

    /** Replaces the stored stations of the given countries with the API's and notes the time. */
    suspend fun updateStations(countryCodes: Set<String>): Int {
        var count = 0
        for (code in countryCodes) {
            val stations = rsapiClient.getStations(code)
            stationDao.deleteByCountry(code)
            stationDao.insertAll(stations)
            count += stations.size
        }
        preferencesService.lastUpdate = System.currentTimeMillis()
        return count
    }

    /** Countries and then the stations of the chosen ones. */
    suspend fun update(): Int {
        refreshCountries()
        return updateStations(preferencesService.countryCodes)
    }

    /**
     * Asks the API, per chosen country, whether its stations changed since the last update. A
     * country never loaded counts as changed.
     */
    suspend fun checkForUpdates(): List<UpdateCheckResult> {
        val lastUpdate = preferencesService.lastUpdate
        return preferencesService.countryCodes.map { code ->
            try {
                if (lastUpdate == 0L || stationDao.count(setOf(code)) == 0 || rsapiClient.hasStationUpdates(code, lastUpdate)) {
                    UpdateCheckResult.UpdateAvailable(code)
                } else {
                    UpdateCheckResult.UpToDate(code)
                }
            } catch (e: Exception) {
                UpdateCheckResult.Error(code, e)
            }
        }
    }

    /** Stations of the countries under the filter; search is matched against the normalized title or the id. */
    fun findStations(countryCodes: Set<String>, search: String?, filter: StationFilter): Flow<List<Station>> =
        stationDao.findFiltered(
            countryCodes,
            search?.let { Station.normalize(it) },
            filter.nickname,
            filter.photo,
            filter.active,
        )

    suspend fun getStationsForMap(countryCodes: Set<String>, filter: StationFilter): List<Station> =
        stationDao.getAllFiltered(countryCodes, filter.nickname, filter.photo, filter.active)

    suspend fun getStation(country: String, id: String): Station? = stationDao.getById(country, id)

    suspend fun getPhotographerNicknames(): List<String> = stationDao.getPhotographerNicknames()

    suspend fun countStations(countryCodes: Set<String>): Int = stationDao.count(countryCodes)
}
