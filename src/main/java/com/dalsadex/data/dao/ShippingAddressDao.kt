/*
 * Queries the shipping_addresses table alongside the BaseDao operations.
 */
package com.dalsadex.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.dalsadex.data.model.ShippingAddress

@Dao
interface ShippingAddressDao : BaseDao<ShippingAddress> {

    /**
     * Returns null when no address has this id. The query after it lists addresses with the newest
     * createdAt first.
     */
    @Query("SELECT * FROM shipping_addresses WHERE id = :id")
    fun loadById(id: Long): ShippingAddress?

    @Query("SELECT * FROM shipping_addresses ORDER BY createdAt DESC")
    fun loadAllOrdered(): List<ShippingAddress>
}
