/*
 * Abstract Room database class that exposes a single PhotoLocationDao through the photoLocationDao
 * property.
 */
package com.dalsadex.data

import androidx.room.RoomDatabase
import com.dalsadex.data.dao.PhotoLocationDao

abstract class LocalPhotoLocationDatabase: RoomDatabase() {
    abstract val photoLocationDao: PhotoLocationDao
}
