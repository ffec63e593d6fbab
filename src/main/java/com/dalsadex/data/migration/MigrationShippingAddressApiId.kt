package com.dalsadex.data.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.dalsadex.util.Logger

/**
 * Room migration from schema 5 to 6: shipping addresses get the server id, 0 (never sent) for
 * existing rows, so the next synchronisation uploads them.
 */
class MigrationShippingAddressApiId : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Logger.debug("StorageService", "Update DB: Shipping address api id")
        database.execSQL("ALTER TABLE `shipping_address` ADD COLUMN `api_id` INTEGER NOT NULL DEFAULT 0")
    }
}
