/*
 * Copies product and shipping-address rows from an older SQLite file into the given storage
 * context, then deletes that file. startDatabaseMigration opens the file read-only and runs
 * migrateDatabase only when the stored schema version is at least DATABASE_VERSION.
 * migrateDatabase migrates top-level products with their child products first, then shipping
 * addresses, and closes the database in every case. Each cursor row is mapped by a reader function
 * into a fresh model object and passed to saveOrUpdate one at a time. The file is deleted after
 * migration succeeds, fails or is skipped; only a missing or unopenable file is left in place.
 */
package com.dalsadex.util

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.data.model.ImageSource
import com.dalsadex.data.model.Product
import com.dalsadex.data.model.ProductSku
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.service.StorageService
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

private const val LOG_TAG = "DatabaseMigration"

private const val DATABASE_NAME = "dalsadex.db"
/**
 * Lowest schema version that is read; an older file is not migrated but is still deleted.
 */
private const val DATABASE_VERSION = 23
/**
 * Pattern used to parse the text stored in the create_date column.
 */
private const val DATABASE_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSSSSS"

fun startDatabaseMigration(context: Context, databaseContext: StorageService.DatabaseContext) {
  // A null result means the file is missing or could not be opened, so nothing is migrated and
  // nothing is deleted.
  var database = openDatabase(context) ?: return

  if (database.version >= DATABASE_VERSION) {
    migrateDatabase(databaseContext, database)
  } else {
    Logger.warn(LOG_TAG, "Skip migration for the outdated database v${database.version}")
    database.close()
  }
  // Runs after both branches, so a skipped outdated file is removed as well;
  // Context.deleteDatabase also removes the journal files next to it.
  context.deleteDatabase(database.path)
}

private fun openDatabase(context: Context): SQLiteDatabase? {
  return try {
    // OpenParams only exists from API 27 onward. That branch checks for the file explicitly, while
    // the older branch relies on the catch below when the file is absent.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
      val databasePath = context.getDatabasePath(DATABASE_NAME)
      if (!databasePath.exists()) {
        return null
      }
      val params = SQLiteDatabase.OpenParams.Builder()
        .setOpenFlags(SQLiteDatabase.OPEN_READONLY)
        .build()
      SQLiteDatabase.openDatabase(databasePath, params)
    } else {
      SQLiteDatabase.openDatabase(context.getDatabasePath(DATABASE_NAME).path, null, SQLiteDatabase.OPEN_READONLY)
    }
  } catch (e: Exception) {
    // Any failure while opening is treated the same as a missing file.
    null
  }
}

private fun migrateDatabase(context: StorageService.DatabaseContext, database: SQLiteDatabase) {
  Logger.info(LOG_TAG, "Start database migration flow")

  // Products run before addresses. An exception in products skips the addresses, and rows already
  // saved stay saved.
  try {
    migrateProducts(context, database)
    migrateShippingAddresses(context, database)

    Logger.info(LOG_TAG, "Finished database migration flow")
  } catch (e: Exception) {
    Logger.error(LOG_TAG, "Failed to finish database migration", e)
  } finally {
    // Errors from close are swallowed so they cannot escape after the migration has already been
    // logged.
    try {
      database.close()
    } catch (e: Throwable) {
      // Ignore
    }
  }
}

private fun migrateProducts(context: StorageService.DatabaseContext, database: SQLiteDatabase) {
  Logger.info(LOG_TAG, "Migrate products...")

  // Only parent rows are read here. Children are attached by readSubProducts, so a child row whose
  // parent_id matches no top-level row is never migrated.
  database.rawQuery("SELECT * FROM `product` WHERE `parent_id` IS NULL;", arrayOf()).use {
    while (it.moveToNext()) {
      val product = readProduct(it)

      // The row id is used only to find children; it is not copied onto the Product.
      val id = it.getLong(it.getColumnIndex("id"))
      val subProducts = readSubProducts(database, id)
      // With no children, subProducts keeps whatever default Product gives it.
      if (subProducts.isNotEmpty()) {
        product.subProducts = subProducts
      }

      Logger.debug(LOG_TAG, "\tMigrate product: $product")
      context.saveOrUpdate(product)
    }
  }
}

private fun readSubProducts(database: SQLiteDatabase, id: Long): List<Product> {
  val subProducts = mutableListOf<Product>()

  // One query per parent, one level deep: children of children are not looked up.
  database.rawQuery("SELECT * FROM `product` WHERE `parent_id` = ${id};", arrayOf()).use {
    while (it.moveToNext()) {
      val subProduct = readProduct(it)
      subProducts.add(subProduct)
    }
  }

  return subProducts
}

