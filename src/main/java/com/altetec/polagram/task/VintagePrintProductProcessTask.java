package com.altetec.polagram.task;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.altetec.polagram.App;
import com.altetec.polagram.domain.ProductBackgroundItemConfig;
import com.altetec.polagram.service.ImageConfigService;
import com.altetec.polagram.service.ImageService;
import com.altetec.polagram.util.ProductEditHelper;
import com.altetec.polagram.util.ResourceHelper;

import org.apache.commons.lang3.StringUtils;

/**
 * custom task for vintage print, selecting here bg according to item setting
 */
public class VintagePrintProductProcessTask extends SingleProductWithBgProcessTask {

    // key of the background image config and its fallback drawable resource
    private final String backgroundKey;

    // creates according task for provided configuration info
    public static VintagePrintProductProcessTask createInstance(final ProductProcessInfo info, final ProductStateListener processListener) {
        // StringUtils.equals is null-safe. Every other sku, including null, gets the vintage
        // layout.
        if (StringUtils.equals(info.getSku(), "print_minivintage")) {
            // The first rect is bgOffset and the second picOffset, each a fraction of the preview
            // side per edge.
            return new VintagePrintProductProcessTask(info, processListener, "cart_mini", new RectF(0.3037f, 0.2296f, 0.3037f, 0.2f), new RectF(0.334f, 0.27f, 0.34f, 0.28f));
        } else {
            return new VintagePrintProductProcessTask(info, processListener, "cart_vintage", new RectF(0.227f, 0.18f, 0.227f, 0.17f), new RectF(0.25185f, 0.2037f, 0.25185f, 0.3f));
        }
    }

    private VintagePrintProductProcessTask(ProductProcessInfo info, final ProductStateListener processListener, final String backgroundPath, final RectF bgOffset, final RectF picOffset) {
        // backgroundPath is used twice: it resolves the drawable id used as the last fallback, and
        // it is kept as the config key for the remote background.
        super(info, processListener, ResourceHelper.getDrawableId(App.getInstance(), backgroundPath), bgOffset, picOffset);
        this.backgroundKey = backgroundPath;
    }

    // only the first item preview is processed
    @Override
    protected boolean shouldProcessImagePreview(int index) {
        // Later items get no preview.
        return index == 0;
    }

    // returns background bitmap according to item bg setting, falling back to the configured background and then the drawable resource
    @Override
    protected Bitmap getImageBackground(final int itemIndex, final int imagePreviewSize) {
        final String bgCode = info.getItemBgColor(itemIndex);
        // Only codes whose config type is "pattern" load an image here. Colour codes fall through,
        // and the parent draws them as a rect over the background.
        if (bgCode != null) {
            final ProductBackgroundItemConfig bgConfig = ProductEditHelper.getProductBackgroundConfigByCode(info.getSku(), bgCode);
            if (bgConfig != null && StringUtils.equalsIgnoreCase(bgConfig.getType(), "pattern")) {
                final String uri = ImageConfigService.getInstance().getImageUri(bgConfig.getThumbnailKey());
                // A null bitmap falls through to the configured background instead of failing.
                final Bitmap bitmap = ImageService.INSTANCE.loadImageSync(uri);
                if (bitmap != null)
                    return bitmap;
            }
        }

        final String uri = ImageConfigService.getInstance().getImageUri(backgroundKey);
        // A null uri skips loading, which leaves the drawable resource as the final fallback.
        final Bitmap bitmap = uri != null ? ImageService.INSTANCE.loadImageSync(uri) : null;
        return bitmap != null ? bitmap : super.getImageBackground(itemIndex, imagePreviewSize);
    }
}
