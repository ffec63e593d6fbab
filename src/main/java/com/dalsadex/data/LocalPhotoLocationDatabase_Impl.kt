package com.dalsadex.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

import com.dalsadex.data.dao.PhotoLocationDao
import com.dalsadex.data.dao.PhotoLocationDao_Impl

import javax.annotation.processing.Generated

import kotlin.reflect.KClass

@Generated(value = arrayOf("androidx.room.RoomProcessor"))
@Suppress(names = arrayOf("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"))
public class LocalPhotoLocationDatabase_Impl : LocalPhotoLocationDatabase() {
  private val _photoLocationDao: Lazy<PhotoLocationDao> = lazy {
    PhotoLocationDao_Impl(this)
  }


  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "0d403ca18f098c768c87da9fca9e7ade", "a7eb64043b50db15cfabf27e0268baac") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `photo_location` (`id` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0d403ca18f098c768c87da9fca9e7ade')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `photo_location`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsPhotoLocation: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPhotoLocation.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsPhotoLocation.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null,
            1))
        _columnsPhotoLocation.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null,
            1))
        val _foreignKeysPhotoLocation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPhotoLocation: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPhotoLocation: TableInfo = TableInfo("photo_location", _columnsPhotoLocation,
            _foreignKeysPhotoLocation, _indicesPhotoLocation)
        val _existingPhotoLocation: TableInfo = read(connection, "photo_location")
        if (!_infoPhotoLocation.equals(_existingPhotoLocation)) {
          return ValidationResult(false,
              """
              |photo_location(com.dalsadex.data.model.PhotoLocation).
              | Expected:
              |""".trimMargin() + _infoPhotoLocation + """
              |
              | Found:
              |""".trimMargin() + _existingPhotoLocation)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "photo_location")
  }

  public override fun clearAllTables() {
    super.performClear(false, "photo_location")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(PhotoLocationDao::class, PhotoLocationDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override val photoLocationDao: PhotoLocationDao
    get() = _photoLocationDao.value
}
