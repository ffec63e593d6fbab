/*
 * Runs the creator tab of the product edit screen: it shows the pages list and the actions bar,
 * manages drawer fragments such as the gallery in the parent fragment manager, and routes photo
 * drags onto page items. A drag starts in startPhotoDrag, which hides any open drawer and turns on
 * action mode. The drag events then arrive in onDrag, and when the drag ends a posted
 * restoreCurrentDrawerFragment shows the hidden drawer again. Back-stack changes, and explicit
 * calls after hide or show, all go through onFragmentsBackStackChanged, which recomputes action
 * mode for both the activity and the adapter. Subclasses supply the adapter, the drop handling and
 * the auto-fill behaviour.
 */
package com.dalsadex.fragment

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.view.DragEvent
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.material.navigation.NavigationBarView
import com.dalsadex.activity.BaseEditProductTabsActivity
import com.dalsadex.adapter.BaseEditCreatorAdapter
import com.dalsadex.adapter.CreatorPagesListener
import com.dalsadex.data.domain.CreatorPageSideItem
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.data.model.DragSource
import com.dalsadex.service.PropertiesService
import com.dalsadex.setMargins
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.BaseEditCreatorTabBinding
import com.dalsadex.util.LayoutSizeF
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getProductLayoutPreviewPage
import com.dalsadex.view.DragViewLayout
import com.dalsadex.view.TooltipPopup

