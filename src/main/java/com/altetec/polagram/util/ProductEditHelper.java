/*
 * Static helpers used while a product is being edited. They look up entries in a product's info
 * config (upsells, option choices, backgrounds), map skus to edit screens and image-picker
 * configs, and check print quantities against configured limits. They also build the photo-editor
 * settings and crop intent for one edit item, and query or rearrange the items held in a
 * ProductEditInfo. No state is kept between calls: every method works on the objects passed in or
 * on ProductInfoConfigService.INSTANCE and the App cart. The cover helpers share one convention:
 * cover items are found by sku, and their getExtra value is their position, which moving,
 * shuffling, creating and sorting all read and rewrite.
 */
package com.altetec.polagram.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.util.Consumer;

import com.altetec.polagram.App;
import com.altetec.polagram.activity.BaseActivity;
import com.altetec.polagram.activity.EditAluminumActivity;
import com.altetec.polagram.activity.EditCalendarActivity;
import com.altetec.polagram.activity.EditCanvasActivity;
import com.altetec.polagram.activity.EditCollageFrameActivity;
import com.altetec.polagram.activity.EditFramedPrintActivity;
import com.altetec.polagram.activity.EditGiftCardActivity;
import com.altetec.polagram.activity.EditGreetingCardActivity;
import com.altetec.polagram.activity.EditLalaBoxActivity;
import com.altetec.polagram.activity.EditMagnetActivity;
import com.altetec.polagram.activity.EditPhotobookActivity;
import com.altetec.polagram.activity.EditPhotostripsActivity;
import com.altetec.polagram.activity.EditPostcardActivity;
import com.altetec.polagram.activity.EditPosterActivity;
import com.altetec.polagram.activity.EditPrintActivity;
import com.altetec.polagram.activity.PhotoCropActivity;
import com.altetec.polagram.domain.Product;
import com.altetec.polagram.domain.ProductBackgroundItemConfig;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.domain.ProductInfoConfig;
import com.altetec.polagram.domain.ProductOptionChoiceConfig;
import com.altetec.polagram.domain.ProductOptionConfig;
import com.altetec.polagram.domain.ProductOptionSpecificationConfig;
import com.altetec.polagram.domain.ProductPhotoSize;
import com.altetec.polagram.domain.ProductUpsellConfig;
import com.altetec.polagram.service.ProductInfoConfigService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.assets.filter.basic.FilterPackBasic;
import ly.img.android.pesdk.assets.font.basic.FontPackBasic;
import ly.img.android.pesdk.assets.frame.basic.FramePackBasic;
import ly.img.android.pesdk.assets.overlay.basic.OverlayPackBasic;
import ly.img.android.pesdk.assets.sticker.emoticons.StickerPackEmoticons;
import ly.img.android.pesdk.assets.sticker.shapes.StickerPackShapes;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings;
import ly.img.android.pesdk.ui.model.state.UiConfigFilter;
import ly.img.android.pesdk.ui.model.state.UiConfigFrame;
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.model.state.UiConfigText;

import org.apache.commons.lang3.StringUtils;

public class ProductEditHelper {

    /**
     * Each top-level product is checked, then, if it is a group, its sub-products, before the next
     * top-level product. So a sub-product of an earlier group wins over a later top-level product
     * with the same id. Returns null when nothing matches.
     */
    public static Product findProductById(List<Product> products, long id) {
        for (Product p : products) {
            if (p.getId() == id) {
                return p;
            }
            if (p.isGroupProduct()) {
                List<Product> subProp = p.getSubProducts();
                for (Product sp : subProp) {
                    if (sp.getId() == id) {
                        return sp;
                    }
                }
            }
        }
        return null;
    }

    // Multiple upsell conditions
    public static ProductUpsellConfig getMatchedUpsellConfig(ProductInfoConfig productInfoConfig, int printsCount) {
        // With no upsell list nothing can match, not even a default entry, so null is returned at
        // once.
        if (productInfoConfig.getUpsells() == null) {
            return null;
        }

        boolean isBook = ProductHelper.isBookProduct(productInfoConfig.getSku());

        for (ProductUpsellConfig upsell : productInfoConfig.getUpsells()) {
            // Only picture_quantity rules with both bounds set take part in this pass; any other
            // rule is skipped here.
            if (StringUtils.equals(upsell.getConditionType(), "picture_quantity") &&
                    upsell.getConditionMin() != null && upsell.getConditionMax() != null) {

                // For books the upper bound is halved with integer division, so a max of 41
                // becomes 20. A 25-picture book then misses a 10..41 rule that a 25-print order
                // would meet.
                int max = upsell.getConditionMax();
                if (isBook) { // book upper limit is halved
                    max /= 2;
                }

                // Both bounds are inclusive. The first rule in list order that fits wins, even
                // when later ranges overlap it.
                if (upsell.getConditionMin() <= printsCount && max >= printsCount) {
                    return upsell;
                }
            }
        }

        // This fallback pass runs only when no range rule matched. A rule whose condition type is
        // null or empty is the default, so range rules take priority wherever the default sits in
        // the list.
        for (ProductUpsellConfig upsell : productInfoConfig.getUpsells()) {
            if (StringUtils.isEmpty(upsell.getConditionType())) { // default upsell
                return upsell;
            }
        }

        return null;
    }

