/*
 * Queries the products table by parent and group and deletes by id, on top of the BaseDao
 * operations.
 */
package com.dalsadex.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.dalsadex.data.model.Product

@Dao
interface ProductDao: BaseDao<Product> {

    /**
     * Returns the product itself plus every row whose parent is this id.
     */
    @Query("SELECT * FROM products WHERE id = :id OR parent = :id")
    fun load(id: Long): List<Product>

    @Query("SELECT * FROM products WHERE parent IS NULL")
    fun loadAllRootProducts(): List<Product>

    /**
     * Matches rows that share the groupSlug of product id. An unknown id or a null slug yields an
     * empty list.
     */
    @Query("SELECT * FROM products WHERE groupSlug = (SELECT groupSlug FROM products WHERE id = :id)")
    fun loadGroupProducts(id: Long): List<Product>

    @Query("DELETE FROM products WHERE id = :id")
    fun delete(id: Long)
}
