/*
 * Turns each item of a ProductProcessInfo into a Product with a cropped, rotated JPEG preview,
 * running through AsyncTask. process decodes each image downsampled toward the icon size, turns it
 * upright and crops it to the product's photo ratio around the centre. Subclass hooks then adjust
 * and place the image, and the result is written to the product's preview file. The
 * ProductStateListener hears when the task prepares, updates, errors, finishes or is cancelled.
 * Subclasses override the hooks to choose which items are rendered, the rotation, the ratio, and
 * how previews are drawn or saved.
 */
package com.altetec.polagram.task;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.Product;
import com.altetec.polagram.domain.ProductPhotoSize;
import com.altetec.polagram.util.ImageUtil;
import com.altetec.polagram.util.ProductHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

public abstract class ProductProcessTask extends AsyncTask<Object, Integer, List<Product>> {

    protected final ProductProcessInfo info;
    protected final ProductStateListener processListener;

    protected ProductProcessTask(final ProductProcessInfo info, final ProductStateListener processListener) {
        this.info = info;
        this.processListener = processListener;
    }

    @Override
    protected final void onPreExecute() {
        // The listener receives the total item count before any background work runs.
        processListener.onTaskPrepare(info.getItemsImagesCount());
    }

    @Override
    protected final void onPostExecute(final List<Product> productList) {
        processListener.onTaskFinish(info, productList);
    }

    /**
     * Unlike the other callbacks this one is not final. AsyncTask calls it instead of
     * onPostExecute once the task is cancelled, so a cancelled run never delivers its partial
     * list.
     */
    @Override
    protected void onCancelled() {
        processListener.onTaskCancel(info);
    }

    @Override
    protected final void onProgressUpdate(final Integer... values) {
        // Updates that arrive after a cancel are dropped; only the first value, the item index,
        // reaches the listener.
        if (!isCancelled()) {
            processListener.onTaskUpdate(values[0]);
        }
    }

    protected Resources getResources() {
        return App.getInstance().getResources();
    }

    protected Context getContext() {
        return App.getInstance();
    }

