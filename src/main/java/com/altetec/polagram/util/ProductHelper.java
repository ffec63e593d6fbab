/*
 * Classifies product SKUs into families using hard-coded switch tables. It groups cart products
 * into bunches for display, and derives the counts, upload codes, position indices and prices that
 * the cart and upload code need. Bunch-view products with the same SKU, paper type and border
 * settings share one bunch id, and the counting, filtering and grouping methods all key on that
 * id. Upload codes combine the product-info configuration's API code with a suffix taken from the
 * product's place among its parent's ordered sub-products, and getProductSku strips that suffix to
 * map a code back to a SKU. Pricing sums per-product prices from the prices service and then
 * subtracts the best matching quantity promo.
 */
package com.altetec.polagram.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.altetec.polagram.App;
import com.altetec.polagram.domain.Product;
import com.altetec.polagram.domain.ProductBunch;
import com.altetec.polagram.domain.ProductConfig;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductInfoConfig;
import com.altetec.polagram.domain.ProductPhotoSize;
import com.altetec.polagram.domain.Promo;
import com.altetec.polagram.service.PricesService;
import com.altetec.polagram.service.ProductConfigService;
import com.altetec.polagram.service.ProductInfoConfigService;
import com.altetec.polagram.service.PropertiesService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds only static methods and keeps no state. Each switch on a SKU string throws
 * NullPointerException when the SKU is null, so callers must pass a non-null SKU.
 */
public class ProductHelper {

    /**
     * Prefers the configured display name. For an unknown SKU it falls back to a quoted, readable
     * form of the SKU.
     */
    public static String getProductItemTitle(final String sku) {
        ProductConfig productConfig = ProductConfigService.getInstance().getConfig(sku);
        // Fallback example: "PRINT_10X15" becomes "print 10x15" with the double quotes included. A
        // null SKU with no config would throw here.
        return productConfig != null ? productConfig.getName() : String.format("\"%s\"", sku.toLowerCase().replace('_', ' '));
    }

    /**
     * Counts the items the cart shows: each non-bunch product counts once, and all bunch-view
     * products that share a bunch id count once together. Example: three print_10x10 with
     * identical paper and border plus one magnet give 1 + 1 = 2.
     */
    public static int getDisplayProductsCount(List<Product> products) {
        HashSet<String> bunches = new HashSet<>();
        int count = 0;
        for (Product product : products) {
            // The HashSet removes duplicate bunch ids, so only distinct bunches reach the final
            // size.
            if (isBunchViewProduct(product.getSku())) {
                bunches.add(getProductBunchId(product));
            } else {
                ++count;
            }
        }
        return count + bunches.size();
    }

    /**
     * Returns a new list, in input order, of the products whose bunch id equals bunchId.
     * Non-bunch-view products are never included, even if their SKU would match.
     */
    public static List<Product> getProductBunch(List<Product> products, final String bunchId) {
        ArrayList<Product> bunch = new ArrayList<>();
        for (Product product : products) {
            if (isProductInBunch(product, bunchId)) {
                bunch.add(product);
            }
        }
        return bunch;
    }

    /**
     * The SKU check comes first, so products that are never bunched are rejected without building
     * an id.
     */
    public static boolean isProductInBunch(Product product, String bunchId) {
        return isBunchViewProduct(product.getSku()) && getProductBunchId(product).equals(bunchId);
    }

    /**
     * Convenience overload that pulls the four bunching attributes from the product.
     */
    public static String getProductBunchId(Product product) {
        return getProductBunchId(product.getSku(), product.getPaperType(), product.getBorderColor(), product.getBorderSize());
    }

    /**
     * Builds "sku[:paperType][:borderColor:borderSize]". Empty or null paper type and border color
     * are left out. Border size is written only with a border color and prints as "null" when
     * absent. Example: sku "print_10x10", paper "p", color "c", size 0.5 give
     * "print_10x10:p:c:0.5".
     */
    public static String getProductBunchId(String sku, String paperType, String borderColor, Double borderSize) {
        StringBuilder bunchId = new StringBuilder();
        bunchId.append(sku);
        if (StringUtils.isNotEmpty(paperType)) {
            bunchId.append(':').append(paperType);
        }
        if (StringUtils.isNotEmpty(borderColor)) {
            // The size goes out only together with the color, so two products with no border color
            // but different sizes get the same id.
            bunchId.append(':').append(borderColor).append(':').append(borderSize);
        }
        return bunchId.toString();
    }

