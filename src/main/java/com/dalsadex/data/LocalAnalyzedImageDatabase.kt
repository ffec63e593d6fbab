package com.dalsadex.data

import androidx.room.RoomDatabase
import com.dalsadex.data.dao.AnalyzedImageDao

/**
 * Room generates the implementation; the DAO is reached through this getter.
 */
abstract class LocalAnalyzedImageDatabase : RoomDatabase() {
    abstract fun getAnalyzedImageDao(): AnalyzedImageDao
}
