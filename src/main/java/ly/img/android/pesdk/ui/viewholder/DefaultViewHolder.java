/*
 * Shows an item's name as the label and content description, plus a thumbnail that is either a
 * static image source set directly in bindData or a ThumbnailResult built by createAsyncData and
 * applied by the two-argument bindData. The two paths split on hasStaticThumbnail, so each item
 * uses exactly one of them. A click on the content holder dispatches selection and then the item
 * click.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.backend.decoder.ImageFileFormat;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.AbstractItem;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

/**
 * Displays a AbstractItem with optional a label and a icon or image preview of the item
 */
@Keep
public class DefaultViewHolder extends DataSourceListAdapter.DataSourceViewHolder<AbstractItem, DefaultViewHolder.ThumbnailResult>
  implements View.OnClickListener {

  private final TextView textView;
  private final ImageSourceView imageView;

  /**
   * The view of the item.
   */
  public final View contentHolder;
  private final Context context;

  /**
   * Create a new view holder for the given view
   *
   * @param itemView The view the view holder should control.
   */
  @Keep
  public DefaultViewHolder(View itemView) {
    super(itemView);
    textView = itemView.findViewById(R.id.label);
    imageView = itemView.findViewById(R.id.image);
    contentHolder = itemView.findViewById(R.id.contentHolder);

    contentHolder.setOnClickListener(this);
    context = itemView.getContext();
  }

  @Override
  protected ThumbnailResult createAsyncData(AbstractItem data) {
    // Null means nothing to load: either there is no image view, or the static thumbnail was
    // already set in bindData; the two-argument bindData ignores a null result.
    if (imageView == null || data.hasStaticThumbnail()) {
      return null;
    }

    ImageSource imgSource = data.getThumbnailSource();

    // A GIF is kept as a drawable only when the context's product is VESDK; any other case,
    // including a null source, falls through to a bitmap.
    if (imgSource != null && imgSource.getImageFormat() == ImageFileFormat.GIF && IMGLYProduct.getProductOfContext(context) == IMGLYProduct.VESDK) {
      return new ThumbnailResult(imgSource.getDrawable());
    } else {
      // The requested size scales 64 by the screen density, e.g. uiDensity 2.5 gives
      // Math.round(160.0) = 160.
      return new ThumbnailResult(data.getThumbnailBitmap(Math.round(uiDensity * 64f)));
    }

  }

  @Override
  protected void bindData(AbstractItem data) {
    // Just set the new values to the view
    itemView.setContentDescription(data.getName());

    if (textView != null) {
      textView.setText(data.getName());
    }

    if (imageView != null) {
      if (data.hasStaticThumbnail()) {
        imageView.setImageSource(data.getThumbnailSource());
      } else {
        // Clears the image so a reused holder does not keep the previous item's thumbnail while
        // the thumbnail result is pending.
        imageView.setImageBitmap(null);
      }
    }
  }

  @Override
  protected void bindData(AbstractItem data, ThumbnailResult result) {
    if (imageView != null && result != null) {
      // The bitmap takes precedence; if it is null, the drawable is used, which is also null when
      // the bitmap constructor received null, so the image is cleared.
      if (result.bitmap != null) {
        imageView.setImageBitmap(result.bitmap);
      } else {
        imageView.setImageDrawable(result.drawable);
      }
    }
  }

  @Override
  public void setSelectedState(boolean selected) {
    contentHolder.setSelected(selected);
  }

  @Override
  public void onClick(View view) {
    // Dispatch the current data to the panel
    dispatchSelection();
    dispatchOnItemClick();
  }

  /**
   * Carries either a bitmap or a drawable, depending on which constructor was used; the other
   * field stays null.
   */
  @SuppressWarnings("NullableProblems")
  protected static class ThumbnailResult {
    private Bitmap bitmap;
    private Drawable drawable;

    ThumbnailResult(Bitmap bitmap) {
      this.bitmap = bitmap;
    }

    ThumbnailResult(Drawable drawable) {
      this.drawable = drawable;
    }
  }
}
