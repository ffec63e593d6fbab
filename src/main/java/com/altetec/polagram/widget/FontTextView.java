/*
 * Text view that applies a typeface looked up by id through App.getFont and can optionally pass
 * its text through an emoji helper. Inflation attributes can set either one. Once the helper
 * exists, setFilters and setAllCaps forward to it so it stays in step with the view.
 */
package com.altetec.polagram.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji.widget.EmojiTextViewHelper;

import com.altetec.polagram.App;
import com.altetec.polagram.R;

@Deprecated
public class FontTextView extends AppCompatTextView {
    private EmojiTextViewHelper emojiHelper;

    public FontTextView(Context context) {
        super(context, null);
        init(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With no attributes, as in the one-argument constructor, neither a font nor emoji is set
        // up, and the view stays as the superclass left it.
        if(attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
        try {
            if (a.hasValue(R.styleable.FontTextView_font)) {
                int font = a.getInt(R.styleable.FontTextView_font, 1);
                setFont(font);
            }
            if (a.getBoolean(R.styleable.FontTextView_emoji, false)) {
                enableEmoji();
            }
        } finally {
            // Recycled in finally so the typed array is released even if setFont or enableEmoji
            // throws.
            a.recycle();
        }
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // Before enableEmoji runs, the helper is null and filters pass through unchanged; after
        // that, the helper can adjust every new filter array.
        super.setFilters(emojiHelper != null ? emojiHelper.getFilters(filters) : filters);
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        if (emojiHelper != null) {
            emojiHelper.setAllCaps(allCaps);
        }
    }

    public void setFont(int fontId) {
        Typeface font = App.getFont(fontId);
        // An id that yields a null font leaves the current typeface untouched.
        if(font != null) {
            this.setTypeface(font, getTypefaceStyle());
        }
    }

    public void setFont(int fontId, float textSizeDp) {
        Typeface font = App.getFont(fontId);
        if(font != null) {
            this.setTypeface(font, getTypefaceStyle());
            this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        }
    }

    @Override
    protected int getTypefaceStyle() {
        Typeface typeface = getTypeface();
        return typeface != null ? typeface.getStyle() : Typeface.NORMAL;
    }

    public void enableEmoji() {
        // A second call returns here, so the helper is set up only once.
        if (!initEmojiHelper()) return;
        // Caps set before the helper existed were not forwarded, so they are synced here.
        emojiHelper.setAllCaps(isAllCaps());
        setFilters(emojiHelper.getFilters(getFilters()));
    }

    private boolean initEmojiHelper() {
        if (emojiHelper != null) return false;
        emojiHelper = new EmojiTextViewHelper(this);
        emojiHelper.updateTransformationMethod();
        return true;
    }
}
