/*
 * Runs the editing screen for a photo strip product whose pages each show IMAGES_PER_STRIP
 * consecutive edit items of the view model's productEditInfo, so page index times four gives the
 * page's first item. The ViewPager and its PhotostripsAdapter render the pages. Toolbar actions
 * either toggle crop mode or open a font or colour drawer as a back-stack fragment, and any open
 * drawer hides the toolbar and drives the adapter's font mode. Edits for the shown strip go
 * straight to viewModel.editProduct, while "apply to all" edits pass through a confirm dialog
 * whose answer comes back as an EventBus event. Pager relayout and drag auto-scroll run as handler
 * messages processed in handleMessage, and a saved page index is applied only after the first
 * relayout.
 */
package com.dalsadex.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.common.eventbus.Subscribe
import com.dalsadex.adapter.PhotostripsAdapter
import com.dalsadex.data.domain.LocalFontsConfig
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.event.ProductEditItemNavigateEvent
import com.dalsadex.fragment.ConfirmDialogFragment
import com.dalsadex.fragment.EditMessageDialogFragment
import com.dalsadex.fragment.EditMessageListener
import com.dalsadex.fragment.EditProductDrawerInterface
import com.dalsadex.fragment.SelectProductColorFragment
import com.dalsadex.fragment.SelectProductFontFragment
import com.dalsadex.lifecycle.viewmodel.EditPhotostripsViewModel
import com.dalsadex.service.LocalProductConfigService
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EditPhotostripsBinding
import com.dalsadex.util.LayoutSizeF
import com.dalsadex.view.ClickDetectTouchListener
import com.dalsadex.view.DragContainerListener
import javax.inject.Inject
import kotlin.math.floor
import kotlin.math.roundToInt

