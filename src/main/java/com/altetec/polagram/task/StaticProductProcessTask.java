/*
 * Builds Product objects for each item of the process info without decoding any image, checking
 * only that non-cover items point to an existing file; items failing that check are reported
 * through onTaskError and left out. As an AsyncTask, doInBackground gathers the items and
 * optionally folds them into one group product, then the listener receives onTaskFinish or
 * onTaskCancel.
 */
package com.altetec.polagram.task;

import android.os.AsyncTask;

import com.altetec.polagram.domain.Product;
import com.altetec.polagram.util.ImageUtil;
import com.altetec.polagram.util.ProductHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Product processing task that has no image downloading and decoding process
 */
public class StaticProductProcessTask extends AsyncTask<Object, Integer, List<Product>> {

    private boolean group, transparent;

    private final ProductProcessInfo info;

    private final ProductStateListener processListener;

    public StaticProductProcessTask(boolean group, boolean transparent, ProductProcessInfo info, ProductStateListener processListener) {
        this.group = group;
        this.transparent = transparent;
        this.info = info;
        this.processListener = processListener;
    }

    @Override
    protected final void onPostExecute(final List<Product> items) {
        processListener.onTaskFinish(info, items);
    }

    @Override
    protected void onCancelled() {
        processListener.onTaskCancel(info);
    }

    @Override
    protected List<Product> doInBackground(Object[] args) {
        final List<Product> items = process();
        // In group mode the listener merges all items into one product, so the result list has
        // exactly one element.
        return group ? Collections.singletonList(processListener.initGroupProduct(info, items)) : items;
    }

    // Processes and registers all items images together even if they are not previewed
    public List<Product> process() {
        final int count = info.getItemsImagesCount();
        final List<Product> items = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            if (isProductImageRequired(i)) {
                File file = ImageUtil.getFileFromSource(info.getItemImage(i));
                if (file == null || !file.exists()) {
                    // Falls back to the raw image source string when no file could be resolved
                    // from it.
                    String errorMsg = "Cannot access image: " + (file != null ? file.getPath() : info.getItemImage(i));
                    processListener.onTaskError(errorMsg);
                    // Skipping keeps the loop going, so the list may be shorter than count and
                    // onTaskError may fire once per missing file.
                    continue;
                }
            }
            items.add(processListener.initProduct(info, i));
        }
        return items;
    }

    // Checks whether the item needs an image file (cover items don't)
    private boolean isProductImageRequired(int idx) {
        return !ProductHelper.isProductCover(info.getItemSku(idx));
    }
}
