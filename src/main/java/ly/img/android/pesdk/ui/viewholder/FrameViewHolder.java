/*
 * Shows one frame option in a selectable list by binding its name and thumbnail and reporting
 * taps. The one-argument bindData sets the label and any static thumbnail. The two-argument
 * bindData takes a Bitmap, the type that createAsyncData returns, and shows it. The
 * isNoneFrameItem flag is set in the first bind and read in the second.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.frame.R;
import ly.img.android.pesdk.ui.panels.item.FrameItem;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

/**
 * The view holder class for frame asset selector.
 */
@Keep
public class FrameViewHolder extends DataSourceListAdapter.DataSourceViewHolder<FrameItem, Bitmap> implements View.OnClickListener {

    protected final ImageSourceView imageView;
    protected final TextView labelTextView;
    public final View contentHolder;
    private boolean isNoneFrameItem = false;

    @Keep
    public FrameViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageSourceView) itemView.findViewById(R.id.image);
        labelTextView = itemView.findViewById(R.id.label);
        contentHolder = itemView.findViewById(R.id.contentHolder);

        contentHolder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dispatchSelection();
        dispatchOnItemClick();
    }

    @Override
    protected Bitmap createAsyncData(FrameItem item) {
        // A static thumbnail needs no bitmap, so null is returned. Otherwise the size is 64 scaled
        // by density, for example round(64 * 2.5) = 160 pixels.
        return item.hasStaticThumbnail()
                ? null
                : item.getThumbnailBitmap(Math.round(64 * uiDensity));
    }

    @Override
    protected void bindData(FrameItem item) {
        // This is recomputed on every bind because view holders are reused for other items.
        isNoneFrameItem = "imgly_frame_none".equals(item.getId());

        if (labelTextView != null) {
            labelTextView.setText(item.getName());
            // INVISIBLE rather than GONE keeps the label's space, so cells stay the same height.
            labelTextView.setVisibility(isNoneFrameItem ? View.VISIBLE : View.INVISIBLE);
        }

        if (imageView != null) {
            imageView.setContentDescription(item.getName());

            if (item.hasStaticThumbnail()) {
                imageView.setAlpha(1);
                imageView.setImageSource(item.getThumbnailSource());
            } else {
                // Keeps the old or empty image hidden until a bitmap is bound in the two-argument
                // bindData.
                imageView.setAlpha(0);
            }
        }
    }

    @Override
    protected void bindData(FrameItem item, Bitmap asyncReturn) {
        super.bindData(item, asyncReturn);

        if (imageView != null) {
            // Undoes the zero alpha set in the one-argument bindData for dynamic thumbnails.
            imageView.setAlpha(1);
            imageView.setImageBitmap(asyncReturn);

            // the "none" item shows its label instead of a thumbnail
            imageView.setVisibility(isNoneFrameItem ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void setSelectedState(boolean selected) {
        contentHolder.setSelected(selected);
    }
}
