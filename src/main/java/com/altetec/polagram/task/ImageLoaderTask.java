/*
 * Loads a local image file as a Bitmap inside a loader, optionally downsampled to fit a maximum
 * width and height. onRequest first reads only the bounds, then asks ImageUtil for a sample
 * factor, then decodes at that factor. The path and the factor used stay readable through the
 * getters after the load.
 */
package com.altetec.polagram.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.altetec.polagram.loader.WebServiceTaskLoader;
import com.altetec.polagram.service.WebServiceException;
import com.altetec.polagram.util.ImageUtil;

public class ImageLoaderTask extends WebServiceTaskLoader<Bitmap> {

    private String imagePath;
    /**
     * Stays 1 when the arguments carry no width, which means the image was decoded at full size.
     */
    private int imageScale = 1;

    public ImageLoaderTask(Context context, Bundle args) {
        super(context, args);
    }

    /**
     * With strict set, onRequest adds one to the scale when the sampled size would still exceed
     * either bound.
     */
    public static Bundle createArguments(final String path, final int maxWidth, final int maxHeight, final boolean strict) {
        final Bundle result = new Bundle(3);
        result.putString("path", path);
        result.putInt("width", maxWidth);
        result.putInt("height", maxHeight);
        result.putBoolean("strictSize", strict);
        return result;
    }

    public int getImageScale() {
        return imageScale;
    }

    public String getImagePath() {
        return imagePath;
    }

    @Override
    protected Bitmap onRequest(final Bundle args) throws WebServiceException {
        imagePath = args.getString("path");
        // Bundles from createArguments always hold "width"; a bundle without it decodes the whole
        // image.
        if (args.containsKey("width")) {
            final int width = args.getInt("width");
            final int height = args.getInt("height");

            final BitmapFactory.Options optsSize = new BitmapFactory.Options();
            optsSize.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, optsSize);
            imageScale = ImageUtil.calculateInSampleSize(optsSize.outWidth, optsSize.outHeight, width, height, false);
            if (args.getBoolean("strictSize", false)) {
                // Take a 4000x3000 image with a 1000x1000 limit. If the factor were 2, the width
                // would be 2000, over the limit, so the factor becomes 3 and the width 1333.
                if (width < optsSize.outWidth / imageScale || height < optsSize.outHeight / imageScale) {
                    ++imageScale;
                }
            }
            return ImageUtil.decodeScaledBitmapFromFile(imagePath, imageScale);
        } else {
            return BitmapFactory.decodeFile(imagePath);
        }
    }

}
