/*
 * Caches product edit sessions in memory by id and persists them through StorageService.
 * getEditInfo loads a session from storage on first use, splitting it into group, active and
 * deleted items. createEditInfo allocates a new id. syncProductEdits rebuilds a session's active
 * and deleted items from its source images. Cache access runs under one lock, but syncProductEdits
 * and createSourcesFromEditItems change a session without taking it.
 */
package com.altetec.polagram.service

import com.altetec.polagram.domain.ProductEditInfo
import com.altetec.polagram.domain.ProductEditItem
import com.altetec.polagram.domain.ProductImageSourceItem
import com.altetec.polagram.util.FileUtils
import java.io.File

object ProductEditService {

    private const val LOG_TAG = "ProductEditService"

    private val lock = Any()

    /**
     * Cache of edit info by id. Every access goes through lock.
     */
    private val editInfo = mutableMapOf<Long, ProductEditInfo>()

    /**
     * Writes every cached session back to storage. Any exception ends the loop silently, so later
     * sessions may stay unsaved.
     */
    fun finalize() {
        try {
            synchronized(lock) {
                editInfo.forEach { saveEditInfo(it.value) }
            }
        } catch (e: Exception) {
            // Do nothing
        }
    }

    /**
     * Group, active and deleted items go into storage as one list. getEditInfo separates them
     * again by the "group:item" sourceId and by a separate query for deleted items.
     */
    private fun saveEditInfo(info: ProductEditInfo) {

        val items = arrayListOf<ProductEditItem>()

        if (info.groupItem != null) {
            items += info.groupItem!!
        }

        items += info.items
        items += info.deletedItems

        StorageService.getInstance()
            .saveProductEditItems(info.id, info.sourceItems, items)
    }

    fun createEditInfo(): ProductEditInfo {
        synchronized(lock) {

            // Ids start after the last stored id and skip any already cached. With a stored last
            // id of 5 and 6 cached, the new session gets 7.
            var id = StorageService.getInstance().lastProductEditServiceId

            do {
                id++
            } while (editInfo[id] != null)

            val result = ProductEditInfo(id)

            editInfo[id] = result

            return result
        }
    }

    fun deleteEditInfo(id: Long, deleteFiles: Boolean) {

        val info: ProductEditInfo?

        synchronized(lock) {
            StorageService.getInstance().deleteProductEditItems(id)
            info = editInfo.remove(id)
        }

        // Sessions not in the cache return here, so their files stay on disk.
        if (info == null) return

        // Edit files of active items are removed only on request, those of deleted items always.
        // File deletion runs outside the lock.
        if (deleteFiles) {
            info.items.forEach { item ->
                if (item.editPath != null) {
                    FileUtils.deleteQuietly(File(item.editPath!!))
                }
            }
        }

        info.deletedItems.forEach { item ->
            if (item.editPath != null) {
                FileUtils.deleteQuietly(File(item.editPath!!))
            }
        }
    }

    /**
     * Clears only the cache and stored items; no edit files are deleted.
     */
    fun deleteAllEditInfo() {
        synchronized(lock) {
            editInfo.clear()
            StorageService.getInstance().deleteAllProductEditItems()
        }
    }

    fun getEditInfo(id: Long): ProductEditInfo {

        synchronized(lock) {

            var info = editInfo[id]

            if (info != null) {
                return info
            }

            val items = StorageService.getInstance().getProductEditItems(id, false)

            val groupItem = items.firstOrNull { it.sourceId == "group:item" }
            // The group item is taken out of the loaded list so it is not also treated as an
            // active item.
            if (groupItem != null) items.remove(groupItem)

            val deletedItems =
                StorageService.getInstance().getProductEditItems(id, true)

            info = ProductEditInfo(id)
            info.setGroupItem(groupItem)
            info.setItems(items, deletedItems)

            editInfo[id] = info

            return info
        }
    }

    /**
     * The editInfo parameter shadows the cache map here. Group items, sourceless items and other
     * SKUs' items are kept. Each source then reuses its active item, revives a deleted one or
     * creates one, and any former item left out becomes deleted.
     */
    fun syncProductEdits(editInfo: ProductEditInfo, productSku: String) {

        if (editInfo.sourceItems.isEmpty()) {
            createSourcesFromEditItems(editInfo)
            return
        }

        val updatedItems = mutableListOf<ProductEditItem>()

        editInfo.items.forEach { item ->
            if (!isGalleryEditItem(item, productSku)) {
                updatedItems += item
            }
        }

        editInfo.sourceItems.forEach { sourceItem ->

            var item =
                editInfo.items.firstOrNull { it.sourceId == sourceItem.sourceId && it.productSku == productSku }

            if (item == null) {
                item = editInfo.deletedItems.firstOrNull {
                    it.sourceId == sourceItem.sourceId && it.productSku == productSku
                }
            }

            if (item == null) {
                item = editInfo.createItem(
                    sourceItem.sourceId,
                    productSku,
                    sourceItem.originalPath
                )
            }

            updatedItems += item
        }

        val deletedItems = mutableListOf<ProductEditItem>()

        editInfo.items.forEach { item ->
            if (!updatedItems.contains(item)) {
                deletedItems += item
            }
        }

        editInfo.deletedItems.forEach { item ->
            if (!updatedItems.contains(item)) {
                deletedItems += item
            }
        }

        editInfo.setItems(updatedItems, deletedItems)
    }

    fun isGalleryEditItem(item: ProductEditItem, productSku: String): Boolean {
        return item.sourceId != null &&
                item.sourceId != "group:item" &&
                item.productSku == productSku
    }

    /**
     * Creates one source per distinct non-empty originalPath across all SKUs, in the order the
     * paths are first seen.
     */
    fun createSourcesFromEditItems(editInfo: ProductEditInfo) {

        val sourceItems = mutableListOf<ProductImageSourceItem>()

        editInfo.items.forEach { editItem ->

            if (editItem.originalPath.isNullOrEmpty()) return@forEach

            var sourceItem = sourceItems.firstOrNull { it.originalPath == editItem.originalPath }

            if (sourceItem == null) {
                sourceItem = editInfo.createSourceItem(null, editItem.originalPath)
                sourceItems += sourceItem
            }
        }

        editInfo.setSourceItems(sourceItems)
    }
}
