/*
 * Binds the option_selection_item layout, a FrameLayout root with a CardView, a LinearLayout and a
 * title text view, into an object with one field per view. inflate builds the layout and calls
 * bind. bind finds the three children in order and throws naming the first one that is absent.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class OptionSelectionItemBinding implements ViewBinding {
  /**
   * The view given to bind, held as a FrameLayout after the cast there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView optionSelectionContent;

  @NonNull
  public final LinearLayout optionSelectionSpecifications;

  @NonNull
  public final TextView optionSelectionTitle;

  private OptionSelectionItemBinding(@NonNull FrameLayout rootView,
      @NonNull CardView optionSelectionContent,
      @NonNull LinearLayout optionSelectionSpecifications,
      @NonNull TextView optionSelectionTitle) {
    this.rootView = rootView;
    this.optionSelectionContent = optionSelectionContent;
    this.optionSelectionSpecifications = optionSelectionSpecifications;
    this.optionSelectionTitle = optionSelectionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, if one is given, but attaching waits for the explicit
    // addView below.
    View root = inflater.inflate(R.layout.option_selection_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionSelectionItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.option_selection_content;
      // Searches only below rootView, never rootView itself.
      CardView optionSelectionContent = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectionContent == null) {
        break missingId;
      }

      id = R.id.option_selection_specifications;
      LinearLayout optionSelectionSpecifications = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectionSpecifications == null) {
        break missingId;
      }

      id = R.id.option_selection_title;
      TextView optionSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectionTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, or it throws ClassCastException after all three
      // lookups succeed.
      return new OptionSelectionItemBinding((FrameLayout) rootView, optionSelectionContent,
          optionSelectionSpecifications, optionSelectionTitle);
    }
    // For example, if the content card exists but the specifications layout does not, id is
    // R.id.option_selection_specifications and the title lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
