/*
 * Lets the user pan, zoom and rotate a photo inside a product-shaped frame, then writes the framed
 * region to a JPEG file and returns its path as the activity result. onCreate reads the intent
 * extras. The first layout pass calls loadImage, which sizes the frame in updateBorders and starts
 * loader 101 to decode a preview bitmap. Saving copies the view geometry into the preview fields.
 * It either saves straight from the preview or first decodes a larger bitmap with loader 102.
 * saveImage then converts that geometry into bitmap coordinates and runs loader 103 to render and
 * compress the crop. Results from the effects editor and the restore dialog swap the source file
 * through updateSourceImage, which resets the load state and loads again.
 */
package com.altetec.polagram.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.common.eventbus.Subscribe;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.LocalProductConfig;
import com.altetec.polagram.domain.PhotoEditAction;
import com.altetec.polagram.domain.ProductPhotoSize;
import com.altetec.polagram.event.DialogCloseEvent;
import com.altetec.polagram.event.DialogRetryEvent;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.fragment.ConfirmDialogFragment;
import com.altetec.polagram.fragment.MessageDialogFragment;
import com.altetec.polagram.image.BorderDrawable;
import com.altetec.polagram.loader.TaskLoaderResult;
import com.altetec.polagram.loader.WebServiceTaskLoader;
import com.altetec.polagram.service.ImageService;
import com.altetec.polagram.service.LocalProductConfigService;
import com.altetec.polagram.service.PesdkCustomEventTracker;
import com.altetec.polagram.service.RemoteConfigurationService;
import com.altetec.polagram.service.WebServiceException;
import com.altetec.polagram.task.ImageLoaderTask;
import com.altetec.polagram.util.AnalyticsEventHelper;
import com.altetec.polagram.util.FileUtils;
import com.altetec.polagram.util.ImageUtil;
import com.altetec.polagram.util.ProductEditHelper;
import com.altetec.polagram.util.ProductHelper;
import com.altetec.polagram.util.ResourceHelper;
import com.altetec.polagram.util.TextUtils;
import com.altetec.polagram.widget.BlockEventsTouchListener;
import com.altetec.polagram.widget.ZoomableImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.ui.activity.ImgLyIntent;
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder;

import org.apache.commons.io.IOUtils;

/**
 * Loader ids are shared with the dialog event ids: 101 decodes the preview, 102 decodes a larger
 * bitmap for saving, and 103 renders and writes the crop.
 */
public class PhotoCropActivity extends BaseImageAccessActivity implements LoaderManager.LoaderCallbacks<TaskLoaderResult> {
    public static final String PARAM_PRODUCT_IMAGE = "PRODUCT_IMAGE";
    public static final String PARAM_PRODUCT_ID = "PRODUCT_ID";
    public static final String PARAM_PRODUCT_SKU = "product_sku";
    public static final String PARAM_PRODUCT_SIZE = "PRODUCT_SIZE";
    public static final String PARAM_PRODUCT_UNIQUE_ID = "PRODUCT_UNIQUE_ID";
    public static final String PARAM_OUTPUT_IMAGE = "OUTPUT_IMAGE";
    public static final String PARAM_ALLOW_EFFECTS = "ALLOW_EFFECTS";
    public static final String PARAM_ORIENTATION = "ORIENTATION";
    public static final String PARAM_PRODUCT_ORIGINAL_IMAGE = "PRODUCT_ORIGINAL_IMAGE";
    /**
     * Request code for the photo editor activity started from onAddEffectsClick.
     */
    private static final int REQUEST_ID_PHOTO_ADD_EFFECTS = 122;
    /**
     * Saved-state keys keep the current source across recreation, because effects or restore may
     * have replaced the file given in the intent.
     */
    private static final String STATE_SOURCE_FILE_PATH = "SOURCE_FILE_PATH";
    private static final String STATE_DELETE_SOURCE_FILE = "DELETE_SOURCE_FILE";

