/*
 * Collects the eight views of the easy_picker_bottom_sheet_dialog layout into one holder with
 * final fields. The root is a LinearLayout, and the views are an analyze loader and title, a back
 * button, two dividers, a preloader container, a show-best switch and a title. inflate produces
 * the view tree and calls bind, which resolves every id in turn and constructs the holder only
 * after all eight are found. Callers read the public fields directly and use getRoot for the
 * LinearLayout itself.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EasyPickerBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar easyPickerAnalyzeLoader;

  @NonNull
  public final TextView easyPickerAnalyzeTitle;

  @NonNull
  public final AppCompatImageButton easyPickerBackButton;

  @NonNull
  public final FrameLayout easyPickerDivider;

  @NonNull
  public final FrameLayout easyPickerDivider2;

  @NonNull
  public final LinearLayout easyPickerPreloader;

  @NonNull
  public final SwitchCompat easyPickerShowBestSwitch;

  @NonNull
  public final TextView easyPickerTitle;

  /**
   * Private, so instances come only from bind, where each argument has already been checked for
   * null.
   */
  private EasyPickerBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar easyPickerAnalyzeLoader, @NonNull TextView easyPickerAnalyzeTitle,
      @NonNull AppCompatImageButton easyPickerBackButton, @NonNull FrameLayout easyPickerDivider,
      @NonNull FrameLayout easyPickerDivider2, @NonNull LinearLayout easyPickerPreloader,
      @NonNull SwitchCompat easyPickerShowBestSwitch, @NonNull TextView easyPickerTitle) {
    this.rootView = rootView;
    this.easyPickerAnalyzeLoader = easyPickerAnalyzeLoader;
    this.easyPickerAnalyzeTitle = easyPickerAnalyzeTitle;
    this.easyPickerBackButton = easyPickerBackButton;
    this.easyPickerDivider = easyPickerDivider;
    this.easyPickerDivider2 = easyPickerDivider2;
    this.easyPickerPreloader = easyPickerPreloader;
    this.easyPickerShowBestSwitch = easyPickerShowBestSwitch;
    this.easyPickerTitle = easyPickerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EasyPickerBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must place the returned root in a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EasyPickerBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's root; when
    // attachToParent is true, that root is added to parent right after.
    View root = inflater.inflate(R.layout.easy_picker_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EasyPickerBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Eight lookups run in field order; a failure at the fifth, easy_picker_divider2, exits with
    // id set to that value and skips the remaining three.
    missingId: {
      id = R.id.easy_picker_analyze_loader;
      ProgressBar easyPickerAnalyzeLoader = ViewBindings.findChildViewById(rootView, id);
      if (easyPickerAnalyzeLoader == null) {
        break missingId;
      }

      id = R.id.easy_picker_analyze_title;
      TextView easyPickerAnalyzeTitle = ViewBindings.findChildViewById(rootView, id);
      if (easyPickerAnalyzeTitle == null) {
        break missingId;
      }

      id = R.id.easy_picker_back_button;
      // findChildViewById returns the requested type unchecked, so a view of another type under
      // this id causes ClassCastException at this assignment instead of reaching the null check.
      AppCompatImageButton easyPickerBackButton = ViewBindings.findChildViewById(rootView, id);
      if (easyPickerBackButton == null) {
        break missingId;
      }

      id = R.id.easy_picker_divider;
      FrameLayout easyPickerDivider = ViewBindings.findChildViewById(rootView, id);
      if (easyPickerDivider == null) {
        break missingId;
      }

      id = R.id.easy_picker_divider2;
      FrameLayout easyPickerDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (easyPickerDivider2 == null) {
        break missingId;
      }

      id = R.id.easy_picker_preloader;
      LinearLayout easyPickerPreloader = ViewBindings.findChildViewById(rootView, id);
      if (easyPickerPreloader == null) {
        break missingId;
      }

      id = R.id.easy_picker_show_best_switch;
      SwitchCompat easyPickerShowBestSwitch = ViewBindings.findChildViewById(rootView, id);
      if (easyPickerShowBestSwitch == null) {
        break missingId;
      }

      id = R.id.easy_picker_title;
      TextView easyPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (easyPickerTitle == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout for this cast to succeed.
      return new EasyPickerBottomSheetDialogBinding((LinearLayout) rootView, easyPickerAnalyzeLoader,
          easyPickerAnalyzeTitle, easyPickerBackButton, easyPickerDivider, easyPickerDivider2,
          easyPickerPreloader, easyPickerShowBestSwitch, easyPickerTitle);
    }
    // getResourceName itself throws Resources.NotFoundException if the id is unknown to the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
