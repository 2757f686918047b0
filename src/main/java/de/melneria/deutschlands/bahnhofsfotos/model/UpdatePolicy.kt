package de.melneria.deutschlands.bahnhofsfotos.model

import de.melneria.deutschlands.bahnhofsfotos.R

/**
 * What the station list does when the API has newer stations: nothing, ask, or update.
 */
enum class UpdatePolicy(val textId: Int) {
    MANUAL(R.string.update_manual),
    NOTIFY(R.string.update_notify),
    AUTOMATIC(R.string.update_automatic);

    companion object {
        fun byName(name: String?): UpdatePolicy = entries.firstOrNull { it.name == name } ?: NOTIFY
    }
}
