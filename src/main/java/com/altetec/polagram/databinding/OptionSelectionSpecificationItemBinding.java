/*
 * Binds the option_selection_specification_item layout: a FrameLayout root holding a specification
 * LinearLayout, a choice CheckBox and a title TextView. inflate inflates the layout and passes its
 * root to bind. bind looks up the three views by ID in order. It returns the binding only if all
 * exist, otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.altetec.polagram.databinding;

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

import com.altetec.polagram.R;

public final class OptionSelectionSpecificationItemBinding implements ViewBinding {
  /**
   * Stored as a FrameLayout because bind casts the given root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout optionSelectionSpecification;

  @NonNull
  public final CheckBox optionSelectionSpecificationChoice;

  @NonNull
  public final TextView optionSelectionSpecificationTitle;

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
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionSelectionSpecificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so the inflater returns the inflated root for bind and
    // not the parent.
    View root = inflater.inflate(R.layout.option_selection_specification_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionSelectionSpecificationItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first. If the checkbox is missing, the specification lookup
    // succeeds and id becomes option_selection_specification_choice. Then the break leaves it
    // there for the message.
    missingId: {
      id = R.id.option_selection_specification;
      LinearLayout optionSelectionSpecification = rootView.findViewById(id);
      if (optionSelectionSpecification == null) {
        break missingId;
      }

      id = R.id.option_selection_specification_choice;
      CheckBox optionSelectionSpecificationChoice = rootView.findViewById(id);
      if (optionSelectionSpecificationChoice == null) {
        break missingId;
      }

      id = R.id.option_selection_specification_title;
      TextView optionSelectionSpecificationTitle = rootView.findViewById(id);
      if (optionSelectionSpecificationTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new OptionSelectionSpecificationItemBinding((FrameLayout) rootView,
          optionSelectionSpecification, optionSelectionSpecificationChoice,
          optionSelectionSpecificationTitle);
    }
    // The ID is resolved to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
