/*
 * Lets the user edit the frame that is currently applied, using a main option list (width,
 * opacity, replace) and a quick option list (bring to front, redo, undo) built from UiConfigFrame.
 * Attaching turns on frame edit mode in FrameSettings, and if no frame is set yet
 * ("imgly_frame_none") it opens the frame replacement sub tool first. Both lists share one click
 * handler that dispatches on option id. Width and opacity toggle a shared SeekSlider mode, and
 * updateSeekBarView seeds the slider from FrameSettings and animates it and the quick list into or
 * out of view. Slider moves write the scale or opacity back to FrameSettings, releasing the thumb
 * records a history step at level 1, and detaching ends edit mode.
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

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.frame.R;
import ly.img.android.pesdk.ui.model.constants.FrameOptionsSeekBarMode;
import ly.img.android.pesdk.ui.model.state.UiConfigFrame;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.SeekSlider;
import ly.img.android.pesdk.utils.DataSourceArrayList;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * Serves as the click listener for both adapters and as the slider listener, so every user input
 * arrives through onItemClick or the seek bar callbacks.
 */
public class FrameOptionToolPanel extends AbstractToolPanel implements DataSourceListAdapter.OnItemClickListener, SeekSlider.OnSeekBarChangeListener {
  @LayoutRes private static final int LAYOUT = R.layout.imgly_panel_tool_frame_options;
  @NonNull
  private UiConfigFrame uiConfig;
  @NonNull
  private LayerListSettings layerSettings;
  private DataSourceListAdapter listAdapter;
  /**
   * Holds OptionItem objects; it is rebuilt by refresh so the width option can come and go with
   * the frame's config.
   */
  private ArrayList optionsList;
  private HorizontalListView optionsListView;
  private DataSourceListAdapter quickListAdapter;
  /**
   * Holds the quick option items; the ToggleOption entries get enabled or disabled by the history
   * and layer-order callbacks.
   */
  private ArrayList quickOptionList;
  private HorizontalListView quickOptionListView;
  private SeekSlider seekBar;
  /**
   * NONE means the slider is hidden; setSeekBarMode toggles back to NONE when the active mode is
   * chosen again.
   */
  private FrameOptionsSeekBarMode seekBarMode = FrameOptionsSeekBarMode.NONE;
  /**
   * Kept so a new slider animation can cancel the running one; otherwise two animators would fight
   * over the same alpha, translation and range properties.
   */
  private AnimatorSet currentSeekBarAnimation = null;
  private FrameSettings frameSettings;

