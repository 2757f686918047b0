/*
 * Typed access to the app's settings, all kept in one private SharedPreferences file named after
 * the package. Each key is the text of a string resource, looked up on every access. Each setter
 * commits its own edit at once, and writing a null string removes the key, so getters fall back to
 * their defaults. Values SharedPreferences can't hold natively are stored as strings: the optional
 * Booleans of the station filter and the map coordinates.
 */
package de.melneria.deutschlands.bahnhofsfotos.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import de.melneria.deutschlands.bahnhofsfotos.R
import de.melneria.deutschlands.bahnhofsfotos.model.License
import de.melneria.deutschlands.bahnhofsfotos.model.UpdatePolicy
import de.melneria.deutschlands.bahnhofsfotos.rsapi.Profile

/**
 * The app's settings in SharedPreferences, each under the key its R.string names in capitals.
 */
class PreferencesService(private val context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * Keys are resolved on each call, so changing a key resource's text moves that setting to a
     * fresh, empty key.
     */
    private fun key(id: Int) = context.getString(id)

    private fun string(id: Int): String? = preferences.getString(key(id), null)

    /**
     * putString with null removes the key, so the getter returns null or its default.
     */
    private fun put(id: Int, value: String?) = preferences.edit { putString(key(id), value) }

    private fun bool(id: Int, default: Boolean) = preferences.getBoolean(key(id), default)

    private fun put(id: Int, value: Boolean) = preferences.edit { putBoolean(key(id), value) }

    /**
     * Only "true" and "false" parse, case-sensitively; a missing or other value means not set
     * (null).
     */
    private fun optionalBool(id: Int): Boolean? = string(id)?.toBooleanStrictOrNull()

    /**
     * Doubles are stored as strings; a missing or unparsable value gives the default.
     */
    private fun double(id: Int, default: Double): Double =
        string(id)?.toDoubleOrNull() ?: default

    /** Base URL of the station photo API, always ending in a slash. */
    var apiUrl: String
        get() = (string(R.string.API_URL) ?: context.getString(R.string.apiUrl)).let {
            // Adds the missing slash, so "x/api" becomes "x/api/". The setter trims, and a blank
            // value removes the key, restoring the default.
            if (it.endsWith("/")) it else "$it/"
        }
        set(value) = put(R.string.API_URL, value.trim().ifEmpty { null })

    var accessToken: String?
        get() = string(R.string.ACCESS_TOKEN)
        set(value) = put(R.string.ACCESS_TOKEN, value)

    /**
     * Only the presence of a token counts; it isn't checked against the server.
     */
    val isLoggedIn: Boolean
        get() = accessToken != null

    var countryCodes: Set<String>
        get() = preferences.getStringSet(key(R.string.COUNTRIES), null)?.toSet() ?: setOf(DEFAULT_COUNTRY)
        set(value) = preferences.edit { putStringSet(key(R.string.COUNTRIES), value) }

    /** The single country last chosen where only one is asked for, as in the high score. */
    var country: String?
        get() = string(R.string.COUNTRY)
        set(value) = put(R.string.COUNTRY, value)

    var firstAppStart: Boolean
        get() = bool(R.string.FIRSTAPPSTART, true)
        set(value) = put(R.string.FIRSTAPPSTART, value)

    var lastUpdate: Long
        get() = preferences.getLong(key(R.string.LAST_UPDATE), 0L)
        set(value) = preferences.edit { putLong(key(R.string.LAST_UPDATE), value) }

    var updatePolicy: UpdatePolicy
        get() = UpdatePolicy.byName(string(R.string.UPDATE_POLICY))
        set(value) = put(R.string.UPDATE_POLICY, value.name)

    var sortByDistance: Boolean
        get() = bool(R.string.SORT_BY_DISTANCE, false)
        set(value) = put(R.string.SORT_BY_DISTANCE, value)

    var stationFilter: StationFilter
        get() = StationFilter(
            optionalBool(R.string.STATION_FILTER_PHOTO),
            optionalBool(R.string.STATION_FILTER_ACTIVE),
            string(R.string.STATION_FILTER_NICKNAME),
        )
        set(value) {
            put(R.string.STATION_FILTER_PHOTO, value.photo?.toString())
            put(R.string.STATION_FILTER_ACTIVE, value.active?.toString())
            put(R.string.STATION_FILTER_NICKNAME, value.nickname)
        }

    var themeMode: ThemeMode
        get() = ThemeMode.byName(string(R.string.APP_THEME_MODE))
        set(value) = put(R.string.APP_THEME_MODE, value.name)

    /** The own profile as last read from or saved to the API; whether the email is verified is asked anew. */
    var profile: Profile
        get() = Profile(
            nickname = string(R.string.NICKNAME).orEmpty(),
            email = string(R.string.EMAIL).orEmpty(),
            link = string(R.string.LINK_TO_PHOTOGRAPHER).orEmpty(),
            license = License.byName(string(R.string.LICENCE)),
            photoOwner = bool(R.string.PHOTO_OWNER, false),
            anonymous = bool(R.string.ANONYMOUS, false),
        )
        set(value) {
            // Empty strings are stored as removals, and the getter's orEmpty turns them back into
            // "".
            put(R.string.NICKNAME, value.nickname.ifEmpty { null })
            put(R.string.EMAIL, value.email.ifEmpty { null })
            put(R.string.LINK_TO_PHOTOGRAPHER, value.link.ifEmpty { null })
            // The license is stored by its enum name and read back through License.byName.
            put(R.string.LICENCE, value.license.name)
            put(R.string.PHOTO_OWNER, value.photoOwner)
            put(R.string.ANONYMOUS, value.anonymous)
        }

    /**
     * Null when no nickname is stored, including after an empty one was saved.
     */
    val nickname: String?
        get() = string(R.string.NICKNAME)

    var mapDirectory: String?
        get() = string(R.string.MAP_DIRECTORY)
        set(value) = put(R.string.MAP_DIRECTORY, value)

    var mapFile: String?
        get() = string(R.string.MAP_FILE)
        set(value) = put(R.string.MAP_FILE, value)

    var mapThemeDirectory: String?
        get() = string(R.string.MAP_THEME_DIRECTORY)
        set(value) = put(R.string.MAP_THEME_DIRECTORY, value)

    var mapTheme: String?
        get() = string(R.string.MAP_THEME)
        set(value) = put(R.string.MAP_THEME, value)

    var locationUpdates: Boolean
        get() = bool(R.string.LOCATION_UPDATES, true)
        set(value) = put(R.string.LOCATION_UPDATES, value)

    var lastMapPosition: MapPosition
        get() = MapPosition(
            double(R.string.LAST_POSITION_LAT, DEFAULT_LAT),
            double(R.string.LAST_POSITION_LON, DEFAULT_LON),
            preferences.getInt(key(R.string.LAST_POSITION_ZOOM), DEFAULT_ZOOM),
        )
        set(value) = preferences.edit {
            putString(key(R.string.LAST_POSITION_LAT), value.lat.toString())
            putString(key(R.string.LAST_POSITION_LON), value.lon.toString())
            putInt(key(R.string.LAST_POSITION_ZOOM), value.zoom)
        }

    companion object {
        const val DEFAULT_COUNTRY = "de"
        private const val DEFAULT_LAT = 50.0
        private const val DEFAULT_LON = 10.0
        private const val DEFAULT_ZOOM = 6
    }
}

/**
 * A map center in degrees and a zoom level, as stored in lastMapPosition.
 */
data class MapPosition(val lat: Double, val lon: Double, val zoom: Int)
