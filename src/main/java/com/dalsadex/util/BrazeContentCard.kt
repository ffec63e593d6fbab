/*
 * Renders a Braze text announcement card into a bound view and copies its promo code on tap.
 * setupTextContentCard reads the title and description, plus style values looked up in the card's
 * extras map by the key constants. It applies them to the two text views through setupTextView and
 * sets the card background. An impression is logged only if the card view is on screen when setup
 * runs. Each tap logs a click, then passes the promo code to onCopyCouponCodeFromContentCard,
 * which puts it on the clipboard and records the analytics event.
 */
package com.dalsadex.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import com.braze.models.cards.TextAnnouncementCard
import com.dalsadex.isVisibleOnScreen
import com.dalsadex.text.FontType
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.CustomTextContentCardBinding

const val EXTRA_CARD_CATEGORY = "card_category"
const val EXTRA_CARD_HOME_ID = "home_text_card"
const val EXTRA_CARD_PRODUCT_ID = "product_text_card"
const val EXTRA_CARD_PRODUCT = "card_product"
const val EXTRA_CARD_PROMO = "card_promo"
const val EXTRA_DESCRIPTION_COLOR = "description_color"
const val EXTRA_BACKGROUND_COLOR = "background_color"
const val EXTRA_TITLE_COLOR = "title_color"
const val EXTRA_TITLE_FONT_SIZE = "title_font_size"
const val EXTRA_DESCRIPTION_FONT_SIZE = "description_font_size"
const val EXTRA_TITLE_FONT_NAME = "title_font_name"
const val EXTRA_DESCRIPTION_FONT_NAME = "description_font_name"

/**
 * Labels passed in as source and forwarded to the coupon copied analytics event.
 */
const val SOURCE_CATEGORY = "Content card category"
const val SOURCE_HOME = "Content card home"
const val SOURCE_PRODUCT = "Content card product"

fun setupTextContentCard(card: TextAnnouncementCard?, binding: CustomTextContentCardBinding, source: String) {
    // A null card hides the container, but the setup below still runs with every value null, which
    // also hides both text views.
    binding.textContentCard.isVisible = card != null
    val title = card?.title
    val description = card?.description
    val backgroundColor = card?.extras?.get(EXTRA_BACKGROUND_COLOR)
    val titleColor = card?.extras?.get(EXTRA_TITLE_COLOR)
    val descriptionColor = card?.extras?.get(EXTRA_DESCRIPTION_COLOR)
    val titleFontSize = card?.extras?.get(EXTRA_TITLE_FONT_SIZE)
    val descriptionFontSize = card?.extras?.get(EXTRA_DESCRIPTION_FONT_SIZE)
    val titleFontName = card?.extras?.get(EXTRA_TITLE_FONT_NAME)
    val descriptionFontName = card?.extras?.get(EXTRA_DESCRIPTION_FONT_NAME)
    val promoCode = card?.extras?.get(EXTRA_CARD_PROMO)

    binding.contentCardTitle.setupTextView(title, titleColor, titleFontName, titleFontSize)

    binding.contentCardDescription.setupTextView(description, descriptionColor, descriptionFontName, descriptionFontSize)

    // The spacer is shown only when both texts are present; this code never hides it again.
    if (!title.isNullOrEmpty() && !description.isNullOrEmpty())
        binding.contentCardSpacer.isVisible = true
    if (!backgroundColor.isNullOrEmpty()) {
        binding.textContentCard.setBackgroundColor(Color.parseColor(backgroundColor))
    }

    // Log Braze Card impression
    if (binding.textContentCard.isVisibleOnScreen())
        // Visibility is checked once at setup, so a card scrolled into view later is not logged
        // from here.
        card?.logImpression()

    // Log Braze Card click
    binding.textContentCard.setOnClickListener {
        card?.logClick()
        // The click is logged even without a promo code; the copy call then returns false and
        // changes nothing.
        onCopyCouponCodeFromContentCard(promoCode, source, it)
    }

}

private fun TextView.setupTextView(text: String?, color: String?, fontName: String?, fontSize: String?) {
    // Null or empty text hides the view, but the color, font and size below are still applied.
    isVisible = !text.isNullOrEmpty()
    setText(text?.trim())
    if (!color.isNullOrEmpty()) {
        val textColor = Color.parseColor(color)
        setTextColor(textColor)
    }
    try {
        // Names are compared trimmed and lowercased, so " Bold " matches an entry named "bold"; no
        // match or a null name falls back to R.font.roboto.
        val fontType = FontType.entries.find { it.fontName.trim().lowercase() == fontName?.trim()?.lowercase() }
        typeface = ResourcesCompat.getFont(context, fontType?.resourceId ?: R.font.roboto)
    } catch (e: Exception) {
        Logger.error("text content card", "no font found")
    }
    if (!fontSize.isNullOrEmpty()) {
        // The string is parsed as a float and applied in scaled pixels; a non-numeric value throws
        // NumberFormatException.
        textSize = fontSize.toFloat()
    }
}

fun onCopyCouponCodeFromContentCard(promoCode: String?, source: String, anchorView: View): Boolean {
    // A null or empty code returns false without touching the clipboard.
    if (promoCode.isNullOrEmpty()) {
        return false
    }
    return try {
        val clipboardManager = anchorView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip has a null label and holds only the code text.
        val primaryClip = ClipData.newPlainText(null, promoCode)
        clipboardManager.setPrimaryClip(primaryClip)
        AnalyticsEventHelper.onCouponCodeCopied(source)
        true
    } catch (e: Exception) {
        // Any failure is shown as a long toast with the exception message, and the function
        // reports false.
        Toast.makeText(anchorView.context, e.message, Toast.LENGTH_LONG).show()
        false
    }
}
