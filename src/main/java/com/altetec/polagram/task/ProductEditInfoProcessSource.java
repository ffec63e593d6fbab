/*
 * Adapts a stored ProductEditInfo plus group-level settings to the ProductProcessInfo interface
 * that processing tasks read. Per-item getters look up the item at position in the edit info. Sku,
 * message, colours, orientation, flags, paper type, border colour and border size come from the
 * constructor and are returned unchanged for every position. The constructor values never change
 * after construction.
 */
package com.altetec.polagram.task;

import com.altetec.polagram.domain.ProductEditInfo;

public class ProductEditInfoProcessSource implements ProductProcessInfo {
    private final ProductEditInfo editInfo;
    private final String productSku, groupMessage, groupBgColor, groupFrameColor;
    private final Integer groupOrientation;
    private final Boolean isProject;
    private final Boolean isEdition;
    private final String paperType;
    private final String borderColor;
    private final Double borderSize;

    public ProductEditInfoProcessSource(ProductEditInfo editInfo, String productSku, String groupMessage, String groupBgColor, String groupFrameColor, Integer groupOrientation, Boolean isProject, Boolean isEdition, String paperType, String borderColor, Double borderSize) {
        this.editInfo = editInfo;
        this.productSku = productSku;
        this.groupMessage = groupMessage;
        this.groupBgColor = groupBgColor;
        this.groupFrameColor = groupFrameColor;
        this.groupOrientation = groupOrientation;
        this.isProject = isProject;
        this.isEdition = isEdition;
        this.paperType = paperType;
        this.borderColor = borderColor;
        this.borderSize = borderSize;
    }

    @Override
    public String getSku() {
        return productSku;
    }

    @Override
    public int getItemsImagesCount() {
        // Number of items in the edit info, which bounds the positions the tasks loop over.
        return editInfo.getCount();
    }

    @Override
    public String getItemSku(int position) {
        return editInfo.getItem(position).getProductSku();
    }

    @Override
    public String getItemImage(int position) {
        return editInfo.getItem(position).getOriginalPath();
    }

    @Override
    public String getItemModifiedImage(int position) {
        // The controller treats a null result as an item without a modified image and skips it
        // when moving or deleting files.
        return editInfo.getItem(position).getEditPath();
    }

    @Override
    public int getModifier(int position) {
        return editInfo.getItem(position).getModifiers();
    }

    @Override
    public int getItemExtra(int position) {
        // The photobook task reads this value as a 1-based slot in its cover grid.
        return editInfo.getItem(position).getExtra();
    }

    @Override
    public String getItemBgColor(int position) {
        return editInfo.getItem(position).getBgColor();
    }

    @Override
    public Integer getItemFont(int position) {
        return editInfo.getItem(position).getFont();
    }

    @Override
    public String getItemTitle(int position) {
        return editInfo.getItem(position).getTitle();
    }

    @Override
    public String getItemMessage(int position) {
        return editInfo.getItem(position).getMessage();
    }

    @Override
    public String getItemLayout(int position) {
        return editInfo.getItem(position).getLayout();
    }

    @Override
    public String getItemPaperType(int position) {
        // Paper type, border colour and border size ignore position and return the group value for
        // every item.
        return paperType;
    }

    @Override
    public String getItemBorderColor(int position) {
        return borderColor;
    }

    @Override
    public Double getItemBorderSize(int position) {
        return borderSize;
    }

    @Override
    public int getItemCount(int position) {
        // Count stored on the single item, unlike getItemsImagesCount, which counts the items
        // themselves.
        return editInfo.getItem(position).getCount();
    }

    @Override
    public String getMessage() {
        return groupMessage;
    }

    @Override
    public String getBgColor() {
        return groupBgColor;
    }

    @Override
    public String getFrameColor() {
        return groupFrameColor;
    }

    @Override
    public Integer getOrientation() {
        return groupOrientation;
    }

    @Override
    public boolean isProject() {
        // Returning the boxed field unboxes it, so a null isProject or isEdition throws
        // NullPointerException when read.
        return isProject;
    }

    @Override
    public boolean isEdition() {
        return isEdition;
    }
}