    /**
     * Registered only between onResume and onPause, so dialog events posted while the activity is
     * paused do not reach these handlers.
     */
    private final Object eventListener = new Object() {
        @Subscribe
        public void onDialogRetry(final DialogRetryEvent event) {
            if (event.match(PhotoCropActivity.this)) {
                switch (event.getId()) {
                    // Retrying a failed preview load restarts loader 101 with the decode arguments
                    // stored in the dialog by onOptimizedImageSourceLoadFailed.
                    case 101:
                        getSupportLoaderManager().restartLoader(101, event.getArguments(), PhotoCropActivity.this);
                        break;
                    // Id 110 belongs to the restore confirmation dialog. The original file becomes
                    // the source again with deleteSourceFile false, so it is not removed later.
                    case 110:
                        File file = ImageUtil.getFileFromSource(getIntent().getStringExtra(PARAM_PRODUCT_ORIGINAL_IMAGE));
                        if (file != null && file.exists()) {
                            AnalyticsEventHelper.onPhotoEditAction(productSku, productUniqueId, PhotoEditAction.RESET);
                            updateSourceImage(file, false);
                        }
                        break;
                }
            }
        }

        @Subscribe
        public void onCloseDialog(final DialogCloseEvent event) {
            if (event.match(PhotoCropActivity.this)) {
                // When the failed preview-load dialog is closed, the activity finishes because
                // there is no image to crop; closing any other dialog only refreshes the menu.
                if (event.getId() == 101) {
                    finish();
                } else {
                    supportInvalidateOptionsMenu();
                }
            }
        }
    };
    /**
     * Path of the image currently being cropped; it may change after effects or restore.
     */
    private String sourceFilePath;
    /**
     * True when the current source is a temporary file from the effects editor; such a file is
     * deleted when it is replaced or when the activity finishes.
     */
    private boolean deleteSourceFile;
    private File resultImageFile;
    private String productUniqueId;
    private String productSku;
    /**
     * Guards loadImage so that repeated layout changes start only one decode per source.
     */
    private boolean imageLoaded = false;
    /**
     * Scale reported by the preview loader; 1 means the preview bitmap is used directly for
     * saving, and any other value triggers a larger decode first.
     */
    private int imageScale = 1;
    /**
     * Rotation in degrees, one of 0, 90, 180 or 270; it starts from the file's orientation and
     * changes with each rotate click.
     */
    private int imageRotation = 0;
    private Bitmap imageBitmap;
    private ZoomableImageView imageView;
    private int lineColor;
    private int borderColor;
    private int imageSizeLimit;
    private ProductPhotoSize productPhotoSize;
    private LocalProductConfig productConfig;
    /**
     * Orientation forced by the caller; updateBorders treats 2 as landscape and every other value
     * as portrait.
     */
    private Integer fixedOrientation = null;
    /**
     * Geometry snapshot taken in onSaveClick; saveImage reads it after a larger bitmap may have
     * replaced the preview.
     */
    private int previewContainerWidth;
    private int previewContainerHeight;
    private int previewImageWidth;
    private int previewImageHeight;
    private float previewScale;
    private float previewViewScale;
    private float previewOffsetX;
    private float previewOffsetY;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is stored when no source was resolved, so onCreate then falls back to the
        // intent.
        if (sourceFilePath != null) {
            outState.putString(STATE_SOURCE_FILE_PATH, sourceFilePath);
            outState.putBoolean(STATE_DELETE_SOURCE_FILE, deleteSourceFile);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_crop);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getIntent().hasExtra(PARAM_ORIENTATION)) {
            fixedOrientation = getIntent().getIntExtra(PARAM_ORIENTATION, 1);
        }

        // While the progress overlay is visible it swallows touches, so the image cannot be moved
        // during a load or save.
        findViewById(R.id.photo_crop_progress).setOnTouchListener(new BlockEventsTouchListener());

        String productImage = getIntent().getStringExtra(PARAM_PRODUCT_IMAGE);
        // Without a usable image the activity closes at once and sets no result.
        if (TextUtils.isBlank(productImage)) {
            finish();
            return;
        }
        File file = ImageUtil.getFileFromSource(productImage);
        if (file == null) {
            finish();
            return;
        }
        sourceFilePath = file.getPath();
        // Saved state wins over the intent because the source may by now be an edited or restored
        // file.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_SOURCE_FILE_PATH)) {
            sourceFilePath = savedInstanceState.getString(STATE_SOURCE_FILE_PATH);
            deleteSourceFile = savedInstanceState.getBoolean(STATE_DELETE_SOURCE_FILE);
        }
        if (getIntent().hasExtra(PARAM_OUTPUT_IMAGE)) {
            resultImageFile = new File(getIntent().getStringExtra(PARAM_OUTPUT_IMAGE));
        } else {
            // When the caller gives no output path, a new file with the crop_ prefix receives the
            // result.
            resultImageFile = ImageUtil.getNewImageFile("crop_");
        }
        productSku = getIntent().getStringExtra(PARAM_PRODUCT_SKU);

        productUniqueId = getIntent().getStringExtra(PARAM_PRODUCT_UNIQUE_ID);

        productConfig = LocalProductConfigService.getInstance().getConfig(productSku);

        productPhotoSize = getIntent().getParcelableExtra(PARAM_PRODUCT_SIZE);
        if (productPhotoSize == null) {
            productPhotoSize = ProductHelper.getProductPhotoSize(productSku);
        }

        ImageService.INSTANCE.clearCache();

        imageRotation = ImageUtil.getImageRotation(sourceFilePath);
        imageView = findViewById(R.id.photo_crop_image);

        borderColor = ResourcesCompat.getColor(getResources(), R.color.dark_bg, getTheme());
        // A preview mask draws its own outline, so the frame line becomes transparent when one is
        // configured.
        lineColor = (productConfig == null || productConfig.getPreviewMask() == null)
                ? ResourcesCompat.getColor(getResources(), R.color.text_active, getTheme()) : Color.TRANSPARENT;

        // freeMemory counts only free space in the heap already allocated. With more than 20 MiB
        // free, preview decodes may reach 2048 px per side; otherwise they are capped at 1024.
        imageSizeLimit = Runtime.getRuntime().freeMemory() > 20 * 1024 * 1024 ? 2048 : 1024;

        // Loading waits for a laid-out view because both the decode size and the frame depend on
        // its size. Every later layout change reruns updateBorders through loadImage, while
        // imageLoaded prevents a second decode.
        imageView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (view.getWidth() > 0 && view.getHeight() > 0 && checkGalleryPermission()) {
                loadImage();
            }
        });
        findViewById(R.id.photo_crop_save).setOnClickListener((v) -> onSaveClick(v));

        View photoCropEffects = findViewById(R.id.photo_crop_effects);
        photoCropEffects.setOnClickListener((v) -> onAddEffectsClick(v));
        photoCropEffects.setVisibility(getIntent().getBooleanExtra(PARAM_ALLOW_EFFECTS, false) ? View.VISIBLE : View.GONE);

        findViewById(R.id.photo_crop_rotate).setOnClickListener((v) -> onRotateClick(v));

        View photoCropRestore = findViewById(R.id.photo_crop_restore);
        // Restore is offered only when the caller supplied an original image to go back to.
        photoCropRestore.setVisibility(!getIntent().hasExtra(PARAM_PRODUCT_ORIGINAL_IMAGE) ? View.GONE : View.VISIBLE);
        photoCropRestore.setOnClickListener((v) -> onRestoreClick(v));
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.register(eventListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.unregister(eventListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(eventListener);
        // The temporary source is removed only on a real finish; on a configuration change the
        // saved state still points to it.
        if (deleteSourceFile && isFinishing()) {
            FileUtils.deleteQuietly(new File(sourceFilePath));
        }
    }

    @Override
    protected void onRevokeGalleryPermission() {
        super.onRevokeGalleryPermission();
        // loadImage first recomputes the borders, then returns early if a decode for this source
        // has already started.
        loadImage();
    }

    @Override
    protected boolean shouldRequestGalleryPermission() {
        return ProductHelper.requireGalleryPermission(sourceFilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ID_PHOTO_ADD_EFFECTS) {
            onAddEffectsResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onAddEffectsResult(int resultCode, Intent data) {
        // A cancelled edit or a missing result leaves the current image unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Uri imageUri = data.getParcelableExtra(ImgLyIntent.RESULT_IMAGE_URI);
        if (imageUri == null) {
            return;
        }
        File file = ImageUtil.getFileFromSource(imageUri);
        if (file == null || !file.exists()) {
            return;
        }
        AnalyticsEventHelper.onPhotoEditAction(productSku, productUniqueId, PhotoEditAction.EFFECTS);
        // Passing true marks the edited file as temporary, so it is deleted when replaced or when
        // the activity finishes.
        updateSourceImage(file, true);
    }

    @Override
    public Loader onCreateLoader(final int id, final Bundle args) {
        switch (id) {
            case 101:
            case 102:
                // Loaders 101 and 102 use the same task and differ only in the decode arguments
                // they receive.
                return new ImageLoaderTask(this, args);
            case 103:
                // The save loader keeps the bitmap reference passed at creation. saveImage always
                // uses restartLoader, so each save gets a new loader holding the current bitmap.
                return new SaveImageLoader(this, args, imageBitmap);
        }
        throw new IllegalArgumentException("Unsupported loader: " + id);
    }

    @Override
    public void onLoadFinished(final Loader loader, final TaskLoaderResult result) {
        // After recreation, LoaderManager hands a kept result to the new activity once it calls
        // initLoader with the same id, so skipping a result here does not lose it.
        if (isFinishing() || isChangingConfigurations()) {
            //Skip loader result (activity not active)
            return;
        }
        if (result.isSuccess()) {
            switch (loader.getId()) {
                case 101:
                    onOptimizedImageSourceLoad(((ImageLoaderTask) loader).getImageScale(), (Bitmap) result.getData());
                    break;
                case 102:
                    onImageSourceLoad((Bitmap) result.getData());
                    break;
                case 103:
                    onImageSaved((Boolean) result.getData());
                    break;
            }
        } else {
            // Only a failed preview load offers a retry. Other failures destroy their loader, so a
            // later initLoader(102) runs again instead of returning the stored failure, and then
            // show a message.
            switch (loader.getId()) {
                case 101:
                    onOptimizedImageSourceLoadFailed(loader, result);
                    break;
                default:
                    LoaderManager.getInstance(this).destroyLoader(loader.getId());
                    findViewById(R.id.photo_crop_progress).setVisibility(View.GONE);
                    new MessageDialogFragment.Builder()
                            .setEventId(loader.getId())
                            .setMessage(result.getErrorMessage())
                            .build()
                            .show(handler, getSupportFragmentManager(), "optimizeFail");
                    break;
            }
        }
    }

    /**
     * Shows the decoded preview. If a mask is configured, its drawable is resolved by name from
     * the config.
     */
    private void onOptimizedImageSourceLoad(int scale, Bitmap bitmap) {
        if (productConfig != null && productConfig.getPreviewMask() != null) {
            int id = ResourceHelper.getDrawableId(this, productConfig.getPreviewMask());
            ImageView mask = findViewById(R.id.photo_crop_mask);
            mask.setImageResource(id);
        }
        findViewById(R.id.photo_crop_content).setBackgroundResource(R.color.header_bg);
        findViewById(R.id.photo_crop_progress).setVisibility(View.GONE);
        imageScale = scale;
        imageBitmap = bitmap;
        imageView.setImageRotation(imageRotation);
        imageView.setImageBitmap(imageBitmap);
        supportInvalidateOptionsMenu();
        View scaleIconView = findViewById(R.id.photo_crop_scale);
        scaleIconView.setVisibility(View.VISIBLE);
        // Posted so that the scale hint starts fading only after the bitmap is set; it fades over
        // 3 seconds and is then hidden.
        handler.post(() -> {
            Animation fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            fadeOut.setDuration(3000);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    scaleIconView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            scaleIconView.startAnimation(fadeOut);
        });
    }

    private void onOptimizedImageSourceLoadFailed(Loader loader, TaskLoaderResult result) {
        new ConfirmDialogFragment.Builder()
                .setEventId(loader.getId())
                .setEventArguments(((WebServiceTaskLoader) loader).getArguments())
                .setMessage(result.getErrorMessage())
                .build()
                .show(handler, getSupportFragmentManager(), "loadImage");
    }

    private void onImageSourceLoad(Bitmap bitmap) {
        imageBitmap = bitmap;
        // The larger bitmap replaces the preview bitmap; saveImage rescales the preview geometry
        // by the ratio of the two sizes.
        saveImage();
    }

    private void onImageSaved(boolean success) {
        if (success) {
            Intent intent = new Intent();
            if (getIntent().hasExtra(PARAM_PRODUCT_ID)) {
                // The product id is passed back only when the caller supplied one.
                intent.putExtra(PARAM_PRODUCT_ID, getIntent().getLongExtra(PARAM_PRODUCT_ID, 0L));
            }
            intent.putExtra(PARAM_PRODUCT_IMAGE, resultImageFile.getPath());
            intent.putExtra(PARAM_PRODUCT_SKU, productSku);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            new MessageDialogFragment.Builder()
                    .setEventId(103)
                    .setMessage(getString(R.string.photo_crop_fail))
                    .build()
                    .show(handler, getSupportFragmentManager(), "saveFail");
        }
    }

    private void onRestoreClick(View view) {
        new ConfirmDialogFragment.Builder()
                .setEventId(110)
                .setTitle(getString(R.string.photo_crop_restore_pic_title))
                .setMessage(getString(R.string.photo_crop_restore_pic_message))
                .setDeclineButton(getString(R.string.dialog_button_cancel))
                .setAcceptButton(getString(R.string.dialog_button_yes))
                .build()
                .show(getSupportFragmentManager(), "revertConfirmation");
    }

    private void onAddEffectsClick(View view) {
        // The editor writes into a fresh effects_ file and reports its URI back through
        // onActivityResult.
        File resultFile = ImageUtil.getNewImageFile("effects_");
        Uri imgUri = Uri.parse(FileUtils.wrapToUri(sourceFilePath));
        String productSku = getIntent().getStringExtra(PARAM_PRODUCT_SKU);
        PhotoEditorSettingsList settingsList = ProductEditHelper.createAddEffectsSettings(imgUri, resultFile.getPath());
        if (RemoteConfigurationService.INSTANCE.isPESDKTrackingActivated()) {
            settingsList.setEventTracker(new PesdkCustomEventTracker(productSku));
        }
        new PhotoEditorBuilder(this)
                .setSettingsList(settingsList)
                .startActivityForResult(this, REQUEST_ID_PHOTO_ADD_EFFECTS);
    }

    private void onRotateClick(View view) {
        AnalyticsEventHelper.onPhotoEditAction(productSku, productUniqueId, PhotoEditAction.ROTATION);
        // Rotation cycles 0 → 90 → 180 → 270 → 0; any value of 270 or more wraps to 0.
        int angle = (imageView.getImageRotation() < 270) ? imageView.getImageRotation() + 90 : 0;
        imageRotation = angle;
        imageView.setImageRotation(angle);
    }

    private void onSaveClick(View view) {
        if (!checkGalleryPermission()) {
            return;
        }
        if (imageBitmap != null) {
            AnalyticsEventHelper.onPhotoEditAction(productSku, productUniqueId, PhotoEditAction.CROP);
            supportInvalidateOptionsMenu();
            findViewById(R.id.photo_crop_progress).setVisibility(View.VISIBLE);
            // Ending any running zoom or pan animation first makes the snapshot below match the
            // final on-screen position.
            imageView.finishAnimation();
            previewImageHeight = imageBitmap.getHeight();
            previewImageWidth = imageBitmap.getWidth();
            previewViewScale = imageView.getImageScaleToView();
            previewScale = imageView.getImageScale();
            previewContainerWidth = imageView.getContainerWidth();
            previewContainerHeight = imageView.getContainerHeight();
            previewOffsetX = imageView.getImageX();
            previewOffsetY = imageView.getImageY();
            // A preview decoded at scale 1 already holds the needed resolution. Otherwise the
            // source is decoded again at up to 2048×2048, and onImageSourceLoad continues the
            // save.
            if (imageScale == 1) {
                saveImage();
            } else {
                LoaderManager.getInstance(this).initLoader(102, ImageLoaderTask.createArguments(
                        sourceFilePath, 2048, 2048, true), this);
            }
        }
    }

    private void saveImage() {
        if (imageBitmap == null) {
            return;
        }
        // Factors map preview pixels onto the bitmap being saved. For example, a 1000 px wide
        // preview with a 2000 px bitmap gives 2.0; a 1080 px container at view scale 1.08 then
        // gives resultWidth 1080 / 1.08 × 2 = 2000.
        final float horizontalScaleFactor = (float) imageBitmap.getWidth() / previewImageWidth;
        final float verticalScaleFactor = (float) imageBitmap.getHeight() / previewImageHeight;
        final float scale = previewScale / previewViewScale;
        final int resultWidth = (int) (previewContainerWidth / previewViewScale * horizontalScaleFactor);
        final int resultHeight = (int) (previewContainerHeight / previewViewScale * verticalScaleFactor);
        final float deltaX = previewOffsetX / previewViewScale * horizontalScaleFactor;
        final float deltaY = previewOffsetY / previewViewScale * verticalScaleFactor;
        final float rotateOffsetX;
        final float rotateOffsetY;
        // Rotating about the origin moves the image into negative coordinates, and these offsets
        // move it back. At 90° a point (0, h) maps to (-h, 0), so x is shifted by height × scale;
        // at 180° both axes shift; at 270° y is shifted by width × scale.
        switch (imageRotation) {
            case 90:
                rotateOffsetX = imageBitmap.getHeight() * scale;
                rotateOffsetY = 0;
                break;
            case 180:
                rotateOffsetX = imageBitmap.getWidth() * scale;
                rotateOffsetY = imageBitmap.getHeight() * scale;
                break;
            case 270:
                rotateOffsetX = 0;
                rotateOffsetY = imageBitmap.getWidth() * scale;
                break;
            case 0:
            default:
                rotateOffsetX = 0;
                rotateOffsetY = 0;
                break;
        }
        // These keys are read back by SaveImageLoader.onRequest.
        Bundle args = new Bundle(8);
        args.putInt("width", resultWidth);
        args.putInt("height", resultHeight);
        args.putFloat("scale", scale);
        args.putInt("rotation", imageRotation);
        args.putFloat("x", deltaX + rotateOffsetX);
        args.putFloat("y", deltaY + rotateOffsetY);
        args.putString("path", resultImageFile.getPath());
        args.putString("originalPath", sourceFilePath);
        // restartLoader discards any earlier save result, so every click renders again instead of
        // returning a stale result.
        LoaderManager.getInstance(this).restartLoader(103, args, this);
    }

    @Override
    public void onLoaderReset(Loader<TaskLoaderResult> loader) {
    }

    /**
     * Sizes the frame to the product's aspect ratio inside the view, inset by the border offset on
     * each side, and applies it to the mask, the overlay and the pan limits.
     */
    private void updateBorders() {
        final int actionbarHeight = getResources().getDimensionPixelSize(R.dimen.photo_crop_border_offset);
        boolean landscape;
        // A configured mask or preview offset fixes the frame to portrait proportions taken from
        // the centimetre size.
        boolean useFixedMask = productConfig != null && (productConfig.getPreviewMask() != null || productConfig.getPreviewOffset() != null);
        if (useFixedMask) {
            landscape = false;
        } else if (fixedOrientation != null) {
            landscape = fixedOrientation == 2;
        } else {
            // With inJustDecodeBounds set, only the dimensions are read and no pixels are decoded.
            BitmapFactory.Options photoSize = new BitmapFactory.Options();
            photoSize.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(sourceFilePath, photoSize);

            // A quarter-turn swaps width and height before the two are compared.
            final boolean isInvertedSize = imageRotation == 90 || imageRotation == 270;
            final int photoWidth = isInvertedSize ? photoSize.outHeight : photoSize.outWidth;
            final int photoHeight = isInvertedSize ? photoSize.outWidth : photoSize.outHeight;
            landscape = photoWidth > photoHeight;
        }
        final int photoViewHeight = imageView.getHeight() - actionbarHeight * 2;
        final int photoViewWidth = imageView.getWidth() - actionbarHeight * 2;
        final float photoProportions = useFixedMask
                ? productPhotoSize.getCmHeight() / productPhotoSize.getCmWidth()
                : productPhotoSize.getHeightRate(landscape);
        // One of the two leftovers is usually negative. For a 1000×1600 area at proportion 1.5,
        // borderHeight = 100 and borderWidth ≈ -66.7, so the top and bottom margins each get
        // offset + 50 while left and right stay at the offset.
        final float borderHeight = photoViewHeight - photoViewWidth * photoProportions;
        final float borderWidth = photoViewWidth - photoViewHeight / photoProportions;

        final int marginTop = actionbarHeight + Math.max(0, Math.round(borderHeight * 0.5f));
        // The bottom margin takes the rest of borderHeight after the top share, so an odd pixel
        // goes to one side and the total stays the same.
        final int marginBottom = actionbarHeight + Math.max(0, Math.round(borderHeight - marginTop + actionbarHeight));

        final int marginLeft = actionbarHeight + Math.max(0, Math.round(borderWidth * 0.5f));
        final int marginRight = actionbarHeight + Math.max(0, Math.round(borderWidth - marginLeft + actionbarHeight));

        if (productConfig != null && productConfig.getPreviewMask() != null) {
            final ImageView photoMask = findViewById(R.id.photo_crop_mask);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) photoMask.getLayoutParams();
            layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            photoMask.requestLayout();
        }

        // The Rect fields hold the four margins computed above, not corner coordinates.
        Rect borderRect = new Rect(marginLeft, marginTop, marginRight, marginBottom);
        imageView.setOverlayDrawable(new BorderDrawable(borderRect, borderColor, lineColor, 1.0f));
        // Note the argument order here (left, right, top, bottom), which differs from the Rect
        // order above.
        imageView.setPositionLimit(marginLeft, marginRight, marginTop, marginBottom);
    }

    private void loadImage() {
        updateBorders();
        if (imageLoaded) {
            return;
        }
        imageLoaded = true;
        // The rotation is read again from the file, which drops any rotation the user applied to
        // the previous source.
        imageRotation = ImageUtil.getImageRotation(sourceFilePath);
        findViewById(R.id.photo_crop_progress).setVisibility(View.VISIBLE);
        // initLoader reuses an existing loader 101, which is why updateSourceImage destroys it
        // before a new source is loaded.
        LoaderManager.getInstance(this).initLoader(101, ImageLoaderTask.createArguments(
                sourceFilePath,
                Math.min(imageSizeLimit, imageView.getWidth()),
                Math.min(imageSizeLimit, imageView.getHeight()),
                true
        ), this);
    }

    /**
     * Replaces the current source and reloads it, taking ownership of the new file when
     * deleteSourceFile is true.
     */
    private void updateSourceImage(File file, boolean deleteSourceFile) {
        LoaderManager.getInstance(this).destroyLoader(101);
        LoaderManager.getInstance(this).destroyLoader(102);
        // The old temporary file is deleted unless the new source is the same path.
        if (this.deleteSourceFile && sourceFilePath != null && !sourceFilePath.equals(file.getPath())) {
            FileUtils.deleteQuietly(new File(sourceFilePath));
        }
        sourceFilePath = file.getPath();
        this.deleteSourceFile = deleteSourceFile;
        imageLoaded = false;
        // The view drops the bitmap before it is recycled, so it never draws a recycled bitmap.
        imageView.setImageBitmap(null);
        if (imageBitmap != null) {
            imageBitmap.recycle();
            imageBitmap = null;
        }
        loadImage();
    }

    @Override
    protected int getErrorViewId() {
        return R.id.photo_crop_root;
    }

    /**
     * Renders the crop on the loader's background work: it draws the bitmap through the transform
     * in the arguments onto a canvas of the result size, then writes a JPEG.
     */
    private static class SaveImageLoader extends WebServiceTaskLoader<Boolean> {
        private final Bitmap imageBitmap;

        private SaveImageLoader(Context context, Bundle args, Bitmap imageBitmap) {
            super(context, args);
            this.imageBitmap = imageBitmap;
        }

        @Override
        protected Boolean onRequest(Bundle params) throws WebServiceException {
            FileOutputStream out = null;
            // The output bitmap has the crop size and uses the source bitmap's pixel config.
            Bitmap scaledBitmap = Bitmap.createBitmap(
                    params.getInt("width"),
                    params.getInt("height"),
                    imageBitmap.getConfig());
            Matrix matrix = new Matrix();
            // preRotate and postTranslate order the transform so that each point is rotated first,
            // then scaled, then translated.
            matrix.setScale(params.getFloat("scale"), params.getFloat("scale"));
            matrix.preRotate(params.getInt("rotation"));
            matrix.postTranslate(params.getFloat("x"), params.getFloat("y"));
            try {
                Canvas canvas = new Canvas(scaledBitmap);
                canvas.drawBitmap(imageBitmap, matrix, new Paint());
                out = new FileOutputStream(params.getString("path"));
                // JPEG at quality 90. A false return reaches onImageSaved and shows the
                // save-failure dialog.
                return scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                // An IOException, for example when the output file cannot be opened, becomes a
                // WebServiceException with code 0, which the loader reports as a failed result.
                throw new WebServiceException(0, null, e);
            } finally {
                IOUtils.closeQuietly(out);
            }
        }
    }

}
