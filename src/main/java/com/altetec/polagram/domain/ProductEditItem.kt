package com.altetec.polagram.domain

import com.altetec.polagram.util.FileUtils
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.Locale

/**
 * Elements of editing images
 */
@DatabaseTable( tableName = ProductEditItem.TABLE_NAME )
class ProductEditItem {
	
	/** ID group context editing */
	@DatabaseField( columnName = FIELD_SERVICE_ID )
	var serviceId: Long = 0
	
	/** Edit ID; the related product's ID when one is set and non-zero */
	@DatabaseField( columnName = FIELD_EDIT_ID )
	var editId: Long = 0
		get() {
			// A related product with a non-zero id overrides the stored editId. hashCode and
			// equals follow it, so setting relatedProduct can change them while the item sits in a
			// hash collection. relatedProduct has no column, so a loaded item uses the stored
			// editId until one is set.
			relatedProduct?.id?.let { relatedId ->
				if (relatedId != 0L) return relatedId
			}
			return field
		}
	
	/** Module ID providing the source image */
	@DatabaseField( columnName = FIELD_SOURCE_ID )
	var sourceId: String? = null
	
	/** The image is the product */
	@DatabaseField( columnName = FIELD_IS_PRODUCT )
	var isProduct: Boolean = false
		get() = relatedProduct != null || field
	
	/** Product SKU, if it is a product */
	@DatabaseField( columnName = FIELD_PRODUCT_SKU )
	var productSku: String = ""
	
	/** Product data, if it is a product */
	var relatedProduct: Product? = null
	
	/** Original image file path */
	@DatabaseField( columnName = FIELD_ORIGINAL_PATH )
	var originalPath: String? = null
	
	/** Path to modified file from the original */
	@DatabaseField( columnName = FIELD_MODIFIED_PATH )
	var modifiedPath: String? = null
	
	/** Path to the edited file of the original or modified */
	@DatabaseField( columnName = FIELD_EDIT_PATH )
	var editPath: String? = null
	
	/** Sign of deletion */
	@DatabaseField( columnName = FIELD_IS_DELETED )
	var isDeleted: Boolean = false
	
	/** Custom data */
	@DatabaseField( columnName = FIELD_EXTRA )
	var extra: Int = 0
	
	/** Image transformation flags */
	@DatabaseField( columnName = FIELD_MODIFIERS )
	var modifiers: Int = 0
	
	/** The multiplicity of the same print */
	@DatabaseField( columnName = FIELD_COUNT )
	var count: Int = 0
	
	/** Image title overlay */
	@DatabaseField( columnName = FIELD_TITLE )
	var title: String? = null

	/** Image caption overlay */
	@DatabaseField( columnName = FIELD_MESSAGE )
	var message: String? = null

	/** Overlay text background color */
	@DatabaseField( columnName = FIELD_BG_COLOR )
	var bgColor: String? = null

	/** Overlay text font */
	@DatabaseField( columnName = FIELD_FONT )
	var font: Int? = null

	/** Image layout available on the frame */
	@DatabaseField( columnName = FIELD_LAYOUT )
	var layout: String? = null

	/** Image has been edited */
	val isEdited: Boolean
		get() = editPath!=null
	
	/**
	 * ORMLite builds instances through this no-arg constructor when reading rows.
	 */
	constructor()
	
	/** New image item */
	constructor(serviceId: Long, editId: Long, sourceId: String?, sku: String, originalPath: String?, count: Int ) {
		this.serviceId = serviceId
		this.editId = editId
		this.sourceId = sourceId
		isProduct = false
		productSku = sku
		this.originalPath = originalPath
		modifiedPath = null
		extra = 0
		modifiers = 0
		this.count = count
	}

	/** Item representing an existing product */
	constructor(serviceId: Long, product: Product ) {
		this.serviceId = serviceId
		editId = product.id
		isProduct = true
		productSku = product.sku
		originalPath = product.originalFilePath
		// Modified path and modifiers are taken only for user-modified products; otherwise they
		// stay null and 0. editPath is never set here, so isEdited starts false.
		if (product.isModifiedByUser) {
			modifiedPath = product.internalFilePath
			modifiers = product.modifiers
		}
		extra = product.extra
		count = product.count
		title = product.title
		message = product.message
		bgColor = product.bgColor
		font = product.font
		layout = product.layout
	}
	
	/** Edited path, else modified path, else original path */
	private fun getCurrentPath(): String? =
		editPath ?: modifiedPath ?: originalPath
	
