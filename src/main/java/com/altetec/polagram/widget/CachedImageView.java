/*
 * Lets image loaders skip reloading a view that already shows the wanted image. Callers test
 * isValidCache before loading and record the uri and timestamp with setCachedUri after setting the
 * image. Each image setter override clears the recorded uri, so any direct image change makes the
 * record stale.
 */
package com.altetec.polagram.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import org.apache.commons.lang3.StringUtils;

/**
 * Image view remembering which uri and timestamp its current image was loaded from
 */
public class CachedImageView extends AppCompatImageView {

    private String cachedUri;
    private long cachedTimestamp;

    public CachedImageView(Context context) {
        super(context);
    }

    public CachedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CachedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isValidCache(String uri, long timestamp) {
        // Both values must match. StringUtils.equals treats two nulls as equal, so after a setter
        // clears the uri, a query with a null uri and the old timestamp still matches.
        return cachedTimestamp == timestamp && StringUtils.equals(cachedUri, uri);
    }

    /**
     * Must be called after the image is set, because each setter below resets cachedUri to null.
     */
    public void setCachedUri(String cachedUri, long timestamp) {
        this.cachedUri = cachedUri;
        this.cachedTimestamp = timestamp;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Only the uri is cleared; the timestamp keeps its old value.
        this.cachedUri = null;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.cachedUri = null;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.cachedUri = null;
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        this.cachedUri = null;
    }
}
