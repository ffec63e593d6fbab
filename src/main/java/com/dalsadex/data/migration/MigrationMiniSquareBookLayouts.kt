/*
 * Gives every inner page of the two 14x14 soft book SKUs a square layout when the database moves
 * from version 7 to 8: migrate finds the top-level products with those SKUs, and updateProduct
 * sets page_1_square on each of their child rows whose layout is still null.
 */
package com.dalsadex.data.migration

import android.database.Cursor
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dalsadex.util.Logger

class MigrationMiniSquareBookLayouts : Migration(7, 8) {

    override fun migrate(database: SupportSQLiteDatabase) {
        Logger.debug("StorageService", "Update DB: New mini square books layouts")

        database.query(
            "SELECT `id`, `sku` FROM `product` WHERE `parent_id` IS NULL AND `sku` IN (?, ?)",
            arrayOf<Any>(
                "book_14x14_soft", "book_14x14_soft_pattern",
            )
        ).use { cursor: Cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val id = cursor.getLong(0)
                    val sku = cursor.getString(1)

                    updateProduct(database, id, sku)
                } while (cursor.moveToNext())
            }
        }
    }

    /**
     * Children that already have a layout are left as they are.
     */
    private fun updateProduct(database: SupportSQLiteDatabase, id: Long, sku: String) {
        Logger.debug("StorageService", "Update product[$id] - $sku")

        // Inner pages
        database.execSQL(
            """
            UPDATE `product` SET `layout` = ?
            WHERE `parent_id` = $id AND `layout` IS NULL
            """.trimIndent(),
            arrayOf("page_1_square")
        )
    }
}
