/*
 * Hilt bindings for the Room database and its three DAOs in the singleton component. The database
 * is built once per component. The DAO providers carry no scope, so each injection asks that one
 * database instance for its DAO again.
 */
package de.melneria.deutschlands.bahnhofsfotos.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.melneria.deutschlands.bahnhofsfotos.db.AppDatabase
import de.melneria.deutschlands.bahnhofsfotos.db.CountryDao
import de.melneria.deutschlands.bahnhofsfotos.db.StationDao
import de.melneria.deutschlands.bahnhofsfotos.db.UploadDao
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME).build()

    @Provides
    fun provideStationDao(database: AppDatabase): StationDao = database.stationDao()

    @Provides
    fun provideCountryDao(database: AppDatabase): CountryDao = database.countryDao()

    @Provides
    fun provideUploadDao(database: AppDatabase): UploadDao = database.uploadDao()

    companion object {
        // Room opens a file with this name in the app's database directory. Changing the name
        // starts from a new, empty database file.
        const val DATABASE_NAME = "bahnhofsfotos.db"
    }
}
