/*
 * Builds a calendar from 13 picked photos and checks that its assets are the classic set with 12
 * months. After saving, it checks that the cart holds one calendar_square with exactly one cover
 * sub-product and all 13 photos spread over its sub-products.
 */
package com.dalsadex.editor

import com.dalsadex.activity.EditCalendarActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class EditCalendarTest : EditorTest() {

    @Test
    fun calendarWithCoverAndMonthsLandsInTheCart() {
        openProduct("calendar")
        pickPhotos(13)
        choose(gallery, 0)

        val editor = follow(EditCalendarActivity::class.java)
        waitFor("editor") { editor.isEditInfoReady }
        // The assets load separately from the edit info, so they are waited for on their own
        // before being read.
        waitFor("calendar assets") { editor.viewModel.assetsLiveData.value?.data != null }
        val assets = editor.viewModel.assetsLiveData.value!!.data!!
        assertEquals("classic" to 12, assets.name to assets.months.size)
        screenshotLoaded(editor, "edit-calendar")
        editor.saveProductView.performClick()
        choose(editor, 0)

        val calendar = returnToCart(editor).single()
        assertEquals("calendar_square" to 1, calendar.variantSku to calendar.count)
        assertEquals(1, calendar.subProducts.count { it.variantSku == "cover" })
        // Compared as sets of file names, so the order and repeats across sub-products are
        // ignored, and sub-products without an originalFilePath are skipped.
        assertEquals((1..13).map { "photo-$it.jpg" }.toSet(), calendar.subProducts.mapNotNull { it.originalFilePath?.substringAfterLast('/') }.toSet())
    }
}
