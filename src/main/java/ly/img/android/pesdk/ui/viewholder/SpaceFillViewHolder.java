package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;

import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.SpaceItem;

/**
 * Represent an empty space in horizontal and vertical pipeline.
 * <p>
 * In horizontal pipeline it is a completely empty view, just to create space between items.
 * <p>
 * In vertical pipeline the item size sets its height instead of its width.
 */
@Keep
public class SpaceFillViewHolder extends DataSourceListAdapter.DataSourceViewHolder<SpaceItem, Void> {

    @Keep
    public SpaceFillViewHolder(View itemView) {
        super(itemView);
        // Spacers do not take part in touch handling.
        receiveTouches = false;
    }

    @Override
    public void setSelectedState(boolean selected) {
    }

    @Override
    protected void bindData(SpaceItem spaceItem) {
        int size = spaceItem.getSize();

        // The size sets the height in vertical lists and the width in horizontal ones. The other
        // axis fills the parent. Layout params are replaced on every bind.
        if (isInVerticalLayout) {
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size));
        } else {
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(size, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
