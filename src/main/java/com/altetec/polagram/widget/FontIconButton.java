/*
 * Deprecated button made of a FrameLayout holding one centred TextView. init applies shared button
 * styling through ViewHelper.initButtonView, builds the text view from the same attributes, then
 * reads an optional icon and font from the FontIconButton styleable. setFont changes the typeface
 * later. Both paths keep the current typeface when App.getFont returns null.
 */
package com.altetec.polagram.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.util.ViewHelper;

@Deprecated
public class FontIconButton extends FrameLayout {

    private TextView textView;

    public FontIconButton(Context context) {
        super(context, null);
        init(context, null);
    }

    public FontIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FontIconButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        ViewHelper.initButtonView(this, context, attrs);
        setClickable(true);
        setFocusable(true);

        // The TextView reads the same XML attributes as the frame, so it picks up text settings
        // from the tag. Its background and elevation are then reset so only the frame shows them.
        textView = new TextView(context, attrs);
        textView.setGravity(Gravity.CENTER);
        textView.setBackground(null);
        ViewCompat.setElevation(textView, 0.f);
        addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // A button created in code without attributes keeps no icon and the default font.
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontIconButton);

        try {
            // styleable index 7: icon drawable
            if (a.hasValue(7)) {
                Drawable drawable = a.getDrawable(7);

                // The icon goes to the left of the text, separated by the button_icon_offset
                // dimension.
                textView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.button_icon_offset));
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            // styleable index 6: font id
            if (a.hasValue(6)) {
                Typeface font = App.getFont(a.getInt(6, 1));
                if(font != null) {
                    textView.setTypeface(font);
                }
            }
        } finally {
            // Recycling in finally releases the TypedArray even if reading the drawable throws.
            a.recycle();
        }
    }

    public void setFont(int fontStyle) {
        Typeface typeface = App.getFont(fontStyle);
        if(typeface != null) {
            textView.setTypeface(typeface);
        }
    }
}
