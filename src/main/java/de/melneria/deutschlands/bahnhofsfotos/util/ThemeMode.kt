/*
 * Maps each theme choice to an AppCompat night mode that apply sets as the app-wide default;
 * byName returns SYSTEM for a null or unknown name.
 */
package de.melneria.deutschlands.bahnhofsfotos.util

import androidx.appcompat.app.AppCompatDelegate

enum class ThemeMode(val nightMode: Int) {
    SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO),
    DARK(AppCompatDelegate.MODE_NIGHT_YES);

    fun apply() = AppCompatDelegate.setDefaultNightMode(nightMode)

    companion object {
        fun byName(name: String?): ThemeMode = entries.firstOrNull { it.name == name } ?: SYSTEM
    }
}
