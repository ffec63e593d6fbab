/*
 * Hosts the home screen: a toolbar, a navigation bar and one content area where each tab is a
 * fragment kept under its tag and shown or hidden rather than replaced. selectTab turns a tab tag
 * into a menu item id, and onToolbarNavigationItemSelected runs the fragment transaction for a tag
 * and then refreshes the toolbar and back handling through updateTabView. onCreate wires
 * view-model live data to the preloader and dialog handlers and starts an immediate in-app update
 * check. onResume registers the event listener and applies any tab the view model requests; a back
 * press on a tab other than the main one returns to the main tab.
 */
package com.dalsadex.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.common.eventbus.Subscribe
import com.dalsadex.App
import com.dalsadex.data.domain.Market
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.EventBus
import com.dalsadex.fragment.ExperiencingDialogFragment
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.DeepLinkViewModel
import com.dalsadex.lifecycle.viewmodel.HomeActivityViewModel
import com.dalsadex.lifecycle.viewmodel.RateDialogViewModel
import com.dalsadex.service.ConfigManager
import com.dalsadex.service.UserService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.HomeBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.Logger
import com.dalsadex.util.openAppMarket
import com.dalsadex.view.BlockEventsTouchListener
import javax.inject.Inject

class HomeActivity : MainNavigationActivity() {
  @Inject lateinit var configManager: ConfigManager
  @Inject lateinit var appMarket: Market
  @Inject lateinit var userService: UserService

  private lateinit var binding: HomeBinding

  private val viewModel: HomeActivityViewModel by viewModels()
  private val rateViewModel: RateDialogViewModel by viewModels()

