/*
 * Binds the option_selection_specification_item layout, a FrameLayout root holding a LinearLayout,
 * a CheckBox and a title text view, into an object with one field per view. inflate builds the
 * layout and passes the root to bind, which looks up the three children in order. All three must
 * be found before the private constructor runs; otherwise bind throws with the name of the first
 * missing id.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class OptionSelectionSpecificationItemBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout and returned as is by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout optionSelectionSpecification;

  @NonNull
  public final CheckBox optionSelectionSpecificationChoice;

  @NonNull
  public final TextView optionSelectionSpecificationTitle;

  /**
   * Private, so bind is the only caller and every argument has already been checked as non-null.
   */
  private OptionSelectionSpecificationItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout optionSelectionSpecification,
      @NonNull CheckBox optionSelectionSpecificationChoice,
      @NonNull TextView optionSelectionSpecificationTitle) {
    this.rootView = rootView;
    this.optionSelectionSpecification = optionSelectionSpecification;
    this.optionSelectionSpecificationChoice = optionSelectionSpecificationChoice;
    this.optionSelectionSpecificationTitle = optionSelectionSpecificationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionSelectionSpecificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionSelectionSpecificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done by the addView below when
    // requested.
    View root = inflater.inflate(R.layout.option_selection_specification_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionSelectionSpecificationItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.option_selection_specification;
      // Looks among the descendants of rootView only, so an id set on the root itself would not be
      // found.
      LinearLayout optionSelectionSpecification = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectionSpecification == null) {
        break missingId;
      }

      id = R.id.option_selection_specification_choice;
      CheckBox optionSelectionSpecificationChoice = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectionSpecificationChoice == null) {
        break missingId;
      }

      id = R.id.option_selection_specification_title;
      TextView optionSelectionSpecificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectionSpecificationTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type throws ClassCastException here.
      return new OptionSelectionSpecificationItemBinding((FrameLayout) rootView,
          optionSelectionSpecification, optionSelectionSpecificationChoice,
          optionSelectionSpecificationTitle);
    }
    // id names the lookup that failed; for example, if the specification layout exists but the
    // choice CheckBox does not, R.id.option_selection_specification_choice is reported and the
    // title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
