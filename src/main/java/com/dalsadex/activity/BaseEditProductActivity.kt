/*
 * Hosts the product editor. It seeds an EditProductViewModel from the launch extras merged with
 * saved state, observes its LiveData streams, and forwards each result to open hook methods that
 * subclasses override to redraw. Saving starts from a click on the subclass-supplied
 * saveProductView and passes through validation, an optional crop-check dialog and an optional
 * upsell screen before the save is scheduled. Leaving the screen asks the view model whether it
 * may finish, and may show a confirm dialog instead. Dialog choices return through an event-bus
 * listener, child screens return through activity result launchers, and a handler loop rotates
 * auto-crop messages while auto-crop loads.
 */
package com.dalsadex.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.dalsadex.Constant
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.common.eventbus.Subscribe
import com.dalsadex.putOptionalLong
import com.dalsadex.getOptionalLong
import com.dalsadex.getOptionalLongExtra
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.data.domain.ProductEditValidation
import com.dalsadex.data.domain.ProductsSaveResultState
import com.dalsadex.data.model.ImageSource
import com.dalsadex.event.DialogChooseEvent
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.EventBus
import com.dalsadex.event.ProductEditItemNavigateEvent
import com.dalsadex.fragment.ChooseDialogFragment
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.fragment.ToastFragment
import com.dalsadex.lifecycle.LiveDataExecuteState
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LiveDataExecuteResult
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.EditProductViewModel
import com.dalsadex.lifecycle.viewmodel.EditProductViewModel.ProductEditFinishState
import com.dalsadex.lifecycle.viewmodel.EditProductViewModel.ProductEditInfoUpdate
import com.dalsadex.lifecycle.viewmodel.EditProductViewModel.ProductExtraInfoUpdate
import com.dalsadex.lifecycle.viewmodel.EnhanceEditProductViewModel
import com.dalsadex.lifecycle.viewmodel.MySubscriptionViewModel
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EditAutoCropBinding
import com.dalsadex.ui.databinding.SubscriptionInfoBottomSheetDialogBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.LayoutSizeF
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.createPhotoCropIntent
import com.dalsadex.view.BlockEventsTouchListener
import kotlin.math.roundToInt

/**
 * Subclasses must supply saveProductView and may override the open hooks. onCreate finishes the
 * activity with RESULT_CANCELED when viewModel.onInit fails, and onPostCreate then skips attaching
 * observers.
 */
abstract class BaseEditProductActivity : BaseImageAccessActivity() {

    companion object {
        const val EXTRA_ORIGINAL_PRODUCT_CONFIG = "OriginalProductConfig"
        const val EXTRA_PRODUCT_CONFIG = "ProductConfig"
        const val EXTRA_PROJECT_ENABLED = "ProjectEnabled"
        const val EXTRA_PRODUCT_ID = "ProductId"
        const val EXTRA_PRODUCT_EDIT_ID = "ProductEditId"
        /**
         * Callers do not need to set this flag: onCreate always overwrites it with whether the
         * incoming extras held a product edit id.
         */
        const val EXTRA_PRODUCT_EXTERNAL_EDIT = "ProductExternalEdit"
        const val EXTRA_PRODUCT_BUNCH_ID = "ProductBunchId"
        const val EXTRA_VARIANT_SKU = "VariantSku"
        const val EXTRA_LAYOUTS_CONFIGS = "LayoutsConfigs"
        const val EXTRA_SAVE_RESULT_STATE = "SaveResultState"
        const val EXTRA_PRODUCT_BACKGROUND_CONFIG = "ProductBackgroundConfig"

        const val PARAM_FRAME_COLOR = "FrameColor"

        /**
         * Key in the validation dialog's event arguments. showProductEditValidation writes it and
         * onDialogClose reads it back.
         */
        const val ARGUMENT_VALIDATION_ID = "ValidationId"

        /**
         * Saved-state keys. onCreate reads them back and copies the edit id and variant sku into
         * the extras bundle given to viewModel.onInit, so a recreated activity reopens the same
         * edit.
         */
        private const val STATE_PRODUCT_EDIT_ID = "ProductEditId"
        private const val STATE_VARIANT_SKU = "VariantSku"
        private const val STATE_ITEM_EDIT_ID = "ItemEditId"
        private const val STATE_SKIP_PHOTO_CROP_VALIDATION = "SkipPhotoCropValidation"

        private const val FRAGMENT_TAG_VALIDATION = "Validation"
        private const val FRAGMENT_TAG_DELETED_FILES = "DeletedFiles"
        private const val FRAGMENT_TAG_PROJECT_SAVED = "ProjectSaved"
        private const val FRAGMENT_TAG_KEEP_AS_PROJECT = "KeepAsProject"
        private const val FRAGMENT_TAG_CROP_VALIDATION = "CropValidation"

        /**
         * The crop-check dialog's buttons carry no ids, so BUTTON_CONTINUE is compared with
         * event.button. The three BUTTON_ID values are matched against event.buttonId.
         */
        private const val BUTTON_CONTINUE = 0
        private const val BUTTON_ID_SAVE_PROJECT = 1
        private const val BUTTON_ID_KEEP_EDIT = 2
        private const val BUTTON_ID_FORGET_PROJECT = 3

        /**
         * What message. Each rotation waits ROTATE_AUTO_CROP_MESSAGE_INTERVAL, 5000 ms, unless a
         * subclass overrides autoCropMessageInterval.
         */
        private const val MESSAGE_ID_ROTATE_AUTO_CROP = 50
        private const val ROTATE_AUTO_CROP_MESSAGE_INTERVAL = 5000L
    }