  /**
   * Registered only between onResume and onPause, so close events from dialogs are handled only
   * while the activity is in the foreground.
   */
  private val eventListener = object {
    @Subscribe
    fun onDialogCloseClick(event: DialogCloseEvent) {
      // Id 10 is the event id given to the update-required dialog in onAppUpdateStatusChange, so
      // closing that dialog opens the app market.
      if (event.match(this@HomeActivity, 10)) {
        openAppMarket(this@HomeActivity, appMarket)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = HomeBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setSupportActionBar(binding.homeToolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)

    initNavigationBar(binding.bottomNavigation as NavigationBarView)

    // The preloader's touch listener keeps taps from reaching the screen beneath it while it is
    // shown.
    binding.homePreloader.root.setOnTouchListener(BlockEventsTouchListener())

    // On recreation the fragment manager has already restored the tab fragments, so only the
    // toolbar and back state are synced to the first visible tab in viewModel.tabs order; a fresh
    // start selects the requested tab, or "mainTab" if none is requested.
    when {
      savedInstanceState != null -> {
        viewModel.tabs.firstNotNullOfOrNull {
          supportFragmentManager.findFragmentByTag(it)?.takeIf { fragment -> !fragment.isHidden }
        }?.tag?.also {
          updateTabView(it)
        }
      }
      else -> selectTab(viewModel.getRequestedNavigationTab() ?: "mainTab")
    }

    onBackPressedCallback.isEnabled = false
    onBackPressedDispatcher.addCallback(onNavigateHomeTabCallback)

    userService.loveDialogLiveData.observe(this, this::onShowLoveDialog)
    viewModel.imageDeletedState.observe(this, this::onCartPhotosDeleted)
    viewModel.updateStatus.observe(this, this::onAppUpdateStatusChange)
    viewModel.appNavigationLiveData.observe(this, this::onAppNavigationConfigLoad)
    viewModel.loadDataProgressLiveData.observe(this, this::onLoadingStateChange)

    checkAppUpdate()
  }

  override fun onPause() {
    super.onPause()
    EventBus.unregister(eventListener)
  }

  override fun onResume() {
    super.onResume()

    EventBus.register(eventListener)

    // The cart's current value is read once per resume rather than observed; a non-empty cart also
    // starts the review flow.
    viewModel.productService.cartService.getCartLiveData().value.also {
      onCartUpdated(it)
      if (it != null && !it.isEmpty()) {
        rateViewModel.showReviewFlow(this)
      }
    }

    viewModel.checkIfUpdateNeeded()
    viewModel.checkExternalNavigationRef(this)

    viewModel.getRequestedNavigationTab()?.also { tabTag ->
      selectTab(tabTag)
    }

    configManager.update()
    viewModel.refreshFirstPurchaseDateIfNeeded()
  }

  fun selectTab(tabTag: String?) {
    // Any tag not listed, including null or "mainTab", maps to action_home; for example "cartTab"
    // gives action_cart.
    val targetId =
      when (tabTag) {
        "cartTab" -> R.id.action_cart
        "projectsTab" -> R.id.action_projects
        "profileTab" -> R.id.action_profile
        else -> R.id.action_home
      }

    (binding.bottomNavigation as NavigationBarView).selectedItemId = targetId
    // The back callback stays active only while an item other than home is selected.
    onNavigateHomeTabCallback.isEnabled = targetId != R.id.action_home
  }

  override fun onDestroy() {
    super.onDestroy()

    EventBus.unregister(eventListener)
  }

  /**
   * Always returns true. If the target fragment is already visible, it returns before committing,
   * so nothing changes. Otherwise it hides every other visible tab and shows the target. Example:
   * with tabs mainTab and cartTab, mainTab visible and cartTab never opened, mainTab is hidden and
   * a new cartTab fragment is added under its tag.
   */
  override fun onToolbarNavigationItemSelected(tabTag: String): Boolean {
    val fragmentManager = supportFragmentManager
    val transaction = fragmentManager.beginTransaction()

    transaction.setCustomAnimations(
      androidx.fragment.R.animator.fragment_open_enter,
      androidx.fragment.R.animator.fragment_open_exit,
      androidx.fragment.R.animator.fragment_close_enter,
      androidx.fragment.R.animator.fragment_close_exit
    )

    var selectedFragment: Fragment? = null
    viewModel.tabs.forEach { tag ->
      val fragment = fragmentManager.findFragmentByTag(tag)
      if (fragment != null) {
        if (tabTag == tag) {
          if (!fragment.isHidden) {
            return true
          }
          selectedFragment = fragment
          transaction.show(fragment)
        } else {
          if (!fragment.isHidden) {
            transaction.hide(fragment)
          }
        }
      }
    }

    // Creates the tab's fragment only on its first visit; later visits reuse the hidden instance
    // found by tag.
    if (selectedFragment == null) {
      transaction.add(R.id.home_tab_content, App.instance.navigation.createHomeTabFragment(tabTag), tabTag)
    }

    // Allowing state loss keeps a tab switch made after state is saved from throwing, at the cost
    // that the switch may not be restored.
    transaction.commitAllowingStateLoss()
    updateTabView(tabTag)
    return true
  }

  private fun updateTabView(tabTag: String) {
    // The toolbar appears only on the main tab, and only when the bar is a BottomNavigationView.
    binding.homeToolbar.isVisible = tabTag == "mainTab" && binding.bottomNavigation is BottomNavigationView
    binding.homeLogoImageview.isVisible = true

    binding.homeToolbar.elevation = 0f
    onNavigateHomeTabCallback.isEnabled = tabTag != "mainTab"
  }

  /**
   * Registered while the activity is being constructed, before it starts, as
   * registerForActivityResult requires.
   */
  private val appUpdateRequest =
    registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ::onAppUpdateResult)

  private fun checkAppUpdate() {
    if (!viewModel.isShouldUpdateApp) return

    val appUpdateManager = AppUpdateManagerFactory.create(this)

    val appUpdateInfoTask = appUpdateManager.appUpdateInfo

    // The update flow starts only when an update is available and IMMEDIATE is allowed; its intent
    // sender is launched through appUpdateRequest, so the outcome reaches onAppUpdateResult.
    appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
      if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
        try {
          appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            { intentSender, _, fillInIntent, flagsMask, flagsValues, _, _ ->
              appUpdateRequest.launch(IntentSenderRequest.Builder(intentSender).setFillInIntent(fillInIntent).setFlags(flagsValues, flagsMask).build())
            },
            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(),
            0
          )
        } catch (e: Exception) {
          Logger.error(LOG_TAG, "Failed to start app update", e)
        }
      }
    }

    // Failures to fetch update info are only logged, and the screen carries on as usual.
    appUpdateManager.appUpdateInfo.addOnFailureListener {
      Logger.error(LOG_TAG, "Failed to request app update", it)
    }
  }

  private fun onAppUpdateResult(result: ActivityResult) {
    AnalyticsEventHelper.onAppUpdate(this, result.resultCode)
  }

  internal fun onLoadingStateChange(isShow: Boolean?) {
    // Only an explicit false hides the preloader; null shows it, like true.
    binding.homePreloader.preloader.isVisible = isShow != false
  }

  internal fun onAppNavigationConfigLoad(result: LoaderLiveDataResult<DeepLinkViewModel.AppNavigationConfig>?) {
    // Results in any state other than FINISH are ignored.
    if (result?.state == LiveDataState.FINISH) {
      viewModel.openAppNavigationConfig(this, result.data as DeepLinkViewModel.AppNavigationConfig)
    }
  }

  internal fun onAppUpdateStatusChange(status: HomeActivityViewModel.UpdateStatus?) {
    // The message is looked up with the locale_language string as key. The dialog cannot be
    // cancelled, so closing it goes through event id 10.
    if (status != null && status.isRequired) {
      showDialogFragmentIfNotExist("UpdateApp") {
        MessageDialogFragment.Builder()
          .setEventId(10)
          .setMessage(status.condition.message?.get(getString(R.string.locale_language)))
          .setCancelable(false)
          .build()
      }
    }
  }

  internal fun onShowLoveDialog(show: Boolean) {
    if (show) {
      userService.showLoveDialog = false
      showDialogFragmentIfNotExist("RateApp") {
        ExperiencingDialogFragment.createInstance(this)
      }
    }
  }

  internal fun onCartPhotosDeleted(show: Boolean) {
    if (show) {
      showDialogFragmentIfNotExist("DeletedCartPhotos") {
        MessageDialogFragment.Builder().setMessage(getString(R.string.images_deleted_warning)).build()
      }
    }
  }

  companion object {
    private const val LOG_TAG = "Home"
  }

  /**
   * Enabled by selectTab and updateTabView while a non-main tab is shown. Selecting "mainTab" maps
   * to action_home, which turns it off again, so the next back press reaches the other back
   * handlers.
   */
  private val onNavigateHomeTabCallback = object : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
      selectTab("mainTab")
    }
  }
}
