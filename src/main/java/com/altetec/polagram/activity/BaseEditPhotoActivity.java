/*
 * Launches the crop screen, the photo editor SDK for effects, a multi-photo edit screen and a
 * gallery picker, then folds their results back into the ProductEditInfo from getProductEditInfo.
 * Before crop or effects starts, the edited item's id is stored in itemEditId. onActivityResult
 * dispatches by request code, merges any returned gallery pictures into productPictures, reports a
 * cancelled item edit, and then clears the id. productPictures collects every picture used here,
 * and buildResult hands it back to the caller on success. Subclasses supply SKU, unique id and
 * saving, and can override the empty change hooks.
 */
package com.altetec.polagram.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import com.altetec.polagram.domain.GalleryPicture;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.domain.ProductPhotoSize;
import com.altetec.polagram.fragment.ProductEditItemListener;
import com.altetec.polagram.service.ImageService;
import com.altetec.polagram.service.PesdkCustomEventTracker;
import com.altetec.polagram.service.RemoteConfigurationService;
import com.altetec.polagram.util.FileUtils;
import com.altetec.polagram.util.ImageUtil;
import com.altetec.polagram.util.ProductEditHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.ui.activity.ImgLyIntent;
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseEditPhotoActivity extends BaseEditPhotoAccessActivity implements ProductEditItemListener {
    public static final String EXTRA_GALLERY_PICTURES = "gallery_pictures";
    public static final int REQUEST_ID_PHOTO_CROP = 120;
    public static final int REQUEST_ID_PHOTO_ADD_EFFECTS = 122;
    public static final int REQUEST_ID_EDIT_PHOTOS = 125;
    public static final int REQUEST_ID_ADD_PHOTOS = 126;
    /**
     * Edit id of the item currently out for crop or effects; 0 means no edit is pending.
     */
    private long itemEditId;
    /**
     * Target file given to the photo editor settings, kept in the saved state along with the
     * pending id.
     */
    private File effectsEditFile;
    /**
     * Pictures used by this product, returned to the caller through buildResult.
     */
    private ArrayList<GalleryPicture> productPictures = new ArrayList<>();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("itemEditId", itemEditId);
        outState.putSerializable("effectsEditFile", effectsEditFile);
        outState.putParcelableArrayList("productPictures", productPictures);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restoring these lets a result that arrives after the activity is recreated still find
        // the pending item and the collected pictures.
        if (savedInstanceState != null) {
            itemEditId = savedInstanceState.getLong("itemEditId", 0);
            effectsEditFile = (File) savedInstanceState.getSerializable("effectsEditFile");
            productPictures = savedInstanceState.getParcelableArrayList("productPictures");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQUEST_ID_PHOTO_CROP:
                onCropPhotoResult(resultCode, data);
                break;

            case REQUEST_ID_PHOTO_ADD_EFFECTS:
                onAddPhotoEffectsResult(resultCode, data);
                break;

            case REQUEST_ID_EDIT_PHOTOS:
                onEditPhotosResult(resultCode, data);
                break;

            case REQUEST_ID_ADD_PHOTOS:
                onAddPhotosResult(resultCode, data);
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

        // Runs after every request code, including ones passed to super, so any child screen that
        // returns EXTRA_GALLERY_PICTURES adds to productPictures.
        if (data != null && data.hasExtra(EXTRA_GALLERY_PICTURES)) {
            Parcelable[] pictures = data.getParcelableArrayExtra(EXTRA_GALLERY_PICTURES);

            if (pictures != null && pictures.length > 0) {
                for (Parcelable picture : pictures) {
                    productPictures.add((GalleryPicture) picture);
                }
            }
        }
        // Notify cancellation of the pending item edit
        if (resultCode == Activity.RESULT_CANCELED && itemEditId != 0) {
            onCancelItemEdit(getProductEditInfo(), itemEditId);
        }
        // Cleared after every result so a later, unrelated result never reuses a stale item id.
        itemEditId = 0;
    }

    private void onCropPhotoResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The crop result names its item through PRODUCT_ID instead of itemEditId; a missing
            // path leaves editFile null, which shows the "no longer available" toast.
            long editId = data.getLongExtra("PRODUCT_ID", 0);
            File editFile = null;
            String editPath = data.getStringExtra("PRODUCT_IMAGE");
            if (StringUtils.isNotEmpty(editPath)) {
                editFile = new File(editPath);
            }
            onPhotoUpdateResult(editId, 1, editFile);
        }
    }

    private void onAddPhotoEffectsResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            File photoFile = null;
            Uri pesdkResultUri = data.getParcelableExtra(ImgLyIntent.RESULT_IMAGE_URI);
            if (pesdkResultUri != null) {
                photoFile = ImageUtil.getFileFromSource(pesdkResultUri);
            }
            // Modifier 2 marks an effects edit, while the crop path passes 1.
            onPhotoUpdateResult(itemEditId, 2, photoFile);
        }
    }

    /**
     * Checks that the edited file exists, finds the item by id and rejects a result that still
     * points at the original image. It then drops the previous edit file and stores the new path
     * and modifiers before refreshing the item view.
     */
    private void onPhotoUpdateResult(long itemEditId, int modifier, File editFile) {
        if (editFile == null || !editFile.exists()) {
            Toast.makeText(BaseEditPhotoActivity.this, "Modified photo file no longer available", Toast.LENGTH_LONG).show();
            return;
        }

        ProductEditInfo productEditInfo = getProductEditInfo();
        ProductEditItem editItem = productEditInfo.getItemById(itemEditId);
        if (editItem == null) {
            Toast.makeText(BaseEditPhotoActivity.this, "Unable to access edit photo. Please contact support for the issue", Toast.LENGTH_LONG).show();
            return;
        }

        String originalImagePath = FileUtils.unwrapFromUri(editItem.getOriginalPath());
        // An editor that returns the original path made no change, so the item keeps its current
        // state.
        if (originalImagePath.equals(editFile.getPath())) {
            Toast.makeText(BaseEditPhotoActivity.this, "Modified image not available. This may be an issue with the editor tool.", Toast.LENGTH_LONG).show();
            // Reload the original image to remove now invalid preview
            updateItemView(productEditInfo, editItem);
            return;
        }
        // Replace any previous edit file by the newest
        if (editItem.getEditPath() != null) {
            // Remove edit file from image cache
            ImageService.INSTANCE.removeImageFromCache(editItem.getEditPath());
            // The old file is only deleted when it differs from the new one, so a result that
            // reuses the same path keeps its file.
            if (!editFile.getPath().equals(editItem.getEditPath())) {
                FileUtils.deleteQuietly(new File(editItem.getEditPath()));
            }
        }
        // A crop on an item with effects keeps its existing modifiers
        if (modifier == 1 && editItem.hasModifier(2)) {
            // For example, an item with modifiers 2 becomes 2 | 1 = 3, so the effects flag
            // survives the crop; an effects result sets 2 directly and drops an earlier crop flag.
            modifier = editItem.getModifiers() | 1;
        }
        editItem.setEditPath(editFile.getPath());
        editItem.setModifiers(modifier);

        updateItemView(productEditInfo, editItem);
        onItemsChanged();
    }

    private void onEditPhotosResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            updateItemsView();
            onItemsChanged();
        }
    }

    private void onAddPhotosResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<GalleryPicture> pictures = data.getParcelableArrayListExtra("ParamPictures");
        if (pictures == null || pictures.isEmpty()) {
            return;
        }
        ProductEditInfo productEditInfo = getProductEditInfo();

        // Walks the selection from last to first, passing 0 as the first argument; a picture joins
        // productPictures only when addSourceItem returns true.
        for (int i = pictures.size() - 1; i >= 0; i--) {
            GalleryPicture picture = pictures.get(i);
            String absolutePath = ImageUtil.getPictureFilePath(picture);
            if (productEditInfo.addSourceItem(0, picture.getId(), absolutePath)) {
                productPictures.add(picture);
            }
        }
        onSourceItemsChanged();

        // Subclasses that return false only register source items; addPhotos also sends
        // OverSelection as true for them.
        if (!isCreateNewProductEditItems()) {
            return;
        }

        String sku = getProductSku();

        // Goes forward through the selection and adds an item for every picture with the current
        // SKU, including pictures that addSourceItem rejected.
        for (GalleryPicture picture : pictures) {
            String absolutePath = ImageUtil.getPictureFilePath(picture);
            productEditInfo.addItem(picture.getId(), sku, absolutePath);
        }
        updateItemsView(productEditInfo);
        onItemsChanged();
    }

    /**
     * Only items still on the old SKU move to the new one. For example, changing "A" to "B"
     * rewrites items with "A" and leaves items on another SKU untouched; an unchanged SKU returns
     * without firing onItemsChanged.
     */
    protected void updateProductSku(String newSku) {
        String oldSku = getProductSku();

        if (StringUtils.equals(newSku, oldSku)) {
            return;
        }

        ProductEditInfo productEditInfo = getProductEditInfo();
        ProductEditHelper.applyToAllItems(productEditInfo, item -> {
            if (item.getProductSku().equals(oldSku)) {
                item.setProductSku(newSku);
            }
        });

        setProductSku(newSku);
        onItemsChanged();
    }

    /**
     * Empty hook called after gallery pictures are registered as source items.
     */
    protected void onSourceItemsChanged() {
    }

    /**
     * Empty hook called whenever item edits or SKUs change.
     */
    protected void onItemsChanged() {
    }

    @Override
    protected void onRevokeGalleryPermission() {
        // Refreshes all items after gallery access is revoked.
        super.onRevokeGalleryPermission();
        updateItemsView();
    }

    protected abstract void onSaveProduct(ProductEditInfo productEditInfo);

    public abstract void setProductSku(String newSku);

    public abstract String getProductSku();

    public abstract String getProductUniqueId();

    /**
     * Empty hook called when a pending crop or effects edit returns RESULT_CANCELED.
     */
    public void onCancelItemEdit(ProductEditInfo productEditInfo, long itemEditId) {
    }

    /**
     * saveProduct and saveProject share onSaveProduct but use separate prepare checks, so
     * subclasses can gate them differently.
     */
    public final void saveProduct() {
        ProductEditInfo productEditInfo = getProductEditInfo();
        if (onPrepareSaveProduct(productEditInfo)) {
            onSaveProduct(productEditInfo);
        }
    }

    public final void saveProject() {
        ProductEditInfo productEditInfo = getProductEditInfo();
        if (onPrepareSaveProjectProduct(productEditInfo)) {
            onSaveProduct(productEditInfo);
        }
    }

    protected boolean onPrepareSaveProjectProduct(ProductEditInfo productEditInfo) {
        // By default a save needs a non-null edit info holding at least one item.
        return productEditInfo != null && productEditInfo.getCount() > 0;
    }

    protected boolean onPrepareSaveProduct(ProductEditInfo productEditInfo) {
        return productEditInfo != null && productEditInfo.getCount() > 0;
    }

    protected boolean isCreateNewProductEditItems() {
        return true;
    }

    protected boolean isEditStyledPhotosOnly() {
        return false;
    }

    public final void updateItemsView() {
        updateItemsView(getProductEditInfo());
    }

    public void addUsedPictures(List<GalleryPicture> pictures) {
        productPictures.addAll(pictures);
    }

    protected void buildResult(int resultCode) {
        Intent data = null;
        // Only a successful result carries the picture array; other codes send null data.
        if (resultCode == Activity.RESULT_OK) {
            data = new Intent();
            data.putExtra(EXTRA_GALLERY_PICTURES, productPictures.toArray(new GalleryPicture[0]));
        }
        setResult(resultCode, data);
    }

    public void cropFirstImage(boolean addEffects, Integer currentItemTypeId) {
        // Always crops the first item of the edit info.
        ProductEditItem editItem = getProductEditInfo().getItem(0);
        cropImage(editItem, addEffects, currentItemTypeId);
    }

    public void cropImage(ProductEditItem editItem, boolean addEffects, Integer currentItemTypeId) {
        cropImage(editItem, addEffects, null, currentItemTypeId);
    }

    public void cropImage(ProductEditItem editItem, boolean addEffects, ProductPhotoSize newPhotoSize, Integer currentItemTypeId) {
        // Recorded before launch so a cancelled crop can still be reported for this item.
        itemEditId = editItem.getEditId();
        String sku = editItem.getProductSku();

        // The SKU followed by "_" is passed as a file prefix for the cropped image.
        Intent intent = ProductEditHelper.createCropIntent(this, sku, getProductUniqueId(), editItem, sku + "_", addEffects, newPhotoSize, currentItemTypeId);
        startActivityForResult(intent, REQUEST_ID_PHOTO_CROP);
    }

    protected void addEffectsToFirstImage() {
        ProductEditItem editItem = getProductEditInfo().getItem(0);
        addEffectsToImage(editItem);
    }

    public void addEffectsToImage(final ProductEditItem editItem) {
        // The effects result has no item id of its own and relies entirely on this stored id.
        itemEditId = editItem.getEditId();
        String sku = getProductSku();
        // A fresh target file prefixed with the SKU, so each effects edit writes to a new file.
        File targetFile = ImageUtil.getNewImageFile(sku + "_", null, null);
        this.effectsEditFile = targetFile;

        PhotoEditorSettingsList pesdkSettingsList = ProductEditHelper.createAddEffectsSettings(editItem, this.effectsEditFile);
        // The custom event tracker is attached only when remote configuration turns PESDK tracking
        // on.
        if (RemoteConfigurationService.INSTANCE.isPESDKTrackingActivated()) {
            pesdkSettingsList.setEventTracker(new PesdkCustomEventTracker(getProductSku()));
        }
        new PhotoEditorBuilder(this)
                .setSettingsList(pesdkSettingsList)
                .startActivityForResult(this, REQUEST_ID_PHOTO_ADD_EFFECTS);
    }

    /**
     * Passes the edit info's id rather than its items; the landscape extra is added only when
     * non-null, so the receiver can tell when it is absent.
     */
    public void editPhotos(int editTitleId, long activeItemId, Boolean landscape) {
        ProductEditInfo productEditInfo = getProductEditInfo();
        Intent intent = new Intent(BaseEditPhotoActivity.this, EditProductPhotosActivity.class);

        intent.putExtra("product_edit_id", productEditInfo.getId());
        intent.putExtra("ExtraTitle", editTitleId);
        intent.putExtra("ExtraProductSku", getProductSku());
        intent.putExtra("ExtraProductUniqueId", getProductUniqueId());
        intent.putExtra("ExtraActiveItemId", activeItemId);
        intent.putExtra("ExtraStyledOnly", isEditStyledPhotosOnly());
        if (landscape != null) {
            intent.putExtra("ExtraLandscape", landscape);
        }
        startActivityForResult(intent, REQUEST_ID_EDIT_PHOTOS);
    }

    /**
     * count is sent as ParamAddedCount, and OverSelection is true only when new edit items are not
     * created from the picked photos.
     */
    public void addPhotos(int count) {
        Intent intent = new Intent(this, GalleryActivity.class);

        intent.putExtra("ParamProductSku", getProductSku());
        intent.putExtra("ParamAddedCount", count);
        intent.putExtra("OverSelection", !isCreateNewProductEditItems());
        startActivityForResult(intent, REQUEST_ID_ADD_PHOTOS);
    }
}
