/*
 * Gathers view utilities used across screens: showing an inline tutorial card inside a container,
 * measuring layouts, attaching a themed fast scroller, mapping card scheme names to icons,
 * painting product background swatches and previews, formatting prices, shrinking text to fit a
 * width, and showing or hiding the soft keyboard. The methods are independent and share no state.
 * The two background setters route on the config type: "color" codes are parsed into a fill,
 * "pattern" entries load an image into the view through ImageService, and unknown types are logged
 * and reported as false.
 */
package com.dalsadex.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.Glide
import com.dalsadex.App
import com.dalsadex.Constant
import com.dalsadex.data.api.local.PatternColorsConfig
import com.dalsadex.data.domain.CardType
import com.dalsadex.data.domain.ProductEditConfig
import com.dalsadex.image.BackgroundViewTarget
import com.dalsadex.service.ImageService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.InlineTutorialBinding

import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

import kotlin.math.floor

import me.zhanghai.android.fastscroll.FastScroller
import me.zhanghai.android.fastscroll.FastScrollerBuilder

object ViewHelper {

    /**
     * The first child of the container is reused when present, so calling this again refreshes the
     * texts and image in place instead of stacking a second card. That child must be an inline
     * tutorial layout for bind to succeed. When a GIF resource is given it takes priority over the
     * icon.
     */
    fun showInlineTutorial(
        viewGroup: ViewGroup,
        @RawRes gifRawResId: Int?, // Prepare gifs as small as possible
        @DrawableRes iconResId: Int, // Prepare icons as small as possible
        @StringRes titleResId: Int,
        @StringRes textResId: Int,
        onClose: () -> Unit
    ) {
        val inflater = LayoutInflater.from(viewGroup.context)
        val isNewViewFilled = viewGroup.childCount == 0
        val binding: InlineTutorialBinding = if (isNewViewFilled) {
            InlineTutorialBinding.inflate(inflater, viewGroup, false)
        } else {
            InlineTutorialBinding.bind(viewGroup.getChildAt(0))
        }
        if (gifRawResId != null) {
            Glide.with(viewGroup.context)
                .asGif()
                .load(gifRawResId)
                .into(binding.inlineTutorialPreview)
        } else {
            Glide.with(viewGroup.context)
                .load(iconResId)
                .into(binding.inlineTutorialPreview)
        }
        binding.inlineTutorialTitle.setText(titleResId)
        binding.inlineTutorialDescription.setText(textResId)
        // Closing runs the callback first, then removes the card and hides the container, so the
        // next call inflates a fresh card.
        binding.inlineTutorialClose.setOnClickListener {
            onClose()
            viewGroup.removeView(binding.root)
            viewGroup.visibility = View.GONE
        }
        // A freshly inflated card is attached only after it is fully populated; a reused card is
        // already in the container.
        if (isNewViewFilled) {
            viewGroup.addView(binding.root)
        }
        viewGroup.visibility = View.VISIBLE
    }

    /**
     * @return LayoutSize of the rendered view
     */
    fun measureLayout(context: Context, @LayoutRes layoutId: Int): LayoutSize {
        // Because the layout is inflated with no parent, the layout_ attributes on its root are
        // not applied when it is measured.
        val view: View = LayoutInflater.from(context).inflate(layoutId, null)
        return measureLayout(view)
    }

    fun measureLayout(view: View): LayoutSize {
        val displayMetrics = view.context.resources.displayMetrics
        // AT_MOST with the screen size lets the view take its wrap-content size, capped at the
        // display's width and height.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.AT_MOST)
        view.measure(widthMeasureSpec, heightMeasureSpec)

        return LayoutSize(view.measuredWidth, view.measuredHeight)
    }

    /**
     * The extension below compiles to a method with the same JVM signature, so this wrapper gets
     * its own JVM name to avoid the clash and to give Java callers a plain call.
     */
    @JvmName("applyFastScrollerTo")
    fun applyFastScroller(view: ViewGroup, padding: Rect? = null): FastScroller = view.applyFastScroller(padding)

    fun ViewGroup.applyFastScroller(padding: Rect? = null): FastScroller {
        val theme = this.context.theme
        // The built-in scrollbars are turned off so that only the fast scroller's track and thumb
        // appear. The !! calls throw if either drawable cannot be loaded.
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        return FastScrollerBuilder(this)
            .setTrackDrawable(ResourcesCompat.getDrawable(resources, R.drawable.vertical_scrollbar_track, theme)!!)
            .setThumbDrawable(ResourcesCompat.getDrawable(resources, R.drawable.vertical_scrollbar_thumb, theme)!!)
            .setPadding(padding)
            .build()
    }

    // =================================================================================================================

    private fun getCardType(schemeName: String): CardType {
        val lcSchemeName = schemeName.lowercase(Locale.ROOT)
        if (lcSchemeName.contains("visa")) return CardType.VISA
        if (lcSchemeName == "mc" || lcSchemeName.contains("mastercard")) return CardType.MASTERCARD
        if (lcSchemeName.contains("amex") || lcSchemeName == "american express") return CardType.AMERICAN_EXPRESS
        if (lcSchemeName.contains("maestro")) return CardType.MAESTRO
        if (lcSchemeName.contains("diners club international")) return CardType.DINNERS_CLUB
        if (lcSchemeName.contains("discover")) return CardType.DISCOVER
        if (lcSchemeName.contains("jcb")) return CardType.JCB
        if (lcSchemeName.contains("cb")) return CardType.CB
        return CardType.OTHER
    }