abstract class BaseEditCreatorTabFragment<ACTIVITY: BaseEditProductTabsActivity> : BaseEditPhotoFragment(),
    CreatorPagesListener, DragViewLayout.DragListener, DragViewLayout.DragMoveListener,
    EditProductGalleryFragment.EditProductGalleryListener {

    companion object {

        private const val FRAGMENT_TAG_GALLERY = "Gallery"

        private const val MESSAGE_ID_SHOW_MANUAL_FILL_TUTORIAL = 100

        /**
         * Inflates a throwaway binding with no parent only to measure its actions bar, so the
         * height is available before this fragment has a view.
         */
        fun getActionsToolbarHeight(inflater: LayoutInflater): Int {
            val b = BaseEditCreatorTabBinding.inflate(inflater)
            return getActionsToolbarHeight(b)
        }

        /**
         * Returns the laid-out height if there is one; otherwise it measures with AT_MOST screen
         * bounds so the bar wraps its content, e.g. on a 1080x2340 screen it can be at most 2340
         * px tall.
         */
        fun getActionsToolbarHeight(b: BaseEditCreatorTabBinding): Int {
            if (b.editCreatorActionsContent.measuredHeight > 0) return b.editCreatorActionsContent.measuredHeight

            // Not laid out yet, measure within the screen bounds
            val displayMetrics = b.root.context.resources.displayMetrics
            b.editCreatorActionsContent.measure(
                View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.AT_MOST),
            )
            return b.editCreatorActionsContent.measuredHeight
        }
    }

    /**
     * Set in onCreateView and nulled in onDestroyView, so callbacks that can run without a view
     * reach it only through safe calls.
     */
    var viewBinding: BaseEditCreatorTabBinding? = null
    /**
     * Null when detached or when the host is not a BaseEditProductTabsActivity; the runtime check
     * covers only that base class.
     */
    val editActivity: ACTIVITY?
        get() = activity?.let { if (it is BaseEditProductTabsActivity) it as ACTIVITY else null }

    lateinit var propertiesService: PropertiesService
    private var autoFillTooltip: TooltipPopup? = null
    /**
     * Assigned in onCreateView, so onInitProductEditInfo must not run before the view exists.
     */
    lateinit var editCreatorActions: NavigationBarView

    abstract val adapter: BaseEditCreatorAdapter<*>?

    private var closedDrawerFragmentTag: String? = null
    var isMovedPhoto = false
    var isDeletedPhoto = false
    /**
     * True from the moment openDrawerFragment commits until the next back-stack change reports it.
     */
    var isOpeningDrawerFragment = false; private set
    /**
     * Held in a field so that onDestroy removes the same instance that onCreate added.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener { onFragmentsBackStackChanged() }

    /**
     * Drawers are added to the parent manager, so the gallery is looked up there; returns null
     * while not added, because parentFragmentManager throws when detached.
     */
    private val galleryFragment: EditProductGalleryFragment?
        get() = if (isAdded) {
            parentFragmentManager.findFragmentByTag(FRAGMENT_TAG_GALLERY).let {
                if (it is EditProductGalleryFragment) it else null
            }
        } else null

    /**
     * A hidden drawer does not count, so while a drag has its drawer hidden the tab behaves as if
     * no drawer were open.
     */
    val currentDrawerInterface: EditProductDrawerInterface?
        get() = parentFragmentManager.fragments.firstOrNull { !it.isHidden && it is EditProductDrawerInterface } as? EditProductDrawerInterface

    override val isHasInjection: Boolean = true

    /**
     * Returns false and changes nothing when detached. The open drawer is hidden rather than
     * popped so it can be shown again after the drop, and sheetIsVisible=false leaves the pages
     * full width during the drag.
     */
    open fun startPhotoDrag(path: String, source: DragSource): Boolean {
        val editActivity = editActivity ?: return false

        editActivity.startPhotoDrag(this, this, path, source)
        setActionMode(enabled=true, sheetIsVisible=false)
        // The adapter must already exist by the time a drag can start.
        adapter!!.setDragSource(source)
        galleryFragment?.setDragActionMode(true)
        closeCurrentDrawerFragment(hide=true)
        onDismissTutorials()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the gallery may already be in the parent manager, so its listener is
        // reattached here.
        galleryFragment?.setListener(this)
        parentFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onDestroy() {
        parentFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = BaseEditCreatorTabBinding.inflate(inflater, container, false).also { b ->
            editCreatorActions = b.editCreatorActions as NavigationBarView

            b.editCreatorAutoFill.visibility = View.GONE
            b.editCreatorAutoFill.setOnClickListener(this::onAutoFillClick)

            b.editCreatorPages.let { v ->
                if (v.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    // In portrait the list gets a bottom margin equal to the actions bar height so
                    // the last page is not covered; landscape uses the left padding set in
                    // setActionMode instead.
                    v.setMargins(bottom = getActionsToolbarHeight(b))
                }
                (v.itemAnimator as? SimpleItemAnimator)?.apply {
                    // Turning off change animations avoids the crossfade when a single page item
                    // is rebound.
                    supportsChangeAnimations = false
                }
                ViewHelper.applyFastScroller(v, Rect())
            }

            // The actions bar stays hidden until onInitProductEditInfo runs, and the auto-fill
            // button until updateAutoFillButton runs.
            b.editCreatorActions.visibility = View.GONE
            // A null tint list keeps the menu icons in their own colours.
            editCreatorActions.itemIconTintList = null
            editCreatorActions.setOnItemSelectedListener(this::onEditActionSelected)
        }
        return viewBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation, action mode is re-derived from whichever drawers the restored fragment
        // manager holds.
        if (savedInstanceState != null) onFragmentsBackStackChanged()
    }

    override fun onPause() {
        super.onPause()
        onDismissTutorials()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun handleMessage(msg: Message): Boolean = when (msg.what) {

        MESSAGE_ID_SHOW_MANUAL_FILL_TUTORIAL -> {
            showManualFillTutorial()
            true
        }
        else -> super.handleMessage(msg)
    }

    override fun onInitProductEditInfo() {
        super.onInitProductEditInfo()
        editCreatorActions.visibility = View.VISIBLE
    }

    override fun onUpdateProductEditItems() {
        super.onUpdateProductEditItems()
        updateAutoFillButton()
    }

    override fun onUpdateProductEditItem(pei: ProductEditItem) {
        super.onUpdateProductEditItem(pei)
        updateAutoFillButton()
    }

    override fun onUpdateProductSourceItems() {
        super.onUpdateProductSourceItems()
        updateAutoFillButton()
    }

    /**
     * With the gallery open, a tap retargets the gallery to that item; an item without an image
     * opens the gallery set to auto-pick for it; otherwise the item goes to cropping.
     */
    override fun onPageItemClick(pageItem: CreatorPageSideItem, item: ProductEditItem) {
        val galleryFragment = galleryFragment
        when {
            galleryFragment != null -> galleryFragment.setModifyEditItemId(item.editId)
            ProductEditHelper.getExistingImagePathForEdit(item) == null -> openGalleryDrawer(item.editId)
            else -> onPageItemCrop(pageItem, item)
        }
    }

    /**
     * Layout items are matched by position, so the item must be in pageItem.items and the preview
     * page must have an item at the same index.
     */
    fun getPhotoSizeRate(pageItem: CreatorPageSideItem, item: ProductEditItem): LayoutSizeF {
        val layoutPage = viewModel.layoutsConfig.getProductLayoutPreviewPage(pageItem)!!

        val noteItemIndex = pageItem.items.indexOf(item)
        return layoutPage.items[noteItemIndex].size
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onDrag(view: DragViewLayout, payload: Any?, action: Int, dragView: View?): Boolean = when (action) {

        DragEvent.ACTION_DRAG_STARTED -> onItemViewDragStart(dragView!!, payload)
        DragEvent.ACTION_DRAG_ENTERED -> {
            if (onItemViewDragEntered(view, dragView!!, payload)) {
                requireView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
            true
        }
        DragEvent.ACTION_DRAG_EXITED    -> {
            onItemViewDragExited(view, dragView)
            true
        }
        DragEvent.ACTION_DROP -> {
            // Highlights are cleared and the drawer is restored before the drop is handled; the
            // tutorial is requested only if the subclass reports a successful drop.
            onItemViewDragEnded(view, dragView)

            if (onItemViewDragDrop(view, dragView!!, payload!!)) requestManualFillTutorial()
            true
        }
        DragEvent.ACTION_DRAG_ENDED -> {
            onItemViewDragEnded(view, dragView)
            true
        }
        else -> true
    }

    abstract fun onItemViewDragStart(dragView: View, payload: Any?): Boolean

    abstract fun onItemViewDragDrop(view: DragViewLayout, dragView: View, payload: Any): Boolean

    /**
     * Item-layout drag views highlight their page through the adapter, other views become
     * selected, and both kinds get a tint; a null payload or an unknown page rejects the entry.
     */
    open fun onItemViewDragEntered(view: DragViewLayout, dragView: View, payload: Any?): Boolean {
        if (payload == null) return false

        if (isItemLayoutDragView(dragView)) {
            val a = adapter ?: return false
            val item = a.getItemInfoFromDropView(dragView) ?: return false
            a.setDragPage(item)
        }
        else dragView.isSelected = true

        view.setTintColor(getItemViewDragTint(dragView))
        return true
    }

    /**
     * Shown only while auto-fill is visible, no drawer is open and a photo was moved or deleted
     * (or forced); the 100 ms delay lets layout settle, and showManualFillTutorial checks again.
     */
    private fun requestManualFillTutorial(forced: Boolean=false) {
        if (viewBinding?.editCreatorAutoFill?.visibility == View.VISIBLE &&
            currentDrawerInterface == null &&
            (forced || isDeletedPhoto || isMovedPhoto)) {

            handler.sendEmptyMessageDelayed(MESSAGE_ID_SHOW_MANUAL_FILL_TUTORIAL, 100)
        }
    }
    private fun showManualFillTutorial() {
        val fillButton = viewBinding?.editCreatorAutoFill
        if (fillButton?.visibility == View.VISIBLE && currentDrawerInterface == null) {
            onCreateAutoFillTutorialPopup()?.let { autoFillTooltip = it.show(fillButton) }
        }
    }

    /**
     * In landscape the pages get left padding equal to sheet_width only when both enabled and
     * sheetIsVisible are true; otherwise the padding is 0.
     */
    private fun setActionMode(enabled: Boolean, sheetIsVisible: Boolean=true) {
        val editActivity = editActivity ?: return
        val b = viewBinding ?: return

        editActivity.setActionMode(enabled)
        updateAutoFillButton()

        // The actions content is visible only while action mode is off.
        b.editCreatorActionsContent.visibility = if (!enabled) View.VISIBLE else View.GONE

        // No tutorial is requested while a drag is in progress.
        if (!editActivity.isPhotoDragging()) requestManualFillTutorial()

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val w = if (enabled && sheetIsVisible) {
                resources.getDimensionPixelSize(R.dimen.sheet_width)
            }
            else 0

            b.editCreatorPages.also {
                it.setPadding(w, it.paddingTop, 0, it.paddingBottom)
            }
        }
    }
    private fun updateAutoFillButton() {
        viewBinding?.editCreatorAutoFill?.visibility = if (currentDrawerInterface == null && isShowAutoFill()) {
            View.VISIBLE
        }
        else View.GONE
    }
    /**
     * The adapter's page highlight is always cleared; selection and tint are reset only for views
     * that are not item layouts, because those use the adapter highlight instead.
     */
    private fun onItemViewDragExited(view: DragViewLayout, dragView: View?) {
        adapter?.clearDragPage()
        if (dragView != null && !isItemLayoutDragView(dragView)) {
            dragView.isSelected = false
            view.setTintColor(0)
        }
    }
    private fun onItemViewDragEnded(view: DragViewLayout, dragView: View?) {
        adapter?.setDragSource(null)
        onItemViewDragExited(view, dragView)

        // Posted so the drawer fragment is shown after the current drag event has finished
        // dispatching, not from inside it.
        handler.post(this::restoreCurrentDrawerFragment)

        galleryFragment?.setDragActionMode(false)
    }

    fun onFragmentsBackStackChanged() {
        isOpeningDrawerFragment = false

        val drawer = currentDrawerInterface
        // Action mode stays on while a drawer is visible or a photo drag is running.
        val actionMode = (drawer != null) || (editActivity?.isPhotoDragging() == true)

        onFragmentsBackStackChanged(actionMode=actionMode, epdi=drawer)
    }

    open fun onFragmentsBackStackChanged(actionMode: Boolean, epdi: EditProductDrawerInterface?) {
        setActionMode(enabled=actionMode)

        adapter!!.setActionMode(getAdapterActionMode(epdi))
    }

    fun onInitAdapter() {
        // Attaching the adapter and setting its action mode right away keeps it consistent with
        // any drawer that is already open.
        viewBinding?.editCreatorPages?.let { it.adapter = adapter }

        val epdi = currentDrawerInterface
        adapter!!.setActionMode(getAdapterActionMode(epdi))
    }

    abstract fun getAdapterActionMode(epdi: EditProductDrawerInterface?): BaseEditCreatorAdapter.ActionMode

    open fun onEditActionSelected(mi: MenuItem): Boolean {
        when (mi.itemId) {
            R.id.menu_edit_action_gallery   -> {
                openGalleryDrawer()
            }
            else -> {}
        }
        return false
    }

    /**
     * autoPickForEmptyItemWithId comes from onPageItemClick when the tapped item has no image.
     */
    open fun openGalleryDrawer(autoPickForEmptyItemWithId: Long?=null, allowStartExtAppFromOthers: Boolean=true) {
        val tag = FRAGMENT_TAG_GALLERY
        EditProductGalleryFragment.createInstance(variantSku, autoPickForEmptyItemWithId, allowStartExtAppFromOthers).also {
            it.setListener(this)
            openDrawerFragment(it, tag)
        }
    }

    /**
     * Any open drawer is popped first; the new one is added with a back-stack entry so Back closes
     * it and the back-stack listener fires.
     */
    fun openDrawerFragment(fragment: Fragment, tag: String?=null) {
        onDismissTutorials()
        closeCurrentDrawerFragment(hide=false)

        isOpeningDrawerFragment = true

        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom,
                R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom,
            )
            .add(R.id.edit_product_tabs_container, fragment, tag)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Hiding does not change the back stack, so the listener would not fire, hence the explicit
     * call; commitNow makes sure currentDrawerInterface already sees the drawer as hidden.
     */
    fun closeCurrentDrawerFragment(hide: Boolean=false) {
        val fragment = currentDrawerInterface ?: return

        if (hide) {
            // Hidden drawer is kept to be restored after the drag ends
            closedDrawerFragmentTag = (fragment as Fragment).tag
            parentFragmentManager.beginTransaction()
                .hide(fragment)
                .commitNow()

            onFragmentsBackStackChanged()
        }
        else parentFragmentManager.popBackStack()
    }

    /**
     * The tag is cleared before the lookup, so a restore happens at most once; if the fragment is
     * gone, action mode just turns off.
     */
    private fun restoreCurrentDrawerFragment() {
        closedDrawerFragmentTag?.let {
            closedDrawerFragmentTag = null

            parentFragmentManager.findFragmentByTag(it)?.let { fragment ->
                parentFragmentManager.beginTransaction()
                    .show(fragment)
                    .commitNow()

                onFragmentsBackStackChanged()

                return
            }
        }
        setActionMode(enabled=false)
    }

    open fun onDismissTutorials() {
        autoFillTooltip?.dismiss()
        autoFillTooltip = null
    }

    abstract fun onAutoFillClick(v: View)

    abstract fun isItemLayoutDragView(dragView: View): Boolean
    /**
     * Zero clears the tint, the same value onItemViewDragExited uses to reset it.
     */
    open fun getItemViewDragTint(dragView: View): Int = 0

    abstract fun onCreateAutoFillTutorialPopup(): TooltipPopup?

    abstract fun onPageItemCrop(pageItem: CreatorPageSideItem, item: ProductEditItem)

    /**
     * By default auto-fill is offered while the view model reports empty items.
     */
    open fun isShowAutoFill(): Boolean = viewModel.isHasEmptyItems()
}
