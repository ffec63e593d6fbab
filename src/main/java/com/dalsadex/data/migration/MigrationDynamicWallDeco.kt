/*
 * Reshapes wall-deco rows in the product table in three passes over the same database. First, each
 * top-level row with one of three listed SKUs gets a newly inserted group row, and the source row
 * is moved under it. Next, rows are renamed to their own group_sku and given a layout looked up in
 * updateLayoutsInfo by old SKU and old layout. Last, parents whose child carries a poster, canvas
 * or framed_print group SKU take that child's layout. fallbackMigrate is empty, so a throwing pass
 * is logged and the migration still completes.
 */
package com.dalsadex.data.migration

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import androidx.sqlite.db.SupportSQLiteDatabase

import com.dalsadex.util.Logger

import java.util.UUID

class MigrationDynamicWallDeco : BaseSilentMigration(9, 10) {
    override fun safeMigrate(database: SupportSQLiteDatabase) {
        Logger.debug("StorageService", "Update DB: Dynamic wall-deco products")
        /**
         * Migration of wall-deco products
         * _layoutXX must be stored in layout field
         * */
        // Create group product only for: canvas_30x30_layout1, alu_30x30, alu_30x40
        database.query(
            "SELECT " +
                "`id`, " +
                "`sku`, " +
                "`preview_file_path`, " +
                "`create_at`, " +
                "`orientation`, " +
                "`is_project`, " +
                "`is_edit` " +
                "FROM `product` " +
                "WHERE `parent_id` IS NULL " +
                "AND `sku` in (?, ?, ?)",
            arrayOf("canvas_30x30_layout1", "alu_30x30", "alu_30x40")
        ).use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    // Cursor indices 0 to 6 follow the SELECT column order, so adding or
                    // reordering columns means renumbering these reads.
                    val id = cursor.getLong(0)
                    val sku = cursor.getString(1)
                    // Nullable columns are checked with isNull so a missing value reaches the new
                    // group row as null rather than as a default.
                    val previewFilePath = if (cursor.isNull(2)) null else cursor.getString(2)
                    val createAt = cursor.getLong(3)
                    val orientation = if (cursor.isNull(4)) null else cursor.getInt(4)
                    val isProject = cursor.getInt(5)
                    val isEdit = cursor.getInt(6)

                    createGroupProduct(database, id, sku, previewFilePath, createAt, orientation, isProject, isEdit)
                } while (cursor.moveToNext())
            }
        }

        // Migrate child products SKU's and layouts
        updateLayoutsInfo.forEach {
            // A null inner key targets rows whose layout IS NULL, and a non-null key matches that
            // exact old layout. For example, a poster_30x30_layout1 row with layout FULLPAGE
            // becomes page_1_fullpage.
            it.value.forEach { layouts ->
                if (layouts.key != null) {
                    updateMultiLayoutProduct(database, it.key, layouts.key!!, layouts.value)
                } else {
                    updateSingleLayoutProduct(database, it.key, layouts.value)
                }
            }
        }

        // Migrate group product layouts
        database.query("SELECT `parent_id`, `layout`, `group_sku` " +
            "FROM `product` " +
            "WHERE `parent_id` IS NOT NULL " +
            "GROUP BY `parent_id`").use { cursor ->
            if (cursor.moveToFirst()) {
                // SQLite returns bare columns from one row of each parent_id group, and which row
                // it picks is not specified. The group therefore takes the layout of an arbitrary
                // child.
                do {
                    val id = cursor.getLong(0)
                    val layout = if (cursor.isNull(1)) null else cursor.getString(1)
                    val groupSku = if (cursor.isNull(2)) null else cursor.getString(2)
                    // alu group SKUs match none of these words and are skipped; their layout was
                    // already set when createGroupProduct inserted them. A parent whose picked
                    // child has a null layout is also left unchanged.
                    if (layout != null && (groupSku?.contains("poster") == true || groupSku?.contains("canvas") == true || groupSku?.contains("framed_print") == true)) {
                        updateGroupProduct(database, id, layout)
                    }
                } while (cursor.moveToNext())
            }
        }
    }

    /**
     * Left empty, so the base class treats a failed safeMigrate as handled once it has logged the
     * error.
     */
    override fun fallbackMigrate(database: SupportSQLiteDatabase) {
    }

    /**
     * Outer keys are pre-migration SKUs, and inner keys are old layout values, or null for rows
     * with no layout. createGroupProduct reads the null entry with !!, so each SKU it queries
     * needs a null-keyed mapping. The three queried SKUs all map to page_1_fullpage.
     */
    private val updateLayoutsInfo: Map<String, Map<String?, String>> = mapOf(
        "poster_50x70_layout1" to mapOf(null to "page_1_border"),
        "poster_50x70_layout12" to mapOf(null to "page_12_square"),
        "poster_50x70_layout24" to mapOf(null to "page_24_square"),
        "poster_50x70_layout35" to mapOf(null to "page_35_square"),
        "framed_poster_50x70_layout1" to mapOf(null to "page_1_border"),
        "framed_poster_50x70_layout12" to mapOf(null to "page_12_square"),
        "framed_poster_50x70_layout24" to mapOf(null to "page_24_square"),
        "framed_poster_50x70_layout35" to mapOf(null to "page_35_square"),
        "poster_30x30_layout1" to mapOf("layout1" to "page_1_border", "FULLPAGE" to "page_1_fullpage"),
        "framed_poster_30x30_layout1" to mapOf("layout1" to "page_1_border", "FULLPAGE" to "page_1_fullpage"),
        "poster_30x40_layout1" to mapOf("layout1" to "page_1_border", "FULLPAGE" to "page_1_fullpage"),
        "framed_poster_30x40_layout1" to mapOf("layout1" to "page_1_border", "FULLPAGE" to "page_1_fullpage"),
        "poster_40x60_layout1" to mapOf("layout1" to "page_1_border", "FULLPAGE" to "page_1_fullpage"),
        "framed_poster_40x60_layout1" to mapOf("layout1" to "page_1_border", "FULLPAGE" to "page_1_fullpage"),
        "framed_print_30x30_layout1" to mapOf(null to "page_1_border"),
        "framed_print_30x30_layout4" to mapOf(null to "page_4_square"),
        "canvas_30x30_layout1" to mapOf(null to "page_1_fullpage"),
        "canvas_50x50_layout1" to mapOf(null to "page_1_fullpage"),
        "canvas_50x50_layout4" to mapOf(null to "page_4_square"),
        "canvas_50x50_layout9" to mapOf(null to "page_9_square"),
        "canvas_50x50_layout16" to mapOf(null to "page_16_square"),
        "canvas_50x50_layout25" to mapOf(null to "page_25_square"),
        "alu_30x30" to mapOf(null to "page_1_fullpage"),
        "alu_30x40" to mapOf(null to "page_1_fullpage"),
    )

    /**
     * Copies the row's own group_sku into sku. The id is a Long, so interpolating it adds only
     * digits to the statement.
     */
    private fun updateGroupProduct(database: SupportSQLiteDatabase, id: Long, layout: String) {
        database.execSQL(
            "UPDATE `product` " +
                "SET `sku` = `group_sku`, " +
                "`layout` = ? " +
                "WHERE `id` = $id",
            arrayOf<Any?>(layout)
        )
    }

    /**
     * The IS NULL filter limits this to rows that had no layout, which leaves rows with a set
     * layout to the keyed entries.
     */
    private fun updateSingleLayoutProduct(database: SupportSQLiteDatabase, sku: String, layout: String) {
        database.execSQL(
            "UPDATE `product` " +
                "SET `sku` = `group_sku`, " +
                "`layout` = ? " +
                "WHERE `sku` = ? " +
                "AND `layout` IS NULL",
            arrayOf<Any?>(layout, sku)
        )
    }

    /**
     * Both the old SKU and the old layout must match, so one SKU can map different layouts to
     * different new values.
     */
    private fun updateMultiLayoutProduct(database: SupportSQLiteDatabase, sku: String, layout: String, newLayout: String) {
        database.execSQL(
            "UPDATE `product` " +
                "SET `sku` = `group_sku`, " +
                "`layout` = ? " +
                "WHERE `sku` = ? " +
                "AND `layout` = ?",
            arrayOf<Any?>(newLayout, sku, layout)
        )
    }

    private fun createGroupProduct(
        database: SupportSQLiteDatabase,
        id: Long,
        sku: String,
        previewFilePath: String?,
        createAt: Long,
        orientation: Int?,
        isProject: Int,
        isEdit: Int
    ) {
        Logger.debug("StorageService", "Create group product[$id] - $sku")
        // The pattern strips the layout suffix, so canvas_30x30_layout1 becomes canvas_30x30. The
        // alu SKUs have no suffix and pass through unchanged.
        val groupSKU = sku.replace(Regex("_layout\\d+"), "")
        val contentValues = ContentValues().apply {
            put("unique_id", UUID.randomUUID().toString())
            put("catalog_sku", groupSKU)
            put("group_sku", groupSKU)
            put("sku", groupSKU)
            put("original_catalog_sku", "")
            put("original_group_sku", "")
            put("original_sku", "")
            put("preview_file_path", previewFilePath)
            putNull("modified_file_path")
            putNull("title")
            putNull("message")
            put("count", 1)
            put("create_at", createAt)
            putNull("original_type")
            putNull("original_album_id")
            putNull("original_image_id")
            putNull("original_file_path")
            putNull("original_create_time")
            putNull("original_select_time")
            put("extra", 0)
            put("group_order_index", 0)
            putNull("parent_id")
            putNull("font")
            putNull("bg_color_code")
            putNull("frame_color_code")
            put("orientation", orientation)
            // For canvas_30x30_layout1, alu_30x30 and alu_30x40 this gives page_1_fullpage.
            put("layout", updateLayoutsInfo[sku]!![null])
            putNull("paper_type")
            putNull("border_size")
            putNull("border_color")
            put("is_project", isProject)
            put("is_edit", isEdit)
        }
        // insert returns -1 when the row could not be added; any other value is the new row id,
        // which is used as the child's parent_id.
        val groupId = database.insert("product", SQLiteDatabase.CONFLICT_NONE, contentValues)
        if (groupId != -1L) {
            // The source row becomes the new group's child and takes the group SKU. A renamed
            // child is missed by the per-SKU layout update below, so its layout is set here.
            val childLayout = if (sku != groupSKU) updateLayoutsInfo[sku]!![null] else null
            // COALESCE keeps a layout the child already has. For alu_30x30 the SKU is unchanged
            // and childLayout is null, so a null layout stays null here. The per-SKU pass later
            // fills it from the alu_30x30 entry.
            database.execSQL(
                "UPDATE `product` SET `parent_id` = $groupId,`sku` = '$groupSKU', `layout` = COALESCE(`layout`, ?) WHERE `id` = $id",
                arrayOf<Any?>(childLayout)
            )
        } else {
            // Delete wrong product
            database.execSQL("DELETE FROM `product` WHERE `id` = $id")
        }
    }
}