	/** Absolute path to the currently existing file */
	val path: String? get() = getCurrentPath()?.let { FileUtils.unwrapFromUri(it) }
	
	/** Absolute path to the currently existing file in URI format */
	val pathUri: String? get() = getCurrentPath()?.let { FileUtils.wrapToUri(it) }
	
	/** There are certain transformations */
	fun hasModifier( mask: Int ): Boolean =
		modifiers and mask == mask

	fun getBgColor( defaultColor: String ): String =
		bgColor ?: defaultColor

	fun getFont( defaultFont: Int ): Int =
		when{
			font!=null -> font
			else -> defaultFont
		} ?: defaultFont
	
	/**
	 * Uses editId only; equals also compares sourceId, so equal items share a hash while items
	 * differing only in sourceId collide.
	 */
	override fun hashCode(): Int =
		editId.hashCode()
	
	override fun equals( other: Any? ): Boolean =
		when {
			this === other -> true
			other is ProductEditItem -> sourceId==other.sourceId && editId==other.editId
			else -> false
		}
	
	/**
	 * Leaves out title and every path except a shortened original.
	 */
	override fun toString(): String =
		StringBuilder()
			.append( "ImageItem{ " )
			.append("editId=").append( editId )
			.append(", sourceId=").append( sourceId )
			.append(", isProduct=").append( isProduct )
			.append(", productSku=").append( productSku )
			.append(", originalPath=").append( originalPathToString() )
			.append(", edited=").append( editPath!=null )
			.append(", extra=").append( extra )
			.append(", count=").append( count )
			.append(if (message!=null) ", has message=$message" else "")
			.append(if (bgColor!=null) ", bgColor=$bgColor" else "")
			.append(if (font!=null) ", font=$font" else "")
			.append(", layout=").append( layoutToString() )
			.append(" }")
			.toString()

	/**
	 * Shortens for logs to the first segment and the file name: "/storage/emulated/0/DCIM/a.jpg"
	 * gives "/storage/.../a.jpg". With no second slash after index 0, as in "/a.jpg", the path is
	 * returned unchanged.
	 */
	private fun originalPathToString(): String? {
		if (originalPath==null)
			return null
		val p1 = originalPath!!.indexOf('/', 1 )
		val p2 = originalPath!!.lastIndexOf('/')
		return if (p1==-1||p2==-1)
			originalPath
		else
			String.format(
				Locale.ENGLISH,
				"%s/.../%s",
				originalPath!!.substring(0, p1 ),
				originalPath!!.substring( p2+1 )
			)
	}

	private fun layoutToString(): String =
		when(val layout = this.layout){
			// Known layout strings are shown by name; null and "" both print NONE, and any other
			// value prints as stored.
			null -> "NONE"
			"0.5:1.0:0.0:0.0" -> "LEFT"
			"0.5:1.0:0.5:0.0" -> "RIGHT"
			"1.0:0.5:0.0:0.0" -> "TOP"
			"1.0:0.5:0.0:0.5" -> "BOTTOM"
			"0.5:0.5:0.0:0.0" -> "LEFT-TOP"
			"0.5:0.5:0.0:0.5" -> "LEFT-BOTTOM"
			"0.5:0.5:0.5:0.0" -> "RIGHT-TOP"
			"0.5:0.5:0.5:0.5" -> "RIGHT-BOTTOM"
			"" -> "NONE"
			"FULLPAGE" -> "FULL"
			else -> layout
		}


	/**
	 * ORMLite maps columns by these names; changing one no longer matches tables already created.
	 */
	companion object {
		const val TABLE_NAME = "product_edit_item"
		const val FIELD_SERVICE_ID = "service_id"
		const val FIELD_EDIT_ID = "edit_id"
		const val FIELD_SOURCE_ID = "source_id"
		const val FIELD_IS_PRODUCT = "product"
		const val FIELD_PRODUCT_SKU = "product_sku"
		const val FIELD_ORIGINAL_PATH = "original_path"
		const val FIELD_MODIFIED_PATH = "modified_path"
		const val FIELD_EDIT_PATH = "edit_path"
		const val FIELD_IS_DELETED = "deleted"
		const val FIELD_EXTRA = "extra"
		const val FIELD_MODIFIERS = "modifiers"
		const val FIELD_COUNT = "count"
		const val FIELD_TITLE = "title"
		const val FIELD_MESSAGE = "message"
		const val FIELD_BG_COLOR = "bg_color_code"
		const val FIELD_FONT = "font"
		const val FIELD_LAYOUT = "layout"
	}

}
