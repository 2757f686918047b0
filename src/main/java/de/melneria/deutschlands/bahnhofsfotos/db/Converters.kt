/*
 * Room type converters. Timetable templates are stored as their raw string and provider app lists
 * as JSON array text. Problem types and upload states are stored by name, and unknown names read
 * back as NONE or UNKNOWN.
 */
package de.melneria.deutschlands.bahnhofsfotos.db

import androidx.room.TypeConverter
import de.melneria.deutschlands.bahnhofsfotos.model.ProblemType
import de.melneria.deutschlands.bahnhofsfotos.model.ProviderApp
import de.melneria.deutschlands.bahnhofsfotos.model.UploadState
import org.json.JSONArray
import org.json.JSONObject

class Converters {
    @TypeConverter
    fun fromTimetableUriTemplate(template: TimetableUriTemplate?): String? = template?.template

    @TypeConverter
    fun toTimetableUriTemplate(value: String?): TimetableUriTemplate? = value?.let(::TimetableUriTemplate)

    /**
     * Each app becomes an object with the keys type, name and url, the same keys toProviderAppList
     * reads.
     */
    @TypeConverter
    fun fromProviderAppList(apps: List<ProviderApp>): String? =
        JSONArray(apps.map {
            JSONObject().put("type", it.type).put("name", it.name).put("url", it.url)
        }).toString()

    @TypeConverter
    fun toProviderAppList(value: String?): List<ProviderApp> {
        // A null column gives an empty list. An element missing one of the three keys makes
        // getString throw a JSONException.
        val array = JSONArray(value ?: return emptyList())
        return (0 until array.length()).map { i ->
            val app = array.getJSONObject(i)
            ProviderApp(app.getString("type"), app.getString("name"), app.getString("url"))
        }
    }

    /**
     * NONE is stored as null, and toProblemType reads null back as NONE, so the round trip holds.
     */
    @TypeConverter
    fun fromProblemType(type: ProblemType): String? = if (type == ProblemType.NONE) null else type.name

    @TypeConverter
    fun toProblemType(value: String?): ProblemType =
        ProblemType.entries.firstOrNull { it.name == value } ?: ProblemType.NONE

    @TypeConverter
    fun fromUploadState(state: UploadState): String = state.name

    /**
     * A stored name that matches no current enum entry gives UNKNOWN instead of throwing.
     */
    @TypeConverter
    fun toUploadState(value: String): UploadState =
        UploadState.entries.firstOrNull { it.name == value } ?: UploadState.UNKNOWN
}
