package de.melneria.deutschlands.bahnhofsfotos.repository

import de.melneria.deutschlands.bahnhofsfotos.db.UploadDao
import de.melneria.deutschlands.bahnhofsfotos.model.Upload
import de.melneria.deutschlands.bahnhofsfotos.model.UploadState
import de.melneria.deutschlands.bahnhofsfotos.model.UploadWithStationTitle
import kotlinx.coroutines.flow.Flow

/**
 * The outbox: own photo uploads and problem reports.
 */
class UploadRepository(private val uploadDao: UploadDao) {
    val outbox: Flow<List<UploadWithStationTitle>>
        get() = uploadDao.getAllWithStationTitle()

    /** Stores a new upload and returns it with its id. */
    suspend fun insert(upload: Upload): Upload = upload.copy(id = uploadDao.insert(upload))

    suspend fun update(upload: Upload) = uploadDao.update(upload)

    suspend fun getById(id: Long): Upload? = uploadDao.getById(id)

    suspend fun getByStation(country: String, stationId: String, states: List<UploadState>): List<Upload> =
        uploadDao.getByStation(country, stationId, states)

    suspend fun getByCoordinates(lat: Double, lon: Double, states: List<UploadState>): List<Upload> =
        uploadDao.getByCoordinates(lat, lon, states)

    suspend fun getByStates(states: List<UploadState>): List<Upload> = uploadDao.getByStates(states)

    /** The uploads that were sent, i.e. have a remote id and are no longer waiting to be sent. */
    suspend fun getSent(): List<Upload> = uploadDao.getCompletedWithRemoteId(listOf(UploadState.NOT_YET_SENT))

    suspend fun delete(id: Long) = uploadDao.delete(id)
}
