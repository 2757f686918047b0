/*
 * Declares the Room database at schema version 1 over the Station, Country and Upload entities.
 * Converters handles field types that are not columns, and each DAO comes from its accessor. No
 * schema file is exported.
 */
package de.melneria.deutschlands.bahnhofsfotos.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import de.melneria.deutschlands.bahnhofsfotos.model.Country
import de.melneria.deutschlands.bahnhofsfotos.model.Station
import de.melneria.deutschlands.bahnhofsfotos.model.Upload

@Database(entities = [Station::class, Country::class, Upload::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun stationDao(): StationDao
    abstract fun countryDao(): CountryDao
    abstract fun uploadDao(): UploadDao
}
