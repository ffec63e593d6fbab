/*
 * Drives the editor's main menu panel: on attach it fills one horizontal list with the configured
 * tools and, when the layout has a quick option list, a second filtered list of quick options.
 * Tool clicks open a tool through the menu state. Quick option clicks undo or redo, start or stop
 * playback, flip mute, or toggle background removal and save history at level 0. The
 * canRemoveBackground flag is set by the availability callbacks and read by the filter to decide
 * whether option id 4 is listed. onMenuChanged refreshes each toggle's enabled state from history,
 * trim, video and background removal state.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings;
import ly.img.android.pesdk.backend.model.state.BackgroundRemovalSettings;
import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.backend.model.state.FocusSettings;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.TrimSettings;
import ly.img.android.pesdk.backend.model.state.VideoState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.kotlin_extension.HelperKt;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.panels.item.ToolItem;
import ly.img.android.pesdk.ui.utils.FilteredDataSourceList;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.DataSourceArrayList;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * The main menu panel with the list of tools and the quick options.
 */
public class MenuToolPanel extends AbstractToolPanel implements DataSourceListAdapter.OnItemClickListener<ToolItem> {
  /**
   * Layout inflated for this panel, returned by getLayoutResource.
   */
  private static final int LAYOUT = R.layout.imgly_panel_tool_menu;
  private final UiStateMenu menuState;
  private final VideoState videoState;
  private final HistoryState historyState;
  private final TrimSettings trimSettings;
  /**
   * Read by the quick option filter for id 4; only the two availability callbacks change it, and
   * each change re-filters the list.
   */
  private boolean canRemoveBackground = false;
  /**
   * Read by createQuickOptionList; onAttached fetches its tool list separately through
   * getSettingsModel.
   */
  private final UiConfigMainMenu uiConfig;

  /**
   * Creates the main menu panel.
   *
   * @param stateHandler a reference to the StateHandler
   */
  @Keep
  public MenuToolPanel(StateHandler stateHandler) {
    super(stateHandler);
    menuState = stateHandler.getStateModel(UiStateMenu.class);
    uiConfig = stateHandler.getStateModel(UiConfigMainMenu.class);
    videoState = stateHandler.getStateModel(VideoState.class);
    trimSettings = stateHandler.getStateModel(TrimSettings.class);
    historyState = stateHandler.getStateModel(HistoryState.class);
  }

  /**
   * Both stay null until onAttached finds a quickOptionList view, so every later use checks for
   * null first.
   */
  private DataSourceListAdapter quickListAdapter;
  private RecyclerView quickOptionListView;

  /**
   * Dispatches by option id: 0 undo, 1 redo, 2 play or stop, 3 mute, 4 remove background; any
   * other id does nothing.
   */
  protected class QuickListClickListener implements DataSourceListAdapter.OnItemClickListener<OptionItem> {
    @Override
    public void onItemClick(OptionItem optionItem) {
      switch (optionItem.getId()) {
        case 0:
          globalUndo();
          break;
        case 1:
          globalRedo();
          break;
        case 2:
          VideoState videoState = MenuToolPanel.this.videoState;
          if (videoState.isPlaying()) {
            videoState.stopVideo();
          } else {
            videoState.startVideo();
          }
          break;
        case 3:
          trimSettings.setMuted(!trimSettings.isMuted());
          break;
        case 4:
          // If BackgroundRemovalSettings cannot be loaded, the catch turns this click into a
          // no-op; otherwise the toggle is saved to history at level 0 so it can be undone.
          try {
            getStateHandler().get(BackgroundRemovalSettings.class).toggleRemoveBackground();
            getHistoryState().save(getHistoryLevel(), historySettings);
          } catch (NoClassDefFoundError ignore) {
            // Background removal is not available in this SDK version
          }
          break;
      }
    }
  }

  /**
   * Filtered wrapper around createQuickOptionList's source; the adapter shows this wrapper, so
   * hidden items are never drawn.
   */
  private FilteredDataSourceList<OptionItem> quickOptionList;

  @Override
  protected int getLayoutResource() {
    return LAYOUT;
  }