    /**
     * Open so a subclass can supply a more specific view model. createAutoCropView only observes
     * auto-crop progress when this is an EnhanceEditProductViewModel.
     */
    open val viewModel: EditProductViewModel by viewModels()
    private val subscriptionViewModel by viewModels<MySubscriptionViewModel>()

    /**
     * Assigned in onPrepareOptionsMenu. onSaveMenuClick reads it, so the menu must have been
     * prepared first, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var lottieSaveAnimationView: LottieAnimationView

    /**
     * Built on first use, with its observer registered once against this activity's lifecycle.
     * Later opens reuse the same dialog and binding. The progress bar shows only while the state
     * is LOAD.
     */
    private val subscriptionInfoDialog by lazy {
        val dialog = BottomSheetDialog(this)
        val binding = SubscriptionInfoBottomSheetDialogBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        binding.mySubscriptionInfoClose.setOnClickListener { dialog.dismiss() }
        subscriptionViewModel.subscriptionInfoResultLiveData.observe(this) { info ->
            binding.mySubscriptionInfoProgressbar.isVisible = info?.state == LiveDataState.LOAD
            // A null result hides the progress bar, because null state is not LOAD, and leaves the
            // previous details in place.
            if (info == null) {
                return@observe
            }
            binding.mySubscriptionInfoDetails.mySubscriptionRemainingItems.text =
                subscriptionViewModel.getRemainingPrints().toString()
            binding.mySubscriptionInfoDetails.mySubscriptionRemainingShipping.text =
                subscriptionViewModel.getRemainingShipping().toString()
            binding.mySubscriptionInfoDetails.mySubscriptionExpiryDate.text =
                subscriptionViewModel.expiredDateOfSubscription
        }
        dialog
    }

    /**
     * Mirrors the latest value from readyEditInfoLiveData. Any value other than true resets it to
     * false.
     */
    var isEditInfoReady = false
        private set

    /**
     * Edit id of the item last sent to the crop screen. It is kept across recreation so a
     * cancelled crop can still report its item to onCancelItemEdit.
     */
    private var itemEditId: Long? = null
    /**
     * Assigned in onCreateOptionsMenu and toggled while the save animation plays.
     */
    private lateinit var saveMenuItem: MenuItem
    /**
     * Stays null unless a subclass calls createAutoCropView. Every auto-crop UI update goes
     * through a safe call, so without it no overlay is shown.
     */
    private var autoCropBinding: EditAutoCropBinding? = null
    /**
     * Set from the crop-check dialog and kept in saved state. Once true, onPrepareSaveProduct no
     * longer asks the crop question.
     */
    private var isSkipPhotoCropValidation = false
    /**
     * Registered with EventBus in onCreate and unregistered in onDestroy. Each handler ignores
     * events for which event.match returns false for this activity.
     */
    private val eventListener = object {
        @Subscribe
        fun onDialogChooseAction(event: DialogChooseEvent) {
            if (!event.match(this@BaseEditProductActivity)) {
                return
            }
            when (event.id) {
                // Only the first button, index 0, counts as continue. It stores true and replays
                // the save click. Any other button stores false.
                Constant.DIALOG_ID_VALIDATION_PHOTO_CROP -> confirmPhotoCropValidation(event.button == BUTTON_CONTINUE)
                Constant.DIALOG_ID_CREATOR_CONFIRM_SAVE -> {
                    when (event.buttonId) {
                        BUTTON_ID_SAVE_PROJECT -> confirmSaveToProject()
                        BUTTON_ID_KEEP_EDIT -> { } //do nothing just close the dialog
                        BUTTON_ID_FORGET_PROJECT -> deleteProjectAndFinish()
                    }
                }
                Constant.DIALOG_ID_CREATOR_LEAVE -> {
                    when (event.buttonId) {
                        BUTTON_ID_KEEP_EDIT -> { } //do nothing just close the dialog
                        // Opens a second confirmation. That dialog uses
                        // DIALOG_ID_CREATOR_CONFIRM_SAVE, so its delete button arrives at the
                        // BUTTON_ID_FORGET_PROJECT branch above and deletes the product before
                        // finishing.
                        BUTTON_ID_FORGET_PROJECT -> confirmDeleteAndFinish()
                    }
                }
            }
        }

        @Subscribe
        fun onDialogClose(event: DialogCloseEvent) {
            if (!event.match(this@BaseEditProductActivity)) {
                return
            }
            when (event.id) {
                Constant.DIALOG_ID_CREATOR_DELETED_FILES -> onDeletedFilesPopupClose()
                Constant.DIALOG_ID_CREATOR_VALIDATION -> {
                    // The validation id comes from the bundle attached in
                    // showProductEditValidation.
                    onValidationPopupClose(event.arguments!!.getInt(ARGUMENT_VALIDATION_ID))
                }
            }
        }
    }

