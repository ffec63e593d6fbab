/*
 * Shows layout choices for one side of a photobook page and lets the user pick a layout, filter
 * cover designs or apply the choice to all pages. The expected call order is setWaitingData(true),
 * which clears the old state and shows the spinner, then the five-argument setLayoutsPreviews,
 * which records the page and side and hides the spinner. Layout clicks and the apply-to-all button
 * report to PhotobookLayoutListener with the recorded positions, or -1 when none are recorded.
 * Each item refresh rebuilds the cover filters, and picking a filter narrows the adapter's list.
 * The visibility flags and the edit page are kept across recreation through the saved-state
 * bundle.
 */
package com.dalsadex.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.getOptionalInt
import com.dalsadex.putOptionalInt
import com.dalsadex.adapter.BaseSelectLayoutAdapter
import com.dalsadex.adapter.DrawerFilterAdapter
import com.dalsadex.adapter.DrawerFilterAdapter.DrawerFilter
import com.dalsadex.adapter.DrawerFilterAdapter.DrawerFilterListener
import com.dalsadex.adapter.SelectPhotobookLayoutAdapter
import com.dalsadex.data.domain.LayoutPreview
import com.dalsadex.ui.R

open class EditPhotobookSelectLayoutFragment(
		layoutRes: Int = R.layout.edit_photobook_select_layout
) : BaseSelectLayoutFragment(layoutRes), DrawerFilterListener<EditPhotobookSelectLayoutFragment.LayoutDrawerFilter> {


	companion object {
		private const val STATE_SHOW_TITLE = "ShowTitle"
		private const val STATE_SHOW_ADD_PHOTOS = "ShowAddPhotos"
		private const val STATE_SHOW_APPLY_TO_ALL = "ShowApplyToAll"
		private const val STATE_EDIT_PAGE_POSITION = "EditPagePosition"
		private const val STATE_EDIT_PAGE_SIDE_POSITION = "EditPageSidePosition"
	}


	interface PhotobookLayoutListener {
		fun onAddPhotos()
		fun onSelectLayout(pagePosition: Int, pageSidePosition: Int, preview: LayoutPreview, applyToAll: Boolean)
	}

	var listener: PhotobookLayoutListener? = null
		private set
	/**
	 * The property setter is private, so outside code assigns the listener only through this
	 * function.
	 */
	fun setListener(listener: PhotobookLayoutListener?) { this.listener = listener }


	interface LayoutDrawerFilter : DrawerFilter {
		fun isMatches(preview: LayoutPreview): Boolean
	}

	/**
	 * A null value means no filter was picked, so onUpdateFiltersView highlights the "all" filter
	 * instead.
	 */
	private var selectedFilter: LayoutDrawerFilter? = null


	/**
	 * Holds the page position and the side position; it stays null until the five-argument
	 * setLayoutsPreviews runs.
	 */
	private var editPage: Pair<Int, Int>? = null

	private var isShowTitle = false

	private var isShowAddPhotos = false

	private var isShowApplyToAll = false


	@Synchronized
	fun setWaitingData(waitingData: Boolean) {
		// Waiting clears the edit page, the selection, the apply-to-all button and the adapter
		// items before the spinner shows; passing false only hides the spinner.
		if (waitingData) {
			editPage = null
			selectedLayoutId = null

			view?.findViewById<View>(R.id.select_layout_all)?.visibility = View.GONE

			adapter?.also {
				it.setItems(emptyList())
				it.setSelectedPreviewId(null)
			}
		}
		showLoading(waitingData)
	}

	fun setShowAddPhotos(show: Boolean) {
		isShowAddPhotos = show
		view?.findViewById<View>(R.id.select_layout_add_photos)?.visibility = if (show) View.VISIBLE else View.GONE
	}

	fun setShowApplyToAll(show: Boolean) {
		isShowApplyToAll = show
		view?.findViewById<View>(R.id.select_layout_all)?.visibility = if (show) View.VISIBLE else View.GONE
	}

	override fun setLayoutsPreviews(groupTitle: String, layoutsPreviews: List<LayoutPreview>) {
		// Throws IllegalStateException, so callers must use the overload that also records the
		// page and side positions.
		error("Not supported")
	}

	fun getPagePosition() = editPage?.first ?: -1
	fun getPageSidePosition() = editPage?.second ?: -1

	fun setLayoutsPreviews(pagePosition: Int, pageSidePosition: Int, groupTitle: String, layoutsPreviews: List<LayoutPreview>, showTitle: Boolean) {
		super.setLayoutsPreviews(groupTitle, layoutsPreviews)

		showLoading(false)

		editPage = pagePosition to pageSidePosition
		isShowTitle = showTitle

		(adapter as? SelectPhotobookLayoutAdapter)?.isShowTitle = showTitle
	}

	/**
	 * Showing the spinner hides the filter list, but hiding the spinner does not restore it;
	 * onUpdateFiltersView sets that visibility.
	 */
	open fun showLoading(show: Boolean) {
		view?.also { v ->
			v.findViewById<View>(R.id.select_layout_progressbar).visibility = if (show) View.VISIBLE else View.GONE

			if (show) {
				v.findViewById<RecyclerView>(R.id.select_layout_filters).visibility = View.GONE
			}
		}
	}


	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putBoolean(STATE_SHOW_TITLE, isShowTitle)
		outState.putBoolean(STATE_SHOW_ADD_PHOTOS, isShowAddPhotos)
		outState.putBoolean(STATE_SHOW_APPLY_TO_ALL, isShowApplyToAll)
		outState.putOptionalInt(STATE_EDIT_PAGE_POSITION, editPage?.first)
		outState.putOptionalInt(STATE_EDIT_PAGE_SIDE_POSITION, editPage?.second)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		savedInstanceState?.also {
			isShowTitle = it.getBoolean(STATE_SHOW_TITLE)
			isShowAddPhotos = it.getBoolean(STATE_SHOW_ADD_PHOTOS)
			isShowApplyToAll = it.getBoolean(STATE_SHOW_APPLY_TO_ALL)
			it.getOptionalInt(STATE_EDIT_PAGE_POSITION)?.also { editPagePosition->
				val editPageSidePosition = it.getInt(STATE_EDIT_PAGE_SIDE_POSITION)
				editPage = Pair(editPagePosition, editPageSidePosition)
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return super.onCreateView(inflater, container, savedInstanceState).apply {
			findViewById<View>(R.id.select_layout_add_photos)?.visibility = if (isShowAddPhotos) View.VISIBLE else View.GONE
			findViewById<View>(R.id.select_layout_add_photos)?.setOnClickListener(::onAddPhotosClick)
			findViewById<View>(R.id.select_layout_all).also {
				// The button is visible only when it is enabled and a layout is already selected
				// (the index is not -1).
				it.visibility = if (isShowApplyToAll && selectedLayoutIndex != -1) View.VISIBLE else View.GONE
				it.setOnClickListener(::onApplyToAllClick)
			}
		}
	}

	override fun createSelectLayoutAdapter(inflater: LayoutInflater): BaseSelectLayoutAdapter {
		return SelectPhotobookLayoutAdapter(inflater, ::onLayoutItemClick).also {
			it.isShowTitle = isShowTitle
		}
	}

	override fun onSetupContentView(contentView: View, adapter: BaseSelectLayoutAdapter) {
		super.onSetupContentView(contentView, adapter)

		// onUpdateFiltersView casts this adapter back to DrawerFilterAdapter, so it must be
		// attached here first.
		contentView.findViewById<RecyclerView>(R.id.select_layout_filters).adapter = DrawerFilterAdapter<LayoutDrawerFilter>().also {
			it.setListener(this)
		}
	}

	override fun onUpdateItems(adapter: BaseSelectLayoutAdapter) {
		// Cleared before the base refresh so that new previews start on the "all" filter and not
		// on a stale selection.
		selectedFilter = null
		super.onUpdateItems(adapter)
		onUpdateFiltersView()

	}


	class CoverLayoutDrawerFilter(
			private val type: Int,
			@StringRes
			private val titleRes: Int
	) : LayoutDrawerFilter {

		override fun isAll() = type == FILTER_TYPE_ALL
		override fun getTitle(context: Context) = context.getString(titleRes)

		/**
		 * Non-cover previews never match. A cover whose first page has no items counts as a design
		 * cover; for example, type 0 with an empty first page returns true.
		 */
		override fun isMatches(preview: LayoutPreview): Boolean {
			if (preview.isCover) {
				val isEmptyCover = preview.pages.first().items.isEmpty()
				when (type) {
					FILTER_TYPE_DESIGN -> return isEmptyCover
					FILTER_TYPE_NORMAL -> return !isEmptyCover
					// Any other type accepts every cover
					else -> return true
				}
			}

			return false
		}

		companion object {
			const val FILTER_TYPE_NORMAL = 1
			const val FILTER_TYPE_DESIGN = 0
			const val FILTER_TYPE_ALL = -1
		}

	}

	open fun createLayoutFilters(): List<LayoutDrawerFilter>? {
		val p = layoutPreviews.firstOrNull() ?: return null

		// Filters are offered only for more than two previews, with at least two that have photos
		// and two that are empty. For example, 3 with photos and 2 empty give three filters, while
		// 4 with photos and 1 empty give null.
		if (p.isCover && layoutPreviews.size > 2) {
			val photosCount = layoutPreviews.count { it.pages.first().items.isNotEmpty() }
			val emptyCount = layoutPreviews.count { it.pages.first().items.isEmpty() }

			if (photosCount > 1 && emptyCount > 1) {
				// The numbers -1, 1 and 0 match FILTER_TYPE_ALL, FILTER_TYPE_NORMAL and
				// FILTER_TYPE_DESIGN.
				return listOf(
						CoverLayoutDrawerFilter(-1, R.string.creator_cover_drawer_filter_all),
						CoverLayoutDrawerFilter(1, R.string.creator_cover_drawer_filter_with_photo),
						CoverLayoutDrawerFilter(0, R.string.creator_cover_drawer_filter_with_design)
				)
			}
		}

		return null
	}

	private fun onUpdateFiltersView() {
		val v = view ?: return

		val filters = createLayoutFilters().orEmpty()
		v.findViewById<RecyclerView>(R.id.select_layout_filters).also {
			// The list shows only with more than two filters; this class returns either three
			// filters or none.
			it.visibility = if (filters.size > 2) View.VISIBLE else View.GONE
			@Suppress("UNCHECKED_CAST")
			val a = it.adapter as DrawerFilterAdapter<LayoutDrawerFilter>
			a.setItems(filters)
			val selected = selectedFilter ?: filters.firstOrNull { filter -> filter.isAll() }
			a.setSelectedItem(selected)
		}
	}

	override fun onItemClick(adapter: DrawerFilterAdapter<LayoutDrawerFilter>, filter: LayoutDrawerFilter) {
		// Clicking the filter that is already selected changes nothing.
		if (selectedFilter == filter) {
			return
		}

		selectedFilter = filter
		adapter.setSelectedItem(filter)

		// Filters the full preview list, not the adapter's current list, so switching between
		// filters never compounds.
		val items = layoutPreviews.filter { filter.isMatches(it) }
		onUpdateFilterLayouts(items)
	}

	open fun onUpdateFilterLayouts(filterLayouts: List<LayoutPreview>) {
		adapter?.setItems(filterLayouts, false)
	}

	internal fun onLayoutItemClick(preview: LayoutPreview) {
		// With no listener, the click is ignored and the selection is not updated.
		listener?.also {
			it.onSelectLayout(editPage?.first ?: -1, editPage?.second ?: -1, preview, false)
			selectLayoutPreview(preview.id)
		}
	}

	private fun onAddPhotosClick(view: View) {
		listener?.onAddPhotos()
	}

	private fun onApplyToAllClick(view: View) {
		// Does nothing when no layout is selected; otherwise it sends the selection with
		// applyToAll set to true.
		selectedLayout?.also {
			listener?.onSelectLayout(
					editPage?.first ?: -1,
					editPage?.second ?: -1,
					it,
					true
			)
		}
	}

}
