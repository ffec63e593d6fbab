/*
 * Gives Room access to the analyzed_images table, keyed by imageId, to save, fetch and remove
 * analysis records singly or in batches.
 */
package com.dalsadex.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalsadex.data.model.AnalyzedImageEntity

@Dao
interface AnalyzedImageDao {
    /**
     * An insert whose imageId already exists replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertImage(entity: AnalyzedImageEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertImages(entities: List<AnalyzedImageEntity>)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM analyzed_images WHERE imageId = :id")
    fun getImageById(id: Long): AnalyzedImageEntity?

    @Query("SELECT * FROM analyzed_images WHERE imageId IN (:ids)")
    fun getImagesByIds(ids: List<Long>): List<AnalyzedImageEntity>

    @Query("DELETE FROM analyzed_images WHERE imageId = :id")
    fun deleteImage(id: Long)

    /**
     * Removes every row in the table.
     */
    @Query("DELETE FROM analyzed_images")
    fun deleteAllImages()
}