private fun readProduct(cursor: Cursor): Product {
  val product = Product()

  product.uniqueId = cursor.getString(cursor.getColumnIndex("unique_id"))
  product.sku = ProductSku(variantSku = cursor.getString(cursor.getColumnIndex("sku")))

  val previewFileFolder = cursor.getString(cursor.getColumnIndex("preview_file_folder"))
  val previewFileName = cursor.getString(cursor.getColumnIndex("preview_file_name"))
  // Joins folder and name; for example "/a" and "p.jpg" give "/a/p.jpg". A null folder yields just
  // the file name.
  val previewFilePath = File(previewFileFolder, previewFileName).path
  product.previewFilePath = previewFilePath

  // A non-zero modifiers value sets the modified path to the same folder with an "m_" prefix, for
  // example "/a/m_p.jpg".
  if (cursor.getInt(cursor.getColumnIndex("modifiers")) != 0) {
    product.modifiedFilePath = File(previewFileFolder, "m_$previewFileName").path
  }

  val originalFilePathField = cursor.getColumnIndex("original_file_path")
  val imagePath = if (cursor.isNull(originalFilePathField)) null
  else cursor.getString(originalFilePathField)

  if (!imagePath.isNullOrEmpty()) {
    // The old table stores no image id, so one is built from the current time.
    val imageId = "UNKNOWN${System.currentTimeMillis()}"

    product.imageSource = ImageSource(
      type = GalleryPictureSource.PHONE,
      imageId = imageId,
      filePath = imagePath
    )
  }

  product.title = with(cursor.getColumnIndex("title")) {
    if (cursor.isNull(this)) null
    else cursor.getString(this)
  }

  product.message = with(cursor.getColumnIndex("message")) {
    if (cursor.isNull(this)) null
    else cursor.getString(this)
  }

  product.count = cursor.getInt(cursor.getColumnIndex("count"))

  // A null, missing or unparseable create_date falls back to the time of migration.
  product.createAt = try {
    val createAt = cursor.getString(cursor.getColumnIndex("create_date"))
    val date = SimpleDateFormat(DATABASE_DATE_FORMAT, Locale.ENGLISH).parse(createAt)
    date?.time ?: System.currentTimeMillis()
  } catch (e: Exception) {
    System.currentTimeMillis()
  }

  product.extra = cursor.getInt(cursor.getColumnIndex("extra"))
  product.groupOrderIndex = cursor.getInt(cursor.getColumnIndex("group_order_index"))

  product.font = with(cursor.getColumnIndex("font")) {
    if (cursor.isNull(this)) null
    else cursor.getInt(this)
  }

  product.bgColor = with(cursor.getColumnIndex("bg_color_code")) {
    if (cursor.isNull(this)) null
    else cursor.getString(this)
  }

  product.frameColor = with(cursor.getColumnIndex("frame_color_code")) {
    if (cursor.isNull(this)) null
    else cursor.getString(this)
  }

  product.orientation = with(cursor.getColumnIndex("orientation")) {
    if (cursor.isNull(this)) null
    else cursor.getInt(this)
  }

  product.layout = with(cursor.getColumnIndex("layout")) {
    if (cursor.isNull(this)) null
    else cursor.getString(this)
  }

  product.paperType = with(cursor.getColumnIndex("paper_type")) {
    if (cursor.isNull(this)) null
    else cursor.getString(this)
  }

  product.borderSize = with(cursor.getColumnIndex("border_size")) {
    if (cursor.isNull(this)) null
    else cursor.getDouble(this)
  }

  product.borderColor = with(cursor.getColumnIndex("border_color")) {
    if (cursor.isNull(this)) null
    else cursor.getString(this)
  }

  // Flags are stored as integers, and any non-zero value counts as true.
  product.isProject = cursor.getInt(cursor.getColumnIndex("is_project")) != 0
  product.isEdit = cursor.getInt(cursor.getColumnIndex("is_edit")) != 0

  return product
}

private fun migrateShippingAddresses(context: StorageService.DatabaseContext, database: SQLiteDatabase) {
  Logger.info(LOG_TAG, "Migrate shipping addresses...")

  database.rawQuery("SELECT * FROM `shipping_address`;", arrayOf()).use {
    while (it.moveToNext()) {
      val shippingAddress = readShippingAddress(it)

      Logger.debug(LOG_TAG, "\tMigrate shipping address: $shippingAddress")
      context.saveOrUpdate(shippingAddress)
    }
  }
}

private fun readShippingAddress(cursor: Cursor): ShippingAddress {
  var shippingAddress = ShippingAddress()

  // Text columns are checked with isNull so that SQL NULL stays null instead of being read as a
  // string.
  shippingAddress.firstName = with(cursor.getColumnIndex("first_name")) {
    if (cursor.isNull(this)) null
    else cursor.getString(this)
  }

  shippingAddress.lastName = with(cursor.getColumnIndex("last_name")) {
    if (cursor.isNull(this)) null
    else cursor.getString(this)
  }

  shippingAddress.address1 = with(cursor.getColumnIndex("address1")) {
    if (cursor.isNull(this)) null
    else cursor.getString(this)
  }

  shippingAddress.address2 = with(cursor.getColumnIndex("address2")) {
    if (cursor.isNull(this)) null
    else cursor.getString(this)
  }

  shippingAddress.postalCode = with(cursor.getColumnIndex("postal_code")) {
    if (cursor.isNull(this)) null
    else cursor.getString(this)
  }

  shippingAddress.city = with(cursor.getColumnIndex("city")) {
    if (cursor.isNull(this)) null
    else cursor.getString(this)
  }

  shippingAddress.country = with(cursor.getColumnIndex("country")) {
    if (cursor.isNull(this)) null
    else cursor.getString(this)
  }

  shippingAddress.state = with(cursor.getColumnIndex("state")) {
    if (cursor.isNull(this)) null
    else cursor.getString(this)
  }

  shippingAddress.phone = with(cursor.getColumnIndex("phone")) {
    if (cursor.isNull(this)) null
    else cursor.getString(this)
  }

  // Unlike the text fields, the numeric columns below are read without a null check, so SQL NULL
  // comes back as 0.
  shippingAddress.selectedAt = cursor.getLong(cursor.getColumnIndex("selected_at"))

  shippingAddress.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"))
  shippingAddress.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"))

  return shippingAddress
}
