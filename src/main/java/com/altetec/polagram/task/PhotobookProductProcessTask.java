/*
 * Builds a square preview icon for a photobook group. createGroupPreview computes the cover
 * margins and a grid of cells from the number of cover items, then draws the book back image and a
 * background rectangle. onImagePreviewCreated draws each cover item's preview into its grid cell.
 * completeGroupPreview adds the group message and a vertical line near the left cover edge. All
 * three share the canvas and layout fields, so createGroupPreview must run before the other two.
 */
package com.altetec.polagram.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.altetec.polagram.App;
import com.altetec.polagram.Constant;
import com.altetec.polagram.R;
import com.altetec.polagram.util.ImageUtil;
import com.altetec.polagram.util.ProductHelper;
import com.altetec.polagram.util.ViewHelper;

import org.apache.commons.lang3.StringUtils;

public class PhotobookProductProcessTask extends GroupProductProcessTask {

    /**
     * Canvas over the preview bitmap, set in createGroupPreview and used by the later drawing
     * calls.
     */
    private Canvas productPreviewCanvas;
    private int productPreviewSize;
    private int topOffsetSize;
    private int leftOffsetSize;
    private float leftCoverOffsetSize;
    private float topCoverOffsetSize;
    private int dividerSize;
    private int previewWidthSize;
    private int previewHeightSize;
    private boolean fullPage;
    private int columns;
    private int rows;

    public PhotobookProductProcessTask(ProductProcessInfo info, ProductStateListener listener) {
        super(info, true, listener);
    }

    @Override
    protected boolean shouldProcessImagePreview(int position) {
        // Only items whose sku ProductHelper treats as a cover are drawn into the preview.
        return ProductHelper.isProductCover(info.getItemSku(position));
    }

    @Override
    protected float getProductPhotoRate(ProductHelper.ProductPhotoSize size, int count, int currentPosition) {
        return super.getProductPhotoRate(size,count, currentPosition);
    }

    @Override
    protected Bitmap createGroupPreview() {

        productPreviewSize = getResources().getDimensionPixelSize(R.dimen.product_item_icon_size);

        // The landscape book sku gets narrower side and taller top cover margins; example at size
        // 100: cover margins 5 and 16.67, inner offsets 17 and 26, against 11.85 and 24 by 22
        // otherwise.
        boolean hasCoverLandscape = info.getSku().equals("book_28x21");
        if(hasCoverLandscape){
            leftCoverOffsetSize = productPreviewSize * 0.05f;
            topCoverOffsetSize = productPreviewSize * 0.16666667f;
            leftOffsetSize = (int) (leftCoverOffsetSize + Math.floor(productPreviewSize * 0.12f));
            topOffsetSize = (int) (topCoverOffsetSize + Math.floor(productPreviewSize * 0.10f));
        } else {
            topCoverOffsetSize = leftCoverOffsetSize = productPreviewSize * 0.1185f;
            leftOffsetSize = (int) Math.floor(productPreviewSize * 0.24f);
            topOffsetSize = (int) Math.floor(productPreviewSize * 0.22f);
        }

        // Counts items whose sku is exactly "cover"; zero is raised to one, since zero rows would
        // divide by zero below.
        int count = 0;
        for (int i = 0; i < info.getItemsImagesCount(); i++) {
            if (info.getItemSku(i).equals("cover")) {
                count++;
            }
        }
        if (count == 0) {
            count = 1;
        }

        // A single cover fills the whole cover area unless the product is a mini book.
        fullPage = count == 1 && !ProductHelper.isMiniBookProduct(info.getSku());


        // Rows are floor(sqrt(count)) and columns the ceiling of count over rows; example: 5
        // covers give 2 rows and 3 columns, 4 covers give 2 by 2.
        rows = (int) Math.floor(Math.sqrt(count));
        columns = (count + rows - 1) / rows;
        if (fullPage) {
            // Full page replaces the inner offsets with the cover margins, so the single image
            // spans the cover rectangle.
            leftOffsetSize = Math.round(leftCoverOffsetSize);
            topOffsetSize = Math.round(topCoverOffsetSize);
            previewWidthSize = productPreviewSize - leftOffsetSize * 2;
            previewHeightSize = productPreviewSize - topOffsetSize * 2;
        } else {
            previewWidthSize = (int) Math.floor((float) (productPreviewSize - leftOffsetSize * 2) / columns);
            dividerSize = Math.max(1, (int) Math.floor(productPreviewSize * 0.022f));
            // The inner width is split across columns, then reduced by each row's share of the
            // dividers, and the height copies it, so cells are square; example at size 100,
            // portrait, 4 covers: 52/2=26, divider 2, 26-1=25.
            previewHeightSize = previewWidthSize -= (int) Math.floor((float) ((rows - 1) * dividerSize) / rows);
        }

        // ARGB_4444 uses two bytes per pixel, keeping the icon bitmap small.
        final Bitmap previewImage = Bitmap.createBitmap(productPreviewSize, productPreviewSize, Bitmap.Config.ARGB_4444);
        if (previewImage != null) {
            productPreviewCanvas = new Canvas(previewImage);
            Bitmap productPreviewBack = BitmapFactory.decodeResource(
                    getResources(),
                    hasCoverLandscape ?  R.drawable.product_pic_book_land_back : R.drawable.product_pic_book_back
            );
            // The back image is stretched over the whole bitmap and recycled right after, even if
            // drawing throws.
            if (productPreviewBack != null) {
                try {
                    productPreviewCanvas.drawBitmap(
                            productPreviewBack,
                            new Rect(0, 0,
                                    productPreviewBack.getWidth(),
                                    productPreviewBack.getHeight()
                            ),
                            new Rect(0, 0,
                                    previewImage.getWidth(),
                                    previewImage.getHeight()
                            ),
                            null
                    );
                } finally {
                    productPreviewBack.recycle();
                }
            }
            Paint bgPaint = new Paint();
            // A null colour falls back to the default constant; a non-null one must be a string
            // Color.parseColor accepts, or it throws.
            bgPaint.setColor(info.getBgColor() != null? Color.parseColor(info.getBgColor()) : Constant.DEFAULT_BG_COLOR);
            productPreviewCanvas.drawRect(leftCoverOffsetSize, topCoverOffsetSize, productPreviewSize - leftCoverOffsetSize, productPreviewSize - topCoverOffsetSize, bgPaint);
        }
        return previewImage;

    }

