/*
 * Persists ProductImage rows in `product_image`, each holding a product id, its own id and a
 * flattened ImageSource. The constructor builds three statement adapters for insert, delete by id
 * and update. `create`, `delete` and `update` each run one of them inside a writable transaction.
 * `loadByProduct` and `deleteByProduct` prepare their own SQL, bind the product id and close the
 * statement in a finally block. The GalleryPictureSource enum is stored as the constant's name and
 * read back through a matching pair of private converters, which must stay in step.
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
import com.dalsadex.data.model.ProductImage
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "NAME_SHADOWING", "LocalVariableName")
public class ProductImageDao_Impl(
  __db: RoomDatabase,
) : ProductImageDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfProductImage: EntityInsertAdapter<ProductImage>

  private val __deleteAdapterOfProductImage: EntityDeleteOrUpdateAdapter<ProductImage>

  private val __updateAdapterOfProductImage: EntityDeleteOrUpdateAdapter<ProductImage>
  init {
    this.__db = __db
    this.__insertAdapterOfProductImage = object : EntityInsertAdapter<ProductImage>() {
      // nullif(?, 0) stores an id of 0 as NULL; if `id` is an integer primary key, SQLite then
      // assigns the next rowid, so an image with id 0 gets a fresh key while a nonzero id replaces
      // its existing row.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `product_image` (`product_id`,`id`,`original_type`,`original_album_id`,`original_image_id`,`original_file_path`,`original_create_time`,`original_select_time`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProductImage) {
        statement.bindLong(1, entity.productId)
        statement.bindLong(2, entity.id)
        val _tmp: GalleryPictureSource = entity.source.type
        statement.bindText(3, __GalleryPictureSource_enumToString(_tmp))
        // albumId and imageCreateTime are nullable and each gets an explicit bindNull, while the
        // other source fields are bound as they are.
        val _tmpAlbumId: String? = entity.source.albumId
        if (_tmpAlbumId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAlbumId)
        }
        statement.bindText(5, entity.source.imageId)
        statement.bindText(6, entity.source.filePath)
        val _tmpImageCreateTime: Long? = entity.source.imageCreateTime
        if (_tmpImageCreateTime == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpImageCreateTime)
        }
        statement.bindLong(8, entity.source.selectTime)
      }
    }
    this.__deleteAdapterOfProductImage = object : EntityDeleteOrUpdateAdapter<ProductImage>() {
      protected override fun createQuery(): String = "DELETE FROM `product_image` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ProductImage) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfProductImage = object : EntityDeleteOrUpdateAdapter<ProductImage>() {
      // OR ABORT rolls back this statement's changes and raises an error on a constraint failure,
      // instead of replacing rows.
      protected override fun createQuery(): String = "UPDATE OR ABORT `product_image` SET `product_id` = ?,`id` = ?,`original_type` = ?,`original_album_id` = ?,`original_image_id` = ?,`original_file_path` = ?,`original_create_time` = ?,`original_select_time` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ProductImage) {
        statement.bindLong(1, entity.productId)
        statement.bindLong(2, entity.id)
        val _tmp: GalleryPictureSource = entity.source.type
        statement.bindText(3, __GalleryPictureSource_enumToString(_tmp))
        val _tmpAlbumId: String? = entity.source.albumId
        if (_tmpAlbumId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAlbumId)
        }
        statement.bindText(5, entity.source.imageId)
        statement.bindText(6, entity.source.filePath)
        val _tmpImageCreateTime: Long? = entity.source.imageCreateTime
        if (_tmpImageCreateTime == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpImageCreateTime)
        }
        statement.bindLong(8, entity.source.selectTime)
        // Placeholder 9 is the WHERE key; the same id is bound here as in placeholder 2, so the
        // row is found by its current id and its key stays unchanged.
        statement.bindLong(9, entity.id)
      }
    }
  }

  /**
   * insertAndReturnId returns the rowid of the inserted row; for example, an image bound with id 0
   * returns the key SQLite chose. The entity's own id field is not set here.
   */
  public override fun create(productImage: ProductImage): Long {
    val _result: Long = performBlocking(__db, false, true) { _connection ->
      val _rowId: Long = __insertAdapterOfProductImage.insertAndReturnId(_connection, productImage)
      _rowId
    }
    return _result
  }

  /**
   * Only the id is bound, so an id that is not in the table deletes nothing and raises no error.
   */
  public override fun delete(productImage: ProductImage) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfProductImage.handle(_connection, productImage)
    }
  }

  /**
   * The update matches on id alone, so an absent id leaves the table unchanged.
   */
  public override fun update(productImage: ProductImage) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfProductImage.handle(_connection, productImage)
    }
  }

  public override fun loadByProduct(productId: Long): List<ProductImage> {
    val _sql: String = "SELECT * FROM `product_image` WHERE `product_id` = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, productId)
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "product_id")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "original_type")
        val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "original_album_id")
        val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "original_image_id")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "original_file_path")
        val _columnIndexOfImageCreateTime: Int = getColumnIndexOrThrow(_stmt, "original_create_time")
        val _columnIndexOfSelectTime: Int = getColumnIndexOrThrow(_stmt, "original_select_time")
        val _result: MutableList<ProductImage> = mutableListOf()
        // Each step reads one row, so a product with no images yields an empty list.
        while (_stmt.step()) {
          val _tmpType: GalleryPictureSource
          // Unknown text in `original_type` makes the converter throw IllegalArgumentException,
          // which aborts the whole load.
          _tmpType = __GalleryPictureSource_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpAlbumId: String?
          if (_stmt.isNull(_columnIndexOfAlbumId)) {
            _tmpAlbumId = null
          } else {
            _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId)
          }
          val _tmpImageId: String
          _tmpImageId = _stmt.getText(_columnIndexOfImageId)
          val _tmpFilePath: String
          _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          val _tmpImageCreateTime: Long?
          if (_stmt.isNull(_columnIndexOfImageCreateTime)) {
            _tmpImageCreateTime = null
          } else {
            _tmpImageCreateTime = _stmt.getLong(_columnIndexOfImageCreateTime)
          }
          val _tmpSelectTime: Long
          _tmpSelectTime = _stmt.getLong(_columnIndexOfSelectTime)
          val _tmpSource: ImageSource = ImageSource(_tmpType, _tmpAlbumId, _tmpImageId, _tmpFilePath,
              _tmpImageCreateTime, _tmpSelectTime)
          // ProductImage is built from the source alone, and productId and id are then set on the
          // instance from their columns.
          val _item: ProductImage = ProductImage(_tmpSource)
          _item.productId = _stmt.getLong(_columnIndexOfProductId)
          _item.id = _stmt.getLong(_columnIndexOfId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteByProduct(productId: Long) {
    val _sql: String = "DELETE FROM `product_image` WHERE `product_id` = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, productId)
        // One step runs the DELETE and removes every image row of the product; matching no rows is
        // not an error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Each constant is written as its own name, for example GOOGLE_PHOTOS becomes "GOOGLE_PHOTOS".
   * This `when` has no else branch, so a new constant won't compile until it is mapped here, and
   * stringToEnum needs the same entry to read it back.
   */
  private fun __GalleryPictureSource_enumToString(_value: GalleryPictureSource): String = when (_value) {
    GalleryPictureSource.PHONE -> "PHONE"
    GalleryPictureSource.FACEBOOK -> "FACEBOOK"
    GalleryPictureSource.INSTAGRAM -> "INSTAGRAM"
    GalleryPictureSource.GOOGLE_PHOTOS -> "GOOGLE_PHOTOS"
    GalleryPictureSource.DROPBOX -> "DROPBOX"
  }

  private fun __GalleryPictureSource_stringToEnum(_value: String): GalleryPictureSource = when (_value) {
    "PHONE" -> GalleryPictureSource.PHONE
    "FACEBOOK" -> GalleryPictureSource.FACEBOOK
    "INSTAGRAM" -> GalleryPictureSource.INSTAGRAM
    "GOOGLE_PHOTOS" -> GalleryPictureSource.GOOGLE_PHOTOS
    "DROPBOX" -> GalleryPictureSource.DROPBOX
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * The list is empty because this DAO needs no type converter classes.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
