package com.altetec.polagram.domain

import com.altetec.polagram.util.FileUtils
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * Source image item
 */
@DatabaseTable( tableName = ProductImageSourceItem.TABLE_NAME )
class ProductImageSourceItem {
	
	/** ID group context editing */
	@DatabaseField( columnName = FIELD_SERVICE_ID )
	var serviceId: Long = 0
	
	/** Module ID providing the source image */
	@DatabaseField( columnName = FIELD_SOURCE_ID )
	var sourceId: String? = null
	
	/** Absolute path to the original image file */
	@DatabaseField( columnName = FIELD_ORIGINAL_PATH )
	var originalPath: String = ""
	
	/** Original image file path in URI format */
	val originalPathUri: String get() = FileUtils.wrapToUri(originalPath)
	
	/**
	 * ORMLite needs this no-arg constructor to create instances when reading rows.
	 */
	constructor()
	
	/**
	 * ProductEditInfo rejects a second item with the same originalPath, so the path acts as the
	 * key within one list.
	 */
	constructor( serviceId: Long, sourceId: String?, originalPath: String ){
		this.serviceId = serviceId
		this.sourceId = sourceId
		this.originalPath = originalPath
	}
	
	companion object {
		const val TABLE_NAME = "product_image_source_item"
		const val FIELD_SERVICE_ID = "service_id"
		const val FIELD_SOURCE_ID = "source_id"
		const val FIELD_ORIGINAL_PATH = "original_path"
	}
}
