/*
 * Draws address text over ruled lines. Up to three rules are painted under the text lines, each
 * later rule a little shorter on the right, with a box bitmap sitting on the right end of the
 * first rule. All three constructors prepare the same paint, density-scaled offsets and bitmap.
 * onDraw paints these decorations and only then lets the text view draw the text on top.
 */
package com.altetec.polagram.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.altetec.polagram.App;
import com.altetec.polagram.R;

public class AddressLineFontTextView extends FontTextView {

    private Paint linePaint = new Paint();
    private float lineOffset;
    private float lastLineSideOffset;
    private Bitmap boxBitmap;

    public AddressLineFontTextView(Context context) {
        super(context);
        linePaint.setColor(Color.parseColor("#ececed"));
        // Sizes come from the application's resources rather than the passed context, scaled by
        // density. At density 2 the stroke is 3 px, lineOffset 4 px and the per-rule shortening 12
        // px.
        Resources resources = App.getInstance().getResources();
        linePaint.setStrokeWidth(1.5f * resources.getDisplayMetrics().density);
        lineOffset = 2 * resources.getDisplayMetrics().density;
        lastLineSideOffset = 6 * resources.getDisplayMetrics().density;
        boxBitmap = BitmapFactory.decodeResource(resources, R.drawable.postcard_address_box);
    }

    public AddressLineFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#ececed"));
        Resources resources = App.getInstance().getResources();
        linePaint.setStrokeWidth(1.5f * resources.getDisplayMetrics().density);
        lineOffset = 2 * resources.getDisplayMetrics().density;
        lastLineSideOffset = 6 * resources.getDisplayMetrics().density;
        boxBitmap = BitmapFactory.decodeResource(resources, R.drawable.postcard_address_box);
    }

    public AddressLineFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint.setColor(Color.parseColor("#ececed"));
        Resources resources = App.getInstance().getResources();
        linePaint.setStrokeWidth(1.5f * resources.getDisplayMetrics().density);
        lineOffset = 2 * resources.getDisplayMetrics().density;
        lastLineSideOffset = 6 * resources.getDisplayMetrics().density;
        boxBitmap = BitmapFactory.decodeResource(resources, R.drawable.postcard_address_box);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float lineHeight = getLineHeight();
        float width = getWidth();
        // getFontMetricsInt(null) returns the font's line spacing, so the first rule sits one text
        // line below the top padding, plus lineOffset.
        float lineStart = getPaddingTop() + getPaint().getFontMetricsInt(null) + lineOffset;
        float lineEnd = width;

        // Places the box's bottom-right corner on the right edge, resting on the first rule.
        canvas.drawBitmap(boxBitmap, lineEnd - boxBitmap.getWidth(), lineStart - boxBitmap.getHeight(), new Paint());

        // Draws at most three rules, or fewer if the text has fewer lines; with zero lines only
        // the box is drawn.
        int lines = Math.min(3, getLineCount());
        for (int i = 0; i < lines; i++) {
            canvas.drawLine(0, lineStart, lineEnd, lineStart, linePaint);
            lineStart += lineHeight;
            // Shortening happens only after the first and second rules, so at width 300 with a 12
            // px offset the rules end at 300, 288 and 276.
            if (i < 2) {
                lineEnd -= lastLineSideOffset;
            }
        }
        // Called last so the text is painted over the rules and the box, not under them.
        super.onDraw(canvas);
    }
}
