/*
 * Adds catalog and group SKU columns to `product` when the database moves from version 8 to 9, and
 * fills them from a JSON list in a raw resource. migrate adds the columns, blanks the SKU columns
 * of cover rows, then reads every top-level product and updates each one after the cursor closes.
 * For each product, updateProduct works out a pattern code and resolves the SKU through
 * getProductSku. It then either writes the new values to the product and its children that share
 * its SKU, or deletes the product and all its children.
 */
package com.dalsadex.data.migration

import android.app.Application
import android.database.Cursor
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dalsadex.core.R
import com.dalsadex.data.model.ProductSku
import com.dalsadex.util.Logger
import com.dalsadex.util.ProductEditHelper
import org.json.JSONArray

class MigrationProductConfigSku(private val context: Application) : Migration(8, 9) {

    /**
     * Parsed from the raw resource on first use, which is the first getProductSku call, and then
     * kept for the life of this migration object.
     */
    private val productSkus by lazy {
        context.resources
            .openRawResource(R.raw.migration_9_products)
            .use { inputStream ->
                JSONArray(inputStream.bufferedReader().readText())
            }
    }

    override fun migrate(database: SupportSQLiteDatabase) {
        Logger.debug("StorageService", "Update DB: Product config sku")

        // Each new column is NOT NULL with an empty-string default, so existing rows are valid
        // before any value is written.
        database.execSQL("ALTER TABLE `product` ADD COLUMN `catalog_sku` TEXT DEFAULT '' NOT NULL")
        database.execSQL("ALTER TABLE `product` ADD COLUMN `group_sku` TEXT DEFAULT '' NOT NULL")
        database.execSQL("ALTER TABLE `product` ADD COLUMN `original_catalog_sku` TEXT DEFAULT '' NOT NULL")
        database.execSQL("ALTER TABLE `product` ADD COLUMN `original_group_sku` TEXT DEFAULT '' NOT NULL")
        // Clear the sku columns of covers
        database.execSQL(
            """
            UPDATE `product` SET `catalog_sku` = '', `group_sku` = '', `original_catalog_sku` = '',
                `original_group_sku` = '', `original_sku` = ''
            WHERE `sku` LIKE 'cover%'
        """.trimIndent()
        )

        // Rows are copied into four parallel lists that share one index, so updates and deletes
        // run only after the query cursor is closed.
        val ids = ArrayList<Long>()
        val skus = java.util.ArrayList<String>()
        val originalSkus = java.util.ArrayList<String?>()
        val backgroundColorCodes = java.util.ArrayList<String?>()

        database.query("SELECT `id`, `sku`, `original_sku`, `bg_color_code` FROM `product` WHERE `parent_id` IS NULL")
            .use { cursor: Cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        val id = cursor.getLong(0)
                        val sku = cursor.getString(1)
                        val originalSku = if (cursor.isNull(2)) null else cursor.getString(2)
                        val bgColorCode = if (cursor.isNull(3)) null else cursor.getString(3)

                        ids.add(id)
                        skus.add(sku)
                        originalSkus.add(originalSku)
                        backgroundColorCodes.add(bgColorCode)
                    } while (cursor.moveToNext())
                }
            }

        for (i in ids.indices) {
            updateProduct(database, ids[i], skus[i], originalSkus[i], backgroundColorCodes[i])
        }
    }

    private fun updateProduct(database: SupportSQLiteDatabase, id: Long, sku: String, originalSku: String?,
                              backgroundColorCode: String?) {
        Logger.debug("StorageService", "Update product[$id] - $sku")

        // Order matters: a pattern code on the product itself wins, a book that is not a pattern
        // book gets null, and a pattern book uses the code of its first cover child, or null if it
        // has no cover child or that code is null.
        val backgroundColorCodeOrCover = if (ProductEditHelper.isPatternBackground(backgroundColorCode)) {
            backgroundColorCode
        } else if (!sku.isPatternBookProduct()) {
            null
        } else {
            database.query("SELECT `bg_color_code` FROM `product` WHERE `parent_id` = $id AND `sku` LIKE 'cover%'")
                .use { cursor: Cursor ->
                    if (!cursor.moveToFirst() || cursor.isNull(0)) {
                        null
                    } else {
                        cursor.getString(0)
                    }
                }
        }

        // The returned variantSku always equals sku, so the UPDATE below changes only rows that
        // share the product's SKU, and cover rows keep the blank values set in migrate.
        val productSku = getProductSku(sku, backgroundColorCodeOrCover)
        if (productSku == null) {
            // This happens only when no entry in the list has this SKU among its variants.
            database.execSQL("DELETE FROM `product` WHERE `id` = $id OR `parent_id` = $id")
            return
        }

        // An empty original SKU, or one equal to the current SKU, gives a default ProductSku. An
        // unknown one does too, and the pattern code plays no part in this lookup.
        val originalProductSku = if (originalSku.isNullOrEmpty() || sku == originalSku) {
            ProductSku()
        } else {
            getProductSku(originalSku, null) ?: ProductSku()
        }

        // Update product
        database.execSQL(
            """
            UPDATE `product` SET `catalog_sku` = ?, `group_sku` = ?, `original_catalog_sku` = ?,
                `original_group_sku` = ?, `original_sku` = ?
            WHERE (`id` = $id OR `parent_id` = $id) AND `sku` = ?
            """.trimIndent(),
            arrayOf(
                productSku.catalogSku, productSku.groupSku,
                originalProductSku.catalogSku, originalProductSku.groupSku, originalProductSku.variantSku,
                productSku.variantSku
            )
        )
    }

    /**
     * Checks the entries in order and stops at the first variant in each that equals variantSku.
     * With no code, the first matching entry is returned; otherwise an entry whose pattern equals
     * the code wins, and failing that the first match. E.g. entries A and B both list the variant,
     * with patterns p1 and p2: code p2 gives B, code p3 gives A.
     */
    private fun getProductSku(variantSku: String, backgroundColorCode: String?): ProductSku? {
        var productSku: ProductSku? = null
        for (i in 0 until productSkus.length()) {
            val productJson = productSkus.getJSONObject(i)
            val variants = productJson.getJSONArray("variant_skus")
            for (v in 0 until variants.length()) {
                if (variants.getString(v) == variantSku) {
                    val catalogSku = productJson.getString("catalog_sku")
                    val groupSku = productJson.optString("group_sku", catalogSku)

                    val candidateSku = ProductSku(catalogSku, groupSku, variantSku)
                    if (backgroundColorCode.isNullOrEmpty()) {
                        return candidateSku
                    }
                    if (productJson.optString("pattern") == backgroundColorCode) {
                        return candidateSku
                    }
                    // Fall back to the first matching product when no pattern matches
                    if (productSku == null) {
                        productSku = candidateSku
                    }

                    break
                }
            }
        }

        return productSku
    }

    /**
     * These SKUs are the ones whose pattern code comes from the cover child in updateProduct.
     */
    private fun String.isPatternBookProduct(): Boolean {
        return when (this) {
            "book_14x14_soft_pattern" -> true
            "book_14x14_pattern" -> true
            "book_21x21_hard_pattern" -> true
            "book_21x28_hard_pattern" -> true
            "book_28x21_hard_pattern" -> true
            "book_21x21_soft_pattern" -> true
            "book_21x28_soft_pattern" -> true
            else -> false
        }
    }
}
