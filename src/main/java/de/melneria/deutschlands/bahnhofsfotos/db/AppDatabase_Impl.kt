/*
 * The open delegate creates the tables and, on each open, checks every table's real columns
 * against the expected ones. The invalidation tracker watches the three tables, so observed
 * queries are notified after writes. Each DAO accessor builds its implementation on first use and
 * returns that same instance afterwards.
 */
package de.melneria.deutschlands.bahnhofsfotos.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Room database over the stations, countries and uploads tables, with the column names the DAO
 * implementations read and write.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls share one DAO instance per
     * database.
     */
    private val _stationDao: Lazy<StationDao> = lazy { StationDao_Impl(this) }

    private val _countryDao: Lazy<CountryDao> = lazy { CountryDao_Impl(this) }

    private val _uploadDao: Lazy<UploadDao> = lazy { UploadDao_Impl(this) }

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // The version and identity hash are passed here and written into room_master_table on
        // creation. On later opens Room compares the stored hash with this one to decide whether
        // the schema changed.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "9b3e6cdd78167ca0f59a0a0a78d6e328", "9b3e6cdd78167ca0f59a0a0a78d6e328") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // The composite key (country, id) lets the same station id exist in different
                // countries. Boolean fields are stored as INTEGER NOT NULL.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `stations` (`country` TEXT NOT NULL, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `DS100` TEXT, `photoUrl` TEXT, `photographer` TEXT, `photographerUrl` TEXT, `license` TEXT, `licenseUrl` TEXT, `active` INTEGER NOT NULL, `outdated` INTEGER NOT NULL, `photoId` INTEGER, `normalizedTitle` TEXT, PRIMARY KEY(`country`, `id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `countries` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT, `timetableUrlTemplate` TEXT, `overrideLicense` TEXT, `allowPhotoUploads` INTEGER NOT NULL, `message` TEXT, `providerApps` TEXT, PRIMARY KEY(`code`))")
                // With AUTOINCREMENT, SQLite never reuses the id of a deleted upload. Only
                // uploadState and createdAt are required besides the key.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `uploads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `country` TEXT, `stationId` TEXT, `remoteId` INTEGER, `title` TEXT, `lat` REAL, `lon` REAL, `comment` TEXT, `inboxUrl` TEXT, `problemType` TEXT, `rejectedReason` TEXT, `uploadState` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `active` INTEGER, `crc32` INTEGER)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The fixed row id together with INSERT OR REPLACE keeps exactly one hash row.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9b3e6cdd78167ca0f59a0a0a78d6e328')")
            }

            public override fun dropAllTables(connection: SQLiteConnection) {
                // Only the entity tables are dropped. The hash row is rewritten by createAllTables
                // when the tables are built again.
                connection.execSQL("DROP TABLE IF EXISTS `stations`")
                connection.execSQL("DROP TABLE IF EXISTS `countries`")
                connection.execSQL("DROP TABLE IF EXISTS `uploads`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // The tracker is bound to each new connection on open. Without this, Flow queries
                // would not re-emit after writes.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                // This runs before any migration. No FTS tables are declared, so there are no
                // triggers to remove.
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Builds the expected TableInfo for each table and compares it with the one read from
            // the live database. The first mismatch returns a failure that holds both
            // descriptions, and the tables after it are not checked. The Column arguments are the
            // name, the type, whether the column is NOT NULL, its 1-based position in the primary
            // key (0 if it is outside the key), and the default value.
            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsStations: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // Positions 1 and 2 for country and id match PRIMARY KEY(`country`, `id`) in that
                // order.
                _columnsStations.put("country", TableInfo.Column("country", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStations.put("id", TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStations.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStations.put("lat", TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStations.put("lon", TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStations.put("DS100", TableInfo.Column("DS100", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStations.put("photoUrl", TableInfo.Column("photoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStations.put("photographer", TableInfo.Column("photographer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStations.put("photographerUrl", TableInfo.Column("photographerUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStations.put("license", TableInfo.Column("license", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStations.put("licenseUrl", TableInfo.Column("licenseUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStations.put("active", TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStations.put("outdated", TableInfo.Column("outdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStations.put("photoId", TableInfo.Column("photoId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStations.put("normalizedTitle", TableInfo.Column("normalizedTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // The two empty sets mean no foreign keys and no indices are expected. A database
                // that has any of them fails validation.
                val _infoStations = TableInfo("stations", _columnsStations, mutableSetOf(), mutableSetOf())
                val _existingStations: TableInfo = read(connection, "stations")
                if (!_infoStations.equals(_existingStations)) {
                    return RoomOpenDelegate.ValidationResult(false, """stations(de.melneria.deutschlands.bahnhofsfotos.model.Station).
                        | Expected:
                        |""".trimMargin() + _infoStations + """
                        |
                        | Found:
                        |""".trimMargin() + _existingStations)
                }
                val _columnsCountries: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsCountries.put("code", TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCountries.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCountries.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCountries.put("timetableUrlTemplate", TableInfo.Column("timetableUrlTemplate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCountries.put("overrideLicense", TableInfo.Column("overrideLicense", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCountries.put("allowPhotoUploads", TableInfo.Column("allowPhotoUploads", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCountries.put("message", TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCountries.put("providerApps", TableInfo.Column("providerApps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _infoCountries = TableInfo("countries", _columnsCountries, mutableSetOf(), mutableSetOf())
                val _existingCountries: TableInfo = read(connection, "countries")
                if (!_infoCountries.equals(_existingCountries)) {
                    return RoomOpenDelegate.ValidationResult(false, """countries(de.melneria.deutschlands.bahnhofsfotos.model.Country).
                        | Expected:
                        |""".trimMargin() + _infoCountries + """
                        |
                        | Found:
                        |""".trimMargin() + _existingCountries)
                }
                val _columnsUploads: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // NOT NULL is false here because the DDL declares `id INTEGER PRIMARY KEY
                // AUTOINCREMENT` without NOT NULL, so the check must expect a nullable column at
                // key position 1.
                _columnsUploads.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUploads.put("country", TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUploads.put("stationId", TableInfo.Column("stationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUploads.put("remoteId", TableInfo.Column("remoteId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUploads.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUploads.put("lat", TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUploads.put("lon", TableInfo.Column("lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUploads.put("comment", TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUploads.put("inboxUrl", TableInfo.Column("inboxUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUploads.put("problemType", TableInfo.Column("problemType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUploads.put("rejectedReason", TableInfo.Column("rejectedReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // uploadState is the only required text column in uploads, because every state is
                // stored by name.
                _columnsUploads.put("uploadState", TableInfo.Column("uploadState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUploads.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUploads.put("active", TableInfo.Column("active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUploads.put("crc32", TableInfo.Column("crc32", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _infoUploads = TableInfo("uploads", _columnsUploads, mutableSetOf(), mutableSetOf())
                val _existingUploads: TableInfo = read(connection, "uploads")
                if (!_infoUploads.equals(_existingUploads)) {
                    return RoomOpenDelegate.ValidationResult(false, """uploads(de.melneria.deutschlands.bahnhofsfotos.model.Upload).
                        | Expected:
                        |""".trimMargin() + _infoUploads + """
                        |
                        | Found:
                        |""".trimMargin() + _existingUploads)
                }
                // All three tables matched, so the database is opened as it is.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        // There are no FTS shadow tables and no views, so both maps stay empty.
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "stations", "countries", "uploads")
    }

    public override fun clearAllTables() {
        // The first argument is false because no table declares foreign keys, so no foreign key
        // handling is needed while clearing.
        super.performClear(false, "stations", "countries", "uploads")
    }

    /**
     * Each DAO reports the converter classes its implementation needs, so Room can check that
     * every one of them is available.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(StationDao::class, StationDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(CountryDao::class, CountryDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(UploadDao::class, UploadDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * No auto-migrations are declared, so the set of specs and the list of migrations are both
     * empty.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    /**
     * Repeated calls return the same instance, which is created on the first call.
     */
    public override fun stationDao(): StationDao = _stationDao.value

    public override fun countryDao(): CountryDao = _countryDao.value

    public override fun uploadDao(): UploadDao = _uploadDao.value
}
