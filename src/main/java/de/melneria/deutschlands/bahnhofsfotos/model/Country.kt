package de.melneria.deutschlands.bahnhofsfotos.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import de.melneria.deutschlands.bahnhofsfotos.db.TimetableUriTemplate

@Entity(tableName = "countries")
data class Country(
    @PrimaryKey val code: String,
    val name: String,
    val email: String? = null,
    val timetableUrlTemplate: TimetableUriTemplate? = null,
    val overrideLicense: String? = null,
    val allowPhotoUploads: Boolean = false,
    val message: String? = null,
    val providerApps: List<ProviderApp> = emptyList(),
)

/**
 * An app of the country's railway, for "android" a store link with the package as its id
 * parameter, for "web" a page.
 */
data class ProviderApp(
    val type: String,
    val name: String,
    val url: String,
) {
    val isAndroid: Boolean
        get() = type == "android"

    val packageName: String?
        get() = if (isAndroid) android.net.Uri.parse(url).getQueryParameter("id") else null
}
