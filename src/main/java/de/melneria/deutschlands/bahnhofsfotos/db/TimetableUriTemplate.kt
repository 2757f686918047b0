package de.melneria.deutschlands.bahnhofsfotos.db

import android.net.Uri
import de.melneria.deutschlands.bahnhofsfotos.model.Station

/**
 * A country's timetable link with the placeholders {id}, {title} and {DS100}, filled from a
 * station. A template that needs a DS100 gives no link for a station without one.
 */
data class TimetableUriTemplate(val template: String) {
    fun createTimetableUri(station: Station): Uri? {
        if (template.contains(DS100) && station.ds100.isNullOrBlank()) {
            return null
        }
        return Uri.parse(
            template.replace(ID, Uri.encode(station.id))
                .replace(TITLE, Uri.encode(station.title))
                .replace(DS100, Uri.encode(station.ds100.orEmpty()))
        )
    }

    private companion object {
        const val ID = "{id}"
        const val TITLE = "{title}"
        const val DS100 = "{DS100}"
    }
}
