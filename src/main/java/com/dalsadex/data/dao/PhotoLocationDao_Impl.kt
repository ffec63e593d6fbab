/*
 * Saves and reads `photo_location` rows through a RoomDatabase for PhotoLocationDao. `create` runs
 * a single insert adapter, built once in init, whose statement binds id, latitude and longitude in
 * column order. `loadById` prepares its own query, maps at most one row to a PhotoLocation and
 * closes the statement in every case.
 */
package com.dalsadex.data.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.dalsadex.data.model.PhotoLocation
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "NAME_SHADOWING", "LocalVariableName")
public class PhotoLocationDao_Impl(
  __db: RoomDatabase,
) : PhotoLocationDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPhotoLocation: EntityInsertAdapter<PhotoLocation>
  init {
    this.__db = __db
    // INSERT OR REPLACE deletes any row that clashes on a unique key, such as the same id, before
    // inserting, so `create` also overwrites a saved location.
    this.__insertAdapterOfPhotoLocation = object : EntityInsertAdapter<PhotoLocation>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `photo_location` (`id`,`latitude`,`longitude`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PhotoLocation) {
        statement.bindLong(1, entity.id)
        statement.bindDouble(2, entity.latitude)
        statement.bindDouble(3, entity.longitude)
      }
    }
  }

  /**
   * The flags ask for a writable connection inside a transaction, while `loadById` passes a
   * read-only one without a transaction.
   */
  public override fun create(location: PhotoLocation): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfPhotoLocation.insert(_connection, location)
  }

  public override fun loadById(locationId: Long): PhotoLocation? {
    val _sql: String = "SELECT * FROM `photo_location` WHERE `id` = ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, locationId)
        // Indexes are looked up by column name, so a missing column throws here instead of reading
        // the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _result: PhotoLocation?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          _result = PhotoLocation(_tmpId, _tmpLatitude, _tmpLongitude)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
