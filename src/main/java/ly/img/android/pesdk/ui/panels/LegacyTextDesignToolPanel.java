/*
 * Implements a tool panel where the user types text and picks a color for a text design layer. On
 * attach it loads the selected text design layer's text and color, or the last used color when no
 * such layer is selected, and preselects the matching color item. The show animation slides the
 * panel in and then opens the keyboard, while a global layout listener keeps the action bar and
 * color list above the visible screen area and sizes the input's line count. On detach it hides
 * the keyboard and stores the color; unless canceled, it then updates the layer, creates a new
 * one, or removes it when the text is empty.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.chunk.RectRecycler;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.CanvasSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text.TextInBoundsDrawer;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateTextDesign;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.text_design.R;
import ly.img.android.pesdk.ui.utils.ViewUtils;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;
import ly.img.android.pesdk.utils.VectorUtils;

/**
 * This is the legacy text design tool panel implementation.<br/>
 * Users can add text to the image and select its color.
 */
public class LegacyTextDesignToolPanel extends AbstractToolPanel implements ViewTreeObserver.OnGlobalLayoutListener,
    TextView.OnEditorActionListener {
  /**
   * Layout resource handed to the base class through getLayoutResource.
   */
  private static final int LAYOUT = R.layout.imgly_panel_tool_text_design;

  private View panelView;
  private UiConfigTextDesign uiConfig;
  private LayerListSettings layerSettings;

  private View actionBar = null;
  private View blurView;
  private View contentView = null;

  private EditText editText;
  private RecyclerView colorList;
  private DataSourceListAdapter colorAdapter;
  /**
   * Starts transparent, is replaced on attach by the layer's or last used color, changes on color
   * list clicks, and is written out in onBeforeDetach.
   */
  private int selectedColor = Color.TRANSPARENT;
  /**
   * Layer being edited; stays null when no text design layer was selected on attach, and then
   * confirming creates a new layer instead.
   */
  private TextDesignLayerSettings currentDesignSettings;
  private String currentText = "";

  /**
   * Measures line height with the input field's typeface and size so onGlobalLayout can work out
   * how many lines fit.
   */
  private TextInBoundsDrawer textMeasure;

  @Keep
  public LegacyTextDesignToolPanel(StateHandler stateHandler) {
    super(stateHandler);

    uiConfig = stateHandler.getStateModel(UiConfigTextDesign.class);
    layerSettings = stateHandler.getSettingsModel(LayerListSettings.class);
  }

  @Override
  protected int getLayoutResource() {
    return LAYOUT;
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  protected void onAttached(Context context, View view) {
    super.onAttached(context, view);

    panelView = view;
    // The action bar sits outside this panel's view, so it is looked up from the root view; it may
    // be null, which onGlobalLayout checks before using it.
    actionBar = view.getRootView().findViewById(ly.img.android.pesdk.ui.R.id.imglyActionBar);
    editText = view.findViewById(R.id.textInputField);
    blurView = view.findViewById(R.id.rootView);
    colorList = view.findViewById(R.id.rv_text_colors);
    contentView = view.findViewById(R.id.contentView);

    // Five lines is only a starting value; onGlobalLayout later sets min and max lines from the
    // visible height.
    editText.setSingleLine(false);
    editText.setLines(5);
    editText.setFilters(new InputFilter[]{TextInBoundsDrawer.getEditTextFilterEmoji()});

    // A selected text design layer is edited in place and supplies both color and text; otherwise
    // the field starts blank with the last used color.
    AbsLayerSettings selectedLayer = layerSettings.getSelected();
    String openingText = "";
    if (selectedLayer instanceof TextDesignLayerSettings) {
      currentDesignSettings = (TextDesignLayerSettings) selectedLayer;
      selectedColor = currentDesignSettings.getColor();
      openingText = currentDesignSettings.getText();
    } else {
      UiStateTextDesign stateTextDesign = getStateHandler().getStateModel(UiStateTextDesign.class);
      selectedColor = stateTextDesign.getLatestUsedTextColor();
    }

    // Text kept in currentText takes precedence over the layer's stored text; an empty one falls back to it.
    if (!currentText.isEmpty()) {
      openingText = currentText;
    }

    editText.setText(openingText);
    editText.setSelection(editText.getText().length());

    // The listener registered here reads textMeasure, which is created just below.
    checkKeyboardHeight(true);

    textMeasure = new TextInBoundsDrawer();
    textMeasure.getPaint().setTypeface(editText.getTypeface());
    textMeasure.getPaint().setTextSize(editText.getTextSize());

    colorAdapter = new DataSourceListAdapter();

    colorAdapter.setData(uiConfig.getTextColorList());
    // Only the first item whose color exactly equals selectedColor is selected and scrolled to; if
    // none matches, nothing is selected and selectedColor keeps its value.
    for (ColorItem colorItem : uiConfig.getTextColorList()) {
      if (colorItem.getData().getColor() == selectedColor) {
        colorAdapter.setSelection(colorItem);
        colorList.scrollToPosition(colorAdapter.getPosition(colorItem));
        break;
      }
    }

    colorList.setAdapter(colorAdapter);

    // A click only records the color; the layer itself is not touched until the panel detaches.
    colorAdapter.setOnItemClickListener(dataSourceItem -> {
      selectedColor = ((ColorItem) dataSourceItem).getData().getColor();
    });
  }

  @Override
  protected Animator createShowAnimator(View view) {
    AnimatorSet animatorSet = new AnimatorSet();
    // Fades blurView in and slides it up from its own height to zero over 300 ms.
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(blurView, View.ALPHA, 0f, 1f),
        ObjectAnimator.ofFloat(blurView, View.TRANSLATION_Y, blurView.getHeight(), 0)
    );
    animatorSet.addListener(new SetHardwareAnimatedViews(blurView));
    animatorSet.setDuration(300);
    // onAnimationEnd also runs after a cancel, so the flag makes a canceled show hide the keyboard
    // instead of opening it.
    animatorSet.addListener(new Animator.AnimatorListener() {
      boolean isCanceled = false;

      @Override
      public void onAnimationStart(Animator animator) {
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        switchKeyboardVisibility(!isCanceled);
      }

      @Override
      public void onAnimationCancel(Animator animator) {
        isCanceled = true;
      }

      @Override
      public void onAnimationRepeat(Animator animator) {
      }
    });
    return animatorSet;
  }

  @Override
  protected Animator createExitAnimator(View view) {
    AnimatorSet animatorSet = new AnimatorSet();
    // Fades the whole panel out while sliding it down by its own height.
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f),
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, view.getHeight())
    );
    animatorSet.addListener(new SetHardwareAnimatedViews(view));
    animatorSet.setDuration(300);

    return animatorSet;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Any editor action hands navigation to UiStateMenu.goBackwards(false) and returns true to
    // consume the event.
    UiStateMenu stateMenu = getStateHandler().getStateModel(UiStateMenu.class);
    stateMenu.goBackwards(false);

    return true;
  }

  /**
   * This method will attach or detach an ViewTreeObserver that checks if the height of the keyboard changed.
   *
   * @param attach true on attach, false on detach
   */
  public void checkKeyboardHeight(boolean attach) {
    if (panelView != null) {
      // Removing first means repeated attach calls never register this listener twice; detaching
      // also resets the translations set during layout.
      panelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      if (attach) panelView.getViewTreeObserver().addOnGlobalLayoutListener(this);
      else {
        editText.setTranslationY(0);
        if (actionBar != null) actionBar.setTranslationY(0);
      }
    }
  }

  @Override
  public void onGlobalLayout() {
    if (panelView == null)
      return;
    // Every path after this call recycles rect through RectRecycler before returning.
    Rect rect = ViewUtils.obtainScreenVisibleDisplayFrame(panelView.getRootView());

    int[] viewScreenPoint = new int[2];
    panelView.getLocationOnScreen(viewScreenPoint);
    if (viewScreenPoint[1] < rect.top) {
      viewScreenPoint[1] += rect.top;
    }

    if (editText == null || actionBar == null || contentView == null) {
      RectRecycler.recycle(rect);
      return;
    }

    // Content gets the visible height minus the action bar, e.g. a 1200 px frame with a 150 px bar
    // gives 1050 px.
    contentView.getLayoutParams().height = rect.height() - actionBar.getHeight();
    contentView.invalidate();

    float startY = ViewUtils.getOriginScreenViewY(actionBar);
    float endY = startY + actionBar.getHeight();

    // A bar spanning 1700 to 1850 over a frame ending at 1100 overlaps by 750 and is shifted up by
    // 750; a negative overlap clamps to zero, leaving it in place.
    float overlapp = endY - rect.bottom;

    float translationY = -Math.max(0, overlapp);
    actionBar.setTranslationY(translationY);
    // rect is adjusted by cutVerticalIntersection with the bar's shifted span, and the color list
    // below is measured against the adjusted rect.
    VectorUtils.cutVerticalIntersection(rect, startY + actionBar.getTranslationY(),
        endY + actionBar.getTranslationY());


    // Same overlap shift as for the action bar, applied to the color list.
    float colorListStartY = ViewUtils.getOriginScreenViewY(colorList);
    float colorListEndY = colorListStartY + colorList.getHeight();
    overlapp = colorListEndY - rect.bottom;

    translationY = -Math.max(0, overlapp);
    colorList.setTranslationY(translationY);
    VectorUtils.cutVerticalIntersection(rect, colorListStartY + colorList.getTranslationY(),
        colorListEndY + colorList.getTranslationY());

    float oldStartY = ViewUtils.getOriginScreenViewY(contentView);
    // When the bar starts in the upper half of the visible area, content is pushed down so it
    // begins below the bar, never moved up.
    if (startY < rect.centerY()) {
      contentView.setTranslationY(Math.max(0, endY - oldStartY));
    }


    // Lines that fit below the bar, at least one: (1000 - 150) / 60 gives 14 lines.
    int lines = Math.max(1, (int) ((rect.height() - actionBar.getHeight()) / textMeasure.getUnsafeLineHeight()));
    // setMinLines and setMaxLines request a new layout, so skipping unchanged values keeps each
    // layout pass from starting another one.
    if (lines != editText.getMaxLines()) {
      editText.setMinLines(lines);
      editText.setMaxLines(lines);
    }

    RectRecycler.recycle(rect);
  }


  @Override
  protected int onBeforeDetach(final View view, boolean canceled) {
    super.onBeforeDetach(view, canceled);

    if (canceled) {
      // On cancel the layer is deselected and no text is applied.
      layerSettings.setSelected(null);
    }

    if (blurView != null) {
      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.playTogether(
          ObjectAnimator.ofFloat(blurView, View.TRANSLATION_Y, blurView.getTranslationY(), blurView.getMeasuredHeight())
      );

      animatorSet.addListener(new SetHardwareAnimatedViews(view));
      animatorSet.setDuration(300);
      animatorSet.start();
    }

    checkKeyboardHeight(false);
    switchKeyboardVisibility(false);

    UiStateTextDesign model = getStateHandler().getStateModel(UiStateTextDesign.class);
    // The color is stored even when the panel was canceled.
    model.setTextColor(selectedColor);

    if (!canceled && editText != null) {
      // Surrounding whitespace is trimmed before the text reaches the layer.
      onTextChanged(editText.getText().toString().trim(), selectedColor);
    }

    return 300;
  }

  @Override
  protected void onDetached() {
    // Cleared so the next attach opens with the selected layer's own text.
    currentText = "";

    // The action bar is looked up again from the root view, and its translation is reset only when
    // it is found.
    View root = panelView != null ? panelView.getRootView() : null;
    View rootActionBar = root != null ? root.findViewById(ly.img.android.pesdk.ui.R.id.imglyActionBar) : null;

    if (rootActionBar != null) rootActionBar.setTranslationY(0);
  }

  /**
   * Switch keyboard visibility
   *
   * @param showKeyboard will show or hide the keyboard
   */
  private void switchKeyboardVisibility(boolean showKeyboard) {
    if (editText != null) {
      InputMethodManager imm = ((InputMethodManager) PESDK.getAppSystemService(Context.INPUT_METHOD_SERVICE));
      if (showKeyboard) {
        // The field takes focus before showSoftInput so the keyboard targets it; hiding uses the
        // field's window token.
        editText.requestFocusFromTouch();
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
      } else {
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
      }
    }
  }

  /**
   * Applies the entered text and color to the current text design layer, creating a new layer if needed.<br/>
   * An empty text removes the current layer.
   */
  private void onTextChanged(String inputText, int color) {
    // Whitespace-only text counts as empty: it removes an existing layer and does nothing when
    // there is none.
    if (!inputText.trim().isEmpty()) {
      if (currentDesignSettings == null) {
        StateHandler stateHandler = getStateHandler();
        UiStateTextDesign stateTextDesign = stateHandler.getStateModel(UiStateTextDesign.class);
        AssetConfig assetConfig = stateHandler.getStateModel(AssetConfig.class);
        // A new layer uses the text design asset of the last used layout id, fetched with
        // requireAssetById.
        TextDesign assetItem = assetConfig.requireAssetById(TextDesign.class, stateTextDesign.getLatestUsedLayoutId());
        TextDesignLayerSettings settings = stateHandler.createLayerSettingsModel(TextDesignLayerSettings.class, assetItem);
        settings.setText(inputText);
        settings.setColor(color);

        CanvasSettings canvasSettings = stateHandler.getStateModel(CanvasSettings.class);
        // With auto-select on, the new layer is added and selected; otherwise it is only added and
        // saveEndState is called.
        if (canvasSettings.getAutoSelectSprites())
          layerSettings.addAndSelectLayer(settings);
        else {
          layerSettings.addLayer(settings);
          saveEndState();
        }
      } else {
        // An existing layer gets the new text and color and is selected again.
        currentDesignSettings.setText(inputText);
        currentDesignSettings.setColor(color);
        layerSettings.setSelected(currentDesignSettings);
      }
    } else if (currentDesignSettings != null) {
      layerSettings.removeLayer(currentDesignSettings);
    }
  }
}
