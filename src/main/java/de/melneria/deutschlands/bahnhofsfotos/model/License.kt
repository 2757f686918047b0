package de.melneria.deutschlands.bahnhofsfotos.model

/**
 * Licence a photographer publishes under, as the profile names it. Uploads need CC0.
 */
enum class License {
    UNKNOWN,
    CC0,
    CC4;

    companion object {
        fun byName(name: String?): License = entries.firstOrNull { it.name == name } ?: UNKNOWN
    }
}
