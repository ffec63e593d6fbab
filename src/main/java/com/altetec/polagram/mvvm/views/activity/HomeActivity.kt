/*
 * Hosts the home screen, where a bottom navigation bar switches between tab fragments and observed
 * LiveData decides which dialogs to show. Tapping a navigation item goes to HomeActivityViewModel,
 * whose selectedFragment LiveData calls back into openTab or openCartTab. The cart LiveData sets
 * the loader and the badge counts, both when it changes and on each onResume. The EventBus
 * listener is registered in onResume and unregistered in onPause and onDestroy, so dialog-close
 * events are handled only while the screen is in the foreground.
 */
package com.altetec.polagram.mvvm.views.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.common.eventbus.Subscribe
import com.altetec.polagram.R
import com.altetec.polagram.activity.BaseLoaderActivity
import com.altetec.polagram.databinding.HomeBinding
import com.altetec.polagram.domain.Cart
import com.altetec.polagram.domain.Product
import com.altetec.polagram.event.DialogCloseEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.fragment.CrmOfferDialogFragment
import com.altetec.polagram.fragment.ExperiencingDialogFragment
import com.altetec.polagram.fragment.MessageDialogFragment
import com.altetec.polagram.mvvm.viewmodels.HomeActivityViewModel
import com.altetec.polagram.mvvm.views.fragment.HomeProfileTabFragment
import com.altetec.polagram.service.ProductService
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.service.RemoteConfigurationService
import com.altetec.polagram.service.UpdateConfigService
import com.altetec.polagram.service.UserService
import com.altetec.polagram.util.DeviceUtils
import com.altetec.polagram.util.InAppUpdateHelper
import com.altetec.polagram.util.PreloaderTouchListener
import com.altetec.polagram.util.ProductHelper

class HomeActivity : BaseLoaderActivity() {
    private lateinit var bottomNavigationView: BottomNavigationView
    private val viewModel by viewModels<HomeActivityViewModel>()

    companion object {
        // Fragment tag of the update dialog; the updateStatus observer looks it up so that only
        // one such dialog is ever added.
        const val UPDATE_APP = "updateApp"

        // Tab keys that selectTab and the selectedFragment observer match against; openTab also
        // uses them as fragment tags and as keys into viewModel.tabs.
        const val TAB_HOME = "mainTab"
        const val TAB_PROJECTS = "projectsTab"
        const val TAB_PROFILE = "profileTab"
        const val TAB_CART = "cartTab"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewDataBinding =
            DataBindingUtil.setContentView(
                this,
                R.layout.home
            ) as HomeBinding

        viewDataBinding.viewModel = viewModel
        viewDataBinding.lifecycleOwner = this

        // initView must run first, because the cart observer can fire at once and its badge code
        // reads the lateinit bottomNavigationView.
        initView(viewDataBinding)
        initObservers()
    }

    private fun initObservers() {
        UpdateConfigService.getInstance().liveData.observe(this) {
            viewModel.onUpdateConfigChanged(it)
        }

        ProductService.getCartLiveData().observe(this) {
            onCartUpdated(it)
        }

        // Only the cart tab has a detour, since openCartTab may start another activity instead of
        // showing a fragment.
        viewModel.selectedFragment.observe(this) {
            when(it) {
                TAB_CART -> openCartTab()
                else -> openTab(it)
            }
        }

        viewModel.isImageDeleted.observe(this) {
            if (it) {
                MessageDialogFragment.Builder()
                    .setMessage(getString(R.string.images_deleted_warning))
                    .build()
                    .show(supportFragmentManager, "images")
            }
        }

        UserService.loveDialogLiveData.observe(this) {
            if (it) {
                // The flag is cleared before the dialog is shown, so a later emission does not
                // show it again.
                UserService.setShowLoveDialog(false)
                ExperiencingDialogFragment.createInstance(this).show(supportFragmentManager, "rate")
            }
        }

        UserService.crmOfferLiveData.observe(this) {
            if (it) {
                val properties = PropertiesService.getInstance(application)
                // Without a stored email the flag stays set, so the offer waits for a later
                // emission that finds an email.
                if (properties.email != null) {
                    CrmOfferDialogFragment.createInstance(this, null, null)
                        .show(supportFragmentManager, "crmOffer")
                    UserService.setShowCrmOffer(false)
                }
            }
        }

        viewModel.updateStatus.observe(this) {
            // The dialog cannot be dismissed, and checkIfUpdateNeeded runs on every resume, so the
            // tag check stops copies from stacking up. The event id lets eventListener recognise
            // this dialog's close event.
            if (it.isRequired && supportFragmentManager.findFragmentByTag(UPDATE_APP) == null) {
                MessageDialogFragment.Builder()
                    .setEventId(UpdateConfigService.getInstance().liveData.id)
                    .setMessage(it.condition.message?.get(getString(R.string.locale_language)))
                    .setCancelable(false)
                    .setAcceptButton(getString(android.R.string.ok))
                    .build()
                    .show(handler, supportFragmentManager, UPDATE_APP)
            }
        }
    }

