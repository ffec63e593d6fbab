/*
 * Shows the product's source photos as a grid inside a bottom sheet, where a tap assigns a photo
 * to a pending edit item and a long press hands the photo to the listener to start a drag. Edit
 * updates from the base class all go through updateItems, which posts at most one queued refresh
 * message, and handleMessage then pushes the current productEditInfo into the adapter.
 * modifyEditItemId is the shared state: setModifyEditItemId sets it and expands the sheet, saved
 * state keeps it, a photo tap consumes it, and a long press clears it. A help snackbar appears
 * once and is dismissed as soon as the sheet is dragged.
 */
package com.altetec.polagram.fragment

import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.altetec.polagram.R
import com.altetec.polagram.adapter.EditProductGalleryAdapter
import com.altetec.polagram.databinding.EditProductGalleryBinding
import com.altetec.polagram.decoration.GridSpacesDecoration
import com.altetec.polagram.domain.ProductEditInfo
import com.altetec.polagram.domain.ProductEditItem
import com.altetec.polagram.domain.ProductImageSourceItem
import com.altetec.polagram.getOptionalLong
import com.altetec.polagram.putOptionalLong
import com.altetec.polagram.service.PropertiesService
import kotlin.math.roundToInt

class EditProductGalleryFragment : BaseEditPhotoFragment(),
    EditProductGalleryAdapter.EditProductGalleryListener,
    ProductImageSourceItemListener {

    companion object {
        private const val STATE_EDIT_ITEM_ID = "EditItemId"
        /**
         * Id of the message that refreshes the grid; the handler queue holds at most one of these
         * at a time.
         */
        private const val MESSAGE_ID_UPDATE_ITEMS = 100
    }

    interface EditProductGalleryListener {
        fun onSelectGalleryImage(item: ProductImageSourceItem, editItemId: Long)
        fun onDragGalleryImage(item: ProductImageSourceItem): Boolean
    }

    private var adapter: EditProductGalleryAdapter? = null
    var listener: EditProductGalleryListener? = null

    private var toolbarBehaviour: BottomSheetBehavior<LinearLayout>? = null

    private var helpTipView: Snackbar? = null

    /**
     * Id of the edit item waiting for a replacement photo; while non-null, a tap on a gallery
     * photo is sent to the listener for this item.
     */
    private var modifyEditItemId: Long? = null

    fun expandGalleryView() {
        toolbarBehaviour?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun collapseGalleryView() {
        toolbarBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Records which edit item the next tapped photo is for, and opens the sheet so the user can
     * pick one.
     */
    fun setModifyEditItemId(editItemId: Long) {
        modifyEditItemId = editItemId
        expandGalleryView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saved so that after recreation onCreateView opens the sheet expanded again and the
        // pending selection survives.
        outState.putOptionalLong(STATE_EDIT_ITEM_ID, modifyEditItemId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.run {
            modifyEditItemId = getOptionalLong(STATE_EDIT_ITEM_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = EditProductGalleryBinding.inflate(inflater, container, false)

        binding.editProductGalleryBack.setOnClickListener { onNavigateBackClick(it) }

        val screenWidth = resources.displayMetrics.widthPixels
        // Measured by hand so that measuredHeight is available for the peek height below, before
        // any layout pass has run.
        binding.editProductGalleryTitle.measure(screenWidth, 0)

        val itemWidth = binding.editProductGallery.run {
            // The grid gets 60% of the screen height, e.g. 2000 px becomes 1200 px.
            layoutParams.height = (resources.displayMetrics.heightPixels * 0.6f).roundToInt()

            val layoutManager = layoutManager as GridLayoutManager

            val pTmp = resources.getDimensionPixelSize(R.dimen.normal_padding)
            val pTmp2 = pTmp / 2

            val itemDecoration = GridSpacesDecoration(
                pTmp,
                Rect(
                    pTmp2, 0,
                    pTmp2, pTmp2
                ),
                layoutManager.spanCount,
                layoutManager.orientation
            )
            // Side and bottom padding is large_padding minus half the item spacing.
            val pTmp3 = resources.getDimensionPixelSize(R.dimen.large_padding) - pTmp2
            binding.editProductGallery.setPadding(pTmp3, 0, pTmp3, pTmp3)
            binding.editProductGallery.addItemDecoration(itemDecoration)

            // paddingLeft and paddingRight are read after setPadding above, so both equal pTmp3.
            val availableWidth = screenWidth - paddingLeft
            val headerWidth = availableWidth - paddingRight
            // Worked example: width 1080, side paddings 40 each, spacing 16, 3 spans gives 1080 -
            // 80 - 16*4 = 936 px, so each item is 312 px wide.
            val totalWidth = headerWidth - (pTmp * (layoutManager.spanCount + 1)).toDouble()
            val widthPerItem = (totalWidth / layoutManager.spanCount).roundToInt()

            this@EditProductGalleryFragment.adapter = EditProductGalleryAdapter(inflater, widthPerItem, this@EditProductGalleryFragment)
            // Inside run, this adapter is the RecyclerView's property, so the grid shows the same
            // adapter instance the fragment keeps.
            adapter = this@EditProductGalleryFragment.adapter

            widthPerItem
        }

        binding.editProductGalleryToolbar.run {
            val behavior = BottomSheetBehavior.from(this)
            toolbarBehaviour = behavior

            // Peek shows the title plus one and a half rows, e.g. 100 + 1.5*312 = 568 px, and the
            // half-visible row hints that the grid scrolls.
            behavior.peekHeight = binding.editProductGalleryTitle.measuredHeight + (1.5f * itemWidth).roundToInt()

            behavior.addBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // NOP
                }

                // Any drag of the sheet dismisses the help tip; the field is cleared before
                // dismiss so that later code sees no tip.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    helpTipView?.run {
                        helpTipView = null
                        dismiss()
                    }
                }

            })
            // The sheet opens expanded only if a photo is being chosen for an edit item, for
            // example after recreation.
            behavior.state = if (modifyEditItemId != null) {
                BottomSheetBehavior.STATE_EXPANDED
            } else {
                BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val propertiesService = PropertiesService.getInstance(requireContext())

        // The tip shows only on a fresh creation with no pending selection, and only while the
        // stored preference still allows it.
        if (null == savedInstanceState && null == modifyEditItemId && propertiesService.shouldShowGalleryHelpTip()) {
            helpTipView = Snackbar.make(
                view,
                R.string.long_press_img_to_drag_and_drop,
                Snackbar.LENGTH_INDEFINITE
            ).apply {
                setAction(R.string.ok) {
                    dismiss()
                }
                setAnchorView(R.id.edit_product_gallery_toolbar)
                addCallback(object: BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    // This runs for every kind of dismissal (the OK action, a swipe, or a sheet
                    // drag), so the tip is never shown again afterwards.
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        helpTipView = null
                        propertiesService.setShowGalleryHelpTip(false)
                    }
                })
                show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // View-bound objects are dropped so that they don't outlive the destroyed view.
        adapter = null
        toolbarBehaviour = null
        helpTipView = null
    }

    override fun handleMessage(msg: Message): Boolean {
        return if (MESSAGE_ID_UPDATE_ITEMS == msg.what) {
            // productEditInfo is read when the message is handled, so a single refresh picks up
            // every change made before it ran.
            adapter?.setItems(productEditInfo)
            true
        } else {
            super.handleMessage(msg)
        }
    }

    override fun updateItemsView(editInfo: ProductEditInfo) {
        updateItems()
    }

    override fun updateItemView(editInfo: ProductEditInfo, item: ProductEditItem) {
        updateItems()
    }

    override fun updateSourceItemsView(editInfo: ProductEditInfo) {
        updateItems()
    }

    private fun updateItems() {
        // Coalesces refreshes: many update callbacks within one looper pass lead to one setItems
        // call.
        if (handler.hasMessages(MESSAGE_ID_UPDATE_ITEMS)) {
            return
        }
        handler.sendEmptyMessage(MESSAGE_ID_UPDATE_ITEMS)
    }

    override fun onGalleryAddPhotoClick() {
        // The current number of source items is passed to addPhotos.
        addPhotos(productEditInfo.sourceItems.size)
    }

    override fun onGalleryPhotoClick(item: ProductImageSourceItem) {
        // The pending id is cleared before the listener call, so a second tap does nothing until
        // setModifyEditItemId is called again.
        modifyEditItemId?.run {
            val editItemId = this
            modifyEditItemId = null

            listener?.onSelectGalleryImage(item, editItemId)

            collapseGalleryView()
        }
    }

    override fun onGalleryPhotoLongClick(item: ProductImageSourceItem): Boolean {
        // A long press cancels any pending selection, whether or not a drag starts.
        modifyEditItemId = null

        // With no listener set, no drag starts and the long press is reported as not consumed.
        val wasDragStarted = listener?.onDragGalleryImage(item) ?: false

        if (wasDragStarted) {
            helpTipView?.dismiss()
            collapseGalleryView()
        }

        return wasDragStarted
    }

    private fun onNavigateBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        parentFragmentManager.popBackStack()
    }
}
