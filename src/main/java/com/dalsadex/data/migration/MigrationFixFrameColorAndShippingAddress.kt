package com.dalsadex.data.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.dalsadex.util.Logger

class MigrationFixFrameColorAndShippingAddress : Migration(2, 3) {
    /**
     * This extends Migration directly, so any failing statement aborts the upgrade. Existing
     * shipping_address rows get create_date 0, since SQLite needs a default to add a NOT NULL
     * column.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        Logger.debug("StorageService", "Update DB: Fix upsell frame color")
        // Fix product frame color black to wood-black
        database.execSQL("UPDATE `product` SET `frame_color_code` = 'wood-black' WHERE `frame_color_code` = 'black'")

        // Fix product frame color wood to wood-nature
        database.execSQL("UPDATE `product` SET `frame_color_code` = 'wood-nature' WHERE `frame_color_code` = 'wood'")

        /**
         * Create shipping_address.create_date column
         * */
        database.execSQL("ALTER TABLE `shipping_address` ADD COLUMN `create_date` INTEGER NOT NULL DEFAULT 0")
    }
}