    /**
     * Groups products in first-appearance order. Each non-bunch-view product becomes its own bunch
     * with a null id, and bunch-view products merge into the bunch that already has their id. The
     * lookup is a linear scan, so cost grows quadratically with list size.
     */
    public static List<ProductBunch> getProductBunches(List<Product> products) {
        List<ProductBunch> bunches = new ArrayList<>(products.size());

        for (Product product : products) {
            if (!isBunchViewProduct(product.getSku())) {
                // Single-product bunches hold an immutable singleton list, so nothing may be added
                // to them later. Their null id also never equals a real bunch id, so the scan
                // below cannot pick them.
                bunches.add(new ProductBunch(null, Collections.singletonList(product)));
                continue;
            }

            // Bunches view
            String bunchId = ProductHelper.getProductBunchId(product);
            ProductBunch productBunch = null;
            // Finds an existing bunch for this id. If none exists, a new one with a mutable list
            // is appended below, which keeps the order of first appearance.
            for (ProductBunch bunch : bunches) {
                if (bunchId.equals(bunch.getBunchId())) {
                    productBunch = bunch;
                    break;
                }
            }
            // A new bunch is added to the result before the product is appended, so later products
            // with the same id find it in the scan.
            if (productBunch == null) {
                productBunch = new ProductBunch(bunchId, new ArrayList<>());
                bunches.add(productBunch);
            }
            productBunch.getProducts().add(product);
        }

        return bunches;
    }

