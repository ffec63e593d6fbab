/*
 * Previews a font by drawing a shared preview text in that font, with the item's name as the
 * label. Each item is resolved to a FontAsset through the font asset map of the AssetConfig
 * settings. A local asset's typeface is applied at once in bindData, while createAsyncData loads
 * the typeface, which the two-argument bindData then sets on the preview text.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.FontPreviewItem;
import ly.img.android.pesdk.ui.text.R;

/**
 * This holder overrides the default behavior to provide an async loading font.
 */
@Keep
public class FontPreviewViewHolder extends DataSourceListAdapter.DataSourceViewHolder<FontPreviewItem, Typeface>
  implements View.OnClickListener {

  private final TextView textView;
  private final TextView labelView;
  private final View contentHolder;
  private AssetConfig assetConfig;

  /**
   * Create a new view holder for the given view
   *
   * @param itemView The view the view holder should control.
   */
  @Keep
  public FontPreviewViewHolder(View itemView) {
    super(itemView);

    textView = itemView.findViewById(R.id.text);
    labelView = itemView.findViewById(R.id.label);
    contentHolder = itemView.findViewById(R.id.contentHolder);

    contentHolder.setOnClickListener(this);

    // Needed by both createAsyncData and bindData to resolve the item to its FontAsset.
    assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
  }

  @Override
  protected Typeface createAsyncData(final FontPreviewItem data) {
    return data.getData(assetConfig.getAssetMap(FontAsset.class)).getTypeface();
  }

  @Override
  protected void bindData(FontPreviewItem data) {
    FontAsset fontAsset = data.getData(assetConfig.getAssetMap(FontAsset.class));

    // A non-local font leaves the preview text's current typeface in place until the loaded
    // typeface is applied.
    if (fontAsset.isLocalAsset()) {
      textView.setTypeface(fontAsset.getTypeface());
    }

    textView.setText(FontAsset.currentPreviewText);
    labelView.setText(data.getName());
  }

  @Override
  protected void bindData(FontPreviewItem data, Typeface typeface) {
    // The parent's handling runs before the loaded typeface replaces the one set in bindData.
    super.bindData(data, typeface);

    textView.setTypeface(typeface);
  }

  @Override
  public void setSelectedState(boolean selected) {
    contentHolder.setSelected(selected);
  }

  @Override
  public void onClick(View view) {
    // The item click is dispatched before the selection.
    dispatchOnItemClick();
    dispatchSelection();
  }
}
