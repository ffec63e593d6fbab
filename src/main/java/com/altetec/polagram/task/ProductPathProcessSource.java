/*
 * Wraps one product SKU and one image path as a ProductProcessInfo that describes a single item
 * with a single image. Every per-item getter ignores its index, so any index returns the same SKU
 * or path. Styling, text, layout, paper type and orientation are all reported as null, counts as
 * one, modifier and extra as zero, and both flags as false.
 */
package com.altetec.polagram.task;

public class ProductPathProcessSource implements ProductProcessInfo {

    /**
     * Both values are set once in the constructor and never changed; the constructor does not
     * check them for null.
     */
    private final String productSku;
    private final String imagePath;

    public ProductPathProcessSource(String productSku, String imagePath) {
        this.productSku = productSku;
        this.imagePath = imagePath;
    }

    @Override
    public String getSku() {
        return productSku;
    }

    /**
     * Returns the product SKU for any idx, so item 0 and item 5 both report the same SKU.
     */
    @Override
    public String getItemSku(int idx) {
        return productSku;
    }

    @Override
    public String getItemImage(int idx) {
        return imagePath;
    }

    @Override
    public String getBgColor() {
        return null;
    }

    @Override
    public String getFrameColor() {
        return null;
    }

    @Override
    public String getItemBgColor(int idx) {
        return null;
    }

    @Override
    public String getItemBorderColor(int idx) {
        return null;
    }

    @Override
    public Double getItemBorderSize(int idx) {
        return null;
    }

    /**
     * Always 1, matching the single image reported by getItemsImagesCount.
     */
    @Override
    public int getItemCount(int idx) {
        return 1;
    }

    @Override
    public int getItemExtra(int idx) {
        return 0;
    }

    @Override
    public Integer getItemFont(int idx) {
        return null;
    }

    @Override
    public String getItemLayout(int idx) {
        return null;
    }

    @Override
    public String getItemMessage(int idx) {
        return null;
    }

    @Override
    public String getItemModifiedImage(int idx) {
        return null;
    }

    @Override
    public String getItemPaperType(int idx) {
        return null;
    }

    @Override
    public String getItemTitle(int idx) {
        return null;
    }

    @Override
    public int getItemsImagesCount() {
        return 1;
    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public int getModifier(int foregroundImageIdx) {
        return 0;
    }

    @Override
    public Integer getOrientation() {
        return null;
    }

    @Override
    public boolean isEdition() {
        return false;
    }

    @Override
    public boolean isProject() {
        return false;
    }
}
