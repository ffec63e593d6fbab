package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.state.ColorPipetteState;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem;

/**
 * Displays a Colors with optional a label and a icon tind to the color of the item.
 */
@Keep
public class ColorViewHolder extends DataSourceListAdapter.DataSourceViewHolder<ColorItem, Void>
  implements View.OnClickListener {

  private final TextView textView;
  private final View colorView;
  private final View itemOptionIcon;
  /**
   * This initializer runs right after super(itemView) and before the findViewById calls in the
   * constructor.
   */
  private ColorPipetteState colorPipetteState = getStateHandler().getStateModel(ColorPipetteState.class);
  private ColorItem currentItem;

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
  public ColorViewHolder(View itemView) {
    super(itemView);
    textView = itemView.findViewById(R.id.label);
    colorView = itemView.findViewById(R.id.colorView);
    contentHolder = itemView.findViewById(R.id.contentHolder);
    itemOptionIcon = itemView.findViewById(R.id.itemOptionIcon);

    contentHolder.setOnClickListener(this);
  }

  @Override
  protected void bindData(ColorItem data) {
    // Kept so the pipette callbacks can update the item that is currently bound.
    currentItem = data;
    // Just set the new values to the view
    itemView.setContentDescription(data.getName());

    if (textView != null) {
      textView.setText(data.getName());
    }

    if (colorView != null) {
      colorView.setBackgroundColor(data.getData().getColor());
    }
  }

  @Override
  public void setSelectedState(boolean selected) {
    if (itemOptionIcon != null) {
      // The option icon shows only on the selected item and takes no space otherwise.
      itemOptionIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    contentHolder.setSelected(selected);
  }

  protected void onPositionChanged() {
    // Only an attached holder whose item is selected copies the pipette position; other holders
    // ignore the change.
    if (contentHolder.isSelected() && this.isAttached) {
      if (currentItem instanceof ColorPipetteItem) {
        ColorPipetteItem data = (ColorPipetteItem) currentItem;
        data.setPipettePositionX(colorPipetteState.getPositionX());
        data.setPipettePositionY(colorPipetteState.getPositionY());
      }
    }
  }

  /**
   * Pushes the pipette's smoothed color into the bound pipette item and requests a redraw, because
   * the color changed outside bindData.
   */
  protected void onColorValueChanged() {
    if (contentHolder.isSelected() && this.isAttached) {
      if (currentItem instanceof ColorPipetteItem) {
        ((ColorPipetteItem) currentItem).setColor(colorPipetteState.getSmoothColor());
        dispatchInvalidate();
      }
    }
  }

  @Override
  public void onClick(View view) {
    // Dispatch the current data to the panel
    dispatchSelection();
    dispatchOnItemClick();
  }

}
