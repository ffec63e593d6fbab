/*
 * Hosts the editing screen for a print product, where the photos to print are shown as a vertical
 * RecyclerView list and the item nearest the snap point is the "focused" item that editing drawers
 * act on. Bottom-bar actions open drawer fragments on a back stack; their choices come back
 * through the listener callbacks, and "apply to all" choices pass through confirmation dialogs
 * whose results arrive as event-bus events. Every edit goes through viewModel.editProduct, and the
 * base activity's callbacks then refresh the adapter. A floating add-photos button is shown or
 * hidden by drawer state, item count, scroll history and a delayed handler message.
 */
package com.dalsadex.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dalsadex.Constant
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.snackbar.Snackbar
import com.google.common.eventbus.Subscribe
import com.dalsadex.adapter.PrintActionListener
import com.dalsadex.adapter.PrintAdapter
import com.dalsadex.data.api.local.v5.ProductOptionChoiceConfig
import com.dalsadex.data.api.local.v5.ProductOptionConfig
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.data.domain.ProductEditValidation
import com.dalsadex.data.domain.ProductOptions
import com.dalsadex.data.model.ProductSku
import com.dalsadex.event.DialogChooseEvent
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.event.ProductEditItemNavigateEvent
import com.dalsadex.fragment.ChooseDialogFragment
import com.dalsadex.fragment.ConfirmDialogFragment
import com.dalsadex.fragment.EditProductDrawerInterface
import com.dalsadex.fragment.EditProductItemDrawerInterface
import com.dalsadex.fragment.SelectProductBorderFragment
import com.dalsadex.fragment.SelectProductColorFragment
import com.dalsadex.fragment.SelectProductContentFormatFragment
import com.dalsadex.fragment.SelectProductFontFragment
import com.dalsadex.fragment.SelectProductPaperTypeFragment
import com.dalsadex.lifecycle.viewmodel.EditPrintViewModel
import com.dalsadex.service.LocalProductConfigService
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EditPrintBinding
import com.dalsadex.setMargins
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getProductOptionsConfigs
import com.dalsadex.view.CenterSmoothScroller
import com.dalsadex.view.FastScrollTouchListener
import java.util.Objects
import kotlin.math.roundToInt

/**
 * Activity for a print product's items, acting as the adapter's action listener and as the
 * listener for each selection drawer (font, color, paper type, border, content format). It relies
 * on the base class for the handler, photo adding, cropping and saving. In turn it supplies the
 * overlay id, the save view and the validation display to the base class.
 */