    /**
     * The launchers are registered as field initializers because the Activity Result API requires
     * registration before the activity reaches STARTED.
     */
    private val cropPhotoRequest = registerForActivityResult(StartActivityForResult()) { onCropPhotoResult(it) }
    private val replacePhotoRequest = registerForActivityResult(StartActivityForResult()) { onReplacePhotoResult(it) }
    private val addPhotosRequest = registerForActivityResult(StartActivityForResult()) { onAddPhotosResult(it) }
    private val selectUpsellRequest = registerForActivityResult(StartActivityForResult()) { onSelectUpsellResult(it) }

    open val autoCropMessageInterval = ROTATE_AUTO_CROP_MESSAGE_INTERVAL

    /**
     * Reads productEditInfo.id from the view model, so this relies on onInit having set up the
     * edit info.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(outState) {
            putLong(STATE_PRODUCT_EDIT_ID, viewModel.productEditInfo.id)
            putString(STATE_VARIANT_SKU, viewModel.variantSku)
            putOptionalLong(STATE_ITEM_EDIT_ID, itemEditId)
            putBoolean(STATE_SKIP_PHOTO_CROP_VALIDATION, isSkipPhotoCropValidation)
        }
    }

    override fun onCreate(args: Bundle?) {
        super.onCreate(args)
        // Works on a copy of the extras so the keys added below do not alter the launch intent's
        // bundle.
        val authority = intent.extras?.let { Bundle(it) } ?: Bundle()
        // The flag is computed before saved state is merged in. For example, an intent carrying
        // ProductEditId 42 gives true, while an intent without it stays false even after
        // recreation restores an edit id.
        authority.putBoolean(EXTRA_PRODUCT_EXTERNAL_EDIT, authority.getOptionalLong(EXTRA_PRODUCT_EDIT_ID) != null)
        if (args != null) {
            itemEditId = args.getOptionalLong(STATE_ITEM_EDIT_ID)
            isSkipPhotoCropValidation = args.getBoolean(STATE_SKIP_PHOTO_CROP_VALIDATION)
            // Saved values override the intent's edit id and variant sku, so recreation resumes
            // the edit the view model had created.
            args.getOptionalLong(STATE_PRODUCT_EDIT_ID)?.let { authority.putLong(EXTRA_PRODUCT_EDIT_ID, it) }
            args.getString(STATE_VARIANT_SKU)?.let { authority.putString(EXTRA_VARIANT_SKU, it) }
        }
        // On failure, return before analytics and event-bus registration. onPostCreate sees
        // isFinishing and attaches nothing.
        if (!viewModel.onInit(this, authority)) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        // A null args bundle means first creation, so the screen-open event is not logged again
        // after recreation.
        if (args == null) {
            AnalyticsEventHelper.onProductEditScreenOpened(viewModel.config.trackingConfig)
        }
        EventBus.register(eventListener)
    }

    override fun onPostCreate(args: Bundle?) {
        super.onPostCreate(args)
        if (isFinishing) {
            return
        }

        with(viewModel) {
            // Each stream feeds one private handler, which then calls the open hooks.
            initEditInfoLiveData.observe(this@BaseEditProductActivity, ::onInitEditInfoResult)
            readyEditInfoLiveData.observe(this@BaseEditProductActivity, ::onReadyEditInfoResult)
            checkEditInfoFilesLiveData.observe(
                this@BaseEditProductActivity,
                ::onCheckEditInfoFilesResult
            )
            updateEditInfoLiveData.observe(this@BaseEditProductActivity, ::onUpdateEditInfoResult)
            updateExtraInfoLiveData.observe(this@BaseEditProductActivity, ::onUpdateExtraInfoResult)
            saveProductLiveData.observe(this@BaseEditProductActivity, ::onSaveProductResult)
        }

        saveProductView.setOnClickListener(::onProductSaveClick)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the duplicates toast reappears each time the screen returns
        // to the foreground while duplicates remain.
        if (!isFinishing && viewModel.isHasDuplicatePhotos) {
            showInfoToast(getString(R.string.you_have_duplicates))
        }
    }

    /**
     * Inflates the overlay attached to rootView but hidden, with BlockEventsTouchListener set on
     * its root. It also starts observing auto-crop progress, which onAutoCropItemsStateChange uses
     * to show the overlay and rotate messages.
     */
    fun createAutoCropView(rootView: ViewGroup) {
        val binding = EditAutoCropBinding.inflate(layoutInflater, rootView, true)
        binding.root.isVisible = false
        binding.root.setOnTouchListener(BlockEventsTouchListener())
        autoCropBinding = binding
        (viewModel as? EnhanceEditProductViewModel)?.autoCropItemsLiveData?.observe(
            this@BaseEditProductActivity,
            ::onAutoCropItemsStateChange
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending rotation message so the loop does not keep rescheduling after
        // destruction.
        handler.removeMessages(MESSAGE_ID_ROTATE_AUTO_CROP)
        EventBus.unregister(eventListener)
    }

    /**
     * arg1 carries the string id shown last. For example, message_1 is followed by message_2, and
     * message_4, or any other id, wraps to message_1. The next message is queued with the new id,
     * so the loop keeps going until onDestroy removes it or the activity is finishing.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MESSAGE_ID_ROTATE_AUTO_CROP -> {
                if (!isFinishing) {
                    // Cycle through the auto crop messages, then start over
                    val messageId = when (msg.arg1) {
                        R.string.smartcrop_message_1 -> R.string.smartcrop_message_2
                        R.string.smartcrop_message_2 -> R.string.smartcrop_message_3
                        R.string.smartcrop_message_3 -> R.string.smartcrop_message_4
                        else -> R.string.smartcrop_message_1
                    }
                    autoCropBinding?.autoCropMessage?.let {
                        it.text = getString(messageId)
                        // The new text starts fully transparent and fades in over the platform's
                        // long animation time.
                        it.alpha = 0F
                        it.animate()
                            .alpha(1F)
                            .setDuration(
                                it.resources.getInteger(android.R.integer.config_longAnimTime)
                                    .toLong()
                            )
                            .start()
                    }
                    handler.sendMessageDelayed(
                        handler.obtainMessage(MESSAGE_ID_ROTATE_AUTO_CROP, messageId, 0),
                        autoCropMessageInterval
                    )
                }
            }
        }
        return super.handleMessage(msg)
    }

    /**
     * Called once the init stream reports true, before the full item refresh.
     */
    open fun onInitProductEditInfo() {
        supportActionBar?.title = viewModel.productTitle
    }

    open fun onReadyProductEditInfo() {
        // Only an externally opened edit whose first-time save returns true shows the saved
        // overlay. The overlay is posted so it runs after the current callback.
        if (viewModel.isExternalEditInfo && viewModel.saveProductAtFirstTime()) {
            handler.post(this::showProductSavedOverlay)
        }
    }

    /**
     * Called when the crop screen is cancelled, with the item id stored by cropImage.
     */
    open fun onCancelItemEdit(editInfo: ProductEditInfo, editId: Long) {
    }

    open fun onUpdateProductEditAllItems() {
        supportActionBar?.subtitle = viewModel.productSubTitle
    }

    open fun onUpdateProductEditItem(editItem: ProductEditItem) {
    }

    /**
     * By default forwards every item to onUpdateProductEditItem. A subclass can override this to
     * handle the batch at once.
     */
    open fun onUpdateProductEditItems(updatedItems: List<ProductEditItem>) {
        for (updatedItem in updatedItems) {
            onUpdateProductEditItem(updatedItem)
        }
    }

    open fun onUpdateLayout() {
    }

    open fun onUpdateBgColor() {
    }

    open fun onUpdateFrameColor() {
    }

    /**
     * By default an orientation change redraws every item and the subtitle.
     */
    open fun onUpdateOrientation() {
        onUpdateProductEditAllItems()
    }

    /**
     * Back navigation proceeds only when the view model reports the edit finished. Otherwise the
     * screen stays, possibly behind a confirm dialog.
     */
    override fun onNavigateBack() {
        if (onRequestProductEditFinish()) {
            super.onNavigateBack()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns true without navigating, so the up action counts as handled while the screen
        // stays open.
        return if (onRequestProductEditFinish()) {
            super.onSupportNavigateUp()
        } else {
            true
        }
    }

    /**
     * Returns true only for FINISHED. SAVING keeps the screen open without a dialog, and
     * CONFIRM_PROJECT keeps it open and asks what to do with the unsaved product.
     */
    private fun onRequestProductEditFinish(): Boolean {
        val result = viewModel.finishProductEdit()
        return when (result.state) {
            ProductEditFinishState.FINISHED -> true
            ProductEditFinishState.SAVING -> false
            ProductEditFinishState.CONFIRM_PROJECT -> {
                showConfirmSavePopup(result.validations)
                false
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The animation item's visibility follows the same remote flag as the save item. The view
        // reference is refreshed on every menu preparation, with the action view cast to
        // ViewGroup.
        val showSaveAnimation =
            RemoteConfigService.isCreatorSaveMenuActive
        val saveAnimation = menu.findItem(R.id.menu_save_animation)
        saveAnimation.isVisible = showSaveAnimation
        val animationView =
            (saveAnimation.actionView as ViewGroup).findViewById<View>(R.id.save_animation_view)
        lottieSaveAnimationView = animationView as LottieAnimationView
        return super.onPrepareOptionsMenu(menu)
    }

    private fun showConfirmSavePopup(validations: List<ProductEditValidation>) {
        // Kiosk print products get a stay or delete dialog. The message is the popup title when
        // any validation is MIN_PRINTS, otherwise the first validation's message, and the title
        // again when the list is empty. For example, [X, MIN_PRINTS] gives the title, and [X]
        // gives X's message.
        if (ProductHelper.isKioskPrintProduct(viewModel.variantSku)) {
            val validationMessage = when {
                validations.any { it.id == Constant.PRODUCT_VALIDATION_ID_MIN_PRINTS } -> getString(R.string.fnac_kiosk_creator_popup_title)
                validations.isNotEmpty() -> validations.first().getMessage(this)
                else -> getString(R.string.fnac_kiosk_creator_popup_title)
            }
            ChooseDialogFragment.Builder()
                .setEventId(Constant.DIALOG_ID_CREATOR_LEAVE)
                .setMessage(validationMessage)
                .addActiveButton(BUTTON_ID_KEEP_EDIT, getString(R.string.fnac_kiosk_creator_popup_cta_stay))
                .addButton(
                    BUTTON_ID_FORGET_PROJECT,
                    getString(R.string.fnac_kiosk_creator_popup_cta_delete)
                )
                .build()
                .show(supportFragmentManager, FRAGMENT_TAG_KEEP_AS_PROJECT)
        } else {
            ChooseDialogFragment.Builder()
                .setEventId(Constant.DIALOG_ID_CREATOR_CONFIRM_SAVE)
                .setTitle(getString(R.string.product_not_saved_popup_title))
                .setMessage(getString(R.string.product_not_saved_popup_description))
                .addActiveButton(
                    BUTTON_ID_SAVE_PROJECT,
                    getString(R.string.product_not_saved_popup_save)
                )
                .addButton(BUTTON_ID_KEEP_EDIT, getString(R.string.product_not_saved_popup_edit))
                .apply {
                    // The forget button appears only for a new product. When editing an existing
                    // one, the user can only save or keep editing.
                    if (!viewModel.isEditProduct) {
                        addButton(
                            BUTTON_ID_FORGET_PROJECT,
                            getString(R.string.product_not_saved_popup_forget)
                        )
                    }
                }
                .build()
                .show(supportFragmentManager, FRAGMENT_TAG_KEEP_AS_PROJECT)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.product_menu, menu)
        saveMenuItem = menu.findItem(R.id.menu_save)
        // The save item is shown only when the remote flag is on and the product is not a kiosk
        // print product.
        val showSaveMenu =
            RemoteConfigService.isCreatorSaveMenuActive && !ProductHelper.isKioskPrintProduct(
                viewModel.variantSku
            )
        saveMenuItem.isVisible = showSaveMenu
        val showSubscriptionInfo =
            subscriptionViewModel.isSubscriptionEnabled() && ProductHelper.isSubscriptionPrintEligibleProduct(
                viewModel.variantSku
            )
        val subscriptionInfo = menu.findItem(R.id.menu_subscription)
        subscriptionInfo.isVisible = showSubscriptionInfo
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save -> {
                onSaveMenuClick()
                return true
            }
            R.id.menu_subscription -> {
                onSubscriptionInfoClick()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun onSaveMenuClick() {
        // Hides the save item while the animation plays. The overlay and analytics fire at
        // animation end rather than when viewModel.saveProduct completes. The listener removes
        // itself so repeated clicks do not stack listeners.
        saveMenuItem.isVisible = false
        viewModel.saveProduct()
        lottieSaveAnimationView.isVisible = true
        lottieSaveAnimationView.playAnimation()
        lottieSaveAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                lottieSaveAnimationView.removeAnimatorListener(this)
                saveMenuItem.isVisible = true
                lottieSaveAnimationView.isVisible = false
                showProductSavedOverlay()
                AnalyticsEventHelper.onCreatorSaveProductClick(viewModel.config.trackingConfig)
            }
        })
    }

    /**
     * Requests fresh subscription data, then shows the dialog, whose observer fills in the details
     * as results arrive.
     */
    private fun onSubscriptionInfoClick() {
        AnalyticsEventHelper.onSubscriptionIconClicked()
        subscriptionViewModel.getMySubscriptionInformation()
        subscriptionInfoDialog.show()
    }

    /**
     * Any missing piece (extras, EditId, ImagePath or a known edit item) silently drops the
     * result. CropState and FilterType may be null and are assigned as they are, together with the
     * new photo in one editProduct block.
     */
    private fun onCropPhotoResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val bundle = result.data?.extras ?: return
                val editId = bundle.getOptionalLong("EditId") ?: return
                val imagePath = bundle.getString("ImagePath") ?: return
                val editItem = viewModel.requireEditItem(editId) ?: return
                val cropState = bundle.getBundle("CropState")
                val filter = bundle.getString("FilterType")
                viewModel.editProduct {
                    setItemPhoto(
                        editItem,
                        imagePath
                    )
                    editItem.cropState = cropState
                    editItem.filter = filter
                }
            }
            // Runs only when cropImage stored an item id. It is posted so the hook runs after the
            // result callback returns.
            Activity.RESULT_CANCELED -> if (itemEditId != null) {
                handler.post { onCancelItemEdit(viewModel.productEditInfo, itemEditId!!) }
            }
        }
    }

