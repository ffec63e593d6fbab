/*
 * Opens a gift card from the gifts carousel category, raises its amount once and checks that the
 * cart then holds one gift card with extra 60 and no image source. It starts from the category
 * list and needs no photo, so it extends ProgramTest directly rather than EditorTest.
 */
package com.dalsadex.editor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.ProgramTest
import com.dalsadex.activity.CartEditActivity
import com.dalsadex.activity.EditGiftCardActivity
import com.dalsadex.activity.ProductCategoryActivity
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class EditGiftCardTest : ProgramTest() {

    @Test
    fun giftCardOpensStraightFromItsTileAndItsAmountLandsInTheCart() {
        val intent = ProductCategoryActivity.createIntent(app, "carousel-gifts", "Gifts")
        val category = Robolectric.buildActivity(ProductCategoryActivity::class.java, intent).setup().get()
        val list = category.findViewById<RecyclerView>(R.id.category_list)
        // Waits until the RecyclerView has bound position 3, the tile tapped next; before that the
        // holder is null and the !! below would throw.
        waitFor("tiles") { list.findViewHolderForAdapterPosition(3) != null }
        list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.product_category_item_overlay).performClick()

        val editor = follow(EditGiftCardActivity::class.java)
        editor.findViewById<View>(R.id.edit_gift_card_value_increase).performClick()
        screenshot(editor, "edit-gift-card")
        editor.findViewById<View>(R.id.edit_gift_card_next).performClick()
        follow(CartEditActivity::class.java)

        val card = app.cartService.getCart().products.single()
        assertEquals("giftcard", card.variantSku)
        assertEquals(60, card.extra)
        assertEquals(null, card.imageSource)
    }
}