    private fun initView(viewDataBinding: HomeBinding) {
        bottomNavigationView = viewDataBinding.bottomNavigation

        setSupportActionBar(viewDataBinding.homeToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val preloaderDataBinding: ViewDataBinding = viewDataBinding.homePreloader
        // Attaches PreloaderTouchListener to the root view of the preloader overlay.
        preloaderDataBinding.root.setOnTouchListener(PreloaderTouchListener())

        // Clearing the tint keeps each icon's own drawable colours, which the selector icons set
        // in updateBottomNavigationView depend on.
        bottomNavigationView.itemIconTintList = null
        bottomNavigationView.setOnNavigationItemSelectedListener(viewModel)

        if (viewModel.shouldCheckInAppUpdate) {
            InAppUpdateHelper.checkUpdate(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every activity result to InAppUpdateHelper, which follows up the update check
        // started in initView.
        InAppUpdateHelper.onResult(requestCode, resultCode, this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.unregister(eventListener)
    }

    override fun onResume() {
        super.onResume()
        EventBus.register(eventListener)

        updateBottomNavigationView()
        // Applies the current cart at once, so badges and loader are right even before the
        // observer delivers anything; a null value shows the loader.
        onCartUpdated(ProductService.getCartLiveData().value)
        viewModel.checkIfUpdateNeeded()
        viewModel.checkExternalNavigationRef()

        // Setting selectedItemId on BottomNavigationView triggers its selection listener, so this
        // goes through the same view model path as a user tap.
        viewModel.navigationTab?.let {
            selectTab(it)
        }
    }

    private fun updateBottomNavigationView() {
        // Icons are replaced only when a condition holds and are never restored, so once set they
        // stay for the life of the activity.
        if (viewModel.isGBCart) {
            bottomNavigationView.menu.findItem(R.id.action_cart)
                .setIcon(R.drawable.button_toolbar_cart_gbp_selector)
        }

        if (RemoteConfigurationService.isWinterEventEnabled) {
            bottomNavigationView.menu.findItem(R.id.action_profile)
                .setIcon(R.drawable.button_toolbar_christmas_profile_selector)
            bottomNavigationView.menu.findItem(R.id.action_home)
                .setIcon(R.drawable.button_toolbar_christmas_home_selector)

            val image = findViewById<ImageView>(R.id.home_logo_imageview)
            image.setImageResource(R.drawable.ic_logo_winter)
        }
    }

    /**
     * A null or unrecognised tab name does nothing.
     */
    fun selectTab(tab: String?) {
        tab?.let {
            when (it) {
                TAB_PROFILE -> bottomNavigationView.selectedItemId = R.id.action_profile
                TAB_PROJECTS -> bottomNavigationView.selectedItemId = R.id.action_projects
                TAB_CART -> bottomNavigationView.selectedItemId = R.id.action_cart
                TAB_HOME -> bottomNavigationView.selectedItemId = R.id.action_home
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(eventListener)
    }

    private fun openCartTab() {
        // With products in the cart the cart tab opens CartEditActivity, and the current fragment
        // stays visible.
        if (viewModel.isCartContainsProduct) {
            startActivity(Intent(this, CartEditActivity::class.java))
        } else
            openTab(TAB_CART)
    }

    private fun openTab(tab: String) {
        val manager = supportFragmentManager
        val ft = manager.beginTransaction()
        ft.setCustomAnimations(
            R.animator.fragment_open_enter,
            R.animator.fragment_open_exit,
            R.animator.fragment_close_enter,
            R.animator.fragment_close_exit
        )

        var selectedFragment: Fragment? = null
        var fragment: Fragment?

        for (tabName in viewModel.tabs.keys) {
            fragment = manager.findFragmentByTag(tabName)
            if (fragment != null) {
                if (tab == tabName) {
                    // The requested tab is already shown
                    if (!fragment.isHidden) {
                        return
                    }

                    ft.show(fragment)
                    selectedFragment = fragment
                } else if (!fragment.isHidden) {
                    ft.hide(fragment)
                }
            }
        }

        // On a tab's first visit, its fragment comes from the viewModel.tabs factory; the !!
        // throws if the tab has no entry there.
        if (selectedFragment == null) {
            selectedFragment = viewModel.tabs[tab]!!.get()
            ft.add(R.id.home_tab_content, selectedFragment, tab)
        }
        // Allows the commit even after the state has been saved, for example when an observer
        // fires late. A change made that way may be lost if the activity is restored.
        ft.commitAllowingStateLoss()
        // The toolbar is hidden only while the profile tab fragment is selected.
        viewModel.updateToolBarVisibility(selectedFragment !is HomeProfileTabFragment)
    }

    private fun updateBadgeProductsCount(menuItemId: Int, products: List<Product>) {
        // The badge shows the count from ProductHelper and is hidden when it is zero. For example,
        // 3 shows "3", and 0 hides the badge while still setting its colours.
        val count = ProductHelper.getDisplayProductsCount(products)
        val badge = bottomNavigationView.getOrCreateBadge(menuItemId)
        badge.setNumber(count)
        badge.isVisible = count > 0
        badge.backgroundColor = ContextCompat.getColor(this, R.color.checkout)
        badge.badgeTextColor = ContextCompat.getColor(this, android.R.color.white)
        badge.verticalOffset = resources.getDimensionPixelOffset(R.dimen.badge_padding)
    }

    private fun onCartUpdated(cart: Cart?) {
        // A null cart is taken to mean it has not loaded yet: the loader stays visible and the
        // badges are left as they are.
        cart?.let {
            viewModel.isLoaderVisible.value = false

            updateBadgeProductsCount(R.id.action_cart, it.listProducts())
            // The projects tab badge counts the cart's projects list rather than its products.
            updateBadgeProductsCount(R.id.action_projects, it.listProjects())
        } ?: run {
            viewModel.isLoaderVisible.value = true
        }
    }

    // Opens the store page when the update dialog is closed
    private val eventListener: Any = object : Any() {
        @Subscribe
        fun onDialogCloseClick(e: DialogCloseEvent) {
            // Reacts only to close events that match this activity and the update dialog's event
            // id, then opens the app's Google Play page.
            if (e.match(this@HomeActivity, UpdateConfigService.getInstance().liveData.id)) {
                DeviceUtils.openAppLink(this@HomeActivity, DeviceUtils.Market.GOOGLE)
            }
        }
    }
}