    /**
     * Collects every upsell whose option id equals any given option, ignoring case, in config
     * order. Called with no options, nothing matches and the list stays empty.
     */
    public static List<ProductUpsellConfig> getMatchedUpsellConfigs(ProductInfoConfig productInfoConfig, String... options) {
        List<ProductUpsellConfig> upsells = new ArrayList<>();

        if (productInfoConfig.getUpsells() == null) {
            // This path returns an immutable empty list, while the normal path returns a new
            // ArrayList, so a caller that adds to the result gets different behaviour on the two
            // paths.
            return Collections.emptyList();
        }

        for (ProductUpsellConfig upsell : productInfoConfig.getUpsells()) {
            if (StringUtils.equalsAnyIgnoreCase(upsell.getOptionId(), options)) {
                upsells.add(upsell);
            }
        }

        return upsells;
    }

    /**
     * Matches the option's own id exactly and case-sensitively. Returns null when the config has
     * no options or none has that id.
     */
    public static ProductOptionConfig getProductOptionConfig(ProductInfoConfig productInfoConfig, String configId) {
        if (productInfoConfig.getOptions() == null) {
            return null;
        }
        for (ProductOptionConfig opt : productInfoConfig.getOptions()) {
            if (opt.getId().equals(configId)) {
                return opt;
            }
        }
        return null;
    }

    public static ProductOptionSpecificationConfig getProductOptionSpecificationConfig(ProductInfoConfig productInfoConfig, String configId) {
        // A missing choice yields null instead of a call on null.
        ProductOptionChoiceConfig configChoice = getProductOptionChoiceConfig(productInfoConfig, configId);
        return configChoice != null ? configChoice.getSpecification() : null;
    }


    /**
     * Searches the choices inside every option, not the options themselves, so configId here is a
     * choice id. The first match in option-then-choice order is returned.
     */
    public static ProductOptionChoiceConfig getProductOptionChoiceConfig(ProductInfoConfig productInfoConfig, String configId) {
        if (productInfoConfig.getOptions() == null) {
            return null;
        }
        for (ProductOptionConfig opt : productInfoConfig.getOptions()) {
            for (ProductOptionChoiceConfig item : opt.getItems()) {
                if (item.getId().equals(configId)) {
                    return item;
                }
            }
        }
        return null;
    }

    public static ProductOptionSpecificationConfig getProductDefaultOptionSpecificationConfig(ProductInfoConfig productInfoConfig, String configId) {
        // Same as the lookup above, but through the option's default choice rather than a choice
        // id.
        ProductOptionChoiceConfig configChoice = getProductDefaultOptionChoiceConfig(productInfoConfig, configId);
        return configChoice != null ? configChoice.getSpecification() : null;
    }

    /**
     * Finds the option whose id is configId, then returns the choice whose id equals that option's
     * default item id.
     */
    public static ProductOptionChoiceConfig getProductDefaultOptionChoiceConfig(ProductInfoConfig productInfoConfig, String configId) {
        if (productInfoConfig.getOptions() == null) {
            return null;
        }
        for (ProductOptionConfig opt : productInfoConfig.getOptions()) {
            if (!opt.getId().equals(configId)) {
                continue;
            }
            for (ProductOptionChoiceConfig item : opt.getItems()) {
                if (item.getId().equals(opt.getDefaultItemId())) {
                    return item;
                }
            }
            // The search stops at the first option with a matching id. If its default id is not
            // among its choices the result is null, even if a later option shares the id.
            break;
        }
        return null;
    }

    /**
     * Visits active items by index from 0 to getCount() - 1, reading the count again on each pass.
     */
    public static void applyToItems(ProductEditInfo productEditItems, Consumer<ProductEditItem> consumer) {
        for (int i = 0; i < productEditItems.getCount(); i++) {
            consumer.accept(productEditItems.getItem(i));
        }
    }

    /**
     * A null info is accepted here and does nothing, whereas applyToItems calls getCount on it
     * directly.
     */
    public static void applyToDeletedItems(ProductEditInfo productEditItems, Consumer<ProductEditItem> consumer) {
        if (productEditItems == null) {
            return;
        }

        for (ProductEditItem deletedItem : productEditItems.getDeletedItems()) {
            consumer.accept(deletedItem);
        }
    }

    public static void applyToAllItems(ProductEditInfo productEditItems, Consumer<ProductEditItem> consumer) {
        // Active items are visited before deleted ones, so the consumer sees that order.
        applyToItems(productEditItems, consumer);
        applyToDeletedItems(productEditItems, consumer);
    }

