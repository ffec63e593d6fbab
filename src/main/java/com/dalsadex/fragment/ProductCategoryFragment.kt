/*
 * Shows one catalog level as a grid of items, with an optional horizontal strip of sibling
 * collections and a subscription summary card. onCreateView builds both grids around the injected
 * adapter, then onViewCreated subscribes to three activity-scoped view models, so data reaches the
 * views only through those observers. A catalog result passes through onCatalogContentChange,
 * which keeps the preloader up until grid content arrives, then onCatalogContentLoaded fills the
 * grid or shows a toast and closes the screen. Picking a collection asks the shared view model to
 * reload, and "all" clicks stack a new instance narrowed to one sub-content id.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.common.eventbus.Subscribe
import com.dalsadex.adapter.ProductCategoryAdapter
import com.dalsadex.adapter.ProductCategoryCollectionAdapter
import com.dalsadex.api.PreloadedData
import com.dalsadex.api.PreloadedState
import com.dalsadex.data.api.local.v5.CatalogContentConfig
import com.dalsadex.data.api.local.v5.CatalogContentType
import com.dalsadex.data.domain.Market
import com.dalsadex.decoration.createCatalogGridSpacesDecoration
import com.dalsadex.decoration.createSubCatalogGridSpacesDecoration
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.exception.AppUpdateRequiredException
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.AppUpdateViewModel
import com.dalsadex.lifecycle.viewmodel.MySubscriptionViewModel
import com.dalsadex.lifecycle.viewmodel.ProductCategoryViewModel
import com.dalsadex.lifecycle.viewmodel.ProductCategoryViewModel.ProductCategoryContent
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.ProductCategoryBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ProductNavigateHelper
import com.dalsadex.util.openAppMarket
import com.dalsadex.view.BlockEventsTouchListener
import com.dalsadex.view.GridFillRowSpanSizeLookup

class ProductCategoryFragment: BaseFragment(true), ProductCategoryAdapter.ProductCategoryListener {
    companion object {
        private const val EXTRA_SUB_CONTENT_ID = "SubContentId"

        /**
         * A null subContentId makes getString return null later, so the whole catalog is shown
         * instead of one entry's nested items.
         */
        fun createInstance(subContentId: String? = null): ProductCategoryFragment {
            return ProductCategoryFragment().apply {
                arguments = bundleOf(EXTRA_SUB_CONTENT_ID to subContentId)
            }
        }
    }

    lateinit var productNavigateHelper: ProductNavigateHelper

    lateinit var appMarket: Market

    /**
     * Must be assigned before onCreateView, which calls setListener on it; reading an unassigned
     * lateinit throws.
     */
    lateinit var adapter: ProductCategoryAdapter

    /**
     * Scoped to the activity, so nested instances pushed by onItemAllClick observe the same
     * catalog and collection data.
     */
    private val viewModel by activityViewModels<ProductCategoryViewModel>()

    private val appUpdateViewModel by activityViewModels<AppUpdateViewModel>()

    private val subscriptionViewModel by activityViewModels<MySubscriptionViewModel>()

    /**
     * Cleared in onDestroyView; observers reach views through it with ?. so callbacks after that
     * point change nothing.
     */
    private var viewBinding: ProductCategoryBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ProductCategoryBinding.inflate(inflater, container, false).apply {
            viewBinding = this
        }

        binding.productPreloader.root.setOnTouchListener(BlockEventsTouchListener())

        adapter.setListener(this)

        val columns = resources.getInteger(R.integer.common_grid_columns_count)
        val layoutManager = GridLayoutManager(requireContext(), columns)
        // The same isSingleItemView predicate drives spans and spacing, so full-row items also get
        // full-row spacing.
        layoutManager.spanSizeLookup = GridFillRowSpanSizeLookup(layoutManager, adapter::isSingleItemView)

        binding.categoryList.addItemDecoration(requireContext().createCatalogGridSpacesDecoration(adapter::isSingleItemView))
        binding.categoryList.layoutManager = layoutManager
        binding.categoryList.adapter = adapter

        with(binding.categoryCollection) {
            productCategoryAll.isVisible = false
            productCategoryTitle.isVisible = false
            // Two horizontal rows to start; onCatalogCollectionChange resets the span count to one
            // or two per item count.
            productCategoryGroup.layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false)
            productCategoryGroup.addItemDecoration(requireContext().createSubCatalogGridSpacesDecoration())
            productCategoryGroup.adapter = ProductCategoryCollectionAdapter(this@ProductCategoryFragment::onCollectionItemClick)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.collectionLiveData.observe(viewLifecycleOwner, ::onCatalogCollectionChange)
        viewModel.catalogLiveData.observe(viewLifecycleOwner, ::onCatalogContentChange)
        subscriptionViewModel.subscriptionInfoResultLiveData.observe(viewLifecycleOwner, ::onSubscriptionLoadResult)

        // Paired with unregister in onDestroyView, so the listener is only on the bus while a view
        // exists.
        EventBus.register(eventListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewBinding = null

        EventBus.unregister(eventListener)
    }

    override fun onItemAllClick(config: CatalogContentConfig) {
        // The new instance filters its grid down to the nested items of this entry and goes on the
        // back stack, so back returns here.
        val fragment = createInstance(config.contentId)
        parentFragmentManager.beginTransaction()
            .addToBackStack(null)
            .replace(R.id.product_categories, fragment, "CATEGORY_ALL")
            .commitAllowingStateLoss()
    }

    override fun onItemClick(config: CatalogContentConfig, view: View) {
        try {
            if (config.contentId == "subscription_print") {
                // Logged before navigation, so the event is sent even when navigation then throws.
                AnalyticsEventHelper.onSubscriptionClicked(false)
            }
            productNavigateHelper.openCategoryOrProductPage(requireContext(), config, image = view)
        } catch (e: AppUpdateRequiredException) {
            // The update dialog is built lazily under the tag UPDATE_APP; confirming it is handled
            // by eventListener.
            showDialogFragmentIfNotExist("UPDATE_APP") { appUpdateViewModel.createConfirmUpdateDialog(requireContext(), e) }
        }
    }

    private fun onCollectionItemClick(config: CatalogContentConfig) {
        viewModel.loadCatalog(config.contentId)
    }

    private fun onCatalogCollectionChange(content: ProductCategoryContent?) {
        viewBinding?.categoryCollection?.run {
            // The strip appears only with two or more collections; one alone offers nothing to
            // switch to.
            root.isVisible = content != null && content.items.size > 1
            if (content != null) {
                val adapter = productCategoryGroup.adapter as ProductCategoryCollectionAdapter
                val manager = productCategoryGroup.layoutManager as GridLayoutManager

                // Two rows only when items exceed maxItemsInRow + 1; with maxItemsInRow 3, five
                // items give two rows and four give one.
                val spanCount = if (content.items.size > adapter.maxItemsInRow + 1) 2 else 1

                manager.spanCount = spanCount
                adapter.setItems(content.items)
            }
        }
    }

    private fun onCatalogContentChange(result: LoaderLiveDataResult<PreloadedData<ProductCategoryContent>>?) {
        val cachedData = result?.data

        val isLoading = cachedData == null
        // A collection result carries strip entries, not grid items, so the preloader stays and
        // the grid is left alone.
        val isCollection = cachedData?.data?.isCollection == true

        // The preloader stays over the list while nothing is loaded or a collection is shown
        viewBinding?.productPreloader?.root?.isVisible = isLoading || isCollection

        if (isCollection || isLoading) return

        // The !! hold here because isLoading is false, which means both result and cachedData are
        // non-null.
        onCatalogContentLoaded(result!!.state, cachedData!!)
    }

    private fun onCatalogContentLoaded(state: LiveDataState, cachedData: PreloadedData<ProductCategoryContent>) {
        val binding = this.viewBinding ?: return
        val adapter = binding.categoryList.adapter as ProductCategoryAdapter
        val cacheSkipped = cachedData.state == PreloadedState.FETCHED_NOT_CHANGED

        // A fetch that matched the cache leaves a filled grid as it is; with an empty adapter it
        // falls through and fills it.
        if (cacheSkipped && adapter.itemCount > 0) {
            return
        }

        val data = cachedData.data ?: return
        // A product root cannot be shown in this grid, so it leads to a toast and closing the
        // screen.
        val isProduct = data.root.content?.type == CatalogContentType.PRODUCT

        if (isProduct) {
            // A cached, non-error result returns quietly and waits for the fetch; only fetched
            // data or an error ends in toast and close.
            if (cachedData.state != PreloadedState.CACHED || state == LiveDataState.ERROR) {
                Toast.makeText(requireContext(), "Redirect to the product view not implemented yet",0).show()
            } else {
                return
            }
        } else {
            val collectionAdapter = binding.categoryCollection.productCategoryGroup.adapter as ProductCategoryCollectionAdapter
            // Highlights the strip entry matching the catalog now loaded.
            collectionAdapter.setSelectedCatalog(data.catalogId)

            var items = data.items
            val subContentId = requireArguments().getString(EXTRA_SUB_CONTENT_ID)

            if (!subContentId.isNullOrEmpty()) {
                // With subContentId "x", only the nested items of the entry whose contentId is "x"
                // remain; no match gives an empty list and the unavailable path below.
                items = items.find { it.contentId == subContentId }?.content?.items ?: emptyList()
            }

            if (items.isNotEmpty()) {
                adapter.setItems(items)
                return
            }

            // Same waiting rule as for products: an empty cached result may still be replaced by
            // fetched items.
            if (cachedData.state != PreloadedState.CACHED || state == LiveDataState.ERROR) {
                Toast.makeText(requireContext(), getString(R.string.product_category_view_unavailable),0).show()
            } else {
                return
            }
        }

        // Reached only after one of the toasts above.
        closeFragment()
    }

    private fun closeFragment() {
        // Nested instances pop back to the previous level; the first instance has no entry and
        // finishes the activity instead.
        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        } else {
            activity?.finish()
        }
    }

    private fun onSubscriptionLoadResult(result: LiveDataResult?) {
        // With subscriptions disabled the card's visibility and texts are left unchanged.
        if (result == null || !subscriptionViewModel.isSubscriptionEnabled()) return

        val mySubscriptionDetails = viewBinding?.categoryMySubscriptionDetails ?: return
        mySubscriptionDetails.mySubscriptionRemainingItems.text = subscriptionViewModel.getRemainingPrints().toString()
        mySubscriptionDetails.mySubscriptionRemainingShipping.text = subscriptionViewModel.getRemainingShipping().toString()
        mySubscriptionDetails.mySubscriptionDetailsDate.isVisible = false
        // The card is shown only once loading finishes; any other state hides it even though the
        // texts were set.
        viewBinding?.categoryMySubscription?.isVisible = result.state == LiveDataState.FINISH
    }

    private val eventListener: Any = object {
        @Subscribe
        fun onDialogConfirmClick(event: DialogRetryEvent) {
            // Only retry events that match this fragment and code 200 open the store page for
            // appMarket.
            if (event.match(this@ProductCategoryFragment, 200)) {
                openAppMarket(requireContext(), appMarket)
            }
        }
    }
}
