package com.altetec.polagram.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.altetec.polagram.domain.Product;
import com.altetec.polagram.domain.ProductPhotoSize;
import com.altetec.polagram.util.ProductHelper;
import com.zendesk.util.StringUtils;

import java.io.OutputStream;
import java.util.List;

/**
 * Product processing task for single-item product with photo set onto background
 */
public class SingleProductProcessTask extends ProductProcessTask {

    // no rotation flag
    protected final static int ROTATION_NONE = 0;
    // 90-degree clockwise rotation flag
    protected final static int ROTATION_CW = 1;

    // background resource id
    protected int bgResId;
    // photo positioning offset rates on background (should not exceed 1.0F)
    protected RectF picOffset;

    // creates task with all positions set equally on background
    public SingleProductProcessTask(ProductProcessInfo info, ProductStateListener processListener, int bgResId, float picOffset) {
        this(info, processListener, bgResId, picOffset, picOffset, picOffset, picOffset);
    }

    // creates task with horizontal and vertical positions set equally on background
    public SingleProductProcessTask(ProductProcessInfo info, ProductStateListener processListener, int bgResId, float picOffsetHor, float picOffsetVer) {
        this(info, processListener, bgResId, picOffsetHor, picOffsetVer, picOffsetHor, picOffsetVer);
    }

    // creates task with all positions set individually on background
    public SingleProductProcessTask(ProductProcessInfo info, ProductStateListener processListener, int bgResId, float picOffsetLeft, float picOffsetTop, float picOffsetRight, float picOffsetBottom) {
        this(info, processListener, bgResId, new RectF(picOffsetLeft, picOffsetTop, picOffsetRight, picOffsetBottom));
    }

    // creates task with incoming offset rates
    public SingleProductProcessTask(ProductProcessInfo info, ProductStateListener processListener, int bgResId, RectF picOffset) {
        super(info, processListener);
        this.bgResId = bgResId;
        this.picOffset = picOffset;
    }

    @Override
    protected List<Product> doInBackground(Object... args) {
        return process();
    }

    @Override
    protected Bitmap processImagePreview(final int index, final Canvas canvas, final Bitmap image, final int imagePreviewSize) {
        // The preview is always a square of imagePreviewSize pixels. The background is drawn
        // before the photo, so swapping these two calls would hide the photo.
        final Bitmap result = Bitmap.createBitmap(imagePreviewSize, imagePreviewSize, Bitmap.Config.ARGB_8888);
        if (result != null) {
            final Canvas previewCanvas = new Canvas(result);
            drawImageBackground(index, previewCanvas, imagePreviewSize);
            // draw photo onto the top of current background
            drawImagePreview(index, previewCanvas, image, imagePreviewSize);
        }
        return result;
    }

    // Draws background image onto preview canvas
    protected void drawImageBackground(int itemIndex, Canvas canvas, int imagePreviewSize) {
        final Bitmap background = getImageBackground(itemIndex, imagePreviewSize);
        if (background != null) {
            final Rect bgRect = new Rect(0, 0, background.getWidth(), background.getHeight());
            final Rect bounds = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
            canvas.drawBitmap(background, bgRect, bounds, null);
            // The background is recycled right after drawing. Overrides of getImageBackground must
            // return a bitmap this method may recycle.
            background.recycle();
        }
    }

    // Returns background bitmap according to its resource identity (may be overriden for dynamical background loading)
    protected Bitmap getImageBackground(int itemIndex, int imagePreviewSize) {
        return BitmapFactory.decodeResource(getResources(), bgResId);
    }

