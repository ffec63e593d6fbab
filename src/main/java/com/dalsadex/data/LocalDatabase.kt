package com.dalsadex.data

import androidx.room.RoomDatabase
import com.dalsadex.data.dao.ProductDao
import com.dalsadex.data.dao.ProductImageDao
import com.dalsadex.data.dao.ShippingAddressDao

/**
 * The app's drafts and addresses (schema version 11, migrations in data.migration); Room supplies
 * LocalDatabase_Impl.
 */
abstract class LocalDatabase : RoomDatabase() {
    abstract val productDao: ProductDao
    abstract val productImageDao: ProductImageDao
    abstract val shippingAddressDao: ShippingAddressDao
}
