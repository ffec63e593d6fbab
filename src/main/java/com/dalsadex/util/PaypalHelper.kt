/*
 * Builds a pay-later message from the amount text, a PayPal icon drawn over a spacer, and a bold,
 * underlined learn-more link that opens a country-specific page. It then shows the message in a
 * TextView that can receive link taps.
 */
package com.dalsadex.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalsadex.ui.R
import java.util.Locale

fun Context.createPayPalPayLaterMessage(amount: String): SpannableString {
    // Create PayLater message with learn more link
    val message = this.getString(R.string.paypal_pay_later_available, amount)
    val learnMoreText = this.getString(R.string.learn_more)
    // The icon replaces the middle of the three spaces and the link starts after the last one, so
    // changing the spacing shifts both span ranges.
    val fullMessage = "$message   $learnMoreText"
    
    val spannableString = SpannableString(fullMessage)
    
    // Add PayPal icon
    val drawable = ContextCompat.getDrawable(this, R.drawable.ic_paypal_small)
    drawable?.let {
        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        val imageSpan = ImageSpan(it, ImageSpan.ALIGN_BASELINE)
        // With a 20-character message, the icon covers index 21, the second space. A null drawable
        // leaves the spaces plain.
        spannableString.setSpan(imageSpan, message.length + 1, message.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    
    // Make "Learn more" clickable
    val learnMoreStart = message.length + 3
    val learnMoreEnd = learnMoreStart + learnMoreText.length
    
    // learnMoreEnd always equals the full length, so this skips styling only when the learn-more
    // string is empty.
    if (learnMoreStart < spannableString.length && learnMoreEnd <= spannableString.length) {
        spannableString.setSpan(
            StyleSpan(android.graphics.Typeface.BOLD),
            learnMoreStart, learnMoreEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        spannableString.setSpan(UnderlineSpan(), learnMoreStart, learnMoreEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
            	// The URL is formatted with the device locale's country in lowercase, such as
            	// "de".
            	this@createPayPalPayLaterMessage.openExternalUrl(this@createPayPalPayLaterMessage.getString(R.string.paypal_paylater_url, Locale.getDefault().country.lowercase(Locale.ROOT)))
            }
            
            // Forces the underline and the primary color after the default link styling.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
	            ds.isUnderlineText = true
                ds.color = ContextCompat.getColor(this@createPayPalPayLaterMessage, R.color.color_primary)
            }
        }, learnMoreStart, learnMoreEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    
    return spannableString
}

fun setPayPalPayLaterMessageTextView(context: Context, textView: TextView, amount: String) {
    // Create PayLater message with learn more link
    textView.text = context.createPayPalPayLaterMessage(amount)
    // Without LinkMovementMethod, the ClickableSpan receives no taps.
    textView.movementMethod = LinkMovementMethod.getInstance()
    textView.visibility = View.VISIBLE
}
