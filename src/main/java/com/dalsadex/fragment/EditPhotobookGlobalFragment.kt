/*
 * Shows a photobook's pages in a reorderable list and forwards page clicks and drag moves.
 * Callbacks from the base class drive it: onInitProductEditInfo builds the adapter, decoration and
 * drag helper, and the update callbacks then push view model data into that adapter. Clicks post a
 * navigate event for the side's first item, and drag moves go to the shared view model. On view
 * creation an inline tutorial may be shown, and its callback turns it off for later views.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dalsadex.adapter.OrganizePhotobookAdapter
import com.dalsadex.adapter.PhotobookOrganizeListener
import com.dalsadex.data.domain.CreatorPageSide
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.decoration.CustomDoublePageItemDecoration
import com.dalsadex.event.EventBus
import com.dalsadex.event.ProductEditItemNavigateEvent
import com.dalsadex.lifecycle.viewmodel.EditPhotobookViewModel
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EditPhotobookGlobalBinding
import com.dalsadex.util.ViewHelper
import com.dalsadex.view.AdapterItemDragCallback
import javax.inject.Inject

class EditPhotobookGlobalFragment : BaseEditPhotoFragment(), PhotobookOrganizeListener {

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance.
     */
    override val viewModel: EditPhotobookViewModel by activityViewModels()

    private var viewBinding: EditPhotobookGlobalBinding? = null

    override val isHasInjection: Boolean
        get() = true

    /**
     * Null before onInitProductEditInfo sets an adapter or after onDestroyView, so the update
     * callbacks do nothing then.
     */
    private val adapter: OrganizePhotobookAdapter?
        get() = viewBinding?.editPhotobookPagesOrganizeList?.adapter as? OrganizePhotobookAdapter

    @Inject
    lateinit var propertiesService: PropertiesService

    @JvmField
    var isVideoTutorials = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = EditPhotobookGlobalBinding.inflate(inflater, container, false)
        return viewBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same id is used both to check the tutorial and to disable it.
        val testId = "book_tutorial_global_layout"
        if (propertiesService.isShowProductTutorial(testId)) {
            viewBinding?.editPhotobookTutorial?.apply {
                ViewHelper.showInlineTutorial(
                    this,
                    if (this@EditPhotobookGlobalFragment.isVideoTutorials) R.raw.tuto_globalview_move_pages else null,
                    R.drawable.tuto_globalview_move_pages,
                    R.string.tuto_globalview_move_pages_title,
                    R.string.tuto_globalview_move_pages_text
                ) { propertiesService.disableProductTutorial(testId) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding makes the adapter getter return null once the view is gone.
        viewBinding = null
    }

    override fun onUpdateProductEditItems() {
        adapter?.setEditInfo(viewModel.photobookEditInfo)
    }

    override fun onInitProductEditInfo() {
        super.onInitProductEditInfo()

        viewBinding?.editPhotobookPagesOrganizeList?.apply {
            // The second value is twice the large-screen grid offset dimension.
            val itemDecoration = CustomDoublePageItemDecoration(
                resources.getDimension(R.dimen.very_small_padding).toInt(),
                resources.getDimension(R.dimen.large_screen_offset_for_grid).toInt() * 2
            )
            addItemDecoration(itemDecoration)
            // The fragment is passed as the listener, so clicks and drag moves come back through
            // onItemClick and onMovePageAction.
            val organizeAdapter = OrganizePhotobookAdapter(requireContext(), viewModel.config, itemDecoration, viewModel.imageInfoCache, this@EditPhotobookGlobalFragment)
            ItemTouchHelper(AdapterItemDragCallback(organizeAdapter)).attachToRecyclerView(this)
            adapter = organizeAdapter
            (itemAnimator as? SimpleItemAnimator)?.let { it.supportsChangeAnimations = false }
        }
    }

    override fun onUpdateProductEditItem(item: ProductEditItem) {
        adapter?.notifyItemChanged(item)
    }

    /**
     * first() throws if the side holds no items.
     */
    override fun onItemClick(side: CreatorPageSide) {
        // 785 is the request code passed with the navigate event
        EventBus.post(ProductEditItemNavigateEvent(requireActivity(), 785, side.items.first()))
    }

    override fun onMovePageAction(fromPosition: Int, toPosition: Int) = viewModel.movePage(fromPosition, toPosition)

}
