/*
 * Hosts a screen where the user crops, rotates, filters or reverts one photo for a product
 * variant, then saves the result. onCreate reads the source path, product config, variant, target
 * layout size and any earlier crop state from the intent or from saved state. It then wires the
 * buttons and observes two view-model streams: image loading and image saving. Once the crop view
 * has a size, each onResume asks the view model to load a scaled bitmap; the loaded image sets the
 * crop borders and restores or resets the view state. A finished save returns the output path,
 * crop state and filter to the caller and closes the screen.
 */
package com.dalsadex.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.dalsadex.Constant
import com.google.common.eventbus.Subscribe
import com.dalsadex.getOptionalInt
import com.dalsadex.putOptionalInt
import com.dalsadex.setMargins
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.data.domain.PhotoEditAction
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.fragment.ConfirmDialogFragment
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.fragment.PhotoDetailsDialogFragment
import com.dalsadex.fragment.SelectPhotoFilterFragment
import com.dalsadex.image.BorderDrawable
import com.dalsadex.image.FilterType
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.PhotoCropViewModel
import com.dalsadex.lifecycle.viewmodel.PhotoCropViewModel.CropSaveOptions
import com.dalsadex.lifecycle.viewmodel.PhotoCropViewModel.ScaledBitmapInfo
import com.dalsadex.service.ImageService
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.tracking.TrackingProductConfig
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.PhotoCropBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.FileUtils
import com.dalsadex.util.ImageUtil
import com.dalsadex.util.LayoutSizeF
import com.dalsadex.util.Logger
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.util.getImageExifDataFromUri
import com.dalsadex.util.getProductPreviewMaskDrawableId
import com.dalsadex.view.BlockEventsTouchListener
import com.dalsadex.view.LayoutInitListener
import com.dalsadex.view.TooltipPopup
import java.io.File
import java.util.Objects
import kotlin.math.roundToInt

class PhotoCropActivity : BaseImageAccessActivity(), SelectPhotoFilterFragment.PhotoFilterListener {
    /**
     * Public EXTRA_ keys are read from the launching intent, and several of them are also written
     * into the result intent by onImageSaved, so a caller can pass a returned crop state back in
     * on the next launch.
     */
    companion object {
        const val EXTRA_CROP_STATE = "CropState"
        const val EXTRA_LAYOUT_SIZE = "LayoutSize"
        const val EXTRA_FILTER_TYPE = "FilterType"
        const val EXTRA_VARIANT_SKU = "VariantSku"
        const val EXTRA_ROTATION = "Rotation"
        const val EXTRA_IMAGE_PATH = "ImagePath"
        const val EXTRA_OUTPUT_IMAGE_PATH = "OutputImagePath"
        const val EXTRA_ORIGINAL_IMAGE_PATH = "OriginalImagePath"
        const val EXTRA_IMAGE_SKU = "ImageSku"
        const val EXTRA_EDIT_ID = "EditId"
        const val EXTRA_PRODUCT_CONFIG = "ProductConfig"
        const val EXTRA_ORIENTATION = "Orientation"

        /**
         * Keys used only in onSaveInstanceState and onCreate to carry editing state across
         * activity recreation.
         */
        private const val STATE_SOURCE_IMAGE_PATH = "SourceImagePath"
        private const val STATE_DELETE_SOURCE_IMAGE = "DeleteSourceImage"
        private const val STATE_IMAGE_RESTORE_STATE = "ImageRestoreState"
        private const val STATE_IMAGE_INITIAL_ROTATION = "ImageInitialRotation"

        private const val FRAGMENT_TAG_IMAGE_ERROR = "ImageError"

        private const val LOG_TAG = "PhotoCrop"
    }
    override val isHasInjection = true

    private val viewModel: PhotoCropViewModel by viewModels()
    lateinit var propertiesService: PropertiesService

