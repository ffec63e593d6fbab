/*
 * Edits a calendar product in two tabs, a creator tab at position 0 and a global view, and shows a
 * help tip as an indefinite Snackbar for the active tab. An event-bus listener, registered in
 * onCreate and unregistered in onDestroy, moves the pager to the creator tab when a matching
 * navigate event arrives. Closing the empty-slots validation popup does the same. Each tip is
 * keyed by variantSku, a tab suffix and HELP_OVERLAY_VERSION, and propertiesService decides
 * whether it is still due and records when the user presses OK.
 */
package com.dalsadex.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.StringRes
import com.dalsadex.Constant
import com.google.android.material.snackbar.Snackbar
import com.google.common.eventbus.Subscribe
import com.dalsadex.adapter.TabFragmentPagerAdapter
import com.dalsadex.event.EventBus
import com.dalsadex.event.ProductEditItemNavigateEvent
import com.dalsadex.fragment.BaseEditCreatorTabFragment
import com.dalsadex.fragment.EditCalendarCreatorFragment
import com.dalsadex.fragment.EditCalendarGlobalFragment
import com.dalsadex.lifecycle.viewmodel.EditCalendarViewModel
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.view.DragViewLayout
import javax.inject.Inject

class EditCalendarActivity : BaseEditProductTabsActivity(), DragViewLayout.DragListener, DragViewLayout.DragMoveListener {
    override val isHasInjection: Boolean = true
    override val viewModel: EditCalendarViewModel by viewModels()
    /**
     * Setting this to false suppresses the creator tip on the next exit from action mode only,
     * because setActionMode resets it to true after every call.
     */
    var isHelpTooltipAllowed = true
    /**
     * Holds at most one tip, because showHelpTipOverlay dismisses the previous one before it
     * builds another.
     */
    private var helpTipOverlay: Snackbar? = null

    @Inject
    lateinit var propertiesService: PropertiesService

    private val eventListener: Any = object {
        @Subscribe
        fun onProductEditItemNavigate(event: ProductEditItemNavigateEvent) {
            // The pager moves only when match, given this activity and the scroll-to-item id,
            // returns true.
            if (event.match(this@EditCalendarActivity, Constant.DIALOG_ID_CREATOR_SCROLL_TO_ITEM)) {
                // Navigate to creator tab (first tab)
                viewBinding.editProductTabsPager.currentItem = 0
            }
        }
    }

    override fun setActionMode(useActionMode: Boolean) {
        super.setActionMode(useActionMode)
        // Entering action mode hides any visible tip. Leaving it posts the creator tip to the
        // handler, so the tip runs later rather than inside this call.
        if (useActionMode) {
            helpTipOverlay?.dismiss()
        } else if (isHelpTooltipAllowed) {
            // Show help for creator tab
            handler.post { this.showCreatorHelpTipOverlay() }
        }
        // Resetting here makes a single false value affect only one exit from action mode.
        isHelpTooltipAllowed = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set actions content height
        val actionsHeight = BaseEditCreatorTabFragment.getActionsToolbarHeight(layoutInflater)
        // Matches the actions area to the creator fragment's toolbar height, which is computed
        // from the layout inflater.
        viewBinding.editProductTabsActionsContent.layoutParams.height = actionsHeight
        EventBus.register(eventListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(eventListener)
    }

    public override fun onReadyProductEditInfo() {
        super.onReadyProductEditInfo()

        // Show help at creator tab when have info
        showCreatorHelpTipOverlay()
    }

    override fun createTabsAdapter(): TabFragmentPagerAdapter {
        val tabsAdapter = TabFragmentPagerAdapter(supportFragmentManager)
        // The creator tab is added first so that it sits at position 0, which onTabSelected, the
        // event listener and onValidationPopupClose all rely on.
        tabsAdapter.addTab(EditCalendarCreatorFragment::class.java, 1, getString(R.string.create))
        tabsAdapter.addTab(EditCalendarGlobalFragment::class.java, 2, getString(R.string.global_view))
        return tabsAdapter
    }

    override fun onTabSelected(position: Int) {
        // Any position other than 0, which here can only be the global tab, gets the global tip.
        if (position == 0) {
            showCreatorHelpTipOverlay()
        } else {
            showGlobalHelpTipOverlay()
        }
    }

    override fun onValidationPopupClose(popupId: Int) {
        super.onValidationPopupClose(popupId)
        if (popupId == Constant.PRODUCT_VALIDATION_ID_EMPTY_SLOTS) {
            // Select creator tab
            viewBinding.editProductTabsPager.currentItem = 0
        }
    }

    private fun showCreatorHelpTipOverlay() {
        // With a variantSku of "ABC" the id is "ABC-Creator", so each variant and tab keeps its
        // own shown or dismissed state.
        showHelpTipOverlay(
            viewBinding.editProductTabsActionsContent,
            viewModel.variantSku + "-Creator",
            R.string.edition_pop_up
        )
    }

    private fun showGlobalHelpTipOverlay() {
        showHelpTipOverlay(
            viewBinding.editProductTabsSave,
            viewModel.variantSku + "-Global",
            R.string.long_press_page_to_drag
        )
    }

    @Synchronized
    private fun showHelpTipOverlay(anchor: View, helpTipId: String, @StringRes messageId: Int) {
        if (isFinishing) return
        if (helpTipOverlay != null) {
            helpTipOverlay!!.dismiss()
        }
        // The old tip is already dismissed before this check, so a tip that is no longer due still
        // clears the previous one.
        if (!propertiesService.isShowProductTutorial(helpTipId, HELP_OVERLAY_VERSION)) {
            return
        }

        // LENGTH_INDEFINITE keeps the tip up until OK or another call dismisses it. Only OK
        // disables the tutorial, so a tip removed by a tab switch is due again later.
        helpTipOverlay = Snackbar.make(viewBinding.root, messageId, Snackbar.LENGTH_INDEFINITE)
            .setAnchorView(anchor)
            .setAction(R.string.ok) {
                if (helpTipOverlay != null) {
                    helpTipOverlay!!.dismiss()
                }
                propertiesService.disableProductTutorial(helpTipId, HELP_OVERLAY_VERSION)
            }
        helpTipOverlay!!.show()
    }

    companion object {
        private const val FRAGMENT_TAG_EMPTY_PAGES = "EmptyPages"

        // When change help tips, increase this version and use version to reset shown product tutorials!
        private const val HELP_OVERLAY_VERSION = 2
    }
}