    @Override
    protected void onImagePreviewCreated(int position, Bitmap preview) {
        if (shouldProcessImagePreview(position)) {
            // Extra is a 1-based slot, and slots fill the grid row by row; example: 2 columns,
            // extra 3 gives index 2, column 0, row 1, so the cell starts one cell height plus a
            // divider below topOffsetSize.
            int index = info.getItemExtra(position) - 1;
            int left = leftOffsetSize + ((previewWidthSize + dividerSize) * (index % columns));
            int top = topOffsetSize + ((previewHeightSize + dividerSize) * (int) Math.floor((float) (index) / columns));

            productPreviewCanvas.drawBitmap(
                    preview,
                    new Rect(0, 0, preview.getWidth(), preview.getHeight()),
                    new Rect(left, top, left + previewWidthSize, top + previewHeightSize),
                    null
            );
        }
    }

    @Override
    protected void completeGroupPreview(Bitmap previewImage) {
        String message = info.getMessage();
        if (StringUtils.isNotEmpty(message)) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // The font comes from the first item, defaulting to id 4 when unset.
            int fontId = info.getItemFont(0) != null? info.getItemFont(0) : 4;
            // Base size is 4% of the icon in dp, divided by 0.60 for full page or 0.75 otherwise,
            // scaled by the font ratio and converted back to pixels; example: 300 px at density 3
            // is 100 dp, giving about 6.7 or 5.3 dp before the ratio.
            float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, productPreviewSize / dm.density * 0.04f / (fullPage ? 0.60f : 0.75f) * App.getFontSizeRatio(fontId) , dm);
            Paint textPaint = new Paint();
            textPaint.setAntiAlias(true);
            Typeface typeface = App.getFont(fontId);
            if (typeface != null) {
                textPaint.setTypeface(typeface);
            }

            float textX, textY;
            int textPadding = 0;
            if (fullPage) {
                textPadding = Math.round(4f * dm.density);
                // The fit width is the space between the inner offsets minus the padding on both
                // sides.
                textPaint.setTextSize(ViewHelper.calculateFitTextSize(typeface, (int) textSize, message, Math.round(productPreviewSize - (leftOffsetSize + textPadding) * 2)));
                Rect textBounds = new Rect();

                textX = productPreviewSize * 0.5f;

                textPaint.setColor(getResources().getColor(R.color.header_bg));
                textPaint.setTextAlign(Paint.Align.CENTER);

                textPaint.getTextBounds(message, 0, message.length(), textBounds);
                // Because the icon is square, textX also serves as the vertical centre; the
                // baseline sits half the text height below it, so the text is centred.
                textY = textX + textBounds.height() * 0.5f;
                // The measured bounds are moved to where the text is drawn and grown by the
                // padding to form the box painted behind the message.
                textBounds.offset(
                    Math.round(textX - textBounds.width() * 0.5f),
                    Math.round(textY)
                );
                textBounds.left -= textPadding;
                textBounds.right += textPadding;
                textBounds.top -= textPadding;
                textBounds.bottom += textPadding;

                Paint textBgPaint = new Paint();
                textBgPaint.setColor(0x50000000);
                productPreviewCanvas.drawRect(textBounds, textBgPaint);
            } else {
                // Otherwise the text starts at the left inner offset, with its baseline 90% of
                // topOffsetSize above the bottom, in a colour derived from the group background
                // colour.
                textPaint.setTextSize(ViewHelper.calculateFitTextSize(typeface, (int) textSize, message, Math.round(productPreviewSize - leftOffsetSize * 2)));
                textX = leftOffsetSize;
                textY = productPreviewSize - Math.round(topOffsetSize * 0.9f);
                textPaint.setColor(ImageUtil.getTextColorForBackground(info.getBgColor()));
                textPaint.setTextAlign(Paint.Align.LEFT);
            }
            productPreviewCanvas.drawText(message, textX, textY, textPaint);
        }
        Paint paintDivide = new Paint();
        paintDivide.setColor(Color.parseColor("#88f7f7fa"));
        // Stroke width scales with the icon but is at least 1 px; the line spans the cover height,
        // 2.5% of the icon size right of the left cover edge.
        paintDivide.setStrokeWidth(Math.max(1, productPreviewSize *0.0111f));
        float lineX = leftCoverOffsetSize + productPreviewSize * 0.025f;
        productPreviewCanvas.drawLine(lineX, topCoverOffsetSize, lineX, productPreviewSize - topCoverOffsetSize, paintDivide);

    }
}
