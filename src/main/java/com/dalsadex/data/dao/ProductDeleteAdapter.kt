/*
 * Deletes one product row by binding the entity's id to the single placeholder, ignoring every
 * other Product field.
 */
package com.dalsadex.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.dalsadex.data.model.Product

class ProductDeleteAdapter : EntityDeleteOrUpdateAdapter<Product>() {
    override fun createQuery(): String = "DELETE FROM `product` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: Product) {
        statement.bindLong(1, entity.id)
    }
}
