/*
 * Backs a Room database holding one table, analyzed_images, keyed by imageId with a required
 * quality number and optional vectorData text. Room drives the delegate from createOpenDelegate:
 * createAllTables for a new file, onPreMigrate and onValidateSchema around an upgrade, and onOpen
 * on every open. The table name recurs in dropAllTables, the validation, the invalidation tracker
 * and clearAllTables, so a schema change must touch all of them.
 */
package com.dalsadex.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.dalsadex.data.dao.AnalyzedImageDao
import com.dalsadex.data.dao.AnalyzedImageDao_Impl
import kotlin.reflect.KClass

@Suppress(
    names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"],
)
public class LocalAnalyzedImageDatabase_Impl : LocalAnalyzedImageDatabase() {
  /**
   * Built on first access against this database and reused by every later getAnalyzedImageDao
   * call. Kotlin's default lazy is synchronized, so racing first calls still share one instance.
   */
  private val _analyzedImageDao: Lazy<AnalyzedImageDao> = lazy {
    AnalyzedImageDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 1. The first hash is also written into room_master_table below, and Room
    // checks the stored value against these hashes when it opens an existing file.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "d5496c6e5786819b97051a120f018728", "f4bca7783ea3ac8a0729e976a0176663") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // imageId alone forms the primary key, which matches its position 1 in onValidateSchema.
        // vectorData is the only nullable column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `analyzed_images` (`imageId` INTEGER NOT NULL, `quality` REAL NOT NULL, `vectorData` TEXT, PRIMARY KEY(`imageId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 is the only id used, so INSERT OR REPLACE leaves a single hash row however often
        // this runs.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5496c6e5786819b97051a120f018728')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `analyzed_images`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on each open so the invalidation tracker can record writes to analyzed_images and
        // notify observing queries.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Compares the expected shape of analyzed_images with the schema read from the live file. A
      // false result makes Room reject the database with the message built here.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsAnalyzedImages: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAnalyzedImages.put("imageId", TableInfo.Column("imageId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyzedImages.put("quality", TableInfo.Column("quality", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyzedImages.put("vectorData", TableInfo.Column("vectorData", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAnalyzedImages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAnalyzedImages: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAnalyzedImages: TableInfo = TableInfo("analyzed_images", _columnsAnalyzedImages,
            _foreignKeysAnalyzedImages, _indicesAnalyzedImages)
        val _existingAnalyzedImages: TableInfo = read(connection, "analyzed_images")
        if (!_infoAnalyzedImages.equals(_existingAnalyzedImages)) {
          // trimMargin drops each leading bar. The message then reads the entity name and "
          // Expected:" with the expected info, then a blank line and " Found:" with the on-disk
          // info.
          return RoomOpenDelegate.ValidationResult(false, """
              |analyzed_images(com.dalsadex.data.model.AnalyzedImageEntity).
              | Expected:
              |""".trimMargin() + _infoAnalyzedImages + """
              |
              | Found:
              |""".trimMargin() + _existingAnalyzedImages)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "analyzed_images")
  }

  public override fun clearAllTables() {
    super.performClear(false, "analyzed_images")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = buildMap {
    put(AnalyzedImageDao::class, AnalyzedImageDao_Impl.getRequiredConverters())
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getAnalyzedImageDao(): AnalyzedImageDao = _analyzedImageDao.value
}
