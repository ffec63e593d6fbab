/*
 * Shared create, update and delete operations for Identifiable entities, extended by the product,
 * image and address DAOs.
 */
package com.dalsadex.data.dao

import com.dalsadex.data.model.Identifiable

interface BaseDao<in T : Identifiable> {

    fun create(entity: T): Long

    fun update(entity: T)

    fun delete(entity: T)
}
