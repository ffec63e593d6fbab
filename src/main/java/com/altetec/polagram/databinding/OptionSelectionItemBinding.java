/*
 * Binds the option_selection_item layout, whose root is a CardView holding a specifications
 * LinearLayout and a title TextView. inflate inflates the layout and passes its root to bind. bind
 * finds both views by ID and throws a NullPointerException naming the first missing one.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class OptionSelectionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout optionSelectionSpecifications;

  @NonNull
  public final TextView optionSelectionTitle;

  private OptionSelectionItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout optionSelectionSpecifications, @NonNull TextView optionSelectionTitle) {
    this.rootView = rootView;
    this.optionSelectionSpecifications = optionSelectionSpecifications;
    this.optionSelectionTitle = optionSelectionTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind gets the card itself. The parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.option_selection_item, parent, false);
    // parent must be non-null when attaching, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionSelectionItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. If only the title is missing, id is option_selection_title
    // when the block breaks.
    missingId: {
      id = R.id.option_selection_specifications;
      LinearLayout optionSelectionSpecifications = rootView.findViewById(id);
      if (optionSelectionSpecifications == null) {
        break missingId;
      }

      id = R.id.option_selection_title;
      TextView optionSelectionTitle = rootView.findViewById(id);
      if (optionSelectionTitle == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new OptionSelectionItemBinding((CardView) rootView, optionSelectionSpecifications,
          optionSelectionTitle);
    }
    // The failing ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
