/*
 * Shows the configured frames, filtered to those that suit the current crop aspect: no frame,
 * aspect-fitting frames, frames with the same aspect and free-crop frames. The active frame is
 * selected in the list. Clicking an item writes its FrameAsset to FrameSettings. The frame scale
 * is reset to the asset's fixed relative scale only when the panel was opened with no frame
 * applied. Leaving while no frame is set ends frame edit mode.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.config.FrameAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.linker.ConfigMap;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigFrame;
import ly.img.android.pesdk.ui.panels.item.FrameItem;
import ly.img.android.pesdk.ui.utils.FilteredDataSourceIdItemList;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

@SuppressWarnings("WeakerAccess")
public class FrameToolPanel extends AbstractToolPanel implements DataSourceListAdapter.OnItemClickListener {
  @LayoutRes
  private static final int LAYOUT = ly.img.android.pesdk.ui.frame.R.layout.imgly_panel_tool_frame;

  private FrameSettings frameSettings;
  private AssetConfig assetConfig;
  private ConfigMap frameAssets;
  private UiConfigFrame uiConfig;
  private HorizontalListView listView;
  /**
   * Decided on attach: true when a real frame was already applied, so replacing it keeps the scale
   * the user set.
   */
  private boolean keepFrameScale = false;

  /**
   * A filtered view over the configured frame list; the adapter shows only items that pass the
   * filter.
   */
  private FilteredDataSourceIdItemList itemList = new FilteredDataSourceIdItemList<>();
  private CropAspectAsset currentAspect;

  /**
   * Creates the panel and reads the models it works with.
   *
   * @param stateHandler to interact with state and stateModel
   */
  @Keep
  public FrameToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);

    this.frameSettings = stateHandler.getSettingsModel(FrameSettings.class);
    this.assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
    this.frameAssets = assetConfig.getAssetMap(FrameAsset.class);
    this.uiConfig = stateHandler.getStateModel(UiConfigFrame.class);
  }

  /**
   * Layout of Frame Panel List
   *
   * @return @LayoutRes
   */
  @Override
  @LayoutRes
  protected int getLayoutResource() {
    return LAYOUT;
  }

  /**
   * Stores the new aspect and installs the same filter again so the list is re-filtered. The
   * lambda reads currentAspect when it runs, so it always sees the latest stored aspect.
   */
  protected void onAspectChange(TransformSettings transformSettings) {
    currentAspect = transformSettings.getAspectConfig();
    itemList.setFilter(item -> {
      FrameAsset frameAsset = (FrameAsset) ((FrameItem) item).getData(frameAssets);
      return frameAsset.isNonFrame()
          || frameAsset.isAspectFittingFrame()
          || frameAsset.hasEqualAspect(currentAspect)
          || frameAsset.isFreeCrop();
    });
  }

  /**
   * Binds the frame list after this panel is attached
   *
   * @param context of this panel
   * @param rootView of this panel
   */
  @Override
  protected void onAttached(@NonNull Context context, @NonNull View rootView) {
    super.onAttached(context, rootView);
    listView = rootView.findViewById(R.id.optionList);

    TransformSettings stateModel = getStateHandler().getStateModel(TransformSettings.class);
    currentAspect = stateModel.getAspectConfig();
    itemList.setSource(uiConfig.getFrameList());
    itemList.setFilter(item -> {
          FrameAsset frameAsset = (FrameAsset) ((FrameItem) item).getData(frameAssets);
          return frameAsset.isNonFrame()
              || frameAsset.isAspectFittingFrame()
              || frameAsset.hasEqualAspect(currentAspect)
              || frameAsset.isFreeCrop();
        }
    );
    DataSourceListAdapter dataSourceListAdapter = new DataSourceListAdapter();
    dataSourceListAdapter.setData(itemList);
    // Selects the list entry whose id matches the active frame config.
    dataSourceListAdapter.setSelection(itemList.findById(frameSettings.getFrameConfig().getId()));
    dataSourceListAdapter.setOnItemClickListener(this);
    if (listView != null) {
      listView.setAdapter(dataSourceListAdapter);
    }

    // For example, if the panel opens with "imgly_frame_none", keepFrameScale is false, so the
    // first frame chosen gets its fixed relative scale.
    keepFrameScale = !"imgly_frame_none".equals(frameSettings.getFrameConfig().getId());
  }

  @Override
  public void onDetach() {
    // With a real frame chosen, edit mode stays on for the frame options panel, which clears it in
    // its own onBeforeDetach.
    if ("imgly_frame_none".equals(frameSettings.getFrameConfig().getId())) {
      frameSettings.setInEditMode(false);
    }
  }

  @Override
  protected int onBeforeDetach(@NonNull View rootView, boolean animate) {
    return super.onBeforeDetach(rootView, animate);
  }

  @Override
  protected void onDetached() {

  }

  @Override
  protected Class[] getHistorySettings() {
    return new Class[] { FrameSettings.class, LayerListSettings.class };
  }

  @Override
  protected int getHistoryLevel() {
    return 1;
  }

  @Override
  protected Animator createShowAnimator(View view) {
    AnimatorSet animatorSet = new AnimatorSet();
    Animator para = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
    // The panel slides up from the list's height, or from 0 when the layout has no list.
    Animator parb = ObjectAnimator.ofFloat(view, "translationY", listView != null ? listView.getHeight() : 0, 0);
    animatorSet.playTogether(para, parb);
    animatorSet.addListener(new SetHardwareAnimatedViews(view));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  @Override
  protected Animator createExitAnimator(View view) {
    AnimatorSet animatorSet = new AnimatorSet();
    Animator para = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
    Animator parb = ObjectAnimator.ofFloat(view, "translationY", 0, listView != null ? listView.getHeight() : 0);
    animatorSet.playTogether(para, parb);
    animatorSet.addListener(new SetHardwareAnimatedViews(view));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  @Override
  public void onItemClick(DataSourceInterface itemOrOption) {
    onItemClick((FrameItem) itemOrOption);
  }

  public void onItemClick(FrameItem item) {
    // The clicked item is resolved to its FrameAsset through the asset config's frame map, then
    // stored as the active frame.
    FrameAsset frameConfig = (FrameAsset) item.getData(assetConfig.getAssetMap(FrameAsset.class));
    frameSettings.setFrameConfig(frameConfig);

    if (!keepFrameScale) {
      frameSettings.setFrameScale(frameConfig.getFixedRelativeScale());
    }
  }
}
