/*
 * Declares the Room queries for the uploads table: inserting and updating uploads, finding them by
 * station, id, remote id, state or nearby coordinates, and listing all uploads with their station
 * title. State filters take lists of UploadState, so each caller chooses which states count.
 */
package de.melneria.deutschlands.bahnhofsfotos.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import de.melneria.deutschlands.bahnhofsfotos.model.Upload
import de.melneria.deutschlands.bahnhofsfotos.model.UploadState
import de.melneria.deutschlands.bahnhofsfotos.model.UploadWithStationTitle

import kotlinx.coroutines.flow.Flow

@Dao
interface UploadDao {
    /**
     * REPLACE overwrites an existing row with the same key; the returned Long is the row id of the
     * inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(upload: Upload): Long

    @Update
    suspend fun update(upload: Upload)

    @Query("SELECT * FROM uploads WHERE stationCountry = :country AND stationId = :stationId AND state IN (:states)")
    suspend fun getByStation(country: String, stationId: String, states: List<UploadState>): List<Upload>

    @Query("SELECT * FROM uploads WHERE id = :id")
    suspend fun getById(id: Long): Upload?

    @Query(
        """
        SELECT * FROM uploads
        WHERE ((uploadLat - :lat) * (uploadLat - :lat)) + ((uploadLon - :lon) * (uploadLon - :lon)) < 0.0001
          AND state IN (:states)
    """
    )
    /**
     * Matches uploads whose squared latitude and longitude differences add up to less than 0.0001,
     * a plain distance below 0.01 degrees. For example, offsets of 0.006 and 0.006 give 0.000072,
     * which matches.
     */
    suspend fun getByCoordinates(lat: Double, lon: Double, states: List<UploadState>): List<Upload>

    /**
     * Only uploads with pendingRemoteUpload equal to 0. getCompletedWithRemoteId takes the other
     * rows, those with a value above 0.
     */
    @Query("SELECT * FROM uploads WHERE state IN (:states) AND pendingRemoteUpload = 0")
    suspend fun getByStates(states: List<UploadState>): List<Upload>

    @Query("SELECT * FROM uploads WHERE state IN (:pendingStates) AND pendingRemoteUpload > 0")
    suspend fun getCompletedWithRemoteId(pendingStates: List<UploadState>): List<Upload>

    @Query("SELECT * FROM uploads WHERE remoteId = :remoteId")
    suspend fun getByRemoteId(remoteId: Long): Upload?

    @Query("DELETE FROM uploads WHERE id = :id")
    suspend fun delete(id: Long)

    /**
     * The LEFT JOIN keeps uploads whose station is missing from stations, with stationTitle NULL;
     * rows are sorted with the newest uploadDate first.
     */
    @Query(
        """
        SELECT u.*, s.title AS stationTitle
        FROM uploads u
        LEFT JOIN stations s
          ON s.country = u.stationCountry AND s.id = u.stationId
        ORDER BY u.uploadDate DESC
    """
    )
    fun getAllWithStationTitle(): Flow<List<UploadWithStationTitle>>
}
