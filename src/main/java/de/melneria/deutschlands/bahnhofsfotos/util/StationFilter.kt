package de.melneria.deutschlands.bahnhofsfotos.util

/**
 * The station list's filter: with or without photo, active or inactive, by photographer. A null
 * criterion lets every station through.
 */
data class StationFilter(
    val photo: Boolean?,
    val active: Boolean?,
    val nickname: String?,
) {
    val isNicknameFilterActive: Boolean
        get() = nickname != null
}
