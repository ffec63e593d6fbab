/*
 * Adds a landscape check per edit item to the edit adapter base, using an image-info cache held by
 * each adapter instance.
 */
package com.altetec.polagram.adapter;

import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.util.ProductImageInfoCache;

public abstract class EditPrintAdapter extends BaseProductEditAdapter {

    private final ProductImageInfoCache imageInfoCache = new ProductImageInfoCache();

    public boolean isLandscape(ProductEditItem item) {
        ProductImageInfoCache.ImageInfo imageInfo = imageInfoCache.retrieve(item);
        // An item with no cached info counts as not landscape.
        return imageInfo != null && imageInfo.isLandscape();
    }
}
