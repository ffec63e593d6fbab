/*
 * Photobook editor with two tabs, the creator page at index 0 and the global view at index 1.
 * Between onCreate and onDestroy it listens on the shared event bus and switches back to the
 * creator tab when a matching item navigation event arrives. When edit info becomes ready or items
 * change, it may show a tooltip on the global tab, attempted at most once per instance. Page-count
 * validations appear as a popup instead of the parent's default display.
 */
package com.dalsadex.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.dalsadex.Constant
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.common.eventbus.Subscribe
import com.dalsadex.adapter.TabFragmentPagerAdapter
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.data.domain.ProductEditValidation
import com.dalsadex.event.EventBus
import com.dalsadex.event.ProductEditItemNavigateEvent
import com.dalsadex.fragment.EditPhotobookCreatorFragment
import com.dalsadex.fragment.EditPhotobookGlobalFragment
import com.dalsadex.lifecycle.viewmodel.EditPhotobookViewModel
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.view.LayoutInitListener
import com.dalsadex.view.TooltipPopup
import javax.inject.Inject

class EditPhotobookActivity : BaseEditProductTabsActivity() {
    override val viewModel: EditPhotobookViewModel by viewModels()

    /**
     * Kept so the tooltip can be dismissed when the global tab is selected; null when no tooltip
     * is showing.
     */
    private var globalTabTooltip: TooltipPopup? = null

    @Inject
    lateinit var propertiesService: PropertiesService

    override val isHasInjection = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createAutoCropView(viewBinding.editProductTabsOverlay)
        // Paired with the unregister in onDestroy so the listener does not outlive the activity.
        EventBus.register(eventListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(eventListener)
    }

    override fun createTabsAdapter(): TabFragmentPagerAdapter {
        val tabsAdapter = TabFragmentPagerAdapter(supportFragmentManager!!)
        // Order of addition sets tab positions: TAB_INDEX_GLOBAL and the hard-coded index 0 used
        // elsewhere rely on the creator tab being first.
        tabsAdapter.addTab(
            EditPhotobookCreatorFragment::class.java,
            1L,
            getString(R.string.create)
        )
        tabsAdapter.addTab(
            EditPhotobookGlobalFragment::class.java,
            2L,
            getString(R.string.global_view)
        )
        return tabsAdapter
    }

    /**
     * Whether the global tab tooltip may still be attempted; it is cleared once an attempt reaches
     * a visible tab bar, or in onReadyProductEditInfo when the book already has items.
     */
    private var isShowGlobalTabTutorial = true

    override fun onReadyProductEditInfo() {
        super.onReadyProductEditInfo()
        showGlobalTabTutorial()
        // Set after the attempt: if items already exist, the tutorial is dropped for this instance
        // whether or not it was shown; if all items are empty, it stays armed so a later item
        // update can show it.
        isShowGlobalTabTutorial = viewModel!!.isAllItemsEmpty
    }

    override fun onUpdateProductEditAllItems() {
        super.onUpdateProductEditAllItems()
        showGlobalTabTutorial()
    }

    override fun onUpdateProductEditItems(updateItemIds: List<ProductEditItem>) {
        super.onUpdateProductEditItems(updateItemIds)
        showGlobalTabTutorial()
    }


    /**
     * Held in a field so the same object goes to both register and unregister.
     */
    private val eventListener: Any = object : Any() {
        @Subscribe
        fun onProductEditItemNavigate(event: ProductEditItemNavigateEvent) {
            // Only events that match this activity and the creator scroll id move the pager to the
            // creator tab.
            if (event.match(this@EditPhotobookActivity, Constant.DIALOG_ID_CREATOR_SCROLL_TO_ITEM)) {
                viewBinding.editProductTabsPager.currentItem = 0
            }
        }
    }


    override fun showProductEditValidation(validations: List<ProductEditValidation>) {
        val minPhotosWarningValidation =
            validations.firstOrNull { validation -> validation.id == Constant.PRODUCT_VALIDATION_ID_EMPTY_SLOTS }
        if (minPhotosWarningValidation != null) {
            // The empty-slots warning is only tracked here; it does not affect the popup check or
            // the parent display below.
            AnalyticsEventHelper.onBooksEmptyPagesWarning(viewModel!!.config.trackingConfig)
        }
        val validationPopupValidation =
            validations.firstOrNull { validation -> validation.id == Constant.PRODUCT_VALIDATION_ID_MIN_PAGES_LIMIT || validation.id == Constant.PRODUCT_VALIDATION_ID_MAX_PAGES_LIMIT }

        // A min or max page limit validation replaces the parent display entirely, so any other
        // validations in the list go unshown in that case.
        if (validationPopupValidation != null) {
            showValidationPopup(validationPopupValidation.getMessage(this))
        } else {
            super.showProductEditValidation(validations)
        }
    }

    override fun onTabSelected(position: Int) {
        supportFragmentManager!!.popBackStack()
        // Selecting the global tab dismisses the tooltip and drops the reference.
        if (position == TAB_INDEX_GLOBAL) {
            globalTabTooltip?.dismiss()
            globalTabTooltip = null
        }
    }

    override fun onValidationPopupClose(id: Int) {
        super.onValidationPopupClose(id)
        // After the empty-slots popup closes, the pager returns to the creator tab at index 0.
        if (id == Constant.PRODUCT_VALIDATION_ID_EMPTY_SLOTS) {
            viewBinding.editProductTabsPager.currentItem = 0
        }
    }

    private fun showValidationPopup(errorMessage: String) {
        // On the creator tab, the first attached creator fragment shows the popup itself and the
        // method returns.
        if (viewBinding.editProductTabsPager.currentItem == 0) {
            for (fragment in supportFragmentManager.fragments) {
                if (fragment is EditPhotobookCreatorFragment) {
                    fragment.showValidationPopup(errorMessage)
                    return
                }
            }
        }
        // Fallback when another tab is showing or no creator fragment is attached: an indefinite
        // snackbar that stays until OK is tapped, anchored to the save view.
        val snackbar = Snackbar.make(
            viewBinding.root,
            errorMessage,
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(R.string.ok) { snackbar.dismiss() }
        snackbar.setAnchorView(R.id.edit_product_tabs_save)
        snackbar.show()
    }

    private fun showGlobalTabTutorial() {
        if (isShowGlobalTabTutorial) {
            // Needs edit info ready and at least one non-empty item; otherwise the flag stays set
            // and a later update tries again.
            if (isEditInfoReady && !viewModel!!.isAllItemsEmpty) {
                val tabs: TabLayout = viewBinding.editProductTabs
                if (tabs.visibility == View.VISIBLE) {
                    // Cleared before the properties check, so the tooltip is attempted only once
                    // even when that check returns false.
                    isShowGlobalTabTutorial = false
                    if (propertiesService
                            .toggleShowProductTutorial("book_tutorial_global_tab")
                    ) {
                        // Deferred to a layout change of the pager so the tab view is laid out
                        // before the tooltip anchors to it.
                        viewBinding.editProductTabsPager.addOnLayoutChangeListener(
                            LayoutInitListener {
                                val globalTab: TabLayout.Tab? =
                                    viewBinding.editProductTabs.getTabAt(TAB_INDEX_GLOBAL)
                                // Skips without showing anything if the tab or its view is
                                // missing.
                                if (globalTab != null) {
                                    val globalTabView = globalTab.view
                                    if (globalTabView != null) {
                                        globalTabTooltip =
                                            TooltipPopup(this@EditPhotobookActivity, R.string.tuto2_bubble)
                                                .show(globalTabView)
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    companion object {
        private const val TAB_INDEX_GLOBAL = 1
    }
}
