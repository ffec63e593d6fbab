package com.dalsadex.data.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.google.mediapipe.tasks.components.containers.Embedding
import com.dalsadex.data.converter.EmbeddingConverter
import com.dalsadex.data.model.AnalyzedImageEntity
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AnalyzedImageDao_Impl(
  __db: RoomDatabase,
) : AnalyzedImageDao {
  private val __db: RoomDatabase

  private val __embeddingConverter: EmbeddingConverter = EmbeddingConverter()

  private val __insertAdapterOfAnalyzedImageEntity: EntityInsertAdapter<AnalyzedImageEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfAnalyzedImageEntity = object : EntityInsertAdapter<AnalyzedImageEntity>()
        {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `analyzed_images` (`imageId`,`quality`,`vectorData`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AnalyzedImageEntity) {
        statement.bindLong(1, entity.imageId)
        statement.bindDouble(2, entity.quality.toDouble())
        val _tmp: String? = __embeddingConverter.fromEmbedding(entity.vectorData)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
      }
    }
  }

  public override fun insertImage(entity: AnalyzedImageEntity) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfAnalyzedImageEntity.insert(_connection, entity)
    }
  }

  public override fun insertImages(entities: List<AnalyzedImageEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfAnalyzedImageEntity.insert(_connection, entities)
    }
  }

  public override fun getImageById(id: Long): AnalyzedImageEntity? {
    val _sql: String = "SELECT * FROM analyzed_images WHERE imageId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "imageId")
        val _columnIndexOfQuality: Int = getColumnIndexOrThrow(_stmt, "quality")
        val _columnIndexOfVectorData: Int = getColumnIndexOrThrow(_stmt, "vectorData")
        val _result: AnalyzedImageEntity?
        if (_stmt.step()) {
          val _tmpImageId: Long
          _tmpImageId = _stmt.getLong(_columnIndexOfImageId)
          val _tmpQuality: Float
          _tmpQuality = _stmt.getDouble(_columnIndexOfQuality).toFloat()
          val _tmpVectorData: Embedding?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfVectorData)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfVectorData)
          }
          _tmpVectorData = __embeddingConverter.toEmbedding(_tmp)
          _result = AnalyzedImageEntity(_tmpImageId, _tmpQuality, _tmpVectorData)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getImagesByIds(ids: List<Long>): List<AnalyzedImageEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM analyzed_images WHERE imageId IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "imageId")
        val _columnIndexOfQuality: Int = getColumnIndexOrThrow(_stmt, "quality")
        val _columnIndexOfVectorData: Int = getColumnIndexOrThrow(_stmt, "vectorData")
        val _result: MutableList<AnalyzedImageEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: AnalyzedImageEntity
          val _tmpImageId: Long
          _tmpImageId = _stmt.getLong(_columnIndexOfImageId)
          val _tmpQuality: Float
          _tmpQuality = _stmt.getDouble(_columnIndexOfQuality).toFloat()
          val _tmpVectorData: Embedding?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfVectorData)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfVectorData)
          }
          _tmpVectorData = __embeddingConverter.toEmbedding(_tmp)
          _item_1 = AnalyzedImageEntity(_tmpImageId, _tmpQuality, _tmpVectorData)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteImage(id: Long) {
    val _sql: String = "DELETE FROM analyzed_images WHERE imageId = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteAllImages() {
    val _sql: String = "DELETE FROM analyzed_images"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
