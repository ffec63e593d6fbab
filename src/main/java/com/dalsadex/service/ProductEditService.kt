/*
 * Holds edit sessions in memory under increasing ids and deletes their edit files when a session
 * is dropped. scheduleDeleteEditInfo marks an id and deletes it after ten seconds, unless
 * getEditInfo or deleteEditInfo removes the mark first.
 */
package com.dalsadex.service

import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.model.ProductSku
import com.dalsadex.util.FileUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProductEditService {

    companion object {
        private const val LOG_TAG = "ProductEditService"
        private const val DELETE_EDIT_INFO_DELAY_MILLISECONDS = 10_000L
    }

    private val editInfo = ConcurrentHashMap<Long, ProductEditInfo>()

    // ids of edit infos whose deletion is scheduled
    private val deleteEditInfo = ConcurrentSkipListSet<Long>()

    /**
     * Changed only inside the synchronized createEditInfo, so ids are unique and start at 1.
     */
    private var lastProductEditServiceId = 0L

    @Synchronized
    fun createEditInfo(productSku: ProductSku): ProductEditInfo {
        lastProductEditServiceId++
        return ProductEditInfo(productSku, lastProductEditServiceId).also {
            editInfo[lastProductEditServiceId] = it
        }
    }

    fun scheduleDeleteEditInfo(id: Long) {
        deleteEditInfo.add(id)
        GlobalScope.launch(Dispatchers.IO) {
            delay(DELETE_EDIT_INFO_DELAY_MILLISECONDS)
            // The delete runs only if the mark is still set. A later access that removed the mark
            // cancels it.
            if (deleteEditInfo.remove(id)) {
                deleteEditInfo(id)
            }
        }
    }

    /**
     * Removes the mark, so a pending timer does nothing. It then deletes the files of both the
     * current items and the deleted items.
     */
    fun deleteEditInfo(id: Long) {
        deleteEditInfo.remove(id)
        editInfo.remove(id)?.let {
            for (item in it.items) {
                FileUtils.deleteQuietly(item.editPath)
            }

            for (item in it.deletedItems) {
                FileUtils.deleteQuietly(item.editPath)
            }
        }
    }

    /**
     * Drops all sessions without deleting any of their files.
     */
    fun deleteAllEditInfo() {
        deleteEditInfo.clear()
        editInfo.clear()
    }

    fun getEditInfo(editInfoId: Long): ProductEditInfo? {
        deleteEditInfo.remove(editInfoId) // prolong action, because edit info is used
        return editInfo[editInfoId]
    }
}
