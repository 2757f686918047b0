/*
 * Application entry point that applies the stored theme mode at startup. super.onCreate() has to
 * come first, because Hilt injects preferencesService there and reading it earlier would throw.
 */
package de.melneria.deutschlands.bahnhofsfotos

import dagger.hilt.android.HiltAndroidApp
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import javax.inject.Inject

@HiltAndroidApp(android.app.Application::class)
class RailwayStationsApplication : Hilt_RailwayStationsApplication() {
    @Inject
    lateinit var preferencesService: PreferencesService

    override fun onCreate() {
        super.onCreate()
        preferencesService.themeMode.apply()
    }
}
