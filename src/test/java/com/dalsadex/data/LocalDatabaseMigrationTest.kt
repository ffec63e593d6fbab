/*
 * Checks the Room migrations of the local database named app. One test writes a version 5 schema
 * by hand with plain SQLite. The other lets Room create the current schema, inserts a canvas row
 * and sets the version back to 9. Both then reopen the database through
 * StorageConfigModule.provideLocalDatabase and read the migrated rows with raw SQL, so the checks
 * depend on column names and not on entity classes.
 */
package com.dalsadex.data

import android.database.sqlite.SQLiteDatabase
import com.dalsadex.ProgramTest
import com.dalsadex.injection.StorageConfigModule
import org.junit.Assert.assertEquals
import org.junit.Test

class LocalDatabaseMigrationTest : ProgramTest() {

    /** Version 5: shipping addresses without api_id (MigrationShippingAddressApiId), products without the catalog/group skus (MigrationProductConfigSku). */
    private fun writeVersion5() {
        // Removes any file from an earlier test, so the hand-written schema is not mixed with
        // tables that already exist.
        app.deleteDatabase("app")
        // The parent folder is created first, since a fresh test app may have no databases folder
        // yet.
        val db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("app").apply { parentFile?.mkdirs() }, null)
        db.execSQL("CREATE TABLE `product` (`unique_id` TEXT NOT NULL, `preview_file_path` TEXT, `modified_file_path` TEXT, `title` TEXT, `message` TEXT, `count` INTEGER NOT NULL, `create_at` INTEGER NOT NULL, `extra` INTEGER NOT NULL, `group_order_index` INTEGER NOT NULL, `parent_id` INTEGER, `font` INTEGER, `bg_color_code` TEXT, `frame_color_code` TEXT, `orientation` INTEGER, `layout` TEXT, `paper_type` TEXT, `border_size` REAL, `border_color` TEXT, `is_project` INTEGER NOT NULL, `is_edit` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sku` TEXT NOT NULL, `original_sku` TEXT NOT NULL, `original_type` TEXT, `original_album_id` TEXT, `original_image_id` TEXT, `original_file_path` TEXT, `original_create_time` INTEGER, `original_select_time` INTEGER)")
        db.execSQL("CREATE TABLE `product_image` (`product_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `original_type` TEXT NOT NULL, `original_album_id` TEXT, `original_image_id` TEXT NOT NULL, `original_file_path` TEXT NOT NULL, `original_create_time` INTEGER, `original_select_time` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE `shipping_address` (`first_name` TEXT, `last_name` TEXT, `address1` TEXT, `address2` TEXT, `postal_code` TEXT, `city` TEXT, `country` TEXT, `country_state` TEXT, `phone` TEXT, `selected_at` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `create_date` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // Only the NOT NULL columns and the ids get values, and original_sku is set to an empty
        // string.
        val product = "INSERT INTO `product` (`id`, `unique_id`, `count`, `create_at`, `extra`, `group_order_index`, `is_project`, `is_edit`, `sku`, `original_sku`) VALUES (?, ?, 1, 0, 0, 0, 0, 0, ?, '')"
        db.execSQL(product, arrayOf<Any>(1, "a", "print_10x15"))
        // This sku is unknown, and the migration is expected to drop the row: only id 1 remains
        // afterwards.
        db.execSQL(product, arrayOf<Any>(2, "b", "no_such_product"))
        db.execSQL("INSERT INTO `shipping_address` (`first_name`, `selected_at`, `latitude`, `longitude`, `create_date`) VALUES ('Ann', 0, 0, 0, 0)")
        // Setting user_version to 5 is what makes Room migrate from 5; a file left at SQLite's
        // default of 0 would not be treated as version 5.
        db.version = 5
        db.close()
    }

    @Test
    fun version5DatabaseMigratesToTheCurrentSchema() {
        writeVersion5()
        val room = StorageConfigModule.provideLocalDatabase(app)
        // Room opens the file lazily, so the migrations run when writableDatabase is first read
        // here.
        val db = room.openHelper.writableDatabase
        assertEquals(11, db.version)
        db.query("SELECT `id`, `sku`, `catalog_sku`, `group_sku`, `original_catalog_sku` FROM `product` ORDER BY `id`").use { c ->
            assertEquals(1, c.count)
            c.moveToFirst()
            assertEquals(1L, c.getLong(0))
            assertEquals("print_10x15", c.getString(1))
            // Both skus are derived from print_10x15 as prints, while original_catalog_sku stays
            // empty, like the empty original_sku.
            assertEquals("prints", c.getString(2))
            assertEquals("prints", c.getString(3))
            assertEquals("", c.getString(4))
        }
        db.query("SELECT `first_name`, `api_id` FROM `shipping_address`").use { c ->
            c.moveToFirst()
            assertEquals("Ann", c.getString(0))
            // The added api_id reads 0 on the address that existed before the migration.
            assertEquals(0L, c.getLong(1))
        }
        room.close()
    }

    @Test
    fun version9CanvasMovedIntoAGroupTakesItsLayout() {
        app.deleteDatabase("app")
        // Versions 9 to 11 share one schema, so Room's own tables are written and set back to 9.
        StorageConfigModule.provideLocalDatabase(app).apply { openHelper.writableDatabase; close() }
        val old = SQLiteDatabase.openDatabase(app.getDatabasePath("app").path, null, SQLiteDatabase.OPEN_READWRITE)
        // A canvas row with the layout-specific sku canvas_30x30_layout1, no layout and no
        // parent_id, as a version 9 file could hold.
        old.execSQL("INSERT INTO `product` (`id`, `unique_id`, `count`, `create_at`, `extra`, `group_order_index`, `is_project`, `is_edit`, `sku`, `catalog_sku`, `group_sku`, `original_sku`, `original_catalog_sku`, `original_group_sku`) VALUES (1, 'a', 1, 0, 0, 0, 0, 0, 'canvas_30x30_layout1', 'canvas', 'canvas_30x30', '', '', '')")
        // Lowering user_version makes the next Room open run the migrations from 9 up to the
        // current version on these same tables.
        old.version = 9
        old.close()
        val room = StorageConfigModule.provideLocalDatabase(app)
        val db = room.openHelper.writableDatabase
        // parent_id IS NOT NULL yields 1 or 0, which is why it is read with getInt.
        db.query("SELECT `sku`, `layout`, `parent_id` IS NOT NULL FROM `product` WHERE `id` = 1").use { c ->
            c.moveToFirst()
            // The sku drops its layout suffix, the layout becomes page_1_fullpage and the product
            // gets a parent, as the test's name says for a canvas moved into a group.
            assertEquals("canvas_30x30", c.getString(0))
            assertEquals("page_1_fullpage", c.getString(1))
            assertEquals(1, c.getInt(2))
        }
        room.close()
    }
}
