/*
 * Stores and reads Upload records in the SQLite `uploads` table on behalf of the UploadDao
 * interface, using connections handed out by a RoomDatabase. Insert, update and delete go through
 * performSuspending with read-only off and a transaction on. Each lookup instead opens a read-only
 * connection without a transaction, prepares one statement, binds its arguments, walks the rows
 * and closes the statement in a finally block. getAllWithStationTitle returns a Flow that reruns
 * its join whenever the uploads or stations table changes. Both adapters built in init and every
 * row reader share one Converters instance, so ProblemType and UploadState are written and read in
 * the same text form.
 */
package de.melneria.deutschlands.bahnhofsfotos.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import de.melneria.deutschlands.bahnhofsfotos.model.ProblemType
import de.melneria.deutschlands.bahnhofsfotos.model.Upload
import de.melneria.deutschlands.bahnhofsfotos.model.UploadState
import de.melneria.deutschlands.bahnhofsfotos.model.UploadWithStationTitle

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * The constructor takes only the database. Every other field is either created inline or assigned
 * in init, so the object is ready as soon as construction returns.
 */
@Suppress("UNCHECKED_CAST")
public class UploadDao_Impl(
  __db: RoomDatabase,
) : UploadDao {
  /**
   * Every method hands this database to performSuspending or createFlow, and it is the only route
   * to a connection here. The field is assigned in init from the constructor parameter of the same
   * name, which shadows it.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insert call, so the INSERT text and its bind logic are
   * defined in a single place.
   */
  private val __insertAdapterOfUpload: EntityInsertAdapter<Upload>

  /**
   * The one converter instance used by both adapters and by all the readers. It turns ProblemType
   * and UploadState into column text and back. Because writing and reading share it, a state
   * stored by insert is compared in the same form by the IN lists below.
   */
  private val __converters: Converters = Converters()

  /**
   * Built once in init and used only by update. It binds the full row, not just the changed
   * fields.
   */
  private val __updateAdapterOfUpload: EntityDeleteOrUpdateAdapter<Upload>
  /**
   * Inside init, `this.` is needed to reach the fields, because the constructor parameter __db
   * hides the field of the same name.
   */
  init {
    this.__db = __db
    // The insert adapter. Its bind method fills the fifteen placeholders of the query below from
    // one Upload.
    this.__insertAdapterOfUpload = object : EntityInsertAdapter<Upload>() {
      // With OR REPLACE, a row that clashes with an existing row on a uniqueness constraint makes
      // SQLite delete the old row and insert the new one, instead of failing. The column list and
      // the VALUES placeholders line up one to one, fifteen each, and bind below follows the same
      // order.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `uploads` (`id`,`country`,`stationId`,`remoteId`,`title`,`lat`,`lon`,`comment`,`inboxUrl`,`problemType`,`rejectedReason`,`uploadState`,`createdAt`,`active`,`crc32`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder n takes the nth column of the query, counting from 1. Each nullable property
      // is checked and bound as NULL when it is absent. Reordering the column list without
      // reordering these calls would store values under the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: Upload) {
        // A null id binds NULL into the id column. insertAndReturnId then reports the rowid SQLite
        // actually assigned to the row.
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpCountry: String? = entity.country
        if (_tmpCountry == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpCountry)
        }
        val _tmpStationId: String? = entity.stationId
        if (_tmpStationId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpStationId)
        }
        val _tmpRemoteId: Long? = entity.remoteId
        if (_tmpRemoteId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpRemoteId)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpTitle)
        }
        // Latitude and longitude are stored as REAL values. getByCoordinates later matches them by
        // exact equality.
        val _tmpLat: Double? = entity.lat
        if (_tmpLat == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, _tmpLat)
        }
        val _tmpLon: Double? = entity.lon
        if (_tmpLon == null) {
          statement.bindNull(7)
        } else {
          statement.bindDouble(7, _tmpLon)
        }
        val _tmpComment: String? = entity.comment
        if (_tmpComment == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpComment)
        }
        val _tmpInboxUrl: String? = entity.inboxUrl
        if (_tmpInboxUrl == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpInboxUrl)
        }
        // problemType is not bound directly. The converter turns it into text, and that text may
        // be null, so the NULL check runs on the converted value rather than on the property.
        val _tmp: String? = __converters.fromProblemType(entity.problemType)
        if (_tmp == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmp)
        }
        // The property is rejectReason, but it lands in the column `rejectedReason`. Readers look
        // up the column name, not the property name.
        val _tmpRejectReason: String? = entity.rejectReason
        if (_tmpRejectReason == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpRejectReason)
        }
        // The converter returns a non-null String here, so column 12 always gets text and is never
        // NULL on this path. The readers depend on that, since they read uploadState with no null
        // check.
        val _tmp_1: String = __converters.fromUploadState(entity.uploadState)
        statement.bindText(12, _tmp_1)
        // createdAt is a non-null Long and is bound as is. The newest-first ORDER BY clauses in
        // the queries sort on this value.
        statement.bindLong(13, entity.createdAt)
        val _tmp_2: Int?
        val _tmpActive: Boolean? = entity.active
        // A nullable Boolean is stored as an integer. For example, true binds 1, false binds 0 and
        // null binds NULL. Readers reverse this with `it != 0`.
        _tmp_2 = if (_tmpActive == null) null else if (_tmpActive) 1 else 0
        if (_tmp_2 == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmp_2.toLong())
        }
        // crc32 is a nullable Long bound at the last of the fifteen positions, matching the last
        // column in the INSERT list.
        val _tmpCrc32: Long? = entity.crc32
        if (_tmpCrc32 == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpCrc32)
        }
      }
    }
    // The update adapter. Its bind fills sixteen placeholders: the fifteen SET values plus the id
    // in the WHERE clause.
    this.__updateAdapterOfUpload = object : EntityDeleteOrUpdateAdapter<Upload>() {
      // OR ABORT means that if a constraint fails, this statement's changes are undone and an
      // error is raised. Because `id` itself is among the SET columns, the row keeps the id it is
      // matched by.
      protected override fun createQuery(): String = "UPDATE OR ABORT `uploads` SET `id` = ?,`country` = ?,`stationId` = ?,`remoteId` = ?,`title` = ?,`lat` = ?,`lon` = ?,`comment` = ?,`inboxUrl` = ?,`problemType` = ?,`rejectedReason` = ?,`uploadState` = ?,`createdAt` = ?,`active` = ?,`crc32` = ? WHERE `id` = ?"

      // Positions 1 to 15 repeat the insert adapter's order and null handling exactly. Any column
      // added to one adapter has to be added to the other and to every reader.
      protected override fun bind(statement: SQLiteStatement, entity: Upload) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpCountry: String? = entity.country
        if (_tmpCountry == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpCountry)
        }
        val _tmpStationId: String? = entity.stationId
        if (_tmpStationId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpStationId)
        }
        val _tmpRemoteId: Long? = entity.remoteId
        if (_tmpRemoteId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpRemoteId)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpTitle)
        }
        val _tmpLat: Double? = entity.lat
        if (_tmpLat == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, _tmpLat)
        }
        val _tmpLon: Double? = entity.lon
        if (_tmpLon == null) {
          statement.bindNull(7)
        } else {
          statement.bindDouble(7, _tmpLon)
        }
        val _tmpComment: String? = entity.comment
        if (_tmpComment == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpComment)
        }
        val _tmpInboxUrl: String? = entity.inboxUrl
        if (_tmpInboxUrl == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpInboxUrl)
        }
        // Uses the same converter call as the insert side, so an updated row stores problemType in
        // the same text form as an inserted one.
        val _tmp: String? = __converters.fromProblemType(entity.problemType)
        if (_tmp == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmp)
        }
        val _tmpRejectReason: String? = entity.rejectReason
        if (_tmpRejectReason == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpRejectReason)
        }
        // As in insert, the converted upload state is never null, so an update can never clear the
        // uploadState column.
        val _tmp_1: String = __converters.fromUploadState(entity.uploadState)
        statement.bindText(12, _tmp_1)
        statement.bindLong(13, entity.createdAt)
        val _tmp_2: Int?
        val _tmpActive: Boolean? = entity.active
        // Same mapping as on insert: true binds 1, false binds 0, null binds NULL.
        _tmp_2 = if (_tmpActive == null) null else if (_tmpActive) 1 else 0
        if (_tmp_2 == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmp_2.toLong())
        }
        val _tmpCrc32: Long? = entity.crc32
        if (_tmpCrc32 == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpCrc32)
        }
        // Position 16 feeds `WHERE id = ?`. If the Upload's id is null, the comparison `id = NULL`
        // is never true in SQL, so no row matches and the update changes nothing.
        val _tmpId_1: Long? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpId_1)
        }
      }
    }
  }

  /**
   * The arguments mean not read-only and inside a transaction. The single INSERT therefore runs on
   * a writable connection and commits or rolls back as one unit.
   */
  public override suspend fun insert(upload: Upload): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfUpload.insertAndReturnId(_connection, upload)
    _result
  }

  /**
   * Runs in a write transaction like insert. handle reports how many rows it affected, but that
   * count is dropped here, so callers cannot tell whether a matching row existed.
   */
  public override suspend fun update(upload: Upload): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfUpload.handle(_connection, upload)
  }

  /**
   * Unlike the other readers, this one is not suspending. It returns a Flow, and the query only
   * runs once the Flow is collected.
   */
  public override fun getAllWithStationTitle(): Flow<List<UploadWithStationTitle>> {
    // The LEFT JOIN keeps every upload even when no station matches both country and stationId;
    // stationTitle is then NULL. If several station rows matched one upload, that upload would
    // appear once per match. The list is sorted newest first by createdAt. trimMargin strips
    // everything up to and including each leading bar.
    val _sql: String = """
        |SELECT uploads.*, stations.title as stationTitle 
        |        FROM uploads 
        |        LEFT JOIN stations ON uploads.country = stations.country AND uploads.stationId = stations.id
        |        ORDER BY uploads.createdAt DESC
        |    
        """.trimMargin()
    // The false means no transaction. The table array tells the Flow which tables to watch: any
    // change to uploads or stations causes a rerun and a fresh list.
    return createFlow(__db, false, arrayOf("uploads", "stations")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name once per run, not once per row. The lookup throws if a
        // name is absent from the result. Plain "title" resolves to uploads.title, because the
        // station title is renamed to stationTitle in the SELECT.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfStationId: Int = getColumnIndexOrThrow(_stmt, "stationId")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfInboxUrl: Int = getColumnIndexOrThrow(_stmt, "inboxUrl")
        val _columnIndexOfProblemType: Int = getColumnIndexOrThrow(_stmt, "problemType")
        // The Upload field is rejectReason, but the column is named rejectedReason, so that is the
        // name used here.
        val _columnIndexOfRejectReason: Int = getColumnIndexOrThrow(_stmt, "rejectedReason")
        val _columnIndexOfUploadState: Int = getColumnIndexOrThrow(_stmt, "uploadState")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfCrc32: Int = getColumnIndexOrThrow(_stmt, "crc32")
        // This column exists only because of the alias in the SELECT. Renaming the alias without
        // changing this lookup would make it throw.
        val _columnIndexOfStationTitle: Int = getColumnIndexOrThrow(_stmt, "stationTitle")
        // Starts empty, so a query with no rows emits an empty list rather than null.
        val _result: MutableList<UploadWithStationTitle> = mutableListOf()
        // step advances to the next row and returns false after the last one, ending the loop.
        while (_stmt.step()) {
          val _item: UploadWithStationTitle
          val _tmpStationTitle: String?
          if (_stmt.isNull(_columnIndexOfStationTitle)) {
            _tmpStationTitle = null
          } else {
            _tmpStationTitle = _stmt.getText(_columnIndexOfStationTitle)
          }
          val _tmpUpload: Upload
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          val _tmpStationId: String?
          if (_stmt.isNull(_columnIndexOfStationId)) {
            _tmpStationId = null
          } else {
            _tmpStationId = _stmt.getText(_columnIndexOfStationId)
          }
          val _tmpRemoteId: Long?
          if (_stmt.isNull(_columnIndexOfRemoteId)) {
            _tmpRemoteId = null
          } else {
            _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpLat: Double?
          if (_stmt.isNull(_columnIndexOfLat)) {
            _tmpLat = null
          } else {
            _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          }
          val _tmpLon: Double?
          if (_stmt.isNull(_columnIndexOfLon)) {
            _tmpLon = null
          } else {
            _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpInboxUrl: String?
          if (_stmt.isNull(_columnIndexOfInboxUrl)) {
            _tmpInboxUrl = null
          } else {
            _tmpInboxUrl = _stmt.getText(_columnIndexOfInboxUrl)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfProblemType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfProblemType)
          }
          // The converter is handed the raw text, which may be null, and must return a non-null
          // ProblemType. What a null or unknown text turns into is decided inside Converters.
          val _tmpProblemType: ProblemType = __converters.toProblemType(_tmp)
          val _tmpRejectReason: String?
          if (_stmt.isNull(_columnIndexOfRejectReason)) {
            _tmpRejectReason = null
          } else {
            _tmpRejectReason = _stmt.getText(_columnIndexOfRejectReason)
          }
          val _tmp_1: String
          // uploadState is read without an isNull check. This relies on both adapters always
          // binding text to that column.
          _tmp_1 = _stmt.getText(_columnIndexOfUploadState)
          val _tmpUploadState: UploadState = __converters.toUploadState(_tmp_1)
          val _tmpCreatedAt: Long
          // createdAt is read straight as a Long, with no null check, mirroring the non-null bind
          // on the write side.
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpActive: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfActive)) {
            _tmp_2 = null
          } else {
            // The stored integer is read as a Long and narrowed to Int before being mapped to a
            // Boolean.
            _tmp_2 = _stmt.getLong(_columnIndexOfActive).toInt()
          }
          // Any non-zero value counts as true. For example, 1 or 2 become true, 0 becomes false,
          // and NULL stays null.
          _tmpActive = _tmp_2?.let { it != 0 }
          val _tmpCrc32: Long?
          if (_stmt.isNull(_columnIndexOfCrc32)) {
            _tmpCrc32 = null
          } else {
            _tmpCrc32 = _stmt.getLong(_columnIndexOfCrc32)
          }
          // Arguments are passed by position, in the same fifteen-column order used by the
          // adapters. This matches Upload's constructor only as long as that order stays the same
          // there.
          _tmpUpload = Upload(_tmpId,_tmpCountry,_tmpStationId,_tmpRemoteId,_tmpTitle,_tmpLat,_tmpLon,_tmpComment,_tmpInboxUrl,_tmpProblemType,_tmpRejectReason,_tmpUploadState,_tmpCreatedAt,_tmpActive,_tmpCrc32)
          // Pairs the rebuilt upload with the title from the join. The title is null for uploads
          // that have no station row.
          _item = UploadWithStationTitle(_tmpUpload,_tmpStationTitle)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-row lookup. The arguments mean read-only and no transaction, so it does not take the
   * write path.
   */
  public override suspend fun getById(id: Long): Upload? {
    val _sql: String = "SELECT * FROM uploads WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound to the only placeholder. The query is a fixed string, so no SQL is built
        // at run time here.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfStationId: Int = getColumnIndexOrThrow(_stmt, "stationId")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfInboxUrl: Int = getColumnIndexOrThrow(_stmt, "inboxUrl")
        val _columnIndexOfProblemType: Int = getColumnIndexOrThrow(_stmt, "problemType")
        val _columnIndexOfRejectReason: Int = getColumnIndexOrThrow(_stmt, "rejectedReason")
        val _columnIndexOfUploadState: Int = getColumnIndexOrThrow(_stmt, "uploadState")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfCrc32: Int = getColumnIndexOrThrow(_stmt, "crc32")
        val _result: Upload?
        if (_stmt.step()) {
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          val _tmpStationId: String?
          if (_stmt.isNull(_columnIndexOfStationId)) {
            _tmpStationId = null
          } else {
            _tmpStationId = _stmt.getText(_columnIndexOfStationId)
          }
          val _tmpRemoteId: Long?
          if (_stmt.isNull(_columnIndexOfRemoteId)) {
            _tmpRemoteId = null
          } else {
            _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpLat: Double?
          if (_stmt.isNull(_columnIndexOfLat)) {
            _tmpLat = null
          } else {
            _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          }
          val _tmpLon: Double?
          if (_stmt.isNull(_columnIndexOfLon)) {
            _tmpLon = null
          } else {
            _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpInboxUrl: String?
          if (_stmt.isNull(_columnIndexOfInboxUrl)) {
            _tmpInboxUrl = null
          } else {
            _tmpInboxUrl = _stmt.getText(_columnIndexOfInboxUrl)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfProblemType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfProblemType)
          }
          // The same ProblemType conversion as in the list readers. Here a null column value is
          // passed on to the converter rather than handled in this method.
          val _tmpProblemType: ProblemType = __converters.toProblemType(_tmp)
          val _tmpRejectReason: String?
          if (_stmt.isNull(_columnIndexOfRejectReason)) {
            _tmpRejectReason = null
          } else {
            _tmpRejectReason = _stmt.getText(_columnIndexOfRejectReason)
          }
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfUploadState)
          val _tmpUploadState: UploadState = __converters.toUploadState(_tmp_1)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpActive: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfActive)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfActive).toInt()
          }
          // Restores active from its integer form. A NULL column gives a null Boolean, not false.
          _tmpActive = _tmp_2?.let { it != 0 }
          val _tmpCrc32: Long?
          if (_stmt.isNull(_columnIndexOfCrc32)) {
            _tmpCrc32 = null
          } else {
            _tmpCrc32 = _stmt.getLong(_columnIndexOfCrc32)
          }
          _result = Upload(_tmpId,_tmpCountry,_tmpStationId,_tmpRemoteId,_tmpTitle,_tmpLat,_tmpLon,_tmpComment,_tmpInboxUrl,_tmpProblemType,_tmpRejectReason,_tmpUploadState,_tmpCreatedAt,_tmpActive,_tmpCrc32)
        } else {
          // No matching row gives null instead of throwing, so callers must handle a missing
          // upload.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds uploads for one station whose state is in the given list, newest first. The SQL is built
   * per call because the number of IN placeholders depends on the size of states.
   */
  public override suspend fun getByStation(
    country: String,
    stationId: String,
    states: List<UploadState>,
  ): List<Upload> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM uploads WHERE country = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND stationId = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND uploadState IN (")
    val _inputSize: Int = states.size
    // Appends one "?" per state, separated by commas. For example, two states make the clause "IN
    // (?,?)". An empty list leaves "IN ()", which SQLite accepts and which matches no row, so the
    // result is then empty.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ORDER BY createdAt DESC")
    // The SQL is built before any connection is taken, so the text exists before performSuspending
    // runs.
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The bind positions follow the placeholder order: 1 is country, 2 is stationId, and the
        // states start at 3. For example, two states bind at positions 3 and 4.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, country)
        _argIndex = 2
        _stmt.bindText(_argIndex, stationId)
        _argIndex = 3
        // Each state is converted with the same converter the adapters use when writing. The IN
        // comparison therefore sees the exact text stored in uploadState.
        for (_item: UploadState in states) {
          val _tmp: String = __converters.fromUploadState(_item)
          _stmt.bindText(_argIndex, _tmp)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfStationId: Int = getColumnIndexOrThrow(_stmt, "stationId")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfInboxUrl: Int = getColumnIndexOrThrow(_stmt, "inboxUrl")
        val _columnIndexOfProblemType: Int = getColumnIndexOrThrow(_stmt, "problemType")
        val _columnIndexOfRejectReason: Int = getColumnIndexOrThrow(_stmt, "rejectedReason")
        val _columnIndexOfUploadState: Int = getColumnIndexOrThrow(_stmt, "uploadState")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfCrc32: Int = getColumnIndexOrThrow(_stmt, "crc32")
        // Rows are added in the query's createdAt-descending order, and an empty match returns an
        // empty list.
        val _result: MutableList<Upload> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Upload
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          val _tmpStationId: String?
          if (_stmt.isNull(_columnIndexOfStationId)) {
            _tmpStationId = null
          } else {
            _tmpStationId = _stmt.getText(_columnIndexOfStationId)
          }
          val _tmpRemoteId: Long?
          if (_stmt.isNull(_columnIndexOfRemoteId)) {
            _tmpRemoteId = null
          } else {
            _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpLat: Double?
          if (_stmt.isNull(_columnIndexOfLat)) {
            _tmpLat = null
          } else {
            _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          }
          val _tmpLon: Double?
          if (_stmt.isNull(_columnIndexOfLon)) {
            _tmpLon = null
          } else {
            _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpInboxUrl: String?
          if (_stmt.isNull(_columnIndexOfInboxUrl)) {
            _tmpInboxUrl = null
          } else {
            _tmpInboxUrl = _stmt.getText(_columnIndexOfInboxUrl)
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfProblemType)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfProblemType)
          }
          // Null problem text is passed to the converter here too, so rows read by this method and
          // by getById get the same ProblemType for the same stored value.
          val _tmpProblemType: ProblemType = __converters.toProblemType(_tmp_1)
          val _tmpRejectReason: String?
          if (_stmt.isNull(_columnIndexOfRejectReason)) {
            _tmpRejectReason = null
          } else {
            _tmpRejectReason = _stmt.getText(_columnIndexOfRejectReason)
          }
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfUploadState)
          val _tmpUploadState: UploadState = __converters.toUploadState(_tmp_2)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpActive: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfActive)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfActive).toInt()
          }
          // Same integer-to-Boolean rule as elsewhere: non-zero becomes true, zero becomes false,
          // NULL stays null.
          _tmpActive = _tmp_3?.let { it != 0 }
          val _tmpCrc32: Long?
          if (_stmt.isNull(_columnIndexOfCrc32)) {
            _tmpCrc32 = null
          } else {
            _tmpCrc32 = _stmt.getLong(_columnIndexOfCrc32)
          }
          _item_1 = Upload(_tmpId,_tmpCountry,_tmpStationId,_tmpRemoteId,_tmpTitle,_tmpLat,_tmpLon,_tmpComment,_tmpInboxUrl,_tmpProblemType,_tmpRejectReason,_tmpUploadState,_tmpCreatedAt,_tmpActive,_tmpCrc32)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches uploads by exact coordinates. Since lat and lon are compared with `=`, a stored 50.1
   * does not match a query for 50.1000001. The state filter and newest-first order work as in
   * getByStation.
   */
  public override suspend fun getByCoordinates(
    lat: Double,
    lon: Double,
    states: List<UploadState>,
  ): List<Upload> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM uploads WHERE lat = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND lon = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND uploadState IN (")
    val _inputSize: Int = states.size
    // As in getByStation, an empty states list produces "IN ()", so nothing matches and the method
    // returns an empty list.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ORDER BY createdAt DESC")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The coordinates are bound as doubles at positions 1 and 2, and the states again start at
        // position 3.
        _stmt.bindDouble(_argIndex, lat)
        _argIndex = 2
        _stmt.bindDouble(_argIndex, lon)
        _argIndex = 3
        // States are bound one after another from position 3, in list order, matching the
        // placeholders appended above.
        for (_item: UploadState in states) {
          val _tmp: String = __converters.fromUploadState(_item)
          _stmt.bindText(_argIndex, _tmp)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfStationId: Int = getColumnIndexOrThrow(_stmt, "stationId")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfInboxUrl: Int = getColumnIndexOrThrow(_stmt, "inboxUrl")
        val _columnIndexOfProblemType: Int = getColumnIndexOrThrow(_stmt, "problemType")
        val _columnIndexOfRejectReason: Int = getColumnIndexOrThrow(_stmt, "rejectedReason")
        val _columnIndexOfUploadState: Int = getColumnIndexOrThrow(_stmt, "uploadState")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfCrc32: Int = getColumnIndexOrThrow(_stmt, "crc32")
        val _result: MutableList<Upload> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Upload
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          val _tmpStationId: String?
          if (_stmt.isNull(_columnIndexOfStationId)) {
            _tmpStationId = null
          } else {
            _tmpStationId = _stmt.getText(_columnIndexOfStationId)
          }
          val _tmpRemoteId: Long?
          if (_stmt.isNull(_columnIndexOfRemoteId)) {
            _tmpRemoteId = null
          } else {
            _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpLat: Double?
          if (_stmt.isNull(_columnIndexOfLat)) {
            _tmpLat = null
          } else {
            _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          }
          val _tmpLon: Double?
          if (_stmt.isNull(_columnIndexOfLon)) {
            _tmpLon = null
          } else {
            _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpInboxUrl: String?
          if (_stmt.isNull(_columnIndexOfInboxUrl)) {
            _tmpInboxUrl = null
          } else {
            _tmpInboxUrl = _stmt.getText(_columnIndexOfInboxUrl)
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfProblemType)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfProblemType)
          }
          val _tmpProblemType: ProblemType = __converters.toProblemType(_tmp_1)
          val _tmpRejectReason: String?
          if (_stmt.isNull(_columnIndexOfRejectReason)) {
            _tmpRejectReason = null
          } else {
            _tmpRejectReason = _stmt.getText(_columnIndexOfRejectReason)
          }
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfUploadState)
          // The stored state text goes back through the converter, so the returned Upload carries
          // an UploadState rather than raw text.
          val _tmpUploadState: UploadState = __converters.toUploadState(_tmp_2)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpActive: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfActive)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfActive).toInt()
          }
          _tmpActive = _tmp_3?.let { it != 0 }
          val _tmpCrc32: Long?
          if (_stmt.isNull(_columnIndexOfCrc32)) {
            _tmpCrc32 = null
          } else {
            _tmpCrc32 = _stmt.getLong(_columnIndexOfCrc32)
          }
          // Built with the same positional order as every other reader, so a change to Upload's
          // constructor has to be repeated in all of them.
          _item_1 = Upload(_tmpId,_tmpCountry,_tmpStationId,_tmpRemoteId,_tmpTitle,_tmpLat,_tmpLon,_tmpComment,_tmpInboxUrl,_tmpProblemType,_tmpRejectReason,_tmpUploadState,_tmpCreatedAt,_tmpActive,_tmpCrc32)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every upload whose state is in the list. The query has no ORDER BY, so the order of
   * the returned rows is not fixed by this SQL.
   */
  public override suspend fun getByStates(states: List<UploadState>): List<Upload> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM uploads WHERE uploadState IN (")
    val _inputSize: Int = states.size
    // One placeholder per state, with no other parameters. For example, three states give "IN
    // (?,?,?)".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The states bind from position 1, because this query has no other placeholders before the
        // IN list.
        for (_item: UploadState in states) {
          val _tmp: String = __converters.fromUploadState(_item)
          _stmt.bindText(_argIndex, _tmp)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfStationId: Int = getColumnIndexOrThrow(_stmt, "stationId")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfInboxUrl: Int = getColumnIndexOrThrow(_stmt, "inboxUrl")
        val _columnIndexOfProblemType: Int = getColumnIndexOrThrow(_stmt, "problemType")
        val _columnIndexOfRejectReason: Int = getColumnIndexOrThrow(_stmt, "rejectedReason")
        val _columnIndexOfUploadState: Int = getColumnIndexOrThrow(_stmt, "uploadState")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfCrc32: Int = getColumnIndexOrThrow(_stmt, "crc32")
        val _result: MutableList<Upload> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Upload
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          val _tmpStationId: String?
          if (_stmt.isNull(_columnIndexOfStationId)) {
            _tmpStationId = null
          } else {
            _tmpStationId = _stmt.getText(_columnIndexOfStationId)
          }
          val _tmpRemoteId: Long?
          if (_stmt.isNull(_columnIndexOfRemoteId)) {
            _tmpRemoteId = null
          } else {
            _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpLat: Double?
          if (_stmt.isNull(_columnIndexOfLat)) {
            _tmpLat = null
          } else {
            _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          }
          val _tmpLon: Double?
          if (_stmt.isNull(_columnIndexOfLon)) {
            _tmpLon = null
          } else {
            _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpInboxUrl: String?
          if (_stmt.isNull(_columnIndexOfInboxUrl)) {
            _tmpInboxUrl = null
          } else {
            _tmpInboxUrl = _stmt.getText(_columnIndexOfInboxUrl)
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfProblemType)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfProblemType)
          }
          val _tmpProblemType: ProblemType = __converters.toProblemType(_tmp_1)
          val _tmpRejectReason: String?
          if (_stmt.isNull(_columnIndexOfRejectReason)) {
            _tmpRejectReason = null
          } else {
            _tmpRejectReason = _stmt.getText(_columnIndexOfRejectReason)
          }
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfUploadState)
          val _tmpUploadState: UploadState = __converters.toUploadState(_tmp_2)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpActive: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfActive)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfActive).toInt()
          }
          _tmpActive = _tmp_3?.let { it != 0 }
          val _tmpCrc32: Long?
          if (_stmt.isNull(_columnIndexOfCrc32)) {
            _tmpCrc32 = null
          } else {
            _tmpCrc32 = _stmt.getLong(_columnIndexOfCrc32)
          }
          // Each row becomes a separate Upload, and the list holds them in whatever order SQLite
          // returned the rows.
          _item_1 = Upload(_tmpId,_tmpCountry,_tmpStationId,_tmpRemoteId,_tmpTitle,_tmpLat,_tmpLon,_tmpComment,_tmpInboxUrl,_tmpProblemType,_tmpRejectReason,_tmpUploadState,_tmpCreatedAt,_tmpActive,_tmpCrc32)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Selects uploads that already have a remoteId and whose state is not in pendingStates. NOT IN
   * excludes the states passed in, so callers list the states they want left out.
   */
  public override suspend fun getCompletedWithRemoteId(pendingStates: List<UploadState>):
      List<Upload> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM uploads WHERE remoteId IS NOT NULL AND uploadState NOT IN (")
    val _inputSize: Int = pendingStates.size
    // With an empty pendingStates the clause becomes "NOT IN ()", which is true for every row.
    // Every upload with a non-null remoteId is then returned.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The excluded states are converted to their stored text, so the NOT IN comparison works
        // on the same form the adapters write.
        for (_item: UploadState in pendingStates) {
          val _tmp: String = __converters.fromUploadState(_item)
          _stmt.bindText(_argIndex, _tmp)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfStationId: Int = getColumnIndexOrThrow(_stmt, "stationId")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfInboxUrl: Int = getColumnIndexOrThrow(_stmt, "inboxUrl")
        val _columnIndexOfProblemType: Int = getColumnIndexOrThrow(_stmt, "problemType")
        val _columnIndexOfRejectReason: Int = getColumnIndexOrThrow(_stmt, "rejectedReason")
        val _columnIndexOfUploadState: Int = getColumnIndexOrThrow(_stmt, "uploadState")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfCrc32: Int = getColumnIndexOrThrow(_stmt, "crc32")
        val _result: MutableList<Upload> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Upload
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          val _tmpStationId: String?
          if (_stmt.isNull(_columnIndexOfStationId)) {
            _tmpStationId = null
          } else {
            _tmpStationId = _stmt.getText(_columnIndexOfStationId)
          }
          val _tmpRemoteId: Long?
          if (_stmt.isNull(_columnIndexOfRemoteId)) {
            _tmpRemoteId = null
          } else {
            _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpLat: Double?
          if (_stmt.isNull(_columnIndexOfLat)) {
            _tmpLat = null
          } else {
            _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          }
          val _tmpLon: Double?
          if (_stmt.isNull(_columnIndexOfLon)) {
            _tmpLon = null
          } else {
            _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpInboxUrl: String?
          if (_stmt.isNull(_columnIndexOfInboxUrl)) {
            _tmpInboxUrl = null
          } else {
            _tmpInboxUrl = _stmt.getText(_columnIndexOfInboxUrl)
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfProblemType)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfProblemType)
          }
          val _tmpProblemType: ProblemType = __converters.toProblemType(_tmp_1)
          val _tmpRejectReason: String?
          if (_stmt.isNull(_columnIndexOfRejectReason)) {
            _tmpRejectReason = null
          } else {
            _tmpRejectReason = _stmt.getText(_columnIndexOfRejectReason)
          }
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfUploadState)
          val _tmpUploadState: UploadState = __converters.toUploadState(_tmp_2)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpActive: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfActive)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfActive).toInt()
          }
          _tmpActive = _tmp_3?.let { it != 0 }
          val _tmpCrc32: Long?
          if (_stmt.isNull(_columnIndexOfCrc32)) {
            _tmpCrc32 = null
          } else {
            _tmpCrc32 = _stmt.getLong(_columnIndexOfCrc32)
          }
          // Rows reaching this point have a non-null remoteId because of the WHERE clause,
          // although the value is still read through the same isNull check as in the other
          // readers.
          _item_1 = Upload(_tmpId,_tmpCountry,_tmpStationId,_tmpRemoteId,_tmpTitle,_tmpLat,_tmpLon,_tmpComment,_tmpInboxUrl,_tmpProblemType,_tmpRejectReason,_tmpUploadState,_tmpCreatedAt,_tmpActive,_tmpCrc32)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up an upload by its remote id and returns only the first match. The query has no ORDER
   * BY, so if several rows share a remoteId, which one comes back is not fixed by this SQL.
   */
  public override suspend fun getByRemoteId(remoteId: Long): Upload? {
    val _sql: String = "SELECT * FROM uploads WHERE remoteId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // remoteId is bound as a Long. Rows whose remoteId is NULL can never match `remoteId = ?`.
        _stmt.bindLong(_argIndex, remoteId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfStationId: Int = getColumnIndexOrThrow(_stmt, "stationId")
        val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfInboxUrl: Int = getColumnIndexOrThrow(_stmt, "inboxUrl")
        val _columnIndexOfProblemType: Int = getColumnIndexOrThrow(_stmt, "problemType")
        val _columnIndexOfRejectReason: Int = getColumnIndexOrThrow(_stmt, "rejectedReason")
        val _columnIndexOfUploadState: Int = getColumnIndexOrThrow(_stmt, "uploadState")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfCrc32: Int = getColumnIndexOrThrow(_stmt, "crc32")
        val _result: Upload?
        if (_stmt.step()) {
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          val _tmpStationId: String?
          if (_stmt.isNull(_columnIndexOfStationId)) {
            _tmpStationId = null
          } else {
            _tmpStationId = _stmt.getText(_columnIndexOfStationId)
          }
          val _tmpRemoteId: Long?
          if (_stmt.isNull(_columnIndexOfRemoteId)) {
            _tmpRemoteId = null
          } else {
            _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpLat: Double?
          if (_stmt.isNull(_columnIndexOfLat)) {
            _tmpLat = null
          } else {
            _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          }
          val _tmpLon: Double?
          if (_stmt.isNull(_columnIndexOfLon)) {
            _tmpLon = null
          } else {
            _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpInboxUrl: String?
          if (_stmt.isNull(_columnIndexOfInboxUrl)) {
            _tmpInboxUrl = null
          } else {
            _tmpInboxUrl = _stmt.getText(_columnIndexOfInboxUrl)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfProblemType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfProblemType)
          }
          val _tmpProblemType: ProblemType = __converters.toProblemType(_tmp)
          val _tmpRejectReason: String?
          if (_stmt.isNull(_columnIndexOfRejectReason)) {
            _tmpRejectReason = null
          } else {
            _tmpRejectReason = _stmt.getText(_columnIndexOfRejectReason)
          }
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfUploadState)
          val _tmpUploadState: UploadState = __converters.toUploadState(_tmp_1)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpActive: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfActive)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfActive).toInt()
          }
          _tmpActive = _tmp_2?.let { it != 0 }
          val _tmpCrc32: Long?
          if (_stmt.isNull(_columnIndexOfCrc32)) {
            _tmpCrc32 = null
          } else {
            _tmpCrc32 = _stmt.getLong(_columnIndexOfCrc32)
          }
          _result = Upload(_tmpId,_tmpCountry,_tmpStationId,_tmpRemoteId,_tmpTitle,_tmpLat,_tmpLon,_tmpComment,_tmpInboxUrl,_tmpProblemType,_tmpRejectReason,_tmpUploadState,_tmpCreatedAt,_tmpActive,_tmpCrc32)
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
   * Deletes by id inside a write transaction. A single step runs the DELETE. An id with no
   * matching row deletes nothing and raises no error, and the method does not report how many rows
   * were removed.
   */
  public override suspend fun delete(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM uploads WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      // A DELETE returns no rows, so one step is enough to run it. The finally block still closes
      // the statement if the step throws.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Reports no converter classes for the database to supply from outside. This class creates its
     * own Converters instance in the field above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
