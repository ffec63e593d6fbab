/*
 * Deletes every product whose SKU ends with poster_50x70_layout_text when the database moves from
 * version 10 to 11; fallbackMigrate does nothing.
 */
package com.dalsadex.data.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationRemoveInspirationalPoster: BaseSilentMigration(10, 11) {

    override fun safeMigrate(database: SupportSQLiteDatabase) {
        database.execSQL("""
            DELETE FROM `product` WHERE `sku` LIKE '%poster_50x70_layout_text'
        """.trimIndent())
    }

    override fun fallbackMigrate(database: SupportSQLiteDatabase) {
        // Do nothing in case migration fails
    }
}
