/*
 * Displays app-scheme asset images in ImageViews and shows them again when an asset update event
 * arrives. displayAssetImage adds a locale suffix to the key when asked, wraps it into an
 * app-scheme URI, shows it at screen size and records which key each view is bound to. The bus
 * listener is registered at construction and unregistered in onCleared. On each event it scans
 * that record for views bound to the updated key and displays the image again. Both sides lock the
 * map, so a scan never overlaps a put.
 */
package com.altetec.polagram.lifecycle;

import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.lifecycle.ViewModel;

import com.google.common.eventbus.Subscribe;
import com.altetec.polagram.App;
import com.altetec.polagram.AppImageDownloader;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductPreview;
import com.altetec.polagram.event.AssetUpdateEvent;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.service.ImageService;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public class ImageAssetsViewModel extends ViewModel {
    /**
     * Screen size in pixels, read once at construction and passed as the target size for each
     * asset displayed through displayAssetImage.
     */
    private int width, height;
    private final Object eventsListener = new Object(){
        @Subscribe
        public void onAssetUpdate(AssetUpdateEvent event) {
            // Matching views are copied out under the lock, so displayImage runs without holding
            // it.
            final ArrayList<ImageView> viewsList = new ArrayList<>(1);
            synchronized (followingViews){
                for (Map.Entry<ImageView, String> entry : followingViews.entrySet()) {
                    if (entry.getValue().equals(event.getKey()) && entry.getKey() != null) {
                        viewsList.add(entry.getKey());
                    }
                }
            }
            final String fileUri = AppImageDownloader.Scheme.APP.wrap(event.getKey());
            for (ImageView view : viewsList) {
                ImageService.INSTANCE.displayImage(fileUri, view);
            }
        }
    };

    /**
     * Weak keys let a view that is no longer referenced elsewhere drop out without explicit
     * removal; binding a view again replaces its previous key.
     */
    private final WeakHashMap<ImageView, String> followingViews = new WeakHashMap<>();

    {
        EventBus.register(eventsListener);
        final DisplayMetrics metrics = App.getInstance().getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    @Override
    protected void onCleared() {
        EventBus.unregister(eventsListener);
    }

    public void displayAssetImage(ImageView view, ProductPreview product){
        displayAssetImage(view, product.getKey(), product.isLocalized());
    }

    public void displayAssetImage(ImageView view, String assetKey, boolean isAssetLocalized){
        if(isAssetLocalized){
            final String locale = view.getContext().getString(R.string.locale_language);
            // Example: key "promo" with locale string "de" becomes "promo_de"; this suffixed key
            // is the one stored, so update events must carry it to reach the view.
            assetKey = String.format(Locale.ENGLISH, "%s_%s", assetKey, locale);
        }
        final String fileUri = AppImageDownloader.Scheme.APP.wrap(assetKey);
        ImageService.INSTANCE.displayImage(fileUri, view, width, height);
        synchronized (followingViews){
            followingViews.put(view, assetKey);
        }
    }


}
