/*
 * Holds the editing state of the session identified by id. It keeps an ordered list of edit items
 * addressed by position, a list of deleted items that can be restored, an optional group item kept
 * outside the list, and a list of source images. Items created here take their editId from
 * idGenerator. Items and products that arrive with IDs of their own pass those IDs to fixIdOverlap
 * first. deleteItem and restoreDeletedItem move item objects between the two lists and keep
 * isDeleted in step with the list that holds them.
 */
package com.altetec.polagram.domain

import android.os.Bundle
import com.altetec.polagram.util.IdGenerator

class ProductEditInfo( val id: Long ){
	private val idGenerator = IdGenerator()
	/**
	 * The setters replace these lists with copies. The read-only views below read the current
	 * field on each access, so they always reflect the latest list.
	 */
	private var sourceItemsList = mutableListOf<ProductImageSourceItem>()
	private var itemsList = mutableListOf<ProductEditItem>()
	private var deletedItemsList = mutableListOf<ProductEditItem>()
	var groupItem: ProductEditItem? = null
		private set
	val sourceItems: List<ProductImageSourceItem> get() = sourceItemsList
	val items: List<ProductEditItem> get() = itemsList
	val deletedItems: List<ProductEditItem> get() = deletedItemsList
	var savedState: Bundle? = null
		private set
	
	fun setSavedState( savedState: Bundle ) {
		this.savedState = savedState
	}
	
	/**
	 * toPosition is an index into the list after the item has been removed.
	 */
	fun moveItem(fromPosition: Int, toPosition: Int) {
		val item = itemsList.removeAt(fromPosition)
		itemsList.add(toPosition, item)
	}
	/**
	 * Removes count items from the same index, which keeps their order. When moving forward, the
	 * target index is reduced by count because the removed items came before it. Example:
	 * [A,B,C,D,E,F] with moveItems(1,2,5) removes B and C to give [A,D,E,F], then inserts them at
	 * 3 to give [A,D,E,B,C,F].
	 */
	fun moveItems(fromPosition: Int, count: Int, toPosition: Int) {
		val list = ArrayList<ProductEditItem>(count)
		repeat( count ) {
			list.add( itemsList.removeAt(fromPosition) )
		}
		itemsList.addAll( if (fromPosition<toPosition) toPosition-count else toPosition, list )
	}
	fun swapItems( position1: Int, position2: Int ){
		if (position1==position2) return
		val item1 = itemsList[position1]
		itemsList[position1] = itemsList[position2]
		itemsList[position2] = item1
	}
	fun getItem( position: Int ) = items[position]
	fun getItemById( id: Long ): ProductEditItem? = items.firstOrNull { it.editId==id }
	/**
	 * Linear scan that returns -1 when no item matches. editId can be the related product's ID
	 * rather than the stored one.
	 */
	fun getItemPosition( id: Long ): Int {
		val count = itemsList.count()
		repeat( count ){ index->
			if (items[index].editId==id)
				return index
		}
		return -1
	}
	
	/**
	 * The group item gets a fresh ID and the group source ID, but it is never added to itemsList.
	 */
	fun setGroupItem( sku: String ): ProductEditItem =
		createItem( SOURCE_ID_GROUP_ITEM, sku, null ).also {
			groupItem=it
		}
	fun setGroupItem( product: Product ): ProductEditItem {
		idGenerator.fixIdOverlap( product.id )
		return ProductEditItem(serviceId=id, product=product).also {
			it.sourceId = SOURCE_ID_GROUP_ITEM
			groupItem=it
		}
	}
	fun setGroupItem( groupItem: ProductEditItem? ) {
		if (groupItem!=null)
			idGenerator.fixIdOverlap( groupItem.editId )
		this.groupItem = groupItem
	}
	fun setItems( items: List<ProductEditItem>, deletedItems: List<ProductEditItem> ) {
		setItems( items )
		setDeletedItems( deletedItems )
	}
	/**
	 * The flags are set on the same item objects the caller passed in. Only the list itself is
	 * copied.
	 */
	fun setItems( items: List<ProductEditItem> ) {
		itemsList = items.toMutableList()
		items.forEach{ item->
			item.isDeleted = false
			idGenerator.fixIdOverlap( item.editId )
		}
	}
	fun setDeletedItems( items: List<ProductEditItem> ) {
		deletedItemsList = items.toMutableList()
		items.forEach{ item->
			item.isDeleted = true
			idGenerator.fixIdOverlap( item.editId )
		}
	}
	
	fun createItem( sourceId: String?, sku: String, originalPath: String? ) =
		ProductEditItem(id, idGenerator.getNextId(), sourceId, sku, originalPath ,count=1 )
	
	fun addItem(sourceId: String?, sku: String, originalPath: String? ): ProductEditItem =
		createItem(sourceId, sku, originalPath).also {
			itemsList.add( it )
		}
	fun addItem(position: Int, sourceId: String?, sku: String, originalPath: String? ): ProductEditItem =
		createItem(sourceId, sku, originalPath).also {
			itemsList.add( position, it )
		}
	fun addItem( product: Product ): ProductEditItem {
		idGenerator.fixIdOverlap( product.id )
		return ProductEditItem( id, product ).also {
			itemsList.add( it )
		}
	}
	
	fun deleteItem( id: Long ): ProductEditItem? {
		val position = getItemPosition( id )
		if (position!=-1)
			return deleteItem( position )
		return null
	}
	
	/**
	 * Items that are neither edited nor products are still flagged deleted, but they are dropped
	 * rather than kept. Such items cannot be brought back with restoreDeletedItem.
	 */
	fun deleteItem( position: Int ): ProductEditItem =
		itemsList.removeAt( position ).also {
			it.isDeleted = true
			if( it.isEdited || it.isProduct )
				deletedItemsList.add(it)
		}
	
	/**
	 * Appends the restored item to the end of the items list.
	 */
	fun restoreDeletedItem( position: Int ): ProductEditItem =
		restoreDeletedItem( position, itemsList.size )
	
	fun restoreDeletedItem( position: Int, toPosition: Int ): ProductEditItem =
		deletedItemsList.removeAt(position).also{
			it.isDeleted = false
			itemsList.add( toPosition, it )
		}
	
	fun setSourceItems( sources: List<ProductImageSourceItem> ) {
		sourceItemsList = sources.toMutableList()
	}
	
	fun createSourceItem(sourceId: String?, originalPath: String ) =
		ProductImageSourceItem( id, sourceId, originalPath )
	
	fun addSourceItem(sourceId: String?, originalPath: String ): Boolean =
		addSourceItem(sourceItemsList.size, sourceId, originalPath)
	
	fun addSourceItem(position: Int, sourceId: String?, originalPath: String ): Boolean {
		// Matching is by originalPath only. A duplicate returns false before position is used.
		if (sourceItemsList.firstOrNull{ it.originalPath==originalPath } != null )
			return false
		val item = createSourceItem(sourceId, originalPath)
		sourceItemsList.add(position, item)
		return true
	}
	
	fun deleteSourceItem( position: Int ): ProductImageSourceItem = sourceItemsList.removeAt(position)

	companion object {
		const val SOURCE_ID_GROUP_ITEM = "group:item"
	}
	val count: Int get() = items.count()

	override fun toString(): String {
		return "ProductEditInfo(id=$id, idGenerator=$idGenerator, groupItem=$groupItem, sourceItemsList=$sourceItemsList, sourceItems=$sourceItems, itemsList=$itemsList, items=$items, deletedItemsList=$deletedItemsList, deletedItems=$deletedItems, savedState=$savedState, count=$count)"
	}


}
