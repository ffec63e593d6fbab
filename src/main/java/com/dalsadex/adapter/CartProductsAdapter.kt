/*
 * Shows the cart as a RecyclerView list with two row kinds: product bunches and accessories.
 * Product rows carry quantity controls, a promo badge with an optional tooltip, and an upsell card
 * that may offer frame colours. Items arrive through setItems; getItemViewType, onCreateViewHolder
 * and onBindViewHolder then dispatch on the item or holder class. Click listeners are attached
 * once when a holder is created. Binding writes the current cart item, or the holder, into each
 * view's tag, and the shared handlers read that tag back and forward to the CartProductsListener.
 * The services and the listener are lateinit, so they must be assigned before the first bind or
 * click. Promo tooltips made during binding are kept in one list and dismissed on every setItems
 * call and whenever any row detaches.
 */
package com.dalsadex.adapter

import android.annotation.SuppressLint
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.domain.CartProductAccessory
import com.dalsadex.data.domain.CartProductBunch
import com.dalsadex.data.domain.CartProductItem
import com.dalsadex.data.domain.CartProductUpsell
import com.dalsadex.data.model.UpsellTargetFormat
import com.dalsadex.service.PricesService
import com.dalsadex.service.ProductPreviewService
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.CartEditAccessoryItemBinding
import com.dalsadex.ui.databinding.CartEditItemBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.ProductViewHelper
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.displayProductCartThumb
import com.dalsadex.util.getProductFrameOptionChoiceColor
import com.dalsadex.util.getProductFrameOptionColors
import com.dalsadex.util.getProductFrameOptionConfig
import com.dalsadex.util.getUpsellFrameTitle
import com.dalsadex.util.getUpsellTargetFormat
import com.dalsadex.view.BlockEventsTouchListener
import com.dalsadex.view.TooltipPopup
import com.dalsadex.load
import com.dalsadex.performRejectHaptic
import com.dalsadex.showTooltip
import kotlin.math.abs

/**
 * Row data comes from the base class through getItem(position) and currentList, so positions here
 * index that list.
 */
class CartProductsAdapter : BaseCartAdapter<RecyclerView.ViewHolder>() {

    /**
     * Lateinit: reading it before assignment throws UninitializedPropertyAccessException, and
     * onBindMainView reads it on every product bind.
     */
    lateinit var propertiesService: PropertiesService

    lateinit var productPreviewService: ProductPreviewService

    /**
     * Every click handler and the promo badge call this, so setListener must run before any row
     * can be clicked.
     */
    lateinit var listener: CartProductsListener
        private set
    fun setListener(listener: CartProductsListener) { this.listener = listener }

    /**
     * Supplies the currency used for every displayed price, in both product and accessory rows.
     */
    lateinit var pricesService: PricesService

    companion object {
        private const val LOG_TAG = "Cart"

        /**
         * The two view types map one-to-one onto CartProductBunch and CartProductAccessory in
         * getItemViewType.
         */
        private const val VIEW_TYPE_PRODUCT = 0;
        private const val VIEW_TYPE_ACCESSORY = 1;
    }

    /**
     * Holds every promo tooltip created by onBindPromoView since the last hideTooltips, so they
     * can all be dismissed together.
     */
    private val tooltips: ArrayList<TooltipPopup> = ArrayList()
    /**
     * A single instance is shared by the preloader overlays of every product row.
     */
    private val blockEventsTouchListener = BlockEventsTouchListener()

    private fun isUserHaveActiveSubscription(): Boolean {
        return propertiesService.isUserHaveActiveSubscription()
    }

    /**
     * True only when no CartProductBunch in the current list is in a subscription. For example,
     * one subscribed bunch among five items makes it false. It is recomputed on each setItems.
     */
    private var isPromoApplicable: Boolean = false

