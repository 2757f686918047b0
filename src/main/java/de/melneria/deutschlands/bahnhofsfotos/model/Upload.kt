package de.melneria.deutschlands.bahnhofsfotos.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import de.melneria.deutschlands.bahnhofsfotos.R

/**
 * One entry of the outbox: a photo upload (problemType NONE) or a problem report. A photo for a
 * station carries its country and stationId, one for a missing station its title and
 * coordinates instead.
 */
@Entity(tableName = "uploads")
data class Upload(
    @PrimaryKey(autoGenerate = true) val id: Long? = null,
    val country: String? = null,
    val stationId: String? = null,
    val remoteId: Long? = null,
    val title: String? = null,
    val lat: Double? = null,
    val lon: Double? = null,
    val comment: String? = null,
    val inboxUrl: String? = null,
    val problemType: ProblemType = ProblemType.NONE,
    @ColumnInfo(name = "rejectedReason") val rejectReason: String? = null,
    val uploadState: UploadState = UploadState.NOT_YET_SENT,
    val createdAt: Long = System.currentTimeMillis(),
    val active: Boolean? = null,
    val crc32: Long? = null,
) {
    val isProblemReport: Boolean
        get() = problemType != ProblemType.NONE
}

data class UploadWithStationTitle(
    @Embedded val upload: Upload,
    val stationTitle: String?,
)

/**
 * State of an outbox entry; all but NOT_YET_SENT are what the API reports for a sent one.
 */
enum class UploadState(val textId: Int, val colorId: Int) {
    NOT_YET_SENT(R.string.upload_not_yet_sent, R.color.gridItem),
    UNKNOWN(R.string.upload_state_unknown, R.color.gridItem),
    REVIEW(R.string.upload_state_in_review, R.color.gridItemReview),
    CONFLICT(R.string.upload_state_conflict, R.color.gridItemError),
    ACCEPTED(R.string.upload_state_accepted, R.color.gridItemGood),
    REJECTED(R.string.upload_state_rejected, R.color.gridItemError);

    val isProcessed: Boolean
        get() = this == ACCEPTED || this == REJECTED
}

/**
 * Kinds of problem reports. NONE marks a photo upload and is the "please specify" choice of the
 * report screen. needsPhoto types concern the station's photo.
 */
enum class ProblemType(val messageId: Int, val needsPhoto: Boolean = false) {
    NONE(R.string.problem_please_specify),
    STATION_NONEXISTENT(R.string.problem_station_nonexistent),
    STATION_ACTIVE(R.string.problem_station_active),
    STATION_INACTIVE(R.string.problem_station_inactive),
    WRONG_LOCATION(R.string.problem_wrong_location),
    WRONG_NAME(R.string.problem_wrong_name),
    DUPLICATE(R.string.problem_duplicate),
    WRONG_PHOTO(R.string.problem_wrong_photo, true),
    PHOTO_OUTDATED(R.string.problem_photo_outdated, true),
    OTHER(R.string.problem_other),
}
