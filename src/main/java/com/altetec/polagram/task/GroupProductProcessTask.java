/*
 * Base flow for products built from several item images into one composite preview. A subclass
 * creates the preview bitmap first, then each processed image is handed to it to draw. An optional
 * hook finishes the bitmap, which is then written as PNG to the preview path of a group product
 * built by the listener. Every path except a successful save cancels the task and returns null.
 */
package com.altetec.polagram.task;

import android.graphics.Bitmap;

import com.altetec.polagram.domain.Product;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.IOUtils;

public abstract class GroupProductProcessTask extends ProductProcessTask{

    public GroupProductProcessTask(ProductProcessInfo info, ProductStateListener listener) {
        super(info, listener);
    }

    /**
     * Returning null is treated as a decode failure. A subclass must also set up any layout state
     * its drawing callback needs here.
     */
    protected abstract Bitmap createGroupPreview();

    /**
     * Called once all item images have been processed, just before the preview is saved. Does
     * nothing by default.
     */
    protected void completeGroupPreview(Bitmap previewBitmap) {

    }

    /**
     * Any decode failure cancels the whole group, since one missing image makes the composite
     * incomplete.
     */
    @Override
    protected final void onDecodeFail(int count) {
        super.onDecodeFail(count);
        cancel(false);
    }

    @Override
    protected final List<Product> doInBackground(Object... voids) {
        Bitmap previewBitmap = createGroupPreview();
        if (previewBitmap != null) {
            List<Product> productList = process();
            // A missing item means fewer products than item images. The group is then cancelled
            // instead of saved with gaps.
            if (productList.size() != info.getItemsImagesCount()) {
                cancel(false);
            } else {
                if (!isCancelled()) {

                    completeGroupPreview(previewBitmap);

                    Product retProduct = processListener.initGroupProduct(info, productList);
                    FileOutputStream previewOutputStream = null;

                    try {
                        // The false flag opens the stream without append, so any existing preview
                        // file is replaced.
                        previewOutputStream = new FileOutputStream(retProduct.getPreviewFilePath(), false);
                        /** Overwrite existing preview image **/
                        if (!previewBitmap.compress(Bitmap.CompressFormat.PNG, 100, previewOutputStream)) {
                            cancel(false);
                            processListener.onTaskError("Cannot save image: " + retProduct.getPreviewFilePath());
                            /** Interrupt process on failure **/
                        } else {
                            return Collections.singletonList(retProduct);
                        }
                    } catch (FileNotFoundException e) {
                        cancel(false);
                    } finally {
                        // The bitmap is recycled here, so it must not be used after the save
                        // attempt.
                        IOUtils.closeQuietly(previewOutputStream);
                        previewBitmap.recycle();
                        System.gc();
                    }
                }
            }
        } else {
            onDecodeFail(1);
        }

        // All failure paths reach this point, so the result is null and the task is cancelled.
        cancel(false);
        return null;
    }

}
