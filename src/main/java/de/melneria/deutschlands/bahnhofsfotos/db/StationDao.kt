/*
 * Declares the Room queries for the stations table: filtered searches for station lists, single
 * lookups, photographer and count statistics, and bulk insert or delete per country. Methods that
 * return Flow emit again whenever stations changes, while suspend methods run once. In the
 * filtered queries, the pattern ":x IS NULL OR ..." turns a null argument into "no filter", so
 * callers pass null to skip a condition.
 */
package de.melneria.deutschlands.bahnhofsfotos.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.melneria.deutschlands.bahnhofsfotos.model.Station
import de.melneria.deutschlands.bahnhofsfotos.model.Statistic

import kotlinx.coroutines.flow.Flow

@Dao
interface StationDao {
    /**
     * hasPhoto true keeps rows with a photoUrl, false keeps rows without one, and null keeps both;
     * Booleans are bound as 1 and 0. search goes to LIKE exactly as passed, so callers must add %
     * wildcards themselves, for example "%berlin%".
     */
    @Query(
        """
        SELECT * FROM stations
        WHERE country IN (:countryCodes)
          AND (:search IS NULL OR title LIKE :search OR ds100 LIKE :search OR id LIKE :search)
          AND (:nickname IS NULL OR photographer = :nickname)
          AND (:hasPhoto IS NULL OR (photoUrl IS NOT NULL AND :hasPhoto = 1) OR (photoUrl IS NULL AND :hasPhoto = 0))
          AND (:active IS NULL OR active = :active)
    """
    )
    fun findFiltered(
        countryCodes: Set<String>,
        search: String?,
        nickname: String?,
        hasPhoto: Boolean?,
        active: Boolean?
    ): Flow<List<Station>>

    /**
     * Same filters as findFiltered, without the text search, returned once as a list.
     */
    @Query(
        """
        SELECT * FROM stations
        WHERE country IN (:countryCodes)
          AND (:nickname IS NULL OR photographer = :nickname)
          AND (:hasPhoto IS NULL OR (photoUrl IS NOT NULL AND :hasPhoto = 1) OR (photoUrl IS NULL AND :hasPhoto = 0))
          AND (:active IS NULL OR active = :active)
    """
    )
    suspend fun getAllFiltered(
        countryCodes: Set<String>,
        nickname: String?,
        hasPhoto: Boolean?,
        active: Boolean?
    ): List<Station>

    @Query(
        """
        SELECT * FROM stations WHERE country = :country AND id = :id LIMIT 1
    """
    )
    /**
     * Both country and id must match; LIMIT 1 keeps at most one row.
     */
    suspend fun getById(country: String, id: String): Station?

    @Query(
        """
        SELECT DISTINCT photographer
        FROM stations
        WHERE photoUrl IS NOT NULL AND photographer IS NOT NULL AND photographer != ''
        ORDER BY photographer COLLATE NOCASE;
    """
    )
    /**
     * Returns each nickname once, only from stations that have a photo, leaving out NULL and empty
     * names, sorted without regard to case.
     */
    suspend fun getPhotographerNicknames(): List<String>

    @Query("SELECT COUNT(*) FROM stations WHERE country IN (:countryCodes)")
    suspend fun count(countryCodes: Set<String>): Int

    /**
     * COUNT(photoUrl) counts only non-NULL photo URLs and COUNT(*) counts all rows, both over the
     * active stations of one country. For example, 10 active stations with 7 photos give
     * photoCount 7 and totalCount 10.
     */
    @Query(
        """SELECT COUNT(photoUrl) AS photoCount,
          COUNT(*) AS totalCount
          FROM stations
          WHERE country = :country
          AND active = 1"""
    )
    suspend fun getStatistic(country: String): Statistic?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(stations: List<Station>)

    @Query("SELECT * FROM stations WHERE country IN (:countryCodes) ORDER BY title ASC")
    fun getByCountry(countryCodes: Set<String>): Flow<List<Station>>

    @Query("DELETE FROM stations WHERE country = :countryCode")
    suspend fun deleteByCountry(countryCode: String)

    @Query("SELECT * FROM stations ORDER BY title ASC")
    fun getAll(): Flow<List<Station>>

    /**
     * Unlike findFiltered, search is required here, and no photographer, photo or active filter
     * applies.
     */
    @Query(
        """
        SELECT * FROM stations WHERE country IN (:countryCodes) AND (title LIKE :search OR ds100 LIKE :search OR id LIKE :search)
    """
    )
    fun findByKeyword(search: String, countryCodes: Set<String>): Flow<List<Station>>
}
