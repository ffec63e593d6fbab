/*
 * Inflates or wraps the carrot_selection_print_item layout, whose root is a CardView, and exposes
 * seven descendants as non-null fields: three TextViews, three ImageViews and a ConstraintLayout.
 * Both inflate overloads end in bind, the only caller of the private constructor, so an instance
 * exists only after all seven lookups succeed. getRoot returns the CardView type itself, so
 * callers can use card methods on it without a cast. The binding keeps references only and adds no
 * behaviour to the views.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class CarrotSelectionPrintItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView carrotSelectionItemDescriptionTextView;

  @NonNull
  public final ImageView carrotSelectionItemExpandButton;

  @NonNull
  public final ImageView carrotSelectionItemImageView;

  @NonNull
  public final ConstraintLayout carrotSelectionItemLayout;

  @NonNull
  public final ImageView carrotSelectionItemRadioButton;

  @NonNull
  public final TextView carrotSelectionItemSizeTextView;

  @NonNull
  public final TextView carrotSelectionItemTitleTextView;

  /**
   * Argument order must follow the call in bind. Three ImageViews and three TextViews share types,
   * so swapping two of them would compile but bind the wrong views.
   */
  private CarrotSelectionPrintItemBinding(@NonNull CardView rootView,
      @NonNull TextView carrotSelectionItemDescriptionTextView,
      @NonNull ImageView carrotSelectionItemExpandButton,
      @NonNull ImageView carrotSelectionItemImageView,
      @NonNull ConstraintLayout carrotSelectionItemLayout,
      @NonNull ImageView carrotSelectionItemRadioButton,
      @NonNull TextView carrotSelectionItemSizeTextView,
      @NonNull TextView carrotSelectionItemTitleTextView) {
    this.rootView = rootView;
    this.carrotSelectionItemDescriptionTextView = carrotSelectionItemDescriptionTextView;
    this.carrotSelectionItemExpandButton = carrotSelectionItemExpandButton;
    this.carrotSelectionItemImageView = carrotSelectionItemImageView;
    this.carrotSelectionItemLayout = carrotSelectionItemLayout;
    this.carrotSelectionItemRadioButton = carrotSelectionItemRadioButton;
    this.carrotSelectionItemSizeTextView = carrotSelectionItemSizeTextView;
    this.carrotSelectionItemTitleTextView = carrotSelectionItemTitleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarrotSelectionPrintItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the CardView root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarrotSelectionPrintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.carrot_selection_print_item, parent, false);
    // addView needs a non-null parent, so this flag only works when a parent is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarrotSelectionPrintItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.carrot_selection_item_description_text_view;
      TextView carrotSelectionItemDescriptionTextView = rootView.findViewById(id);
      if (carrotSelectionItemDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.carrot_selection_item_expand_button;
      ImageView carrotSelectionItemExpandButton = rootView.findViewById(id);
      if (carrotSelectionItemExpandButton == null) {
        break missingId;
      }

      id = R.id.carrot_selection_item_image_view;
      ImageView carrotSelectionItemImageView = rootView.findViewById(id);
      if (carrotSelectionItemImageView == null) {
        break missingId;
      }

      id = R.id.carrot_selection_item_layout;
      // findViewById returns a generic type, so if the view with this id is not a
      // ConstraintLayout, the implicit cast throws ClassCastException at this assignment rather
      // than later.
      ConstraintLayout carrotSelectionItemLayout = rootView.findViewById(id);
      if (carrotSelectionItemLayout == null) {
        break missingId;
      }

      id = R.id.carrot_selection_item_radio_button;
      ImageView carrotSelectionItemRadioButton = rootView.findViewById(id);
      if (carrotSelectionItemRadioButton == null) {
        break missingId;
      }

      id = R.id.carrot_selection_item_size_text_view;
      TextView carrotSelectionItemSizeTextView = rootView.findViewById(id);
      if (carrotSelectionItemSizeTextView == null) {
        break missingId;
      }

      id = R.id.carrot_selection_item_title_text_view;
      TextView carrotSelectionItemTitleTextView = rootView.findViewById(id);
      if (carrotSelectionItemTitleTextView == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type makes this cast throw ClassCastException.
      return new CarrotSelectionPrintItemBinding((CardView) rootView,
          carrotSelectionItemDescriptionTextView, carrotSelectionItemExpandButton,
          carrotSelectionItemImageView, carrotSelectionItemLayout, carrotSelectionItemRadioButton,
          carrotSelectionItemSizeTextView, carrotSelectionItemTitleTextView);
    }
    // For example, if carrot_selection_item_radio_button is the only absent view, four lookups
    // pass and the fifth breaks. The NullPointerException message then ends with that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
