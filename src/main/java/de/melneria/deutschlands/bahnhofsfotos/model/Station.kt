package de.melneria.deutschlands.bahnhofsfotos.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.text.Normalizer
import java.util.Locale

/**
 * A railway station as the API delivers it. The row key is country plus id.
 */
@Entity(tableName = "stations", primaryKeys = ["country", "id"])
data class Station(
    val country: String,
    val id: String,
    val title: String,
    val lat: Double,
    val lon: Double,
    @ColumnInfo(name = "DS100") val ds100: String? = null,
    val photoUrl: String? = null,
    val photographer: String? = null,
    val photographerUrl: String? = null,
    val license: String? = null,
    val licenseUrl: String? = null,
    val active: Boolean = true,
    val outdated: Boolean = false,
    val photoId: Long? = null,
    val normalizedTitle: String? = normalize(title),
) {
    val hasPhoto: Boolean
        get() = photoUrl != null

    companion object {
        private val DIACRITICS = Regex("\\p{Mn}+")

        /**
         * The form titles are searched in: lower case, umlauts spelled out, accents dropped, so
         * "Köln" and "koeln" find the same station.
         */
        fun normalize(text: String): String {
            val spelled = text.lowercase(Locale.ROOT)
                .replace("ä", "ae").replace("ö", "oe").replace("ü", "ue").replace("ß", "ss")
            return DIACRITICS.replace(Normalizer.normalize(spelled, Normalizer.Form.NFD), "")
        }
    }
}