    // Draws photo image onto preview canvas according to specified offset rates
    protected void drawImagePreview(int itemIndex, Canvas canvas, Bitmap image, int imagePreviewSize) {
        final int rotation = getOutputImageRotation(itemIndex, image);
        // The offset rates are permuted before being turned into pixels, because the border and
        // photo are drawn on a canvas rotated by rotation * 90 degrees about its centre.
        final Rect imageBounds = calculateImageBounds(imagePreviewSize, rotateImageBounds(picOffset, rotation));

        // The save here and the restore below must use the same condition, or the canvas save
        // stack goes out of balance.
        if (rotation != ROTATION_NONE) {
            canvas.save();
            // ROTATION_CW gives 90 degrees. Any other non-zero value, such as -1 giving -90, takes
            // the default branch of rotateImageBounds.
            canvas.rotate(rotation * 90, canvas.getWidth() / 2, canvas.getHeight() / 2);
        }

        // The border is drawn first so the photo covers its middle and only the extended margin
        // stays visible.
        drawImagePreviewBorder(itemIndex, canvas, imageBounds, rotation);

        // The whole photo is stretched into imageBounds without keeping its aspect ratio.
        canvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()), imageBounds, null);

        if (rotation != ROTATION_NONE)
            canvas.restore();
    }

    // Draws preview border according to item border color value
    protected void drawImagePreviewBorder(int itemIndex, Canvas canvas, Rect imageBounds, int rotation) {
        // item border value expected as color string
        final String color = info.getItemBorderColor(itemIndex);
        // A null or empty colour means no border. A non-empty string that Color.parseColor cannot
        // read throws.
        if (StringUtils.isEmpty(color))
            return;

        final float borderWidth = info.getItemBorderSize(itemIndex).floatValue();
        final ProductPhotoSize size = ProductHelper.getProductPhotoSize(info.getItemSku(itemIndex));
        // Each ratio grows one dimension by the border size in cm. For example, width 10 cm and
        // border 0.5 give 1.05, so a 200 px wide photo rect grows by 10 px on each side.
        final RectF borderRatios = new RectF((size.getCmWidth() + borderWidth) / size.getCmWidth(),
                (size.getCmHeight() + borderWidth) / size.getCmHeight(),
                (size.getCmWidth() + borderWidth) / size.getCmWidth(),
                (size.getCmHeight() + borderWidth) / size.getCmHeight());
        final Rect borderBounds = scaleImageBounds(imageBounds, rotateImageBounds(borderRatios, rotation));
        final Paint paint = new Paint();
        paint.setColor(Color.parseColor(color));
        canvas.drawRect(borderBounds, paint);
    }

    // Extends specified rectangle's size by certain ratios
    private Rect scaleImageBounds(Rect imageBounds, RectF rates) {
        // A rate of 1.0 keeps an edge in place and larger rates push it outward. Rates below 1.0
        // would shrink the rect.
        final int width = imageBounds.width();
        final int height = imageBounds.height();
        return new Rect(Math.round(imageBounds.left - (rates.left * (float) width - (float) width)),
                Math.round(imageBounds.top - (rates.top * (float) height - (float) height)),
                Math.round(imageBounds.right + (rates.right * (float) width - (float) width)),
                Math.round(imageBounds.bottom + (rates.bottom * (float) height - (float) height)));
    }

    // Returns source rates rectangle according to specified absolute rotation angle
    private RectF rotateImageBounds(RectF bounds, int rotation) {
        // For ROTATION_NONE the same instance is returned, not a copy.
        RectF result = bounds;
        switch (rotation) {
            case ROTATION_NONE:
                break;
            case ROTATION_CW:
                // rotates source rates rectangle by 90 degrees counter-clockwise, so the clockwise
                // canvas turn brings each rate back to its own side
                result = new RectF(bounds.top, bounds.right, bounds.bottom, bounds.left);
                break;
            default:
                // rotates source rates rectangle by 90 degrees clockwise, undoing the
                // counter-clockwise canvas turn
                result = new RectF(bounds.bottom, bounds.left, bounds.top, bounds.right);
        }
        return result;
    }

    // Calculates absolute pixel rectangle bounds from incoming offset rates
    protected Rect calculateImageBounds(int imagePreviewSize, RectF offset) {
        // Right and bottom are measured from the far edge. For example, size 1000 with left 0.1
        // and right 0.2 gives left 100 and right 800. If opposite rates sum to 1 or more, the rect
        // is empty or inverted.
        return new Rect(Math.round((float) imagePreviewSize * offset.left),
                Math.round((float) imagePreviewSize * offset.top),
                imagePreviewSize - Math.round((float) imagePreviewSize * offset.right),
                imagePreviewSize - Math.round((float) imagePreviewSize * offset.bottom));
    }

    // Puts image PNG representation into output stream
    @Override
    protected boolean saveImagePreview(Bitmap previewImage, OutputStream output) {
        // PNG is lossless, so the quality value 100 has no effect. The call returns false if
        // compression fails.
        return previewImage.compress(Bitmap.CompressFormat.PNG, 100, output);
    }

    @Override
    protected void onImagePreviewCreated(int itemIndex, Bitmap previewImage) {
    }

    @Override
    protected final void onDecodeFail(int count) {
        // Bunch products keep going while count is below the number of item images and cancel once
        // it reaches that number. Every other product cancels on the first failure. cancel(false)
        // does not interrupt work that is already running.
        super.onDecodeFail(count);

        // bunch products keep processing while count stays below the number of item images
        if (ProductHelper.isBunchViewProduct(info.getSku()) && count < info.getItemsImagesCount())
            return;

        // cancels further decoding
        cancel(false);
    }

    // gets image output rotation directive value expected as absolute rotation
    protected int getOutputImageRotation(int itemIndex, Bitmap image) {
        // Default is no rotation, so the save, rotate and restore steps in drawImagePreview are
        // skipped unless a subclass overrides this.
        return ROTATION_NONE;
    }
}
