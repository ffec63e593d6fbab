/*
 * Shows one color option as a small swatch with an optional label and a selection icon. It tints
 * the swatch view with a color filter instead of setting a fill color. Taps on contentHolder
 * select the item and then report the click.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.ColorItem;

/**
 * The view holder class for a small Color view.
 */
@Keep
public class SmallColorViewHolder extends DataSourceListAdapter.DataSourceViewHolder<ColorItem, Void> implements View.OnClickListener {

    private final TextView textView;
    private final View colorView;
    public final View contentHolder;
    private final View itemOptionIcon;

    private final Paint paint = new Paint();
    /**
     * A 4x5 color matrix that starts as identity. Indices 0, 6, 12 and 18 are its diagonal, which
     * scale red, green, blue and alpha. The array is overwritten on every bind.
     */
    private final float[] colorMatrixValues = new float[]{
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0
    };

    @Keep
    public SmallColorViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.label);
        colorView = itemView.findViewById(R.id.colorView);
        contentHolder = itemView.findViewById(R.id.contentHolder);
        itemOptionIcon = itemView.findViewById(R.id.itemOptionIcon);

        contentHolder.setOnClickListener(this);
    }

    @Override
    protected void bindData(ColorItem item) {
        itemView.setContentDescription(item.getName());

        if (textView != null) {
            textView.setText(item.getName());

        }

        if (colorView != null) {
            int color = item.getData().getColor();

            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            int a = Color.alpha(color);

            // Each channel of the view's own pixels is multiplied by the item's channel. For
            // 0x80FF0000 the factors are r=1, g=0, b=0, a≈0.502, so white content shows red at
            // about half opacity. Content that is not white gives a different color.
            colorMatrixValues[0] = r / 255f;
            colorMatrixValues[6] = g / 255f;
            colorMatrixValues[12] = b / 255f;
            colorMatrixValues[18] = a / 255f;

            // Drawing the view through a hardware layer with this paint applies the filter to
            // everything the view draws.
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrixValues));
            colorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    @Override
    public void setSelectedState(boolean selected) {
        if (itemOptionIcon != null) {
            // GONE removes the icon from layout when the item is not selected.
            itemOptionIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
        contentHolder.setSelected(selected);
    }

    @Override
    public void onClick(View v) {
        dispatchSelection();
        dispatchOnItemClick();
    }

}
