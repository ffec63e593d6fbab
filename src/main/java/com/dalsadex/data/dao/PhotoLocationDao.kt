/*
 * Looks up photo_locations by id, returning null when there is no match, and inserts rows that
 * replace any existing row with the same key.
 */
package com.dalsadex.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalsadex.data.model.PhotoLocation

@Dao
interface PhotoLocationDao {

    @Query("SELECT * FROM photo_locations WHERE id = :id")
    fun loadById(id: Long): PhotoLocation?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun create(photoLocation: PhotoLocation)

}
