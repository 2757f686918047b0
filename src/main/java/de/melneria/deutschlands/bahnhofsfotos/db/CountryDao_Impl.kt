/*
 * Stores and reads Country rows in the countries table of a RoomDatabase. On write, each Country
 * becomes eight bound SQL parameters; on read, each result row becomes a Country again. Writes go
 * through performSuspending inside a write transaction, one-shot reads run read-only outside a
 * transaction, and getAll instead returns a Flow from createFlow that re-runs its query whenever
 * the countries table changes. Every reader shares one column mapping: columns are found by name
 * before the first row, nullable text is checked with isNull, the upload flag is read as an
 * integer, and the two structured columns pass through one shared Converters instance. Each
 * prepared statement is closed in a finally block, whether the mapping succeeds or throws.
 */
package de.melneria.deutschlands.bahnhofsfotos.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import de.melneria.deutschlands.bahnhofsfotos.model.Country
import de.melneria.deutschlands.bahnhofsfotos.model.ProviderApp

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Implements CountryDao against the given database. The database reference, the converter instance
 * and the insert adapter are all fixed at construction and shared by every call.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
    "REMOVAL")
public class CountryDao_Impl(
    __db: RoomDatabase,
) : CountryDao {
    /**
     * Database that every query and write runs against; it is assigned once in init from the
     * constructor parameter of the same name.
     */
    private val __db: RoomDatabase

    /**
     * One Converters instance serves both directions: binding the timetable template and the
     * provider app list as text, and reading those columns back.
     */
    private val __converters: Converters = Converters()

    /**
     * Adapter reused by every insertAll call; it holds the INSERT OR REPLACE statement and binds
     * one Country per row.
     */
    private val __insertAdapterOfCountry: EntityInsertAdapter<Country>
    init {
        this.__db = __db
        // The anonymous adapter only defines the SQL and how a Country fills its parameters;
        // EntityInsertAdapter.insert runs the statement once for each list element.
        this.__insertAdapterOfCountry = object : EntityInsertAdapter<Country>() {
            // With OR REPLACE, a Country that clashes with an existing row on a unique key
            // replaces that row instead of failing the insert, so inserting a fetched list again
            // overwrites the stored data.
            protected override fun createQuery(): String =
                        "INSERT OR REPLACE INTO `countries` (`code`,`name`,`email`,`timetableUrlTemplate`,`overrideLicense`,`allowPhotoUploads`,`message`,`providerApps`) VALUES (?,?,?,?,?,?,?,?)"

            // Parameter positions 1 to 8 must line up with the column list in createQuery, so
            // adding or reordering a column means changing both places. code and name are bound
            // without a null check; the other text columns become SQL NULL when the Kotlin value
            // is null.
            protected override fun bind(statement: SQLiteStatement, entity: Country) {
                statement.bindText(1, entity.code)
                statement.bindText(2, entity.name)
                val _tmpEmail: String? = entity.email
                if (_tmpEmail == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpEmail)
                }
                // The converter turns the timetable template into text; a null result is stored as
                // NULL rather than as text.
                val _tmp: String? =
                            __converters.fromTimetableUriTemplate(entity.timetableUrlTemplate)
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmp)
                }
                val _tmpOverrideLicense: String? = entity.overrideLicense
                if (_tmpOverrideLicense == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpOverrideLicense)
                }
                // The flag is stored as an integer: true becomes 1 and false becomes 0.
                val _tmpAllowPhotoUploads: Int = if (entity.allowPhotoUploads) 1 else 0
                statement.bindLong(6, _tmpAllowPhotoUploads.toLong())
                val _tmpMessage: String? = entity.message
                if (_tmpMessage == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpMessage)
                }
                // The converter turns the provider app list into a single text value; a null
                // result is written as NULL.
                val _tmp_1: String? = __converters.fromProviderAppList(entity.providerApps)
                if (_tmp_1 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmp_1)
                }
            }
        }
    }

    /**
     * All countries in the list are inserted inside one write transaction (not read-only, in a
     * transaction), so the rows are committed together. An empty list opens the transaction and
     * inserts nothing.
     */
    public override suspend fun insertAll(countries: List<Country>): Unit = performSuspending(__db, false, true, { _connection ->
        __insertAdapterOfCountry.insert(_connection, countries)
    })

    /**
     * Returns a Flow that runs the query when collected and again each time the countries table is
     * written, emitting the whole list sorted by name on every run.
     */
    public override fun getAll(): Flow<List<Country>> {
        // ORDER BY name uses SQLite's default case-sensitive collation, so uppercase initials sort
        // before lowercase ones: "Zambia" comes before "albania".
        val _sql: String = "SELECT * FROM countries ORDER BY name ASC"
        // false means each run is not wrapped in a transaction; the array names the only table
        // whose changes trigger a new emission.
        return createFlow(__db, false, arrayOf("countries"), { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column positions are found by name once per run, before stepping, so SELECT *
                // works whatever the table's physical column order. A missing column throws before
                // any row is read.
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfTimetableUrlTemplate: Int = getColumnIndexOrThrow(_stmt,
                        "timetableUrlTemplate")
                val _columnIndexOfOverrideLicense: Int = getColumnIndexOrThrow(_stmt,
                        "overrideLicense")
                val _columnIndexOfAllowPhotoUploads: Int = getColumnIndexOrThrow(_stmt,
                        "allowPhotoUploads")
                val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
                val _columnIndexOfProviderApps: Int = getColumnIndexOrThrow(_stmt, "providerApps")
                val _result: MutableList<Country> = mutableListOf()
                // step() advances one row at a time and returns false after the last row, so an
                // empty table yields an empty list.
                while (_stmt.step()) {
                    val _item: Country
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    }
                    val _tmpTimetableUrlTemplate: TimetableUriTemplate?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfTimetableUrlTemplate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfTimetableUrlTemplate)
                    }
                    // The converter also receives null, so the meaning of a missing template is
                    // decided inside Converters.
                    _tmpTimetableUrlTemplate = __converters.toTimetableUriTemplate(_tmp)
                    val _tmpOverrideLicense: String?
                    if (_stmt.isNull(_columnIndexOfOverrideLicense)) {
                        _tmpOverrideLicense = null
                    } else {
                        _tmpOverrideLicense = _stmt.getText(_columnIndexOfOverrideLicense)
                    }
                    val _tmpAllowPhotoUploads: Boolean
                    val _tmp_1: Int
                    // The value is read as a long and narrowed to Int, and any non-zero value
                    // counts as true: a stored 1 or 2 gives true, 0 gives false.
                    _tmp_1 = _stmt.getLong(_columnIndexOfAllowPhotoUploads).toInt()
                    _tmpAllowPhotoUploads = _tmp_1 != 0
                    val _tmpMessage: String?
                    if (_stmt.isNull(_columnIndexOfMessage)) {
                        _tmpMessage = null
                    } else {
                        _tmpMessage = _stmt.getText(_columnIndexOfMessage)
                    }
                    val _tmpProviderApps: List<ProviderApp>
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfProviderApps)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfProviderApps)
                    }
                    // Country needs a non-null provider list. If the converter returns null for
                    // the stored value, requireNotNull throws IllegalArgumentException with this
                    // message, and the whole query fails, not just this row.
                    _tmpProviderApps =
                            requireNotNull(__converters.toProviderAppList(_tmp_2)) {
                                "Expected NON-NULL 'kotlin.collections.List<de.melneria.deutschlands.bahnhofsfotos.model.ProviderApp>', but it was NULL."
                            }
                    _item =
                            Country(_tmpCode, _tmpName, _tmpEmail, _tmpTimetableUrlTemplate,
                                _tmpOverrideLicense, _tmpAllowPhotoUploads, _tmpMessage,
                                _tmpProviderApps)
                    _result.add(_item)
                }
                // The list is the value of the try block, so the finally block closes the
                // statement before the list reaches the caller.
                _result
            } finally {
                // Closing in finally releases the statement even when getColumnIndexOrThrow, a
                // converter or requireNotNull throws.
                _stmt.close()
            }
        })
    }

    /**
     * One-shot version of getAll: same query, ordering and row mapping, but it returns a single
     * list instead of watching for changes.
     */
    public override suspend fun getAllList(): List<Country> {
        val _sql: String = "SELECT * FROM countries ORDER BY name ASC"
        // true, false: the read runs read-only and outside a transaction.
        return performSuspending(__db, true, false, { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfTimetableUrlTemplate: Int = getColumnIndexOrThrow(_stmt,
                        "timetableUrlTemplate")
                val _columnIndexOfOverrideLicense: Int = getColumnIndexOrThrow(_stmt,
                        "overrideLicense")
                val _columnIndexOfAllowPhotoUploads: Int = getColumnIndexOrThrow(_stmt,
                        "allowPhotoUploads")
                val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
                val _columnIndexOfProviderApps: Int = getColumnIndexOrThrow(_stmt, "providerApps")
                val _result: MutableList<Country> = mutableListOf()
                // The row mapping here matches getAll field for field. A change to Country's
                // columns has to be repeated in all four readers: getAll, getAllList, getByCode
                // and getByCodes.
                while (_stmt.step()) {
                    val _item: Country
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    }
                    val _tmpTimetableUrlTemplate: TimetableUriTemplate?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfTimetableUrlTemplate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfTimetableUrlTemplate)
                    }
                    _tmpTimetableUrlTemplate = __converters.toTimetableUriTemplate(_tmp)
                    val _tmpOverrideLicense: String?
                    if (_stmt.isNull(_columnIndexOfOverrideLicense)) {
                        _tmpOverrideLicense = null
                    } else {
                        _tmpOverrideLicense = _stmt.getText(_columnIndexOfOverrideLicense)
                    }
                    val _tmpAllowPhotoUploads: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfAllowPhotoUploads).toInt()
                    _tmpAllowPhotoUploads = _tmp_1 != 0
                    val _tmpMessage: String?
                    if (_stmt.isNull(_columnIndexOfMessage)) {
                        _tmpMessage = null
                    } else {
                        _tmpMessage = _stmt.getText(_columnIndexOfMessage)
                    }
                    val _tmpProviderApps: List<ProviderApp>
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfProviderApps)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfProviderApps)
                    }
                    _tmpProviderApps =
                            requireNotNull(__converters.toProviderAppList(_tmp_2)) {
                                "Expected NON-NULL 'kotlin.collections.List<de.melneria.deutschlands.bahnhofsfotos.model.ProviderApp>', but it was NULL."
                            }
                    _item =
                            Country(_tmpCode, _tmpName, _tmpEmail, _tmpTimetableUrlTemplate,
                                _tmpOverrideLicense, _tmpAllowPhotoUploads, _tmpMessage,
                                _tmpProviderApps)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        })
    }

    /**
     * Looks up one country by its code and returns null when no row matches.
     */
    public override suspend fun getByCode(code: String): Country? {
        // The query has no LIMIT; only the first returned row is mapped, and any further rows are
        // ignored.
        val _sql: String = "SELECT * FROM countries WHERE code = ?"
        return performSuspending(__db, true, false, { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The single ? is parameter 1. The code is bound as a value, so it never becomes
                // part of the SQL text.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, code)
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfTimetableUrlTemplate: Int = getColumnIndexOrThrow(_stmt,
                        "timetableUrlTemplate")
                val _columnIndexOfOverrideLicense: Int = getColumnIndexOrThrow(_stmt,
                        "overrideLicense")
                val _columnIndexOfAllowPhotoUploads: Int = getColumnIndexOrThrow(_stmt,
                        "allowPhotoUploads")
                val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
                val _columnIndexOfProviderApps: Int = getColumnIndexOrThrow(_stmt, "providerApps")
                val _result: Country?
                if (_stmt.step()) {
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    }
                    val _tmpTimetableUrlTemplate: TimetableUriTemplate?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfTimetableUrlTemplate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfTimetableUrlTemplate)
                    }
                    _tmpTimetableUrlTemplate = __converters.toTimetableUriTemplate(_tmp)
                    val _tmpOverrideLicense: String?
                    if (_stmt.isNull(_columnIndexOfOverrideLicense)) {
                        _tmpOverrideLicense = null
                    } else {
                        _tmpOverrideLicense = _stmt.getText(_columnIndexOfOverrideLicense)
                    }
                    val _tmpAllowPhotoUploads: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfAllowPhotoUploads).toInt()
                    _tmpAllowPhotoUploads = _tmp_1 != 0
                    val _tmpMessage: String?
                    if (_stmt.isNull(_columnIndexOfMessage)) {
                        _tmpMessage = null
                    } else {
                        _tmpMessage = _stmt.getText(_columnIndexOfMessage)
                    }
                    val _tmpProviderApps: List<ProviderApp>
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfProviderApps)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfProviderApps)
                    }
                    _tmpProviderApps =
                            requireNotNull(__converters.toProviderAppList(_tmp_2)) {
                                "Expected NON-NULL 'kotlin.collections.List<de.melneria.deutschlands.bahnhofsfotos.model.ProviderApp>', but it was NULL."
                            }
                    _result =
                            Country(_tmpCode, _tmpName, _tmpEmail, _tmpTimetableUrlTemplate,
                                _tmpOverrideLicense, _tmpAllowPhotoUploads, _tmpMessage,
                                _tmpProviderApps)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        })
    }

    /**
     * Fetches every country whose code is in the set; codes with no matching row are simply
     * missing from the result.
     */
    public override suspend fun getByCodes(codes: Set<String>): List<Country> {
        // The IN list needs one placeholder per code, so the SQL text is built on each call. For
        // three codes it reads SELECT * FROM countries WHERE code IN (?,?,?).
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM countries WHERE code IN (")
        val _inputSize: Int = codes.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        // The SQL is fixed before the database block runs, and its placeholder count must equal
        // the number of values bound below.
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, true, false, { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Codes are bound to positions 1 to n in the set's iteration order, one for each
                // placeholder appended above.
                var _argIndex: Int = 1
                for (_item: String in codes) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfTimetableUrlTemplate: Int = getColumnIndexOrThrow(_stmt,
                        "timetableUrlTemplate")
                val _columnIndexOfOverrideLicense: Int = getColumnIndexOrThrow(_stmt,
                        "overrideLicense")
                val _columnIndexOfAllowPhotoUploads: Int = getColumnIndexOrThrow(_stmt,
                        "allowPhotoUploads")
                val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
                val _columnIndexOfProviderApps: Int = getColumnIndexOrThrow(_stmt, "providerApps")
                // There is no ORDER BY, so the result order follows SQLite's scan and is not tied
                // to the order of the set.
                val _result: MutableList<Country> = mutableListOf()
                while (_stmt.step()) {
                    val _item_1: Country
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    }
                    val _tmpTimetableUrlTemplate: TimetableUriTemplate?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfTimetableUrlTemplate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfTimetableUrlTemplate)
                    }
                    _tmpTimetableUrlTemplate = __converters.toTimetableUriTemplate(_tmp)
                    val _tmpOverrideLicense: String?
                    if (_stmt.isNull(_columnIndexOfOverrideLicense)) {
                        _tmpOverrideLicense = null
                    } else {
                        _tmpOverrideLicense = _stmt.getText(_columnIndexOfOverrideLicense)
                    }
                    val _tmpAllowPhotoUploads: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfAllowPhotoUploads).toInt()
                    _tmpAllowPhotoUploads = _tmp_1 != 0
                    val _tmpMessage: String?
                    if (_stmt.isNull(_columnIndexOfMessage)) {
                        _tmpMessage = null
                    } else {
                        _tmpMessage = _stmt.getText(_columnIndexOfMessage)
                    }
                    val _tmpProviderApps: List<ProviderApp>
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfProviderApps)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfProviderApps)
                    }
                    _tmpProviderApps =
                            requireNotNull(__converters.toProviderAppList(_tmp_2)) {
                                "Expected NON-NULL 'kotlin.collections.List<de.melneria.deutschlands.bahnhofsfotos.model.ProviderApp>', but it was NULL."
                            }
                    _item_1 =
                            Country(_tmpCode, _tmpName, _tmpEmail, _tmpTimetableUrlTemplate,
                                _tmpOverrideLicense, _tmpAllowPhotoUploads, _tmpMessage,
                                _tmpProviderApps)
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        })
    }

    /**
     * Removes every row of countries inside a write transaction.
     */
    public override suspend fun deleteAll(): Unit {
        val _sql: String = "DELETE FROM countries"
        performSuspending(__db, false, true, { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A single step() executes the DELETE; its return value is ignored because DELETE
                // produces no result rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        })
    }

    /**
     * Lists converter classes that must be supplied from outside. It is empty because __converters
     * is constructed directly in this class.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