  @Override
  protected void onAttached(Context context, @NonNull View view) {
    super.onAttached(context, view);

    UiConfigMainMenu settings = getStateHandler().getSettingsModel(UiConfigMainMenu.class);

    HorizontalListView optionListView;
    optionListView = view.findViewById(R.id.optionList);

    DataSourceListAdapter adapter = new DataSourceListAdapter();
    adapter.setData(settings.getToolList());
    // Tool item clicks arrive in onItemClick, which opens the tool.
    adapter.setOnItemClickListener(this);
    optionListView.setAdapter(adapter);

    quickOptionListView = view.findViewById(R.id.quickOptionList);
    // The quick option list is optional in the layout; without it, the quick option fields stay
    // null.
    if (quickOptionListView != null) {
      quickListAdapter = new DataSourceListAdapter();
      final FilteredDataSourceList<OptionItem> quickOptionList;
      this.quickOptionList = quickOptionList = new FilteredDataSourceList<>();

      quickOptionList.setSource(createQuickOptionList());

      // The remove background option (id 4) is only shown while background removal is available
      quickOptionList.setFilter(item -> {
        if (4 == item.getId()) {
          boolean canRemove = canRemoveBackground;
          if (item instanceof ToggleOption) {
            boolean remove = false;
            try {
              remove = getStateHandler().get(BackgroundRemovalSettings.class)
                .getRemoveBackground();
            } catch (NoClassDefFoundError ignore) {
              // BackgroundRemovalSettings are not available in this SDK version so ignore that error.
            }
            ((ToggleOption) item).setEnabled(remove);
          }
          // Visibility depends only on canRemoveBackground, not on the toggle value set above.
          return canRemove;
        }
        return true;
      });

      quickListAdapter.setData(quickOptionList);
      quickListAdapter.setOnItemClickListener(new QuickListClickListener());

      quickOptionListView.setAdapter(quickListAdapter);
    }

    // Runs once after setup so the toggles start in step with the current state.
    onMenuChanged();
  }

  /**
   * Acts only on a false to true change: invalidating the wrapper re-runs the filter so option 4
   * appears, and resetSpaces updates the adapter.
   */
  protected void onBackgroundRemovalAvailable() {
    if (!canRemoveBackground) {
      canRemoveBackground = true;

      if (quickOptionList != null) {
        quickOptionList.invalidateWrapperList();
        if (quickListAdapter != null) {
          quickListAdapter.resetSpaces();
        }
      }
    }
  }

  /**
   * Mirror of onBackgroundRemovalAvailable for a true to false change, which hides option 4.
   */
  protected void onBackgroundRemovalUnavailable() {
    if (canRemoveBackground) {
      canRemoveBackground = false;

      if (quickOptionList != null) {
        quickOptionList.invalidateWrapperList();
        if (quickListAdapter != null) {
          quickListAdapter.resetSpaces();
        }
      }
    }
  }

  /**
   * The quick options show only while this panel is the current tool; INVISIBLE keeps their layout
   * space when hidden.
   */
  public void changeQuickOptionVisibility(UiStateMenu menuState) {
    if (quickOptionListView != null) {
      quickOptionListView.setVisibility(
        menuState.getCurrentTool() == this ? View.VISIBLE : View.INVISIBLE);
    }
  }

  @Override
  protected void onDetached() {
    // no actions
  }

  @NonNull
  @Override
  protected Class[] getHistorySettings() {
    // Eleven candidate classes; skipIfNotExists may yield null for any of them, and those entries
    // are dropped below.
    final ArrayList<Class> list = new ArrayList<>();
    list.add(HelperKt.skipIfNotExists(() -> TransformSettings.class));
    list.add(HelperKt.skipIfNotExists(() -> ColorAdjustmentSettings.class));
    list.add(HelperKt.skipIfNotExists(() -> FilterSettings.class));
    list.add(HelperKt.skipIfNotExists(() -> AudioOverlaySettings.class));
    list.add(HelperKt.skipIfNotExists(() -> BackgroundRemovalSettings.class));
    list.add(HelperKt.skipIfNotExists(() -> TrimSettings.class));
    list.add(HelperKt.skipIfNotExists(() -> LayerListSettings.class));
    list.add(HelperKt.skipIfNotExists(() -> FocusSettings.class));
    list.add(HelperKt.skipIfNotExists(() -> OverlaySettings.class));
    list.add(HelperKt.skipIfNotExists(() -> FrameSettings.class));
    list.add(HelperKt.skipIfNotExists(() -> BrushSettings.class));

    // removeIf needs API 24, so older devices use a manual two-pass copy.
    if (Build.VERSION.SDK_INT >= 24) {
      list.removeIf(Objects::isNull);
      return list.toArray(new Class[0]);
    } else {
      // First pass counts nulls to size the array; for example 11 entries with 2 nulls give an
      // array of 9, filled in order by the second pass.
      int nullObjects = 0;
      for (Class clazz : list) {
        if (clazz == null) {
          nullObjects++;
          continue;
        }
      }

      int size = list.size() - nullObjects;
      Class[] classes = new Class[size];
      int index = 0;
      for (Class clazz : list) {
        if (clazz == null) {
          continue;
        }
        classes[index++] = clazz;
      }
      return classes;
    }
  }

