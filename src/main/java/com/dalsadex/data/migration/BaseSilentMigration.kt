/*
 * Runs a Room migration in two tiers: the subclass's safeMigrate first and, only if it throws,
 * fallbackMigrate. Each failed attempt is reported under the subclass name before becoming a
 * Result.
 */
package com.dalsadex.data.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.dalsadex.service.AppService

abstract class BaseSilentMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    abstract fun safeMigrate(database: SupportSQLiteDatabase)

    abstract fun fallbackMigrate(database: SupportSQLiteDatabase)

    override fun migrate(database: SupportSQLiteDatabase) {
        // getOrThrow rethrows the fallback's own exception, so the migration fails only when both
        // steps throw.
        execute(database, ::safeMigrate).onFailure { execute(database, ::fallbackMigrate).getOrThrow() }
    }

    fun <T> execute(database: SupportSQLiteDatabase, function: (SupportSQLiteDatabase) -> T): Result<T> =
        try {
            Result.success(function(database))
        } catch (e: Exception) {
            AppService.errorTracker?.logError("Database", e, javaClass.simpleName)
            Result.failure(e)
        }
}