    /**
     * Any CartProductItem subtype other than the two handled throws IllegalStateException through
     * error(), so a new subtype needs a branch here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is CartProductBunch -> VIEW_TYPE_PRODUCT
            is CartProductAccessory -> VIEW_TYPE_ACCESSORY
            else -> error("Did you forgot to add new CartProductItem type?")
        }
    }

    override fun setItems(items: List<CartProductItem>) {
        super.setItems(items)

        // find stops at the first subscribed bunch, and a null result means none was found. An
        // empty list therefore gives true.
        isPromoApplicable =
            items.find { item -> item is CartProductBunch && item.bunch.isInSubscription } == null

        // Rebinding creates new tooltips for first promo occurrences, so the old ones are
        // dismissed here rather than left anchored to rows that now show other items.
        hideTooltips()
    }

    /**
     * Dismisses each tracked tooltip and empties the list. With nothing tracked it returns at
     * once.
     */
    fun hideTooltips() {
        if (tooltips.isEmpty()) {
            return
        }

        tooltips.forEach {
            it.dismiss()
        }

        tooltips.clear()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PRODUCT -> onCreateProductViewHolder(parent)
            VIEW_TYPE_ACCESSORY -> onCreateAccessoryViewHolder(parent)
            else -> error("Did you forgot to add another view holder type?")
        }
    }

    /**
     * Listeners are attached here once per holder. Because they read the item from view tags
     * refreshed on each bind, a recycled view always reports the item it currently shows.
     */
    private fun onCreateProductViewHolder(parent: ViewGroup): CartProductViewHolder {
        val view = CartEditItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        val productViewHolder = CartProductViewHolder(view)

        view.cartEditItemPreloader.preloader.setOnTouchListener(blockEventsTouchListener)
        view.cartEditItemUpsellPreloader.setOnTouchListener(blockEventsTouchListener)

        // The frame option views are children of this container, so onFrameClick reaches the
        // holder through child.parent.tag.
        view.upsellSelectionOptions.tag = productViewHolder

        view.cartEditItemEdit.setOnClickListener(::onEditClick)
        view.cartEditItemAdd.setOnClickListener(::onAddClick)
        view.cartEditItemRemove.setOnClickListener(::onRemoveClick)
        view.cartEditItemMore.setOnClickListener(::onMenuClick)
        view.cartEditItemUpsellDetail.setOnClickListener(::onUpsellDetailsClick)
        view.cartEditItemUpsellAdd.setOnClickListener(::onAddUpsellClick)
        view.cartEditItemUpsellTrash.setOnClickListener(::onRemoveUpsellClick)

        return productViewHolder
    }

    /**
     * Unlike product rows, the tags here hold the holder, not the item. The handlers read
     * holder.item, which onBindAccessoryViewHolder updates on each bind.
     */
    private fun onCreateAccessoryViewHolder(parent: ViewGroup): CartAccessoryViewHolder {
        val view = CartEditAccessoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        val accessoryViewHolder = CartAccessoryViewHolder(view)

        view.cartEditItemUpsellDetail.tag = accessoryViewHolder
        view.cartEditItemUpsellDetail.setOnClickListener(::onAccessoryDetailsClick)
        view.cartEditItemUpsellAdd.tag = accessoryViewHolder
        view.cartEditItemUpsellAdd.setOnClickListener(::onAddAccessoryClick)

        return accessoryViewHolder
    }

    /**
     * Holders of any other class are silently left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CartProductViewHolder -> {
                onBindProductViewHolder(holder, position)
            }
            is CartAccessoryViewHolder -> {
                onBindAccessoryViewHolder(holder, position)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        when (holder) {
            is CartProductViewHolder -> {
                holder.binding.cartEditItemPromo.tag = null
            }
        }
    }

    /**
     * Dismisses all tracked tooltips, not only one belonging to the detached row.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        // in case tooltip is still visible
        hideTooltips()
    }

    /**
     * Order matters: onBindUpsellView overwrites the product name set by onBindMainView when an
     * upsell exists. onBindPromoView then adds its tooltip after the row content is set.
     */
    private fun onBindProductViewHolder(holder: CartProductViewHolder, position: Int) {
        val cartItem = getItem(position) as CartProductBunch

        holder.item = cartItem

        onBindMainView(holder, cartItem)
        onBindUpsellView(holder, cartItem)
        onBindPromoView(holder, cartItem, position)

        // The thumbnail takes into account whether the upsell is applied; a missing upsell counts
        // as not applied.
        val imageIsMissing = !cartItem.bunch.displayProductCartThumb(
            holder.binding.cartEditItemPreview,
            cartItem.upsell?.isApplied ?: false
        )
        // When no thumbnail could be shown for a split bunch, a preview of the main product is
        // requested instead.
        if (imageIsMissing && cartItem.bunch.isSplit) {
            productPreviewService.updatePreview(cartItem.bunch.mainProduct)
        }
    }

    private fun onBindAccessoryViewHolder(holder: CartAccessoryViewHolder, position: Int) {
        val cartItem = getItem(position) as CartProductAccessory

        // The section title shows only on the first accessory in the list, compared with ==. For
        // example, in a list of two bunches followed by three accessories, only the row at
        // position 2 shows its title.
        val firstAccessory = currentList.find { item -> item is CartProductAccessory }

        holder.item = cartItem

        val binding = holder.binding

        binding.cartEditItemTitle.visibility =
            if (firstAccessory == cartItem) {
                View.VISIBLE
            } else {
                View.GONE
            }

        binding.cartEditItemPreview.load(cartItem.variantConfig.cartPreview?.url)
        binding.cartEditItemName.text = cartItem.variantConfig.name

        // Takes the original price of the first price entry for the current currency. A null at
        // any step passes null on to getDisplayPrice.
        val originalPriceString =
            cartItem.productConfig.prices?.firstOrNull()?.originalPrice?.get(pricesService.currency)
        binding.cartEditItemPrice.text = ViewHelper.getDisplayPrice(
            pricesService.currency,
            originalPriceString
        )

        // While the accessory is updating, the add button becomes INVISIBLE, which keeps its
        // layout space, and the progress indicator appears in its place.
        binding.cartEditItemUpsellAdd.visibility =
            if (cartItem.isUpdating) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        binding.cartEditItemUpsellProgress.visibility =
            if (cartItem.isUpdating) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Quantity controls (add, remove, count) appear only when the main product's cart quantity is
     * changeable. Accessory main products lose the edit icon and stop taking clicks on the edit
     * area.
     */
    private fun onBindMainView(holder: CartProductViewHolder, cartItem: CartProductBunch) {
        val countChangeable = ProductEditHelper.isCartQuantityChangeable(cartItem.bunch.mainProduct)
        val accessory: Boolean = cartItem.bunch.mainProduct.isAccessory
        // Each clickable view receives the bunch as its tag; the onXxxClick handlers cast it back
        // to CartProductBunch.
        holder.binding.cartEditItemEdit.tag = cartItem
        // accessories are not editable
        holder.binding.cartEditItemEdit.isClickable = !accessory
        holder.binding.cartEditItemEditIcon.visibility =
            if (!accessory) {
                View.VISIBLE
            } else {
                View.GONE
            }
        holder.binding.cartEditItemAdd.tag = cartItem
        holder.binding.cartEditItemAdd.visibility =
            if (countChangeable) {
                View.VISIBLE
            } else {
                View.GONE
            }
        holder.binding.cartEditItemRemove.tag = cartItem
        holder.binding.cartEditItemRemove.visibility =
            if (countChangeable) {
                View.VISIBLE
            } else {
                View.GONE
            }
        holder.binding.cartEditItemMore.tag = cartItem
        holder.binding.cartEditItemCount.visibility =
            if (countChangeable) {
                View.VISIBLE
            } else {
                View.GONE
            }
        holder.binding.cartEditItemCount.text = cartItem.bunch.mainProduct.count.toString()
        holder.binding.cartEditItemPrice.text =
            ViewHelper.getDisplayPrice(pricesService.currency, cartItem.price.bunchPrice)
        holder.binding.cartEditItemType.text =
            ProductViewHelper.getDisplayProductName(cartItem.bunch)
        holder.binding.cartEditItemType.isSelected = true
        holder.binding.cartEditItemSize.text =
            ProductViewHelper.getDisplayPhotosCount(cartItem.bunch)
        holder.binding.cartEditItemOptions.text = ProductViewHelper.getDisplayOptionsInfo(
            holder.binding.cartEditItemOptions.context,
            cartItem.bunch
        )
        // Empty or null options text hides the line so it takes no space.
        holder.binding.cartEditItemOptions.visibility =
            if (holder.binding.cartEditItemOptions.text?.isNotEmpty() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Both preloader overlays follow isUpdating, and both carry the shared touch listener set
        // at creation.
        holder.binding.cartEditItemPreloader.preloader.visibility =
            if (cartItem.isUpdating) {
                View.VISIBLE
            } else {
                View.GONE
            }
        holder.binding.cartEditItemUpsellPreloader.visibility =
            if (cartItem.isUpdating) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // When checkProductsFiles reports invalid files, the error label appears and the preview
        // is dimmed to 0.3 alpha.
        val validFiles = ProductEditHelper.checkProductsFiles(true, cartItem.bunch.products)
        holder.binding.cartEditItemError.visibility =
            if (!validFiles) {
                View.VISIBLE
            } else {
                View.GONE
            }
        holder.binding.cartEditItemPreview.alpha = if (validFiles) {
            1F
        } else {
            0.3F
        }
        // The subscription badge needs all three: an active user subscription, the remote feature
        // flag, and this bunch being in the subscription. Failing any one hides it.
        holder.binding.cartEditItemSubscription.visibility =
            if (!isUserHaveActiveSubscription()
                || !RemoteConfigService.isSubscriptionFeatureActive
                || !cartItem.bunch.isInSubscription
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }

    }

    /**
     * Hides the badge and stops early when the bunch has no remote promo.
     */
    private fun onBindPromoView(
        holder: CartProductViewHolder,
        cartItem: CartProductBunch,
        position: Int
    ) {
        val promo = cartItem.remotePromo
        holder.binding.cartEditItemPromo.visibility =
            if (promo != null) {
                View.VISIBLE
            } else {
                View.GONE
            }

        if (promo == null) {
            return
        }

        val context = holder.binding.root.context
        // The locale key for coupon messages comes from a string resource, so it follows the app's
        // resolved language.
        val currentLocale = context.getString(R.string.locale_language)
        // One tooltip line per eligible coupon: the localized message, a space, then the coupon
        // code.
        val tooltipText = promo.eligibleCoupons.joinToString("\n") {
            "${it.message[currentLocale]} ${it.couponCode}"
        }

        // show tooltip only on the first item with this promo
        val isFirstPromoOccurrence = currentList.indexOfFirst { cartProductItem ->
            cartProductItem is CartProductBunch
                    && cartProductItem.remotePromo?.promoTitle?.get("en") == promo.promoTitle.get("en")
        } == position

        var tooltip: TooltipPopup? = null

        if (isFirstPromoOccurrence) {
            tooltip = TooltipPopup(context, message = tooltipText, showDelay = 0L)
            tooltip.let { tooltip ->
                tooltips.add(tooltip)
                holder.binding.cartEditItemPromo.showTooltip(tooltip)
            }
        }

        // Replaces the listener from any earlier bind. It dismisses only the tooltip made in this
        // bind, which stays null for non-first rows.
        holder.binding.cartEditItemPromo.setOnClickListener {
            listener.onItemPromoClick(cartItem)
            tooltip?.dismiss()
        }

        // Runs on every bind of a row with a promo, including rebinds after scrolling or list
        // updates.
        AnalyticsEventHelper.onCouponDisplayed(promo.productSku)
    }

    /**
     * Hides the card and returns when there is no upsell. Otherwise it fills prices, buttons, name
     * and frame options.
     */
    private fun onBindUpsellView(holder: CartProductViewHolder, cartItem: CartProductBunch) {
        holder.binding.cartEditItemUpsellCard.visibility =
            if (cartItem.upsell != null) {
                View.VISIBLE
            } else {
                View.GONE
            }

        if (cartItem.upsell == null) {
            return
        }

        val upsellApplied = cartItem.upsell.isApplied
        val upsellPrice = cartItem.price.upsellPrice
        val bunchPrice = cartItem.price.bunchPrice
        var upsellPriceString: String? = null
        var upsellPriceDifferenceString: String? = null
        // Both prices are needed; otherwise both labels are set to null text. Example: upsell 30
        // and bunch 25 give delta 5. The unapplied label reads "+ " plus the formatted 5, and the
        // applied label shows the formatted 5 alone. Upsell 20 and bunch 25 put "- " before the
        // formatted 5 on both. Equal prices get '-' with a zero amount.
        if (upsellPrice != null && bunchPrice != null) {
            val delta = upsellPrice - bunchPrice
            val deltaPriceString = ViewHelper.getDisplayPrice(pricesService.currency, abs(delta))
            val deltaChar = if (upsellPrice > bunchPrice) '+' else '-'

            upsellPriceString = "$deltaChar $deltaPriceString"
            upsellPriceDifferenceString = if (deltaChar == '-') {
                upsellPriceString
            } else {
                deltaPriceString
            }
        }
        holder.binding.cartEditItemUpsellPrice.text = upsellPriceString
        holder.binding.cartEditItemUpsellPrice.visibility =
            if (upsellApplied) {
                View.GONE
            } else {
                View.VISIBLE
            }
        holder.binding.cartEditItemUpsellPriceApplied.text = upsellPriceDifferenceString
        holder.binding.cartEditItemUpsellPriceApplied.visibility =
            if (upsellApplied) {
                View.VISIBLE
            } else {
                View.GONE
            }

        holder.binding.cartEditItemUpsellDetail.tag = cartItem
        // The details button appears only when the bunch has layout configuration.
        holder.binding.cartEditItemUpsellDetail.visibility =
            if (!cartItem.bunch.layoutsConfig.isEmpty) {
                View.VISIBLE
            } else {
                View.GONE
            }
        holder.binding.cartEditItemUpsellAdd.text = cartItem.upsell.bunchUpsell.upsellConfig.cartAddButtonTitle
        // When the configured title leaves the text empty, the fallback depends on the upsell
        // target format: ENLARGE uses the enlarge string, and any other format uses add_upsell.
        if (holder.binding.cartEditItemUpsellAdd.text.isEmpty()) {
            val format = getUpsellTargetFormat(
                cartItem.upsell.bunchUpsell.originalConfig,
                cartItem.upsell.targetConfig
            )
            holder.binding.cartEditItemUpsellAdd.setText(if (format == UpsellTargetFormat.ENLARGE) R.string.enlarge else R.string.add_upsell)
        }
        holder.binding.cartEditItemUpsellAdd.tag = cartItem
        holder.binding.cartEditItemUpsellAdd.visibility =
            if (upsellApplied) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // Add and trash are mutually exclusive: add shows while the upsell is not applied, trash
        // once it is.
        holder.binding.cartEditItemUpsellTrash.tag = cartItem
        holder.binding.cartEditItemUpsellTrash.visibility =
            if (upsellApplied) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Overrides the name from onBindMainView so it reflects whether the upsell is applied.
        holder.binding.cartEditItemType.text =
            ProductViewHelper.getDisplayProductName(cartItem.bunch, upsellApplied)

        holder.binding.cartEditItemUpsellName.text =
            cartItem.upsell.title.getString(holder.binding.root.context)

        cartItem.upsell.preview.setImage(holder.binding.cartEditItemUpsellPreview)

        // Cleared on every bind because holders are reused and options are rebuilt from scratch.
        // Options are created only for an applied upsell whose target is a poster tagged "framed".
        // The frame preview image is still set for such posters even when not applied.
        holder.binding.upsellSelectionOptions.removeAllViews()
        val targetOptions = cartItem.upsell.targetConfig.productConfig.type
        if (targetOptions.baseType == ProductType.POSTER && targetOptions.isHasTag("framed")) {
            if (upsellApplied) {
                createFrameOptions(holder, cartItem.upsell)
            }

            // The main product's own frame colour wins; otherwise the upsell's default colour is
            // used.
            val selectedFrameColor = cartItem.bunch.mainProduct.frameColor
                ?: cartItem.upsell.getUpsellDefaultFrameColor()

            updateSelectedFrame(holder, selectedFrameColor)
        }

        // A single option, or none, hides the row, since a lone choice offers nothing to select.
        holder.binding.upsellSelectionOptions.visibility =
            if (holder.binding.upsellSelectionOptions.childCount > 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Each option is a TextView tagged with its colour string. updateSelectedFrame and
     * onFrameClick compare that tag to mark and read the selection.
     */
    private fun createFrameOptions(holder: CartProductViewHolder, upsell: CartProductUpsell) {
        val inflater =
            LayoutInflater.from(holder.binding.upsellSelectionOptions.context)
        val frameColors = upsell.getUpsellFrameColors()

        frameColors.forEach { color ->
            val frameOptionView = inflater.inflate(
                R.layout.cart_edit_item_option,
                holder.binding.upsellSelectionOptions,
                false
            ) as TextView
            frameOptionView.text =
                getUpsellFrameTitle(holder.binding.upsellSelectionOptions.context, color)
            frameOptionView.tag = color
            frameOptionView.setOnClickListener(::onFrameClick)

            holder.binding.upsellSelectionOptions.addView(frameOptionView)
        }
    }

    /**
     * Uses the default item of the target variant's frame option config, falling back to
     * "wood-black" when there is no config.
     */
    private fun CartProductUpsell.getUpsellDefaultFrameColor(): String {
        val productFrameOptionConfig = getProductFrameOptionConfig(targetConfig.variantConfig)
        if (productFrameOptionConfig != null) {
            return getProductFrameOptionChoiceColor(productFrameOptionConfig.defaultItemId)
        }
        return "wood-black"
    }

    /**
     * A missing config or an empty colour list falls back to the two colours "wood-black" and
     * "wood-nature".
     */
    private fun CartProductUpsell.getUpsellFrameColors(): List<String> {
        val productFrameOptionConfig = getProductFrameOptionConfig(targetConfig.variantConfig)
        val colors = productFrameOptionConfig?.let { getProductFrameOptionColors(it) }

        if (colors.isNullOrEmpty()) {
            return listOf("wood-black", "wood-nature")
        }
        return colors
    }

    /**
     * Clicking the already selected option does nothing. Otherwise the selection and preview
     * update locally before the listener is told, so the row reflects the choice at once.
     */
    private fun onFrameClick(view: View) {
        if (view.isSelected) {
            return
        }
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

        val holder = (view.parent as View).tag as CartProductViewHolder

        val selectedColor = view.tag as String
        updateSelectedFrame(holder, selectedColor)
        listener.onItemSelectFrameClick(holder.item, selectedColor)
    }

    /**
     * Only "wood-black" and "wood-nature" map to drawables; any other colour clears the preview
     * image.
     */
    private fun updateSelectedFrame(holder: CartProductViewHolder, frameColor: String) {
        if (frameColor == "wood-black") {
            holder.binding.cartEditItemUpsellPreview.setImageResource(R.drawable.cart_upsell_frame_black)
        } else if (frameColor == "wood-nature") {
            holder.binding.cartEditItemUpsellPreview.setImageResource(R.drawable.cart_upsell_frame_wood)
        } else {
            holder.binding.cartEditItemUpsellPreview.setImageDrawable(null)
        }

        val upsellSelectionOptions = holder.binding.upsellSelectionOptions
        // Marks exactly the children whose tag equals the colour. If no option carries that
        // colour, nothing is selected.
        upsellSelectionOptions.children.forEach { child ->
            child.isSelected = child.tag == frameColor
        }
    }

    /**
     * The product-row handlers cast the tag written by bind; a view bound without a
     * CartProductBunch tag would throw ClassCastException.
     */
    private fun onEditClick(view: View) {
        listener.onItemEditClick(view.tag as CartProductBunch)
    }

    private fun onAddClick(view: View) {
        listener.onItemAddClick(view.tag as CartProductBunch)
    }

    private fun onRemoveClick(view: View) {
        listener.onItemRemoveClick(view.tag as CartProductBunch)
    }

    private fun onMenuClick(view: View) {
        listener.onItemMoreMenuClick(view.tag as CartProductBunch)
    }

    private fun onUpsellDetailsClick(view: View) {
        listener.onItemUpsellDetailsClick(view.tag as CartProductBunch)
    }

    private fun onAccessoryDetailsClick(view: View) {
        listener.onItemAccessoryDetailsClick((view.tag as CartAccessoryViewHolder).item)
    }

    /**
     * performRejectHaptic runs before the listener call. The remove handler below makes the same
     * onItemUpsellClick call without it.
     */
    private fun onAddUpsellClick(view: View) {
        view.performRejectHaptic()
        listener.onItemUpsellClick(view.tag as CartProductBunch)
    }

    private fun onAddAccessoryClick(view: View) {
        view.performRejectHaptic()
        listener.onItemAccessoryClick((view.tag as CartAccessoryViewHolder).item)
    }

    private fun onRemoveUpsellClick(view: View) {
        listener.onItemUpsellClick(view.tag as CartProductBunch)
    }

    /**
     * item is lateinit and set at the start of each product bind; onFrameClick reads it from here.
     */
    class CartProductViewHolder(val binding: CartEditItemBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        lateinit var item: CartProductBunch
    }

    /**
     * item is set on each accessory bind; the accessory handlers reach it through the holder
     * stored in view tags.
     */
    class CartAccessoryViewHolder(val binding: CartEditAccessoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        lateinit var item: CartProductAccessory
    }
}
