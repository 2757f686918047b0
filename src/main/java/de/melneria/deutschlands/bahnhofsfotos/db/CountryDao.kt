/*
 * Room access to the countries table. It offers bulk insert, reads sorted by name, lookups by
 * code, and a full delete. getAll returns a Flow that emits again after the table changes, while
 * getAllList reads once.
 */
package de.melneria.deutschlands.bahnhofsfotos.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.melneria.deutschlands.bahnhofsfotos.model.Country

import kotlinx.coroutines.flow.Flow

@Dao
interface CountryDao {
    /**
     * A country whose code already exists replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(countries: List<Country>)

    @Query("SELECT * FROM countries ORDER BY name ASC")
    fun getAll(): Flow<List<Country>>

    @Query("SELECT * FROM countries ORDER BY name ASC")
    suspend fun getAllList(): List<Country>

    @Query("SELECT * FROM countries WHERE code = :code")
    suspend fun getByCode(code: String): Country?

    @Query("SELECT * FROM countries WHERE code IN (:codes)")
    suspend fun getByCodes(codes: Set<String>): List<Country>

    @Query("DELETE FROM countries")
    suspend fun deleteAll()
}