class EditPhotostripsActivity : BaseEditProductActivity(), PhotostripsAdapter.PhotostripsListener,
    SelectProductFontFragment.ProductFontListener, SelectProductColorFragment.ProductColorListener,
    EditMessageListener, DragContainerListener {

    @Inject
    lateinit var propertiesService: PropertiesService

    override val isHasInjection = true

    override val viewModel by viewModels<EditPhotostripsViewModel>()

    /**
     * Built lazily, so the adapter is created on first use from the view model's config rather
     * than when the activity is constructed.
     */
    private val adapter: PhotostripsAdapter by lazy {
        PhotostripsAdapter(viewModel.config, this)
    }
    private lateinit var viewBinding: EditPhotostripsBinding

    private var fontsConfig: LocalFontsConfig? = null

    /**
     * Set in onCreate to one third and two thirds of the display width; a drag outside this band
     * starts auto-scroll.
     */
    private var dragLeftLimitX: Int = 0
    private var dragRightLimitX: Int = 0
    /**
     * Pages moved per auto-scroll step: -1, 0 or 1, written by onDragPositionChange and read by
     * the REQUEST_ID_SCROLL handler.
     */
    private var autoScrollDirection: Int = 1

    /**
     * Last pager height seen, so a relayout message is posted only when the height really changes.
     */
    private var prevLayoutChangeHeight: Int = 0
    /**
     * Page index from saved state, held until the first REQUEST_ID_RELAYOUT message applies it and
     * then cleared.
     */
    private var restoreCurrentPosition: Int? = null

    override val saveProductView: View get() = viewBinding.editPhotostripsSave

    override fun getErrorViewId() = R.id.edit_photostrips_root

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored by hand because the pager's own state saving is turned off in onCreate.
        outState.putInt(STATE_CURRENT_STRIP, viewBinding.editPhotostripsPager.currentItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = EditPhotostripsBinding.inflate(layoutInflater)

        setContentView(viewBinding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val displayWidth = resources.displayMetrics.widthPixels
        // For a 1080 px wide display the limits are 360 and 720 px.
        dragLeftLimitX = (displayWidth / 3)
        dragRightLimitX = displayWidth - dragLeftLimitX

        val viewPager = viewBinding.editPhotostripsPager
        viewPager.addOnLayoutChangeListener(this::onPageViewLayoutChange)
        viewPager.addOnPageChangeListener(PhotostripsPageChangeListener())
        viewPager.dragListener = this

        // Horizontal padding on each side is 0.264 of the width, for example round(1080 × 0.264) =
        // 285 px.
        val pageWidth = (displayWidth * CONTENT_TOP_OFFSET_RATIO).roundToInt()
        viewPager.setPadding(pageWidth, 0, pageWidth, 0)
        // With a limit of 5 and only five pages, every page view stays alive while the user
        // swipes.
        viewPager.offscreenPageLimit = STRIPS_PAGES
        // Turned off so the restored page comes only from STATE_CURRENT_STRIP, after the adapter
        // has been laid out.
        viewPager.isSaveEnabled = false

        // A tap on the pager while a drawer is open pops the back stack, which closes the drawer.
        ClickDetectTouchListener.applyTo(viewPager) {
            if (getCurrentProductDrawerInterface() != null) {
                supportFragmentManager.popBackStack()
            }
        }

        viewBinding.editPhotostripsPrev.setOnClickListener(this::onNavigatePrevClick)
        viewBinding.editPhotostripsNext.setOnClickListener(this::onNavigateNextClick)

        // A null tint list lets the menu icons keep their own colours.
        viewBinding.editPhotostripsActions.itemIconTintList = null
        viewBinding.editPhotostripsActions.setOnNavigationItemSelectedListener(this::onEditActionSelected)

        // Drawer fragments recreated by the fragment manager have no listener, so it is attached
        // again by tag.
        val fm = supportFragmentManager
        (fm.findFragmentByTag(FRAGMENT_TAG_SELECT_FONT) as? SelectProductFontFragment)?.setListener(this)
        (fm.findFragmentByTag(FRAGMENT_TAG_SELECT_BACKGROUND) as? SelectProductColorFragment)?.setListener(this)

        // Opening or closing a drawer changes the back stack, which refreshes the toolbar and the
        // font mode.
        fm.addOnBackStackChangedListener(this::onActionModeChanged)

        if (savedInstanceState != null) {
            // Read only when state exists; a stored 0 is later ignored because the pager already
            // starts there.
            restoreCurrentPosition = savedInstanceState.getInt(STATE_CURRENT_STRIP)
        }

        // Kept registered until onDestroy so dialog results and navigate events reach this screen.
        EventBus.register(eventListener)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.unregister(eventListener)
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            REQUEST_ID_SCROLL -> {
                // Each step moves one page in autoScrollDirection and posts itself again after one
                // second. The loop ends when dragging stops or the next page is out of range:
                // moving forward from page index 4 gives 5, which is not below a count of 5.
                if (adapter.isDragging) {
                    val position = viewBinding.editPhotostripsPager.currentItem + autoScrollDirection
                    if (position >= 0 && position < adapter.count) {
                        viewBinding.editPhotostripsPager.currentItem = position
                        handler.sendEmptyMessageDelayed(REQUEST_ID_SCROLL, 1000L)
                    }
                }
            }
            REQUEST_ID_RELAYOUT -> {
                // arg1 carries the new pager height posted by onPageViewLayoutChange.
                adapter.onLayoutChanged(this, msg.arg1)

                val position = restoreCurrentPosition
                // Index 0 is skipped because the pager already shows the first page.
                if (position != null && position > 0) {
                    restoreCurrentPosition = null
                    viewBinding.editPhotostripsPager.setCurrentItem(position, false)
                }
            }
            else -> return super.handleMessage(msg)
        }
        return true
    }

    override fun onInitProductEditInfo() {
        super.onInitProductEditInfo()

        // Kept so getFontForCurrentStrip can map a stored font to a configured one.
        fontsConfig = LocalProductConfigService.getFontsConfig(viewModel.config.productConfig.type.creatorType, viewModel.variantSku)

        adapter.editInfo = viewModel.productEditInfo
        // The adapter is attached only once the edit info is available.
        viewBinding.editPhotostripsPager.adapter = adapter

        // Brings the toolbar and font mode in line with any drawer restored before the data
        // arrived.
        onActionModeChanged()
    }

    override fun onUpdateProductEditAllItems() {
        super.onUpdateProductEditAllItems()

        adapter.notifyDataSetChanged()
    }

    override fun onUpdateProductEditItems(items: List<ProductEditItem>) {
        super.onUpdateProductEditItems(items)

        // Jumps to the strip of the first changed item; an empty list passes 0L, and scrollToItem
        // moves only when a position is found.
        scrollToItem(items.firstOrNull()?.editId ?: 0L)
        adapter.notifyDataSetChanged()
    }

    override fun onSelectFont(font: Int, toAll: Boolean) {
        // "Apply to all" asks for confirmation first and carries the font in the dialog arguments;
        // eventListener applies it once the dialog is accepted.
        if (toAll) {
            val arguments = Bundle()
            arguments.putInt(ARGUMENT_FONT, font)

            ConfirmDialogFragment.Builder()
                .setEventId(DIALOG_ID_APPLY_THE_SAME_FONTS)
                .setEventArguments(arguments)
                .setMessage(getString(R.string.creator_apply_to_all_title))
                .setAcceptButton(getString(R.string.dialog_button_yes))
                .setDeclineButton(getString(R.string.dialog_button_no))
                .build()
                .show(supportFragmentManager, FRAGMENT_TAG_APPLY_FONTS)
        } else {
            // Otherwise the font is set on all four items of the strip on screen inside one
            // editProduct call.
            viewModel.editProduct {
                for (editItem in getEditItemsForCurrentStrip()) {
                    setItemFont(editItem, font)
                }
            }
        }
    }

    override fun onSelectColor(type: SelectProductColorFragment.ProductColorType, color: String, toAll: Boolean) {
        // Same flow as onSelectFont, but the colour code travels under ARGUMENT_BACKGROUND_CODE.
        if (toAll) {
            val arguments = Bundle()
            arguments.putString(ARGUMENT_BACKGROUND_CODE, color)

            ConfirmDialogFragment.Builder()
                .setEventId(DIALOG_ID_APPLY_THE_SAME_BG)
                .setEventArguments(arguments)
                .setMessage(getString(R.string.creator_apply_to_all_title))
                .setAcceptButton(getString(R.string.dialog_button_yes))
                .setDeclineButton(getString(R.string.dialog_button_no))
                .build()
                .show(supportFragmentManager, FRAGMENT_TAG_APPLY_BACKGROUNDS)
        } else {
            viewModel.editProduct {
                for (editItem in getEditItemsForCurrentStrip()) {
                    setItemBgColor(editItem, color)
                }
            }
        }
    }

    private fun onActionModeChanged() {
        val currentFragmentInterface = getCurrentProductDrawerInterface()
        // INVISIBLE rather than GONE keeps the toolbar's space in the layout while a drawer covers
        // it.
        viewBinding.editPhotostripsToolbar.visibility = if (currentFragmentInterface != null) View.INVISIBLE else View.VISIBLE

        adapter.isEditFontMode = currentFragmentInterface is SelectProductFontFragment
    }

    override fun onMessageChange(editId: Long, itemClass: String, value: String, position: Int) {
        // The message is written to every item of the strip currently shown.
        viewModel.editProduct {
            for (editItem in getEditItemsForCurrentStrip()) {
                setItemMessage(editItem, value)
            }
        }
    }

    private fun onEditActionSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menu_edit_action_photo -> onEditActionPhotoClick()
            R.id.menu_edit_action_font -> onEditActionFontClick()
            R.id.menu_edit_action_color -> onEditActionColorClick()
        }
        // Returning false means the bottom navigation does not show the tapped action as selected,
        // so the actions behave like buttons.
        return false
    }

    private fun onEditActionColorClick() {
        // The colour drawer opens with the current strip's background already selected.
        openDrawerFragment(
            SelectProductColorFragment.Builder(viewModel.config)
                .setMultiApplicable(true)
                .setShowBackground(getBackgroundColorForCurrentStrip())
                .build(this),
            FRAGMENT_TAG_SELECT_BACKGROUND
        )
    }

    private fun onEditActionFontClick() {
        val fragment = SelectProductFontFragment.createInstance(viewModel.productConfig.type.creatorType, viewModel.variantSku, true, getFontForCurrentStrip())
        fragment.setListener(this)
        openDrawerFragment(fragment, FRAGMENT_TAG_SELECT_FONT)
    }

    private fun onEditActionPhotoClick() {
        // Crop mode lasts for one action: the next item click or drag start uses it up in
        // tryItemCrop.
        adapter.isEditMode = !adapter.isEditMode
    }

    private fun openDrawerFragment(fragment: Fragment, tag: String) {
        // The drawer goes into the overlay container and onto the back stack, so Back or a pager
        // tap closes it and the back stack listener updates the toolbar.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
            .add(R.id.edit_photostrips_overlay, fragment, tag)
            .addToBackStack(null)
            .commit()
    }

    override fun onCancelItemEdit(productEditInfo: ProductEditInfo, editId: Long) {
        // Returns the pager to the strip of the item whose edit was cancelled.
        scrollToItem(editId)
    }

    /**
     * Returns true when crop mode consumed the action; it also clears crop mode before starting
     * the crop.
     */
    private fun tryItemCrop(item: ProductEditItem): Boolean {
        if (!adapter.isEditMode) {
            return false
        }

        adapter.isEditMode = false
        cropImage(item, LayoutSizeF(10.0f))
        return true
    }

    /**
     * The click is handled in order: a crop if crop mode is on, then a swap if an item is already
     * selected, otherwise the clicked item becomes the selection.
     */
    override fun onItemClick(item: ProductEditItem) {
        if (tryItemCrop(item)) {
            return
        }

        val selectedItemId = adapter.selectedItemId
        if (selectedItemId != 0L) {
            onSwapEditItems(selectedItemId, item)
            return
        }

        adapter.selectedItemId = item.editId
        adapter.notifyDataSetChanged()
        // The tutorial overlay activity starts only when toggleShowProductTutorial returns true
        // for this variant.
        if (propertiesService.toggleShowProductTutorial(viewModel.variantSku)) {
            startActivity(Intent(this, EditPhotostripsOverlayActivity::class.java))
        }
    }

    /**
     * Dragging is refused while crop mode is on or while an item is selected, which is marked by a
     * selectedItemId other than 0L.
     */
    override fun onItemStartDrag(item: ProductEditItem): Boolean {
        if (tryItemCrop(item)) {
            return false
        }

        return adapter.selectedItemId == 0L
    }

    override fun onItemEndDrag(item: ProductEditItem, dropTarget: ProductEditItem) {
        onSwapEditItems(item.editId, dropTarget)
    }

    /**
     * The selection is cleared after a swap, so the next click selects an item again instead of
     * swapping.
     */
    private fun onSwapEditItems(itemId: Long, target: ProductEditItem) {
        viewModel.swapEditItems(itemId, target)
        adapter.selectedItemId = 0L
    }

    override fun onItemTitleClick(position: Int) {
        // A strip's title is the message of its first item; for example, strip position 2 reads
        // item 8.
        val firstItemOffset = position * IMAGES_PER_STRIP
        val item = viewModel.productEditInfo.getItem(firstItemOffset)
        // The title is limited to 14 characters on one line, and the strip position is passed as
        // the dialog's item id.
        EditMessageDialogFragment.Builder()
            .setHint(R.string.edit_photostrip_title_message)
            .setMessageHint(R.string.edit_photobook_title_page_header)
            .setMessageMaxLength(14)
            .setMessageMultiline(false)
            .setMessage(item.message)
            .setItemId(position)
            .build()
            .also {
                it.setListener(this)
            }
            .show(supportFragmentManager, FRAGMENT_TAG_EDIT_MESSAGE)
    }

    /**
     * Returns the first fragment that implements EditProductDrawerInterface, or null when no
     * drawer is open.
     */
    private fun getCurrentProductDrawerInterface(): EditProductDrawerInterface? {
        return supportFragmentManager.fragments
            .asSequence()
            .filterIsInstance<EditProductDrawerInterface>()
            .firstOrNull()
    }

    private fun onNavigatePrevClick(view: View) {
        // The previous and next buttons are hidden on the first and last pages by
        // PhotostripsPageChangeListener.
        viewBinding.editPhotostripsPager.currentItem = viewBinding.editPhotostripsPager.currentItem - 1
    }

    private fun onNavigateNextClick(view: View) {
        viewBinding.editPhotostripsPager.currentItem = viewBinding.editPhotostripsPager.currentItem + 1
    }

    private fun getFirstEditItemPositionForCurrentStrip(): Int {
        return viewBinding.editPhotostripsPager.currentItem * IMAGES_PER_STRIP
    }

    /**
     * Returns the items at positions page × 4 through page × 4 + 3; for example, page 1 gives
     * items 4 to 7.
     */
    private fun getEditItemsForCurrentStrip(): Array<ProductEditItem> {
        val productEditInfo = viewModel.productEditInfo
        val firstPhotostripItemId = getFirstEditItemPositionForCurrentStrip()

        return Array(IMAGES_PER_STRIP) { idx ->
            productEditInfo.getItem(firstPhotostripItemId + idx)
        }
    }

    /**
     * Uses the configured font or its default when fontsConfig gives one, and falls back to the
     * stored font otherwise.
     */
    private fun getFontForCurrentStrip(): Int? {
        val font = viewModel.productEditInfo.getItem(getFirstEditItemPositionForCurrentStrip()).font

        val fontOrDefault = fontsConfig?.getFontOrDefault(font)
        return if (fontOrDefault != null) fontOrDefault.id else font
    }

    private fun getBackgroundColorForCurrentStrip(): String {
        // Returns "#ffffff" as the default background when getBgColor has no colour of its own to
        // give.
        return viewModel.productEditInfo.getItem(getFirstEditItemPositionForCurrentStrip()).getBgColor("#ffffff")
    }

    // Auto-scrolls pages while an item is dragged near the left or right screen edge
    override fun onDragPositionChange(v: View, x: Float, y: Float) {
        // Reset on every move, so leaving the edge zones stops the scroll loop.
        autoScrollDirection = 0

        if (adapter.isDragging) {
            when {
                x < dragLeftLimitX -> autoScrollDirection = -1
                x > dragRightLimitX -> autoScrollDirection = 1
            }
        }

        if (autoScrollDirection != 0) {
            // Only one scroll loop runs at a time; a message already queued keeps it going.
            if (!handler.hasMessages(REQUEST_ID_SCROLL)) {
                handler.sendEmptyMessage(REQUEST_ID_SCROLL)
            }
        } else {
            // Removing the pending message ends auto-scroll once the drag is back inside the
            // middle band.
            handler.removeMessages(REQUEST_ID_SCROLL)
        }
    }

    private fun onPageViewLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Only height changes count, and any pending relayout is dropped so only the latest height
        // reaches the adapter.
        val height = bottom - top
        if (prevLayoutChangeHeight != height) {
            prevLayoutChangeHeight = height

            handler.removeMessages(REQUEST_ID_RELAYOUT)
            handler.sendMessage(handler.obtainMessage(REQUEST_ID_RELAYOUT, height, 0))
        }
    }

    private fun scrollToItem(editId: Long) {
        val itemPosition = viewModel.productEditInfo.getItemPosition(editId)
        // The item position is divided by four and rounded down; for example, position 9 gives
        // 2.25, which lands on page index 2.
        if (itemPosition != -1) {
            viewBinding.editPhotostripsPager.setCurrentItem(floor(itemPosition / IMAGES_PER_STRIP.toFloat()).toInt(), false)
        }
    }

    /**
     * Keeps the page label, the navigation buttons, the open drawer and the adapter's focused page
     * in step with the pager.
     */
    inner class PhotostripsPageChangeListener : ViewPager.SimpleOnPageChangeListener() {
        @SuppressLint("SetTextI18n")
        override fun onPageSelected(position: Int) {
            val currentPage = position + 1

            // For example, position 0 shows "1/5" and hides the previous button.
            viewBinding.editPhotostripsPage.text = "$currentPage/$STRIPS_PAGES"
            viewBinding.editPhotostripsPrev.visibility = if (currentPage > 1) View.VISIBLE else View.INVISIBLE
            viewBinding.editPhotostripsNext.visibility = if (currentPage < STRIPS_PAGES) View.VISIBLE else View.INVISIBLE

            updateCurrentDrawer(position)

            adapter.setFocusedPosition(viewBinding.editPhotostripsPager, position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Refreshes the open drawer when a scroll starts and again when it settles on a page.
            updateCurrentDrawer(if (state == ViewPager.SCROLL_STATE_IDLE) viewBinding.editPhotostripsPager.currentItem else -1)
        }

        private fun updateCurrentDrawer(focusedPosition: Int) {
            // Updates the drawer's selection to the font or background of the strip now on screen.
            val drawerInterface = getCurrentProductDrawerInterface()
            if (drawerInterface is SelectProductFontFragment) {
                drawerInterface.setSelectedFont(getFontForCurrentStrip())
            } else if (drawerInterface is SelectProductColorFragment) {
                drawerInterface.setSelectedBackground(getBackgroundColorForCurrentStrip())
            }
        }
    }

    /**
     * Subscriber registered with EventBus in onCreate and unregistered in onDestroy.
     */
    private val eventListener = object {
        @Subscribe
        fun onDialogAction(event: DialogRetryEvent) {
            // match limits handling to events meant for this activity.
            if (event.match(this@EditPhotostripsActivity)) {
                when (event.id) {
                    // Uses the value stored when the dialog was built; if the arguments are
                    // missing, null is passed on.
                    DIALOG_ID_APPLY_THE_SAME_FONTS -> viewModel.editProduct { setItemsFont(event.arguments?.getInt(ARGUMENT_FONT)) }
                    DIALOG_ID_APPLY_THE_SAME_BG -> viewModel.editProduct { setItemsBgColor(event.arguments?.getString(ARGUMENT_BACKGROUND_CODE)) }
                }
            }
        }

        @Subscribe
        fun onProductEditItemNavigate(event: ProductEditItemNavigateEvent) {
            // Only navigate events with EVENTS_ID_EDIT_NAVIGATE move the pager.
            if (event.match(this@EditPhotostripsActivity, EVENTS_ID_EDIT_NAVIGATE)) {
                scrollToItem(event.item.editId)
            }
        }
    }

    companion object {
        private const val CONTENT_TOP_OFFSET_RATIO = 0.264f

        /**
         * Four edit items make one strip and one pager page, which sets all the index arithmetic
         * in this class.
         */
        const val IMAGES_PER_STRIP = 4

        /**
         * Fixed page count used for the page label, the button visibility and offscreenPageLimit.
         */
        private const val STRIPS_PAGES = 5

        private const val FRAGMENT_TAG_APPLY_FONTS = "ApplyFonts"
        private const val FRAGMENT_TAG_SELECT_FONT = "SelectFont"
        private const val FRAGMENT_TAG_SELECT_BACKGROUND = "SelectBackground"
        private const val FRAGMENT_TAG_APPLY_BACKGROUNDS = "ApplyBackgrounds"
        private const val FRAGMENT_TAG_EDIT_MESSAGE = "EditMessage"

        private const val STATE_CURRENT_STRIP = "CurrentStrip"

        /**
         * Handler message codes handled in handleMessage; any other code goes to the base class.
         */
        private const val REQUEST_ID_SCROLL = 0x100
        private const val REQUEST_ID_RELAYOUT = 0x101

        private const val EVENTS_ID_EDIT_NAVIGATE = 785

        /**
         * Dialog event ids that tell the font and background "apply to all" confirmations apart in
         * eventListener.
         */
        private const val DIALOG_ID_APPLY_THE_SAME_FONTS = 889
        private const val ARGUMENT_FONT = "Font"

        private const val DIALOG_ID_APPLY_THE_SAME_BG = 890
        private const val ARGUMENT_BACKGROUND_CODE = "BackgroundCode"
    }
}