    /**
     * Checks if group product contains equal sub products
     */
    public static boolean isProductHasIdDuplicates(Product product) {
        // Only group products have sub-products to compare.
        if (!product.isGroupProduct()) {
            return false;
        }

        List<Product> subProducts = product.getSubProducts();

        // Compares every pair once with Product.equals, so the cost is quadratic in the
        // sub-product count. The size - 1 bound lets empty and one-element lists fall straight
        // through to false. Equality is whatever Product.equals defines, not a direct getId
        // comparison.
        for (int i = 0; i < subProducts.size() - 1; i++) {
            Product product1 = subProducts.get(i);

            for (int j = i + 1; j < subProducts.size(); j++) {
                if (product1.equals(subProducts.get(j))) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isProductQuantityValid(Product product) {
        final String sku = product.getSku();
        ProductInfoConfig productConfig = ProductInfoConfigService.INSTANCE.getConfig(sku);
        // An sku with no config counts as an invalid quantity.
        if (productConfig == null) {
            return false;
        }

        // When the picker method is none, or the image count is not fixed, quantity is not
        // constrained, so these pass before any count is computed.
        if (productConfig.getImagesPickerMethod().equals("none") ||
                !ProductHelper.isProductImagesFixed(productConfig)) {
            return true;
        }

        int printsCount = ProductHelper.getProductPrintsCount(product);

        // The box check runs before the grouped check. Boxes only have an upper limit, with no
        // minimum or step.
        if (ProductHelper.isBoxProduct(sku)) {
            return printsCount <= productConfig.getImagesMaxLimit();

        } else if (ProductHelper.isGroupedProduct(sku)) {
            // Example with min 10, max 100, step 10: 35 passes the range but fails because 35 % 10
            // is 5, 40 passes, and 110 fails on the max.
            if (printsCount > productConfig.getImagesMaxLimit() || printsCount < productConfig.getImagesMinLimit()) {
                return false;
            }

            int imagesHasToBeMultipleOf = productConfig.getImagesStepLimit();
            // A step of 0 turns the multiple-of rule off, which also keeps the modulo from
            // dividing by zero.
            return imagesHasToBeMultipleOf == 0 || printsCount % imagesHasToBeMultipleOf == 0;
        }

        // Skus that are neither box nor grouped have no count rules.
        return true;
    }

    /**
     * Simply just returns product info config for imagepicker activity.
     * Cover and box variant skus are mapped to their base product.
     */
    public static ProductInfoConfig getImagePickerProductDetailsConfig(String sku) {
        // Skus not listed are looked up unchanged, and whatever the service returns for them is
        // passed on.
        switch (sku) {
            case "cover":
                sku = "book_21x21_hard";
                break;
            case "cover_landscape":
                sku = "book_28x21_hard";
                break;
            case "box_print_classic_10x13":
            case "box_print_classic_10x15":
                sku = "box_print_classic";
                break;
        }

        return ProductInfoConfigService.INSTANCE.getConfig(sku);
    }

    public static ProductBackgroundItemConfig getProductBackgroundConfigByCode(String sku, String backgroundCode) {
        // Resolves the config through the service first, and returns null when the sku has none.
        ProductInfoConfig productConfig = ProductInfoConfigService.INSTANCE.getConfig(sku);
        if (productConfig == null) {
            return null;
        }

        return getProductBackgroundConfigByCode(productConfig, backgroundCode);
    }

    public static ProductBackgroundItemConfig getProductBackgroundConfigByCode(ProductInfoConfig productConfig, String backgroundCode) {
        if (productConfig.getBackgrounds() == null) {
            return null;
        }

        // Returns the first background with an equal code. StringUtils.equals treats two nulls as
        // equal, so a null code matches a background whose code is null.
        for (ProductBackgroundItemConfig back : productConfig.getBackgrounds()) {
            if (StringUtils.equals(back.getCode(), backgroundCode)) {
                return back;
            }
        }
        return null;
    }

    public static List<ProductBackgroundItemConfig> getProductBackgroundConfigsByType(ProductInfoConfig productConfig, String backgroundType) {
        List<ProductBackgroundItemConfig> allBackgroundConfigs = productConfig.getBackgrounds();
        // A null or empty background list gives an immutable empty list. Otherwise the result is a
        // new list of backgrounds of that type, in config order.
        if (allBackgroundConfigs == null || allBackgroundConfigs.isEmpty()) {
            return Collections.emptyList();
        }

        List<ProductBackgroundItemConfig> typeBackgroundConfigs = new ArrayList<>();
        for (ProductBackgroundItemConfig backgroundConfig : allBackgroundConfigs) {
            if (StringUtils.equals(backgroundConfig.getType(), backgroundType)) {
                typeBackgroundConfigs.add(backgroundConfig);
            }
        }

        return typeBackgroundConfigs;
    }

    public static Class<? extends BaseActivity> getProductEditActivityClass(String sku) throws UnsupportedOperationException {
        // The match is exact and case-sensitive, and a null sku makes the string switch throw
        // NullPointerException. The cover and cover_landscape skus are not listed, so they throw
        // like any unknown sku. Both box size variants open the same screen as the base box.
        switch (sku) {
            case "book_21x21_hard":
            case "book_21x21_hard_pattern":
            case "book_21x21_soft":
            case "book_21x28_soft":
            case "book_21x28_fineart":
            case "book_28x21_hard":
            case "book_14x14_soft":
            case "book_14x14_soft_pattern":
                return EditPhotobookActivity.class;

            case "calendar_landscape":
            case "calendar_square":
            case "calendar_square_xl":
                return EditCalendarActivity.class;

            case "poster_50x70_layout1":
            case "poster_50x70_layout12":
            case "poster_50x70_layout24":
            case "poster_50x70_layout35":
            case "tubeete":
            case "framed_tubeete":
            case "framed_poster_50x70_layout1":
            case "framed_poster_50x70_layout12":
            case "framed_poster_50x70_layout24":
            case "framed_poster_50x70_layout35":
                return EditPosterActivity.class;

            case "canvas_30x30":
            case "canvas_30x30_layout3":
            case "canvas_50x50":
            case "canvas_50x50_layout4":
            case "canvas_50x50_layout9":
            case "canvas_50x50_layout16":
            case "canvas_50x50_layout25":
                return EditCanvasActivity.class;

            case "magnet_square":
            case "magnet_round":
            case "magnet_heart":
            case "magnet_minivintage":
                return EditMagnetActivity.class;

            case "alu_30x30":
            case "alu_30x40":
                return EditAluminumActivity.class;

            case "box_print_classic":
            case "box_print_vintage_classic":
            case "box_print_vintage_biggie":
            case "box_print_classic_10x13":
            case "box_print_classic_10x15":
            case "box_print_minivintage":
                return EditLalaBoxActivity.class;

            case "print_10x10":
            case "print_10x13":
            case "print_10x15":
            case "print_20x20":
            case "print_20x27":
            case "print_minivintage":
            case "print_vintage":
                return EditPrintActivity.class;

            case "print_photostrips":
                return EditPhotostripsActivity.class;

            case "greeting_card_10x15":
                return EditGreetingCardActivity.class;

            case "framed_print_30x30_layout1":
                return EditFramedPrintActivity.class;

            case "framed_print_30x30_layout4":
                return EditCollageFrameActivity.class;

            case "giftcard":
                return EditGiftCardActivity.class;

            case "postcard_10x15":
                return EditPostcardActivity.class;

            // Callers must expect UnsupportedOperationException for any sku not listed above.
            default: throw new UnsupportedOperationException("No edit view for product, please update the app");
        }
    }

    /**
     * ids[i] belongs to items.get(i), so list order is kept; an empty list gives a zero-length
     * array.
     */
    public static long[] getItemIds(List<ProductEditItem> items) {
        int l = items.size();
        long[] ids = new long[l];

        for (int i = 0; i < l; i++) {
            ids[i] = items.get(i).getEditId();
        }

        return ids;
    }

    public static PhotoEditorSettingsList createAddEffectsSettings(ProductEditItem item, File saveFile) {
        // Parses the item's stored URI string as the source and uses the save file's path as the
        // output.
        return createAddEffectsSettings(Uri.parse(item.getPathUri()), saveFile.getPath());
    }

    /**
     * Uses pesdk for add effects
     *
     */
    public static PhotoEditorSettingsList createAddEffectsSettings(Uri productImageUri, String productOutputPath) {
        // Each UI model is given its basic asset pack, so the filter, text, frame, overlay and
        // sticker tools all have content to offer.
        final PhotoEditorSettingsList settingsList = new PhotoEditorSettingsList();
        settingsList
                .getSettingsModel(UiConfigFilter.class)
                .setFilterList(FilterPackBasic.getFilterPack());
        settingsList
                .getSettingsModel(UiConfigText.class)
                .setFontList(FontPackBasic.getFontPack());
        settingsList
                .getSettingsModel(UiConfigFrame.class)
                .setFrameList(FramePackBasic.getFramePack());
        settingsList
                .getSettingsModel(UiConfigOverlay.class)
                .setOverlayList(OverlayPackBasic.getOverlayPack());
        settingsList
                .getSettingsModel(UiConfigSticker.class)
                .setStickerLists(StickerPackEmoticons.getStickerCategory(), StickerPackShapes.getStickerCategory());

        // The image is loaded from the given URI and written to the given path. The save policy
        // keeps the source file and creates output only when needed, so the source image is not
        // overwritten.
        settingsList.getSettingsModel(LoadSettings.class)
                .setSource(productImageUri, false)
                .getSettingsModel(PhotoEditorSaveSettings.class)
                .setOutputFilePath(productOutputPath)
                .setSavePolicy(PhotoEditorSaveSettings.SavePolicy.KEEP_SOURCE_AND_CREATE_OUTPUT_IF_NECESSARY);

        return settingsList;
    }

    public static Intent createCropIntent(Context context, String productSku, String productUniqueId, ProductEditItem productEditItem, String outPrefix, boolean addEffectsOptionActive, ProductPhotoSize photoSize, Integer orientation) {
        // A new image file is made from the prefix, and its path is passed to the crop screen as
        // OUTPUT_IMAGE.
        File file = ImageUtil.getNewImageFile(outPrefix);

        Intent cropIntent = new Intent(context, PhotoCropActivity.class);
        cropIntent.putExtra("PRODUCT_ID", productEditItem.getEditId());
        cropIntent.putExtra("PRODUCT_UNIQUE_ID", productUniqueId);
        cropIntent.putExtra("PRODUCT_IMAGE", productEditItem.getPath());
        cropIntent.putExtra("PRODUCT_ORIGINAL_IMAGE", productEditItem.getOriginalPath());
        cropIntent.putExtra("OUTPUT_IMAGE", file.getPath());
        cropIntent.putExtra("product_sku", productSku);
        // ORIENTATION is added only when given, so the receiver can tell a missing orientation
        // from any value.
        if (orientation != null) {
            cropIntent.putExtra("ORIENTATION", orientation);
        }
        cropIntent.putExtra("ALLOW_EFFECTS", addEffectsOptionActive);
        // This putExtra overload only compiles for a Serializable or Parcelable value, so
        // ProductPhotoSize must be one of those.
        cropIntent.putExtra("PRODUCT_SIZE", photoSize);

        return cropIntent;
    }

    public static int getItemPosition(ProductEditInfo productEditInfo, ProductEditItem item) {
        // Looks the item up by its edit id, not by identity.
        return getItemPosition(productEditInfo, item.getEditId());
    }

    public static int getItemPosition(ProductEditInfo productEditInfo, long editId) {
        // Returns the first index whose edit id matches, or -1 when the info is null or nothing
        // matches.
        if (productEditInfo != null) {
            for (int i = 0; i < productEditInfo.getCount(); i++) {
                final ProductEditItem item = productEditInfo.getItem(i);
                if (item.getEditId() == editId) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Get edit info node position by sku and index from group products.
     * If index = 2 then we will return 3rd position of sku product
     */
    public static int getItemPosition(ProductEditInfo productEditInfo, String sku, int index) {
        // prodIndex counts only items of the given sku. Example with skus [A, B, A, A], sku A and
        // index 2: prodIndex is 0 at position 0 and 1 at position 2, then matches at position 3.
        // An index past the last occurrence gives -1. There is no null check on the info here.
        int prodIndex = 0;
        for (int i = 0; i < productEditInfo.getCount(); i++) {
            final ProductEditItem productEditItem = productEditInfo.getItem(i);
            if (productEditItem.getProductSku().equals(sku)) {
                if (index == prodIndex) {
                    return i;
                } else {
                    prodIndex++;
                }
            }
        }

        return -1;
    }

    public static void clearItemEditPhoto(ProductEditItem item) {
        // Only the edited copy is removed; the original and modified paths are left alone. An
        // empty or null path does nothing. Delete failures are ignored, but the path is cleared
        // either way.
        if (StringUtils.isNotEmpty(item.getEditPath())) {
            FileUtils.deleteQuietly(new File(item.getEditPath()));
            item.setEditPath(null);
        }
    }

    public static void clearItemPhoto(ProductEditItem item) {
        // Passing nulls clears the source and original path along with any edits.
        modifyItemOriginalPhoto(item, null, null);
    }

    public static void modifyItemOriginalPhoto(ProductEditItem item, String modifyToOriginalPath, String sourceIdToSet) {
        // The edited file is deleted before the original is swapped, because it was made from the
        // old photo. Then the modified path and modifier flags are reset so no earlier edit
        // carries over to the new photo.
        clearItemEditPhoto(item);

        item.setModifiedPath(null);
        item.setModifiers(0);

        item.setSourceId(sourceIdToSet);
        item.setOriginalPath(modifyToOriginalPath);
    }

    /**
     * Moves each item to a random position.
     */
    @Deprecated
    public static void shuffleItems(ProductEditInfo productEditInfo) {
        // Time-seeded, so each call gives a different order.
        Random rand = new Random(System.currentTimeMillis());
        int toIndex;
        int l = productEditInfo.getCount();

        // With no items the loop never runs, so nextInt is never called with a bound of 0, which
        // would throw.
        for (int fromIndex = 0; fromIndex < l; fromIndex++) {
            toIndex = rand.nextInt(l);
            if (fromIndex != toIndex) {
                productEditInfo.moveItem(fromIndex, toIndex);
            }
        }
    }

    /**
     * Cover items keep their position in extra. Positions in between the two values are shifted
     */
    public static void moveCoverItems(ProductEditInfo productEditInfo, int origPosition, int moveToPosition) {
        // Equal positions leave every extra as it is.
        if (origPosition == moveToPosition) {
            return; // no need to change positions
        }

        final int fromPosition = Math.min(origPosition, moveToPosition);
        final int toPosition = Math.max(origPosition, moveToPosition);

        // Moving forward shifts the covers in between back by one, and moving backward shifts them
        // forward. Example: moving 2 to 5 turns extra 2 into 5 and 3, 4, 5 into 2, 3, 4. Moving 5
        // to 2 turns 5 into 2 and 2, 3, 4 into 3, 4, 5.
        final int modifyStepDir = origPosition < moveToPosition ? -1 : 1;

        for (int i = 0; i < productEditInfo.getCount(); i++) {
            final ProductEditItem item = productEditInfo.getItem(i);

            // Only items with sku "cover" are renumbered; cover_landscape extras stay unchanged.
            if (item.getProductSku().equals("cover")) {
                final int pos = item.getExtra();
                // Extras outside the range between the two positions are not affected.
                if (pos >= fromPosition && pos <= toPosition) {
                    if (pos == origPosition) {
                        item.setExtra(moveToPosition);
                    } else {
                        item.setExtra(pos + modifyStepDir);
                    }
                }
            }
        }
    }

    public static void shuffleCoverItems(ProductEditInfo productEditInfo) {
        int l = productEditInfo.getCount();

        List<ProductEditItem> notCoverItems = new ArrayList<>(l);
        List<ProductEditItem> coverItems = new ArrayList<>();
        List<ProductEditItem> coverLandscapeItems = new ArrayList<>();
        ProductEditItem item;

        // Prepare all items before shuffle
        for (int i = 0; i < l; i++) {
            item = productEditInfo.getItem(i);

            // Splits items into portrait covers, landscape covers and all other items, keeping
            // list order within each group.
            switch (item.getProductSku()) {
                case "cover":
                    coverItems.add(item);
                    break;
                case "cover_landscape":
                    coverLandscapeItems.add(item);
                    break;
                default:
                    notCoverItems.add(item);
            }
        }

        // Shuffle not cover items
        Collections.shuffle(notCoverItems, new Random(System.currentTimeMillis()));

        // Modify cover items to not cover items
        for (int i = 0; i < coverItems.size(); i++) {
            // The i-th cover in list order, not extra order, takes the photo of the i-th shuffled
            // non-cover. When there are more covers than non-covers, the surplus covers reuse the
            // first one. At least one non-cover must exist when covers do, or get(0) throws
            // IndexOutOfBoundsException.
            item = coverItems.get(i);
            ProductEditItem modifyToItem = notCoverItems.get(i < notCoverItems.size() ? i : 0);
            // Going through modifyItemOriginalPhoto also throws away the cover's old edits.
            modifyItemOriginalPhoto(item, modifyToItem.getOriginalPath(), modifyToItem.getSourceId());
        }

        // Shuffle cover landscape items like cover
        for (ProductEditItem landscapeItem : coverLandscapeItems) {
            // Each landscape cover copies the photo of the portrait cover with the same extra.
            // This runs after the portrait covers are updated, so it picks up their new photos. A
            // landscape cover with no matching portrait cover keeps its photo.
            for (ProductEditItem coverItem : coverItems) {
                if (landscapeItem.getExtra() == coverItem.getExtra()) {
                    modifyItemOriginalPhoto(landscapeItem, coverItem.getOriginalPath(), coverItem.getSourceId());
                    break;
                }
            }
        }
    }

    /**
     * Method changes items. Cover items are created from other products
     * until the requested count is reached; extra cover items are removed or cut off.
     */
    public static List<ProductEditItem> createCoverItems(ProductEditInfo productEditInfo, String coverSku, int requestedItemSize, boolean removeExtraItems) {
        int l = productEditInfo.getCount();

        // With no items at all there is nothing to copy from, so an immutable empty list is
        // returned.
        if (l == 0) {
            return Collections.emptyList(); // no items
        }

        List<ProductEditItem> notCoverItems = new ArrayList<>(l);
        List<ProductEditItem> coverItems = new ArrayList<>();
        ProductEditItem item;

        // Separate not cover items
        for (int i = 0; i < l; i++) {
            item = productEditInfo.getItem(i);

            // Covers of other cover skus are skipped completely: they are neither kept as covers
            // nor used as photo sources.
            if (ProductHelper.isProductCover(item.getProductSku())) {
                if (item.getProductSku().equals(coverSku)) {
                    coverItems.add(item);
                }
                continue; // cover image should be ignored
            }

            notCoverItems.add(item);
        }

        // Sort cover items by extra value
        Collections.sort(coverItems, (firstItem, secondItem) -> Integer.compare(firstItem.getExtra(), secondItem.getExtra()));

        // This is original cover items count
        int coverItemsSize = coverItems.size();

        // With too many covers, the first requestedItemSize covers by extra are kept.
        if (coverItemsSize > requestedItemSize) {
            if (!removeExtraItems) {
                // Returns a view backed by coverItems. Nothing in productEditInfo changes, so the
                // surplus covers stay in the info.
                return coverItems.subList(0, requestedItemSize);
            }

            // remove extra values
            for (int i = coverItems.size() - 1; i >= requestedItemSize; i--) {
                // Removing from the end keeps the lower indices valid. The covers with the highest
                // extras lose their edited file and are deleted from the info.
                item = coverItems.remove(i);
                clearItemEditPhoto(item);
                productEditInfo.deleteItem(item.getEditId());
            }

        } else if (coverItemsSize < requestedItemSize) {
            // We need more items

            // shuffle not cover items list
            Collections.shuffle(notCoverItems, new Random(System.currentTimeMillis()));

            // Each new cover takes its photo from the shuffled non-cover at the index equal to the
            // current cover count, or from the first one once that runs out. Example: 2 covers, 4
            // requested and 5 non-covers uses shuffled items 2 and 3, giving extras 3 and 4.
            while (coverItemsSize < requestedItemSize) {
                try {
                    item = notCoverItems.get(coverItemsSize);
                } catch (Exception ignore) {
                    // If there are no non-cover items this fallback throws too, and the exception
                    // leaves the method.
                    item = notCoverItems.get(0);
                }

                // Adds a new item of the cover sku to the info, with the chosen item's source id
                // and original path.
                item = productEditInfo.addItem(item.getSourceId(), coverSku, item.getOriginalPath());
                coverItems.add(item);

                // The pre-increment makes the extra the 1-based count after adding. New covers
                // follow on from the old ones only if those held extras 1 to n.
                item.setExtra(++coverItemsSize);
            }
        }

        // Existing covers come first sorted by extra, then new covers in the order they were
        // added.
        return coverItems;
    }

    public static ProductEditItem getCoverItem(ProductEditInfo productEditInfo, String coverSku, int index) {
        int l = productEditInfo.getCount();
        ProductEditItem item;

        for (int i = 0; i < l; i++) {
            item = productEditInfo.getItem(i);

            // Only items of the requested cover sku are considered.
            if (!item.getProductSku().equals(coverSku)) {
                continue; // other product
            }

            // Returns the first item with that extra; null when none has it.
            if (item.getExtra() == index) {
                return item; // found item
            }
        }

        return null; // did not found item
    }

    public static int getCoverItemsCount(ProductEditInfo productEditInfo) {
        int coverOrCoverLandscapeItemsCount = 0;

        for (int i = 0; i < productEditInfo.getCount(); i++) {
            ProductEditItem productEditItem = productEditInfo.getItem(i);
            // Counts every item that ProductHelper.isProductCover accepts, whatever its cover sku.
            if (ProductHelper.isProductCover(productEditItem.getProductSku())) {
                coverOrCoverLandscapeItemsCount++;
            }
        }

        return coverOrCoverLandscapeItemsCount;
    }

    /**
     * Returns cover items and cover landscape items
     */
    public static List<ProductEditItem> getCoverItems(ProductEditInfo productEditInfo) {
        // Collects every cover item. Collections.sort is stable, so covers with equal extras, such
        // as a portrait and a landscape cover at the same position, keep their list order.
        List<ProductEditItem> coverOrCoverLandscapeItems = new ArrayList<>();

        for (int i = 0; i < productEditInfo.getCount(); i++) {
            ProductEditItem productEditItem = productEditInfo.getItem(i);

            if (ProductHelper.isProductCover(productEditItem.getProductSku())) {
                coverOrCoverLandscapeItems.add(productEditItem);
            }
        }

        // Sort items by extra values (positions)
        Collections.sort(coverOrCoverLandscapeItems, (firstItem, secondItem) -> Integer.compare(firstItem.getExtra(), secondItem.getExtra()));
        return coverOrCoverLandscapeItems;
    }

    /**
     * @deprecated Use updated #getCoverItems|getItems
     */
    @Deprecated
    public static List<ProductEditItem> getCoverItems(ProductEditInfo productEditInfo, String coverSku, int itemsMaxSize) {
        // Takes items of the given sku whose extra is at most itemsMaxSize, in list order. It
        // stops as soon as itemsMaxSize of them are found, then sorts them by extra.
        int l = productEditInfo.getCount();
        ProductEditItem item;
        List<ProductEditItem> coverItems = new ArrayList<>(itemsMaxSize);

        for (int i = 0; i < l; i++) {
            item = productEditInfo.getItem(i);

            if (!item.getProductSku().equals(coverSku)) {
                continue;
            }

            if (item.getExtra() <= itemsMaxSize) {
                coverItems.add(item);
                if (coverItems.size() == itemsMaxSize) {
                    break;
                }
            }
        }

        Collections.sort(coverItems, new Comparator<ProductEditItem>() {
            @Override
            public int compare(ProductEditItem firstItem, ProductEditItem secondItem) {
                return firstItem.getExtra() < secondItem.getExtra() ? -1 : 1;
            }
        });

        return coverItems;
    }

    public static List<ProductEditItem> getItems(ProductEditInfo productEditInfo, String productSku) {
        // Items of the sku in list order; the capacity is sized for the worst case, where every
        // item matches.
        List<ProductEditItem> results = new ArrayList<>(productEditInfo.getCount());
        ProductEditItem item;

        for (int i = 0; i < productEditInfo.getCount(); i++) {
            item = productEditInfo.getItem(i);
            if (item.getProductSku().equals(productSku)) {
                results.add(item);
            }
        }

        return results;
    }

    public static int getCartItemsPrintsCount(String productSku) {
        // Reads the cart from App on every call.
        return getItemsPrintsCount(App.getCart().listProducts(), productSku);
    }

    /**
     * Adds up each matching product's count, not the number of products. Example: two matching
     * products with counts 3 and 2 give 5.
     */
    public static int getItemsPrintsCount(List<Product> cartProducts, String productSku) {
        int total = 0;

        for (Product product : cartProducts) {
            if (product.getSku().equals(productSku)) {
                total += product.getCount();
            }
        }

        return total;
    }

    /**
     * Adds up item counts, whereas getItemsCount below counts matching items.
     */
    public static int getItemsPrintsCount(ProductEditInfo productEditInfo, String productSku) {
        int total = 0;
        ProductEditItem item;
        for (int i = 0; i < productEditInfo.getCount(); i++) {
            item = productEditInfo.getItem(i);
            if (item.getProductSku().equals(productSku)) {
                total += item.getCount();
            }
        }
        return total;
    }

    public static int getItemsCount(ProductEditInfo productEditInfo, String productSku) {
        // A null info gives 0 instead of throwing.
        if (productEditInfo == null) {
            return 0;
        }

        int total = 0;

        for (int i = 0; i < productEditInfo.getCount(); i++) {
            ProductEditItem product = productEditInfo.getItem(i);
            if (product.getProductSku().equals(productSku)) {
                total++;
            }
        }

        return total;
    }

    public static int getPhotobookPagesCount(String sku, ProductEditInfo productEditInfo) {
        // Wraps the edit info in a provider so edit items and cart products share the same page
        // count.
        return getPhotobookPagesCount(sku, new EditItemInfoProvider(productEditInfo));
    }

    public static int getPhotobookPagesCount(Product product) {
        // Uses the ordered sub-products, so layout positions line up with page order.
        return getPhotobookPagesCount(product.getSku(), new ProductsItemInfoProvider(product.getSubProductsOrdered()));
    }

    private static int getPhotobookPagesCount(String sku, ItemInfoProvider itemInfoProvider) {
        int pages = 0;
        String itemSku;

        for (int i = 0; i < itemInfoProvider.getCount(); i++) {
            itemSku = itemInfoProvider.getSku(i);

            // Cover items never add a page. A non-cover item starts a new page when its index
            // within its layout is 0. Example: layout indices 0, 1, 0, 0, 1 give 3 pages.
            if (!ProductHelper.isProductCover(itemSku) && PhotobookLayoutHelper.getItemIndexInLayout(sku, itemInfoProvider, i) == 0) {
                pages++;
            }
        }

        return pages;
    }

    public static ProductEditItem getItem(ProductEditInfo productEditInfo, String sku, int extra) {
        // The extra argument is used as the occurrence number within the sku, not compared with
        // getExtra. So extra 0 returns the first item of that sku in list order.
        int pos = getItemPosition(productEditInfo, sku, extra);

        if (pos != -1) {
            return productEditInfo.getItem(pos);
        } else {
            return null;
        }
    }

    /** STATIC LAYOUT CHECKS */

    /* Photo book default page layouts */

    public static boolean isSinglePageLayout(String editLayoutId) {
        // A null or empty layout id counts as a single-page layout.
        return StringUtils.isEmpty(editLayoutId) ||
                editLayoutId.equals("FULLPAGE") ||
                StringUtils.equalsAny(editLayoutId, "page_1_big", "page_1_square", "page_1_portrait", "page_1_landscape");
    }

    public static boolean isMultiPageLayout(String editLayoutId) {
        // A null or empty id is never multi-page, the opposite of the single-page check above.
        if (StringUtils.isEmpty(editLayoutId)) {
            return false;
        }

        // The id must exactly match one of these entries, with case significant.
        return StringUtils.equalsAny(editLayoutId,
                "0.5:1.0:0.0:0.0",
                "0.5:1.0:0.5:0.0",
                "1.0:0.5:0.0:0.0",
                "1.0:0.5:0.0:0.5",
                "0.5:0.5:0.0:0.0",
                "0.5:0.5:0.0:0.5",
                "0.5:0.5:0.5:0.0",
                "0.5:0.5:0.5:0.5",
                "page_2_landscape",
                "page_2_portrait",
                "page_2_square",
                "page_3_landscape",
                "page_3_landscape_big",
                "page_3_original"
        );
    }

    /* Page layouts */

    public static boolean isLeftRightFillPageLayout(String layoutId) {
        // Null gives false. Both ids here also appear in the multi-page list above.
        return layoutId != null && (layoutId.equals("0.5:1.0:0.0:0.0") || layoutId.equals("0.5:1.0:0.5:0.0"));
    }

    public static boolean isTopBottomFillPageLayout(String layoutId) {
        // Null gives false. Both ids here also appear in the multi-page list, alongside the two
        // left-right ids.
        return layoutId != null && (layoutId.equals("1.0:0.5:0.0:0.0") || layoutId.equals("1.0:0.5:0.0:0.5"));
    }

}
