/*
 * Shows the photobook's pages in a list where pages can be reordered by long-press drag and the
 * background colour can be changed. In onActivityCreated, setAdapter builds the adapter from the
 * host activity's layout cache. It shares one item decoration between the list and the adapter and
 * attaches an ItemTouchHelper driven by a move callback. A finished move arrives in
 * onMovePageAction, which reorders the activity's photobookEditInfo and asks the activity to
 * refresh. SelectColorEvents matched against the activity and id 1001 store the colour on the
 * activity and push it to the adapter. The binding is nulled in onDestroyView, so the adapter
 * getter then yields null and later updates are skipped.
 */
package com.altetec.polagram.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.common.eventbus.Subscribe
import com.altetec.polagram.R
import com.altetec.polagram.activity.EditPhotobookActivity
import com.altetec.polagram.adapter.OrganizePhotobookAdapter
import com.altetec.polagram.adapter.PhotobookOrganizeListener
import com.altetec.polagram.databinding.EditPhotobookGlobalBinding
import com.altetec.polagram.domain.ProductEditInfo
import com.altetec.polagram.domain.ProductEditItem
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.event.SelectColorEvent
import com.altetec.polagram.util.CustomDoublePageItemDecoration
import com.altetec.polagram.util.OrganizePhotobookItemMoveCallback

class EditPhotobookGlobalFragment: BaseEditPhotoFragment(), PhotobookOrganizeListener {

    /**
     * This is a safe cast, so it is null when the fragment is detached or hosted by another
     * activity type.
     */
    private val editBookActivity: EditPhotobookActivity?
        get() = activity as? EditPhotobookActivity

    /**
     * The adapter is read back from the list each time. It is null before onCreateView, after
     * onDestroyView, or when setAdapter returned early.
     */
    private val adapter: OrganizePhotobookAdapter?
        get() {
            return viewBinding?.editPhotobookPagesOrganizeList?.adapter as? OrganizePhotobookAdapter
        }


    private var viewBinding: EditPhotobookGlobalBinding? = null
    @Suppress("UnstableApiUsage")
    private val eventListener = object {
        @Subscribe
        fun onColorSelected(event: SelectColorEvent) {
            // Matching is done against the host activity rather than this fragment, unlike the
            // delete screen's dialog event.
            val editBookActivity = activity as EditPhotobookActivity

            if (!event.match(editBookActivity, SELECT_BACKGROUND_COLOR_ID)) {
                return
            }

            // The colour is kept on the activity, and the adapter reads it back from there, so it
            // outlives this fragment's view.
            editBookActivity.bgColor = event.color
            adapter?.setBackgroundColor(editBookActivity.bgColor)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = EditPhotobookGlobalBinding.inflate(
            inflater,
            container,
            false
        )
        viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.register(eventListener)
        // The snackbar is indefinite and stays until OK is pressed. Its anchor is null if the
        // binding is already gone.
        showTooltip(view)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onViewCreated, so the binding exists and the activity is attached when
        // the adapter is built.
        setAdapter()
    }

    private fun showTooltip(view: View) {
        Snackbar.make(view, R.string.long_press_page_to_drag, BaseTransientBottomBar.LENGTH_INDEFINITE).also { bar ->
            bar.setAction(R.string.ok) {
                bar.dismiss()
            }
                .also { snackbar ->
                    snackbar.setAnchorView(viewBinding?.editPhotobookPagesOrganizeSpace)
                    snackbar.show()
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
        EventBus.unregister(eventListener)
    }

    override fun updateItemView(editInfo: ProductEditInfo, item: ProductEditItem) {

    }

    override fun updateItemsView(editInfo: ProductEditInfo) {
        adapter?.let {
            // The adapter uses the activity's photobookEditInfo, not the editInfo parameter. The
            // !! throws if the activity is gone while the adapter still exists.
            editBookActivity!!.photobookEditInfo.apply {
                it.setEditInfo(this)
            }
            it.setBackgroundColor(editBookActivity!!.bgColor)
        }
    }

    private fun setAdapter() {
        // Without a binding or layout cache the list is left with no adapter, and every adapter?.
        // call becomes a no-op.
        viewBinding ?: return
        val photobookLayoutCache = editBookActivity?.photobookLayoutCache ?: return
        // Dimensions are truncated to whole pixels; for example, 4.5 becomes 4.
        val smallPadding = resources.getDimension(R.dimen.very_small_padding).toInt()
        val itemSize = resources.getDimension(R.dimen.large_padding).toInt()

        val itemDecoration = CustomDoublePageItemDecoration(smallPadding, itemSize)
        // The same decoration instance is given to the adapter below, so both use the same padding
        // values.
        viewBinding!!.editPhotobookPagesOrganizeList.addItemDecoration(itemDecoration)
        val adapter = OrganizePhotobookAdapter(requireContext(), itemDecoration, photobookLayoutCache, this)
        val callback = OrganizePhotobookItemMoveCallback(adapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(viewBinding!!.editPhotobookPagesOrganizeList)

        viewBinding!!.editPhotobookPagesOrganizeList.adapter = adapter
    }

    override fun onMovePageAction(fromPosition: Int, toPosition: Int) {
        editBookActivity?.let {
            // Positions come from the drag callback and are applied to the activity's edit info
            // along with this editor's productSku.
            it.photobookEditInfo.movePage(productSku, fromPosition, toPosition)
            it.notifyUpdateItemsView()
        }
    }

    companion object {
        /**
         * Colour events carrying any other id are ignored by onColorSelected.
         */
        private const val SELECT_BACKGROUND_COLOR_ID = 1001
    }
}
