/*
 * Skips reloading an image into a view that already shows the same uri, then hands every other
 * request to ImageService. Plain views are tracked in a Guava cache keyed by view identity, and
 * CachedImageView instances keep their own record, checked against a shared timestamp. The shared
 * loadingListener writes both records only after a load completes, so a request still in flight
 * does not yet block a repeat.
 */
package com.altetec.polagram.util;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.altetec.polagram.service.ImageService;
import com.altetec.polagram.widget.CachedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper for optimized usage of <code>ImageLoader</code>
 * which prevents unnecessary reloading of identical Uris
 * for the same <code>ImageView</code>.
 * <br/>
 * Usage:
 * <p>
 *      Replace <code>ImageService.INSTANCE.displayImage("https://domain.tld/image.jpg",imageView);</code>
 *      with <code>ImageViewHelper.getInstance().displayImage("https://domain.tld/image.jpg",imageView);</code>
 * </p>
 *
 * @deprecated Should not be used since {@link CachedImageView} replaces it in most cases.
 */
@Deprecated
public class ImageViewHelper {

    private static ImageViewHelper instance;

    /**
     * Holds view key to last loaded uri; at most 200 entries, each dropped 10 minutes after its
     * last access.
     */
    private final Cache<String, String> cache = CacheBuilder.newBuilder()
            .maximumSize(200)
            .expireAfterAccess(10, TimeUnit.MINUTES)
            .build();

    /**
     * Passed to CachedImageView on every check and store; invalidateAll replaces it so later
     * checks see a new value.
     */
    private long timestamp = System.currentTimeMillis();

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public synchronized static ImageViewHelper getInstance(){
        if(instance == null){
            instance = new ImageViewHelper();
        }
        return instance;
    }

    public void invalidateAll(){
        cache.invalidateAll();
        timestamp = System.currentTimeMillis();
    }

    public void displayImage(final String uri, final ImageView imageView){
        displayImage(uri, imageView, null);
    }

    public void displayImage(final String uri, final ImageView imageView, final DisplayImageOptions options){
        // An empty or null uri skips both checks and always reaches ImageService.
        if(StringUtils.isNotEmpty(uri)){
            //If imageView is CachedImageView then use custom caching
            if(imageView instanceof CachedImageView){
                if(((CachedImageView)imageView).isValidCache(uri, timestamp)){
                    return;
                }
            }else{
                // For views not extending CachedImageView the key is derived from the view and its
                // parent.
                final String key = getKey(imageView);
                //If uri is already loaded to certain imageView then ignore it
                if(uri.equals(cache.getIfPresent(key))){
                    return;
                }
            }
        }

        ImageService.INSTANCE.displayImage(uri, imageView, options, loadingListener);
    }

    private static String getKey(final View view){
        final ViewParent parent = view.getParent();
        // The parent hash is part of the key, so a view moved or detached gets a new key and its
        // earlier cache entry no longer matches.
        return parent != null ? parent.hashCode() + "-" + view.hashCode() : Integer.toString(view.hashCode());
    }

    /**
     * Runs only on successful completion; an empty uri clears the entry so the next request for
     * that view is not skipped.
     */
    private final ImageLoadingListener loadingListener = new SimpleImageLoadingListener(){
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
            if(view instanceof CachedImageView){
                ((CachedImageView)view).setCachedUri(imageUri, timestamp);
            }else{
                final String key = getKey(view);
                if(StringUtils.isEmpty(imageUri)){
                    cache.invalidate(key);
                }else{
                    cache.put(key, imageUri);
                }
            }
        }
    };
}