    private lateinit var productConfig: ProductConfig
    private lateinit var variantConfig: ProductVariantConfig
    private lateinit var sourceFilePath: String
    /**
     * Crop view state waiting to be applied to the next loaded bitmap; onImageLoaded consumes it
     * and sets it back to null, while onPause and a LOAD result with data refill it from the view.
     */
    private var imageSavedState: Bundle? = null
    /**
     * Extra rotation added once to the rotation of the first loaded bitmap, then cleared; it is
     * null after a restore in which it had already been used.
     */
    private var imageInitialRotation: Int? = null
    private lateinit var resultImageFile: File
    /**
     * True only when this screen owns sourceFilePath and must delete it on finish or when the
     * source is replaced.
     */
    private var isDeleteSourceImage = false
    private lateinit var productPhotoSize: LayoutSizeF
    /**
     * Stays null unless the caller passes EXTRA_ORIENTATION; a non-null value overrides the
     * bitmap's own shape when updateBorders picks portrait or landscape.
     */
    private var fixedOrientation: Int? = null

    lateinit var viewBinding: PhotoCropBinding

    /**
     * Saved state takes priority over intent extras in onCreate, so a recreated screen keeps its
     * current source file and pending crop state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_SOURCE_IMAGE_PATH, sourceFilePath)
        outState.putBoolean(STATE_DELETE_SOURCE_IMAGE, isDeleteSourceImage)
        outState.putBundle(STATE_IMAGE_RESTORE_STATE, imageSavedState)
        outState.putOptionalInt(STATE_IMAGE_INITIAL_ROTATION, imageInitialRotation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = PhotoCropBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The progress overlay is shown and consumes touches until the first image load result
        // hides it.
        viewBinding.photoCropProgress.root.setOnTouchListener(BlockEventsTouchListener())
        viewBinding.photoCropProgress.root.visibility = View.VISIBLE

        // get source image file
        val sourceFile = ImageUtil.getFileFromSource(intent.getStringExtra(EXTRA_ORIGINAL_IMAGE_PATH))
        // Finishing here leaves the lateinit fields unset, which is why onDestroy checks whether
        // productConfig is initialized before using it.
        if (sourceFile == null) {
            finish()
            return
        }

        // The product config, the variant SKU and EXTRA_LAYOUT_SIZE are required extras; the !!
        // operators throw if any of them is missing or unknown.
        val productDefaultConfig = IntentCompat.getParcelableExtra(intent, EXTRA_PRODUCT_CONFIG, ProductConfig::class.java)!!
        productConfig = productDefaultConfig
        variantConfig = productConfig.getVariantConfig(intent.getStringExtra(EXTRA_VARIANT_SKU)!!)!!
        sourceFilePath = savedInstanceState?.getString(STATE_SOURCE_IMAGE_PATH) ?: sourceFile.path
        isDeleteSourceImage = savedInstanceState != null && savedInstanceState.getBoolean(STATE_DELETE_SOURCE_IMAGE)
        // A pending view state from a previous instance wins over the crop state the caller passed
        // in.
        imageSavedState = savedInstanceState?.getBundle(STATE_IMAGE_RESTORE_STATE) ?: intent.getBundleExtra(EXTRA_CROP_STATE)
        // On a fresh start the intent rotation defaults to 0; after recreation the stored value
        // may be null if the first load had already consumed it.
        imageInitialRotation = if (savedInstanceState != null) {
            savedInstanceState.getOptionalInt(STATE_IMAGE_INITIAL_ROTATION)
        } else {
            intent.getIntExtra(EXTRA_ROTATION, 0)
        }

        resultImageFile = if (intent.hasExtra(EXTRA_OUTPUT_IMAGE_PATH)) {
            File(Objects.requireNonNull(intent.getStringExtra(EXTRA_OUTPUT_IMAGE_PATH)))
        } else {
            ImageUtil.getNewImageFile("crop_")
        }

        productPhotoSize = IntentCompat.getParcelableExtra(intent, EXTRA_LAYOUT_SIZE, LayoutSizeF::class.java)!!

        if (intent.hasExtra(EXTRA_ORIENTATION)) {
            fixedOrientation = intent.getIntExtra(EXTRA_ORIENTATION, Configuration.ORIENTATION_PORTRAIT)
        }

        // The intent filter is applied only on a fresh start, so a recreated activity keeps the
        // filter its view model already holds; an unknown name is logged and ignored.
        if (savedInstanceState == null) {
            intent.getStringExtra(EXTRA_FILTER_TYPE)?.let { filterName ->
                if (filterName.isNotEmpty()) {
                    try {
                        viewModel.appliedFilter = FilterType.valueOf(filterName)
                    } catch (e: IllegalArgumentException) {
                        Logger.error(LOG_TAG, "Invalid filter type specified", e)
                    }
                }
            }
        }

        ImageService.clearCache(this, false)
        viewBinding.photoCropSave.setOnClickListener(this::onSaveClick)
        viewBinding.photoCropAuto.setOnClickListener(this::onAutoEnhanceEffectClick)
        viewBinding.photoCropFilters.setOnClickListener(this::onEditFilterClick)
        viewBinding.photoCropRotate.setOnClickListener(this::onRotateClick)
        viewBinding.photoCropRestore.setOnClickListener(this::onRestoreClick)
        // The restore button, and with it the restore tooltip in onStart, depends only on whether
        // the intent carries an original image path.
        viewBinding.photoCropRestore.visibility = if (intent.hasExtra(EXTRA_ORIGINAL_IMAGE_PATH)) View.VISIBLE else View.GONE
        viewModel.imageLiveData.observe(this) { onImageLoadStateChange(it) }
        viewModel.saveLiveData.observe(this) { onImageSaveStateChange(it) }

        if (savedInstanceState == null) {
            AnalyticsEventHelper.onPhotoEditionOpened(TrackingProductConfig(productConfig, variantConfig))
        }
    }

    /**
     * Re-links a filter drawer that the fragment manager recreated, so its selections call
     * onSelectFilter on this instance.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        val selectFilterFragment = supportFragmentManager.findFragmentByTag("Filter")
        if (selectFilterFragment is SelectPhotoFilterFragment) {
            selectFilterFragment.setListener(this)
        }
    }

    /**
     * The details item is shown only when the remote flag is on and the EXIF data of the current
     * source has a non-empty date taken.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val uri = Uri.parse(FileUtils.wrapToUri(sourceFilePath))
        val photoDetails = getImageExifDataFromUri(uri, this)
        val hasDetails = RemoteConfigService.isPhotoDetailsActive && photoDetails.dateTaken.isNotEmpty()
        menuInflater.inflate(R.menu.photo_details, menu)
        val item = menu.findItem(R.id.action_details)
        item.isVisible = hasDetails
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_details) {
            val uri = Uri.parse(FileUtils.wrapToUri(sourceFilePath))
            val photoDetails = getImageExifDataFromUri(uri, this)
            val dialog = PhotoDetailsDialogFragment.Builder()
                .setTitle(getString(R.string.details_my_orders))
                .setMetadata(photoDetails)
                .build()

            dialog.show(supportFragmentManager, "details")
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun getErrorViewId(): Int {
        return R.id.photo_crop_root
    }

    /**
     * The restore tooltip is offered only when the image being edited differs from the original;
     * the properties service decides per SKU whether it shows this time.
     */
    override fun onStart() {
        super.onStart()

        if (viewBinding.photoCropRestore.visibility == View.VISIBLE) {
            val imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH)
            val originalPath = intent.getStringExtra(EXTRA_ORIGINAL_IMAGE_PATH)
            if (!originalPath.isNullOrEmpty() && !imagePath.isNullOrEmpty() && originalPath != imagePath) {
                if (propertiesService.toggleShowProductTutorial("tutorial_restore_original_photo", variantConfig.sku)) {
                    TooltipPopup(this, R.string.tuto13_bubble).show(viewBinding.photoCropRestore)
                }
            }
        }
    }

    /**
     * A null result or the LOAD state keeps the progress overlay up; any other state hides it.
     */
    fun onImageLoadStateChange(result: LoaderLiveDataResult<ScaledBitmapInfo>?) {
        viewBinding.photoCropProgress.root.visibility = if (result == null || result.state == LiveDataState.LOAD) View.VISIBLE else View.GONE

        when (result?.state) {
            // A LOAD that still holds earlier data means an already shown bitmap is about to be
            // replaced, for example by a filter, so the current crop position is saved first for
            // onImageLoaded to restore.
            LiveDataState.LOAD ->
                if (result.data != null) {
                    imageSavedState = viewBinding.photoCropImage.saveState()
                }

            LiveDataState.ERROR -> onImageLoadFailed(result.error!!)
            LiveDataState.FINISH -> onImageLoaded(result.data!!)
            else -> viewBinding.photoCropImage.imageBitmap = null
        }
    }

    /**
     * Borders are set before the bitmap and state so that the position limits are in place when
     * the saved crop state is restored.
     */
    private fun onImageLoaded(data: ScaledBitmapInfo) {
        updateBorders(data)
        viewBinding.photoCropContent.setBackgroundResource(R.color.header_bg)
        viewBinding.photoCropAuto.isEnabled = true
        viewBinding.photoCropFilters.isEnabled = true
        viewBinding.photoCropRotate.isEnabled = true
        viewBinding.photoCropProgress.root.visibility = View.GONE

        // The initial rotation is added once and wrapped into 0..359, for example 270 plus a
        // bitmap rotation of 180 gives floorMod(450, 360) = 90; later loads use the bitmap
        // rotation alone.
        viewBinding.photoCropImage.imageRotation =
            imageInitialRotation?.let {
                imageInitialRotation = null
                Math.floorMod(it + data.rotation, 360)
            } ?: data.rotation
        viewBinding.photoCropImage.imageBitmap = data.bitmap

        // The lambda after ?: is invoked at once, so the scale hint appears when the let yields
        // null, which happens when no saved view state is pending.
        imageSavedState?.let {
            imageSavedState = null
            viewBinding.photoCropImage.restoreState(it)
        } ?: {
            showScaleTooltip()
        }()

        updateFilterButtonStates(data.filterType)
    }

    /**
     * Null results are ignored; a FINISH without data counts as FilterType.NONE, and the overlay
     * stays up only while saving.
     */
    fun onImageSaveStateChange(result: LoaderLiveDataResult<FilterType>?) {
        result?.let {
            viewBinding.photoCropProgress.root.visibility = if (it.state == LiveDataState.LOAD) View.VISIBLE else View.GONE

            when (result.state) {
                LiveDataState.LOAD -> {}
                LiveDataState.ERROR -> onImageSaveFailed()
                LiveDataState.FINISH -> onImageSaved(result.data ?: FilterType.NONE)
            }
        }
    }

    /**
     * The hint is shown at once, and the fade is posted to the handler so it starts on a later
     * message; after the 3000 ms fade the view is set to GONE so it stays hidden.
     */
    private fun showScaleTooltip() {
        viewBinding.photoCropScale.visibility = View.VISIBLE
        handler.post {
            val anim = AnimationUtils.loadAnimation(this, android.R.anim.fade_out)
            anim.duration = 3000
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    viewBinding.photoCropScale.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            viewBinding.photoCropScale.startAnimation(anim)
        }
    }

    /**
     * Each resume reloads the image; if the crop view has no size yet, loading waits for its first
     * layout, since the view model needs the target width and height.
     */
    override fun onResume() {
        super.onResume()

        EventBus.register(eventListener)

        if (viewBinding.photoCropImage.width != 0 && viewBinding.photoCropImage.height != 0) {
            loadImage()
        } else {
            viewBinding.photoCropImage.addOnLayoutChangeListener(LayoutInitListener { loadImage() })
        }
    }

    /**
     * The view state saved here is restored on the bitmap that the next onResume loads.
     */
    override fun onPause() {
        super.onPause()

        EventBus.unregister(eventListener)
        imageSavedState = viewBinding.photoCropImage.saveState()
        viewModel.onPause()
    }

    /**
     * Analytics and source deletion run only when the screen is really finishing, not on a
     * configuration change, and only if onCreate got past its early exit.
     */
    override fun onDestroy() {
        super.onDestroy()

        EventBus.unregister(eventListener)
        if (isFinishing && ::productConfig.isInitialized) {
            AnalyticsEventHelper.onPhotoEditionClosed(TrackingProductConfig(productConfig, variantConfig))
            if (isDeleteSourceImage) {
                FileUtils.deleteQuietly(sourceFilePath)
            }
        }
    }

    private val eventListener = object {
        @Subscribe
        fun onDialogRetry(event: DialogRetryEvent) {
            if (event.match(this@PhotoCropActivity)) {
                // Retry on the load error dialog loads again; the restore confirmation's event id
                // runs restoreOriginalImage.
                when (event.id) {
                    Constant.LOADER_ID_PHOTO_CROP_LOAD_IMAGE -> loadImage()
                    Constant.DIALOG_ID_PHOTO_CROP_RESTORE_ORIGINAL -> restoreOriginalImage()
                }
            }
        }

        @Subscribe
        fun onCloseDialog(event: DialogCloseEvent) {
            // Closing the load error dialog instead of retrying leaves nothing to edit, so the
            // screen finishes.
            if (event.match(this@PhotoCropActivity, Constant.LOADER_ID_PHOTO_CROP_LOAD_IMAGE)) {
                finish()
            }
        }
    }

    /**
     * Whatever the permission result, the image load is tried again, and a load that fails again
     * reaches onImageLoadFailed.
     */
    override fun onGrantGalleryPermission(granted: Boolean) {
        super.onGrantGalleryPermission(false)
        loadImage()
    }

    override fun isGalleryPermissionsRequired(): Boolean =
        ProductHelper.requireGalleryPermission(sourceFilePath)

    /**
     * Only opens a confirmation; the actual revert runs when the dialog's event reaches
     * onDialogRetry.
     */
    private fun onRestoreClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        ConfirmDialogFragment.Builder()
            .setEventId(Constant.DIALOG_ID_PHOTO_CROP_RESTORE_ORIGINAL)
            .setTitle(getString(R.string.photo_crop_restore_pic_title))
            .setMessage(getString(R.string.photo_crop_restore_pic_message))
            .setDeclineButton(getString(R.string.dialog_button_cancel))
            .setAcceptButton(getString(R.string.dialog_button_yes))
            .build()
            .show(supportFragmentManager, "revertConfirmation")
    }

    /**
     * Toggles: when the loaded image already has auto enhance, the filter is cleared, otherwise
     * auto enhance is applied.
     */
    private fun onAutoEnhanceEffectClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        val config = TrackingProductConfig(productConfig, variantConfig)
        AnalyticsEventHelper.onPhotoEditAction(config, PhotoEditAction.AUTO_ENHANCE)

        val bitmapInfo = viewModel.imageLiveData.value?.data
        val filterType = if (bitmapInfo?.filterType == FilterType.AUTO_ENHANCE) FilterType.NONE else FilterType.AUTO_ENHANCE
        viewModel.applyFilter(filterType)
    }

    /**
     * The two buttons are exclusive: auto enhance selects only the auto button, any other filter
     * except NONE selects the filters button, and NONE clears both.
     */
    private fun updateFilterButtonStates(type: FilterType) {
        viewBinding.photoCropAuto.isSelected = type == FilterType.AUTO_ENHANCE
        viewBinding.photoCropFilters.isSelected = type != FilterType.NONE && type != FilterType.AUTO_ENHANCE
    }

    /**
     * Analytics are sent only when the view model reports that the filter was applied; the same
     * flag is returned to the fragment.
     */
    override fun onSelectFilter(type: FilterType): Boolean {
        val applied = viewModel.applyFilter(type)
        if (applied) {
            val config = TrackingProductConfig(productConfig, variantConfig)
            AnalyticsEventHelper.onPhotoEditAction(config, PhotoEditAction.EFFECTS, type.name)
        }

        return applied
    }

    /**
     * Returns early while a drawer tagged "Filter" is attached, so repeated taps do not stack
     * several drawers.
     */
    private fun onEditFilterClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        val selectFilterFragment = supportFragmentManager.findFragmentByTag("Filter")
        if (selectFilterFragment != null && selectFilterFragment.isAdded) {
            return
        }

        val fragment = SelectPhotoFilterFragment()
        fragment.setListener(this)
        openDrawerFragment(fragment, "Filter")
    }

    /**
     * The drawer is added over the overlay container and put on the back stack, so Back removes it
     * with the slide-out animation.
     */
    private fun openDrawerFragment(fragment: Fragment, tag: String? = null) {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
            .add(R.id.edit_photo_overlay, fragment, tag)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Steps the view rotation clockwise by 90 degrees: 0, 90, 180, 270, then any value of 270 or
     * more goes back to 0.
     */
    private fun onRotateClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        val config = TrackingProductConfig(productConfig, variantConfig)
        AnalyticsEventHelper.onPhotoEditAction(config, PhotoEditAction.ROTATION)
        viewBinding.photoCropImage.imageRotation = if (viewBinding.photoCropImage.imageRotation < 270) viewBinding.photoCropImage.imageRotation + 90 else 0
    }

    /**
     * The save is refused until gallery access is granted.
     */
    private fun onSaveClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        if (!checkGalleryPermission()) {
            return
        }

        val config = TrackingProductConfig(productConfig, variantConfig)
        AnalyticsEventHelper.onPhotoEditAction(config, PhotoEditAction.CROP)
        // Finishing the running animation first means the scale and position read below are final
        // values, not mid-gesture ones.
        viewBinding.photoCropImage.finishAnimation()
        viewModel.saveImage(
            variantConfig.imageSelectionConfig.imagesMinResolutionPx,
            variantConfig.imageSelectionConfig.imagesOptimalResolutionPx,
            resultImageFile.path,
            CropSaveOptions(
                viewBinding.photoCropImage.imageMinScale,
                viewBinding.photoCropImage.imageScale,
                viewBinding.photoCropImage.containerWidth,
                viewBinding.photoCropImage.containerHeight,
                viewBinding.photoCropImage.imageX,
                viewBinding.photoCropImage.imageY,
                viewBinding.photoCropImage.imageRotation
            )
        )
    }

    /**
     * Works out the inset of the crop frame from each edge of the crop view, then uses the same
     * four values for the mask margins, the border overlay and the pan limits.
     */
    private fun updateBorders(bitmapInfo: ScaledBitmapInfo) {
        val btnBackgroundMargin = resources.getDimensionPixelSize(R.dimen.photo_crop_border_offset)
        val maskDrawable = getProductPreviewMaskDrawableId(variantConfig.sku)
        // A product with a mask, or one the helper reports as vintage, is always treated as
        // portrait.
        val isVintageProduct = maskDrawable != null || ProductHelper.isVintageProduct(variantConfig.sku)
        val isLandscapeProduct = if (isVintageProduct) {
            false
        } else if (fixedOrientation != null) {
            fixedOrientation == Configuration.ORIENTATION_LANDSCAPE
        } else {
            // A bitmap shown at 90 or 270 degrees has its sides swapped, for example a 3000 by
            // 4000 bitmap rotated by 90 counts as landscape.
            val isRotation90 = (bitmapInfo.rotation == 90 || bitmapInfo.rotation == 270)
            when {
                isRotation90 -> bitmapInfo.bitmap.height > bitmapInfo.bitmap.width
                else -> bitmapInfo.bitmap.width > bitmapInfo.bitmap.height
            }
        }

        val leftRightOffset: Int
        val topBottomOffset: Int

        // The button margin is kept clear on both sides before fitting the product shape.
        val availableHeight = viewBinding.photoCropImage.height - btnBackgroundMargin * 2
        val availableWidth = viewBinding.photoCropImage.width - btnBackgroundMargin * 2

        // heightRate is height divided by width of the printed photo; vintage products use the raw
        // size, others use the rate the layout size gives for the chosen orientation.
        val heightRate = if (isVintageProduct) {
            productPhotoSize.height / productPhotoSize.width
        } else {
            productPhotoSize.getHeightRate(isLandscapeProduct)
        }
        // Only one of the two totals is positive: the free space along the axis where the product
        // shape is narrower than the view; the negative one is clamped to zero below.
        val totalVerticalOffset = availableHeight - (heightRate * availableWidth)
        val totalHorizontalOffset = availableWidth - (availableHeight / heightRate)

        // Example: view 1000 by 1400 with margin 20 gives 960 by 1360; with a rate of 1.5 the
        // vertical total is -80 and the horizontal total is about 53.3, so top is 20 + 0 = 20 and
        // left is 20 + 27 = 47.
        topBottomOffset = btnBackgroundMargin + (totalVerticalOffset * 0.5F).roundToInt().coerceAtLeast(0)
        leftRightOffset = btnBackgroundMargin + (totalHorizontalOffset * 0.5F).roundToInt().coerceAtLeast(0)

        // Far edges take what is left of the total after the near edge's share; in the example
        // bottom is 20 + max(round(-80), 0) = 20 and right is 20 + round(26.3) = 46.
        val bottomVerticalOffset = btnBackgroundMargin + (totalVerticalOffset - topBottomOffset + btnBackgroundMargin).roundToInt().coerceAtLeast(0)
        val rightHorizontalOffset = btnBackgroundMargin + (totalHorizontalOffset - leftRightOffset + btnBackgroundMargin).roundToInt().coerceAtLeast(0)

        if (maskDrawable != null) {
            viewBinding.photoCropMask.setMargins(leftRightOffset, topBottomOffset, rightHorizontalOffset, bottomVerticalOffset)
            viewBinding.photoCropMask.setImageResource(maskDrawable)
            viewBinding.photoCropMask.alpha = 0.715F
        }

        // The four values are edge insets, not coordinates, matching the order used for setMargins
        // above.
        val cropRect = Rect(leftRightOffset, topBottomOffset, rightHorizontalOffset, bottomVerticalOffset)
        val borderColor = ResourcesCompat.getColor(resources, R.color.dark_transparent_bg, theme)
        viewBinding.photoCropImage.overlayDrawable =
            BorderDrawable(cropRect, borderColor, borderColor, 1f)
        viewBinding.photoCropImage.setPositionLimit(leftRightOffset, rightHorizontalOffset, topBottomOffset, bottomVerticalOffset)
    }

    /**
     * The check repeats the one in onResume because retries, permission results and source changes
     * also call this method.
     */
    private fun loadImage() {
        if (viewBinding.photoCropImage.width != 0 && viewBinding.photoCropImage.height != 0) {
            viewModel.loadImage(
                this,
                sourceFilePath,
                viewBinding.photoCropImage.width,
                viewBinding.photoCropImage.height
            )
        }
    }

    /**
     * A missing original file clears the filter and shows an error; otherwise the screen switches
     * to the original, or resets rotation and filter when it already shows it.
     */
    private fun restoreOriginalImage() {
        val originalPath = intent.getStringExtra(EXTRA_ORIGINAL_IMAGE_PATH)
        val originalFile = ImageUtil.getFileFromSource(originalPath)

        if (originalFile == null || !originalFile.exists()) {
            viewModel.applyFilter(FilterType.NONE)
            MessageDialogFragment.Builder()
                .setMessage(getString(R.string.dialog_download_picture_error_unsupported, originalPath))
                .build()
                .show(supportFragmentManager, FRAGMENT_TAG_IMAGE_ERROR)
        } else {
            // Switching to another file reloads it through updateSourceImage; the file is marked
            // as not owned, so it is never deleted by this screen.
            if (originalFile.path != sourceFilePath) {
                updateSourceImage(originalFile, false)
            } else {
                // When the original is already loaded, only the rotation is reset to the bitmap's
                // own value and the filter is cleared, with no file change.
                viewModel.imageLiveData.value?.data?.let {
                    viewBinding.photoCropImage.imageRotation = it.rotation
                    viewModel.applyFilter(FilterType.NONE)
                }
            }

            // The reset action is tracked only when the original file exists.
            val config = TrackingProductConfig(productConfig, variantConfig)
            AnalyticsEventHelper.onPhotoEditAction(config, PhotoEditAction.RESET)
        }
    }

    /**
     * A previous source this screen owns is deleted before it is replaced, unless it is the same
     * path.
     */
    private fun updateSourceImage(file: File, fromStorage: Boolean) {
        if (isDeleteSourceImage && sourceFilePath != file.path) {
            FileUtils.deleteQuietly(sourceFilePath)
        }

        sourceFilePath = file.path
        isDeleteSourceImage = fromStorage
        // The filter is cleared before reloading so the new source appears without the earlier
        // effect.
        viewModel.appliedFilter = FilterType.NONE
        loadImage()
    }

    /**
     * The editing buttons are disabled until a later load succeeds and enables them again.
     */
    private fun onImageLoadFailed(err: Exception) {
        viewBinding.photoCropImage.imageBitmap = null
        viewBinding.photoCropAuto.isEnabled = false
        viewBinding.photoCropFilters.isEnabled = false
        viewBinding.photoCropRotate.isEnabled = false

        // A security failure is treated as missing gallery access and starts the permission flow
        // instead of showing the error dialog.
        if (err is SecurityException) {
            checkGalleryPermission()
            return
        }

        // Its event id ties the dialog's retry and close events to the handlers in eventListener.
        val dialog = ConfirmDialogFragment.Builder()
            .setEventId(Constant.LOADER_ID_PHOTO_CROP_LOAD_IMAGE)
            .setMessage(getDisplayedErrorMessage(this, err))
            .build()

        dialog.show(handler, supportFragmentManager, FRAGMENT_TAG_IMAGE_ERROR)
    }

    /**
     * The result carries the crop state and filter name in the same extras this screen reads in
     * onCreate, so the caller can reopen the editor where it stopped.
     */
    private fun onImageSaved(type: FilterType) {
        val result = Intent()
        if (intent.hasExtra(EXTRA_EDIT_ID)) {
            // The edit id is passed back only if the caller sent one.
            result.putExtra(EXTRA_EDIT_ID, intent.getLongExtra(EXTRA_EDIT_ID, 0L))
        }

        result.putExtra(EXTRA_CROP_STATE, viewBinding.photoCropImage.saveState())
        result.putExtra(EXTRA_IMAGE_PATH, resultImageFile.path)
        result.putExtra(EXTRA_VARIANT_SKU, variantConfig.sku)
        result.putExtra(EXTRA_FILTER_TYPE, type.name)

        setResult(Activity.RESULT_OK, result)
        finish()
    }

    /**
     * The failure dialog leaves the screen open with its current state, so the user can save
     * again.
     */
    private fun onImageSaveFailed() {
        val dialog = MessageDialogFragment.Builder()
            .setEventId(Constant.LOADER_ID_PHOTO_CROP_SAVE_IMAGE)
            .setMessage(getString(R.string.photo_crop_fail))
            .build()

        dialog.show(handler, supportFragmentManager, FRAGMENT_TAG_IMAGE_ERROR)
    }
}