    protected List<Product> process() {
        final int count = info.getItemsImagesCount();
        final List<Product> productList = new ArrayList<>(count);
        final Resources res = getResources();
        // Images are sampled down toward this square icon size in pixels.
        final int size = res.getDimensionPixelSize(R.dimen.product_item_icon_size);
        int i;
        int badImages = 0;
        for (i = 0; i < count; ++i) {
            // Items refused by shouldProcessImagePreview, and project items with no image, become
            // products without a preview in the else branch.
            if (shouldProcessImagePreview(i) && (!StringUtils.isEmpty(info.getItemImage(i)) || !info.isProject())) {
                final File srcFile = ImageUtil.getFileFromSource(info.getItemImage(i));
                if (srcFile != null && srcFile.exists()) {
                    // A modified copy of the image takes precedence over the source file when one
                    // is set.
                    String path = info.getItemModifiedImage(i);
                    if (path == null) {
                        path = srcFile.getPath();
                    }
                    final BitmapFactory.Options optsSize = new BitmapFactory.Options();
                    // Only the bounds are read here, so the sample factor can be chosen before the
                    // full decode.
                    optsSize.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, optsSize);
                    final int inSampleSize = ImageUtil.calculateInSampleSize(optsSize.outWidth, optsSize.outHeight, size, size, false);
                    Bitmap bmp = ImageUtil.decodeScaledBitmapFromFile(path, inSampleSize);
                    // Cancelling stops the loop at this item, and the method returns what it has
                    // built so far.
                    if (isCancelled()) {
                        break;
                    }
                    if (bmp != null) {
                        final Matrix matrix = new Matrix();
                        final int rotation = getImageRotation(i, optsSize.outWidth, optsSize.outHeight, path);
                        boolean reverseSides;
                        // Only 90 and 270 swap the sides; any other value, including 0, keeps
                        // them.
                        switch (rotation) {
                            case 90:
                            case 270:
                                reverseSides = true;
                                break;
                            default:
                                reverseSides = false;
                                break;
                        }
                        int bWidth = reverseSides ? bmp.getHeight() : bmp.getWidth();
                        int bHeight = reverseSides ? bmp.getWidth() : bmp.getHeight();
                        matrix.setRotate(rotation);
                        int dx = 0;
                        int dy = 0;
                        // Rotating about the origin moves the image into negative coordinates, and
                        // these offsets shift it back. A 200x100 bitmap turned 90 degrees spans x
                        // from -100 to 0, and a dx of 100 moves it to 0 through 100.
                        switch (rotation) {
                            case 90:
                                dx = bmp.getHeight();
                                break;
                            case 180:
                                dx = bmp.getWidth();
                                dy = bmp.getHeight();
                                break;
                            case 270:
                                dy = bmp.getWidth();
                                break;
                        }
                        final ProductPhotoSize productPhotoSize = ProductHelper.getProductPhotoSize(info.getItemSku(i));
                        final float photoRate = getProductPhotoRate(productPhotoSize, bWidth, bHeight);
                        // photoRate is height over width, so this is the height the crop would
                        // need at full width.
                        final int rotatedWidth = (int) (bWidth * photoRate);
                        // crop the rotated image to the product's aspect ratio, keeping it centered
                        if (rotatedWidth <= bHeight) {
                            // With bWidth 100, bHeight 200 and a rate of 1.5, rotatedWidth is 150,
                            // so the image moves up 25 and the height becomes 150. The compound
                            // assignment truncates the float shift to an int.
                            dy -= (bHeight - rotatedWidth) * 0.5F;
                            bHeight = rotatedWidth;
                        } else {
                            // Otherwise the full height is kept and the width is narrowed,
                            // shifting the image left by half the excess.
                            final int scaledWidth = (int) (bHeight / photoRate);
                            dx -= (bWidth - scaledWidth) * 0.5F;
                            bWidth = scaledWidth;
                        }
                        matrix.postTranslate(dx, dy);
                        // getConfig returns null for bitmaps with no public config, and ARGB_8888
                        // is used in that case.
                        final Bitmap createdBitmap = Bitmap.createBitmap(bWidth, bHeight,
                                bmp.getConfig() != null ? bmp.getConfig() : Bitmap.Config.ARGB_8888);
                        if (createdBitmap != null) {
                            final Canvas canvas = new Canvas(createdBitmap);
                            canvas.drawBitmap(bmp, matrix, null);
                            bmp.recycle();
                            if (isCancelled()) {
                                createdBitmap.recycle();
                                break;
                            }
                            // Subclasses may return the same bitmap, a new one, or null; null
                            // counts as a bad image.
                            bmp = processImagePreview(i, canvas, createdBitmap, size);
                            if (bmp != null) {
                                // A new bitmap replaces the crop, which is freed here; the same
                                // bitmap is freed later in the finally block instead.
                                if (bmp != createdBitmap) {
                                    createdBitmap.recycle();
                                }
                                onImagePreviewCreated(i, bmp);
                                final Product p = processListener.initProduct(info, i);
                                FileOutputStream fos = null;
                                try {
                                    // An unopenable preview file drops the product and reports
                                    // an error without counting it bad.
                                    fos = new FileOutputStream(p.getPreviewFilePath(), false);
                                    // A failed compress also drops the product with the same
                                    // error.
                                    if (saveImagePreview(bmp, fos)) {
                                        productList.add(p);
                                    } else {
                                        processListener.onTaskError("Cannot create preview for image: " + path);
                                    }
                                } catch (FileNotFoundException e) {
                                    processListener.onTaskError("Cannot create preview for image: " + path);
                                } finally {
                                    IOUtils.closeQuietly(fos);
                                    // The preview is recycled after saving whatever the outcome,
                                    // so onImagePreviewCreated must not keep the bitmap it was
                                    // given.
                                    bmp.recycle();
                                    System.gc();
                                }
                                if (isCancelled()) {
                                    break;
                                }
                                // Progress is published only for items that produced a product;
                                // onProgressUpdate does not use the second value.
                                publishProgress(i, 5);
                                continue;
                            }
                            createdBitmap.recycle();
                        }
                    }
                    // Reached when the decode, the crop bitmap or processImagePreview gives null.
                    ++badImages;
                } else {
                    // A missing file is reported for its own item and is not counted in badImages.
                    final String p = srcFile != null ? srcFile.getPath() : info.getItemImage(i);
                    processListener.onTaskError("Cannot access image: " + p);
                }
            } else {
                final Product p = processListener.initProduct(info, i);
                productList.add(p);
                publishProgress(i, 5);
            }
        }
        if (badImages > 0) {
            // Decode failures are reported once, after the loop, and the default message ignores
            // the count.
            onDecodeFail(badImages);
        }
        return productList;
    }
    
    protected boolean shouldProcessImagePreview(final int index) {
        return true;
    }

    protected boolean saveImagePreview(final Bitmap bmp, final OutputStream os) {
        // Saves as JPEG at quality 80 and returns false when compression fails.
        return bmp.compress(Bitmap.CompressFormat.JPEG, 80, os);
    }

    protected Bitmap processImagePreview(final int index, final Canvas canvas, final Bitmap bmp, final int size) {
        return bmp;
    }

    protected abstract void onImagePreviewCreated(final int index, final Bitmap image);

    protected void onDecodeFail(final int errors) {
        processListener.onTaskError(App.getResourceString(R.string.product_process_unsupported_image));
    }

    protected int getImageRotation(final int index, final int width, final int height, final String path) {
        return ImageUtil.getImageRotation(path);
    }

    protected float getProductPhotoRate(final ProductPhotoSize productSize, final int outWidth, final int outHeight) {
        // A wide image on a product that is not wider than tall gets the sides swapped: a 300x200
        // image on a 10x15 cm product gives 10/15, a landscape crop. All other cases return height
        // over width.
        if (outWidth > outHeight && !(productSize.getCmWidth() > productSize.getCmHeight())) {
            return productSize.getCmWidth() / productSize.getCmHeight();
        } else {
            return productSize.getCmHeight() / productSize.getCmWidth();
        }
    }

}
