/*
 * Turns a list of products into the upload payload. createUploadIds fixes the order in which
 * products are registered in an IdCrossLinker, and createUploadProducts pairs each product, or
 * each sub-product of a group, with its id and with a matching UploadState taken from a working
 * copy. createAmazonProducts then folds those into AmazonProducts, merging the entries of one
 * bunch into one package and building one AmazonFile per image. The private getters map a
 * product's SKU to each file field and often read values from the parent product, so those SKUs
 * need a parent. getUploadFile and getUploadFileKey supply the local image and its storage key.
 */
package com.altetec.polagram.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.AmazonFile;
import com.altetec.polagram.domain.AmazonProduct;
import com.altetec.polagram.domain.AmazonProductBorder;
import com.altetec.polagram.domain.AmazonProductOptions;
import com.altetec.polagram.domain.AmazonProducts;
import com.altetec.polagram.domain.Product;
import com.altetec.polagram.domain.ProductInfoConfig;
import com.altetec.polagram.domain.UploadProduct;
import com.altetec.polagram.domain.UploadState;
import com.altetec.polagram.service.ProductInfoConfigService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class UploadHelper {

    private static final String LOG_TAG = "UploadHelper";

    /**
     * Registers product ids with a fresh IdCrossLinker in a fixed order: all bunch products
     * grouped by bunch id, then each group's sub-products, then single products. Input order is
     * kept within each class, so a bunch product listed after a single one is still registered
     * first.
     */
    public static IdCrossLinker createUploadIds(List<Product> products) {
        // LinkedHashMap keeps bunches in the order their first product appears, and it gathers a
        // bunch's members together even when the input interleaves them.
        Map<String, List<Product>> bunchProducts = new LinkedHashMap<>();
        ArrayList<Product> groupProducts = new ArrayList<>();
        ArrayList<Product> singleProducts = new ArrayList<>();

        for (Product product : products) {
            if (ProductHelper.isBunchViewProduct(product.getSku())) {
                String bunchId = ProductHelper.getProductBunchId(product);
                List<Product> bunch = bunchProducts.get(bunchId);
                if (bunch == null) {
                    bunch = new ArrayList<>();
                    bunchProducts.put(bunchId, bunch);
                }
                bunch.add(product);
            } else if (product.isGroupProduct()) {
                groupProducts.add(product);
            } else {
                singleProducts.add(product);
            }
        }

        IdCrossLinker result = new IdCrossLinker(0L);

        for (List<Product> bunch : bunchProducts.values()) {
            for (Product product : bunch) {
                result.create(product.getId());
            }
        }

        for (Product product : groupProducts) {
            ArrayList<Product> sortableProducts = new ArrayList<>();
            // Sub-products without a coverbook value are registered in getSubProductsOrdered
            // order. Cover and calendar pages that have one are held back and registered after
            // them, sorted by extra, so extras 3, 1, 2 come out as 1, 2, 3. The sort is stable, so
            // equal extras keep their order.
            for (Product subProduct : product.getSubProductsOrdered()) {
                if (StringUtils.isEmpty(getUploadCoverbook(subProduct))) {
                    result.create(subProduct.getId());
                } else {
                    sortableProducts.add(subProduct);
                }
            }
            if (sortableProducts.size() > 0) {
                Collections.sort(sortableProducts, (product1, product2) -> Integer.compare(product1.getExtra(), product2.getExtra()));
                for (Product subProduct : sortableProducts) {
                    result.create(subProduct.getId());
                }
            }
        }

        for (Product product : singleProducts) {
            result.create(product.getId());
        }

        return result;
    }

    /**
     * Builds one UploadProduct per input product, using the ids from createUploadIds. A group
     * product gets one sub-UploadProduct per sub-product, each with its own state, while the group
     * itself keeps a null state. Other products carry their bunch id when they belong to a bunch.
     */
    public static List<UploadProduct> createUploadProducts(List<Product> products, List<UploadState> allUploadStates) {
        IdCrossLinker idCrossLinker = createUploadIds(products);

        // Works on a copy because extractUploadState removes each state it hands out, so the
        // caller's list is untouched and a state goes to at most one product.
        List<UploadState> avaliableUploadStates = new ArrayList<>(allUploadStates);
        List<UploadProduct> result = new ArrayList<>();
        for (Product product : products) {
            String bunchId = null;
            List<UploadProduct> subProducts = null;
            UploadState uploadState = null;

            if (product.isGroupProduct()) {
                subProducts = new ArrayList<>();
                // Iterates getSubProducts, not the ordered list; createAmazonProducts keeps this
                // order except for coverbook files, which it sorts.
                for (Product subProduct : product.getSubProducts()) {
                    long subProductId = idCrossLinker.get(subProduct.getId());
                    UploadProduct subUploadProduct = new UploadProduct(subProductId, null, subProduct, null);
                    UploadState subState = extractUploadState(avaliableUploadStates, subProduct.getId());
                    subUploadProduct.setState(subState);
                    subProducts.add(subUploadProduct);
                }
            } else {
                if (ProductHelper.isBunchViewProduct(product.getSku())) {
                    bunchId = ProductHelper.getProductBunchId(product);
                }
                uploadState = extractUploadState(avaliableUploadStates, product.getId());
            }
            UploadProduct uploadProduct = new UploadProduct(idCrossLinker.get(product.getId()), bunchId, product, subProducts);
            uploadProduct.setState(uploadState);
            result.add(uploadProduct);
        }

        return result;
    }

    /**
     * Returns and removes the first state whose product id matches, or null when none is left. Two
     * products with the same id therefore receive distinct states, in list order.
     */
    private static UploadState extractUploadState(List<UploadState> avaliableUploadStates, long productId) {
        Iterator<UploadState> iterator = avaliableUploadStates.iterator();
        while (iterator.hasNext()) {
            UploadState state = iterator.next();
            if (state.getProductId() == productId) {
                iterator.remove();
                return state;
            }
        }
        return null;
    }

    /**
     * Each UploadProduct either starts a new AmazonProduct or, when its bunch id has been seen
     * before, adds its files to that bunch's existing one. Group uploads add one file per
     * sub-product; other uploads add one file.
     */
    public static AmazonProducts createAmazonProducts(Context context, List<UploadProduct> uploadProducts) {
        Map<String, AmazonProduct> bunchProduct = new HashMap<>();
        AmazonProducts amazonProducts = new AmazonProducts();
        amazonProducts.setVersion("8.3.5");

        for (UploadProduct uploadProduct : uploadProducts) {
            Product product = uploadProduct.getProduct();
            AmazonProduct amazonProduct = uploadProduct.getBunchId() != null ? bunchProduct.get(uploadProduct.getBunchId()) : null;
            if (amazonProduct == null) {
                amazonProduct = new AmazonProduct();
                // The package id is the product's position in the list as text, so the first is
                // "0" and the second "1"; createAmazonFile copies it into each file.
                amazonProduct.setPackageId(Integer.toString(amazonProducts.getProducts().size()));
                amazonProduct.setSku(ProductHelper.getUploadGroupProductSku(product.getSku()));
                amazonProduct.setProductCode(ProductHelper.getUploadGroupProductCode(product.getSku()));
                amazonProduct.setQuantity(getGroupUploadQuantity(product));
                amazonProduct.setColor(getGroupUploadBgColor(product));
                amazonProduct.setFrame(getUploadGroupFrame(product));
                amazonProducts.getProducts().add(amazonProduct);
                // Only bunched products are remembered, so a product without a bunch id always
                // gets its own AmazonProduct.
                if (uploadProduct.getBunchId() != null) {
                    bunchProduct.put(uploadProduct.getBunchId(), amazonProduct);
                }
            }

            if (uploadProduct.isGroupUpload()) {
                ArrayList<AmazonFile> sortableFiles = new ArrayList<>();
                for (UploadProduct uploadSubProduct : uploadProduct.getSubProducts()) {
                    AmazonFile amazonFile = createAmazonFile(context, amazonProduct, uploadSubProduct);
                    // Files without a coverbook keep sub-product order. Coverbook files are
                    // appended after them, sorted numerically, so "10" follows "9" rather than
                    // "1". The sort parses each coverbook, which getUploadCoverbook only ever
                    // produces as a number.
                    if (StringUtils.isEmpty(amazonFile.getCoverbook())) {
                        amazonProduct.getFiles().add(amazonFile);
                    } else {
                        sortableFiles.add(amazonFile);
                    }
                }
                if (sortableFiles.size() > 0) {
                    Collections.sort(sortableFiles, (file1, file2) -> Integer.compare(Integer.parseInt(file1.getCoverbook()),
                            Integer.parseInt(file2.getCoverbook())));
                    amazonProduct.getFiles().addAll(sortableFiles);
                }
            } else {
                AmazonFile file = createAmazonFile(context, amazonProduct, uploadProduct);
                amazonProduct.getFiles().add(file);
            }
        }

        return amazonProducts;
    }

    /**
     * Fills one file from the product and its upload state. The state must be non-null because it
     * is read directly; a group upload's sub-products receive theirs in createUploadProducts.
     */
    private static AmazonFile createAmazonFile(Context context, AmazonProduct amazonProduct, UploadProduct uploadProduct) {
        Product product = uploadProduct.getProduct();
        AmazonFile result = new AmazonFile();
        result.setPackageId(amazonProduct.getPackageId());
        if (uploadProduct.getState().getAmazonKey() != null) {
            result.setUri(String.format(Locale.ENGLISH, "s3://%s/%s", context.getString(R.string.amazon_bucket_name), uploadProduct.getState().getAmazonKey()));
            result.setChecksum(uploadProduct.getState().getAmazonChecksum());
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("product", product.toString());
            FirebaseAnalytics.getInstance(context)
                    .logEvent("image_file_is_null", bundle);
        }
        // The SKU's config feeds both the primary and the alternate product code.
        ProductInfoConfig productInfoConfig = ProductInfoConfigService.INSTANCE.getConfig(product.getSku());
        result.setProductCode(ProductHelper.getUploadProductCode(productInfoConfig, product));
        result.setProductCodeAlt(ProductHelper.getUploadProductCodeAlt(productInfoConfig, product));
        // Most of these getters switch on the SKU and return null for SKUs they don't list, which
        // leaves that field empty; quantity instead falls back to the product's own count.
        result.setQuantity(getUploadQuantity(product));
        result.setQuantityAlt(getUploadQuantityAlt(product));
        result.setLayout(getUploadLayout(product));
        result.setFont(getUploadFont(product));
        result.setColor(getUploadBgColor(product));
        result.setFrame(getUploadFrame(product));
        result.setOrientation(getUploadOrientation(product));
        result.setProperty(getUploadProperty(product));
        result.setCoverbook(getUploadCoverbook(product));
        result.setTitle(getUploadTitle(product));
        result.setMessage(getUploadMessage(product));
        result.setOptions(getUploadOptions(product));
        result.setImageIndex(ProductHelper.getUploadProductCodeIndex(product));
        return result;
    }

    /**
     * Null when no original file path is set; otherwise whatever getActualImageFile returns.
     */
    public static File getUploadFile(Product product) {
        if (StringUtils.isEmpty(product.getOriginalFilePath())) {
            return null;
        }
        return product.getActualImageFile();
    }

    public static String getUploadFileKey(Context context, String orderId, long fileNumber, File imageFile) {
        // The key has the shape environment/order/raws/order-number.extension, so environment
        // "env", order "A1", file 3 and extension "jpg" give "env/A1/raws/A1-3.jpg".
        // Locale.ENGLISH keeps the number in ASCII digits.
        return String.format(Locale.ENGLISH, "%s/%s/raws/%s-%d.%s", context.getString(R.string.amazon_environment), orderId, orderId, fileNumber, ImageUtil.getImageFileExtension(imageFile));
    }

    /**
     * Coverbook is a zero-based position stored one-based in extra: extra 1 gives "0" and extra 3
     * gives "2". An extra of 0 means no position and yields null, as does any unlisted SKU.
     */
    private static String getUploadCoverbook(Product product) {
        switch (product.getSku()) {
            case "cover_landscape":
            case "cover":
            case "calendar_landscape":
            case "calendar_square":
            case "calendar_square_xl":
                if (product.getExtra() != 0) {
                    return Integer.toString(product.getExtra() - 1);
                }
                break;
        }
        return null;
    }

    /**
     * Pages of a book product use the book's title; all other products use their own.
     */
    private static String getUploadTitle(Product product) {
        Product parentProduct = product.getParentProduct();
        if (parentProduct != null && ProductHelper.isBookProduct(parentProduct.getSku())) {
            return parentProduct.getTitle();
        }
        return product.getTitle();
    }

    /**
     * Covers take the parent's message, so a cover must have a parent. Books, boxes and the listed
     * print SKUs use their own message, and everything else sends none.
     */
    private static String getUploadMessage(Product product) {
        String sku = product.getSku();
        if (ProductHelper.isProductCover(sku)) {
            return product.getParentProduct().getMessage();
        } else if (ProductHelper.isBookProduct(sku) || ProductHelper.isBoxProduct(sku)) {
            return product.getMessage();
        } else {
            switch (product.getSku()) {
                case "magnet_minivintage":
                case "print_minivintage":
                case "postcard_10x15":
                case "print_photostrips":
                case "print_vintage":
                    return product.getMessage();
            }
        }
        return null;
    }

    private static AmazonProductOptions getUploadOptions(Product product) {
        // Options are sent when either the paper type or the border color is non-empty. The border
        // needs both size and color, so a color without a size yields options with a null border.
        if (!org.apache.commons.lang3.StringUtils.isAllEmpty(product.getPaperType(), product.getBorderColor())) {
            AmazonProductBorder border = null;
            if (product.getBorderSize() != null && product.getBorderColor() != null) {
                border = new AmazonProductBorder(product.getBorderSize(), product.getBorderColor());
            }
            return new AmazonProductOptions(product.getPaperType(), border);
        }
        return null;
    }

    /**
     * A bunch merges many uploads into one package, so its quantity is fixed at 1; otherwise the
     * product's own count is used.
     */
    private static int getGroupUploadQuantity(Product product) {
        if (ProductHelper.isBunchViewProduct(product.getSku())) {
            return 1;
        } else {
            return product.getCount();
        }
    }

    private static int getUploadQuantity(Product product) {
        // Greeting cards always send 8. The listed page-like SKUs send the parent's count, so they
        // need a parent; all other SKUs send their own count.
        switch (product.getSku()) {
            case "greeting_card_10x15":
                return 8;
            case "cover":
            case "cover_landscape":
            case "calendar_landscape":
            case "calendar_square":
            case "calendar_square_xl":
            case "canvas_50x50":
            case "canvas_50x50_layout16":
            case "canvas_50x50_layout25":
            case "canvas_50x50_layout4":
            case "canvas_50x50_layout9":
            case "framed_poster_50x70_layout1":
            case "framed_poster_50x70_layout12":
            case "framed_poster_50x70_layout24":
            case "framed_poster_50x70_layout35":
            case "framed_print_30x30_layout1":
            case "framed_print_30x30_layout4":
            case "book_14x14_soft":
            case "book_14x14_soft_pattern":
            case "book_21x21_hard":
            case "book_21x21_hard_pattern":
            case "book_21x21_soft":
            case "book_21x28_soft":
            case "book_28x21_hard":
            case "book_21x28_fineart":
            case "poster_50x70_layout1":
            case "poster_50x70_layout12":
            case "poster_50x70_layout24":
            case "poster_50x70_layout35":
            case "print_photostrips":
                return product.getParentProduct().getCount();
            default:
                return product.getCount();
        }
    }

    /**
     * Returns the parent's count for box prints, greeting cards and magnets, and null, meaning no
     * alternate quantity, for everything else.
     */
    private static Integer getUploadQuantityAlt(Product product) {
        switch (product.getSku()) {
            case "box_print_classic":
            case "box_print_classic_10x13":
            case "box_print_classic_10x15":
            case "box_print_minivintage":
            case "box_print_vintage_classic":
            case "box_print_vintage_biggie":
            case "greeting_card_10x15":
            case "magnet_heart":
            case "magnet_minivintage":
            case "magnet_round":
            case "magnet_square":
                return product.getParentProduct().getCount();
        }
        return null;
    }

    /**
     * Box prints, magnets, canvases and books send the parent's display print count as text, gift
     * cards send their extra value, greeting cards send "8", and all others send null.
     */
    private static String getUploadProperty(Product product) {
        switch (product.getSku()) {
            case "box_print_classic":
            case "box_print_classic_10x13":
            case "box_print_classic_10x15":
            case "box_print_minivintage":
            case "box_print_vintage_classic":
            case "box_print_vintage_biggie":
            case "magnet_heart":
            case "magnet_minivintage":
            case "magnet_round":
            case "magnet_square":
            case "canvas_50x50":
            case "canvas_50x50_layout16":
            case "canvas_50x50_layout25":
            case "canvas_50x50_layout4":
            case "canvas_50x50_layout9":
            case "book_14x14_soft":
            case "book_14x14_soft_pattern":
            case "book_21x21_hard":
            case "book_21x21_hard_pattern":
            case "book_21x21_soft":
            case "book_21x28_soft":
            case "book_28x21_hard":
            case "book_21x28_fineart":
                return Integer.toString(ProductHelper.getDisplayProductPrintsCount(product.getParentProduct()));
            case "giftcard":
                return Integer.toString(product.getExtra());
            case "greeting_card_10x15":
                return "8";
            default:
                return null;
        }
    }

    /**
     * Only group products contribute a package-level background color.
     */
    private static String getGroupUploadBgColor(Product product) {
        if (product.isGroupProduct()) {
            return product.getBgColor();
        }
        return null;
    }

    private static String getUploadBgColor(Product product) {
        switch (product.getSku()) {
            case "cover":
            case "cover_landscape":
            case "print_minivintage":
            case "print_vintage":
            case "box_print_minivintage":
            case "box_print_vintage_classic":
            case "box_print_vintage_biggie":
            case "magnet_minivintage":
            case "print_photostrips":
                // The value passed to getBgColor is the parent's color, looked up with white as
                // its argument, or plain white when there is no parent or that lookup returns
                // null.
                return product.getBgColor(product.getParentProduct() != null && product.getParentProduct().getBgColor("#ffffff") != null ? product.getParentProduct().getBgColor("#ffffff") : "#ffffff");
            case "book_14x14_soft":
            case "book_14x14_soft_pattern":
            case "book_21x21_hard":
            case "book_21x21_hard_pattern":
            case "book_21x21_soft":
            case "book_21x28_soft":
            case "book_28x21_hard":
            case "book_21x28_fineart":
            case "framed_poster_50x70_layout1":
            case "framed_poster_50x70_layout12":
            case "framed_poster_50x70_layout24":
            case "framed_poster_50x70_layout35":
            case "poster_50x70_layout1":
            case "poster_50x70_layout12":
            case "poster_50x70_layout24":
            case "poster_50x70_layout35":
                // Book and poster pages take the color straight from the parent, which must exist.
                return product.getParentProduct().getBgColor("#ffffff");
        }
        return null;
    }

    private static String getUploadFont(Product product) {
        switch (product.getSku()) {
            case "book_14x14_soft":
            case "book_14x14_soft_pattern":
            case "book_21x21_hard":
            case "book_21x21_hard_pattern":
            case "book_21x21_soft":
            case "book_21x28_soft":
            case "book_28x21_hard":
            case "book_21x28_fineart":
            case "print_minivintage":
            case "print_vintage":
            case "box_print_minivintage":
            case "box_print_vintage_classic":
            case "box_print_vintage_biggie":
            case "magnet_minivintage":
            case "print_photostrips":
            case "postcard_10x15":
                Integer result = product.getFont();
                // font 4 (arial) is used when none is set
                if (result == null) {
                    result = 4;
                }
                // Codes 3 to 6 map to font names. Any other code, such as 1, is logged as an error
                // and null is sent.
                switch (result) {
                    case 3:
                        return "right_hand";
                    case 4:
                        return "arial";
                    case 5:
                        return "courier_new";
                    case 6:
                        return "signPainter";
                }
                Logger.error(LOG_TAG, "Unsupported product font: " + result);
        }
        return null;
    }

    private static String getUploadGroupFrame(Product product) {
        // Frame products without a chosen color default to "wood-black"; any other product passes
        // its frame color through, which may be null.
        if (ProductHelper.isFrameProduct(product.getSku()) && product.getFrameColor() == null) {
            return "wood-black";
        } else {
            return product.getFrameColor();
        }
    }

    private static String getUploadFrame(Product product) {
        switch (product.getSku()) {
            case "poster_50x70_layout1":
            case "poster_50x70_layout12":
            case "poster_50x70_layout24":
            case "poster_50x70_layout35":
            case "tubeete":
            case "framed_tubeete":
            case "framed_poster_50x70_layout12":
            case "framed_poster_50x70_layout24":
            case "framed_poster_50x70_layout35":
            case "framed_poster_50x70_layout1":
            case "framed_print_30x30_layout1":
            case "framed_print_30x30_layout4":
                // Framed and poster pages use their parent's frame with the same default applied,
                // so they need a parent.
                Product parentProduct = product.getParentProduct();
                return getUploadGroupFrame(parentProduct);
        }
        return null;
    }

    private static String getUploadOrientation(Product product) {
        Integer orientation = null;
        // Only alu_30x40 reads its own orientation; the poster SKUs read the parent's, and every
        // other SKU has none.
        switch (product.getSku()) {
            case "alu_30x40":
                orientation = product.getOrientation();
                break;
            case "framed_poster_50x70_layout1":
            case "framed_poster_50x70_layout12":
            case "framed_poster_50x70_layout24":
            case "framed_poster_50x70_layout35":
            case "poster_50x70_layout1":
            case "poster_50x70_layout12":
            case "poster_50x70_layout24":
            case "poster_50x70_layout35":
                orientation = product.getParentProduct().getOrientation();
                break;
        }
        // 1 maps to "P" and 2 maps to "L"; any other value, or no orientation at all, sends null.
        if (orientation != null) {
            switch (orientation) {
                case 1:
                    return "P";
                case 2:
                    return "L";
                default:
                    return null;
            }
        } else {
            return null;
        }
    }

    private static String getUploadLayout(Product product) {
        // An explicit layout always wins.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(product.getLayout())) {
            return product.getLayout();
        }

        Product parentProduct = product.getParentProduct();
        // A cover of a non-mini book gets "FULLPAGE" only when exactly one sub-product of the
        // parent shares this cover's SKU; with two covers of the same SKU, nothing is sent.
        if (parentProduct != null
                && ProductHelper.isProductCover(product.getSku())
                && !ProductHelper.isMiniBookProduct(parentProduct.getSku())) {
            int coverCount = 0;
            for (Product subProduct : parentProduct.getSubProducts()) {
                if (StringUtils.equals(product.getSku(), subProduct.getSku())) {
                    coverCount++;
                }
            }
            if (coverCount == 1) {
                return "FULLPAGE";
            }
        }

        return null;
    }

}