    @JvmStatic
    fun getPaymentMethodIcon(schemeName: String): Int {
        return when (getCardType(schemeName)) {
            CardType.VISA -> R.drawable.cko_ic_scheme_visa
            CardType.MASTERCARD -> R.drawable.cko_ic_scheme_mastercard
            CardType.AMERICAN_EXPRESS -> R.drawable.cko_ic_scheme_amex
            CardType.MAESTRO -> R.drawable.cko_ic_scheme_maestro
            CardType.DINNERS_CLUB -> R.drawable.cko_ic_scheme_diners
            CardType.DISCOVER -> R.drawable.cko_ic_scheme_discover
            CardType.JCB -> R.drawable.cko_ic_scheme_jcb
            CardType.CB -> R.drawable.ic_scheme_cb
            CardType.OTHER -> R.drawable.ic_navigation_cards
        }
    }

    // =================================================================================================================

    fun setViewsVisibility(itemView: View, visibility: Int, vararg ids: Int) {
        for (id in ids) {
            itemView.findViewById<View>(id).visibility = visibility
        }
    }

    @SuppressLint("Range")
    fun setProductBackgroundSelectionIcon(view: View, config: PatternColorsConfig): Boolean {
        return when (config.type) {
            "color" -> {
                view.background = getApiConfigColor(config.code)
                    ?.takeIf { color -> color != -1 }
                    ?.let { color ->
                        ShapeDrawable(OvalShape()).apply {
                            paint.setColor(color)
                        }
                    }
                true
            }
            "pattern" -> {
                ImageService.displayImage(view.context, BackgroundViewTarget(view), config.circleUrl, skipMemoryCache = true)
                true
            }
            else -> {
                Logger.warn("ProductBackground", "Unknown background color type: ${config.type}")
                false
            }
        }
    }

    /**
     * Looks up the background config that matches bgValue for this product. When none matches,
     * bgValue itself is treated as a colour code.
     */
    fun setProductPreviewBackground(config: ProductEditConfig, view: View, bgValue: String) {
        val bgConfig = ProductEditHelper.getProductBackgroundConfigByCode(
            config.backgroundConfig, config.productConfig, config.variantConfig.sku, bgValue
        )
        if (bgConfig != null) {
            setProductPreviewBackground(view, bgConfig)
        }
        else {
            setProductPreviewColorBackground(view, bgValue)
        }
    }

    fun setProductPreviewBackground(view: View, config: PatternColorsConfig): Boolean {
        return when (config.type) {
            "color" -> {
                setProductPreviewColorBackground(view, config.code)
                true
            }
            "pattern" -> {
                val mediaUrl = config.mediaPreviewUrl
                // A pattern without a preview URL falls back to the default colour and reports
                // false.
                if (mediaUrl.isNullOrEmpty()) {
                    view.setBackgroundColor(Constant.DEFAULT_BG_COLOR) // Fallback
                    false
                }
                else {
                    ImageService.displayImage(
                        view.context,
                        BackgroundViewTarget(view),
                        mediaUrl,
                        skipMemoryCache = true
                    )
                    true
                }
            }
            else -> {
                Logger.warn("ProductBackground", "Unknown background color type: ${config.type}")
                false
            }
        }
    }

    private fun setProductPreviewColorBackground(view: View, value: String, default: Int = Constant.DEFAULT_BG_COLOR): Unit {
        // An unparseable colour code paints the default colour, so the view always ends up with a
        // solid background.
        view.setBackgroundColor(getApiConfigColor(value) ?: default)
    }

    // =================================================================================================================

    /**
     * Formats the price in the given currency and strips trailing zero decimals.
     */
    fun getDisplayPrice(charCode: String, price: Double?): String {
        if (price == null) {
             return "?"
        }
        val result = try {
            val format = NumberFormat.getCurrencyInstance(App.locale)
            format.currency = Currency.getInstance(charCode)
            format.format(price).toString()
        } catch (e: Exception) {
            return price.toString() + charCode
        }
        // The locale's monetary decimal separator is escaped so that the regexes treat it
        // literally.
        val sep = Regex.escape(DecimalFormatSymbols.getInstance(App.locale).monetaryDecimalSeparator.toString())
        // For fractional prices, the lazy group keeps at least one decimal digit and drops a
        // following run of two or more zeros, so a trailing single zero such as in "12.50" stays.
        // Whole prices lose the separator and all zeros, so "$12.00" becomes "$12" in a US locale.
        if (floor(price) < price) {
            return """($sep\d+?)00+\b""".toRegex().replaceFirst(result , "$1")
        }
        return """${sep}00+\b""".toRegex().replaceFirst(result, "")
    }

    // =================================================================================================================

    fun calculateFitTextSize(typeface: Typeface?, originTextSize: Float, step: Float, text: String, maxTextWidth: Int): Float {
        var textSize = originTextSize
        val paint = Paint()
        paint.typeface = typeface
        var measuredTextWidth: Float
        do {
            textSize -= step
            paint.textSize = textSize
            measuredTextWidth = paint.measureText(text)
        } while (textSize > 1f && measuredTextWidth > maxTextWidth) // 1f is your minimal text size
        return paint.textSize
    }

    // =================================================================================================================

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Find the currently focused view, so we can grab the correct window token from it.
        val view = activity.currentFocus
        // With no focused view there is no window token to use, so the keyboard is left as it is.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the given view's window token, so it works without an activity as long as the view
        // is attached to a window.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard without forcing it, and the request only takes
        // effect when the view can receive input focus.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
