/*
 * Shows a thank-you dialog after an order, with the stored first name in the title and a message
 * chosen from two Boolean flags. createInstance puts the flags into the arguments Bundle, and the
 * getters read them from it on each access, so the values survive recreation of the fragment. The
 * close button only dismisses the dialog.
 */
package com.altetec.polagram.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.altetec.polagram.R
import com.altetec.polagram.service.PropertiesService

class OrderCompleteDialogFragment : BaseDialogFragment() {

    /**
     * Reads the arguments on every access, so the fragment must be created through createInstance
     * or be given arguments some other way.
     */
    private val hasGiftCardProducts get() = this.arguments!!.getBoolean(ARGUMENT_GIFT_CARD_PRODUCTS)
    private val hasOtherProducts get() = this.arguments!!.getBoolean(ARGUMENT_OTHER_PRODUCTS)

    init {
        // Set in init, before any dialog is created, so the dialog never shows a title bar.
        this.setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_order_complete, container, false)
        val propertiesService = PropertiesService.getInstance(this)
        val title = getString(R.string.thanks_message_first_name, propertiesService.firstName)
        view.findViewById<TextView>(R.id.order_complete_title).text = title
        // With no gift card the general thanks is shown whatever the other flag says; gift card
        // plus other products gives the combined text, and gift card alone gives the
        // gift-card-only text.
        val message = when {
            !this.hasGiftCardProducts -> getString(R.string.thanks_message)
            this.hasOtherProducts -> getString(R.string.thanks_message_giftcard_and_others)
            else -> getString(R.string.thanks_message_only_giftcard)
        }
        view.findViewById<TextView>(R.id.order_complete_message).text = message
        view.findViewById<View>(R.id.dialog_order_complete_close).setOnClickListener(::onCloseClick)
        return view
    }

    private fun onCloseClick(view: View) {
        this.dismiss()
    }

    companion object {
        private const val ARGUMENT_GIFT_CARD_PRODUCTS = "GiftCardProducts"
        private const val ARGUMENT_OTHER_PRODUCTS = "OtherProducts"

        fun createInstance(hasGiftCardProducts: Boolean, hasOtherProducts: Boolean): OrderCompleteDialogFragment {
            return OrderCompleteDialogFragment().apply {
                val arguments = Bundle()
                arguments.putBoolean(ARGUMENT_GIFT_CARD_PRODUCTS, hasGiftCardProducts)
                arguments.putBoolean(ARGUMENT_OTHER_PRODUCTS, hasOtherProducts)
                this.arguments = arguments
            }
        }
    }
}