    /**
     * Ignored unless both the item id and the parcelable image source are present and the item
     * still exists.
     */
    private fun onReplacePhotoResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val data = result.data ?: return
                val editId = data.getOptionalLongExtra("ParamProductItemId") ?: return
                val imageSource =
                    IntentCompat.getParcelableExtra(data, "ParamProductItemSource", ImageSource::class.java)
                        ?: return
                val editItem = viewModel.requireEditItem(editId) ?: return
                viewModel.editProduct {
                    setItemPhoto(editItem, imageSource)
                }
            }
        }
    }

    private fun onAddPhotosResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // Posted so the view model reloads image sources after the result callback
                // finishes.
                handler.post {
                    viewModel.onUpdateImageSources()
                }
            }
        }
    }

    /**
     * Requires both the upsell config and the sku. The frame color is applied even when null, but
     * the background color only when present. isShowUpsell is cleared before the save click is
     * replayed, so onPrepareSaveProduct does not open the upsell screen again.
     */
    private fun onSelectUpsellResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                result.data?.extras?.let { bundle ->
                    val productConfig =
                        BundleCompat.getParcelable(bundle, "UpsellProductConfig", ProductConfig::class.java)
                            ?: return
                    val variantSku = result.data?.getStringExtra("UpsellVariantSku") ?: return
                    val frame = result.data?.getStringExtra("UpsellFrameColor")
                    val bgColor = result.data?.getStringExtra("UpsellBgColor")
                    viewModel.editProduct {
                        setUpsell(productConfig, variantSku)
                        setFrameColor(frame)
                        if (bgColor != null) {
                            setBgColor(bgColor)
                        }
                        viewModel.isShowUpsell = false
                        handler.post(saveProductView::performClick)
                    }
                }
            }
            // Result code 2 applies no upsell, but still clears the flag and replays the save
            // click.
            2 -> {
                viewModel.isShowUpsell = false
                handler.post(saveProductView::performClick)
            }
        }
    }

    /**
     * Stores the item's edit id before launching, so a cancelled crop can report which item it
     * was.
     */
    fun cropImage(editItem: ProductEditItem, layoutSize: LayoutSizeF, previewWidth: Int? = null, previewHeight: Int? = null) {
        itemEditId = editItem.editId
        val intent = createPhotoCropIntent(
            this,
            viewModel.config,
            editItem,
            layoutSize,
            previewWidth,
            previewHeight
        )
        cropPhotoRequest.launch(intent)
    }

    fun replacePhoto(editItem: ProductEditItem) {
        val config = viewModel.config
        val intent = GalleryActivity.Builder(config)
            .createReplaceIntent(this, viewModel.productEditInfo.id, editItem.editId)
        replacePhotoRequest.launch(intent)
    }

    open fun addPhotos() {
        val config = viewModel.config
        val intent = GalleryActivity.Builder(config)
            .createExternalEditIntent(this, viewModel.productEditInfo.id)
        addPhotosRequest.launch(intent)
    }

    override fun isGalleryPermissionsRequired(): Boolean {
        // Gallery permission is needed only when ProductHelper says the current edit info requires
        // it.
        return ProductHelper.requireGalleryPermission(viewModel.productEditInfo)
    }

    override fun onGrantGalleryPermission(isGranted: Boolean) {
        super.onGrantGalleryPermission(isGranted)
        viewModel.onGrantGalleryPermission()
    }

    /**
     * On true, sets the title first, then redraws every item and the subtitle. False and null are
     * ignored.
     */
    private fun onInitEditInfoResult(isReady: Boolean?) {
        if (isReady == true) {
            onInitProductEditInfo()
            onUpdateProductEditAllItems()
        }
    }

    private fun onReadyEditInfoResult(isReady: Boolean?) {
        isEditInfoReady = isReady == true
        if (isReady == true) {
            onReadyProductEditInfo()
        }
    }

    /**
     * Only ERROR reacts, with a deleted-images dialog. Closing that dialog leads to
     * onDeletedFilesPopupClose.
     */
    private fun onCheckEditInfoFilesResult(result: LiveDataState?) {
        when (result) {
            LiveDataState.ERROR -> {
                MessageDialogFragment.Builder()
                    .setEventId(Constant.DIALOG_ID_CREATOR_DELETED_FILES)
                    .setMessage(getString(R.string.images_deleted_warning))
                    .build()
                    .show(supportFragmentManager, FRAGMENT_TAG_DELETED_FILES)
            }
            else -> { }
        }
    }

    /**
     * On FINISH, the source hook runs when sources changed. A non-empty updatedItems list
     * refreshes only those items, and a null or empty list refreshes everything. For example, [a,
     * b] gives two onUpdateProductEditItem calls by default. ERROR shows a retry toast, and other
     * states are ignored.
     */
    private fun onUpdateEditInfoResult(result: LiveDataExecuteResult<ProductEditInfoUpdate>?) {
        if (result == null) {
            return
        }
        when (result.state) {
            LiveDataExecuteState.FINISH -> {
                result.data?.isSourcesUpdated?.let {
                    if (it) {
                        onUpdateProductSourceItems()
                    }
                }
                val updatedItems = result.data?.updatedItems
                if (updatedItems?.isNotEmpty() == true) {
                    onUpdateProductEditItems(updatedItems)
                } else {
                    onUpdateProductEditAllItems()
                }
            }
            LiveDataExecuteState.ERROR -> Toast.makeText(
                    this,
                    getString(R.string.generic_error_retry),
                    Toast.LENGTH_LONG
                )
                    .show()
        }
    }

    open fun onUpdateProductSourceItems() {
    }

    /**
     * The flags are independent. Each one set calls its hook in the order orientation, background,
     * frame, layout.
     */
    private fun onUpdateExtraInfoResult(result: ProductExtraInfoUpdate?) {
        result?.let {
            if (result.isOrientationUpdated) {
                onUpdateOrientation()
            }
            if (result.isBackgroundUpdated) {
                onUpdateBgColor()
            }
            if (result.isFrameUpdated) {
                onUpdateFrameColor()
            }
            if (result.isLayoutUpdated) {
                onUpdateLayout()
            }
        }
    }

    /**
     * A state that closes the edit info returns it to the caller with RESULT_OK and finishes. Any
     * other state re-enables the save view that onProductSaveClick disabled.
     */
    private fun onSaveProductResult(state: ProductsSaveResultState?) {
        if (state != null) {
            saveProductView.isEnabled = !state.isCloseEditInfo
            if (state.isCloseEditInfo) {
                val intent = Intent()
                intent.putExtra(EXTRA_SAVE_RESULT_STATE, state)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Validation failures show only the first message. The save view is disabled, and the save
     * scheduled, only after onPrepareSaveProduct agrees.
     */
    private fun onProductSaveClick(view: View?) {
        val validations = viewModel.validateProduct(false)
        if (validations.isNotEmpty()) {
            showProductEditValidation(validations)
        } else if (onPrepareSaveProduct()) {
            view?.isEnabled = false
            viewModel.scheduleSaveProduct(false)
        }
    }

    /**
     * Returns false when there are no items or checkGalleryPermission() returns false. It shows
     * the crop check unless it was skipped or photos were already edited. For upsell, it proceeds
     * when the product is eligible to an active subscription or no upsell exists, and otherwise
     * launches the upsell screen and returns false.
     */
    open fun onPrepareSaveProduct(): Boolean {
        if (viewModel.productEditInfo.count > 0 && checkGalleryPermission()) {
            if (!isSkipPhotoCropValidation && !viewModel.isPhotosEdited) {
                ChooseDialogFragment.Builder()
                    .setEventId(Constant.DIALOG_ID_VALIDATION_PHOTO_CROP)
                    .setPreviewAnimation(R.raw.tuto_crop_photo)
                    .setTitle(getString(R.string.crop_check_popup_title))
                    .setMessage(getString(R.string.crop_check_popup_message))
                    .addButton(getString(R.string.crop_check_popup_button_1), true)
                    .addButton(getString(R.string.crop_check_popup_button_2), false)
                    .build()
                    .show(supportFragmentManager, FRAGMENT_TAG_CROP_VALIDATION)
                return false
            }
            if (viewModel.isShowUpsell) {
                if (viewModel.isProductEligibleToActiveSubscription) {
                    return true
                }
                val productUpsell = viewModel.productUpsell
                if (productUpsell != null) {
                    selectUpsellRequest.launch(
                        UpsellSelectionActivity.createIntent(
                            this,
                            viewModel.config,
                            productUpsell.itemsCount,
                            productUpsell.config
                        )
                    )
                    return false
                }
            }
            return true
        }
        return false
    }

    private fun confirmSaveToProject() {
        // Schedules the save with true, the same call the save button makes with false.
        viewModel.scheduleSaveProduct(true)
        AnalyticsEventHelper.onConfirmProjectSave(viewModel.config.trackingConfig, true)
    }

    /**
     * Deletes through the view model and finishes without setting a result.
     */
    private fun deleteProjectAndFinish() {
        viewModel.deleteProduct()
        finish()
    }

    /**
     * Reuses the confirm-save event id, so its buttons are handled by the
     * DIALOG_ID_CREATOR_CONFIRM_SAVE branch of the listener.
     */
    private fun confirmDeleteAndFinish() {
        ChooseDialogFragment.Builder()
            .setEventId(Constant.DIALOG_ID_CREATOR_CONFIRM_SAVE)
            .setTitle(getString(R.string.fnac_kiosk_creator_popup2_title))
            .setMessage(getString(R.string.fnac_kiosk_creator_popup2_text))
            .addActiveButton(BUTTON_ID_FORGET_PROJECT, getString(R.string.delete))
            .addButton(BUTTON_ID_KEEP_EDIT, getString(R.string.dialog_button_cancel))
            .build()
            .show(supportFragmentManager, FRAGMENT_TAG_KEEP_AS_PROJECT)
    }

    /**
     * When the user continues, the save click is replayed and onPrepareSaveProduct now passes the
     * crop check. Declining only records the choice.
     */
    private fun confirmPhotoCropValidation(skipPhotoCropValidation: Boolean) {
        isSkipPhotoCropValidation = skipPhotoCropValidation
        AnalyticsEventHelper.onPhotosCropValidation(
            viewModel.config.trackingConfig,
            skipPhotoCropValidation
        )
        if (skipPhotoCropValidation) {
            saveProductView.performClick()
        }
    }

    /**
     * Shows only the first validation, and nothing for an empty list. Its id travels with the
     * dialog so onValidationPopupClose receives it.
     */
    open fun showProductEditValidation(validations: List<ProductEditValidation>) {
        val first = validations.firstOrNull() ?: return
        MessageDialogFragment.Builder()
            .setEventId(Constant.DIALOG_ID_CREATOR_VALIDATION)
            .setEventArguments(bundleOf(ARGUMENT_VALIDATION_ID to first.id))
            .setMessage(first.getMessage(this))
            .build()
            .show(supportFragmentManager, FRAGMENT_TAG_VALIDATION)
    }

    open fun onValidationPopupClose(validationId: Int) {
    }

    private fun onDeletedFilesPopupClose() {
        // Asks listeners to scroll to the first broken item. Nothing is posted when there is none.
        val navigateItem = viewModel.firstBrokenEditItem ?: return
        EventBus.post(ProductEditItemNavigateEvent(this, Constant.DIALOG_ID_CREATOR_SCROLL_TO_ITEM, navigateItem))
    }

    private fun showProductSavedOverlay() {
        // Skipped while finishing. showUnique is given a fixed tag.
        if (isFinishing) return
        ToastFragment.showUnique(
            supportFragmentManager,
            getErrorViewId(),
            R.style.App_Theme_Toast_Info,
            getString(R.string.project_saved),
            FRAGMENT_TAG_PROJECT_SAVED
        )
    }

    /**
     * The overlay shows only while the state is LOAD. Progress is max times the fraction, rounded;
     * for example, max 100 and 0.374 give 37, and null data gives 0. A pending rotation is left
     * running; otherwise the loop restarts from message_1.
     */
    private fun onAutoCropItemsStateChange(result: LoaderLiveDataResult<Float>?) {
        if (result == null) return
        autoCropBinding?.let { binding ->
            binding.root.isVisible = result.state == LiveDataState.LOAD
            binding.autoCropProgress.progress =
                (binding.autoCropProgress.max * (result.data ?: 0F)).roundToInt()
            if (handler.hasMessages(MESSAGE_ID_ROTATE_AUTO_CROP)) {
                return@let
            }
            val messageId = R.string.smartcrop_message_1
            binding.autoCropMessage.setText(messageId)
            handler.sendMessageDelayed(
                handler.obtainMessage(MESSAGE_ID_ROTATE_AUTO_CROP, messageId, 0),
                autoCropMessageInterval
            )
        }
    }

    /**
     * The subclass's save control. Its click starts the save flow, and replayed clicks re-enter it
     * after dialogs and upsell.
     */
    abstract val saveProductView: View
}
