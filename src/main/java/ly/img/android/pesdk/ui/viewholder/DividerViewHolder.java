package ly.img.android.pesdk.ui.viewholder;

import android.view.View;

import androidx.annotation.Keep;

import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;

/**
 * This holder do nothing. It's an empty space between elements.
 */
@Keep
public class DividerViewHolder extends DataSourceListAdapter.DataSourceViewHolder {
  /**
   * Create a new view holder for the given view
   *
   * @param itemView The view the view holder should control.
   */
  @Keep
  public DividerViewHolder(View itemView) {
    super(itemView);
  }

  /**
   * Nothing to bind or select, because the divider shows no data and has no selected look.
   */
  @Override
  protected void bindData(Object data) {

  }

  @Override
  public void setSelectedState(boolean selected) {

  }
}
