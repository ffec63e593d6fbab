/*
 * Chooses how a product's preview image is shown and starts its regeneration. SKUs with a fixed
 * preview map to media keys, pattern photobooks pick a cover-pattern thumbnail, and every other
 * product loads its generated preview file. updateImagePreview picks a background task by SKU and
 * gives it two adapters over the same product. ProductProcessSource exposes the product, or its
 * ordered sub-products, by index. ProductProcessController gives the task the existing product
 * objects and, on finish, evicts the cached preview and posts a ProductPreviewUpdateEvent on the
 * main thread. isStaticPreview must list the same SKUs that displayPreview maps by name.
 */
package com.altetec.polagram.util;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.altetec.polagram.domain.Product;
import com.altetec.polagram.domain.ProductBackgroundItemConfig;
import com.altetec.polagram.domain.ProductInfoConfig;
import com.altetec.polagram.event.ProductPreviewUpdateEvent;
import com.altetec.polagram.service.ImageService;
import com.altetec.polagram.service.ProductInfoConfigService;
import com.altetec.polagram.task.AluProductProcessTask;
import com.altetec.polagram.task.CalendarProductProcessTask;
import com.altetec.polagram.task.CanvasClassicProductProcessTask;
import com.altetec.polagram.task.CanvasMosaicProductProcessTask;
import com.altetec.polagram.task.CanvasTriptychProductProcessTask;
import com.altetec.polagram.task.CollageFrameProductProcessTask;
import com.altetec.polagram.task.GreetingCardProductProcessTask;
import com.altetec.polagram.task.PhotobookCreatePreviewTask;
import com.altetec.polagram.task.PostcardProductProcessTask;
import com.altetec.polagram.task.PosterProductProcessTask;
import com.altetec.polagram.task.PrintClassicProductProcessTask;
import com.altetec.polagram.task.PrintRegularProductProcessTask;
import com.altetec.polagram.task.ProductProcessInfo;
import com.altetec.polagram.task.ProductStateListener;
import com.altetec.polagram.task.VintagePrintProductProcessTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ProductPreviewHelper {

    /**
     * True for SKUs whose preview is a fixed asset and is never rendered; updateImagePreview
     * returns false for these without starting a task.
     */
    public static boolean isStaticPreview(String sku) {
        // A null sku throws NullPointerException here, because this is a switch on a String.
        switch (sku) {
            // MAGNETS
            case "magnet_square":
            case "magnet_minivintage":
            case "magnet_heart":
            case "magnet_round":
            // Minibox
            case "box_print_minivintage":
            // LalaBox
            case "box_print_vintage_classic":
            // Biggie
            case "box_print_vintage_biggie":
            // box print class
            case "box_print_classic":
            case "box_print_classic_10x15":
            case "box_print_classic_10x13":
            case "print_photostrips":
            case "giftcard":
            case "book_14x14_soft_pattern":
            case "book_21x21_hard_pattern":
                return true;
            default:
                return false;
        }
    }

    public interface ProductPreviewListener {
        void onSuccess(Product product);

        void onFailure(Product product);
    }

    /**
     * A null SKU or any lookup failure inside the switch is caught and printed, so a broken
     * product never crashes the list that shows it.
     */
    public static void displayPreview(Product product, ImageView imageView) {
        if (product != null) {
            try {
                switch (product.getSku()) {
                    case "box_print_minivintage":
                        displayPreview(imageView, "cart_minibox");
                        break;
                    case "box_print_vintage_classic":
                        displayPreview(imageView, "cart_lalabox");
                        break;
                    case "box_print_vintage_biggie":
                        displayPreview(imageView, "cart_biggie");
                        break;
                    case "box_print_classic":
                    case "box_print_classic_10x13":
                    case "box_print_classic_10x15":
                        displayPreview(imageView, "cart_box_print_classic");
                        break;
                    case "magnet_square":
                    case "magnet_minivintage":
                    case "magnet_heart":
                    case "magnet_round":
                        displayPreview(imageView, "cart_magnet");
                        break;
                    case "giftcard":
                        displayPreview(imageView, "cart_giftcard");
                        break;
                    case "print_photostrips":
                        displayPreview(imageView, "cart_photostrips");
                        break;
                    case "book_14x14_soft_pattern":
                    case "book_21x21_hard_pattern":
                        // Both pattern photobooks take their preview from the chosen cover
                        // pattern, not from a rendered file.
                        displaySoftBookPatternPreview(product, imageView);
                        break;
                    default:
                        // Every other SKU shows its generated preview file, wrapped by
                        // FileUtils.wrapToUri into the form that ImageService loads.
                        String thumPath = product.getPreviewFilePath();
                        String thumb = FileUtils.wrapToUri(thumPath);
                        ImageService.INSTANCE.displayImage(thumb, imageView);
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        } else {
            // A null product still calls ImageService, with a null source.
            ImageService.INSTANCE.displayImage(null, imageView);
        }
    }

    /**
     * Uses the first cover sub-product whose background is a pattern. It prefers that pattern's
     * configured thumbnail key and otherwise builds one from the pattern code. Without such a
     * cover, it shows the first "pattern_cover" background that has a thumbnail. If the SKU has no
     * config, nothing is displayed.
     */
    private static void displaySoftBookPatternPreview(Product product, ImageView imageView) {
        ProductInfoConfig productConfig = ProductInfoConfigService.INSTANCE.getConfig(product.getSku());
        if (productConfig == null) {
            return;
        }
        // Set only by the cover loop, so the fallback below runs only when no patterned cover was
        // found.
        boolean backgroundSet = false;
        for (Product subProduct : product.getSubProducts()) {
            if (ProductHelper.isProductCover(subProduct.getSku()) && isPatternBackground(subProduct.getBgColor())) {
                ProductBackgroundItemConfig backgroundItemConfig = ProductEditHelper.getProductBackgroundConfigByCode(productConfig, subProduct.getBgColor());
                if (backgroundItemConfig != null && StringUtils.isNotEmpty(backgroundItemConfig.getThumbnailKey())) {
                    displayPreview(imageView, backgroundItemConfig.getThumbnailKey());
                } else {
                    // default
                    displayPreview(imageView, getPatternBackgroundThumbnailKey(subProduct.getBgColor()));
                }
                backgroundSet = true;
                // Only the first patterned cover counts, even if more sub-products match.
                break;
            }
        }
        if (!backgroundSet) {
            // If no config entry of this type has a thumbnail key, the image view is left
            // untouched.
            for (ProductBackgroundItemConfig backgroundItemConfig : ProductEditHelper.getProductBackgroundConfigsByType(productConfig, "pattern_cover")) {
                if (!StringUtils.isEmpty(backgroundItemConfig.getThumbnailKey())) {
                    displayPreview(imageView, backgroundItemConfig.getThumbnailKey());
                    break;
                }
            }
        }
    }

    /**
     * Every static preview is loaded by media key through this single helper.
     */
    private static void displayPreview(ImageView imageView, String key) {
        ImageService.INSTANCE.displayImageByMediaKey(key, imageView, false);
    }

    /**
     * Null-safe, so a product with no background color simply counts as non-pattern.
     */
    public static boolean isPatternBackground(String bgColor) {
        return bgColor != null && bgColor.startsWith("pattern:");
    }

    /**
     * Expects a value that passed isPatternBackground; for example "pattern:stripes" becomes
     * "cart_book_cover_stripes".
     */
    private static String getPatternBackgroundThumbnailKey(String bgColor) {
        return "cart_book_cover_" + bgColor.substring("pattern:".length());
    }

    /**
     * Builds the source and the controller from the same product, so both index the same ordered
     * item list.
     */
    public static boolean updateImagePreview(Product product) {
        return updateImagePreview(product.getSku(), new ProductProcessSource(product), new ProductProcessController(product));
    }

    /**
     * Returns true once a task has started and false only for static-preview SKUs. Unknown
     * non-static SKUs fall through to the regular print task, so a new SKU still gets a preview
     * rendered. The result arrives later through processController, not through this return value.
     */
    public static boolean updateImagePreview(String sku, ProductProcessInfo processSource, ProductStateListener processController) {
        AsyncTask task;
        switch (sku) {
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
                task = new PosterProductProcessTask(processSource, processController);
                break;
            case "print_vintage":
                // Both vintage sizes go through the factory method, not a constructor.
                task = VintagePrintProductProcessTask.createInstance(processSource, processController);
                break;
            case "print_minivintage":
                task = VintagePrintProductProcessTask.createInstance(processSource, processController);
                break;
            case "calendar_landscape":
            case "calendar_square_xl":
            case "calendar_square":
                task = new CalendarProductProcessTask(processSource, processController);
                break;
            case "canvas_30x30_layout3":
                task = new CanvasTriptychProductProcessTask(processSource, processController);
                break;
            case "postcard_10x15":
                task = new PostcardProductProcessTask(processSource, processController);
                break;
            case "book_21x21_hard":
            case "book_21x21_soft":
            case "book_21x28_soft":
            case "book_28x21_hard":
            case "book_21x28_fineart":
            case "book_14x14_soft":
                task = new PhotobookCreatePreviewTask(processSource, processController);
                break;
            case "alu_30x30":
            case "alu_30x40":
                task = AluProductProcessTask.createTask(processSource, processController);
                break;
            case "greeting_card_10x15":
                task = new GreetingCardProductProcessTask(processSource, processController);
                break;
            case "canvas_30x30":
                task = new CanvasClassicProductProcessTask(processSource, processController);
                break;
            case "canvas_50x50":
            case "canvas_50x50_layout4":
            case "canvas_50x50_layout9":
            case "canvas_50x50_layout16":
            case "canvas_50x50_layout25":
                task = new CanvasMosaicProductProcessTask(processSource, processController);
                break;
            case "framed_print_30x30_layout1":
            case "framed_print_30x30_layout4":
                task = new CollageFrameProductProcessTask(processSource, processController);
                break;
            case "print_10x10":
                task = new PrintClassicProductProcessTask(processSource, processController);
                break;
            case "print_20x20":
                task = new PrintClassicProductProcessTask(processSource, processController);
                break;
            case "print_20x27":
                task = new PrintRegularProductProcessTask(processSource, processController);
                break;
            case "print_10x13":
                task = new PrintRegularProductProcessTask(processSource, processController);
                break;
            case "print_10x15":
                task = new PrintRegularProductProcessTask(processSource, processController);
                break;
            default:
                // Static SKUs skip rendering here, because displayPreview shows them from fixed
                // media keys.
                if (isStaticPreview(sku)) {
                    return false;
                }
                task = new PrintRegularProductProcessTask(processSource, processController);
        }
        // AsyncTask.execute must be called on the main thread, and the task object can run only
        // once.
        task.execute();
        return true;
    }

    /**
     * Index-based view of the product for processing tasks. Group products expose their ordered
     * sub-products and single products expose a one-element list holding themselves, so item index
     * 0 is then the product itself. Item getters read from that list, while getSku, getTitle,
     * getMessage, getBgColor, getFrameColor and getOrientation read from the parent.
     */
    private static class ProductProcessSource implements ProductProcessInfo {
        protected final Product product;
        protected final List<Product> products;

        public ProductProcessSource(Product product) {
            this.product = product;
            if (product.isGroupProduct()) {
                products = product.getSubProductsOrdered();
            } else {
                products = new ArrayList<>(1);
                products.add(product);
            }
        }

        @Override
        public String getSku() {
            return product.getSku();
        }

        @Override
        public int getItemsImagesCount() {
            // For a single product this is 1; for a group it is the number of ordered
            // sub-products.
            return products.size();
        }

        @Override
        public String getItemSku(int index) {
            return products.get(index).getSku();
        }

        @Override
        public String getItemImage(int index) {
            return products.get(index).getOriginalFilePath();
        }

        @Override
        public String getItemModifiedImage(int index) {
            Product item = products.get(index);
            // Zero modifiers means the item was never edited, so null tells the task to use only
            // the original image.
            if (item.getModifiers() == 0) {
                return null;
            } else {
                return item.getInternalFilePath();
            }
        }

        @Override
        public int getModifier(int index) {
            return products.get(index).getModifiers();
        }

        @Override
        public int getItemExtra(int index) {
            return products.get(index).getExtra();
        }

        @Override
        public String getItemBgColor(int index) {
            return products.get(index).getBgColor();
        }

        @Override
        public Integer getItemFont(int index) {
            return products.get(index).getFont();
        }

        @Override
        public String getTitle() {
            return product.getTitle();
        }

        @Override
        public String getMessage() {
            return product.getMessage();
        }

        @Override
        public String getBgColor() {
            return product.getBgColor();
        }

        @Override
        public String getItemTitle(int index) {
            return products.get(index).getTitle();
        }

        @Override
        public String getItemMessage(int index) {
            return products.get(index).getMessage();
        }

        @Override
        public String getItemLayout(int index) {
            return products.get(index).getLayout();
        }

        @Override
        public String getItemPaperType(int index) {
            return products.get(index).getPaperType();
        }

        @Override
        public String getItemBorderColor(int index) {
            return products.get(index).getBorderColor();
        }

        @Override
        public Double getItemBorderSize(int index) {
            return products.get(index).getBorderSize();
        }

        @Override
        public int getItemCount(int index) {
            return products.get(index).getCount();
        }

        @Override
        public String getFrameColor() {
            return product.getFrameColor();
        }

        @Override
        public Integer getOrientation() {
            return product.getOrientation();
        }

        @Override
        public boolean isProject() {
            // Reads the parent's project flag; items cannot differ here.
            return product.getProject();
        }

        @Override
        public boolean isEdition() {
            return product.isEdit();
        }
    }

    /**
     * Task callbacks for a preview refresh. Prepare, update, cancel and error are ignored, init
     * methods hand back the existing product objects, and only a finished task triggers a visible
     * update.
     */
    private static class ProductProcessController implements ProductStateListener {

        private final Product product;
        /**
         * Built the same way as in ProductProcessSource, so task indexes refer to the same items
         * in both objects.
         */
        private final List<Product> products;

        public ProductProcessController(Product product) {
            this.product = product;
            if (product.isGroupProduct()) {
                products = product.getSubProductsOrdered();
            } else {
                products = new ArrayList<>(1);
                products.add(product);
            }
        }

        @Override
        public void onTaskPrepare(int productsCount) {
        }

        @Override
        public void onTaskUpdate(int productsCount) {

        }

        @Override
        public void onTaskCancel(ProductProcessInfo productProcessInfo) {
        }

        @Override
        public Product initGroupProduct(ProductProcessInfo productProcessInfo, List<Product> itemsProcessResult) {
            // The group result is the original product; itemsProcessResult is not used.
            return product;
        }

        @Override
        public Product initProduct(ProductProcessInfo productProcessInfo, int index) {
            // Expects index to be within the item count; a larger one throws
            // IndexOutOfBoundsException.
            return products.get(index);
        }

        @Override
        public void onTaskFinish(ProductProcessInfo productProcessInfo, List<Product> result) {
            // Drops the old preview from the image cache before announcing the change, so a reload
            // reads the new file.
            ImageService.INSTANCE.removeImageFromCache(product.getPreviewFilePath());
            // The event is posted as a Runnable to the main looper, so it runs on the UI thread
            // whatever thread finishes the task.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new ProductPreviewUpdateEvent(product));
        }

        /**
         * On error no event is posted, so the old preview stays on screen.
         */
        @Override
        public void onTaskError(String errorMessage) {

        }
    }
}
