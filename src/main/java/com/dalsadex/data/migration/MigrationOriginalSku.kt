package com.dalsadex.data.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.dalsadex.util.Logger

/**
 * Room migration from schema 1 to 2: products get the original_sku column, empty for existing rows.
 */
class MigrationOriginalSku : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Logger.debug("StorageService", "Update DB: Product original sku")
        database.execSQL("ALTER TABLE `product` ADD COLUMN `original_sku` TEXT NOT NULL DEFAULT ''")
    }
}