    /**
     * Returns true as soon as any photo lies outside the app's own folder. For group products each
     * sub-product's original file is checked. Standalone products without an original file are
     * skipped.
     */
    public static boolean requireGalleryPermission(List<Product> products) {
        for (Product product : products) {
            // Group products carry their images in sub-products, so the parent's own path is not
            // consulted.
            if (product.isGroupProduct()) {
                for (Product subProduct : product.getSubProducts()) {
                    if (requireGalleryPermission(subProduct.getOriginalFilePath())) {
                        return true;
                    }
                }
            } else {
                String filePath = product.getOriginalFilePath();
                // A null original path means there is no external source file to read, so no
                // permission is needed for that product.
                if (filePath != null && requireGalleryPermission(filePath)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same check for the items being edited, stopping at the first original path that lies outside
     * the app folder.
     */
    public static boolean requireGalleryPermission(ProductEditInfo productEditInfo) {
        for (int i = 0; i < productEditInfo.getCount(); ++i) {
            if (requireGalleryPermission(productEditInfo.getItem(i).getOriginalPath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Files inside the app's folder can be read without gallery access. Any other path needs it.
     */
    public static boolean requireGalleryPermission(String filePath) {
        return !App.isInAppFolder(filePath);
    }

    public static Product createProduct(String sku, String filePath) {
        return createProduct(sku, filePath, 1);
    }

    /**
     * Reserves a fresh preview file in the cart folder. It keeps drawing new preview indices until
     * the "pr_<index>.jpg" name is unused, so an existing preview is never overwritten. The source
     * file is resolved only when a path is given.
     */
    public static Product createProduct(String sku, String sourceFilePath, int count) {
        File previewFile;
        // The loop ends only when the generated name does not exist yet. It depends on
        // generatePreviewIndex eventually yielding an unused index.
        do {
            long previewIndex = PropertiesService.getInstance().generatePreviewIndex();
            previewFile = new File(App.getCartFolder(), String.format(Locale.ENGLISH, "pr_%d.jpg", previewIndex));
        } while (previewFile.exists());
        // Locale.ENGLISH above keeps the digits in the file name ASCII whatever the device locale.
        // A null source path produces a product with no source file.
        File sourceFile = sourceFilePath != null ? ImageUtil.getFileFromSource(sourceFilePath) : null;
        return new Product(sku, sourceFile, previewFile, count);
    }

    /**
     * Works as an exclusion list: the listed single-image SKUs are not grouped, and every other
     * SKU, including unknown ones, counts as grouped.
     */
    public static boolean isGroupedProduct(String sku) {
        switch (sku) {
            case "print_minivintage":
            case "print_vintage":
            case "alu_30x30":
            case "alu_30x40":
            case "print_10x10":
            case "print_10x13":
            case "print_10x15":
            case "print_20x20":
            case "print_20x27":
            case "framed_print_30x30":
            case "giftcard":
            case "postcard_10x15":
            case "canvas_30x30":
                return false;
            // The default is true, so a new SKU counts as grouped unless it is added to the cases
            // above.
            default:
                return true;
        }
    }

    /**
     * Loose print SKUs. The same seven SKUs are the ones isBunchViewProduct treats as bunched.
     */
    public static boolean isPrintProduct(String sku) {
        switch (sku) {
            case "print_10x10":
            case "print_10x13":
            case "print_10x15":
            case "print_20x20":
            case "print_20x27":
            case "print_minivintage":
            case "print_vintage":
                return true;
            default:
                return false;
        }
    }

    public static boolean isBoxProduct(String sku) {
        switch (sku) {
            case "box_print_minivintage":
            case "box_print_vintage_classic":
            case "box_print_vintage_biggie":
            case "box_print_classic_10x13":
            case "box_print_classic_10x15":
            case "box_print_classic":
                return true;
            default:
                return false;
        }
    }

    public static boolean isBookProduct(String sku) {
        switch (sku) {
            case "book_14x14_soft":
            case "book_14x14_soft_pattern":
            case "book_21x21_soft":
            case "book_21x28_fineart":
            case "book_21x28_soft":
            case "book_21x21_hard":
            case "book_21x21_hard_pattern":
            case "book_28x21_hard":
                return true;
            default:
                return false;
        }
    }

    public static boolean isSoftBookProduct(String sku) {
        switch (sku) {
            case "book_14x14_soft":
            case "book_14x14_soft_pattern":
            case "book_21x21_soft":
                return true;
            default:
                return false;
        }
    }

    public static boolean isPortraitBookProduct(String sku) {
        switch (sku) {
            case "book_21x28_fineart":
            case "book_21x28_soft":
                return true;
            default:
                return false;
        }
    }

    public static boolean isMiniBookProduct(String sku) {
        switch (sku) {
            case "book_14x14_soft":
            case "book_14x14_soft_pattern":
                return true;
            default:
                return false;
        }
    }

    public static boolean isPatternBookProduct(String sku) {
        switch (sku) {
            case "book_14x14_pattern":
            case "book_14x14_soft_pattern":
            case "book_21x21_hard_pattern":
                return true;
            default:
                return false;
        }
    }

    public static boolean isCalendarProduct(String sku) {
        switch (sku) {
            case "calendar_landscape":
            case "calendar_square":
            case "calendar_square_xl":
                return true;
            default:
                return false;
        }
    }

    /**
     * Only these print SKUs are merged into bunches by the grouping and counting methods above.
     * Adding a SKU here changes how cart items are counted and grouped.
     */
    public static boolean isBunchViewProduct(String sku) {
        switch (sku) {
            case "print_minivintage":
            case "print_vintage":

            case "print_10x10":
            case "print_10x15":
            case "print_10x13":
            case "print_20x20":
            case "print_20x27":
                return true;
            default:
                return false;
        }
    }

    /**
     * Poster means either the unframed or the framed list. A SKU is on only one of them, since the
     * framed ones carry a "framed_" prefix.
     */
    public static boolean isPosterProduct(String sku) {
        return isNotFramedPosterProduct(sku) || isFramedPosterProduct(sku);
    }

    public static boolean isNotFramedPosterProduct(String sku) {
        switch (sku) {
            case "poster_50x70":
            case "poster_50x70_layout1":
            case "poster_50x70_layout12":
            case "poster_50x70_layout24":
            case "poster_50x70_layout35":
            case "tubeete":
                return true;
            default:
                return false;
        }
    }

    public static boolean isFramedPosterProduct(String sku) {
        switch (sku) {
            case "framed_poster_50x70":
            case "framed_poster_50x70_layout1":
            case "framed_poster_50x70_layout12":
            case "framed_poster_50x70_layout24":
            case "framed_poster_50x70_layout35":
            case "framed_tubeete":
                return true;
            default:
                return false;
        }
    }

    /**
     * Covers the two 30x30 canvases directly and defers every other SKU to the mosaic list, so the
     * mosaic SKUs are canvases too.
     */
    public static boolean isCanvasProduct(String sku) {
        switch (sku) {
            case "canvas_30x30_layout3":
            case "canvas_30x30":
                return true;
            default:
                // Falling through to the mosaic check keeps both canvas lists in one definition.
                return isCanvasMosaicProduct(sku);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static boolean isCanvasMosaicProduct(String sku) {
        switch (sku) {
            case "canvas_50x50":
            case "canvas_50x50_layout4":
            case "canvas_50x50_layout9":
            case "canvas_50x50_layout16":
            case "canvas_50x50_layout25":
                return true;
            default:
                return false;
        }
    }

    public static boolean isFrameProduct(String sku) {
        switch (sku) {
            case "framed_print_30x30_layout1":
            case "framed_print_30x30_layout4":
                return true;
            default:
                return false;
        }
    }

    public static boolean isAluDibondProduct(String sku) {
        switch (sku) {
            case "alu_30x30":
            case "alu_30x40":
                return true;
            default:
                return false;
        }
    }

    /**
     * Every SKU except the two cover SKUs takes an order position.
     */
    public static boolean isProductHasOrderPosition(String sku) {
        return !isProductCover(sku);
    }

    public static boolean isProductHasFrame(String sku) {
        return isFramedPosterProduct(sku) || isFrameProduct(sku);
    }

    public static boolean isProductCover(String sku) {
        switch (sku) {
            case "cover":
            case "cover_landscape":
                return true;
            default:
                return false;
        }
    }

    /**
     * Portrait books start with a single cover image, and every other book starts at its maximum.
     * Example: book_21x21_hard gives 9, book_21x28_soft gives 1 although its maximum is 6, and a
     * non-book gives 0.
     */
    public static int getBookDefaultCoversCount(String sku) {
        return isPortraitBookProduct(sku) ? 1 : getBookMaxCoversCount(sku);
    }

    /**
     * Returns 0 for any SKU not listed, including non-books and the pattern books.
     */
    public static int getBookMaxCoversCount(String sku) {
        switch (sku) {
            case "book_14x14_soft":
                return 1;
            case "book_21x28_soft":
            case "book_21x28_fineart":
            case "book_28x21_hard":
                return 6;
            case "book_21x21_hard":
            case "book_21x21_soft":
                return 9;
            default:
                return 0;
        }
    }

    /**
     * Books report their page count from ProductEditHelper. Everything else reports prints through
     * getProductPrintsCount.
     */
    public static int getDisplayProductPrintsCount(Product product) {
        if (isBookProduct(product.getSku())) {
            return ProductEditHelper.getPhotobookPagesCount(product);
        }
        return getProductPrintsCount(product);
    }

    /**
     * For a group product, sums the counts of sub-products whose SKU equals the parent's SKU.
     * Other sub-products, such as covers, are excluded. Example: a parent with two matching
     * sub-products of counts 3 and 2 plus a cover gives 5. A standalone product returns its own
     * count.
     */
    public static int getProductPrintsCount(Product product) {
        if (product.isGroupProduct()) {
            int printsCount = 0;
            for (Product subProduct : product.getSubProducts()) {
                // The SKU match keeps covers and other differently-typed sub-products out of the
                // print total.
                if (product.getSku().equals(subProduct.getSku())) {
                    printsCount += subProduct.getCount();
                }
            }
            return printsCount;
        }
        return product.getCount();
    }

    /**
     * Products with a free-form image count need at least one image. Fixed products need the
     * configured minimum.
     */
    public static int getProductMinImagesCountForSelection(ProductInfoConfig detailsConfig) {
        if (!isProductImagesFixed(detailsConfig)) {
            return 1;
        }
        return detailsConfig.getImagesMinLimit();
    }

    /**
     * Pages needed to hold the maximum number of images when every page is filled. The cast to
     * double makes the division exact before rounding up. Example: a maximum of 100 images in a
     * portrait book holding 3 per page gives ceil(33.33) = 34.
     */
    public static int getPhotobookMaxPagesCount(ProductInfoConfig detailsConfig) {
        return (int) Math.ceil(((double) detailsConfig.getImagesMaxLimit()) / getPhotobookPageMaxLayoutPhotosCount(detailsConfig.getSku()));
    }

    /**
     * The divisor for getPhotobookMaxPagesCount, never zero: 3 for portrait books, 1 for mini
     * books and 2 for all others.
     */
    public static int getPhotobookPageMaxLayoutPhotosCount(String sku) {
        if (isPortraitBookProduct(sku)) {
            return 3;
        }

        if (isMiniBookProduct(sku)) {
            return 1;
        }

        return 2;
    }

    public static boolean isMagnetProduct(String sku) {
        switch (sku) {
            case "magnet_minivintage":
            case "magnet_round":
            case "magnet_heart":
            case "magnet_square":
                return true;
            default:
                return false;
        }
    }

    /**
     * The image count is fixed unless the picker method is "inter" and the maximum is 500 or more.
     * StringUtils.equals handles a null picker method, which counts as fixed. Example: "inter"
     * with a maximum of 200 is still fixed.
     */
    public static boolean isProductImagesFixed(ProductInfoConfig detailsConfig) {
        return !StringUtils.equals(detailsConfig.getImagesPickerMethod(), "inter")
                || detailsConfig.getImagesMaxLimit() < 500;
    }

    @Deprecated
    public static int getProductMessageMaxLength(String sku) {
        switch (sku) {
            case "print_vintage":
            case "box_print_vintage_classic":
            case "box_print_vintage_biggie":
                return 24;
            case "magnet_minivintage":
            case "print_minivintage":
            case "box_print_minivintage":
                return 17;
            default:
                return 0;
        }
    }

    /**
     * Turns a missing configuration into an IllegalStateException carrying a user-facing message,
     * so the upload methods below fail fast instead of throwing a NullPointerException later.
     */
    private static ProductInfoConfig requireProductConfig(ProductInfoConfig detailsConfig) throws IllegalStateException {
        if (detailsConfig == null) {
            throw new IllegalStateException("Product configuration not available. Please update the app or contact support");
        }
        return detailsConfig;
    }

    /**
     * Gives the SKU used when uploading a group: the configured alternate API code if it is
     * non-empty, else the main API code. Throws IllegalStateException when no configuration exists
     * for the SKU.
     */
    public static String getUploadGroupProductSku(String sku) {
        // This SKU is answered before any configuration lookup, so it works even without a
        // configuration entry.
        if (sku.equals("greeting_card_10x15")) {
            return "greetingcard10x15";
        }

        ProductInfoConfig detailsConfig = requireProductConfig(ProductInfoConfigService.INSTANCE.getConfig(sku));
        String apiAltCode = detailsConfig.getApiAltCode();
        return StringUtils.isEmpty(apiAltCode) ? detailsConfig.getApiCode() : apiAltCode;
    }

    public static String getUploadGroupProductCode(String sku) {
        ProductInfoConfig detailsConfig = requireProductConfig(ProductInfoConfigService.INSTANCE.getConfig(sku));
        return detailsConfig.getApiCode();
    }

    /**
     * Covers always upload as "coverbook", even when detailsConfig is null. For other products it
     * returns the API code, and the SKUs listed below also get a "-<index>" suffix from
     * getUploadProductCodeIndex.
     */
    public static String getUploadProductCode(ProductInfoConfig detailsConfig, Product product) {
        if (isProductCover(product.getSku())) {
            return "coverbook";
        }

        detailsConfig = requireProductConfig(detailsConfig);
        String productCode = detailsConfig.getApiCode();
        // Only these multi-image or layout SKUs get a position suffix. Every other SKU uploads
        // with the bare API code.
        switch (product.getSku()) {
            case "book_14x14_soft":
            case "book_21x21_hard":
            case "book_21x28_soft":
            case "book_28x21_hard":
            case "book_21x28_fineart":
            case "book_14x14_soft_pattern":
            case "book_21x21_soft":
            case "book_21x21_hard_pattern":
            case "calendar_landscape":
            case "calendar_square":
            case "canvas_50x50":
            case "canvas_50x50_layout16":
            case "canvas_50x50_layout25":
            case "canvas_50x50_layout9":
            case "canvas_50x50_layout4":
            case "print_photostrips":
            case "calendar_square_xl":
            case "poster_50x70_layout1":
            case "poster_50x70_layout12":
            case "poster_50x70_layout24":
            case "poster_50x70_layout35":
            case "framed_poster_50x70_layout1":
            case "framed_poster_50x70_layout12":
            case "framed_poster_50x70_layout24":
            case "framed_poster_50x70_layout35":
            case "framed_print_30x30_layout4":
            case "tubeete":
            case "framed_tubeete":
                // Example: an API code "ABC" with index 2 becomes "ABC-2". getProductSku strips
                // this suffix again.
                productCode += "-" + getUploadProductCodeIndex(product);
                break;
            default:
                break;
        }
        return productCode;
    }

    /**
     * Picks the position used in the upload code. A book or calendar child gets its page position,
     * with covers at 0. Any other child gets its position among its siblings. A product without a
     * parent uses its own group order index.
     */
    public static int getUploadProductCodeIndex(Product product) {
        Product parentProduct = product.getParentProduct();
        if (parentProduct != null) {
            if (isBookProduct(parentProduct.getSku()) || isCalendarProduct(parentProduct.getSku())) {
                return getUploadProductWithCoversImageIndex(product);
            } else {
                return getUploadProductImageIndex(product);
            }
        } else {
            return product.getGroupOrderIndex();
        }
    }

    /**
     * Counts pages rather than images. Walking the parent's ordered sub-products, it adds one
     * whenever a non-cover item sits first in its layout, then returns that count minus one for
     * the target, which is the target's zero-based page. Example: cover, then two-photo pages,
     * with the target at position 4: positions 1 and 3 each open a page, giving 2, so the result
     * is 1.
     */
    private static int getUploadProductWithCoversImageIndex(Product product) {
        if (isProductCover(product.getSku())) {
            return 0;
        }

        Product groupProduct = product.getParentProduct();
        String layoutId = groupProduct.getSku();
        // The provider wraps the ordered sub-products so that PhotobookLayoutHelper can read
        // per-position SKUs and work out layout slots.
        ProductsItemInfoProvider productsList = new ProductsItemInfoProvider(groupProduct.getSubProductsOrdered());

        List<Product> products = productsList.getProducts();
        int position = 0;
        // Covers are skipped entirely, so they neither open a page nor match the target.
        for (int i = 0; i < productsList.getCount(); ++i) {
            boolean isCover = isProductCover(productsList.getSku(i));
            if (!isCover) {
                // A layout index of 0 marks the first item on a page, so the counter advances once
                // per page.
                if (PhotobookLayoutHelper.getItemIndexInLayout(layoutId, productsList, i) == 0) {
                    ++position;
                }

                // The counter has already counted the target's own page, so subtracting one makes
                // the result zero-based.
                if (products.get(i).equals(product)) {
                    --position;
                    return position;
                }
            }
        }

        // Reached when the product is not found among its parent's sub-products, which gives the
        // same result as the first page.
        return 0;
    }

    /**
     * Zero-based position of the product in its parent's ordered sub-products. It also returns 0
     * when the product is absent, which cannot be told apart from the first position.
     */
    private static int getUploadProductImageIndex(Product product) {
        Product groupProduct = product.getParentProduct();
        List<Product> subProducts = groupProduct.getSubProductsOrdered();
        int position = 0;
        for (Product subProduct : subProducts) {
            if (subProduct.equals(product)) {
                return position;
            }
            ++position;
        }
        return 0;
    }

    /**
     * Builds the alternate upload code "<altCode>-<offset>", where the offset is the sum of the
     * counts of all earlier siblings, so it counts copies rather than items. Returns null for
     * covers and when no alternate code is configured. Non-cover products must have a parent,
     * since it is used without a null check.
     */
    public static String getUploadProductCodeAlt(ProductInfoConfig detailsConfig, Product product) {
        if (isProductCover(product.getSku())) {
            return null;
        }

        detailsConfig = requireProductConfig(detailsConfig);
        String apiAltCode = detailsConfig.getApiAltCode();
        if (StringUtils.isEmpty(apiAltCode)) {
            return null;
        }

        Product groupProduct = product.getParentProduct();
        List<Product> subProducts = groupProduct.getSubProductsOrdered();
        int position = 0;
        for (Product subProduct : subProducts) {
            if (subProduct.equals(product)) {
                break;
            }
            // Example: siblings with counts 2 and 3 before the target give an offset of 5,
            // producing "<altCode>-5".
            position += subProduct.getCount();
        }
        return apiAltCode + "-" + position;
    }

    /**
     * Reverses the upload-code suffix: it drops everything from the last '-' and looks the
     * remainder up as a group API code. Example: "ABC-3" looks up "ABC". Returns null when no
     * configuration matches.
     */
    public static String getProductSku(String uploadCode) {
        int extIndex = uploadCode.lastIndexOf('-');
        // A '-' at index 0, or no '-' at all, leaves the code unchanged.
        if (extIndex > 0) {
            uploadCode = uploadCode.substring(0, extIndex);
        }

        ProductInfoConfig detailsConfig = ProductInfoConfigService.INSTANCE.getConfigByGroupApiCode(uploadCode);
        return detailsConfig == null ? null : detailsConfig.getSku();
    }

    /**
     * Maps a book, box or magnet SKU to the price code for each extra page or item. Any other SKU
     * yields an empty string rather than null.
     */
    public static String getExtraPageProductPriceCode(String sku) {
        switch (sku) {
            case "book_14x14_soft":
            case "book_14x14_pattern":
            case "book_14x14_soft_pattern":
                return "extra_minibook_page";
            case "book_21x21_soft":
                return "extra_book_21x21_soft";
            case "book_21x28_soft":
                return "extra_book_21x28_soft";
            case "book_21x28_fineart":
                return "extra_book_21x28_fineart";
            case "book_21x21_hard_pattern":
                return "extra_book_21x21_hard_pattern";
            case "book_21x21":
            case "book_21x21_hard":
            case "book_28x21":
            case "book_28x21_hard":
                return "extra_book_page";
            case "box_print_classic":
            case "box_print_vintage_120":
            case "box_print_vintage_48":
            case "box_print_classic_10x13":
            case "box_print_classic_10x15":
            case "box_print_vintage_classic":
            case "box_print_vintage_biggie":
                return "extra_box_print";
            case "box_print_minivintage_75":
            case "box_print_minivintage":
                return "box_minivintage_75_extra_minivintage";
            case "magnet_minivintage":
                return "extra_magnet_minivintage";
            case "magnet_heart":
                return "extra_magnet_heart";
            case "magnet_round":
                return "extra_magnet_round";
            case "magnet_square":
                return "extra_magnet5";
            default:
                return "";
        }
    }

    /**
     * Returns physical photo dimensions per SKU, using the one-argument constructor for square
     * sizes. Unknown SKUs are logged to Crashlytics and get the 10 square default instead of an
     * error.
     */
    @Deprecated
    public static ProductPhotoSize getProductPhotoSize(String sku) {
        switch (sku) {
            case "greeting_card_10x15":
            case "box_print_classic_10x15":
            case "print_10x15":
            case "pack_greetingcard_10x15_8":
                return new ProductPhotoSize(10, 15);
            case "box_print_vintage_120":
            case "book_14x14_soft_pattern":
            case "poster_50x70_layout12":
            case "poster_50x70_layout24":
            case "poster_50x70_layout35":
            case "print_vintage":
            case "book_14x14_pattern":
            case "tubeete":
            case "print_10x10":
            case "print_photostrips":
            case "pack_magnet_5x5_10":
            case "framed_tubeete":
            case "box_print_vintage_48":
            case "book_14x14_soft":
            case "box_print_vintage_classic":
            case "canvas_50x50_layout16":
            case "canvas_50x50_layout25":
            case "magnet_square":
            case "canvas_50x50_layout1":
            case "canvas_50x50_layout4":
            case "canvas_50x50_layout9":
            case "box_print_vintage_biggie":
            case "framed_poster_50x70_layout12":
            case "framed_poster_50x70_layout24":
            case "framed_poster_50x70_layout35":
            case "framed_print_30x30_layout4":
            case "canvas_50x50":
                return new ProductPhotoSize(10);
            case "canvas_30x30_layout1":
            case "canvas_30x30_layout3":
            case "calendar_square_xl":
            case "alu_30x30":
            case "canvas_30x30":
                return new ProductPhotoSize(30);
            case "print_minivintage":
            case "box_print_minivintage_75":
            case "box_print_minivintage":
                return new ProductPhotoSize(10, 13);
            case "box_print_classic_10x13":
            case "print_10x13":
            case "box_print_classic":
                return new ProductPhotoSize(10.2F, 13.6F);
            case "book_21x21":
            case "book_21x21_hard":
            case "book_21x21_soft":
            case "book_21x21_hard_pattern":
                return new ProductPhotoSize(20, 20);
            case "book_28x21":
            case "book_28x21_hard":
                return new ProductPhotoSize(20, 15);
            case "calendar_landscape":
                return new ProductPhotoSize(30, 20);
            case "poster_50x70_layout1":
            case "poster_50x70":
            case "framed_poster_50x70_layout1":
            case "framed_poster_50x70":
                return new ProductPhotoSize(20, 28);
            case "magnet_minivintage":
                return new ProductPhotoSize(4.76F, 6.3F);
            case "book_21x28_soft":
            case "book_21x28_fineart":
                return new ProductPhotoSize(15, 20);
            case "alu_30x40":
                return new ProductPhotoSize(30, 40);
            case "cover_landscape":
                return new ProductPhotoSize(20, 15);
            case "print_20x20":
            case "cover":
            case "calendar_square":
            case "framed_print_30x30_layout1":
                return new ProductPhotoSize(20);
            case "print_20x27":
                return new ProductPhotoSize(20, 27);
            case "magnet_heart":
                return new ProductPhotoSize(7.3F, 6.9F);
            case "magnet_round":
                return new ProductPhotoSize(6.9F);
            case "postcard_10x15":
                return new ProductPhotoSize(15.2F, 10.8F);
            default:
                // Logs before returning the fallback so that SKUs missing from this table show up
                // in crash reports.
                FirebaseCrashlytics.getInstance().log("getProductPhotoSize: Unsupported product sku: " + sku);
                return new ProductPhotoSize(10);
        }
    }

    /**
     * Finds the single best quantity promo for the cart. It totals quantities per SKU, only for
     * SKUs that have promos. For each SKU it keeps the first promo, in PromoSorter order, that has
     * a discount and whose minimum quantity is met. It then returns the first of those winners
     * after sorting them again, or null if none qualify.
     */
    public static Promo getAcceptableProductsPromo(List<Product> products) {
        HashMap<String, Integer> productsQuantities = new HashMap<>();
        HashMap<String, List<Promo>> productsPromos = new HashMap<>();
        for (Product product : products) {
            // The map caches the promo list per SKU, so the prices service is asked at most once
            // per distinct SKU in the cart.
            List<Promo> promos = productsPromos.get(product.getSku());
            if (promos == null) {
                promos = PricesService.INSTANCE.getProductPromos(product.getSku());
                productsPromos.put(product.getSku(), promos);
            }
            if (promos.isEmpty()) {
                continue;
            }

            // Take product and subproducts count
            int subProductsQuantity = product.isGroupProduct() ?
                    Math.max(product.getCount(), 1) * product.getSubProductsCount() : product.getCount();
            // Group products count their sub-products times the product count, which is at least
            // 1. Example: a book with 20 sub-products and count 0 adds 20, and with count 2 it
            // adds 40. Quantities for repeated SKUs add up.
            Integer quantityValue = productsQuantities.get(product.getSku());
            productsQuantities.put(product.getSku(), subProductsQuantity + (quantityValue != null ? quantityValue : 0));
        }

        if (!productsQuantities.isEmpty()) {
            List<Promo> matchingPromos = new ArrayList<>(productsQuantities.size());

            for (String productSku : productsQuantities.keySet()) {
                List<Promo> promos = productsPromos.get(productSku);
                // Sorting in place means the first qualifying promo in the loop below is the one
                // PromoSorter ranks first for this SKU.
                Collections.sort(promos, new PromoSorter());

                int totalQuantity = productsQuantities.get(productSku);
                // Promos without a discount or minimum quantity are never chosen, and the loop
                // stops at the first that qualifies, so each SKU contributes at most one.
                for (Promo promo : promos) {
                    if (promo.getDiscountPercent() != null && promo.getMinQuantity() != null &&
                            totalQuantity >= promo.getMinQuantity()) {
                        matchingPromos.add(promo);
                        break;
                    }
                }
            }
            // The cross-SKU winners are sorted with the same comparator, so the result follows the
            // same ranking used within each SKU.
            if (!matchingPromos.isEmpty()) {
                Collections.sort(matchingPromos, new PromoSorter());
                return matchingPromos.get(0);
            }
        }

        return null;
    }

    /**
     * Subtracts the promo discount, rounded to whole cents, from the summed price. The discount is
     * applied as a fraction. Example: 0.1 on 19.99 gives 199.9 cents, rounded to 200, so 2.00
     * comes off and the result is 17.99.
     */
    public static double getProductsPriceWithPromo(List<Product> products) {
        double totalPrice = getProductsPrice(products);
        Promo promo = getAcceptableProductsPromo(products);
        if (promo != null && promo.getDiscountPercent() != null) {
            // Rounding to closest cents
            double promoPriceStripped = Math.round(promo.getDiscountPercent() * totalPrice * 100.0) / 100.0;
            // Only the discount is rounded, so the result keeps whatever precision the summed
            // prices had.
            totalPrice -= promoPriceStripped;
        }
        return totalPrice;
    }

    /**
     * Adds the prices service's price for each product. Products with no known price are left out
     * rather than failing, so an empty list gives 0.
     */
    public static double getProductsPrice(List<Product> products) {
        double totalPrice = 0;
        for (Product product : products) {
            Double productPrice = PricesService.INSTANCE.getProductPrice(product);
            if (productPrice != null) {
                totalPrice += productPrice;
            }
        }
        return totalPrice;
    }
}
