/*
 * Shows each text design thumbnail tinted in the theme's icon color and reports taps. The
 * constructor builds one color filter from the theme, and every bind reuses it. The filter turns
 * the thumbnail gray and then multiplies it by the icon color, so all designs appear in one color.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.panels.item.TextDesignItem;
import ly.img.android.pesdk.ui.text_design.R;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

/**
 * The view holder class for text design asset selector.
 */
@Keep
public class TextDesignViewHolder extends DataSourceListAdapter.DataSourceViewHolder<TextDesignItem, Void> implements View.OnClickListener {

    public final View contentHolder;

    protected final ImageSourceView imageView;

    private Paint paint = new Paint();

    @Keep
    public TextDesignViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageSourceView) itemView.findViewById(R.id.image);
        contentHolder = itemView.findViewById(R.id.contentHolder);

        contentHolder.setOnClickListener(this);

        // Reads imgly_icon_color from the configured theme, falling back to opaque white when it
        // is not set. The TypedArray must be recycled after reading.
        int theme = getStateHandler().getSettingsModel(UiConfigTheme.class).getTheme();
        TypedArray typedArray = itemView.getContext().obtainStyledAttributes(theme, new int[]{ly.img.android.pesdk.ui.R.attr.imgly_icon_color});
        int color = typedArray.getColor(0, 0xffffffff);
        typedArray.recycle();

        // grayscale the thumbnail, then tint it with the theme's icon color
        ColorMatrix filterMatrix = new ColorMatrix();
        ColorMatrix saturationMatrix = new ColorMatrix();
        // Saturation 0 maps each pixel to its luminance, so red, green and blue become equal.
        saturationMatrix.setSaturation(0);
        float rF = Color.red(color) / 255.0f;
        float gF = Color.green(color) / 255.0f;
        float bF = Color.blue(color) / 255.0f;
        float aF = Color.alpha(color) / 255.0f;
        // A diagonal matrix that scales each channel by the icon color. For example, a gray of 0.5
        // with icon color (255, 128, 0) becomes about (0.5, 0.25, 0).
        ColorMatrix multiplyMatrix = new ColorMatrix(new float[]{
                rF, 0, 0, 0, 0,
                0, gF, 0, 0, 0,
                0, 0, bF, 0, 0,
                0, 0, 0, aF, 0,
        });
        // postConcat makes the multiply run after the grayscale step, so the tint acts on the gray
        // values.
        saturationMatrix.postConcat(multiplyMatrix);
        saturationMatrix.postConcat(filterMatrix);

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColorFilter(new ColorMatrixColorFilter(saturationMatrix));
    }

    @Override
    protected void bindData(TextDesignItem item) {
        ImageSource imageSource = item.getThumbnailSource();

        if (imageView != null) {
            imageView.setImageSource(imageSource);
            // The layer type is reapplied on each bind so the filter paint covers the newly set
            // image.
            imageView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    @Override
    public void setSelectedState(boolean selected) {
        contentHolder.setSelected(selected);
    }

    @Override
    public void onClick(View v) {
        dispatchSelection();
        dispatchOnItemClick();
    }
}
