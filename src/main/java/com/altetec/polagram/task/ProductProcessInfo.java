/*
 * Gives read-only access to the order being processed: product-level values plus per-item values
 * looked up by index, which ProductProcessTask reads from 0 up to getItemsImagesCount.
 */
package com.altetec.polagram.task;

public interface ProductProcessInfo {

    String getSku();

    String getTitle();

    String getItemImage(int index);

    /**
     * A null result makes the task decode the original source file instead.
     */
    String getItemModifiedImage(int index);

    String getItemSku(int index);

    String getItemTitle(int index);

    String getItemPaperType(int index);

    int getItemCount(int index);

    String getItemLayout(int index);

    String getItemMessage(int index);

    Double getItemBorderSize(int index);

    String getItemBorderColor(int index);

    String getItemBgColor(int index);

    Integer getItemFont(int index);

    int getItemExtra(int index);

    int getModifier(int index);

    String getBgColor();

    String getFrameColor();

    boolean isProject();

    int getItemsImagesCount();

    String getMessage();

    /**
     * Poster previews treat null or any value other than 2 as portrait.
     */
    Integer getOrientation();

    boolean isEdition();

}
