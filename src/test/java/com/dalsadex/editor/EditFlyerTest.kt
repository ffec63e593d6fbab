/*
 * Opens the flyer editor directly with the first flyer of the lalabox product's config, picks a
 * font, writes a title and a message, then saves. It checks the result intent's extras and the
 * preview bitmap. The product page is built only to load productConfig, which the editor's intent
 * needs together with an upload folder in the cache.
 */
package com.dalsadex.editor

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import com.dalsadex.activity.FlyerEditActivity
import com.dalsadex.activity.ProductActivity
import com.dalsadex.fragment.BaseProductFragment
import com.dalsadex.fragment.SelectProductFontFragment
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

class EditFlyerTest : MessageEditorTest() {

    @Test
    fun flyerWithAFontAndMessageIsSavedAsAPreview() {
        val product = Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.createIntent(app, "lalabox")).setup().get()
        val page = product.supportFragmentManager.fragments.first { it is BaseProductFragment } as BaseProductFragment
        // productConfig is filled asynchronously, and both the flyers and the pair config are read
        // from it.
        waitFor("product") { page.viewModel.productConfig != null }
        val config = page.viewModel.productConfig!!
        val folder = File(app.cacheDir, "upload").apply { mkdirs() }
        // The flyer list must not be empty; its first flyer is the one checked below as
        // flyer_lovely_message_vintage.
        val intent = FlyerEditActivity.createIntent(app, folder, config.flyers!!.first(), config.toPairConfig()!!, null, null, null)
        val editor = Robolectric.buildActivity(FlyerEditActivity::class.java, intent).setup().get()
        // The editor's buttons ignore taps in the first 1.5 s of the device's uptime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        editor.findViewById<View>(R.id.menu_edit_action_font).performClick()
        waitFor("font picker") { editor.supportFragmentManager.fragments.any { it is SelectProductFontFragment } }
        editor.supportFragmentManager.fragments.first { it is SelectProductFontFragment }.requireView()
            .findViewById<View>(R.id.select_font_list).findViewWithTag<View>(3).performClick()
        editor.findViewById<View>(R.id.edit_flyer_message_content).performClick()
        writeMessage(editor, "Dear Ann", "Enjoy the photos")
        screenshot(editor, "edit-flyer")
        editor.findViewById<View>(R.id.edit_flyer_save).performClick()

        // The editor finishes once the flyer is saved, and only then is its result intent read.
        waitFor("saved flyer") { editor.isFinishing }
        val result = shadowOf(editor).resultIntent
        assertEquals("flyer_lovely_message_vintage", result.getStringExtra(FlyerEditActivity.EXTRA_SKU))
        assertEquals("lovely_message_vintage", result.getStringExtra(FlyerEditActivity.EXTRA_LAYOUT))
        assertEquals(3, result.getIntExtra(FlyerEditActivity.EXTRA_FONT, 0))
        assertEquals("Dear Ann", result.getStringExtra(FlyerEditActivity.EXTRA_TITLE))
        assertEquals("Enjoy the photos", result.getStringExtra(FlyerEditActivity.EXTRA_MESSAGE))
        // The preview is the white card with the text drawn on it.
        val preview = BitmapFactory.decodeFile(result.getStringExtra(FlyerEditActivity.EXTRA_PREVIEW_FILE_PATH))
        // getPixels with a stride of the bitmap's width fills the array row by row over the whole
        // bitmap.
        val pixels = IntArray(preview.width * preview.height).also { preview.getPixels(it, 0, preview.width, 0, 0, preview.width, preview.height) }
        // White has red 255, so any pixel whose red is under 100 must belong to the drawn text.
        assertTrue(pixels.any { Color.red(it) < 100 })
    }
}
