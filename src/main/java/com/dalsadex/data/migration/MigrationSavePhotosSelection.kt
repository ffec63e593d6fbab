/*
 * Room migration from schema version 4 to 5 that records where each product's photo came from. It
 * creates the product_image table, adds nullable original_* columns to product, and back-fills the
 * product rows that already have a file path. Each cover product then takes the image id of a
 * matching non-cover product. The matches are read in one pass and written in a second.
 */
package com.dalsadex.data.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dalsadex.util.Logger

class MigrationSavePhotosSelection : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Logger.debug("StorageService", "Update DB: save photos selection")

        // create the image table
        database.execSQL("CREATE TABLE `product_image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` INTEGER NOT NULL, `original_type` TEXT NOT NULL, `original_album_id` TEXT, `original_image_id` TEXT NOT NULL, `original_file_path` TEXT NOT NULL, `original_create_time` INTEGER, `original_select_time` INTEGER NOT NULL)")

        // modify products by adding the original columns
        database.execSQL("ALTER TABLE `product` ADD COLUMN `original_type` TEXT")
        database.execSQL("ALTER TABLE `product` ADD COLUMN `original_album_id` TEXT")
        database.execSQL("ALTER TABLE `product` ADD COLUMN `original_image_id` TEXT")
        database.execSQL("ALTER TABLE `product` ADD COLUMN `original_create_time` INTEGER")
        database.execSQL("ALTER TABLE `product` ADD COLUMN `original_select_time` INTEGER")
        // Back-fills only rows that have a file path. Each gets a placeholder image id built from
        // its own row id (id 42 becomes 'UNKNOWN42') and its select time copied from create_at.
        // This must run before the cover lookup below, which reads these ids.
        database.execSQL("UPDATE `product` SET `original_type` = 'PHONE',     `original_image_id` = 'UNKNOWN' || `id`,     `original_select_time` = `create_at` WHERE `original_file_path` IS NOT NULL")
        // fetch all the cover products and get the image id for covers
        val productIdsAndCoverImageIds = mutableMapOf<Long, String>()
        // The column order id, parent_id, original_file_path matches the getLong(0), getLong(1)
        // and getString(2) reads, and the WHERE filter keeps getString(2) from being null.
        database.query("SELECT `id`, `parent_id`, `original_file_path` FROM  `product` WHERE `original_file_path` IS NOT NULL AND (`sku` = 'cover' OR `sku` = 'cover_landscape')").use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    // fetch the product ID, its parent ID and the file path
                    val parentProductId: Long = cursor.getLong(0)
                    val parentProductChildProductId: Long = cursor.getLong(1)
                    val filePath: String = cursor.getString(2)
                    // fetch the child product related to this cover product
                    val selectChildProductIdArgs =
                        arrayOf(parentProductChildProductId.toString(), filePath)
                    // Matches non-cover rows that share the cover's parent_id and file path. Only
                    // the first result is used, and a cover with no match keeps its own
                    // placeholder id.
                    database.query(
                        "SELECT `original_image_id` FROM `product` WHERE `parent_id` = ? AND " +
                                "      `original_file_path` = ? AND " +
                                "      (sku != 'cover' AND sku != 'cover_landscape')", selectChildProductIdArgs
                    ).use { childProductCursor ->
                        if (childProductCursor.moveToFirst()) {
                            productIdsAndCoverImageIds[parentProductId] = childProductCursor.getString(0)
                        }
                    }
                } while (cursor.moveToNext())
            }
        }

        // now loop through the list of cover products and update them
        for ((productId, coverImageId) in productIdsAndCoverImageIds) {
            // These updates run only after the outer cursor is closed, so product rows are not
            // changed while that query is still being read.
            val coverImageIndexedFilePathArgs =
                arrayOf(coverImageId, productId.toString())
            database.execSQL(
                    "UPDATE `product` SET `original_image_id` = ? WHERE `id` = ?", coverImageIndexedFilePathArgs
            )
        }
    }
}
