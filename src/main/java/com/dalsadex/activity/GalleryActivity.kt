/*
 * Hosts the photo picker that fills a product: source tabs sit in gallery_content, the selection
 * lives in the view model's photosSession, and the activity turns that model's LiveData into
 * titles, dialogs and navigation. Builder intents decide the mode (new product, edit, add photo,
 * replace photo), and the mode decides what Next and back do. Next validates the selection, may
 * ask for a sort order or product options, then calls prepareSelectedImages. If images still need
 * downloading, a progress dialog follows the download LiveData and a delayed handler message
 * resumes preparation once downloads stop. A prepared selection is synced into the product edit
 * info, after which the editor opens or the project is saved or deleted and the activity finishes
 * with a result.
 */
package com.dalsadex.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.dalsadex.Constant
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.common.eventbus.Subscribe
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductBackgroundConfig
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.domain.GalleryPicture
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.data.domain.GalleryProductConfig
import com.dalsadex.data.domain.GalleryProductMode
import com.dalsadex.data.domain.ImagesSortType
import com.dalsadex.data.domain.MediaAccessPermissions
import com.dalsadex.data.domain.ProductEditConfig
import com.dalsadex.data.domain.ProductOptions
import com.dalsadex.event.DialogChooseEvent
import com.dalsadex.event.DownloadTaskRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.event.GalleryViewChange
import com.dalsadex.fragment.BaseFragment
import com.dalsadex.fragment.ChooseDialogFragment
import com.dalsadex.fragment.DownloadTaskErrorDialogFragment
import com.dalsadex.fragment.GalleryDropboxFragment
import com.dalsadex.fragment.GalleryFacebookFragment
import com.dalsadex.fragment.GalleryGooglePhotosFragment
import com.dalsadex.fragment.GalleryInstagramFragment
import com.dalsadex.fragment.GalleryPhoneFragment
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.fragment.ProgressDialogFragment
import com.dalsadex.fragment.ToastFragment
import com.dalsadex.getOptionalLongExtra
import com.dalsadex.getParcelableMapExtra
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.LiveDataExecuteState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.GalleryPhoneAlbumsViewModel
import com.dalsadex.lifecycle.viewmodel.GalleryViewModel
import com.dalsadex.lifecycle.viewmodel.GalleryViewModel.ImageNotAvailableException
import com.dalsadex.lifecycle.viewmodel.GalleryViewModel.PreparedSelectedImages
import com.dalsadex.lifecycle.viewmodel.GalleryViewModel.SyncEditInfoRequest
import com.dalsadex.lifecycle.viewmodel.GalleryViewModel.ValidationException
import com.dalsadex.lifecycle.viewmodel.MySubscriptionViewModel
import com.dalsadex.putExtra
import com.dalsadex.service.ImageDownloader.ImageDownloadState
import com.dalsadex.service.PricesService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.tracking.ErrorTracker
import com.dalsadex.tracking.TrackingProductConfig
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.GalleryBinding
import com.dalsadex.ui.databinding.SubscriptionInfoBottomSheetDialogBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.Logger
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.util.getProductEditActivityClass
import com.dalsadex.util.getProductOptionsConfigs
import com.dalsadex.util.isGooglePlayServicesAvailable
import com.dalsadex.util.trackStoragePermission
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Overrides hooks of BaseImageAccessActivity for back navigation, the error view id, gallery
 * permission results and handler messages; isHasInjection and isGalleryPermissionsRequired both
 * return true.
 */
class GalleryActivity : BaseImageAccessActivity() {

    /**
     * Owns the mode, photo session, edit info and every LiveData observed here; it outlives
     * recreation, which is why onCreate tells init whether state is being restored.
     */
    private val viewModel by viewModels<GalleryViewModel>()

    @Inject
    lateinit var pricesService: PricesService

    @Inject
    lateinit var errorTracker: ErrorTracker

    private lateinit var viewBinding: GalleryBinding

    private val phoneAlbumsViewModel by viewModels<GalleryPhoneAlbumsViewModel>()
    private val subscriptionViewModel by viewModels<MySubscriptionViewModel>()

    /**
     * Tags of pack offers already shown, each FRAGMENT_TAG_SELECTION_OFFER plus its recommended
     * count; saved in onSaveInstanceState so an offer is not shown twice after recreation.
     */
    private val displayedPromoOffers = mutableListOf<String>()

    /**
     * Fragment tag of the visible tab, built by getTabTag; null until a tab is first selected, and
     * a restored value stops initTabViews from auto-selecting a tab.
     */
    private var currentTabTag: String? = null

    /**
     * Minimum shown in the toolbar title; onCreate raises it to the larger of the session minimum
     * and the optional preferred-minimum extra.
     */
    private var displayedSelectionMinLimit = 1

