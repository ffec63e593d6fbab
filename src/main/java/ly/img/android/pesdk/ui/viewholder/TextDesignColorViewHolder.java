/*
 * Shows one text color choice as a filled swatch with its name, and marks the selected one.
 * Tapping contentHolder reports the item click first and then the selection.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.text_design.R;

/**
 * The view holder class for font color selector.
 */
@Keep
public class TextDesignColorViewHolder extends DataSourceListAdapter.DataSourceViewHolder<ColorItem, Void> implements View.OnClickListener {

    private final View contentHolder;
    private final android.view.View colorView;
    private final TextView labelView;
    private AssetConfig assetConfig;

    @Keep
    public TextDesignColorViewHolder(View itemView) {
        super(itemView);
        colorView = itemView.findViewById(R.id.colorView);
        // The label ID comes from the base UI R class, while the other two views use the text
        // design R class.
        labelView = (TextView) itemView.findViewById(ly.img.android.pesdk.ui.R.id.label);
        contentHolder = itemView.findViewById(R.id.contentHolder);

        contentHolder.setOnClickListener(this);

        assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
    }

    @Override
    protected void bindData(ColorItem item) {
        // Unlike the small color swatch, the color is set as the background directly, with no tint
        // filter.
        colorView.setBackgroundColor(item.getData().getColor());
        labelView.setText(item.getName());
    }

    @Override
    public void setSelectedState(boolean selected) {
        contentHolder.setSelected(selected);
    }

    @Override
    public void onClick(View view) {
        // The click is dispatched before the selection, which is the reverse of the other holders
        // here.
        dispatchOnItemClick();
        dispatchSelection();
    }

}