open class EditPrintActivity : BaseEditProductActivity(), PrintActionListener,
    SelectProductFontFragment.ProductFontListener,
    SelectProductColorFragment.ProductColorListener,
    SelectProductPaperTypeFragment.ProductPaperTypeListener,
    SelectProductBorderFragment.ProductBorderListener,
    SelectProductContentFormatFragment.ProductContentFormatListener {

    /**
     * Bottom bar whose menu createToolbarMenu rebuilds; onActionModeChanged hides its container
     * while the menu has no items.
     */
    private lateinit var editPrintActions: NavigationBarView

    companion object {
        private const val ARGUMENT_BACKGROUND_CODE = "BackgroundCode"
        private const val ARGUMENT_BORDER_COLOR = "BorderColor"
        private const val ARGUMENT_BORDER_SIZE = "BorderSize"
        private const val ARGUMENT_CONTENT_SKU = "ContentSku"
        private const val ARGUMENT_FONT = "Font"
        /**
         * Value of event.button that onDialogChoose accepts as the user confirming the
         * content-format change.
         */
        private const val BUTTON_CHANGE_CONTENT_FORMAT = 0
        private const val FRAGMENT_TAG_APPLY_BACKGROUNDS = "ApplyBackgrounds"
        private const val FRAGMENT_TAG_APPLY_BORDERS = "ApplyBorders"
        private const val FRAGMENT_TAG_APPLY_FONTS = "ApplyFonts"
        private const val FRAGMENT_TAG_SELECT_BACKGROUND = "SelectBackground"
        private const val FRAGMENT_TAG_SELECT_BORDER = "SelectBorder"
        private const val FRAGMENT_TAG_SELECT_CONTENT_FORMAT = "SelectContentFormat"
        private const val FRAGMENT_TAG_SELECT_FONT = "SelectFont"
        private const val FRAGMENT_TAG_SELECT_PAPER_TYPE = "SelectPaperType"
        /**
         * Passed with the variant sku to propertiesService, so the help snackbar is tracked per
         * sku and per this value.
         */
        private const val HELP_OVERLAY_VERSION = 2
        /**
         * Handler message id that re-reveals the add-photos button; it is sent
         * SHOW_ADD_MORE_PHOTOS_DELAY ms after the first scroll.
         */
        private const val MESSAGE_SHOW_ADD_MORE_PHOTOS = 100
        private const val SHOW_ADD_MORE_PHOTOS_DELAY = 2000L
        private const val STATE_LAST_IMAGE_SOURCE_TIME = "LastImageSourceTime"
    }

    /**
     * Font id used when the focused item has no font of its own; it stays 0 when the fonts config
     * is missing or has no default id.
     */
    private var defaultFont: Int = 0
    /**
     * Must be assigned before onReadyProductEditInfo runs showHelpPopup; otherwise reading this
     * lateinit property throws.
     */
    lateinit var propertiesService: PropertiesService

    private val hasInjection = true

    override val isHasInjection: Boolean get() = hasInjection

    override val viewModel: EditPrintViewModel by viewModels()

    private lateinit var binding: EditPrintBinding

    /**
     * Used only to find the child view nearest the snap point, which defines which item counts as
     * focused.
     */
    private val snapHelper = LinearSnapHelper()

    override val saveProductView: View get() = binding.editPrintSave
    /**
     * Latest image selectTime recorded when adding photos; 0 means no scroll to new items is
     * pending. It is kept across recreation through the saved state.
     */
    private var addPhotosLastImageSourceTime: Long = 0

    /**
     * True until the first scroll. That scroll clears it and schedules a single delayed reveal of
     * the add button, and from then on deleting or decrementing items may show the button at once.
     */
    private var isShowAddMorePrintsOnScroll = true

    /**
     * Saves the add-photos time so onCreate can restore it and onUpdateProductSourceItems can
     * still scroll to new photos after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(STATE_LAST_IMAGE_SOURCE_TIME, addPhotosLastImageSourceTime)
    }

    /**
     * Inflates the layout, wires the bottom bar, list and add button, and re-attaches listeners to
     * drawers. Fragments restored by the FragmentManager after recreation are looked up by tag and
     * given this activity as their listener again, because they do not get one through
     * createInstance.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditPrintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val fontsConfig = LocalProductConfigService.getFontsConfig(
            viewModel.config.productConfig.type.creatorType,
            viewModel.variantSku
        )
        // With no fonts config, 0 becomes the default used by onItemsScrollStateChanged.
        defaultFont = fontsConfig?.defaultId ?: 0
        (binding.editPrintActions as NavigationBarView).let {
            editPrintActions = it
            // A null tint list lets the selector drawables keep their own colors instead of the
            // bar's tint.
            it.itemIconTintList = null
            // onEditActionSelected returns false, so tapping an action runs it without leaving the
            // item shown as selected.
            it.setOnItemSelectedListener { item ->
                onEditActionSelected(item)
            }
        }
        // Turning off change animations stops SimpleItemAnimator from cross-fading an item on
        // every notifyItemChanged during edits.
        binding.editPrintItems.itemAnimator?.let {
            if (it is SimpleItemAnimator) it.supportsChangeAnimations = false
        }
        // The touch listener gets two callbacks: one closes the open drawer, and the other is fed
        // scroll state changes that drive focus tracking.
        FastScrollTouchListener.applyTo(
            binding.editPrintItems,
            this::closeCurrentDrawerFragment,
            this::onItemsScrollStateChanged)
        ViewHelper.applyFastScroller(binding.editPrintItems, Rect())
        binding.editPrintAdd.setOnClickListener {
            addPhotos()
        }
        createAutoCropView(binding.editPrintOverlay)
        (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_SELECT_FONT) as? SelectProductFontFragment)?.setListener(
            this);
        (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_SELECT_BACKGROUND) as? SelectProductColorFragment)?.setListener(
            this);
        (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_SELECT_PAPER_TYPE) as? SelectProductPaperTypeFragment)?.setListener(
            this);
        (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_SELECT_BORDER) as? SelectProductBorderFragment)?.setListener(
            this);
        (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_SELECT_CONTENT_FORMAT) as? SelectProductContentFormatFragment)?.setListener(
            this);
        // Drawers are opened and closed through the back stack, so each back-stack change
        // recomputes the visibility of the bar, save and add controls.
        supportFragmentManager.addOnBackStackChangedListener {
            onActionModeChanged()
        }
        if (savedInstanceState != null) {
            addPhotosLastImageSourceTime = savedInstanceState.getLong(STATE_LAST_IMAGE_SOURCE_TIME)
        }
        // Registers the subscriber object; onDestroy unregisters it.
        EventBus.register(eventListener)
    }

    /**
     * While any drawer is open, the action bar, save and add views are hidden. The add view also
     * hides at the item limit, and the bar hides when its menu is empty. The adapter highlights
     * the focused item only for drawers that edit a single item; otherwise the highlight is
     * cleared.
     */
    private fun onActionModeChanged() {
        val drawerFragment = getCurrentProductDrawerFragment()
        binding.editPrintActionsContent.visibility = if (drawerFragment == null && editPrintActions.menu.size() != 0) View.VISIBLE else View.GONE
        binding.editPrintSave.visibility = if (drawerFragment == null) View.VISIBLE else View.GONE
        binding.editPrintAdd.visibility = if (drawerFragment == null && !viewModel.isMaxItemsCount()) View.VISIBLE else View.GONE
        getAdapter()?.focusedItem = if (drawerFragment is EditProductItemDrawerInterface) getFocusedItem() else null
    }

    /**
     * Clears and rebuilds the bar from the current variant. Options appears only when option
     * configs exist for the variant. Color and text are added together, and only when the product
     * has a title and color.
     */
    private fun createToolbarMenu() {
        val availableActions = getProductOptionsConfigs(this, viewModel.variantSku, viewModel.productConfig)
        editPrintActions.menu.apply {
            clear()
            if (availableActions.isNotEmpty()) {
                add(Menu.NONE, R.id.menu_edit_action_options, Menu.NONE, R.string.creator_options).setIcon(R.drawable.ic_effects_selector)
            }
            if (viewModel.isHasTitleAndColor()) {
                add(Menu.NONE, R.id.menu_edit_action_color, Menu.NONE, R.string.color).setIcon(R.drawable.ic_color_selector)
                add(Menu.NONE, R.id.menu_edit_action_font, Menu.NONE, R.string.text).setIcon(R.drawable.ic_font_selector)
            }
        }
    }

    /**
     * Subscriber object for the event bus. Each handler first checks that the event matches this
     * activity, so events raised for other screens are ignored.
     */
    private val eventListener = object {
        @Subscribe
        fun onDialogRetry(event: DialogRetryEvent) {
            if (event.match(this@EditPrintActivity)) {
                when (event.id) {
                    // Remove item confirmed
                    Constant.DIALOG_ID_EDIT_PRINT_REMOVE -> event.arguments?.getLong("id")?.let { item ->
                        deleteItem(item)
                    }
                    // Apply font to all items confirmed
                    Constant.DIALOG_ID_EDIT_PRINT_APPLY_FONTS -> viewModel.editProduct {
                        // The font comes from the bundle written by onSelectFont; Bundle.getInt
                        // yields 0 if the key is absent.
                        setItemsFont(event.arguments?.getInt(ARGUMENT_FONT))
                    }
                    // Apply background to all items confirmed
                    Constant.DIALOG_ID_EDIT_PRINT_APPLY_BACKGROUNDS -> viewModel.editProduct {
                        setItemsBgColor(event.arguments?.getString(ARGUMENT_BACKGROUND_CODE))
                    }
                    // Apply border to all items confirmed
                    Constant.DIALOG_ID_EDIT_PRINT_APPLY_BORDERS -> viewModel.editProduct {
                        // A null border size was stored as 0.0 by onSelectBorder, so here it
                        // arrives as 0.0 rather than null.
                        setItemsBorder(
                            event.arguments?.getString(ARGUMENT_BORDER_COLOR),
                            event.arguments?.getDouble(ARGUMENT_BORDER_SIZE)
                        )
                    }
                    // Save with fewer than the minimum prints confirmed
                    Constant.DIALOG_ID_BOX_MINIMUM -> {
                        // The flag must be set before the click so that the save path run again by
                        // performClick gets past the minimum-prints check.
                        viewModel.setAllowMinPrints(true)
                        binding.editPrintSave.performClick()
                    }
                }
            }
        }

        @Subscribe
        fun onDialogChoose(event: DialogChooseEvent) {
            // Only the confirming button for the content-format dialog is acted on; the other
            // button leaves the format unchanged.
            if (event.match(this@EditPrintActivity, Constant.DIALOG_ID_EDIT_PRINT_CHANGE_CONTENT_FORMAT) && event.button == BUTTON_CHANGE_CONTENT_FORMAT) {
                event.arguments?.getString(ARGUMENT_CONTENT_SKU)?.let { contentFormat ->
                    updateContentFormat(contentFormat)
                }
            }
        }

        @Subscribe
        fun onDialogClose(event: DialogCloseEvent) {
            // Closing the minimum-prints dialog sends the user to add more photos instead of
            // saving.
            if (event.match(this@EditPrintActivity, Constant.DIALOG_ID_BOX_MINIMUM)) {
                addPhotos()
            }
        }

        @Subscribe
        fun onProductEditItemNavigate(event: ProductEditItemNavigateEvent) {
            if (event.match(this@EditPrintActivity, Constant.DIALOG_ID_CREATOR_SCROLL_TO_ITEM)) {
                scrollToItem(event.item)
            }
        }
    }

    /**
     * Runs only when the confirmed item still exists and the view model reports a successful
     * delete. It pops one back-stack entry to close an open drawer. When no items remain, it saves
     * through the save button.
     */
    private fun deleteItem(itemId: Long) {
        viewModel.requireEditItem(itemId)?.run {
            if (viewModel.deleteItemById(itemId)) {
                // Once the first-scroll reveal has been used, freeing a slot shows the add button
                // at once unless the limit is still reached.
                if (!isShowAddMorePrintsOnScroll && binding.editPrintAdd.visibility != View.VISIBLE) {
                    binding.editPrintAdd.visibility = if (!viewModel.isMaxItemsCount()) View.VISIBLE else View.GONE
                }

                supportFragmentManager.let { fm ->
                    if (fm.backStackEntryCount > 0) {
                        fm.popBackStack()
                    }
                }
                if (viewModel.productEditInfo.count == 0) {
                    // All items were deleted: trigger save
                    binding.editPrintSave.performClick()
                }
            }
        }
    }

    /**
     * Can only hide the add button when the new count reaches the limit; it never shows a hidden
     * button.
     */
    private fun onItemCountIncreased() {
        if (binding.editPrintAdd.visibility == View.VISIBLE) {
            binding.editPrintAdd.visibility = if (!viewModel.isMaxItemsCount()) View.VISIBLE else View.GONE
        }
        notifyItemCountChanged()
    }

    /**
     * A count above 1 is decremented and saved, for example 3 becomes 2. At a count of 1 the item
     * is deleted only after confirmation, which returns through onDialogRetry with the edit id
     * under "id".
     */
    override fun onItemRemoveClick(item: ProductEditItem) {
        if (item.count > 1) {
            item.count = item.count - 1
            if (!isShowAddMorePrintsOnScroll && binding.editPrintAdd.visibility != View.VISIBLE) {
                binding.editPrintAdd.visibility = if (!viewModel.isMaxItemsCount()) View.VISIBLE else View.GONE
            }
            notifyItemCountChanged()
        } else {
            val delete = Bundle().apply {
                putLong("id", item.editId)
            }
            ConfirmDialogFragment.Builder()
                .setEventId(Constant.DIALOG_ID_EDIT_PRINT_REMOVE)
                .setEventArguments(delete)
                .setTitle(getString(R.string.remove))
                .setMessage(getString(R.string.cart_edit_product_remove_message))
                .setDeclineButton(getString(R.string.dialog_button_cancel))
                .setAcceptButton(getString(R.string.dialog_button_yes))
                .build()
                .show(supportFragmentManager, "remove")
        }
    }

    /**
     * Handles the delayed add-more message. The button fades in from alpha 0 over 500 ms, but only
     * if no drawer is open and the limit is not reached. The message is reported as consumed; any
     * other message goes to the base class.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MESSAGE_SHOW_ADD_MORE_PHOTOS) {
            getCurrentProductDrawerFragment().let {
                val show = it == null && !viewModel.isMaxItemsCount()
                binding.editPrintAdd.visibility = if (show) View.VISIBLE else View.GONE
                if (show) {
                    binding.editPrintAdd.alpha = 0f
                    binding.editPrintAdd.animate()
                        .alpha(1f)
                        .setDuration(500)
                        .start()
                }
            }
            return true
        }
        return super.handleMessage(msg)
    }

    /**
     * Sizes the list before any layout pass by measuring the bar, the add button and a throwaway
     * item view against the screen size. For example, a 2000 px screen, a 200 px bar and 600 px
     * items give minItemsCount = 1800/600 = 3. They also give a top padding of (2000−200−600)×0.55
     * = 660, and a bottom padding of 660 plus the add height plus twice its bottom margin.
     */
    override fun onInitProductEditInfo() {
        super.onInitProductEditInfo()
        createToolbarMenu()
        val metrics = binding.root.context.resources.displayMetrics
        binding.editPrintActionsContent.measure(
            MeasureSpec.makeMeasureSpec(metrics.widthPixels, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(metrics.heightPixels, MeasureSpec.AT_MOST))

        binding.editPrintAdd.measure(
            MeasureSpec.makeMeasureSpec(metrics.widthPixels, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(metrics.heightPixels, MeasureSpec.AT_MOST))

        val itemsBottomMargin = binding.editPrintActionsContent.measuredHeight
        val adapter = createAdapter()
        val item = layoutInflater.inflate(R.layout.edit_print_item, binding.editPrintItems, false).apply {
            // The sample item gets the adapter's picture height so its measured height matches
            // real rows.
            this.findViewById<View>(R.id.edit_print_item_content).layoutParams.height = adapter.pictureHeight
            measure(
                MeasureSpec.makeMeasureSpec(metrics.widthPixels, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(metrics.heightPixels, MeasureSpec.AT_MOST))
        }
        val minItemsCount = ((metrics.heightPixels - itemsBottomMargin).toFloat() / item.measuredHeight).roundToInt()
        val itemsCenterMargin: Int = ((metrics.heightPixels - itemsBottomMargin - item.measuredHeight) * 0.55).roundToInt()
        var itemsTopMargin = itemsCenterMargin + binding.editPrintAdd.measuredHeight
        val editPrintLayoutParams = binding.editPrintAdd.layoutParams as? ViewGroup.MarginLayoutParams
        itemsTopMargin += (editPrintLayoutParams?.bottomMargin ?: 0) * 2
        // Margins and padding are applied only outside landscape; in landscape the layout's own
        // values stay.
        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            binding.editPrintItems.setMargins(bottom = itemsBottomMargin)
            binding.editPrintItems.setPadding(0, itemsCenterMargin, 0, itemsTopMargin)
        }
        binding.editPrintItems.adapter = adapter
        // The add button starts visible only for short lists of at most minItemsCount items that
        // are below the limit.
        binding.editPrintAdd.visibility =  if (viewModel.productEditInfo.count <= minItemsCount && !viewModel.isMaxItemsCount()) View.VISIBLE else View.GONE
        onActionModeChanged()
    }

    /**
     * After new photos arrive, it shows the add button unless the limit is reached. If an
     * add-photos time was recorded, on the next animation frame it asks the adapter for the
     * position of an item newer than that time. It jumps there, then smooth-centers it on a later
     * handler pass.
     */
    override fun onUpdateProductSourceItems() {
        super.onUpdateProductSourceItems()
        binding.editPrintAdd.visibility = if (!viewModel.isMaxItemsCount()) View.VISIBLE else View.GONE
        addPhotosLastImageSourceTime.takeIf{it > 0}?.let { lastImageSourceTime ->
            ViewCompat.postOnAnimation(binding.editPrintItems) {
                getAdapter()?.getNewItemPosition(lastImageSourceTime)?.takeIf { position -> position != RecyclerView.NO_POSITION }?.let { position ->
                    binding.editPrintItems.scrollToPosition(position)
                    handler.post {
                        scrollItemToCenter(position)
                    }
                }
            }
        }
    }

    /**
     * Each call builds a fresh adapter from the current config and preview layout, which is how
     * updateContentFormat re-renders items for a new format.
     */
    private fun createAdapter(): PrintAdapter {
        return PrintAdapter(viewModel.config, Objects.requireNonNull(layoutInflater), this, viewModel.getLayoutPreview())
    }

    /**
     * After recreation with a drawer open, it waits for the list's first layout and then runs the
     * idle-scroll logic once. This way the drawer shows the focused item's values and the item is
     * centered. The listener removes itself so this happens only once.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (savedInstanceState != null) {
            getCurrentProductDrawerFragment()?.let {
                binding.editPrintItems.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.editPrintItems.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        onItemsScrollStateChanged(state = RecyclerView.SCROLL_STATE_IDLE)
                    }
                })
            }
        }
    }

    /**
     * Unregisters the subscriber so events no longer reach a destroyed activity, and lets the
     * adapter release its resources.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(eventListener)
        getAdapter()?.onDestroy()
    }

    /**
     * Applying to all asks for confirmation first, and the font is applied later in onDialogRetry.
     * Otherwise only the focused item changes, and nothing happens when no item is focused.
     */
    override fun onSelectFont(font: Int, applyToAll: Boolean) {
        if (applyToAll) {
            ConfirmDialogFragment.Builder()
                .setEventId(Constant.DIALOG_ID_EDIT_PRINT_APPLY_FONTS)
                .setEventArguments(Bundle().apply {
                    this.putInt(ARGUMENT_FONT, font)
                })
                .setMessage(getString(R.string.creator_apply_to_all_title))
                .setAcceptButton(getString(R.string.dialog_button_yes))
                .setDeclineButton(getString(R.string.dialog_button_no))
                .build()
                .show(supportFragmentManager, FRAGMENT_TAG_APPLY_FONTS)
        } else {
            getFocusedItem()?.let {
                viewModel.editProduct {
                    setItemFont(it, font)
                }
            }
        }
    }

    /**
     * Same flow as onSelectFont: confirmation for all items, otherwise only the focused item gets
     * the background code.
     */
    override fun onSelectColor(type: SelectProductColorFragment.ProductColorType, backgroundCode: String, applyToAll: Boolean) {
        if (applyToAll) {
            ConfirmDialogFragment.Builder()
                .setEventId(Constant.DIALOG_ID_EDIT_PRINT_APPLY_BACKGROUNDS)
                .setEventArguments(Bundle().apply {
                    this.putString(ARGUMENT_BACKGROUND_CODE, backgroundCode)
                })
                .setMessage(getString(R.string.creator_apply_to_all_title))
                .setAcceptButton(getString(R.string.dialog_button_yes))
                .setDeclineButton(getString(R.string.dialog_button_no))
                .build()
                .show(supportFragmentManager, FRAGMENT_TAG_APPLY_BACKGROUNDS)
        } else {
            getFocusedItem()?.let {
                viewModel.editProduct {
                    setItemBgColor(it, backgroundCode)
                }
            }
        }
    }

    /**
     * The paper type applies to the product as a whole, so there is no per-item or confirmation
     * path.
     */
    override fun onSelectPaperType(paperType: String) {
        viewModel.editProduct {
            setPaperType(paperType)
        }
    }

    override fun onSelectBorder(borderColor: String?, borderSize: Double?, applyToAll: Boolean) {
        if (applyToAll) {
            ConfirmDialogFragment.Builder()
                .setEventId(Constant.DIALOG_ID_EDIT_PRINT_APPLY_BORDERS)
                .setEventArguments(Bundle().apply {
                    this.putString(ARGUMENT_BORDER_COLOR, borderColor)
                    // A null size is stored as 0.0 because a Bundle double cannot hold null.
                    this.putDouble(ARGUMENT_BORDER_SIZE, borderSize ?: 0.0)
                })
                .setMessage(getString(R.string.creator_apply_to_all_title))
                .setAcceptButton(getString(R.string.dialog_button_yes))
                .setDeclineButton(getString(R.string.dialog_button_no))
                .build()
                .show(supportFragmentManager, FRAGMENT_TAG_APPLY_BORDERS)
        } else {
            getFocusedItem()?.let {
                viewModel.editProduct {
                    setItemBorder(it, borderColor, borderSize)
                }
            }
        }
    }

    /**
     * Finds the current variant's entry in the option and returns if it is absent. The new format
     * is applied at once when no item was edited or cropped, or when the default page height rates
     * differ by at most 0.01. For example, rates 1.5 and 1.0 differ by 0.5, so a choice dialog is
     * shown. A missing page size counts as rate 0.0.
     */
    override fun onSelectContentFormat(option: ProductOptionConfig, choice: ProductOptionChoiceConfig) {
        val contentFormat = option.items.firstOrNull {
            it.id == viewModel.variantSku
        } ?: return
        val choiceSku = choice.id
        // Ask before changing format when edited items would need editing again
        viewModel.productEditInfo.items.firstOrNull { it.isWasEdited || !it.modifiedPath.isNullOrEmpty() }?.let {
            val newFormatRate = viewModel.config.layoutsConfigs[choiceSku]?.getDefaultPage()?.size?.getHeightRate(false) ?: 0.0f
            val oldFormatRate = viewModel.layoutsConfig.getDefaultPage()?.size?.getHeightRate(false) ?: 0.0f
            val againEditRequired = Math.abs(oldFormatRate - newFormatRate) > 0.01f
            if (againEditRequired) {
                ChooseDialogFragment.Builder()
                    .setEventId(Constant.DIALOG_ID_EDIT_PRINT_CHANGE_CONTENT_FORMAT)
                    .setEventArguments(Bundle().apply {
                        this.putString(ARGUMENT_CONTENT_SKU, choiceSku)
                    })
                    .setTitle(getString(R.string.format_change_popup_title))
                    .setMessage(getString(R.string.format_change_popup_message))
                    .addButton(getString(R.string.format_change_popup_button_1, choice.title), true)
                    .addButton(getString(R.string.format_change_popup_button_2, contentFormat.title), false)
                    .build()
                    .show(supportFragmentManager, FRAGMENT_TAG_SELECT_CONTENT_FORMAT)
            } else updateContentFormat(choiceSku)
        } ?: updateContentFormat(choiceSku)
    }

    /**
     * Null until onInitProductEditInfo sets the adapter, so every caller uses safe calls.
     */
    private fun getAdapter(): PrintAdapter? = binding.editPrintItems.adapter as? PrintAdapter

    /**
     * Any state other than idle counts as scrolling. While scrolling, the focus is cleared,
     * drawers show no selection, the first scroll schedules the add-button reveal, and an EditText
     * loses focus and its keyboard. When idle, the focused item is pushed into the open drawer
     * with "#ffffff" and defaultFont as fallbacks, then centered.
     */
    private fun onItemsScrollStateChanged(state: Int) {
        val scrolling = state != RecyclerView.SCROLL_STATE_IDLE
        val actionMode = getCurrentProductDrawerFragment()
        val newFocusedItem: ProductEditItem? = if (!scrolling && actionMode is EditProductItemDrawerInterface) getFocusedItem() else null
        when (actionMode) {
            is SelectProductColorFragment -> actionMode.setSelectedBackground(newFocusedItem?.getBgColor("#ffffff"))
            is SelectProductFontFragment -> actionMode.setSelectedFont(newFocusedItem?.getFont(defaultFont))
            is SelectProductBorderFragment -> actionMode.setSelectedBorder(newFocusedItem == null, newFocusedItem?.borderColor, newFocusedItem?.borderSize)
        }
        getAdapter()?.focusedItem = newFocusedItem
        if (scrolling) {
            if (isShowAddMorePrintsOnScroll) {
                isShowAddMorePrintsOnScroll = false
                handler.sendEmptyMessageDelayed(MESSAGE_SHOW_ADD_MORE_PHOTOS, SHOW_ADD_MORE_PHOTOS_DELAY)
            }
            currentFocus?.let {
                if (it is EditText) {
                    val imm: InputMethodManager? = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm?.hideSoftInputFromWindow(it.windowToken,0)
                    it.clearFocus()
                }
            }
        } else {
            newFocusedItem?.let {
                getAdapter()?.getItemPosition(it)?.let {
                    scrollItemToCenter(it)
                }
            }
        }
    }

    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires.
     */
    private val selectOptionsRequest = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onOptionsSelectionResult(result)
    }

    /**
     * Reads ProductOptions only on RESULT_OK with data. Paper type and borders are applied to the
     * whole product. A non-empty content sku also switches the format, which rebuilds the adapter;
     * otherwise the list is redrawn in full.
     */
    private fun onOptionsSelectionResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && result.data != null) {
            result.data?.getParcelableExtra<ProductOptions>("ProductOptions")?.let { options ->
                viewModel.editProduct {
                    setPaperType(options.paperType)
                    setItemsBorder(options.borderColor, options.borderSize)
                    val contentSku = options.contentSku
                    if (!contentSku.isNullOrEmpty()) {
                        updateContentFormat(contentSku)
                    } else {
                        getAdapter()?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun getErrorViewId(): Int = R.id.edit_print_overlay

    /**
     * The recorded time falls back to 0 when there are no items or none has an image source, which
     * turns off the later scroll to new items.
     */
    override fun addPhotos() {
        super.addPhotos()
        // Remember the latest selection time to scroll to newly added photos
        addPhotosLastImageSourceTime = viewModel.productEditInfo.items.maxOfOrNull { editItem ->
            editItem.imageSource?.selectTime ?: 0L
        } ?: 0L
    }

    override fun onReadyProductEditInfo() {
        super.onReadyProductEditInfo()
        // Refreshes the items before the help popup, so the snackbar appears over the populated
        // list.
        getAdapter()?.notifyItemsChanged(viewModel.productEditInfo)
        showHelpPopup()
    }

    override fun onUpdateProductEditAllItems() {
        super.onUpdateProductEditAllItems()
        getAdapter()?.notifyItemsChanged(viewModel.productEditInfo)
    }

    override fun onUpdateProductEditItem(item: ProductEditItem) {
        super.onUpdateProductEditItem(item)
        getAdapter()?.notifyItemChanged(item)
    }

    /**
     * Returns quietly if the item is no longer in the info; otherwise it brings the item back into
     * view.
     */
    override fun onCancelItemEdit(info: ProductEditInfo, itemId: Long) {
        val item = info.getItemById(itemId) ?: return
        scrollToItem(item)
    }

    /**
     * Only the first matching validation is shown, as a snackbar. The base display gets the whole
     * list only when none match.
     */
    override fun showProductEditValidation(validations: List<ProductEditValidation>) {
        // Validations 140 and 150 are shown as a popup
        validations.firstOrNull { it.id == Constant.PRODUCT_VALIDATION_ID_MIN_PRINTS || it.id == Constant.PRODUCT_VALIDATION_ID_MAX_PRINTS }?.let {
            showValidationPopup(it.getMessage(this))
        } ?: run {
            super.showProductEditValidation(validations)
        }
    }

    override fun onItemMessageFocused(item: ProductEditItem) {
        closeCurrentDrawerFragment()
    }

    override fun onItemMessageChange(item: ProductEditItem, message: String) {
        if (item.message != message) {
            // Avoids a save when a null message becomes empty text, for example null to "". Any
            // other real change is stored and saved.
            if (!item.message.isNullOrEmpty() || message.isNotEmpty()) {
                item.message = message
                viewModel.saveProduct(true)
            }
        }
    }

    override fun onItemEditClick(item: ProductEditItem) {
        // Expects the preview layout to have at least one item; first() throws otherwise. The crop
        // uses the size of that first layout item.
        cropImage(item, viewModel.getLayoutPreview().items.first().size)
    }

    override fun onItemAddClick(item: ProductEditItem) {
        item.count = item.count + 1
        onItemCountIncreased()
    }

    /**
     * Adds 10 copies in one tap, then applies the same limit and save handling as a single add.
     */
    override fun onItemAddMoreClick(item: ProductEditItem) {
        item.count = item.count + 10
        onItemCountIncreased()
    }

    /**
     * Updates the subtitle from the new counts before saving, so the toolbar matches the stored
     * product.
     */
    private fun notifyItemCountChanged() {
        supportActionBar?.subtitle = viewModel.getProductSubTitle()
        viewModel.saveProduct(true)
    }

    /**
     * Returns false for every action, so bar items never stay selected. Ids that are not in the
     * menu are ignored.
     */
    private fun onEditActionSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_edit_action_options -> onEditActionOptionsClick()
            R.id.menu_edit_action_size -> onEditActionSizeClick()
            R.id.menu_edit_action_paper_type -> onEditActionPaperTypeClick()
            R.id.menu_edit_action_border -> onEditActionBorderClick()
            R.id.menu_edit_action_color -> onEditActionColorClick()
            R.id.menu_edit_action_font -> onEditActionFontClick()
        }
        return false
    }

    private fun onEditActionOptionsClick() {
        val productConfig = viewModel.productConfig
        val variantSku = viewModel.variantSku
        val productEditInfo = viewModel.productEditInfo
        val paperType = productEditInfo.extraInfo.paperType
        // The border color comes from the first item only and is null when the product has no
        // items.
        val borderColor = productEditInfo.items.firstOrNull()?.borderColor
        val intent = OptionsSelectionActivity.createIntent(this, productConfig, variantSku, paperType, borderColor)
        selectOptionsRequest.launch(intent)
    }

    /**
     * This drawer and the paper-type drawer open without a focused item, because their choices
     * apply to the whole product.
     */
    private fun onEditActionSizeClick() {
        val fragment = SelectProductContentFormatFragment.createInstance(viewModel.productConfig, viewModel.variantSku)
        fragment.setListener(this)
        openDrawerFragment(fragment, FRAGMENT_TAG_SELECT_CONTENT_FORMAT)
    }


    private fun onEditActionPaperTypeClick() {
        val paperType = viewModel.productEditInfo.extraInfo.paperType
        val fragment = SelectProductPaperTypeFragment.createInstance(viewModel.productConfig, viewModel.variantSku, paperType)
        fragment.setListener(this)
        openDrawerFragment(fragment, FRAGMENT_TAG_SELECT_PAPER_TYPE)
    }

    /**
     * The border, color and font drawers open only when an item is focused; with no item at the
     * snap point the tap does nothing.
     */
    private fun onEditActionBorderClick() {
        getFocusedItem()?.let {
            val fragment = SelectProductBorderFragment.createInstance(
                viewModel.productConfig,
                viewModel.variantSku,
                it.borderColor,
                it.borderSize
            )
            fragment.setListener(this);
            openDrawerFragment(fragment, FRAGMENT_TAG_SELECT_BORDER)
        }
    }

    private fun onEditActionColorClick() {
        getFocusedItem()?.let {
            openDrawerFragment(
                SelectProductColorFragment.Builder(viewModel.config)
                    .setMultiApplicable(true)
                    .setShowBackground(it.getBgColor("#ffffff"))
                    .build(this),
                FRAGMENT_TAG_SELECT_BACKGROUND)
        }

    }

    private fun onEditActionFontClick() {
        getFocusedItem()?.let {
            val fragment = SelectProductFontFragment.createInstance(viewModel.productConfig.type.creatorType, viewModel.variantSku, true, it.font)
            fragment.setListener(this);
            openDrawerFragment(fragment, FRAGMENT_TAG_SELECT_FONT)
        }
    }

    /**
     * Returns NO_POSITION when there is no layout manager or the snap helper finds no view, for
     * example when the list is empty.
     */
    private fun getFocusedItemPosition(): Int {
        val layoutManager = binding.editPrintItems.layoutManager ?: return RecyclerView.NO_POSITION
        val centerView = snapHelper.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(centerView)
    }

    private fun getFocusedItem(): ProductEditItem? {
        val focusedItemPosition = getFocusedItemPosition()
        if (focusedItemPosition == RecyclerView.NO_POSITION) return null
        return getAdapter()?.getItem(focusedItemPosition)
    }

    /**
     * Pops a single back-stack entry, and only when a drawer is present.
     */
    private fun closeCurrentDrawerFragment() {
        if (getCurrentProductDrawerFragment() != null) {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Adds the drawer over the overlay and puts it on the back stack, so Back or a scroll closes
     * it and onActionModeChanged runs. The commit is asynchronous, while the focused item is
     * centered right away.
     */
    private fun openDrawerFragment(fragment: Fragment, tag: String? = null) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
            .add(R.id.edit_print_overlay, fragment, tag)
            .addToBackStack(null)
            .commit()
        scrollItemToCenter(getFocusedItemPosition())
    }

    /**
     * Returns the first fragment in the manager's list that implements the drawer interface, or
     * null when none does.
     */
    private fun getCurrentProductDrawerFragment(): Fragment? {
        supportFragmentManager.fragments.forEach {
            if (it is EditProductDrawerInterface) {
                return it
            }
        }
        return null
    }

    /**
     * Skipped while finishing. The snackbar stays until OK is tapped, which turns the tutorial off
     * for this sku and help version.
     */
    private fun showHelpPopup() {
        if (!isFinishing && propertiesService.isShowProductTutorial(viewModel.variantSku, HELP_OVERLAY_VERSION)) {
            val snackbar = Snackbar.make(binding.root, R.string.edition_pop_up, Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction(R.string.ok) {
                snackbar.dismiss()
                propertiesService.disableProductTutorial(viewModel.variantSku, HELP_OVERLAY_VERSION)
            }
            snackbar.anchorView = binding.editPrintToolbar
            snackbar.show()
        }
    }

    /**
     * Indefinite snackbar above the toolbar that stays until dismissed with OK.
     */
    fun showValidationPopup(msg: String) {
        val snackbar = Snackbar.make(binding.root, msg, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(R.string.ok) {
            snackbar.dismiss()
        }
        snackbar.anchorView = binding.editPrintToolbar
        snackbar.show()
    }

    /**
     * Switches the product to another content variant. It works out the original sku, sets the
     * variant with notifications postponed, replaces the adapter so items re-render for the new
     * layout, rebuilds the bar, and updates an open format drawer. A null original sku is passed
     * as an empty ProductSku.
     */
    private fun updateContentFormat(contentSku: String) {
        val variantConfig = viewModel.productConfig.getVariantConfig(contentSku)
        var originalSku = variantConfig?.originalSku
        // Box creator products keep the original sku only for an edited group item with a different original variant
        if (ProductHelper.isBoxCreatorProduct(contentSku)) {
            if (viewModel.isEditProduct()) {
                val groupItem = viewModel.productEditInfo.groupItem
                // The original sku is kept only when the group item has an original variant that
                // differs from its current one.
                if (groupItem?.originalVariantSku.isNullOrEmpty() || groupItem?.originalVariantSku == groupItem?.variantSku) {
                    originalSku = null
                }
            } else {
                originalSku = null
            }
        }
        viewModel.editProduct {
            postponedNotification = true
            setVariantSku(contentSku, originalSku ?: ProductSku())
            binding.editPrintItems.adapter = createAdapter()
            createToolbarMenu()
            (getCurrentProductDrawerFragment() as? SelectProductContentFormatFragment)?.setSelectedContentFormat(contentSku)
        }
    }

    /**
     * The instant jump first makes the target's position current in the list. The posted smooth
     * scroll then runs after that layout and centers the item.
     */
    private fun scrollToItem(item: ProductEditItem) {
        val position = viewModel.productEditInfo.getItemPosition(item.editId)
        if (position != RecyclerView.NO_POSITION) {
            binding.editPrintItems.scrollToPosition(position)
            handler.post {
                scrollItemToCenter(position)
            }
        }
    }

    /**
     * Ignores NO_POSITION. The !! throws if the list has no layout manager.
     */
    private fun scrollItemToCenter(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        val smoothScroller = CenterSmoothScroller(this).apply {
            targetPosition = position
        }
        binding.editPrintItems.layoutManager!!.startSmoothScroll(smoothScroller)
    }

}