    /**
     * Result of the product edit screen. OK with data ends the gallery and forwards every extra of
     * the returned intent as this activity's result.
     */
    private val productEditRequest =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val intent = result.data
            if (result.resultCode == Activity.RESULT_OK && intent != null) {
                viewModel.closeProductEditInfo()
                setResult(Activity.RESULT_OK, Intent().apply { putExtras(intent) })
                finish()
            } else {
                // Cancelled or empty result: changes made in the editor are pulled back into the
                // selection; a true return refreshes the title and Next button, a false return
                // closes the gallery.
                if (viewModel.syncChangesFromProductEditInfo()) {
                    updateSelectionCounts()
                } else {
                    finish()
                }
            }
        }

    /**
     * Result of OptionsSelectionActivity; only an OK result carrying ProductOptions continues, and
     * a cancel leaves the user in the gallery.
     */
    private val optionsSelectionRequest =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val intent = result.data
            if (result.resultCode == Activity.RESULT_OK && intent != null) {
                val options = IntentCompat.getParcelableExtra(
                    intent, "ProductOptions", ProductOptions::class.java
                )
                if (options != null) {
                    // Stores the chosen content format, then re-runs the Next flow with options
                    // set, so onSelectedImagesPrepared no longer diverts to the options screen.
                    viewModel.updateProductContentFormat(options)
                    openProductEditScreen(options = options)
                }
            }
        }

    /**
     * Set whenever a flow waits for downloads; handleMessage resumes preparation only while it is
     * true, and closeImagesLoaderDialog clears it so a dismissed loader cannot reopen a later
     * screen.
     */
    private var isCloseOnDownloadComplete = false

    companion object {

        private const val LOG_TAG = "Gallery"

        /**
         * Handler message that resumes preparation after downloads finish, and its delay in
         * milliseconds.
         */
        private const val MESSAGE_ID_DOWNLOAD_COMPLETE = 100
        /**
         * Each finished download state removes the pending message and posts it again, so several
         * completions within one second lead to a single prepareSelectedImages call.
         */
        private const val DOWNLOAD_IMAGES_PROGRESS_DELAY = 1000L

        /**
         * Keys for onSaveInstanceState; the variant sku is saved so the variant held at save time
         * wins over the launch extra.
         */
        private const val STATE_VARIANT_SKU = "VariantSku"
        private const val STATE_CURRENT_TAB_TAG = "CurrentTabTag"
        private const val STATE_CLOSE_ON_DOWNLOAD_COMPLETE = "CloseOnDownloadComplete"
        private const val STATE_DISPLAYED_PROMO_OFFERS = "DisplayedPromoOffers"

        /**
         * Intent extra keys; EXTRA_REPLACE_PRODUCT_ID and EXTRA_PRODUCT_ITEM_SOURCE are public
         * because they also carry the replace-photo result back to the caller.
         */
        private const val EXTRA_LAYOUTS_CONFIGS = "ParamLayoutsConfigs"
        private const val EXTRA_PRODUCT_BACKGROUND_CONFIG = "ParamProductBackgroundConfig"
        private const val EXTRA_PRODUCT_CONFIG = "ParamProductConfig"
        private const val EXTRA_VARIANT_SKU = "ParamVariantSku"
        private const val EXTRA_PRODUCT_ID = "ParamProductId"
        private const val EXTRA_PRODUCT_EDIT_ID = "ParamProductEditId"
        const val EXTRA_REPLACE_PRODUCT_ID = "ParamProductItemId"
        const val EXTRA_PRODUCT_ITEM_SOURCE = "ParamProductItemSource"
        private const val EXTRA_BUNCH_ID = "ParamBunchId"
        private const val EXTRA_FRAME_COLOR = "ParamFrameColor"
        private const val EXTRA_PREFERRED_MIN_LIMIT = "ParamPreferredMinLimit"

        /**
         * Dialog button ids. SORT means chronological order and any other sort button means
         * manual; STAY has no branch in onKeepProject, so choosing it changes nothing here.
         */
        private const val DIALOG_BUTTON_ID_SAVE = 1
        private const val DIALOG_BUTTON_ID_DELETE = 2
        private const val DIALOG_BUTTON_ID_SORT = 3
        private const val DIALOG_BUTTON_ID_STAY = 4

        /**
         * Fragment tags used to find or replace dialogs and toasts; FRAGMENT_TAG_SELECTION_OFFER
         * gets the recommended count appended.
         */
        private const val FRAGMENT_TAG_IMAGES_LOADER = "ImagesLoader"
        private const val FRAGMENT_TAG_KEEP_PROJECT = "KeepProject"
        private const val FRAGMENT_TAG_SELECT_SORT_ORDER = "SelectSortOrder"
        private const val FRAGMENT_TAG_MIN_SELECTION = "MinSelection"
        private const val FRAGMENT_TAG_SELECTION_OFFER = "SelectionOffer"
        private const val FRAGMENT_TAG_SYNC_EDIT_INFO = "SyncEditInfo"

        /**
         * Duration value handed to ToastFragment.showUnique for the pack offer.
         */
        private const val SELECTION_OFFER_DURATION = 6000

        /**
         * Public request code; onActivityResult hands its result code to the Google Photos tab
         * fragment.
         */
        const val REQUEST_RESOLVE_GOOGLE_API_ERROR = 405
    }

    /**
     * Carries the four configs every gallery intent needs; each create method adds the id extras
     * from which onCreate derives the mode.
     */
    class Builder {

        private val layoutsConfigs: Map<String, LayoutsConfig>
        private val backgroundConfig: ProductBackgroundConfig?
        private val productConfig: ProductConfig
        private val variantSku: String

        constructor(
            layoutsConfigs: Map<String, LayoutsConfig>,
            backgroundConfig: ProductBackgroundConfig?,
            productConfig: ProductConfig,
            variantSku: String
        ) {
            this.layoutsConfigs = layoutsConfigs
            this.backgroundConfig = backgroundConfig
            this.productConfig = productConfig
            this.variantSku = variantSku
        }

        /**
         * Copies the configs from an existing ProductEditConfig, taking the sku from its variant
         * config.
         */
        constructor(config: ProductEditConfig) : this(
            layoutsConfigs = config.layoutsConfigs,
            backgroundConfig = config.backgroundConfig,
            productConfig = config.productConfig,
            variantSku = config.variantConfig.sku
        )

        /**
         * Only the edit id is set, so onCreate picks ADD_PHOTO.
         */
        fun createExternalEditIntent(context: Context, productEditId: Long): Intent {
            return createIntent(context).apply {
                putExtra(EXTRA_PRODUCT_EDIT_ID, productEditId)
            }
        }

        /**
         * Sets both ids; onCreate tests the replace id before the edit id, so this opens
         * REPLACE_PHOTO, and the replace id is echoed back in the result.
         */
        fun createReplaceIntent(
            context: Context,
            productEditId: Long,
            productItemId: Long
        ): Intent {
            return createIntent(context).apply {
                putExtra(EXTRA_PRODUCT_EDIT_ID, productEditId)
                putExtra(EXTRA_REPLACE_PRODUCT_ID, productItemId)
            }
        }

        /**
         * A product id selects EDIT_PRODUCT, which takes precedence over every other id.
         */
        fun createExistingProductIntent(context: Context, productId: Long): Intent {
            return createIntent(context).apply {
                putExtra(EXTRA_PRODUCT_ID, productId)
            }
        }

        /**
         * A bunch id also selects EDIT_PRODUCT.
         */
        fun createBunchProductIntent(context: Context, bunchId: String): Intent {
            return createIntent(context).apply {
                putExtra(EXTRA_BUNCH_ID, bunchId)
            }
        }

        /**
         * No id extra, so NEW_PRODUCT. The frame color is read again in syncProductEditInfo.
         */
        fun createNewProductIntent(
            context: Context,
            frameColor: String?,
            preferredMinLimit: Int?
        ): Intent {
            return createIntent(context).apply {
                putExtra(EXTRA_FRAME_COLOR, frameColor)
                // Added only when non-null because onCreate checks for it with hasExtra rather
                // than a default value.
                if (preferredMinLimit != null) {
                    putExtra(EXTRA_PREFERRED_MIN_LIMIT, preferredMinLimit)
                }
            }
        }

        /**
         * Adds the extras onCreate reads with !!, so a gallery intent built without this fails
         * there with a NullPointerException.
         */
        private fun createIntent(context: Context): Intent {
            return Intent(context, GalleryActivity::class.java).apply {
                putExtra(EXTRA_LAYOUTS_CONFIGS, layoutsConfigs)
                putExtra(EXTRA_PRODUCT_BACKGROUND_CONFIG, backgroundConfig)
                putExtra(EXTRA_PRODUCT_CONFIG, productConfig)
                putExtra(EXTRA_VARIANT_SKU, variantSku)
            }
        }

    }

    /**
     * EventBus subscribers, registered at the end of onCreate and unregistered in onDestroy.
     */
    private val eventListener = object {

        @Subscribe
        @Suppress("unused")
        fun onDownloadRetry(event: DownloadTaskRetryEvent) {
            // Retry from the download error dialog: the loader is shown again first, because
            // onSelectedImagesDownloadChanged ignores states while no loader fragment is added.
            if (event.match(this@GalleryActivity) && isActivityValid) {
                showImagesLoaderDialog()
                viewModel.retryFailedDownloads()
            }
        }

        @Subscribe
        @Suppress("unused")
        fun onViewChange(change: GalleryViewChange) {
            // Hides the tab strip while a tab shows a non-container view; popBackStack posts true
            // to bring it back.
            viewBinding.galleryTabs.visibility = if (change.isContainerView) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        @Subscribe
        @Suppress("unused")
        fun onDialogChoose(event: DialogChooseEvent) {
            // Both dialog handlers receive every DialogChooseEvent and act only when it matches
            // this activity and their own dialog id.
            if (event.match(this@GalleryActivity, Constant.DIALOG_ID_GALLERY_SORT)) {
                // The automatic button carries DIALOG_BUTTON_ID_SORT; the manual button was added
                // without an id, so it falls into MANUALLY.
                val type = when (event.buttonId) {
                    DIALOG_BUTTON_ID_SORT -> ImagesSortType.CHRONOLOGY
                    else -> ImagesSortType.MANUALLY
                }
                viewModel.imagesSortType = type
                AnalyticsEventHelper.onProductSortSelect(type)
                openProductEditScreen()
            }
        }

        @Subscribe
        @Suppress("unused")
        fun onKeepProject(event: DialogChooseEvent) {
            if (event.match(this@GalleryActivity, Constant.DIALOG_ID_GALLERY_KEEP_PROJECT)) {
                // SAVE syncs the edit info, and onSyncProductEditInfoChanged then saves and
                // finishes; DELETE removes the product and closes at once.
                when (event.buttonId) {
                    DIALOG_BUTTON_ID_SAVE -> confirmSaveToProject()
                    DIALOG_BUTTON_ID_DELETE -> {
                        viewModel.deleteProduct()
                        finish()
                    }
                }
            }
        }

    }

    /**
     * Built on the first subscription menu click; because the lazy block runs once, its observer
     * is added only once and lives as long as the activity.
     */
    private val subscriptionInfoDialog: BottomSheetDialog by lazy {
        val bottomSheetDialog = BottomSheetDialog(this)
        val dialogBinding: SubscriptionInfoBottomSheetDialogBinding =
            SubscriptionInfoBottomSheetDialogBinding.inflate(this.layoutInflater)

        bottomSheetDialog.setContentView(dialogBinding.root)

        dialogBinding.mySubscriptionInfoClose.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        subscriptionViewModel.subscriptionInfoResultLiveData.observe(this) {

            // The spinner shows only while the request is in LOAD.
            dialogBinding.mySubscriptionInfoProgressbar.visibility =
                if (it?.state == LiveDataState.LOAD) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Every non-null result rewrites remaining prints, remaining shipping and expiry from
            // the view model, so values fill in on FINISH.
            it?.also {
                dialogBinding.mySubscriptionInfoDetails.mySubscriptionRemainingItems.text =
                    subscriptionViewModel.getRemainingPrints().toString()
                dialogBinding.mySubscriptionInfoDetails.mySubscriptionRemainingShipping.text =
                    subscriptionViewModel.getRemainingShipping().toString()
                dialogBinding.mySubscriptionInfoDetails.mySubscriptionExpiryDate.text =
                    subscriptionViewModel.getExpiredDateOfSubscription()
            }
        }
        bottomSheetDialog
    }


    /**
     * Maps each tab view id to a fragment factory; a factory runs only when no fragment exists
     * under that tab's tag. The keys also drive click listeners and selected state.
     */
    private val tabs: Map<Int, () -> BaseFragment> = mapOf(
        R.id.gallery_tab_phone to { GalleryPhoneFragment() },
        R.id.gallery_tab_facebook to { GalleryFacebookFragment() },
        R.id.gallery_tab_instagram to { GalleryInstagramFragment() },
        R.id.gallery_tab_google_photo to { GalleryGooglePhotosFragment() },
        R.id.gallery_tab_dropbox to { GalleryDropboxFragment() },
    )

    /**
     * Reads the intent, picks the mode, initialises both view models, restores saved fields, wires
     * observers and tabs, and on a fresh EDIT_PRODUCT start may jump straight to the editor.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = GalleryBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val intent = checkNotNull(intent)

        val layoutsConfigs =
            intent.getParcelableMapExtra(EXTRA_LAYOUTS_CONFIGS, LayoutsConfig::class.java)!!
        val productConfig: ProductConfig = IntentCompat.getParcelableExtra(
            intent, EXTRA_PRODUCT_CONFIG, ProductConfig::class.java
        )!!
        // The saved sku wins over the launch extra, which onSaveInstanceState relies on.
        val variantSku = savedInstanceState?.getString(STATE_VARIANT_SKU)
            ?: intent.getStringExtra(EXTRA_VARIANT_SKU)!!

        val backgroundConfig = IntentCompat.getParcelableExtra(
            intent, EXTRA_PRODUCT_BACKGROUND_CONFIG, ProductBackgroundConfig::class.java
        )

        val productId = intent.getOptionalLongExtra(EXTRA_PRODUCT_ID)
        val bunchId = intent.getStringExtra(EXTRA_BUNCH_ID)
        val productEditId = intent.getOptionalLongExtra(EXTRA_PRODUCT_EDIT_ID)
        val replaceProductId = intent.getOptionalLongExtra(EXTRA_REPLACE_PRODUCT_ID)

        // Precedence: a product or bunch id means edit, then replace id, then edit id. An intent
        // from createReplaceIntent carries an edit id and a replace id, so it lands on
        // REPLACE_PHOTO.
        val mode = when {
            productId != null || bunchId != null -> GalleryProductMode.EDIT_PRODUCT
            replaceProductId != null -> GalleryProductMode.REPLACE_PHOTO
            productEditId != null -> GalleryProductMode.ADD_PHOTO
            else -> GalleryProductMode.NEW_PRODUCT
        }

        val galleryConfig = GalleryProductConfig.createInstance(
            backgroundConfig,
            layoutsConfigs,
            productConfig,
            variantSku,
            mode
        )
        // A null config or a false init closes the screen before anything is observed or
        // registered.
        if (galleryConfig == null
            || !viewModel.init(
                galleryConfig,
                productId,
                bunchId,
                productEditId,
                savedInstanceState != null
            )
        ) {
            finish()
            return
        }

        phoneAlbumsViewModel.init(galleryConfig)

        // Only the tab views' selected flags are set here; the tab fragments come back through the
        // fragment manager and are found later by their tag.
        if (savedInstanceState != null) {
            currentTabTag = savedInstanceState.getString(STATE_CURRENT_TAB_TAG)
            if (currentTabTag != null) {
                tabs.keys.forEach { tabId ->
                    viewBinding.galleryTabs.findViewById<View>(tabId).isSelected =
                        getTabTag(tabId) == currentTabTag
                }
            }
            isCloseOnDownloadComplete =
                savedInstanceState.getBoolean(STATE_CLOSE_ON_DOWNLOAD_COMPLETE)
            savedInstanceState.getStringArrayList(STATE_DISPLAYED_PROMO_OFFERS)
                ?.let { displayedPromoOffers.addAll(it) }
        }

        // Example: a session minimum of 1 and a preferred minimum of 10 give 10; a preferred 5
        // with a session minimum of 8 keeps 8.
        displayedSelectionMinLimit = viewModel.photosSession.selectionLimit.min
        if (intent.hasExtra(EXTRA_PREFERRED_MIN_LIMIT)) {
            displayedSelectionMinLimit =
                max(
                    displayedSelectionMinLimit,
                    intent.getIntExtra(EXTRA_PREFERRED_MIN_LIMIT, 1)
                )
        }

        // Observers are attached after init so they see the view model's current state, including
        // values pending from before recreation.
        viewModel.selectedImagesDownloadLiveData.observe(this, ::onSelectedImagesDownloadChanged)
        viewModel.selectedImagesPrepareLiveData.observe(this, ::onSelectedImagesPrepareChanged)
        viewModel.photosSession.selectedImagesLiveData.observe(
            this,
            ::onSelectedImagesChanged
        )
        viewModel.syncEditInfoLiveData.observe(this, ::onSyncProductEditInfoChanged)

        initTabViews()

        // Replace mode has no Next: selecting a picture is what finishes it, via
        // onSelectedImagesChanged.
        if (galleryConfig.mode == GalleryProductMode.REPLACE_PHOTO) {
            supportActionBar?.setTitle(R.string.gallery_replace_title)
            viewBinding.galleryNextContent.galleryNext.visibility = View.GONE
        }

        viewBinding.galleryNextContent.galleryNext.setOnClickListener(::onNextButtonClick)

        if (savedInstanceState == null) {
            // Opening an existing product skips the picker when no sort question is needed; errors
            // stay silent so an invalid selection just leaves the user in the gallery.
            if (viewModel.config.mode == GalleryProductMode.EDIT_PRODUCT
                && !viewModel.isShowSortingOptions
            ) {
                // Automatically open editing for existing product
                requestProductEditScreen(viewModel.getDefaultProductOptions(this), showErrors = false)
            }
        }

        if (savedInstanceState == null) {
            AnalyticsEventHelper.onGalleryScreenOpened()
        }

        // Registration comes last, so the early finish above returns before the listener is
        // registered.
        EventBus.register(eventListener)
    }

    /**
     * Tab visibility comes from the RemoteConfigService flags; the Google Photos tab also needs
     * Google Play services and API level 26 or higher.
     */
    private fun initTabViews() = with(RemoteConfigService) {
        viewBinding.galleryTabPhone.visibility = if (isNativePhotoActive) {
            View.VISIBLE
        } else {
            View.GONE
        }
        viewBinding.galleryTabFacebook.visibility = if (isFacebookPhotoActive) {
            View.VISIBLE
        } else {
            View.GONE
        }
        viewBinding.galleryTabInstagram.visibility = if (isInstagramPhotoActive) {
            View.VISIBLE
        } else {
            View.GONE
        }
        viewBinding.galleryTabGooglePhoto.visibility =
            if (isGooglePhotosActive && isGooglePlayServicesAvailable() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                View.VISIBLE
            } else {
                View.GONE
            }
        viewBinding.galleryTabDropbox.visibility =
            if (isDropBoxActive) View.VISIBLE else View.GONE

        for (tabId in tabs.keys) {
            viewBinding.galleryTabs.findViewById<View>(tabId).setOnClickListener(::onTabClick)
        }
        // With no restored tab, clicking the first visible child of the tab strip selects the
        // initial source in layout order.
        if (currentTabTag == null) {
            viewBinding.galleryTabs
                .children
                .firstOrNull { it.visibility == View.VISIBLE }
                ?.performClick()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Queries media access once creation is done; the permission callbacks below check it
        // again after each grant or denial.
        viewModel.checkMediaPermissions(this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the title and Next state whenever the user comes back, e.g. from the editor.
        updateSelectionCounts()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(eventListener)
        // onFinish runs only when the activity really ends, not on a configuration change.
        if (isFinishing) {
            viewModel.onFinish()
        }
    }

    /**
     * Up first pops the current tab's nested fragments; only when nothing is popped does the
     * normal up navigation run.
     */
    override fun onSupportNavigateUp(): Boolean {
        val currentTabFragment: Fragment? = getCurrentTabFragment()
        if (currentTabFragment != null) {
            if (popBackStack(currentTabFragment)) {
                // It was a child fragment
                return true
            }
        }
        return super.onSupportNavigateUp()
    }

    /**
     * Back order: close the image loader dialog if it is shown, else pop the activity back stack,
     * else pop nested tab fragments, else let the mode decide whether to close.
     */
    override fun onNavigateBack() {
        if (!closeImagesLoaderDialog()) {
            val currentTabFragment: Fragment? = getCurrentTabFragment()
            if (currentTabFragment != null) {
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                    return
                }
                if (popBackStack(currentTabFragment)) {
                    // It was a child fragment
                    return
                }
            }
            // A false return means a dialog or an asynchronous sync now owns the decision.
            if (onRequestGalleryFinish()) {
                super.onNavigateBack()
            } // Otherwise - handled by dialog
        }
    }

    override fun getErrorViewId(): Int {
        return R.id.gallery_error_content
    }

    override fun onGrantGalleryPermission(isGranted: Boolean) {
        super.onGrantGalleryPermission(isGranted)
        viewModel.checkMediaPermissions(this, isGranted)
        trackStoragePermission(this, "picker")
    }

    override fun onDeniedGalleryPermission() {
        viewModel.checkMediaPermissions(this)
        trackStoragePermission(this, "picker")
    }

    /**
     * Returns true when access was NONE and a permission request was started, false when some
     * access already exists.
     */
    fun checkMediaPermissions(): Boolean {
        if (viewModel.checkMediaPermissions(
                this
            ) == MediaAccessPermissions.NONE
        ) {
            requestGalleryPermission()
            return true
        }
        return false
    }

    /**
     * Posts GalleryViewChange(true) to show the tab strip again, pops this fragment's child stack
     * if it has entries, otherwise recurses into the first added, resumed and visible child; true
     * means something was popped.
     */
    private fun popBackStack(fragment: Fragment): Boolean {
        EventBus.post(GalleryViewChange(true))
        val fm = fragment.childFragmentManager
        if (fm.backStackEntryCount > 0) {
            // An exception from popBackStack is caught and the method still reports true.
            try {
                fm.popBackStack()
            } catch (e: Exception) {
                // Ignored
            }
            return true
        }
        for (child in fm.fragments) {
            if (child != null && child.isAdded && child.isResumed && child.isVisible) {
                return popBackStack(child)
            }
        }
        return false
    }

    /**
     * The subscription item is added only when subscriptions are on and the variant sku qualifies;
     * the result is true if either the base class or this item wants the menu shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val result: Boolean
        if (subscriptionViewModel.isSubscriptionEnabled && ProductHelper.isSubscriptionPrintEligibleProduct(
                viewModel.variantSku
            )
        ) {
            val menuInflater = menuInflater
            menuInflater.inflate(R.menu.subscription_menu, menu)
            result = true
        } else {
            result = false
        }
        return super.onCreateOptionsMenu(menu) || result
    }

    /**
     * Home routes to onNavigateBack, so up from the toolbar follows the same close rules as the
     * back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onNavigateBack()
            R.id.menu_subscription -> onSubscriptionInfoClick()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Walks the fragment tree recursively, skipping fragments without an activity, then dispatches
     * the touch normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val fragments = supportFragmentManager.fragments
        fireDispatchTouchEvent(ev, fragments)
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("RestrictedApi")
    private fun fireDispatchTouchEvent(ev: MotionEvent, fragments: List<Fragment>): Boolean {
        if (isActivityValid) {
            for (fragment in fragments) {
                if (fragment.activity == null) {
                    continue
                }
                if (fireDispatchTouchEvent(ev, fragment.childFragmentManager.fragments)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Only REQUEST_RESOLVE_GOOGLE_API_ERROR is handled here; everything else goes to the base
     * class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_RESOLVE_GOOGLE_API_ERROR -> onResolveGoogleApiResult(resultCode)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Passed on only when the current tab is the Google Photos fragment; otherwise the result is
     * dropped.
     */
    private fun onResolveGoogleApiResult(resultCode: Int) {
        val fragment = getCurrentTabFragment()
        if (fragment is GalleryGooglePhotosFragment) {
            fragment.onGoogleApiResolveResult(resultCode)
        }
    }

    /**
     * Delayed continuation after downloads end: re-runs preparation in creator mode unless the
     * activity is finishing or the waiting flow was cancelled.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MESSAGE_ID_DOWNLOAD_COMPLETE -> {
                if (!isFinishing && isCloseOnDownloadComplete) {
                    viewModel.prepareSelectedImages(true)
                }
                return true
            }
            else -> return super.handleMessage(msg)
        }
    }

    /**
     * Stores the state returned by saveProject under "SaveResultState" as an OK result and clears
     * the view model's edit info; the caller is what finishes the activity.
     */
    private fun scheduleSaveProject(openCreator: Boolean = false) {
        val state = viewModel.saveProject(openCreator)
        val data = Intent().apply {
            putExtra("SaveResultState", state)
        }
        setResult(Activity.RESULT_OK, data)
        viewModel.editInfo = null
    }

    private fun onNextButtonClick(view: View) {
        requestProductEditScreen()
    }

    /**
     * Entry for the Next flow: removes a pending download-complete message so an older download
     * cannot resume preparation twice, and marks the flow as waiting.
     */
    private fun requestProductEditScreen(
        options: ProductOptions? = null,
        showErrors: Boolean = true
    ) {
        //Ensure a clean handling for download complete event when next button is clicked when downloading
        handler.removeMessages(MESSAGE_ID_DOWNLOAD_COMPLETE)
        isCloseOnDownloadComplete = true
        openProductEditScreen(openCreator = true, options = options, showErrors = showErrors)
    }

    /**
     * Validation errors show a toast when showErrors is set; a valid selection either asks for the
     * sort order first or goes straight to preparation.
     */
    private fun openProductEditScreen(
        openCreator: Boolean = false,
        options: ProductOptions? = null,
        showErrors: Boolean = true
    ) {
        val result = viewModel.validateSelectedImages(this)
        if (result.state == LiveDataExecuteState.ERROR) {
            if (showErrors) {
                ToastFragment.show(
                    supportFragmentManager,
                    R.id.gallery_content,
                    R.style.App_Theme_Toast_Info,
                    result.error!!.message
                )
            }
        } else if (viewModel.isShowSortingOptions) {
            showSortOptionsDialog()
        } else {
            viewModel.prepareSelectedImages(
                openCreator,
                options
            )
        }
    }

    /**
     * Called once the prepared images need no more downloads.
     */
    private fun onSelectedImagesPrepared(
        selectedImages: List<GalleryPicture>,
        options: ProductOptions? = null
    ) {
        val mode = viewModel.config.mode
        if (mode == GalleryProductMode.REPLACE_PHOTO) {
            // Replace mode returns only after the selection has changed (timestamp > 0), sending
            // back the replace id and the source of the first selected picture, then finishes.
            if (viewModel.photosSession.selectionChangeTimestamp > 0) {
                val data = Intent().apply {
                    putExtra(EXTRA_REPLACE_PRODUCT_ID, intent.getLongExtra(EXTRA_REPLACE_PRODUCT_ID, 0))
                    putExtra(EXTRA_PRODUCT_ITEM_SOURCE, selectedImages.first().source)
                }
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        } else {
            val openCreator = mode.isShouldOpenCreator
            // Creator modes detour to the options screen when no options were chosen yet and the
            // product has option configs; that screen's result re-enters this flow with options
            // set.
            if (openCreator && options == null
                && getProductOptionsConfigs(
                    this,
                    viewModel.variantSku,
                    viewModel.productConfig
                ).isNotEmpty()
            ) {
                openProductOptionsSelectionScreen()
                return
            }
            syncProductEditInfo(openCreator, selectedImages, options)
        }
    }

    /**
     * Calendars get their own title; the automatic button is the active one and carries
     * DIALOG_BUTTON_ID_SORT.
     */
    private fun showSortOptionsDialog() {
        val dialogBuilder: ChooseDialogFragment.Builder = ChooseDialogFragment.Builder()
            .setEventId(Constant.DIALOG_ID_GALLERY_SORT)
        if (viewModel.productConfig.type.baseType == ProductType.CALENDAR) {
            dialogBuilder.setTitle(getString(R.string.gallery_sort_photobook_message))
        } else {
            dialogBuilder.setTitle(getString(R.string.book_filling_title))
        }
        val message = getString(R.string.book_filling_description)
        dialogBuilder.setMessage(message)
        val autoTitle = getString(R.string.book_filling_auto)
        dialogBuilder.addActiveButton(DIALOG_BUTTON_ID_SORT, autoTitle)
        val manuallyTitle = getString(R.string.book_sort_empty)
        dialogBuilder.addButton(manuallyTitle)
        val dialog = dialogBuilder.build()
        dialog.show(supportFragmentManager, FRAGMENT_TAG_SELECT_SORT_ORDER)
    }

    /**
     * Reports the picture count and the distinct source types; three phone pictures and one from
     * Dropbox give a count of 4 and two sources.
     */
    private fun trackSelectionCompleted(selectedImages: List<GalleryPicture>) {
        val count = selectedImages.size
        val sources = selectedImages
            .map { it.source.type }
            .toSet()
        AnalyticsEventHelper.onSelectionCompleted(viewModel.config.trackingConfig, count, sources)
    }

    /**
     * Pre-fills the options screen with the current edit info's paper type and the border color of
     * its first non-cover item; both are null when no edit info exists yet.
     */
    private fun openProductOptionsSelectionScreen() {
        val editInfo = viewModel.editInfo
        val paperType = editInfo?.extraInfo?.paperType
        val borderColor = editInfo?.let {
            ProductEditHelper.getNonCoverProductItem(it)?.borderColor
        }

        val intent = OptionsSelectionActivity.createIntent(
            context = this,
            productConfig = viewModel.productConfig,
            contentSku = viewModel.variantSku,
            paperType = paperType,
            borderColor = borderColor
        )

        optionsSelectionRequest.launch(intent)
    }

    /**
     * The defaults take the whole current selection and a SAVE_AND_CLOSE request, which is how the
     * back and save paths call it.
     */
    private fun syncProductEditInfo(
        openCreator: Boolean = false,
        pictures: List<GalleryPicture> = viewModel.photosSession.selectedImages,
        options: ProductOptions? = null
    ) {
        val editType = if (openCreator) {
            SyncEditInfoRequest.OPEN_CREATOR
        } else {
            SyncEditInfoRequest.SAVE_AND_CLOSE
        }
        val frameColor = intent.getStringExtra(EXTRA_FRAME_COLOR)
        viewModel.syncProductEditInfo(
            editType,
            pictures,
            openCreator,
            options,
            frameColor
        )
    }

    /**
     * Result of syncProductEditInfo; the request type in data decides where it leads.
     */
    internal fun onSyncProductEditInfoChanged(result: LoaderLiveDataResult<SyncEditInfoRequest>?) {
        Logger.debug(LOG_TAG, "onSyncProductEditInfoChanged(): $result")

        if (result == null || result.state == null) return

        val isOpenCreator = result.data == SyncEditInfoRequest.OPEN_CREATOR

        // The blocking progress dialog shows only while an OPEN_CREATOR sync loads; every other
        // state hides it.
        setShowSyncEditInfoPreloader(isOpenCreator && result.state == LiveDataState.LOAD)

        if (result.state == LiveDataState.FINISH) {
            // Cleared so an observer attached after recreation does not replay this finished
            // result.
            viewModel.syncEditInfoLiveData.value = null
            if (isOpenCreator) {
                openNewProductEditScreen()
            } else {
                // SAVE_AND_CLOSE saves, passing whether the mode opens the creator; any other
                // request type deletes the product. Both paths then finish.
                if (result.data == SyncEditInfoRequest.SAVE_AND_CLOSE) {
                    scheduleSaveProject(viewModel.config.mode.isShouldOpenCreator)
                } else {
                    viewModel.deleteProduct()
                }
                finish()
            }
        } else if (result.state == LiveDataState.ERROR) {
            // A failed sync closes the gallery with RESULT_CANCELED.
            Logger.error(LOG_TAG, "Failed to synchronize edit info", result.error)
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun setShowSyncEditInfoPreloader(isShow: Boolean) {
        if (isShow) {
            showDialogFragmentIfNotExist(FRAGMENT_TAG_SYNC_EDIT_INFO) {
                ProgressDialogFragment.createInstance(
                    R.string.product_process_message,
                    0,
                    false
                )
            }
        } else {
            // allowStateLoss lets the dialog close even when this state arrives after
            // onSaveInstanceState.
            closeDialogFragment(FRAGMENT_TAG_SYNC_EDIT_INFO, allowStateLoss = true)
        }
    }

    /**
     * Observer of the selected count.
     */
    internal fun onSelectedImagesChanged(selectedImagesCount: Int) {
        if (viewModel.config.mode == GalleryProductMode.REPLACE_PHOTO) {
            // Any selection in replace mode immediately prepares that image;
            // onSelectedImagesPrepared then returns it and finishes.
            if (selectedImagesCount > 0) {
                //Ensure a clean handling for download complete event when image is selected
                isCloseOnDownloadComplete = true
                viewModel.prepareSelectedImages(true)
            }
        } else {
            updateSelectionCounts()
            // The pack offer applies only to magnet and sticker variants.
            if (ProductHelper.isMagnetProduct(viewModel.variantSku)
                || ProductHelper.isStickerProduct(viewModel.variantSku)
            ) {
                showProductPackSelectionOffer(selectedImagesCount)
            }
        }
    }

    /**
     * Suggests filling the next pack. Example: step 4, max 20, 5 selected gives ceil(6 / 4) = 2,
     * so 8 is recommended; 8 selected gives ceil(9 / 4) = 3, so 12; the result never exceeds max.
     */
    private fun showProductPackSelectionOffer(selectedImagesCount: Int) {
        val pageStep = viewModel.variantConfig.imageSelectionConfig.imagesStepLimit
        // No offer when packs hold a single image or fewer than one pack is selected.
        if (pageStep > 1 && selectedImagesCount >= pageStep) {
            val max = viewModel.photosSession.selectionLimit.max
            val recommendedCount = min(
                max,
                ceil((selectedImagesCount + 1) / pageStep.toFloat()).toInt() * pageStep
            )
            val tag = FRAGMENT_TAG_SELECTION_OFFER + recommendedCount
            // Each recommended count is offered at most once per screen, including across
            // recreation via displayedPromoOffers.
            if (!displayedPromoOffers.contains(tag)) {
                displayedPromoOffers.add(tag)
                // No price means no offer, but the tag is already recorded, so this count is not
                // retried.
                val price = pricesService.getExtraPagePrice(viewModel.productConfig)
                if (price != null) {
                    // The offer price is the extra-page price times the pack size, formatted in
                    // the prices service currency.
                    val offerPrice = ViewHelper.getDisplayPrice(
                        pricesService.currency,
                        price * pageStep
                    )
                    val message =
                        if (ProductHelper.isMagnetProduct(viewModel.variantSku)) {
                            getString(
                                R.string.gallery_magnets_odd_selection_limit,
                                recommendedCount - pageStep,
                                recommendedCount, offerPrice, pageStep
                            )
                        } else {
                            getString(
                                R.string.gallery_stickers_odd_selection_limit,
                                recommendedCount - pageStep,
                                recommendedCount, offerPrice, pageStep
                            )
                        }
                    // Hides the offer for the previous pack (tag for recommendedCount minus
                    // pageStep) before showing the new one, so at most the latest offer stays up.
                    ToastFragment.hide(
                        supportFragmentManager,
                        FRAGMENT_TAG_SELECTION_OFFER + (recommendedCount - pageStep)
                    )
                    ToastFragment.showUnique(
                        supportFragmentManager,
                        R.id.gallery_container,
                        R.style.App_Theme_Toast_Info,
                        message,
                        tag, SELECTION_OFFER_DURATION
                    )
                }
            }
        }
    }

    /**
     * Download progress is applied only while the loader dialog is added; without it the state is
     * ignored entirely, including errors and completion.
     */
    internal fun onSelectedImagesDownloadChanged(imageTaskState: ImageDownloadState?) {
        if (imageTaskState == null) return

        val fragment = getImagesLoaderProgressFragment()
        if (fragment != null && fragment.isAdded) {
            fragment.setProgress(imageTaskState.finishedCount, imageTaskState.allCount)
        } else {
            return
        }

        // Nothing more happens until loading stops.
        if (imageTaskState.isLoading) return

        val error = imageTaskState.error
        if (error != null) {
            // Finds the selected picture matching the failed source type and image id, so the
            // error dialog can offer a retry for that picture; with no match a plain message is
            // shown.
            val picture = viewModel.photosSession.selectedImages
                .firstOrNull { picture ->
                    picture.source.type == imageTaskState.sourceType
                        && picture.source.imageId == imageTaskState.sourceImageId
                }
            if (picture != null) {
                showImageValidationError(picture, error)
            } else {
                val dialog = MessageDialogFragment.Builder()
                    .setMessage(getDisplayedErrorMessage(this, error))
                    .build()
                dialog.show(handler, supportFragmentManager, "DownloadError")
            }
            return
        }

        // Success: posts the debounced continuation that handleMessage turns into
        // prepareSelectedImages.
        handler.removeMessages(MESSAGE_ID_DOWNLOAD_COMPLETE)
        handler.sendEmptyMessageDelayed(MESSAGE_ID_DOWNLOAD_COMPLETE, DOWNLOAD_IMAGES_PROGRESS_DELAY)
    }

    /**
     * LOAD and null states are ignored; FINISH and ERROR are expected to carry data and error
     * respectively.
     */
    internal fun onSelectedImagesPrepareChanged(result: LoaderLiveDataResult<PreparedSelectedImages>?) {
        if (result == null || result.state == null) return
        when (result.state) {
            LiveDataState.FINISH -> onSelectedImagesPrepareFinish(result.data!!)
            LiveDataState.ERROR -> onSelectedImagesPrepareError(result.error!!)
            else -> {
                //do nothing
            }
        }
    }

    private fun onSelectedImagesPrepareFinish(images: PreparedSelectedImages) {
        // Cleared so the finished result is not replayed to a new observer.
        viewModel.selectedImagesPrepareLiveData.value = null
        // Downloads still running: show the loader and wait for the download LiveData to trigger
        // the next attempt.
        if (images.isDownloading) {
            // Show downloading dialog
            showImagesLoaderDialog()
        } else {
            closeImagesLoaderDialog()
            trackSelectionCompleted(images.selectedImages)
            onSelectedImagesPrepared(images.selectedImages, images.options)
        }
    }

    /**
     * Closing the loader also cancels any pending continuation; an unavailable image gets the
     * per-picture error dialog, other errors a plain message.
     */
    private fun onSelectedImagesPrepareError(e: Exception) {
        closeImagesLoaderDialog()
        if (e is ImageNotAvailableException) {
            showImageValidationError(e.picture, e)
        } else {
            val dialogBuilder = MessageDialogFragment.Builder()
                .setMessage(getDisplayedErrorMessage(this, e))
            dialogBuilder.build().show(handler, supportFragmentManager, "ImageError")
        }
    }

    /**
     * Updates the toolbar title and Next button; replace mode keeps its own title.
     */
    private fun updateSelectionCounts() {
        if (viewModel.config.mode == GalleryProductMode.REPLACE_PHOTO) return

        val selectedImagesCount = viewModel.photosSession.selectedImagesCount
        val isFixed = ProductHelper.isProductImagesFixed(viewModel.variantConfig, false)
        val selectionLimit = viewModel.photosSession.selectionLimit

        // A non-fixed limit exceeded by the selection is shown as not fixed; e.g. max 30 with 31
        // selected switches to the open-ended title.
        val isRealFixed = if (!selectionLimit.isFixed
            && selectedImagesCount > selectionLimit.max
        ) {
            false
        } else {
            isFixed
        }

        var recommendedCount = displayedSelectionMinLimit
        val title: String
        if (isRealFixed) {
            // Reaching the displayed minimum moves the target to the maximum; with packs larger
            // than 1 the next pack boundary overrides it, e.g. step 4, max 20, 5 selected gives 8.
            if (selectedImagesCount >= recommendedCount) {
                recommendedCount = selectionLimit.max
            }
            val pageStep = viewModel.variantConfig.imageSelectionConfig.imagesStepLimit
            if (pageStep > 1) {
                recommendedCount = min(
                    selectionLimit.max,
                    ceil((selectedImagesCount + 1) / pageStep.toFloat()).toInt() * pageStep
                )
            }
            title = getString(
                R.string.gallery_selection_count_fixed,
                selectedImagesCount,
                recommendedCount
            )
        } else {
            // Non-fixed: with a displayed minimum of 10, 7 selected uses the count-of-target
            // format with 7 and 10, while 12 selected uses the plain count.
            title = if (recommendedCount > 1) {
                if (selectedImagesCount <= recommendedCount) {
                    getString(
                        R.string.gallery_selection_count_fixed,
                        selectedImagesCount,
                        recommendedCount
                    )
                } else {
                    getString(R.string.gallery_selection_count, selectedImagesCount)
                }
            } else {
                getString(R.string.gallery_selection_count, selectedImagesCount)
            }
        }
        val finalTitle = if (selectedImagesCount == 0) {
            getString(R.string.zero_picture_selection)
        } else {
            title
        }
        // Next is enabled from the view model's minimum required count, which can differ from the
        // displayed minimum used in the title.
        val canTapNext = selectedImagesCount >= viewModel.minRequiredSelectionCount

        supportActionBar?.title = finalTitle
        findViewById<View>(R.id.gallery_next).isEnabled = canTapNext
    }

    private fun onTabClick(view: View) {
        selectTab(view.id)
    }

    /**
     * Marks the clicked tab selected and the others not; fragments change only when the tag
     * differs from the current one.
     */
    private fun selectTab(tabId: Int) {
        if (!isActivityValid) return
        tabs.keys.forEach { _tabId ->
            findViewById<View>(_tabId).isSelected = tabId == _tabId
        }
        val tag = getTabTag(tabId)
        if (currentTabTag != tag) {
            val currentTabFragment = getCurrentTabFragment()
            // The fragment is reused when the manager already holds it under the tag, otherwise
            // built from the tabs factory.
            val tabFragment = initTabFragment(tabId, tag)
            val transaction = supportFragmentManager.beginTransaction()
            // Tabs are hidden and shown rather than replaced, so each source keeps its fragment
            // and state.
            if (currentTabFragment != null) {
                transaction.hide(currentTabFragment)
            }
            if (tabFragment.isAdded) {
                transaction.show(tabFragment)
            } else {
                // Opening a source is tracked only when its fragment is first added.
                transaction.add(R.id.gallery_content, tabFragment, tag)
                val source = getTabPictureSource(tabId)
                val trackingConfig = TrackingProductConfig(
                    viewModel.productConfig,
                    viewModel.variantConfig
                )
                @Suppress("DEPRECATION")
                AnalyticsEventHelper.onGallerySourceOpened(source, trackingConfig)
            }
            transaction.commit()
            currentTabTag = tag
        }
    }

    /**
     * Tag derived from the view id; it is what is saved, restored and looked up, so both sides
     * must use this helper.
     */
    private fun getTabTag(tabId: Int): String {
        return "Tab$tabId"
    }

    /**
     * Any id not listed, including the phone tab, maps to PHONE.
     */
    @SuppressLint("NonConstantResourceId")
    private fun getTabPictureSource(tabId: Int): GalleryPictureSource {
        return when (tabId) {
            R.id.gallery_tab_facebook -> GalleryPictureSource.FACEBOOK
            R.id.gallery_tab_instagram -> GalleryPictureSource.INSTAGRAM
            R.id.gallery_tab_google_photo -> GalleryPictureSource.GOOGLE_PHOTOS
            R.id.gallery_tab_dropbox -> GalleryPictureSource.DROPBOX
            else -> GalleryPictureSource.PHONE
        }
    }

    /**
     * Dismisses the loader directly, which leaves isCloseOnDownloadComplete set, then shows an
     * error dialog tied to the picture so a retry can be requested through DownloadTaskRetryEvent.
     */
    private fun showImageValidationError(picture: GalleryPicture, exception: Exception) {
        getImagesLoaderProgressFragment()?.dismiss()
        if (isActivityValid) {
            DownloadTaskErrorDialogFragment
                .createDialog(getDisplayedErrorMessage(this, exception), picture)
                .show(supportFragmentManager, "DownloadError")
        }
    }

    /**
     * Null before any tab is selected or when no fragment exists under the tag.
     */
    private fun getCurrentTabFragment(): Fragment? {
        return currentTabTag?.let { supportFragmentManager.findFragmentByTag(it) }
    }

    private fun initTabFragment(tabId: Int, tag: String): Fragment {
        return supportFragmentManager.findFragmentByTag(tag) ?: tabs.getValue(tabId)()
    }

    /**
     * Shown only if no fragment exists under the loader tag, so repeated calls keep one dialog.
     */
    private fun showImagesLoaderDialog() {
        showDialogFragmentIfNotExist(FRAGMENT_TAG_IMAGES_LOADER) {
            ProgressDialogFragment.createInstance(
                R.string.gallery_load_images_message
            )
        }
    }

    /**
     * Always cancels the waiting flow; returns true only when a loader dialog was actually
     * dismissed, which onNavigateBack treats as a consumed back press.
     */
    private fun closeImagesLoaderDialog(): Boolean {
        isCloseOnDownloadComplete = false
        val dialog = getImagesLoaderProgressFragment()
        if (dialog != null) {
            dialog.dismiss()
            return true
        }
        return false
    }

    private fun getImagesLoaderProgressFragment(): ProgressDialogFragment? {
        return supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_IMAGES_LOADER)
                as? ProgressDialogFragment
    }

    /**
     * Resolves the editor activity from product type and sku; a failure is logged and shown as a
     * generic error, and a missing edit info returns without opening anything.
     */
    private fun openNewProductEditScreen() {
        val activityClass = try {
            getProductEditActivityClass(viewModel.productConfig.type, viewModel.variantSku)
        } catch (e: Exception) {
            errorTracker.logError("Product", e)
            MessageDialogFragment.Builder()
                .setMessage(getString(R.string.generic_error_update))
                .build()
                .show(supportFragmentManager, "editProductError")
            return
        }
        val editInfo = viewModel.editInfo ?: return
        val config = viewModel.config

        // The editor receives the edit id and the same configs, under its own extra names, that
        // this screen was launched with.
        val intent = Intent(this, activityClass).apply {
            putExtra("ProductEditId", editInfo.id)
            putExtra("ProjectEnabled", true)
            putExtra("LayoutsConfigs", config.layoutsConfigs)
            putExtra("ProductConfig", config.productConfig)
            putExtra("VariantSku", config.variantConfig.sku)
            putExtra("ProductBackgroundConfig", config.backgroundConfig)
        }
        productEditRequest.launch(intent)
    }

    /**
     * True lets the activity close at once; false means a dialog or an asynchronous step will
     * decide. Replace mode always closes; kiosk-print variants and new or edited products get
     * their own checks.
     */
    private fun onRequestGalleryFinish(): Boolean {
        val mode = viewModel.config.mode
        return when {
            mode == GalleryProductMode.REPLACE_PHOTO -> {
                true
            }
            mode == GalleryProductMode.ADD_PHOTO -> {
                requestAddMorePhotosFinish()
            }
            ProductHelper.isKioskPrintProduct(viewModel.variantSku) -> {
                requestKioskPrintsFinish()
            }
            else -> {
                requestCreateNewProductFinish()
            }
        }
    }

    /**
     * Back in add-photo mode never closes directly: an invalid selection explains why in a dialog,
     * a valid one is prepared and then synced into the product.
     */
    private fun requestAddMorePhotosFinish(): Boolean {
        val result = viewModel.validateSelectedImages(this)
        if (result.state == LiveDataExecuteState.ERROR) {
            MessageDialogFragment.Builder()
                .setTitle((result.error as? ValidationException)?.title)
                .setMessage(result.error!!.message)
                .build()
                .show(supportFragmentManager, FRAGMENT_TAG_MIN_SELECTION)
        } else {
            //Ensure a clean handling for download complete event
            isCloseOnDownloadComplete = true
            viewModel.prepareSelectedImages(true)
        }
        return false
    }

    /**
     * An empty kiosk selection closes silently; otherwise the user chooses between deleting and
     * staying.
     */
    private fun requestKioskPrintsFinish(): Boolean {
        if (viewModel.photosSession.selectedImages.isEmpty()) {
            return true
        }

        val dialog = ChooseDialogFragment.Builder()
            .setEventId(Constant.DIALOG_ID_GALLERY_KEEP_PROJECT)
            .setTitle(getString(R.string.fnac_kiosk_picker_popup_title))
            .setMessage(getString(R.string.fnac_kiosk_picker_popup_text))
            .addActiveButton(
                DIALOG_BUTTON_ID_DELETE,
                getString(R.string.fnac_kiosk_picker_popup_cta_cancel)
            )
            .addButton(
                DIALOG_BUTTON_ID_STAY,
                getString(R.string.fnac_kiosk_picker_popup_cta_stay)
            )
            .build()
        dialog.show(supportFragmentManager, FRAGMENT_TAG_KEEP_PROJECT)
        return false
    }

    /**
     * Edit info exists, the product is being edited or was saved by the user, and pictures are
     * selected: sync first if needed, and onSyncProductEditInfoChanged then saves and finishes; an
     * already synced product is saved and closed here.
     */
    private fun requestCreateNewProductFinish(): Boolean {
        val pictures = viewModel.photosSession.selectedImages
        val editInfo = viewModel.editInfo
        if (editInfo != null && (viewModel.config.mode == GalleryProductMode.EDIT_PRODUCT || editInfo.isSavedByUser)
            && pictures.isNotEmpty()
        ) {
            if (!viewModel.isEditSynchronized) {
                syncProductEditInfo()
                return false
            }
            scheduleSaveProject()
            return true
        }
        // A new, never-saved product left with no pictures is deleted silently.
        if (viewModel.config.mode == GalleryProductMode.NEW_PRODUCT && pictures.isEmpty()
            && editInfo != null && !editInfo.isSavedByUser
        ) {
            viewModel.deleteProduct()
            return true
        }
        val dialogBuilder = ChooseDialogFragment.Builder()
            .setEventId(Constant.DIALOG_ID_GALLERY_KEEP_PROJECT)
        // Otherwise ask: with no pictures only deleting is offered; with pictures the user may
        // save or delete, and the message changes when any picture still needs downloading.
        if (pictures.isEmpty()) {
            dialogBuilder
                .setTitle(getString(R.string.leave_draft_popup_title))
                .setMessage(getString(R.string.leave_draft_popup_description))
                .addActiveButton(
                    DIALOG_BUTTON_ID_DELETE,
                    getString(R.string.leave_draft_popup_option1)
                )
        } else {
            dialogBuilder
                .setTitle(getString(R.string.leave_creation_popup_title))
            val needsDownloading = pictures.any { viewModel.isImageRequiredToDownload(it) }
            dialogBuilder.setMessage(
                if (needsDownloading) {
                    getString(R.string.leave_creation_popup_description_google)
                } else {
                    getString(R.string.leave_creation_popup_description)
                }
            )
            dialogBuilder.addActiveButton(
                DIALOG_BUTTON_ID_SAVE,
                getString(R.string.leave_creation_popup_save)
            ).addButton(
                DIALOG_BUTTON_ID_DELETE,
                getString(R.string.leave_creation_popup_delete)
            )
        }
        dialogBuilder.build().show(supportFragmentManager, FRAGMENT_TAG_KEEP_PROJECT)
        return false
    }

    /**
     * Runs a SAVE_AND_CLOSE sync; the save and finish happen when that sync reports FINISH.
     */
    private fun confirmSaveToProject() {
        syncProductEditInfo()

        @Suppress("DEPRECATION")
        AnalyticsEventHelper.onConfirmProjectSave(
            viewModel.config.trackingConfig,
            true
        )
    }

    override val isHasInjection: Boolean
        get() = true

    override fun isGalleryPermissionsRequired(): Boolean {
        return true
    }

    /**
     * Stores what onCreate restores: tab tag, current variant sku, the waiting flag and the offers
     * already shown.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_CURRENT_TAB_TAG, currentTabTag)
        outState.putString(STATE_VARIANT_SKU, viewModel.variantConfig.sku)
        outState.putBoolean(STATE_CLOSE_ON_DOWNLOAD_COMPLETE, isCloseOnDownloadComplete)
        outState.putStringArrayList(STATE_DISPLAYED_PROMO_OFFERS, ArrayList(displayedPromoOffers))
    }
    /**
     * Shows the bottom sheet before the request starts, so the spinner is visible while the
     * subscription information loads.
     */
    private fun onSubscriptionInfoClick() {
        AnalyticsEventHelper.onSubscriptionIconClicked()
        subscriptionInfoDialog.show()
        subscriptionViewModel.getMySubscriptionInformation()
    }

}
