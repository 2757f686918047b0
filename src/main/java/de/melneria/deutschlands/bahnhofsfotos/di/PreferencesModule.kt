/*
 * Hilt binding that builds one PreferencesService from the application context and hands that same
 * instance to every injection point in the singleton component.
 */
package de.melneria.deutschlands.bahnhofsfotos.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class PreferencesModule {
    @Provides
    @Singleton
    fun providePreferencesService(@ApplicationContext context: Context): PreferencesService =
        PreferencesService(context)
}
