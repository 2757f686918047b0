/*
 * Stores Station rows in the SQLite table `stations` and reads them back, implementing StationDao
 * over one RoomDatabase. Writes of whole stations pass through an insert adapter that binds
 * fifteen Station properties by position into an INSERT OR REPLACE statement. Reads prepare SQL on
 * a connection lent by Room, bind parameters by 1-based position, step through the rows and
 * rebuild each Station column by column. Methods returning Flow hand the table name to createFlow,
 * so their query runs again when `stations` changes, while suspend methods run their statement
 * once through performSuspending. Every prepared statement is closed before its block returns.
 */
package de.melneria.deutschlands.bahnhofsfotos.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import de.melneria.deutschlands.bahnhofsfotos.model.Station
import de.melneria.deutschlands.bahnhofsfotos.model.Statistic

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
    "REMOVAL", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RemoveRedundantQualifierName",
    "UNUSED_VARIABLE")
/**
 * Holds the RoomDatabase passed in. Every method and the insert adapter go through this one
 * instance, so all statements share its connections and its change notifications for `stations`.
 */
public class StationDao_Impl(
  __db: RoomDatabase,
) : StationDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insertAll. Its SQL text and its bind() must agree on the
   * order of the fifteen columns.
   */
  private val __insertAdapterOfStation: EntityInsertAdapter<Station>
  init {
    this.__db = __db
    // createQuery supplies the SQL and bind fills the parameters for one entity; the insert method
    // inherited from EntityInsertAdapter calls bind for each entity it is given.
    this.__insertAdapterOfStation = object : EntityInsertAdapter<Station>() {
      // OR REPLACE means a row that conflicts with an existing unique or primary key deletes the
      // old row and inserts this one, so writing a station again overwrites it instead of failing.
      // Placeholder n receives the n-th listed column; for example, position 6 is `DS100`.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `stations` (`country`,`id`,`title`,`lat`,`lon`,`DS100`,`photoUrl`,`photographer`,`photographerUrl`,`license`,`licenseUrl`,`active`,`outdated`,`photoId`,`normalizedTitle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions are 1-based and must match the column list above: 1 country, 2 id, 3 title, 4
      // lat, 5 lon, then the nullable and flag columns up to 15 for normalizedTitle.
      protected override fun bind(statement: SQLiteStatement, entity: Station) {
        // The first five properties are non-nullable, so they are bound without a null check.
        statement.bindText(1, entity.country)
        statement.bindText(2, entity.id)
        statement.bindText(3, entity.title)
        statement.bindDouble(4, entity.lat)
        statement.bindDouble(5, entity.lon)
        // Each nullable property is tested first and bound as SQL NULL when absent. The read
        // methods turn NULL back into Kotlin null through isNull, so the round trip keeps null
        // distinct from empty text.
        val _tmpDS100: String? = entity.ds100
        if (_tmpDS100 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpDS100)
        }
        val _tmpPhotoUrl: String? = entity.photoUrl
        if (_tmpPhotoUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPhotoUrl)
        }
        val _tmpPhotographer: String? = entity.photographer
        if (_tmpPhotographer == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPhotographer)
        }
        val _tmpPhotographerUrl: String? = entity.photographerUrl
        if (_tmpPhotographerUrl == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpPhotographerUrl)
        }
        val _tmpLicense: String? = entity.license
        if (_tmpLicense == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpLicense)
        }
        val _tmpLicenseUrl: String? = entity.licenseUrl
        if (_tmpLicenseUrl == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpLicenseUrl)
        }
        // Booleans are stored as integers: true binds 1 and false binds 0. The readers treat any
        // non-zero value as true, and the filter queries compare `active` against the same 1/0
        // encoding.
        val _tmp: Int = if (entity.active) 1 else 0
        statement.bindLong(12, _tmp.toLong())
        val _tmp_1: Int = if (entity.outdated) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
        // photoId goes to an integer column, and null is written as SQL NULL rather than 0.
        val _tmpPhotoId: Long? = entity.photoId
        if (_tmpPhotoId == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpPhotoId)
        }
        // normalizedTitle is the column that the keyword searches match with LIKE. A NULL here
        // makes `normalizedTitle LIKE ...` evaluate to NULL, not true, so such a station can still
        // be found only through the exact id comparison.
        val _tmpNormalizedTitle: String? = entity.normalizedTitle
        if (_tmpNormalizedTitle == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpNormalizedTitle)
        }
      }
    }
  }

  /**
   * Runs as a write (second argument false) inside a transaction (third argument true), so the
   * whole list is committed together, or rolled back if one row throws. An empty list writes
   * nothing.
   */
  public override suspend fun insertAll(stations: List<Station>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfStation.insert(_connection, stations)
  }

  /**
   * Emits the whole table as a list and emits again each time Room reports a change to `stations`,
   * because that name is passed to createFlow. Each run prepares and closes its own statement.
   */
  public override fun `getAll`(): Flow<List<Station>> {
    val _sql: String = "SELECT * FROM stations"
    return createFlow(__db, false, arrayOf("stations")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SELECT * leaves column positions to the table definition, so each index is looked up by
        // name once before stepping. getColumnIndexOrThrow throws if a column is missing, so a
        // schema mismatch shows up as an error instead of a read from the wrong column.
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfDs100: Int = getColumnIndexOrThrow(_stmt, "DS100")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfPhotographer: Int = getColumnIndexOrThrow(_stmt, "photographer")
        val _columnIndexOfPhotographerUrl: Int = getColumnIndexOrThrow(_stmt, "photographerUrl")
        val _columnIndexOfLicense: Int = getColumnIndexOrThrow(_stmt, "license")
        val _columnIndexOfLicenseUrl: Int = getColumnIndexOrThrow(_stmt, "licenseUrl")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfOutdated: Int = getColumnIndexOrThrow(_stmt, "outdated")
        val _columnIndexOfPhotoId: Int = getColumnIndexOrThrow(_stmt, "photoId")
        val _columnIndexOfNormalizedTitle: Int = getColumnIndexOrThrow(_stmt, "normalizedTitle")
        val _result: MutableList<Station> = mutableListOf()
        // step advances one row and returns false after the last one, so an empty table yields an
        // empty list, not null.
        while (_stmt.step()) {
          val _item: Station
          val _tmpCountry: String
          // These five columns map to non-nullable Station properties and are read without an
          // isNull check.
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLon: Double
          _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          // For nullable columns, isNull is checked before the value is read, so a SQL NULL
          // becomes Kotlin null instead of being fetched as text.
          val _tmpDs100: String?
          if (_stmt.isNull(_columnIndexOfDs100)) {
            _tmpDs100 = null
          } else {
            _tmpDs100 = _stmt.getText(_columnIndexOfDs100)
          }
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpPhotographer: String?
          if (_stmt.isNull(_columnIndexOfPhotographer)) {
            _tmpPhotographer = null
          } else {
            _tmpPhotographer = _stmt.getText(_columnIndexOfPhotographer)
          }
          val _tmpPhotographerUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotographerUrl)) {
            _tmpPhotographerUrl = null
          } else {
            _tmpPhotographerUrl = _stmt.getText(_columnIndexOfPhotographerUrl)
          }
          val _tmpLicense: String?
          if (_stmt.isNull(_columnIndexOfLicense)) {
            _tmpLicense = null
          } else {
            _tmpLicense = _stmt.getText(_columnIndexOfLicense)
          }
          val _tmpLicenseUrl: String?
          if (_stmt.isNull(_columnIndexOfLicenseUrl)) {
            _tmpLicenseUrl = null
          } else {
            _tmpLicenseUrl = _stmt.getText(_columnIndexOfLicenseUrl)
          }
          val _tmpActive: Boolean
          val _tmp: Int
          // The flag is read as a Long, narrowed to Int and compared with 0. A stored 1 gives true
          // and 0 gives false, matching what bind() writes.
          _tmp = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpActive = _tmp != 0
          val _tmpOutdated: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfOutdated).toInt()
          _tmpOutdated = _tmp_1 != 0
          val _tmpPhotoId: Long?
          if (_stmt.isNull(_columnIndexOfPhotoId)) {
            _tmpPhotoId = null
          } else {
            _tmpPhotoId = _stmt.getLong(_columnIndexOfPhotoId)
          }
          val _tmpNormalizedTitle: String?
          if (_stmt.isNull(_columnIndexOfNormalizedTitle)) {
            _tmpNormalizedTitle = null
          } else {
            _tmpNormalizedTitle = _stmt.getText(_columnIndexOfNormalizedTitle)
          }
          // The arguments are positional and follow Station's constructor order. Adding a column
          // means updating this call, the column lookups and the insert adapter together.
          _item =
              Station(_tmpCountry,_tmpId,_tmpTitle,_tmpLat,_tmpLon,_tmpDs100,_tmpPhotoUrl,_tmpPhotographer,_tmpPhotographerUrl,_tmpLicense,_tmpLicenseUrl,_tmpActive,_tmpOutdated,_tmpPhotoId,_tmpNormalizedTitle)
          _result.add(_item)
        }
        _result
      } finally {
        // Runs whether mapping finishes or throws, so the statement is released on every path.
        _stmt.close()
      }
    }
  }

  /**
   * Appends one placeholder per country code to the IN list while the SQL text is built, before
   * the Flow is collected. For {"DE", "CH"} the text ends in "IN (?,?)", and the codes bind to
   * positions 1 and 2 in the set's iteration order. An empty set gives "IN ()", which SQLite
   * accepts and which matches no row, so the Flow emits empty lists.
   */
  public override fun getByCountry(countryCodes: Set<String>): Flow<List<Station>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM stations WHERE country IN (")
    val _inputSize: Int = countryCodes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The block captures the finished SQL and the set, so every re-run after a table change binds
    // the same codes.
    return createFlow(__db, false, arrayOf("stations")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are numbered from 1. The loop leaves _argIndex one past the last code.
        var _argIndex: Int = 1
        for (_item: String in countryCodes) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // The row mapping below follows the same rules as getAll: columns are found by name,
        // nullable columns are checked with isNull, and any non-zero flag means true.
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfDs100: Int = getColumnIndexOrThrow(_stmt, "DS100")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfPhotographer: Int = getColumnIndexOrThrow(_stmt, "photographer")
        val _columnIndexOfPhotographerUrl: Int = getColumnIndexOrThrow(_stmt, "photographerUrl")
        val _columnIndexOfLicense: Int = getColumnIndexOrThrow(_stmt, "license")
        val _columnIndexOfLicenseUrl: Int = getColumnIndexOrThrow(_stmt, "licenseUrl")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfOutdated: Int = getColumnIndexOrThrow(_stmt, "outdated")
        val _columnIndexOfPhotoId: Int = getColumnIndexOrThrow(_stmt, "photoId")
        val _columnIndexOfNormalizedTitle: Int = getColumnIndexOrThrow(_stmt, "normalizedTitle")
        val _result: MutableList<Station> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Station
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLon: Double
          _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          val _tmpDs100: String?
          if (_stmt.isNull(_columnIndexOfDs100)) {
            _tmpDs100 = null
          } else {
            _tmpDs100 = _stmt.getText(_columnIndexOfDs100)
          }
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpPhotographer: String?
          if (_stmt.isNull(_columnIndexOfPhotographer)) {
            _tmpPhotographer = null
          } else {
            _tmpPhotographer = _stmt.getText(_columnIndexOfPhotographer)
          }
          val _tmpPhotographerUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotographerUrl)) {
            _tmpPhotographerUrl = null
          } else {
            _tmpPhotographerUrl = _stmt.getText(_columnIndexOfPhotographerUrl)
          }
          val _tmpLicense: String?
          if (_stmt.isNull(_columnIndexOfLicense)) {
            _tmpLicense = null
          } else {
            _tmpLicense = _stmt.getText(_columnIndexOfLicense)
          }
          val _tmpLicenseUrl: String?
          if (_stmt.isNull(_columnIndexOfLicenseUrl)) {
            _tmpLicenseUrl = null
          } else {
            _tmpLicenseUrl = _stmt.getText(_columnIndexOfLicenseUrl)
          }
          val _tmpActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpActive = _tmp != 0
          val _tmpOutdated: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfOutdated).toInt()
          _tmpOutdated = _tmp_1 != 0
          val _tmpPhotoId: Long?
          if (_stmt.isNull(_columnIndexOfPhotoId)) {
            _tmpPhotoId = null
          } else {
            _tmpPhotoId = _stmt.getLong(_columnIndexOfPhotoId)
          }
          val _tmpNormalizedTitle: String?
          if (_stmt.isNull(_columnIndexOfNormalizedTitle)) {
            _tmpNormalizedTitle = null
          } else {
            _tmpNormalizedTitle = _stmt.getText(_columnIndexOfNormalizedTitle)
          }
          _item_1 =
              Station(_tmpCountry,_tmpId,_tmpTitle,_tmpLat,_tmpLon,_tmpDs100,_tmpPhotoUrl,_tmpPhotographer,_tmpPhotographerUrl,_tmpLicense,_tmpLicenseUrl,_tmpActive,_tmpOutdated,_tmpPhotoId,_tmpNormalizedTitle)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs once, read-only and outside a transaction (performSuspending arguments true, false).
   * Country binds to the first ? and id to the second. Only the first row stepped is mapped, and
   * the method returns null when no row matches the pair.
   */
  public override suspend fun getById(country: String, id: String): Station? {
    val _sql: String = "SELECT * FROM stations WHERE country = ? AND id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // Parameters are bound inside the try block, so the statement is still closed if binding
      // fails.
      try {
        _stmt.bindText(1, country)
        _stmt.bindText(2, id)
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfDs100: Int = getColumnIndexOrThrow(_stmt, "DS100")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfPhotographer: Int = getColumnIndexOrThrow(_stmt, "photographer")
        val _columnIndexOfPhotographerUrl: Int = getColumnIndexOrThrow(_stmt, "photographerUrl")
        val _columnIndexOfLicense: Int = getColumnIndexOrThrow(_stmt, "license")
        val _columnIndexOfLicenseUrl: Int = getColumnIndexOrThrow(_stmt, "licenseUrl")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfOutdated: Int = getColumnIndexOrThrow(_stmt, "outdated")
        val _columnIndexOfPhotoId: Int = getColumnIndexOrThrow(_stmt, "photoId")
        val _columnIndexOfNormalizedTitle: Int = getColumnIndexOrThrow(_stmt, "normalizedTitle")
        // A false first step means no row matched, and that case takes the null branch.
        val _result: Station?
        if (_stmt.step()) {
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLon: Double
          _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          val _tmpDs100: String?
          if (_stmt.isNull(_columnIndexOfDs100)) {
            _tmpDs100 = null
          } else {
            _tmpDs100 = _stmt.getText(_columnIndexOfDs100)
          }
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpPhotographer: String?
          if (_stmt.isNull(_columnIndexOfPhotographer)) {
            _tmpPhotographer = null
          } else {
            _tmpPhotographer = _stmt.getText(_columnIndexOfPhotographer)
          }
          val _tmpPhotographerUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotographerUrl)) {
            _tmpPhotographerUrl = null
          } else {
            _tmpPhotographerUrl = _stmt.getText(_columnIndexOfPhotographerUrl)
          }
          val _tmpLicense: String?
          if (_stmt.isNull(_columnIndexOfLicense)) {
            _tmpLicense = null
          } else {
            _tmpLicense = _stmt.getText(_columnIndexOfLicense)
          }
          val _tmpLicenseUrl: String?
          if (_stmt.isNull(_columnIndexOfLicenseUrl)) {
            _tmpLicenseUrl = null
          } else {
            _tmpLicenseUrl = _stmt.getText(_columnIndexOfLicenseUrl)
          }
          val _tmpActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpActive = _tmp != 0
          val _tmpOutdated: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfOutdated).toInt()
          _tmpOutdated = _tmp_1 != 0
          val _tmpPhotoId: Long?
          if (_stmt.isNull(_columnIndexOfPhotoId)) {
            _tmpPhotoId = null
          } else {
            _tmpPhotoId = _stmt.getLong(_columnIndexOfPhotoId)
          }
          val _tmpNormalizedTitle: String?
          if (_stmt.isNull(_columnIndexOfNormalizedTitle)) {
            _tmpNormalizedTitle = null
          } else {
            _tmpNormalizedTitle = _stmt.getText(_columnIndexOfNormalizedTitle)
          }
          _result =
              Station(_tmpCountry,_tmpId,_tmpTitle,_tmpLat,_tmpLon,_tmpDs100,_tmpPhotoUrl,_tmpPhotographer,_tmpPhotographerUrl,_tmpLicense,_tmpLicenseUrl,_tmpActive,_tmpOutdated,_tmpPhotoId,_tmpNormalizedTitle)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds the same IN list as getByCountry but runs once and returns the number of matching rows
   * instead of the rows themselves.
   */
  public override suspend fun count(countryCodes: Set<String>): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT count(*) FROM stations WHERE country IN (")
    val _inputSize: Int = countryCodes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in countryCodes) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: Int
        // count(*) without GROUP BY always produces exactly one row, even when nothing matches, so
        // this branch is taken and yields 0 for no matches. The else branch is only a fallback.
        // The Long count is narrowed to Int.
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the only column the SELECT returns.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches stations whose normalizedTitle contains search anywhere, or whose id equals search
   * exactly, limited to the given countries. The same search string is bound twice because the
   * text has two separate placeholders, and the country codes follow from position 3.
   */
  public override fun findByKeyword(search: String, countryCodes: Set<String>):
      Flow<List<Station>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // '%' || ? || '%' builds the pattern inside SQL, so a % or _ within search still acts as a
    // LIKE wildcard. SQLite's LIKE ignores ASCII case by default. Example: search "ulm" matches a
    // normalizedTitle of "neu-ulm" as well as an id of exactly "ulm".
    _stringBuilder.append("SELECT * FROM stations WHERE (normalizedTitle LIKE '%' || ? || '%' OR id = ?)")
    _stringBuilder.append(" AND country IN (")
    val _inputSize: Int = countryCodes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return createFlow(__db, false, arrayOf("stations")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, search)
        // Position 2 is the id comparison. For codes {"DE"}, the full binding is 1 = search, 2 =
        // search, 3 = "DE".
        _argIndex = 2
        _stmt.bindText(_argIndex, search)
        _argIndex = 3
        for (_item: String in countryCodes) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfDs100: Int = getColumnIndexOrThrow(_stmt, "DS100")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfPhotographer: Int = getColumnIndexOrThrow(_stmt, "photographer")
        val _columnIndexOfPhotographerUrl: Int = getColumnIndexOrThrow(_stmt, "photographerUrl")
        val _columnIndexOfLicense: Int = getColumnIndexOrThrow(_stmt, "license")
        val _columnIndexOfLicenseUrl: Int = getColumnIndexOrThrow(_stmt, "licenseUrl")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfOutdated: Int = getColumnIndexOrThrow(_stmt, "outdated")
        val _columnIndexOfPhotoId: Int = getColumnIndexOrThrow(_stmt, "photoId")
        val _columnIndexOfNormalizedTitle: Int = getColumnIndexOrThrow(_stmt, "normalizedTitle")
        val _result: MutableList<Station> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Station
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLon: Double
          _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          val _tmpDs100: String?
          if (_stmt.isNull(_columnIndexOfDs100)) {
            _tmpDs100 = null
          } else {
            _tmpDs100 = _stmt.getText(_columnIndexOfDs100)
          }
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpPhotographer: String?
          if (_stmt.isNull(_columnIndexOfPhotographer)) {
            _tmpPhotographer = null
          } else {
            _tmpPhotographer = _stmt.getText(_columnIndexOfPhotographer)
          }
          val _tmpPhotographerUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotographerUrl)) {
            _tmpPhotographerUrl = null
          } else {
            _tmpPhotographerUrl = _stmt.getText(_columnIndexOfPhotographerUrl)
          }
          val _tmpLicense: String?
          if (_stmt.isNull(_columnIndexOfLicense)) {
            _tmpLicense = null
          } else {
            _tmpLicense = _stmt.getText(_columnIndexOfLicense)
          }
          val _tmpLicenseUrl: String?
          if (_stmt.isNull(_columnIndexOfLicenseUrl)) {
            _tmpLicenseUrl = null
          } else {
            _tmpLicenseUrl = _stmt.getText(_columnIndexOfLicenseUrl)
          }
          val _tmpActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpActive = _tmp != 0
          val _tmpOutdated: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfOutdated).toInt()
          _tmpOutdated = _tmp_1 != 0
          val _tmpPhotoId: Long?
          if (_stmt.isNull(_columnIndexOfPhotoId)) {
            _tmpPhotoId = null
          } else {
            _tmpPhotoId = _stmt.getLong(_columnIndexOfPhotoId)
          }
          val _tmpNormalizedTitle: String?
          if (_stmt.isNull(_columnIndexOfNormalizedTitle)) {
            _tmpNormalizedTitle = null
          } else {
            _tmpNormalizedTitle = _stmt.getText(_columnIndexOfNormalizedTitle)
          }
          _item_1 =
              Station(_tmpCountry,_tmpId,_tmpTitle,_tmpLat,_tmpLon,_tmpDs100,_tmpPhotoUrl,_tmpPhotographer,_tmpPhotographerUrl,_tmpLicense,_tmpLicenseUrl,_tmpActive,_tmpOutdated,_tmpPhotoId,_tmpNormalizedTitle)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Each optional filter is written as "? IS NULL OR condition", so passing null for search,
   * nickname, hasPhoto or active switches that filter off. Because every ? is its own parameter,
   * each filter value is bound once per placeholder that uses it. With n country codes the
   * positions are: codes 1..n, search n+1..n+4, nickname n+5..n+6, hasPhoto n+7..n+8, active
   * n+9..n+10.
   */
  public override fun findFiltered(
    countryCodes: Set<String>,
    search: String?,
    nickname: String?,
    hasPhoto: Boolean?,
    active: Boolean?,
  ): Flow<List<Station>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // trimMargin strips the "|" margin prefixes. The newlines and spaces that remain only format
    // the SQL and do not change the query.
    _stringBuilder.append("""
        |
        |        SELECT * FROM stations 
        |        WHERE country IN (""".trimMargin())
    val _inputSize: Int = countryCodes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    // Search filter. A row passes when search is null, when search is the empty string, when
    // normalizedTitle contains it, or when id equals it. An empty search therefore keeps every
    // row, including those whose normalizedTitle is NULL.
    _stringBuilder.append("""
        |
        |        AND (""".trimMargin())
    _stringBuilder.append("?")
    _stringBuilder.append(" IS NULL OR ")
    _stringBuilder.append("?")
    _stringBuilder.append(" = '' OR normalizedTitle LIKE '%' || ")
    _stringBuilder.append("?")
    _stringBuilder.append(" || '%' OR id = ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    // Photographer filter. A null nickname keeps all rows; otherwise only rows whose photographer
    // equals it pass, and rows with a NULL photographer never match.
    _stringBuilder.append("""
        |
        |        AND (""".trimMargin())
    _stringBuilder.append("?")
    _stringBuilder.append(" IS NULL OR photographer = ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    // In SQLite, (photoUrl IS NOT NULL) evaluates to 1 or 0. Comparing it with the 1/0 bound from
    // hasPhoto selects stations with a photo for true and stations without one for false.
    _stringBuilder.append("""
        |
        |        AND (""".trimMargin())
    _stringBuilder.append("?")
    _stringBuilder.append(" IS NULL OR (photoUrl IS NOT NULL) = ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    // active is stored as 1/0 by the insert adapter and is compared with the same encoding bound
    // from the active argument.
    _stringBuilder.append("""
        |
        |        AND (""".trimMargin())
    _stringBuilder.append("?")
    _stringBuilder.append(" IS NULL OR active = ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    _stringBuilder.append("""
        |
        |    """.trimMargin())
    val _sql: String = _stringBuilder.toString()
    return createFlow(__db, false, arrayOf("stations")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Example with two country codes: they take positions 1 and 2; search "berlin" binds 3, 4,
        // 5 and 6; nickname null binds NULL at 7 and 8; hasPhoto true binds 1 at 9 and 10; active
        // null binds NULL at 11 and 12.
        var _argIndex: Int = 1
        for (_item: String in countryCodes) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Each later position is recomputed as an offset from _inputSize, in the order the
        // placeholders were appended. This first value equals what the loop left, n + 1.
        _argIndex = 1 + _inputSize
        if (search == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, search)
        }
        _argIndex = 2 + _inputSize
        if (search == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, search)
        }
        _argIndex = 3 + _inputSize
        if (search == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, search)
        }
        _argIndex = 4 + _inputSize
        if (search == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, search)
        }
        _argIndex = 5 + _inputSize
        if (nickname == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, nickname)
        }
        _argIndex = 6 + _inputSize
        if (nickname == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, nickname)
        }
        // hasPhoto is bound twice, once for the IS NULL test and once for the comparison. A null
        // binds NULL to both, which skips the filter.
        _argIndex = 7 + _inputSize
        if (hasPhoto == null) {
          _stmt.bindNull(_argIndex)
        } else {
          val _tmp: Int = if (hasPhoto) 1 else 0
          _stmt.bindLong(_argIndex, _tmp.toLong())
        }
        _argIndex = 8 + _inputSize
        if (hasPhoto == null) {
          _stmt.bindNull(_argIndex)
        } else {
          val _tmp_1: Int = if (hasPhoto) 1 else 0
          _stmt.bindLong(_argIndex, _tmp_1.toLong())
        }
        _argIndex = 9 + _inputSize
        if (active == null) {
          _stmt.bindNull(_argIndex)
        } else {
          val _tmp_2: Int = if (active) 1 else 0
          _stmt.bindLong(_argIndex, _tmp_2.toLong())
        }
        _argIndex = 10 + _inputSize
        if (active == null) {
          _stmt.bindNull(_argIndex)
        } else {
          val _tmp_3: Int = if (active) 1 else 0
          _stmt.bindLong(_argIndex, _tmp_3.toLong())
        }
        // The column lookup and row mapping below match getAll. Each re-emission after a change to
        // `stations` reuses the filter values captured when findFiltered was called.
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfDs100: Int = getColumnIndexOrThrow(_stmt, "DS100")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfPhotographer: Int = getColumnIndexOrThrow(_stmt, "photographer")
        val _columnIndexOfPhotographerUrl: Int = getColumnIndexOrThrow(_stmt, "photographerUrl")
        val _columnIndexOfLicense: Int = getColumnIndexOrThrow(_stmt, "license")
        val _columnIndexOfLicenseUrl: Int = getColumnIndexOrThrow(_stmt, "licenseUrl")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfOutdated: Int = getColumnIndexOrThrow(_stmt, "outdated")
        val _columnIndexOfPhotoId: Int = getColumnIndexOrThrow(_stmt, "photoId")
        val _columnIndexOfNormalizedTitle: Int = getColumnIndexOrThrow(_stmt, "normalizedTitle")
        val _result: MutableList<Station> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Station
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLon: Double
          _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          val _tmpDs100: String?
          if (_stmt.isNull(_columnIndexOfDs100)) {
            _tmpDs100 = null
          } else {
            _tmpDs100 = _stmt.getText(_columnIndexOfDs100)
          }
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpPhotographer: String?
          if (_stmt.isNull(_columnIndexOfPhotographer)) {
            _tmpPhotographer = null
          } else {
            _tmpPhotographer = _stmt.getText(_columnIndexOfPhotographer)
          }
          val _tmpPhotographerUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotographerUrl)) {
            _tmpPhotographerUrl = null
          } else {
            _tmpPhotographerUrl = _stmt.getText(_columnIndexOfPhotographerUrl)
          }
          val _tmpLicense: String?
          if (_stmt.isNull(_columnIndexOfLicense)) {
            _tmpLicense = null
          } else {
            _tmpLicense = _stmt.getText(_columnIndexOfLicense)
          }
          val _tmpLicenseUrl: String?
          if (_stmt.isNull(_columnIndexOfLicenseUrl)) {
            _tmpLicenseUrl = null
          } else {
            _tmpLicenseUrl = _stmt.getText(_columnIndexOfLicenseUrl)
          }
          val _tmpActive: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpActive = _tmp_4 != 0
          val _tmpOutdated: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfOutdated).toInt()
          _tmpOutdated = _tmp_5 != 0
          val _tmpPhotoId: Long?
          if (_stmt.isNull(_columnIndexOfPhotoId)) {
            _tmpPhotoId = null
          } else {
            _tmpPhotoId = _stmt.getLong(_columnIndexOfPhotoId)
          }
          val _tmpNormalizedTitle: String?
          if (_stmt.isNull(_columnIndexOfNormalizedTitle)) {
            _tmpNormalizedTitle = null
          } else {
            _tmpNormalizedTitle = _stmt.getText(_columnIndexOfNormalizedTitle)
          }
          _item_1 =
              Station(_tmpCountry,_tmpId,_tmpTitle,_tmpLat,_tmpLon,_tmpDs100,_tmpPhotoUrl,_tmpPhotographer,_tmpPhotographerUrl,_tmpLicense,_tmpLicenseUrl,_tmpActive,_tmpOutdated,_tmpPhotoId,_tmpNormalizedTitle)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot counterpart of findFiltered without the search filter: it uses the same "? IS NULL OR
   * condition" pattern for nickname, hasPhoto and active and returns a plain list. With n country
   * codes the positions are: codes 1..n, nickname n+1..n+2, hasPhoto n+3..n+4, active n+5..n+6.
   */
  public override suspend fun getAllFiltered(
    countryCodes: Set<String>,
    nickname: String?,
    hasPhoto: Boolean?,
    active: Boolean?,
  ): List<Station> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("""
        |
        |        SELECT * FROM stations 
        |        WHERE country IN (""".trimMargin())
    val _inputSize: Int = countryCodes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("""
        |
        |        AND (""".trimMargin())
    _stringBuilder.append("?")
    _stringBuilder.append(" IS NULL OR photographer = ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    _stringBuilder.append("""
        |
        |        AND (""".trimMargin())
    _stringBuilder.append("?")
    _stringBuilder.append(" IS NULL OR (photoUrl IS NOT NULL) = ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    _stringBuilder.append("""
        |
        |        AND (""".trimMargin())
    _stringBuilder.append("?")
    _stringBuilder.append(" IS NULL OR active = ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    _stringBuilder.append("""
        |
        |    """.trimMargin())
    val _sql: String = _stringBuilder.toString()
    // Runs once, read-only and outside a transaction. Unlike findFiltered, the result does not
    // follow later changes to the table.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in countryCodes) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Example with the single code "DE", nickname null, hasPhoto true and active null: "DE"
        // binds at 1, NULL at 2 and 3, 1 at 4 and 5, and NULL at 6 and 7. The query returns every
        // DE station that has a photoUrl.
        _argIndex = 1 + _inputSize
        if (nickname == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, nickname)
        }
        _argIndex = 2 + _inputSize
        if (nickname == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, nickname)
        }
        _argIndex = 3 + _inputSize
        if (hasPhoto == null) {
          _stmt.bindNull(_argIndex)
        } else {
          val _tmp: Int = if (hasPhoto) 1 else 0
          _stmt.bindLong(_argIndex, _tmp.toLong())
        }
        _argIndex = 4 + _inputSize
        if (hasPhoto == null) {
          _stmt.bindNull(_argIndex)
        } else {
          val _tmp_1: Int = if (hasPhoto) 1 else 0
          _stmt.bindLong(_argIndex, _tmp_1.toLong())
        }
        _argIndex = 5 + _inputSize
        if (active == null) {
          _stmt.bindNull(_argIndex)
        } else {
          val _tmp_2: Int = if (active) 1 else 0
          _stmt.bindLong(_argIndex, _tmp_2.toLong())
        }
        _argIndex = 6 + _inputSize
        if (active == null) {
          _stmt.bindNull(_argIndex)
        } else {
          val _tmp_3: Int = if (active) 1 else 0
          _stmt.bindLong(_argIndex, _tmp_3.toLong())
        }
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfDs100: Int = getColumnIndexOrThrow(_stmt, "DS100")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfPhotographer: Int = getColumnIndexOrThrow(_stmt, "photographer")
        val _columnIndexOfPhotographerUrl: Int = getColumnIndexOrThrow(_stmt, "photographerUrl")
        val _columnIndexOfLicense: Int = getColumnIndexOrThrow(_stmt, "license")
        val _columnIndexOfLicenseUrl: Int = getColumnIndexOrThrow(_stmt, "licenseUrl")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfOutdated: Int = getColumnIndexOrThrow(_stmt, "outdated")
        val _columnIndexOfPhotoId: Int = getColumnIndexOrThrow(_stmt, "photoId")
        val _columnIndexOfNormalizedTitle: Int = getColumnIndexOrThrow(_stmt, "normalizedTitle")
        val _result: MutableList<Station> = mutableListOf()
        // The mapping matches getAll, and a query with no matching rows returns an empty list.
        while (_stmt.step()) {
          val _item_1: Station
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLon: Double
          _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          val _tmpDs100: String?
          if (_stmt.isNull(_columnIndexOfDs100)) {
            _tmpDs100 = null
          } else {
            _tmpDs100 = _stmt.getText(_columnIndexOfDs100)
          }
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpPhotographer: String?
          if (_stmt.isNull(_columnIndexOfPhotographer)) {
            _tmpPhotographer = null
          } else {
            _tmpPhotographer = _stmt.getText(_columnIndexOfPhotographer)
          }
          val _tmpPhotographerUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotographerUrl)) {
            _tmpPhotographerUrl = null
          } else {
            _tmpPhotographerUrl = _stmt.getText(_columnIndexOfPhotographerUrl)
          }
          val _tmpLicense: String?
          if (_stmt.isNull(_columnIndexOfLicense)) {
            _tmpLicense = null
          } else {
            _tmpLicense = _stmt.getText(_columnIndexOfLicense)
          }
          val _tmpLicenseUrl: String?
          if (_stmt.isNull(_columnIndexOfLicenseUrl)) {
            _tmpLicenseUrl = null
          } else {
            _tmpLicenseUrl = _stmt.getText(_columnIndexOfLicenseUrl)
          }
          val _tmpActive: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpActive = _tmp_4 != 0
          val _tmpOutdated: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfOutdated).toInt()
          _tmpOutdated = _tmp_5 != 0
          val _tmpPhotoId: Long?
          if (_stmt.isNull(_columnIndexOfPhotoId)) {
            _tmpPhotoId = null
          } else {
            _tmpPhotoId = _stmt.getLong(_columnIndexOfPhotoId)
          }
          val _tmpNormalizedTitle: String?
          if (_stmt.isNull(_columnIndexOfNormalizedTitle)) {
            _tmpNormalizedTitle = null
          } else {
            _tmpNormalizedTitle = _stmt.getText(_columnIndexOfNormalizedTitle)
          }
          _item_1 =
              Station(_tmpCountry,_tmpId,_tmpTitle,_tmpLat,_tmpLon,_tmpDs100,_tmpPhotoUrl,_tmpPhotographer,_tmpPhotographerUrl,_tmpLicense,_tmpLicenseUrl,_tmpActive,_tmpOutdated,_tmpPhotoId,_tmpNormalizedTitle)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Aggregates one country into four counts. COUNT(*) counts all rows, COUNT(photoUrl) counts only
   * rows with a non-null photoUrl, their difference counts the rows without one, and
   * COUNT(DISTINCT photographer) counts distinct non-null photographers. Example: 10 rows, 4 with
   * a photoUrl, and photographers "a", "a", "b" with the rest NULL give 10, 4, 6 and 2.
   */
  public override suspend fun getStatistic(country: String): Statistic? {
    val _sql: String =
        "SELECT COUNT(*) as total, COUNT(photoUrl) as withPhoto, (COUNT(*) - COUNT(photoUrl)) as withoutPhoto, COUNT(DISTINCT(photographer)) as photographers FROM stations WHERE country = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, country)
        // An aggregate without GROUP BY returns exactly one row, so an unknown country yields
        // Statistic(0, 0, 0, 0) rather than null. The null branch is only a fallback.
        val _result: Statistic?
        if (_stmt.step()) {
          val _tmpTotal: Int
          val _tmp: Int
          // Columns are read by position 0 to 3 in SELECT order and passed to Statistic in that
          // same order. Each Long count is narrowed to Int.
          _tmp = _stmt.getLong(0).toInt()
          _tmpTotal = _tmp
          val _tmpWithPhoto: Int
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(1).toInt()
          _tmpWithPhoto = _tmp_1
          val _tmpWithoutPhoto: Int
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(2).toInt()
          _tmpWithoutPhoto = _tmp_2
          val _tmpPhotographers: Int
          val _tmp_3: Int
          // An empty-string photographer counts as one distinct value here, whereas
          // getPhotographerNicknames leaves blank names out.
          _tmp_3 = _stmt.getLong(3).toInt()
          _tmpPhotographers = _tmp_3
          _result = Statistic(_tmpTotal,_tmpWithPhoto,_tmpWithoutPhoto,_tmpPhotographers)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists each photographer name once, sorted by photographer, and skips NULL values and names
   * that are empty once trim removes their surrounding spaces. Runs once, read-only and outside a
   * transaction.
   */
  public override suspend fun getPhotographerNicknames(): List<String> {
    val _sql: String =
        "SELECT DISTINCT photographer FROM stations WHERE photographer IS NOT NULL AND trim(photographer) != '' ORDER BY photographer"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // Column 0 is the only selected column, and the WHERE clause has already excluded NULL,
          // so every row carries text here.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A write inside a transaction (arguments false, true) that removes every station of one
   * country. A code with no rows deletes nothing and does not throw.
   */
  public override suspend fun deleteByCountry(countryCode: String): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "DELETE FROM stations WHERE country = ?"
    // use closes the statement after the step, even if binding or stepping throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, countryCode)
      // A DELETE returns no rows, so a single step executes it and its Boolean result is not
      // needed.
      _stmt.step()
    }
  }

  /**
   * getRequiredConverters returns an empty list because every column maps directly to String,
   * Double, Long or Boolean, so no type converter classes are required.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
