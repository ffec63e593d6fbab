/*
 * Gives Room access to product_images on top of BaseDao.
 */
package com.dalsadex.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.dalsadex.data.model.ProductImage

@Dao
interface ProductImageDao : BaseDao<ProductImage> {

    /**
     * Returns every image whose product column equals id.
     */
    @Query("SELECT * FROM product_images WHERE product = :id")
    fun loadByProduct(id: Long): List<ProductImage>

    /**
     * Removes all images of that product in one statement.
     */
    @Query("DELETE FROM product_images WHERE product = :id")
    fun deleteByProduct(id: Long)
}
