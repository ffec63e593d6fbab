/*
 * Starts a drag for a product item, passing its original file's name and its path URI.
 */
package com.altetec.polagram.widget;

import android.view.View;

import com.altetec.polagram.domain.ProductEditItem;

import java.io.File;

public abstract class ImageItemDragProcessor extends BaseImageItemDragProcessor<View> {
    public void startDrag(View v, ProductEditItem item) {
        File file = new File(item.getOriginalPath());
        startDrag(v, v, file.getName(), item.getPathUri());
    }
}