  /**
   * Creates the panel and reads the models it works with.
   *
   * @param stateHandler to interact with state and stateModel
   */
  @Keep
  public FrameOptionToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
    uiConfig = stateHandler.getStateModel(UiConfigFrame.class);
    frameSettings = stateHandler.getSettingsModel(FrameSettings.class);
    layerSettings = stateHandler.getSettingsModel(LayerListSettings.class);
  }

  /**
   * Binds the views and the option lists after this panel is attached
   *
   * @param context of this panel
   * @param rootView of this panel
   */
  @Override
  protected void onAttached(@NonNull Context context, @NonNull View rootView) {
    super.onAttached(context, rootView);
    seekBar = rootView.findViewById(R.id.seekBar);
    optionsListView = rootView.findViewById(ly.img.android.pesdk.ui.R.id.optionList);
    quickOptionListView = rootView.findViewById(R.id.quickOptionList);

    // Paired with setInEditMode(false) in onBeforeDetach, so edit mode lasts exactly as long as
    // this panel is attached.
    frameSettings.setInEditMode(true);
    if ("imgly_frame_none".equals(frameSettings.getFrameConfig().getId())) {
      getStateHandler().getStateModel(UiStateMenu.class).openSubTool("imgly_tool_frame_replacement");
    }

    if (seekBar != null) {
      seekBar.setOnSeekBarChangeListener(this);
      // The absolute limits and 100 steps are set once here; the per-mode min and max come from
      // seekBarMode in updateSeekBarView.
      seekBar.setAbsoluteMinMaxValue(-1, 1);
      seekBar.setSteps(100);
      // The slider starts fully transparent and pushed down by its own height, and the quick list
      // gets the same offset so it sits where the slider will slide in; if the view is not
      // measured yet, getHeight is 0 and no offset is applied.
      seekBar.setAlpha(0);
      seekBar.setTranslationY(seekBar.getHeight());

      quickOptionListView.setTranslationY(seekBar.getHeight());
    }

    listAdapter = new DataSourceListAdapter();
    optionsList = createOptionList();

    listAdapter.setData(optionsList);
    listAdapter.setOnItemClickListener(this);
    optionsListView.setAdapter(listAdapter);


    quickListAdapter = new DataSourceListAdapter();
    quickOptionList = createQuickOptionList();


    quickListAdapter.setData(quickOptionList);
    quickListAdapter.setOnItemClickListener(this);
    quickOptionListView.setAdapter(quickListAdapter);

    // seekBarMode is an instance field, so a mode chosen during an earlier attach of this instance
    // is restored here: the slider is shown again and the option whose id matches the mode's id is
    // highlighted.
    if (seekBarMode != FrameOptionsSeekBarMode.NONE) {
      updateSeekBarView();
      for (Object option : optionsList) {
        OptionItem item = (OptionItem) option;
        if (item.getId() == seekBarMode.id) {
          listAdapter.setSelection(item);
          break;
        }
      }
    }
  }

  /**
   * Change enable state of redo and undo for the UI
   *
   * @param historyState model with undo redo info
   */
  protected void onHistoryChanged(HistoryState historyState) {
    if (quickOptionList != null) {
      for (Object option : quickOptionList) {
        if (option instanceof ToggleOption) {
          ToggleOption toggleOption = (ToggleOption) option;
          // Option id 1 is redo, option id 2 is undo; both work on history level 1
          if (toggleOption.getId() == 1 || toggleOption.getId() == 2) {
            boolean enabled = false;

            if (toggleOption.getId() == 1 && historyState.hasRedoState(1)) {
              enabled = true;
            }

            if (toggleOption.getId() == 2 && historyState.hasUndoState(1)) {
              enabled = true;
            }

            toggleOption.setEnabled(enabled);
          }

          quickListAdapter.invalidateItem(toggleOption);
        }
      }
    }
  }

  /**
   * Disables "bring to front" when the selected layer is already on top and re-enables it
   * otherwise, then redraws each toggle item.
   */
  protected void onLayerOrderChange() {
    if (quickOptionList != null) {
      for (Object option : quickOptionList) {
        if (option instanceof ToggleOption) {
          ToggleOption toggleOption = (ToggleOption) option;
          // Option id 0 is "bring to front"
          if (toggleOption.getId() == 0) {
            toggleOption.setEnabled(!layerSettings.isLayerAtTop(layerSettings.getSelected()));
          }

          quickListAdapter.invalidateItem(toggleOption);
        }
      }
    }
  }

  /**
   * Returns the configured quick option list as is; subclasses can override it to supply a
   * different list.
   */
  protected ArrayList createQuickOptionList() {
    return uiConfig.getQuickOptionsList();
  }

  /**
   * Layout of Frame options menu
   *
   * @return @LayoutRes
   */
  @Override
  @LayoutRes
  protected int getLayoutResource() {
    return LAYOUT;
  }

  @Override
  protected Animator createShowAnimator(View view) {
    AnimatorSet animatorSet = new AnimatorSet();
    // Both lists fade in, but only the main list slides up from its height; the quick list's
    // vertical position is controlled by updateSeekBarView.
    ObjectAnimator para = ObjectAnimator.ofFloat(optionsListView, "alpha", 0, 1);
    ObjectAnimator parb = ObjectAnimator.ofFloat(quickOptionListView, "alpha", 0, 1);
    ObjectAnimator parz = ObjectAnimator.ofFloat(optionsListView, "translationY", optionsListView.getHeight(), 0);
    animatorSet.playTogether(para, parb, parz);
    animatorSet.addListener(new SetHardwareAnimatedViews(optionsListView, quickOptionListView));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  @Override
  protected Animator createExitAnimator(View view) {
    AnimatorSet animatorSet = new AnimatorSet();
    ObjectAnimator para = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
    // The whole panel slides down by the main list's height while fading out.
    ObjectAnimator parz = ObjectAnimator.ofFloat(view, "translationY", 0, optionsListView.getHeight());
    animatorSet.playTogether(para, parz);
    animatorSet.addListener(new SetHardwareAnimatedViews(view));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  /**
   * Leaves the frame edit mode before the panel is detached
   */
  @Override
  protected int onBeforeDetach(@NonNull View rootView, boolean animate) {
    // Edit mode is cleared before the superclass runs its detach handling.
    frameSettings.setInEditMode(false);
    return super.onBeforeDetach(rootView, animate);
  }

  @Override
  protected void onDetached() {

  }

  /**
   * Builds the main options from the config list; when the frame has a fixed relative scale, the
   * first item with id 3 is removed, so the width option is offered only for frames that can be
   * scaled freely.
   */
  protected ArrayList createOptionList() {
    DataSourceArrayList<OptionItem> result = new DataSourceArrayList<>(uiConfig.getOptionList());
    if (frameSettings.getFrameConfig().hasFixedRelativeScale()) {
      // A fixed relative scale leaves no width option (id 3)
      for (OptionItem item : result) {
        if (item.getId() == 3) {
          result.remove(item);
          break;
        }
      }
    }
    return result;
  }

  @Override
  public void refresh() {
    super.refresh();
    // Rebuilt on each refresh because the current frame, and with it the presence of the width
    // option, may have changed.
    optionsList = createOptionList();
    if (listAdapter != null) {
      listAdapter.setData(optionsList);
    }
  }

  @Override
  public void onItemClick(DataSourceInterface itemOrOption) {
    // Both adapters hold OptionItem entries, so the cast routes every click to the typed overload
    // below.
    onItemClick((OptionItem) itemOrOption);
  }

  /**
   * Here is listener for any Position (Option) in options menu
   *
   * @param option OptionItem
   */
  public void onItemClick(OptionItem option) {
    // Ids 0 to 2 come from the quick list and ids 3 to 5 from the main list; any other id is
    // ignored.
    int id = option.getId();

    switch (id) {
      case 0:
        frameSettings.bringToFront();
        break;
      case 1:
        redoLocalState();
        break;
      case 2:
        undoLocalState();
        break;

      case 3:

        setSeekBarMode(FrameOptionsSeekBarMode.WIDTH);
        // A positive fixed relative scale becomes a snap point on the slider; 0 or a negative
        // value removes the snap.
        final float fixedRelativeScale = frameSettings.getFrameConfig().getFixedRelativeScale();
        seekBar.setSnapValue(fixedRelativeScale > 0 ? fixedRelativeScale : null);
        break;
      case 4:
        setSeekBarMode(FrameOptionsSeekBarMode.OPACITY);
        seekBar.setSnapValue(null);
        break;
      case 5:
        replaceCurrentFrame();
        // Always leaves the slider hidden: from WIDTH the mode changes to NONE, and from NONE the
        // toggle compares NONE with NONE and also sets NONE.
        setSeekBarMode(FrameOptionsSeekBarMode.NONE);
        break;
    }
  }

  public void replaceCurrentFrame() {
    getStateHandler().getStateModel(UiStateMenu.class).openSubTool("imgly_tool_frame_replacement");
  }

  /**
   * Update SeekSlider for the proper scale mode
   *
   * @param mode of scale mode
   */
  private void setSeekBarMode(FrameOptionsSeekBarMode mode) {
    // Choosing the active mode a second time closes the slider. For example, WIDTH then WIDTH
    // gives NONE, while WIDTH then OPACITY switches to OPACITY.
    if (this.seekBarMode == mode) {
      this.seekBarMode = FrameOptionsSeekBarMode.NONE;
    } else {
      this.seekBarMode = mode;
    }
    updateSeekBarView();
  }

  @SuppressWarnings({"UnusedAssignment", "unused"})
  protected void updateSeekBarView() {
    if (seekBar != null) {
      // The start value is read from FrameSettings for the active mode; NONE uses 0, which is only
      // used when the slider is hidden.
      float initValue = 0;
      switch (this.seekBarMode) {
        case WIDTH:
          initValue = getWidth();
          break;
        case OPACITY:
          initValue = getOpacity();
          break;
        case NONE:
          initValue = 0;
          break;
        default:
          throw new RuntimeException("Unhandled SeekBar mode");
      }

      final float value = initValue;

      boolean visible = seekBarMode != FrameOptionsSeekBarMode.NONE;

      // Cancelling marks the old animation's listener as cancelled, so its end callback cannot
      // overwrite the value set by this run.
      if (currentSeekBarAnimation != null) {
        currentSeekBarAnimation.cancel();
        currentSeekBarAnimation = null;
      }
      AnimatorSet animatorSet = new AnimatorSet();

      // A difference above 0.1 in value, min or max counts as a real change, so tiny float drift
      // does not trigger the range animation.
      final boolean seekBarValuesDiffer =
          Math.abs(seekBar.getValue() - value) > 0.1F
              || Math.abs(seekBar.getMin() - seekBarMode.min) > 0.1F
              || Math.abs(seekBar.getMax() - seekBarMode.max) > 0.1F;

      // If the slider is already visible and its range or value differ, for example when switching
      // from WIDTH to OPACITY, min, max and value are animated to the new mode. Otherwise they are
      // set at once and only the fade and slide are animated.
      if (visible && seekBar.getAlpha() > 0.01F && seekBarValuesDiffer) {
        Animator p1 = ObjectAnimator.ofFloat(seekBar, "min", seekBar.getMin(), seekBarMode.min);
        Animator p2 = ObjectAnimator.ofFloat(seekBar, "max", seekBar.getMax(), seekBarMode.max);
        Animator p3 = ObjectAnimator.ofFloat(seekBar, "value", seekBar.getValue(), value);
        Animator p4 = ObjectAnimator.ofFloat(seekBar, "alpha", seekBar.getAlpha(), visible ? 1 : 0);
        Animator p5 = ObjectAnimator.ofFloat(seekBar, "translationY", seekBar.getTranslationY(), visible ? 0 : seekBar.getHeight());

        // The quick list starts from the slider's current translation, so the two views move in
        // step.
        ObjectAnimator p6 = ObjectAnimator.ofFloat(quickOptionListView, "translationY", seekBar.getTranslationY(), visible ? 0 : seekBar.getHeight());
        animatorSet.playTogether(p1, p2, p3, p4, p5, p6);
      } else {
        // When hiding, range and value are left unchanged, so the slider fades out still showing
        // its last values.
        if (seekBarMode != FrameOptionsSeekBarMode.NONE) {
          seekBar.setMin(seekBarMode.min);
          seekBar.setMax(seekBarMode.max);
          seekBar.setValue(value);
        }

        ObjectAnimator p1 = ObjectAnimator.ofFloat(seekBar, "alpha", seekBar.getAlpha(), visible ? 1 : 0);
        ObjectAnimator p2 = ObjectAnimator.ofFloat(seekBar, "translationY", seekBar.getTranslationY(), visible ? 0 : seekBar.getHeight());

        ObjectAnimator p3 = ObjectAnimator.ofFloat(quickOptionListView, "translationY", seekBar.getTranslationY(), visible ? 0 : seekBar.getHeight());
        animatorSet.playTogether(p1, p2, p3);
      }

      animatorSet.addListener(new Animator.AnimatorListener() {
        // Android calls onAnimationEnd after onAnimationCancel, and this flag keeps a cancelled
        // run from applying its final visibility and value.
        boolean isCanceled = false;

        @Override
        public void onAnimationStart(Animator animation) {
          seekBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          if (!isCanceled) {
            // At the end a transparent slider becomes INVISIBLE so it no longer takes touches, and
            // the exact target value is applied again.
            seekBar.setVisibility(seekBar.getAlpha() == 0 ? View.INVISIBLE : View.VISIBLE);
            seekBar.setValue(value);
          }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
          isCanceled = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
      });
      animatorSet.setDuration(300);
      currentSeekBarAnimation = animatorSet;
      animatorSet.start();
      // The top edge passed on is the slider's on-screen y minus its current translation, which is
      // where it rests once the slide finishes. For example, y 1500 with translation 120 gives
      // 1380. The value -1 is passed when the slider is hidden.
      if (visible) {
        int[] pos = new int[2];
        seekBar.getLocationOnScreen(pos);
        updateStageOverlapping((int) (pos[1] - seekBar.getTranslationY()));
      } else {
        updateStageOverlapping(-1);
      }
    }
  }

  @Override
  protected Class[] getHistorySettings() {
    // Frame and layer list settings form the history, so undo and redo also cover layer order
    // changes such as bring to front.
    return new Class[]{FrameSettings.class, LayerListSettings.class};
  }

  @Override
  protected int getHistoryLevel() {
    // Level 1 matches the hasUndoState(1) and hasRedoState(1) checks in onHistoryChanged.
    return 1;
  }

  @Override
  public void onOnSeekBarValueChange(SeekSlider seekSlider, float value) {
    switch (seekBarMode) {
      case WIDTH:
        setWidth(value);
        break;
      case OPACITY:
        setOpacity(value);
        break;
    }
  }

  /**
   * Set the new width of frame in the frame settings
   *
   * @param width new width value
   */
  public void setWidth(float width) {
    if (frameSettings != null) {
      frameSettings.setFrameScale(width);
    }
  }

  public void setOpacity(float opacity) {
    if (frameSettings != null) {
      frameSettings.setFrameOpacity(opacity);
    }
  }

  /**
   * Returns the current width scale from frame
   *
   * @return width
   */
  public float getWidth() {
    if (frameSettings != null) {
      return frameSettings.getFrameScale();
    }
    // Positive infinity is returned only when the settings model is missing.
    return Float.POSITIVE_INFINITY;
  }

  /**
   * Returns the current opacity from frame
   *
   * @return opacity
   */
  public float getOpacity() {
    if (frameSettings != null) {
      return frameSettings.getFrameOpacity();
    }
    return Float.POSITIVE_INFINITY;
  }

  @Override
  public void onOnSeekBarThumbLeaved(SeekSlider seekSlider, float value) {
    saveLocalState();
  }

  /**
   * The quick options are shown only while this panel is the current tool; INVISIBLE keeps their
   * space in the layout.
   */
  public void changeQuickOptionVisibility(UiStateMenu uiStateMenu) {
    if (quickOptionListView != null) {
      quickOptionListView.setVisibility((uiStateMenu.getCurrentTool() == this) ? View.VISIBLE : View.INVISIBLE);
    }
  }
}
