/*
 * Maps Product objects to and from rows of the `product` table through Room's blocking API on the
 * RoomDatabase passed in. Three statement adapters are built once in init. Each holds the insert,
 * delete-by-key or update SQL and a bind routine that writes Product fields into numbered
 * placeholders. create, delete(product) and update run these adapters inside a write transaction.
 * The three read methods share one row-to-Product mapping that rebuilds the two ProductSku values
 * and the optional ImageSource from flat columns before filling a fresh Product.
 * GalleryPictureSource values are stored as their constant names through two private converters,
 * and delete(id) removes a row together with its direct children in one statement.
 */
package com.dalsadex.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.data.model.ImageSource
import com.dalsadex.data.model.Product
import com.dalsadex.data.model.ProductSku
import kotlin.reflect.KClass

/**
 * Each public method opens and releases its connection inside performBlocking, so the instance
 * keeps no connection, statement or cursor between calls.
 */
public class ProductDao_Impl(
  __db: RoomDatabase,
) : ProductDao {
  /**
   * The database every method hands to performBlocking; it supplies the connection and, for
   * writes, the transaction of each call.
   */
  private val db: RoomDatabase

  /**
   * Used only by create; its statement replaces a conflicting row rather than failing.
   */
  private val __insertAdapterOfProduct: EntityInsertAdapter<Product>

  /**
   * Used by delete(product); it matches on id alone, so every other field of the Product passed in
   * is ignored.
   */
  private val __deleteAdapterOfProduct: EntityDeleteOrUpdateAdapter<Product>

  /**
   * Used by update; it rewrites all 33 columns of the row whose id equals the Product's id.
   */
  private val __updateAdapterOfProduct: EntityDeleteOrUpdateAdapter<Product>
  /**
   * The adapters are built here once and reused on every call. Binding is purely positional, so
   * each bind routine's placeholder numbers must line up with the column list of its own query.
   */
  init {
    this.db = __db
    // insertAndReturnId calls createQuery and bind for each insert, so the column order in the SQL
    // string and the order of the bind calls below must always agree.
    this.__insertAdapterOfProduct = object : EntityInsertAdapter<Product>() {
      // INSERT OR REPLACE deletes any existing row that collides on a unique or primary key and
      // then inserts this one, so create also acts as an overwrite. The 21st placeholder, for
      // `id`, is wrapped in nullif(?, 0). A Product whose id is still 0 is stored with NULL there,
      // which for an integer primary key lets SQLite pick the next rowid. Any other id, say 42, is
      // written as given and replaces row 42 if it exists.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `product` (`unique_id`,`preview_file_path`,`modified_file_path`,`title`,`message`,`count`,`create_at`,`extra`,`group_order_index`,`parent_id`,`font`,`bg_color_code`,`frame_color_code`,`orientation`,`layout`,`paper_type`,`border_size`,`border_color`,`is_project`,`is_edit`,`id`,`catalog_sku`,`group_sku`,`sku`,`original_catalog_sku`,`original_group_sku`,`original_sku`,`original_type`,`original_album_id`,`original_image_id`,`original_file_path`,`original_create_time`,`original_select_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills placeholders 1 to 33 in column-list order. Each nullable field binds NULL when it is
      // absent, and non-null text such as uniqueId is bound directly.
      protected override fun bind(statement: SQLiteStatement, entity: Product) {
        statement.bindText(1, entity.uniqueId)
        val _tmpPreviewFilePath: String? = entity.previewFilePath
        if (_tmpPreviewFilePath == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPreviewFilePath)
        }
        val _tmpModifiedFilePath: String? = entity.modifiedFilePath
        if (_tmpModifiedFilePath == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpModifiedFilePath)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTitle)
        }
        val _tmpMessage: String? = entity.message
        if (_tmpMessage == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpMessage)
        }
        // SQLiteStatement binds integers through bindLong, so Int fields are widened here;
        // createAt is already a Long.
        statement.bindLong(6, entity.count.toLong())
        statement.bindLong(7, entity.createAt)
        statement.bindLong(8, entity.extra.toLong())
        statement.bindLong(9, entity.groupOrderIndex.toLong())
        // A null parentId is what marks a root product for loadAllRootProducts. A non-null value
        // links this row to the parent id that loadGroupProducts and delete(id) look up.
        val _tmpParentId: Long? = entity.parentId
        if (_tmpParentId == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpParentId)
        }
        val _tmpFont: Int? = entity.font
        if (_tmpFont == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpFont.toLong())
        }
        val _tmpBgColor: String? = entity.bgColor
        if (_tmpBgColor == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpBgColor)
        }
        val _tmpFrameColor: String? = entity.frameColor
        if (_tmpFrameColor == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpFrameColor)
        }
        val _tmpOrientation: Int? = entity.orientation
        if (_tmpOrientation == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpOrientation.toLong())
        }
        val _tmpLayout: String? = entity.layout
        if (_tmpLayout == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpLayout)
        }
        val _tmpPaperType: String? = entity.paperType
        if (_tmpPaperType == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpPaperType)
        }
        // borderSize is the only floating-point field; it is bound with bindDouble and read back
        // with getDouble.
        val _tmpBorderSize: Double? = entity.borderSize
        if (_tmpBorderSize == null) {
          statement.bindNull(17)
        } else {
          statement.bindDouble(17, _tmpBorderSize)
        }
        val _tmpBorderColor: String? = entity.borderColor
        if (_tmpBorderColor == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpBorderColor)
        }
        // Booleans are stored as 1 or 0; the readers treat any nonzero value as true.
        val _tmp: Int = if (entity.isProject) 1 else 0
        statement.bindLong(19, _tmp.toLong())
        val _tmp_1: Int = if (entity.isEdit) 1 else 0
        statement.bindLong(20, _tmp_1.toLong())
        // The raw id is bound here; the nullif in the query turns a 0 into NULL.
        statement.bindLong(21, entity.id)
        // The embedded ProductSku is flattened into three columns. Its variant part is stored in
        // the column named `sku`, and the readers take it from that same column.
        val _tmpSku: ProductSku = entity.sku
        statement.bindText(22, _tmpSku.catalogSku)
        statement.bindText(23, _tmpSku.groupSku)
        statement.bindText(24, _tmpSku.variantSku)
        // originalSku has its own three original_* columns, so the two SKUs of one Product are
        // stored independently and may differ.
        val _tmpOriginalSku: ProductSku = entity.originalSku
        statement.bindText(25, _tmpOriginalSku.catalogSku)
        statement.bindText(26, _tmpOriginalSku.groupSku)
        statement.bindText(27, _tmpOriginalSku.variantSku)
        // When imageSource is null, the else branch binds NULL to all six image columns, and that
        // all-NULL pattern is what the readers test for. A non-null source always binds type,
        // imageId, filePath and selectTime as values, so it can never read back as null.
        val _tmpImageSource: ImageSource? = entity.imageSource
        if (_tmpImageSource != null) {
          // The enum is stored as its constant name; for example GOOGLE_PHOTOS becomes the text
          // "GOOGLE_PHOTOS".
          statement.bindText(28, __GalleryPictureSource_enumToString(_tmpImageSource.type))
          val _tmpAlbumId: String? = _tmpImageSource.albumId
          if (_tmpAlbumId == null) {
            statement.bindNull(29)
          } else {
            statement.bindText(29, _tmpAlbumId)
          }
          // imageId and filePath are non-null in ImageSource and always bound as text. albumId and
          // imageCreateTime may be NULL even when the source exists.
          statement.bindText(30, _tmpImageSource.imageId)
          statement.bindText(31, _tmpImageSource.filePath)
          val _tmpImageCreateTime: Long? = _tmpImageSource.imageCreateTime
          if (_tmpImageCreateTime == null) {
            statement.bindNull(32)
          } else {
            statement.bindLong(32, _tmpImageCreateTime)
          }
          statement.bindLong(33, _tmpImageSource.selectTime)
        } else {
          statement.bindNull(28)
          statement.bindNull(29)
          statement.bindNull(30)
          statement.bindNull(31)
          statement.bindNull(32)
          statement.bindNull(33)
        }
      }
    }
    // Builds the adapter used by delete(product).
    this.__deleteAdapterOfProduct = object : EntityDeleteOrUpdateAdapter<Product>() {
      // Only `id` identifies the row. When no row matches, nothing is deleted and no error is
      // raised.
      protected override fun createQuery(): String = "DELETE FROM `product` WHERE `id` = ?"

      // Binds just the key, the query's only placeholder.
      protected override fun bind(statement: SQLiteStatement, entity: Product) {
        statement.bindLong(1, entity.id)
      }
    }
    // Builds the adapter used by update.
    this.__updateAdapterOfProduct = object : EntityDeleteOrUpdateAdapter<Product>() {
      // UPDATE OR ABORT stops this statement on a constraint violation and undoes its own changes.
      // It never inserts, so a Product whose id has no row changes nothing. `id` also appears in
      // the SET list, but it receives the same value as the WHERE key, so the key itself stays as
      // it was.
      protected override fun createQuery(): String = "UPDATE OR ABORT `product` SET `unique_id` = ?,`preview_file_path` = ?,`modified_file_path` = ?,`title` = ?,`message` = ?,`count` = ?,`create_at` = ?,`extra` = ?,`group_order_index` = ?,`parent_id` = ?,`font` = ?,`bg_color_code` = ?,`frame_color_code` = ?,`orientation` = ?,`layout` = ?,`paper_type` = ?,`border_size` = ?,`border_color` = ?,`is_project` = ?,`is_edit` = ?,`id` = ?,`catalog_sku` = ?,`group_sku` = ?,`sku` = ?,`original_catalog_sku` = ?,`original_group_sku` = ?,`original_sku` = ?,`original_type` = ?,`original_album_id` = ?,`original_image_id` = ?,`original_file_path` = ?,`original_create_time` = ?,`original_select_time` = ? WHERE `id` = ?"

      // Placeholders 1 to 33 are bound exactly as in the insert adapter, so a column added to one
      // adapter must be added to both at the same position. Unlike the insert, id is bound here
      // without nullif, so an id of 0 only matches a row actually stored with id 0.
      protected override fun bind(statement: SQLiteStatement, entity: Product) {
        statement.bindText(1, entity.uniqueId)
        val _tmpPreviewFilePath: String? = entity.previewFilePath
        if (_tmpPreviewFilePath == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPreviewFilePath)
        }
        val _tmpModifiedFilePath: String? = entity.modifiedFilePath
        if (_tmpModifiedFilePath == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpModifiedFilePath)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTitle)
        }
        val _tmpMessage: String? = entity.message
        if (_tmpMessage == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpMessage)
        }
        statement.bindLong(6, entity.count.toLong())
        statement.bindLong(7, entity.createAt)
        statement.bindLong(8, entity.extra.toLong())
        statement.bindLong(9, entity.groupOrderIndex.toLong())
        val _tmpParentId: Long? = entity.parentId
        if (_tmpParentId == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpParentId)
        }
        val _tmpFont: Int? = entity.font
        if (_tmpFont == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpFont.toLong())
        }
        val _tmpBgColor: String? = entity.bgColor
        if (_tmpBgColor == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpBgColor)
        }
        val _tmpFrameColor: String? = entity.frameColor
        if (_tmpFrameColor == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpFrameColor)
        }
        val _tmpOrientation: Int? = entity.orientation
        if (_tmpOrientation == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpOrientation.toLong())
        }
        val _tmpLayout: String? = entity.layout
        if (_tmpLayout == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpLayout)
        }
        val _tmpPaperType: String? = entity.paperType
        if (_tmpPaperType == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpPaperType)
        }
        val _tmpBorderSize: Double? = entity.borderSize
        if (_tmpBorderSize == null) {
          statement.bindNull(17)
        } else {
          statement.bindDouble(17, _tmpBorderSize)
        }
        val _tmpBorderColor: String? = entity.borderColor
        if (_tmpBorderColor == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpBorderColor)
        }
        val _tmp: Int = if (entity.isProject) 1 else 0
        statement.bindLong(19, _tmp.toLong())
        val _tmp_1: Int = if (entity.isEdit) 1 else 0
        statement.bindLong(20, _tmp_1.toLong())
        statement.bindLong(21, entity.id)
        val _tmpSku: ProductSku = entity.sku
        statement.bindText(22, _tmpSku.catalogSku)
        statement.bindText(23, _tmpSku.groupSku)
        statement.bindText(24, _tmpSku.variantSku)
        val _tmpOriginalSku: ProductSku = entity.originalSku
        statement.bindText(25, _tmpOriginalSku.catalogSku)
        statement.bindText(26, _tmpOriginalSku.groupSku)
        statement.bindText(27, _tmpOriginalSku.variantSku)
        val _tmpImageSource: ImageSource? = entity.imageSource
        if (_tmpImageSource != null) {
          statement.bindText(28, __GalleryPictureSource_enumToString(_tmpImageSource.type))
          val _tmpAlbumId: String? = _tmpImageSource.albumId
          if (_tmpAlbumId == null) {
            statement.bindNull(29)
          } else {
            statement.bindText(29, _tmpAlbumId)
          }
          statement.bindText(30, _tmpImageSource.imageId)
          statement.bindText(31, _tmpImageSource.filePath)
          val _tmpImageCreateTime: Long? = _tmpImageSource.imageCreateTime
          if (_tmpImageCreateTime == null) {
            statement.bindNull(32)
          } else {
            statement.bindLong(32, _tmpImageCreateTime)
          }
          statement.bindLong(33, _tmpImageSource.selectTime)
        } else {
          statement.bindNull(28)
          statement.bindNull(29)
          statement.bindNull(30)
          statement.bindNull(31)
          statement.bindNull(32)
          statement.bindNull(33)
        }
        // Placeholder 34 is the WHERE key; it carries the same entity.id as placeholder 21.
        statement.bindLong(34, entity.id)
      }
    }
  }

  /**
   * Returns the id of the row the insert wrote. If the Product's id was 0, this is the key SQLite
   * assigned; otherwise it is the given id. This method does not write the id back into product,
   * so callers needing it must use the return value.
   */
  public override fun create(product: Product): Long {
    // With isReadOnly false and inTransaction true, the insert runs on a writer connection inside
    // a transaction. The transaction commits when the block returns and rolls back if it throws.
    val _result: Long = performBlocking(db, false, true) { _connection ->
      __insertAdapterOfProduct.insertAndReturnId(_connection, product)
    }
    return _result
  }

  /**
   * Deletes by product.id only, and an id that matches no row is a no-op. Unlike delete(id), rows
   * that point at this one through parent_id are left in place.
   */
  public override fun delete(product: Product): Unit {
    performBlocking(db, false, true) { _connection ->
      __deleteAdapterOfProduct.handle(_connection, product)
    }
  }

  /**
   * Writes every field of product over the stored row with the same id. The changed-row count
   * returned by handle is discarded, so callers cannot tell whether a row matched.
   */
  public override fun update(product: Product): Unit {
    performBlocking(db, false, true) { _connection ->
      __updateAdapterOfProduct.handle(_connection, product)
    }
  }

  /**
   * Returns top-level products, those with a NULL parent_id, ordered by create_at from smallest to
   * largest; an empty table yields an empty list. Rows with equal create_at come back in whatever
   * order SQLite produces.
   */
  public override fun loadAllRootProducts(): List<Product> {
    val _sql: String = "SELECT * FROM `product` WHERE `parent_id` IS NULL ORDER BY `create_at`"
    // Read-only and outside a transaction, so the query runs on a reader connection and takes no
    // write lock.
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the prepared statement even when a column lookup or an enum
      // conversion throws.
      try {
        // Indexes are resolved by column name once, before stepping, because SELECT * fixes no
        // column positions in the code. A column missing from the table makes
        // getColumnIndexOrThrow throw here, before any row is read.
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "unique_id")
        val _columnIndexOfPreviewFilePath: Int = getColumnIndexOrThrow(_stmt, "preview_file_path")
        val _columnIndexOfModifiedFilePath: Int = getColumnIndexOrThrow(_stmt, "modified_file_path")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _columnIndexOfCreateAt: Int = getColumnIndexOrThrow(_stmt, "create_at")
        val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_stmt, "extra")
        val _columnIndexOfGroupOrderIndex: Int = getColumnIndexOrThrow(_stmt, "group_order_index")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parent_id")
        val _columnIndexOfFont: Int = getColumnIndexOrThrow(_stmt, "font")
        val _columnIndexOfBgColor: Int = getColumnIndexOrThrow(_stmt, "bg_color_code")
        val _columnIndexOfFrameColor: Int = getColumnIndexOrThrow(_stmt, "frame_color_code")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfLayout: Int = getColumnIndexOrThrow(_stmt, "layout")
        val _columnIndexOfPaperType: Int = getColumnIndexOrThrow(_stmt, "paper_type")
        val _columnIndexOfBorderSize: Int = getColumnIndexOrThrow(_stmt, "border_size")
        val _columnIndexOfBorderColor: Int = getColumnIndexOrThrow(_stmt, "border_color")
        val _columnIndexOfIsProject: Int = getColumnIndexOrThrow(_stmt, "is_project")
        val _columnIndexOfIsEdit: Int = getColumnIndexOrThrow(_stmt, "is_edit")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSkuCatalogSku: Int = getColumnIndexOrThrow(_stmt, "catalog_sku")
        val _columnIndexOfSkuGroupSku: Int = getColumnIndexOrThrow(_stmt, "group_sku")
        val _columnIndexOfSkuVariantSku: Int = getColumnIndexOrThrow(_stmt, "sku")
        val _columnIndexOfOriginalSkuCatalogSku: Int = getColumnIndexOrThrow(_stmt, "original_catalog_sku")
        val _columnIndexOfOriginalSkuGroupSku: Int = getColumnIndexOrThrow(_stmt, "original_group_sku")
        val _columnIndexOfOriginalSkuVariantSku: Int = getColumnIndexOrThrow(_stmt, "original_sku")
        val _columnIndexOfImageSource: Int = getColumnIndexOrThrow(_stmt, "original_type")
        val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "original_album_id")
        val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "original_image_id")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "original_file_path")
        val _columnIndexOfImageCreateTime: Int = getColumnIndexOrThrow(_stmt, "original_create_time")
        val _columnIndexOfSelectTime: Int = getColumnIndexOrThrow(_stmt, "original_select_time")
        // Products are appended in the order the rows arrive, so the list keeps the query's ORDER
        // BY.
        val _result: MutableList<Product> = mutableListOf()
        // step() advances one row and returns false after the last one, which ends the loop; each
        // pass builds one new Product.
        while (_stmt.step()) {
          val _item: Product
          val _tmpSku: ProductSku
          val _tmpSkuCatalogSku: String
          _tmpSkuCatalogSku = _stmt.getText(_columnIndexOfSkuCatalogSku)
          val _tmpSkuGroupSku: String
          _tmpSkuGroupSku = _stmt.getText(_columnIndexOfSkuGroupSku)
          val _tmpSkuVariantSku: String
          _tmpSkuVariantSku = _stmt.getText(_columnIndexOfSkuVariantSku)
          // Both SKUs and the image source are assembled first and attached to the Product only
          // after all scalar fields are set.
          _tmpSku = ProductSku(_tmpSkuCatalogSku,_tmpSkuGroupSku,_tmpSkuVariantSku)
          val _tmpOriginalSku: ProductSku
          val _tmpOriginalSkuCatalogSku: String
          _tmpOriginalSkuCatalogSku = _stmt.getText(_columnIndexOfOriginalSkuCatalogSku)
          val _tmpOriginalSkuGroupSku: String
          _tmpOriginalSkuGroupSku = _stmt.getText(_columnIndexOfOriginalSkuGroupSku)
          val _tmpOriginalSkuVariantSku: String
          _tmpOriginalSkuVariantSku = _stmt.getText(_columnIndexOfOriginalSkuVariantSku)
          _tmpOriginalSku = ProductSku(_tmpOriginalSkuCatalogSku,_tmpOriginalSkuGroupSku,_tmpOriginalSkuVariantSku)
          // Assigned once in either branch of the check below. For example, a row written from a
          // Product with imageSource = null gives null here. A row with selectTime 1000 and a NULL
          // albumId still builds an ImageSource, whose albumId is null.
          val _tmpImageSource: ImageSource?
          // The embedded image source is absent only when all of its columns are null
          if (_stmt.isNull(_columnIndexOfImageSource) && _stmt.isNull(_columnIndexOfAlbumId) && _stmt.isNull(_columnIndexOfImageId) && _stmt.isNull(_columnIndexOfPath) && _stmt.isNull(_columnIndexOfImageCreateTime) && _stmt.isNull(_columnIndexOfSelectTime)) {
            _tmpImageSource = null
          } else {
            val _tmpType: GalleryPictureSource
            val _tmp: String
            _tmp = _stmt.getText(_columnIndexOfImageSource)
            // Unknown type text makes __GalleryPictureSource_stringToEnum throw, which aborts the
            // whole query, not just this row.
            _tmpType = __GalleryPictureSource_stringToEnum(_tmp)
            val _tmpAlbumId: String?
            if (_stmt.isNull(_columnIndexOfAlbumId)) {
              _tmpAlbumId = null
            } else {
              _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId)
            }
            val _tmpImageId: String
            _tmpImageId = _stmt.getText(_columnIndexOfImageId)
            val _tmpFilePath: String
            _tmpFilePath = _stmt.getText(_columnIndexOfPath)
            val _tmpImageCreateTime: Long?
            if (_stmt.isNull(_columnIndexOfImageCreateTime)) {
              _tmpImageCreateTime = null
            } else {
              _tmpImageCreateTime = _stmt.getLong(_columnIndexOfImageCreateTime)
            }
            val _tmpSelectTime: Long
            _tmpSelectTime = _stmt.getLong(_columnIndexOfSelectTime)
            _tmpImageSource = ImageSource(_tmpType,_tmpAlbumId,_tmpImageId,_tmpFilePath,_tmpImageCreateTime,_tmpSelectTime)
          }
          // Product is created with its no-argument constructor and then filled property by
          // property from the current row.
          _item = Product()
          _item.uniqueId = _stmt.getText(_columnIndexOfUniqueId)
          if (_stmt.isNull(_columnIndexOfPreviewFilePath)) {
            _item.previewFilePath = null
          } else {
            _item.previewFilePath = _stmt.getText(_columnIndexOfPreviewFilePath)
          }
          if (_stmt.isNull(_columnIndexOfModifiedFilePath)) {
            _item.modifiedFilePath = null
          } else {
            _item.modifiedFilePath = _stmt.getText(_columnIndexOfModifiedFilePath)
          }
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.title = null
          } else {
            _item.title = _stmt.getText(_columnIndexOfTitle)
          }
          if (_stmt.isNull(_columnIndexOfMessage)) {
            _item.message = null
          } else {
            _item.message = _stmt.getText(_columnIndexOfMessage)
          }
          // Integer columns come back as Long and are narrowed with toInt(), which keeps only the
          // low 32 bits; a stored 4294967297 would read back as 1. Values written from Int fields
          // by the adapters always fit.
          _item.count = _stmt.getLong(_columnIndexOfCount).toInt()
          _item.createAt = _stmt.getLong(_columnIndexOfCreateAt)
          _item.extra = _stmt.getLong(_columnIndexOfExtra).toInt()
          _item.groupOrderIndex = _stmt.getLong(_columnIndexOfGroupOrderIndex).toInt()
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _item.parentId = null
          } else {
            _item.parentId = _stmt.getLong(_columnIndexOfParentId)
          }
          if (_stmt.isNull(_columnIndexOfFont)) {
            _item.font = null
          } else {
            _item.font = _stmt.getLong(_columnIndexOfFont).toInt()
          }
          if (_stmt.isNull(_columnIndexOfBgColor)) {
            _item.bgColor = null
          } else {
            _item.bgColor = _stmt.getText(_columnIndexOfBgColor)
          }
          if (_stmt.isNull(_columnIndexOfFrameColor)) {
            _item.frameColor = null
          } else {
            _item.frameColor = _stmt.getText(_columnIndexOfFrameColor)
          }
          if (_stmt.isNull(_columnIndexOfOrientation)) {
            _item.orientation = null
          } else {
            _item.orientation = _stmt.getLong(_columnIndexOfOrientation).toInt()
          }
          if (_stmt.isNull(_columnIndexOfLayout)) {
            _item.layout = null
          } else {
            _item.layout = _stmt.getText(_columnIndexOfLayout)
          }
          if (_stmt.isNull(_columnIndexOfPaperType)) {
            _item.paperType = null
          } else {
            _item.paperType = _stmt.getText(_columnIndexOfPaperType)
          }
          if (_stmt.isNull(_columnIndexOfBorderSize)) {
            _item.borderSize = null
          } else {
            _item.borderSize = _stmt.getDouble(_columnIndexOfBorderSize)
          }
          if (_stmt.isNull(_columnIndexOfBorderColor)) {
            _item.borderColor = null
          } else {
            _item.borderColor = _stmt.getText(_columnIndexOfBorderColor)
          }
          val _tmpIsProject: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsProject).toInt()
          // Any nonzero stored value counts as true, so 1 and 2 both read as true and only 0 gives
          // false.
          _tmpIsProject = _tmp_1 != 0
          _item.isProject = _tmpIsProject
          val _tmpIsEdit: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsEdit).toInt()
          _tmpIsEdit = _tmp_2 != 0
          _item.isEdit = _tmpIsEdit
          _item.id = _stmt.getLong(_columnIndexOfId)
          _item.sku = _tmpSku
          _item.originalSku = _tmpOriginalSku
          _item.imageSource = _tmpImageSource
          _result.add(_item)
        }
        // The list is the value of the block, which performBlocking returns to the caller.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the direct children of parentId, ordered by group_order_index ascending. Grandchildren
   * are not included, and a row with a NULL parent_id can never match, because `= ?` is never true
   * against NULL.
   */
  public override fun loadGroupProducts(parentId: Long): List<Product> {
    val _sql: String = "SELECT * FROM `product` WHERE `parent_id` = ? ORDER BY `group_order_index`"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder is bound before the first step(), which is when the query
        // actually runs with this value.
        _stmt.bindLong(_argIndex, parentId)
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "unique_id")
        val _columnIndexOfPreviewFilePath: Int = getColumnIndexOrThrow(_stmt, "preview_file_path")
        val _columnIndexOfModifiedFilePath: Int = getColumnIndexOrThrow(_stmt, "modified_file_path")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _columnIndexOfCreateAt: Int = getColumnIndexOrThrow(_stmt, "create_at")
        val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_stmt, "extra")
        val _columnIndexOfGroupOrderIndex: Int = getColumnIndexOrThrow(_stmt, "group_order_index")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parent_id")
        val _columnIndexOfFont: Int = getColumnIndexOrThrow(_stmt, "font")
        val _columnIndexOfBgColor: Int = getColumnIndexOrThrow(_stmt, "bg_color_code")
        val _columnIndexOfFrameColor: Int = getColumnIndexOrThrow(_stmt, "frame_color_code")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfLayout: Int = getColumnIndexOrThrow(_stmt, "layout")
        val _columnIndexOfPaperType: Int = getColumnIndexOrThrow(_stmt, "paper_type")
        val _columnIndexOfBorderSize: Int = getColumnIndexOrThrow(_stmt, "border_size")
        val _columnIndexOfBorderColor: Int = getColumnIndexOrThrow(_stmt, "border_color")
        val _columnIndexOfIsProject: Int = getColumnIndexOrThrow(_stmt, "is_project")
        val _columnIndexOfIsEdit: Int = getColumnIndexOrThrow(_stmt, "is_edit")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSkuCatalogSku: Int = getColumnIndexOrThrow(_stmt, "catalog_sku")
        val _columnIndexOfSkuGroupSku: Int = getColumnIndexOrThrow(_stmt, "group_sku")
        val _columnIndexOfSkuVariantSku: Int = getColumnIndexOrThrow(_stmt, "sku")
        val _columnIndexOfOriginalSkuCatalogSku: Int = getColumnIndexOrThrow(_stmt, "original_catalog_sku")
        val _columnIndexOfOriginalSkuGroupSku: Int = getColumnIndexOrThrow(_stmt, "original_group_sku")
        val _columnIndexOfOriginalSkuVariantSku: Int = getColumnIndexOrThrow(_stmt, "original_sku")
        val _columnIndexOfImageSource: Int = getColumnIndexOrThrow(_stmt, "original_type")
        val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "original_album_id")
        val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "original_image_id")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "original_file_path")
        val _columnIndexOfImageCreateTime: Int = getColumnIndexOrThrow(_stmt, "original_create_time")
        val _columnIndexOfSelectTime: Int = getColumnIndexOrThrow(_stmt, "original_select_time")
        val _result: MutableList<Product> = mutableListOf()
        // From here on each row is mapped exactly as in loadAllRootProducts. A change to the
        // column mapping has to be made in all three readers.
        while (_stmt.step()) {
          val _item: Product
          val _tmpSku: ProductSku
          val _tmpSkuCatalogSku: String
          _tmpSkuCatalogSku = _stmt.getText(_columnIndexOfSkuCatalogSku)
          val _tmpSkuGroupSku: String
          _tmpSkuGroupSku = _stmt.getText(_columnIndexOfSkuGroupSku)
          val _tmpSkuVariantSku: String
          _tmpSkuVariantSku = _stmt.getText(_columnIndexOfSkuVariantSku)
          _tmpSku = ProductSku(_tmpSkuCatalogSku,_tmpSkuGroupSku,_tmpSkuVariantSku)
          val _tmpOriginalSku: ProductSku
          val _tmpOriginalSkuCatalogSku: String
          _tmpOriginalSkuCatalogSku = _stmt.getText(_columnIndexOfOriginalSkuCatalogSku)
          val _tmpOriginalSkuGroupSku: String
          _tmpOriginalSkuGroupSku = _stmt.getText(_columnIndexOfOriginalSkuGroupSku)
          val _tmpOriginalSkuVariantSku: String
          _tmpOriginalSkuVariantSku = _stmt.getText(_columnIndexOfOriginalSkuVariantSku)
          _tmpOriginalSku = ProductSku(_tmpOriginalSkuCatalogSku,_tmpOriginalSkuGroupSku,_tmpOriginalSkuVariantSku)
          val _tmpImageSource: ImageSource?
          if (_stmt.isNull(_columnIndexOfImageSource) && _stmt.isNull(_columnIndexOfAlbumId) && _stmt.isNull(_columnIndexOfImageId) && _stmt.isNull(_columnIndexOfPath) && _stmt.isNull(_columnIndexOfImageCreateTime) && _stmt.isNull(_columnIndexOfSelectTime)) {
            _tmpImageSource = null
          } else {
            // Same enum conversion as the other readers: a type string that is not one of the five
            // names throws IllegalArgumentException, and no list is returned.
            val _tmpType: GalleryPictureSource
            val _tmp: String
            _tmp = _stmt.getText(_columnIndexOfImageSource)
            _tmpType = __GalleryPictureSource_stringToEnum(_tmp)
            val _tmpAlbumId: String?
            if (_stmt.isNull(_columnIndexOfAlbumId)) {
              _tmpAlbumId = null
            } else {
              _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId)
            }
            val _tmpImageId: String
            _tmpImageId = _stmt.getText(_columnIndexOfImageId)
            val _tmpFilePath: String
            _tmpFilePath = _stmt.getText(_columnIndexOfPath)
            val _tmpImageCreateTime: Long?
            if (_stmt.isNull(_columnIndexOfImageCreateTime)) {
              _tmpImageCreateTime = null
            } else {
              _tmpImageCreateTime = _stmt.getLong(_columnIndexOfImageCreateTime)
            }
            val _tmpSelectTime: Long
            _tmpSelectTime = _stmt.getLong(_columnIndexOfSelectTime)
            _tmpImageSource = ImageSource(_tmpType,_tmpAlbumId,_tmpImageId,_tmpFilePath,_tmpImageCreateTime,_tmpSelectTime)
          }
          _item = Product()
          _item.uniqueId = _stmt.getText(_columnIndexOfUniqueId)
          if (_stmt.isNull(_columnIndexOfPreviewFilePath)) {
            _item.previewFilePath = null
          } else {
            _item.previewFilePath = _stmt.getText(_columnIndexOfPreviewFilePath)
          }
          if (_stmt.isNull(_columnIndexOfModifiedFilePath)) {
            _item.modifiedFilePath = null
          } else {
            _item.modifiedFilePath = _stmt.getText(_columnIndexOfModifiedFilePath)
          }
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.title = null
          } else {
            _item.title = _stmt.getText(_columnIndexOfTitle)
          }
          if (_stmt.isNull(_columnIndexOfMessage)) {
            _item.message = null
          } else {
            _item.message = _stmt.getText(_columnIndexOfMessage)
          }
          _item.count = _stmt.getLong(_columnIndexOfCount).toInt()
          _item.createAt = _stmt.getLong(_columnIndexOfCreateAt)
          _item.extra = _stmt.getLong(_columnIndexOfExtra).toInt()
          _item.groupOrderIndex = _stmt.getLong(_columnIndexOfGroupOrderIndex).toInt()
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _item.parentId = null
          } else {
            _item.parentId = _stmt.getLong(_columnIndexOfParentId)
          }
          if (_stmt.isNull(_columnIndexOfFont)) {
            _item.font = null
          } else {
            _item.font = _stmt.getLong(_columnIndexOfFont).toInt()
          }
          if (_stmt.isNull(_columnIndexOfBgColor)) {
            _item.bgColor = null
          } else {
            _item.bgColor = _stmt.getText(_columnIndexOfBgColor)
          }
          if (_stmt.isNull(_columnIndexOfFrameColor)) {
            _item.frameColor = null
          } else {
            _item.frameColor = _stmt.getText(_columnIndexOfFrameColor)
          }
          if (_stmt.isNull(_columnIndexOfOrientation)) {
            _item.orientation = null
          } else {
            _item.orientation = _stmt.getLong(_columnIndexOfOrientation).toInt()
          }
          if (_stmt.isNull(_columnIndexOfLayout)) {
            _item.layout = null
          } else {
            _item.layout = _stmt.getText(_columnIndexOfLayout)
          }
          if (_stmt.isNull(_columnIndexOfPaperType)) {
            _item.paperType = null
          } else {
            _item.paperType = _stmt.getText(_columnIndexOfPaperType)
          }
          if (_stmt.isNull(_columnIndexOfBorderSize)) {
            _item.borderSize = null
          } else {
            _item.borderSize = _stmt.getDouble(_columnIndexOfBorderSize)
          }
          if (_stmt.isNull(_columnIndexOfBorderColor)) {
            _item.borderColor = null
          } else {
            _item.borderColor = _stmt.getText(_columnIndexOfBorderColor)
          }
          val _tmpIsProject: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsProject).toInt()
          _tmpIsProject = _tmp_1 != 0
          _item.isProject = _tmpIsProject
          val _tmpIsEdit: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsEdit).toInt()
          _tmpIsEdit = _tmp_2 != 0
          _item.isEdit = _tmpIsEdit
          _item.id = _stmt.getLong(_columnIndexOfId)
          _item.sku = _tmpSku
          _item.originalSku = _tmpOriginalSku
          _item.imageSource = _tmpImageSource
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks a product up by id and returns a list rather than a single value. The list is empty when
   * no row has that id and has one element when id is the table's key. Children of the product are
   * not loaded.
   */
  public override fun load(id: Long): List<Product> {
    val _sql: String = "SELECT * FROM `product` WHERE `id` = ?"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Index 1 is the only placeholder. The id is compared directly, so 0 finds only a row
        // actually stored with id 0.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "unique_id")
        val _columnIndexOfPreviewFilePath: Int = getColumnIndexOrThrow(_stmt, "preview_file_path")
        val _columnIndexOfModifiedFilePath: Int = getColumnIndexOrThrow(_stmt, "modified_file_path")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _columnIndexOfCreateAt: Int = getColumnIndexOrThrow(_stmt, "create_at")
        val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_stmt, "extra")
        val _columnIndexOfGroupOrderIndex: Int = getColumnIndexOrThrow(_stmt, "group_order_index")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parent_id")
        val _columnIndexOfFont: Int = getColumnIndexOrThrow(_stmt, "font")
        val _columnIndexOfBgColor: Int = getColumnIndexOrThrow(_stmt, "bg_color_code")
        val _columnIndexOfFrameColor: Int = getColumnIndexOrThrow(_stmt, "frame_color_code")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfLayout: Int = getColumnIndexOrThrow(_stmt, "layout")
        val _columnIndexOfPaperType: Int = getColumnIndexOrThrow(_stmt, "paper_type")
        val _columnIndexOfBorderSize: Int = getColumnIndexOrThrow(_stmt, "border_size")
        val _columnIndexOfBorderColor: Int = getColumnIndexOrThrow(_stmt, "border_color")
        val _columnIndexOfIsProject: Int = getColumnIndexOrThrow(_stmt, "is_project")
        val _columnIndexOfIsEdit: Int = getColumnIndexOrThrow(_stmt, "is_edit")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSkuCatalogSku: Int = getColumnIndexOrThrow(_stmt, "catalog_sku")
        val _columnIndexOfSkuGroupSku: Int = getColumnIndexOrThrow(_stmt, "group_sku")
        val _columnIndexOfSkuVariantSku: Int = getColumnIndexOrThrow(_stmt, "sku")
        val _columnIndexOfOriginalSkuCatalogSku: Int = getColumnIndexOrThrow(_stmt, "original_catalog_sku")
        val _columnIndexOfOriginalSkuGroupSku: Int = getColumnIndexOrThrow(_stmt, "original_group_sku")
        val _columnIndexOfOriginalSkuVariantSku: Int = getColumnIndexOrThrow(_stmt, "original_sku")
        val _columnIndexOfImageSource: Int = getColumnIndexOrThrow(_stmt, "original_type")
        val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "original_album_id")
        val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "original_image_id")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "original_file_path")
        val _columnIndexOfImageCreateTime: Int = getColumnIndexOrThrow(_stmt, "original_create_time")
        val _columnIndexOfSelectTime: Int = getColumnIndexOrThrow(_stmt, "original_select_time")
        val _result: MutableList<Product> = mutableListOf()
        // Any rows found are mapped with the same field-by-field code as the other two readers.
        while (_stmt.step()) {
          val _item: Product
          val _tmpSku: ProductSku
          val _tmpSkuCatalogSku: String
          _tmpSkuCatalogSku = _stmt.getText(_columnIndexOfSkuCatalogSku)
          val _tmpSkuGroupSku: String
          _tmpSkuGroupSku = _stmt.getText(_columnIndexOfSkuGroupSku)
          val _tmpSkuVariantSku: String
          _tmpSkuVariantSku = _stmt.getText(_columnIndexOfSkuVariantSku)
          _tmpSku = ProductSku(_tmpSkuCatalogSku,_tmpSkuGroupSku,_tmpSkuVariantSku)
          val _tmpOriginalSku: ProductSku
          val _tmpOriginalSkuCatalogSku: String
          _tmpOriginalSkuCatalogSku = _stmt.getText(_columnIndexOfOriginalSkuCatalogSku)
          val _tmpOriginalSkuGroupSku: String
          _tmpOriginalSkuGroupSku = _stmt.getText(_columnIndexOfOriginalSkuGroupSku)
          val _tmpOriginalSkuVariantSku: String
          _tmpOriginalSkuVariantSku = _stmt.getText(_columnIndexOfOriginalSkuVariantSku)
          _tmpOriginalSku = ProductSku(_tmpOriginalSkuCatalogSku,_tmpOriginalSkuGroupSku,_tmpOriginalSkuVariantSku)
          val _tmpImageSource: ImageSource?
          if (_stmt.isNull(_columnIndexOfImageSource) && _stmt.isNull(_columnIndexOfAlbumId) && _stmt.isNull(_columnIndexOfImageId) && _stmt.isNull(_columnIndexOfPath) && _stmt.isNull(_columnIndexOfImageCreateTime) && _stmt.isNull(_columnIndexOfSelectTime)) {
            _tmpImageSource = null
          } else {
            val _tmpType: GalleryPictureSource
            val _tmp: String
            _tmp = _stmt.getText(_columnIndexOfImageSource)
            _tmpType = __GalleryPictureSource_stringToEnum(_tmp)
            val _tmpAlbumId: String?
            if (_stmt.isNull(_columnIndexOfAlbumId)) {
              _tmpAlbumId = null
            } else {
              _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId)
            }
            val _tmpImageId: String
            _tmpImageId = _stmt.getText(_columnIndexOfImageId)
            val _tmpFilePath: String
            _tmpFilePath = _stmt.getText(_columnIndexOfPath)
            val _tmpImageCreateTime: Long?
            if (_stmt.isNull(_columnIndexOfImageCreateTime)) {
              _tmpImageCreateTime = null
            } else {
              _tmpImageCreateTime = _stmt.getLong(_columnIndexOfImageCreateTime)
            }
            val _tmpSelectTime: Long
            _tmpSelectTime = _stmt.getLong(_columnIndexOfSelectTime)
            _tmpImageSource = ImageSource(_tmpType,_tmpAlbumId,_tmpImageId,_tmpFilePath,_tmpImageCreateTime,_tmpSelectTime)
          }
          _item = Product()
          _item.uniqueId = _stmt.getText(_columnIndexOfUniqueId)
          if (_stmt.isNull(_columnIndexOfPreviewFilePath)) {
            _item.previewFilePath = null
          } else {
            _item.previewFilePath = _stmt.getText(_columnIndexOfPreviewFilePath)
          }
          if (_stmt.isNull(_columnIndexOfModifiedFilePath)) {
            _item.modifiedFilePath = null
          } else {
            _item.modifiedFilePath = _stmt.getText(_columnIndexOfModifiedFilePath)
          }
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.title = null
          } else {
            _item.title = _stmt.getText(_columnIndexOfTitle)
          }
          if (_stmt.isNull(_columnIndexOfMessage)) {
            _item.message = null
          } else {
            _item.message = _stmt.getText(_columnIndexOfMessage)
          }
          _item.count = _stmt.getLong(_columnIndexOfCount).toInt()
          _item.createAt = _stmt.getLong(_columnIndexOfCreateAt)
          _item.extra = _stmt.getLong(_columnIndexOfExtra).toInt()
          _item.groupOrderIndex = _stmt.getLong(_columnIndexOfGroupOrderIndex).toInt()
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _item.parentId = null
          } else {
            _item.parentId = _stmt.getLong(_columnIndexOfParentId)
          }
          if (_stmt.isNull(_columnIndexOfFont)) {
            _item.font = null
          } else {
            _item.font = _stmt.getLong(_columnIndexOfFont).toInt()
          }
          if (_stmt.isNull(_columnIndexOfBgColor)) {
            _item.bgColor = null
          } else {
            _item.bgColor = _stmt.getText(_columnIndexOfBgColor)
          }
          if (_stmt.isNull(_columnIndexOfFrameColor)) {
            _item.frameColor = null
          } else {
            _item.frameColor = _stmt.getText(_columnIndexOfFrameColor)
          }
          if (_stmt.isNull(_columnIndexOfOrientation)) {
            _item.orientation = null
          } else {
            _item.orientation = _stmt.getLong(_columnIndexOfOrientation).toInt()
          }
          if (_stmt.isNull(_columnIndexOfLayout)) {
            _item.layout = null
          } else {
            _item.layout = _stmt.getText(_columnIndexOfLayout)
          }
          if (_stmt.isNull(_columnIndexOfPaperType)) {
            _item.paperType = null
          } else {
            _item.paperType = _stmt.getText(_columnIndexOfPaperType)
          }
          if (_stmt.isNull(_columnIndexOfBorderSize)) {
            _item.borderSize = null
          } else {
            _item.borderSize = _stmt.getDouble(_columnIndexOfBorderSize)
          }
          if (_stmt.isNull(_columnIndexOfBorderColor)) {
            _item.borderColor = null
          } else {
            _item.borderColor = _stmt.getText(_columnIndexOfBorderColor)
          }
          val _tmpIsProject: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsProject).toInt()
          _tmpIsProject = _tmp_1 != 0
          _item.isProject = _tmpIsProject
          val _tmpIsEdit: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsEdit).toInt()
          _tmpIsEdit = _tmp_2 != 0
          _item.isEdit = _tmpIsEdit
          _item.id = _stmt.getLong(_columnIndexOfId)
          _item.sku = _tmpSku
          _item.originalSku = _tmpOriginalSku
          _item.imageSource = _tmpImageSource
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  // Removes the product together with all products grouped under it
  public override fun delete(id: Long): Unit {
    // The one statement covers the row itself and its direct children only. For example, if
    // product 5 has child 7 and 7 has child 9, deleting 5 removes rows 5 and 7 but keeps 9, whose
    // parent_id still holds the removed 7.
    val _sql: String = "DELETE FROM `product` WHERE `id` = ? OR `parent_id` = ?"
    // Runs in a write transaction, so the parent and its children are removed together or, if the
    // statement fails, not at all.
    performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // The same id is bound a second time because the query uses two positional placeholders,
        // one for `id` and one for `parent_id`.
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        // A DELETE produces no result rows, so one step() carries out the whole statement, and its
        // return value is not needed.
        _stmt.step()
      } finally {
        // Closing in finally releases the statement even if step() throws; the surrounding
        // transaction is then rolled back.
        _stmt.close()
      }
    }
  }

  /**
   * Writes each constant as its exact name. Because this when is an expression over the enum, it
   * must list every GalleryPictureSource constant, so adding a constant stops this function
   * compiling until a branch is added.
   */
  private fun __GalleryPictureSource_enumToString(_value: GalleryPictureSource): String = when (_value) {
    GalleryPictureSource.PHONE -> "PHONE"
    GalleryPictureSource.FACEBOOK -> "FACEBOOK"
    GalleryPictureSource.INSTAGRAM -> "INSTAGRAM"
    GalleryPictureSource.GOOGLE_PHOTOS -> "GOOGLE_PHOTOS"
    GalleryPictureSource.DROPBOX -> "DROPBOX"
  }

  /**
   * The inverse of the function above, matched case-sensitively on the exact text: "PHONE" gives
   * PHONE, while "phone" or any other unknown text reaches the else branch and throws with the
   * value in the message. Because of that else branch, this when still compiles when a constant is
   * missing, so a new constant must be added here by hand.
   */
  private fun __GalleryPictureSource_stringToEnum(_value: String): GalleryPictureSource = when (_value) {
    "DROPBOX" -> GalleryPictureSource.DROPBOX
    "INSTAGRAM" -> GalleryPictureSource.INSTAGRAM
    "PHONE" -> GalleryPictureSource.PHONE
    "FACEBOOK" -> GalleryPictureSource.FACEBOOK
    "GOOGLE_PHOTOS" -> GalleryPictureSource.GOOGLE_PHOTOS
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Lists the type converter classes this DAO needs from the database. The list is empty because
   * the only custom type, GalleryPictureSource, is converted by the two private functions above.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
