/*
 * Backs a Room database at schema version 11 with three tables: product, product_image and
 * shipping_address. Room drives the delegate from createOpenDelegate: createAllTables builds all
 * three on a new file, onPreMigrate runs before an upgrade, onValidateSchema checks each table
 * afterwards and onOpen starts change tracking on every open. The three table names recur in
 * dropAllTables, onValidateSchema, the invalidation tracker and clearAllTables, and these must
 * stay in step. Each of the three DAOs is built lazily against this instance and handed out
 * through its property.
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
import com.dalsadex.data.dao.ProductDao
import com.dalsadex.data.dao.ProductDao_Impl
import com.dalsadex.data.dao.ProductImageDao
import com.dalsadex.data.dao.ProductImageDao_Impl
import com.dalsadex.data.dao.ShippingAddressDao
import com.dalsadex.data.dao.ShippingAddressDao_Impl
import kotlin.reflect.KClass

@Suppress(
    names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"],
)
public class LocalDatabase_Impl : LocalDatabase() {
  /**
   * Each DAO is created on first use of its property and then reused. The three are independent,
   * so touching one never builds the others.
   */
  private val _productDao: Lazy<ProductDao> = lazy {
    ProductDao_Impl(this)
  }

  private val _productImageDao: Lazy<ProductImageDao> = lazy {
    ProductImageDao_Impl(this)
  }

  private val _shippingAddressDao: Lazy<ShippingAddressDao> = lazy {
    ShippingAddressDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // Room compares version 11 with the file's stored version to decide whether a migration is
    // needed. The first hash is the one stored in room_master_table below.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(11,
        "48715825050928856561799e0ce07f35", "6277999e16369996aca7230490880aeb") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // id is declared AUTOINCREMENT far down the list, but its place in this statement does not
        // affect validation, because onValidateSchema compares columns by name. The sku columns
        // are NOT NULL with no default, so a row without them is rejected.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `product` (`unique_id` TEXT NOT NULL, `preview_file_path` TEXT, `modified_file_path` TEXT, `title` TEXT, `message` TEXT, `count` INTEGER NOT NULL, `create_at` INTEGER NOT NULL, `extra` INTEGER NOT NULL, `group_order_index` INTEGER NOT NULL, `parent_id` INTEGER, `font` INTEGER, `bg_color_code` TEXT, `frame_color_code` TEXT, `orientation` INTEGER, `layout` TEXT, `paper_type` TEXT, `border_size` REAL, `border_color` TEXT, `is_project` INTEGER NOT NULL, `is_edit` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `catalog_sku` TEXT NOT NULL, `group_sku` TEXT NOT NULL, `sku` TEXT NOT NULL, `original_catalog_sku` TEXT NOT NULL, `original_group_sku` TEXT NOT NULL, `original_sku` TEXT NOT NULL, `original_type` TEXT, `original_album_id` TEXT, `original_image_id` TEXT, `original_file_path` TEXT, `original_create_time` INTEGER, `original_select_time` INTEGER)")
        // product_id is a plain NOT NULL integer with no REFERENCES clause. SQLite therefore does
        // not check it against product ids, and deleting a product leaves its image rows in place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `product_image` (`product_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `original_type` TEXT NOT NULL, `original_album_id` TEXT, `original_image_id` TEXT NOT NULL, `original_file_path` TEXT NOT NULL, `original_create_time` INTEGER, `original_select_time` INTEGER NOT NULL)")
        // latitude and longitude are REAL NOT NULL, so an address without coordinates must still
        // store numbers in them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `shipping_address` (`api_id` INTEGER NOT NULL, `first_name` TEXT, `last_name` TEXT, `address1` TEXT, `address2` TEXT, `postal_code` TEXT, `city` TEXT, `country` TEXT, `country_state` TEXT, `phone` TEXT, `selected_at` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `create_date` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 is the only id used, so the single hash row is replaced rather than duplicated.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '48715825050928856561799e0ce07f35')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Drops only the three entity tables. room_master_table is left in place for
        // createAllTables to overwrite.
        connection.execSQL("DROP TABLE IF EXISTS `product`")
        connection.execSQL("DROP TABLE IF EXISTS `product_image`")
        connection.execSQL("DROP TABLE IF EXISTS `shipping_address`")
      }

      // Nothing extra runs after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Needed on each open so that writes to the three tables reach observing queries through
        // the invalidation tracker.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes any FTS content-sync triggers before migration steps run.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks product, then product_image, then shipping_address, and returns at the first
      // mismatch. A failure message therefore names only the first table that differs, even if
      // later tables differ too.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsProduct: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, declared type, notNull, primary-key position (0 when the column
        // is not in the key), default value and origin. unique_id maps to TEXT NOT NULL, hence
        // "TEXT", true, 0.
        _columnsProduct.put("unique_id", TableInfo.Column("unique_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("preview_file_path", TableInfo.Column("preview_file_path", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("modified_file_path", TableInfo.Column("modified_file_path", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("title", TableInfo.Column("title", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("message", TableInfo.Column("message", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("count", TableInfo.Column("count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("create_at", TableInfo.Column("create_at", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("extra", TableInfo.Column("extra", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("group_order_index", TableInfo.Column("group_order_index", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("parent_id", TableInfo.Column("parent_id", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("font", TableInfo.Column("font", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("bg_color_code", TableInfo.Column("bg_color_code", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("frame_color_code", TableInfo.Column("frame_color_code", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("orientation", TableInfo.Column("orientation", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("layout", TableInfo.Column("layout", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("paper_type", TableInfo.Column("paper_type", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("border_size", TableInfo.Column("border_size", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("border_color", TableInfo.Column("border_color", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("is_project", TableInfo.Column("is_project", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("is_edit", TableInfo.Column("is_edit", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // id is the only key column, so it alone has position 1. A second key column would need
        // position 2 here and in the PRIMARY KEY clause.
        _columnsProduct.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("catalog_sku", TableInfo.Column("catalog_sku", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("group_sku", TableInfo.Column("group_sku", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("sku", TableInfo.Column("sku", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("original_catalog_sku", TableInfo.Column("original_catalog_sku", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("original_group_sku", TableInfo.Column("original_group_sku", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("original_sku", TableInfo.Column("original_sku", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The original_* columns are nullable in product. In product_image, original_type,
        // original_image_id, original_file_path and original_select_time are NOT NULL, so columns
        // with the same names do not share the same rules.
        _columnsProduct.put("original_type", TableInfo.Column("original_type", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("original_album_id", TableInfo.Column("original_album_id", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("original_image_id", TableInfo.Column("original_image_id", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("original_file_path", TableInfo.Column("original_file_path", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("original_create_time", TableInfo.Column("original_create_time",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProduct.put("original_select_time", TableInfo.Column("original_select_time",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The empty sets mean no foreign keys or indices are expected. read also reports those, so
        // an index created on the live table would fail validation.
        val _foreignKeysProduct: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProduct: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoProduct: TableInfo = TableInfo("product", _columnsProduct, _foreignKeysProduct,
            _indicesProduct)
        // Reads the live table's columns, foreign keys and indices through the given connection.
        val _existingProduct: TableInfo = read(connection, "product")
        if (!_infoProduct.equals(_existingProduct)) {
          // trimMargin strips each leading bar. The message gives the table and entity name and "
          // Expected:" with the expected info, then a blank line and " Found:" with the live info.
          return RoomOpenDelegate.ValidationResult(false, """
              |product(com.dalsadex.data.model.Product).
              | Expected:
              |""".trimMargin() + _infoProduct + """
              |
              | Found:
              |""".trimMargin() + _existingProduct)
        }
        val _columnsProductImage: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProductImage.put("product_id", TableInfo.Column("product_id", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductImage.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProductImage.put("original_type", TableInfo.Column("original_type", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductImage.put("original_album_id", TableInfo.Column("original_album_id", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductImage.put("original_image_id", TableInfo.Column("original_image_id", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductImage.put("original_file_path", TableInfo.Column("original_file_path",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProductImage.put("original_create_time", TableInfo.Column("original_create_time",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // original_select_time is required here, although the product column of the same name
        // allows NULL.
        _columnsProductImage.put("original_select_time", TableInfo.Column("original_select_time",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProductImage: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProductImage: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoProductImage: TableInfo = TableInfo("product_image", _columnsProductImage,
            _foreignKeysProductImage, _indicesProductImage)
        val _existingProductImage: TableInfo = read(connection, "product_image")
        if (!_infoProductImage.equals(_existingProductImage)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |product_image(com.dalsadex.data.model.ProductImage).
              | Expected:
              |""".trimMargin() + _infoProductImage + """
              |
              | Found:
              |""".trimMargin() + _existingProductImage)
        }
        // Columns are keyed by name in a map, so the order of these put calls has no effect on the
        // comparison.
        val _columnsShippingAddress: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // api_id is NOT NULL with no default, so a locally created address must still store some
        // number here.
        _columnsShippingAddress.put("api_id", TableInfo.Column("api_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShippingAddress.put("first_name", TableInfo.Column("first_name", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShippingAddress.put("last_name", TableInfo.Column("last_name", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShippingAddress.put("address1", TableInfo.Column("address1", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShippingAddress.put("address2", TableInfo.Column("address2", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShippingAddress.put("postal_code", TableInfo.Column("postal_code", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShippingAddress.put("city", TableInfo.Column("city", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShippingAddress.put("country", TableInfo.Column("country", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShippingAddress.put("country_state", TableInfo.Column("country_state", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShippingAddress.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShippingAddress.put("selected_at", TableInfo.Column("selected_at", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShippingAddress.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShippingAddress.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShippingAddress.put("create_date", TableInfo.Column("create_date", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // Same single-column key layout as the other two tables: id at position 1 and every other
        // column at 0.
        _columnsShippingAddress.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysShippingAddress: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesShippingAddress: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoShippingAddress: TableInfo = TableInfo("shipping_address", _columnsShippingAddress,
            _foreignKeysShippingAddress, _indicesShippingAddress)
        val _existingShippingAddress: TableInfo = read(connection, "shipping_address")
        // This is the last table checked; reaching the final return means all three matched.
        if (!_infoShippingAddress.equals(_existingShippingAddress)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |shipping_address(com.dalsadex.data.model.ShippingAddress).
              | Expected:
              |""".trimMargin() + _infoShippingAddress + """
              |
              | Found:
              |""".trimMargin() + _existingShippingAddress)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Tracks the same three tables that createAllTables builds. Both maps are empty because no FTS
    // shadow tables or views depend on these tables. A table missing from this list would never
    // notify observers of its writes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "product", "product_image",
        "shipping_address")
  }

  public override fun clearAllTables() {
    // Deletes the rows from all three tables but keeps the tables. false tells Room there are no
    // foreign keys to work around, which matches the empty sets in onValidateSchema.
    super.performClear(false, "product", "product_image", "shipping_address")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = buildMap {
    // Records, for each DAO interface, the type converters its implementation needs, so Room can
    // check that they were supplied when the database is built.
    put(ProductDao::class, ProductDao_Impl.getRequiredConverters())
    put(ProductImageDao::class, ProductImageDao_Impl.getRequiredConverters())
    put(ShippingAddressDao::class, ShippingAddressDao_Impl.getRequiredConverters())
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty, so no auto-migration spec classes are required.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // Returns an empty list, so this class contributes no automatic migrations.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter forces its lazy field, so the first read builds the DAO and later reads return
   * that same object.
   */
  public override val productDao: ProductDao
    get() = _productDao.value

  public override val productImageDao: ProductImageDao
    get() = _productImageDao.value

  public override val shippingAddressDao: ShippingAddressDao
    get() = _shippingAddressDao.value
}
