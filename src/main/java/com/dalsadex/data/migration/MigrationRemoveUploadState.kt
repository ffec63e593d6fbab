package com.dalsadex.data.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.dalsadex.util.Logger

/**
 * Room migration from schema 3 to 4: upload states are no longer stored, so their table goes.
 */
class MigrationRemoveUploadState : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Logger.debug("StorageService", "Update DB: Remove upload state")
        database.execSQL("DROP TABLE IF EXISTS `upload_state`")
    }
}
