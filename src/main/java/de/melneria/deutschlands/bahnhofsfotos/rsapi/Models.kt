package de.melneria.deutschlands.bahnhofsfotos.rsapi

import de.melneria.deutschlands.bahnhofsfotos.R
import de.melneria.deutschlands.bahnhofsfotos.model.License
import de.melneria.deutschlands.bahnhofsfotos.model.UploadState

data class Profile(
    val nickname: String = "",
    val email: String = "",
    val link: String = "",
    val license: License = License.UNKNOWN,
    val photoOwner: Boolean = false,
    val anonymous: Boolean = false,
    val emailVerified: Boolean = false,
)

/** One photographer of the high score with the number of their photos. */
data class HighScoreItem(val name: String, val photos: Int, val position: Int)

/** What the API holds for review: a photo for a station, or a missing station at lat/lon. */
data class PublicInbox(
    val title: String,
    val countryCode: String?,
    val stationId: String?,
    val lat: Double,
    val lon: Double,
)

/** The API's current state of one of the own uploads. */
data class InboxStateQuery(
    val id: Long,
    val state: UploadState,
    val rejectedReason: String?,
    val inboxUrl: String?,
    val crc32: Long?,
)

/** The API's answer to an upload or a problem report. */
data class InboxResponse(
    val state: InboxResponseState,
    val message: String? = null,
    val id: Long? = null,
    val inboxUrl: String? = null,
    val crc32: Long? = null,
)

enum class InboxResponseState(val messageId: Int, val uploadState: UploadState) {
    REVIEW(R.string.upload_review, UploadState.REVIEW),
    CONFLICT(R.string.upload_conflict, UploadState.CONFLICT),
    LAT_LON_OUT_OF_RANGE(R.string.upload_lat_lon_out_of_range, UploadState.NOT_YET_SENT),
    NOT_ENOUGH_DATA(R.string.upload_not_enough_data, UploadState.NOT_YET_SENT),
    UNSUPPORTED_CONTENT_TYPE(R.string.upload_unsupported_content_type, UploadState.NOT_YET_SENT),
    PHOTO_TOO_LARGE(R.string.upload_too_big, UploadState.NOT_YET_SENT),
    UNAUTHORIZED(R.string.upload_not_allowed, UploadState.NOT_YET_SENT),
    ERROR(R.string.upload_error, UploadState.NOT_YET_SENT);

    companion object {
        fun byName(name: String?): InboxResponseState = entries.firstOrNull { it.name == name } ?: ERROR
    }
}
