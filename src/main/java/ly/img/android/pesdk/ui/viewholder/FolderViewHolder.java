package ly.img.android.pesdk.ui.viewholder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.FolderItem;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

/**
 * This holder shows folder items.
 * It's simular to the {@link DefaultViewHolder} but it behavior slightly different.
 */
@Keep
public class FolderViewHolder extends DataSourceListAdapter.DataSourceViewHolder<FolderItem, Bitmap>
  implements View.OnClickListener {

  private final TextView textView;
  private final ImageSourceView imageView;

  /**
   * The view of the item.
   */
  public final View contentHolder;

  /**
   * Create a new view holder for the given view
   *
   * @param itemView The view the view holder should control.
   */
  @Keep
  public FolderViewHolder(View itemView) {
    super(itemView);
    textView = itemView.findViewById(R.id.label);
    imageView = itemView.findViewById(R.id.image);
    contentHolder = itemView.findViewById(R.id.contentHolder);

    contentHolder.setOnClickListener(this);

    receiveTouches = true;
  }

  @Override
  protected Bitmap createAsyncData(FolderItem data) {
    // Static thumbnails are set directly in bindData, so no bitmap is loaded for them.
    if (data.hasStaticThumbnail()) {
      return null;
    }

    // At uiDensity 3.0 this requests a 192 px thumbnail.
    return data.getThumbnailBitmap(Math.round(uiDensity * 64f));
  }

  @Override
  protected void bindData(FolderItem data) {
    // Just set the new values to the view
    itemView.setContentDescription(data.getName());
    // Here the selected look reflects whether the folder is open, not the list selection.
    itemView.setSelected(data.isOpen());

    if (textView != null) {
      textView.setText(data.getName());
    }

    if (imageView != null) {
      if (data.hasStaticThumbnail()) {
        imageView.setAlpha(1f);
        imageView.setImageSource(data.getThumbnailSource());
      } else {
        // The image stays hidden until the async bitmap arrives, so the previous item's image is
        // never shown.
        imageView.setAlpha(0f);
      }
    }
  }

  @Override
  protected void bindData(FolderItem data, Bitmap asyncData) {
    if (imageView != null) {
      // Makes the image visible again after bindData hid it for a non-static thumbnail.
      imageView.setAlpha(1f);
      imageView.setImageBitmap(asyncData);
    }
  }

  @Override
  public void setSelectedState(boolean selected) {
    // The selected state follows the open state of the folder, which is set in bindData.
  }

  /**
   * Folders only report the click and dispatch no selection, since their look follows the open
   * state.
   */
  @Override
  public void onClick(View view) {
    // Dispatch the current data to the panel
    dispatchOnItemClick();
  }

}
