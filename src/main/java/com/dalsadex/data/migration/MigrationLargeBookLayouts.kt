/*
 * Reassigns named layouts to the pages of existing square and landscape books when the database
 * moves from version 6 to 7. migrate selects top-level products with six SKUs and passes each to
 * updateProduct with its `extra` value, read as the cover photo count. updateProduct rewrites that
 * product's child rows in a fixed order: first cover pages, then the old FULLPAGE and two-photo
 * codes, and last the inner pages that still lack a layout, whose layout depends on the shape of
 * their image.
 */
package com.dalsadex.data.migration

import android.database.Cursor
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dalsadex.util.Logger
import com.dalsadex.util.ProductImageInfoCache

class MigrationLargeBookLayouts : Migration(6, 7) {
    /**
     * Per SKU, pairs of cover photo count and cover layout name; updateProduct takes the pair
     * whose count equals the parent's `extra` value.
     */
    private val defaultCoverLayouts = mapOf<String, List<Pair<Int, String>>>(
        // Mini books
        "book_15x10_soft" to listOf(1 to "FULLPAGE"),
        "book_14x14_soft_pattern" to listOf(1 to "FULLPAGE"),
        // Square books
        "book_21x21_hard_pattern" to listOf(1 to "cover_1_fullpage"),
        "book_21x21_soft_pattern" to listOf(1 to "cover_1_fullpage"),
        "book_21x21_hard" to listOf(1 to "cover_1_fullpage", 4 to "cover_4_square", 9 to "cover_9_square"),
        "book_21x21_soft" to listOf(1 to "cover_1_fullpage", 4 to "cover_4_square", 9 to "cover_9_square"),
        "book_30x30_hard" to listOf(1 to "cover_1_fullpage", 4 to "cover_4_square", 9 to "cover_9_square"),
        // Landscape books
        "book_28x21_hard_pattern" to listOf(1 to "cover_1_fullpage"),
        "book_28x21_hard" to listOf(6 to "cover_6_square"),
        // Portrait books
        "book_21x28_hard_pattern" to listOf(1 to "cover_1_fullpage"),
        "book_21x28_soft_pattern" to listOf(1 to "cover_1_fullpage"),
        "book_21x28_hard" to listOf(1 to "cover_1_big", 4 to "cover_4_square_out", 6 to "cover_6"),
        "book_21x28_soft" to listOf(1 to "cover_1_big", 4 to "cover_4_square_out", 6 to "cover_6"),
        "book_21x28_fineart" to listOf(1 to "cover_1_big", 4 to "cover_4_square_out", 6 to "cover_6"),
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        Logger.debug("StorageService", "Update DB: New large books layouts")

        database.query(
            "SELECT `id`, `sku`, `extra` FROM `product` WHERE `parent_id` IS NULL AND `sku` IN (?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(
                "book_28x21_hard", "book_28x21_hard_pattern",
                "book_21x21_hard", "book_21x21_hard_pattern",
                "book_21x21_soft", "book_21x21_soft_pattern",
            )
        ).use { cursor: Cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val id = cursor.getLong(0)
                    val sku = cursor.getString(1)
                    // The `extra` column is read as an integer and is both the key into the SKU's
                    // cover pairs and the upper bound for which children count as cover pages.
                    val coverPage = cursor.getInt(2)

                    updateProduct(database, id, sku, coverPage)
                } while (cursor.moveToNext())
            }
        }
    }

    private fun updateProduct(database: SupportSQLiteDatabase, id: Long, sku: String, coverPage: Int) {
        Logger.debug("StorageService", "Update product[$id] - $sku")

        // Takes the pair with exactly this count, e.g. book_21x21_hard with extra 4 gives
        // cover_4_square, and an unknown SKU or count gives null. The first UPDATE sets this value
        // on children whose SKU differs from the parent's and whose `extra` is at most the cover
        // count.
        val coverLayout = defaultCoverLayouts[sku]?.find { it.first == coverPage }?.second

        // Cover pages
        database.execSQL(
            """
            UPDATE `product` SET `layout` = ?
            WHERE `parent_id` = $id AND `sku` != ? AND `extra` <= $coverPage
            """.trimIndent(),
            arrayOf(coverLayout, sku)
        )

        // Renames the old full-page code on any child, cover or inner page, to its new name.
        database.execSQL(
            """
            UPDATE `product` SET `layout` = ?
            WHERE `parent_id` = $id AND `layout` = 'FULLPAGE'
            """.trimIndent(),
            arrayOf("page_1_fullpage")
        )

        // Both codes listed here become page_2_portrait; the next statement does the same for the
        // other pair, with page_2_landscape.
        database.execSQL(
            """
            UPDATE `product` SET `layout` = ?
            WHERE `parent_id` = $id AND `layout` IN ('0.5:1.0:0.0:0.0', '0.5:1.0:0.5:0.0')
            """.trimIndent(),
            arrayOf("page_2_portrait")
        )

        database.execSQL(
            """
            UPDATE `product` SET `layout` = ?
            WHERE `parent_id` = $id AND `layout` IN ('1.0:0.5:0.0:0.0', '1.0:0.5:0.0:0.5')
            """.trimIndent(),
            arrayOf("page_2_landscape")
        )

        // A new cache is created for each parent product and gives image info by file path.
        val imageInfoCache = ProductImageInfoCache()
        // Layouts are collected here and written only after the cursor closes, so no UPDATE runs
        // while the query is still being read.
        val layoutsByProductId: MutableMap<Long, String?> = HashMap()

        // Inner pages
        database.query(
            """
            SELECT `id`, `modified_file_path`, `original_file_path` FROM `product` WHERE `parent_id` = $id
                AND `sku` = ? AND `layout` IS NULL
            """.trimIndent(),
            arrayOf<Any>(sku)
        ).use { cursor: Cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val productId = cursor.getLong(0)
                    // Despite its name this holds an image file path: the modified path unless it
                    // is null or empty, otherwise the original path.
                    val productLayout = cursor.getString(1)?.ifEmpty { null } ?: cursor.getString(2)
                    val productImageInfo = imageInfoCache.retrieve(productLayout)
                    val pageLayout = when {
                        // Missing image info falls back to the square layout, as do nearly square
                        // images; other images get landscape or portrait by orientation.
                        productImageInfo == null || productImageInfo.isAlmostSquare -> "page_1_square"
                        productImageInfo.isLandscape -> "page_1_landscape"
                        else -> "page_1_portrait"
                    }

                    layoutsByProductId[productId] = pageLayout
                } while(cursor.moveToNext())
            }
        }

        // Each collected child gets its layout in a separate UPDATE by id.
        for (productId in layoutsByProductId.keys) {
            val pageLayout = layoutsByProductId[productId]
            database.execSQL(
                """
                UPDATE `product` SET `layout` = ? WHERE `id` = $productId
            """.trimIndent(),
                arrayOf(pageLayout)
            )
        }
    }
}
