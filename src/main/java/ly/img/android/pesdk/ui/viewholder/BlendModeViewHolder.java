package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.AbstractItem;

/**
 * Displays an item with an optional label and scales it depending on its selected state.
 */
@Keep
public class BlendModeViewHolder extends DataSourceListAdapter.DataSourceViewHolder<AbstractItem, Void>
  implements View.OnClickListener {

  /**
   * Both scale values are public and non-final, so changing them affects every holder from its
   * next setSelectedState call.
   */
  public static float SELECTED_SCALE_VALUE = 1.0f;
  /**
   * Deselected items shrink to this fraction of full size: a 90 px tall item shows about 70 px
   * tall.
   */
  public static float DESELECTED_SCALE_VALUE = 0.7777778f;
  private final TextView textView;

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
  public BlendModeViewHolder(View itemView) {
    super(itemView);
    textView = itemView.findViewById(R.id.label);
    contentHolder = itemView.findViewById(R.id.contentHolder);

    contentHolder.setOnClickListener(this);
  }

  @Override
  protected void bindData(AbstractItem data) {
    // Just set the new values to the view
    itemView.setContentDescription(data.getName());

    // The label is optional in the layout, so findViewById can return null here.
    if (textView != null) {
      textView.setText(data.getName());
    }
  }

  @Override
  public void setSelectedState(boolean selected) {
    contentHolder.setSelected(selected);

    float scale = selected ? SELECTED_SCALE_VALUE : DESELECTED_SCALE_VALUE;
    itemView.setScaleX(scale);
    itemView.setScaleY(scale);
  }

  @Override
  public void onClick(View view) {
    // Dispatch the current data to the panel
    dispatchSelection();
    dispatchOnItemClick();
  }

}