  /**
   * Source of the quick option items, overridable by subclasses; the filter and adapter wrap
   * whatever list it returns.
   */
  protected DataSourceArrayList createQuickOptionList() {
    return uiConfig.getQuickOptionsList();
  }

  /**
   * Can be executed to create the Animator for the enter animation.
   *
   * @param viewToAnimate The view which will be shown.
   * @return Return a animator to be play on showing this panel.
   */
  @Override
  protected Animator createShowAnimator(@NonNull View viewToAnimate) {
    // Fades in while sliding up from one view height below; with a duration of 0 the view jumps
    // straight to its final state.
    AnimatorSet animatorSet = new AnimatorSet();

    animatorSet.playTogether(
      ObjectAnimator.ofFloat(viewToAnimate, "alpha", 0f, 1f),
      ObjectAnimator.ofFloat(viewToAnimate, "translationY", viewToAnimate.getHeight(), 0f));
    animatorSet.addListener(new SetHardwareAnimatedViews(viewToAnimate));
    animatorSet.setDuration(0);
    return animatorSet;
  }

  /**
   * Can be executed to create the Animator for the exit animation.
   *
   * @param viewToAnimate The view which will be hidden.
   * @return Return a animator to be play on hiding this panel.
   */
  @Override
  protected Animator createExitAnimator(@NonNull View viewToAnimate) {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
      ObjectAnimator.ofFloat(viewToAnimate, "alpha", 1f, 0f),
      ObjectAnimator.ofFloat(viewToAnimate, "translationY", 0f, viewToAnimate.getHeight())
    );

    animatorSet.addListener(new SetHardwareAnimatedViews(viewToAnimate));
    // Unlike the instant show animation, hiding fades and slides down over 300 ms.
    animatorSet.setDuration(300);
    return animatorSet;
  }

  /**
   * Switch to the previous state in the global Undo/Redo History
   */
  public void globalUndo() {
    undoLocalState();
  }

  /**
   * Switch to the next state in the global Undo/Redo History.
   */
  public void globalRedo() {
    redoLocalState();
  }

  /**
   * Updates the toggle states of the quick options
   */
  protected void onMenuChanged() {
    if (quickOptionList != null) {
      for (OptionItem optionItem : quickOptionList) {
        if (optionItem instanceof ToggleOption) {
          ToggleOption toggleOption = (ToggleOption) optionItem;

          // ids: 0 undo, 1 redo, 2 play, 3 sound, 4 remove background
          boolean toogleValue = (toggleOption.getId() == 1
            && historyState.hasRedoState(0))
            || (toggleOption.getId() == 0
            && historyState.hasUndoState(0))
            || (toggleOption.getId() == 3 && trimSettings.isMuted())
            || (toggleOption.getId() == 2 && videoState.isPlaying());

          // Option 4 replaces that value with the current remove background setting, or false when
          // the class cannot be loaded.
          if (toggleOption.getId() == 4) {
            toogleValue = false;
            try {
              toogleValue =
                getStateHandler().get(BackgroundRemovalSettings.class).getRemoveBackground();
            } catch (NoClassDefFoundError ignore) {
              // BackgroundRemovalSettings are not available in this SDK version so ignore that error.
            }
          }

          toggleOption.setEnabled(toogleValue);
          // Redraws the item so the new enabled state becomes visible.
          quickListAdapter.invalidateItem(optionItem);
        }
      }
    }
  }

  @Override
  protected int getHistoryLevel() {
    // Level 0 matches the hasUndoState and hasRedoState checks and the save done after a
    // background removal toggle.
    return 0;
  }

  /**
   * Handles the main menu item clicks
   */
  @Override
  public void onItemClick(ToolItem item) {
    // A null item is ignored; otherwise its id selects the main tool to open.
    if (item != null) {
      menuState.openMainTool(item.getId());
    }
  }
}
