/*
 * Holds typed references to the four views inside the inline_tutorial layout, whose root is a
 * CardView. Each inflate overload creates the layout and hands its root to bind. bind finds the
 * close button, description, preview and title by id and builds the binding, or throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class InlineTutorialBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton inlineTutorialClose;

  @NonNull
  public final TextView inlineTutorialDescription;

  @NonNull
  public final ImageView inlineTutorialPreview;

  @NonNull
  public final TextView inlineTutorialTitle;

  private InlineTutorialBinding(@NonNull CardView rootView,
      @NonNull ImageButton inlineTutorialClose, @NonNull TextView inlineTutorialDescription,
      @NonNull ImageView inlineTutorialPreview, @NonNull TextView inlineTutorialTitle) {
    this.rootView = rootView;
    this.inlineTutorialClose = inlineTutorialClose;
    this.inlineTutorialDescription = inlineTutorialDescription;
    this.inlineTutorialPreview = inlineTutorialPreview;
    this.inlineTutorialTitle = inlineTutorialTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent. The inflater itself never attaches,
   * so bind always receives the inflated card rather than the parent.
   */
  @NonNull
  public static InlineTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_tutorial, parent, false);
    if (attachToParent) {
      // The card is added before bind runs, so a failing bind leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineTutorialBinding bind(@NonNull View rootView) {
    // Each required lookup records its id so the error can name the missing view.
    int id;
    // Lookup order is close, description, preview, title; if both preview and title are missing,
    // the message names only inline_tutorial_preview.
    missingId: {
      id = R.id.inline_tutorial_close;
      ImageButton inlineTutorialClose = ViewBindings.findChildViewById(rootView, id);
      if (inlineTutorialClose == null) {
        break missingId;
      }

      id = R.id.inline_tutorial_description;
      TextView inlineTutorialDescription = ViewBindings.findChildViewById(rootView, id);
      if (inlineTutorialDescription == null) {
        break missingId;
      }

      id = R.id.inline_tutorial_preview;
      ImageView inlineTutorialPreview = ViewBindings.findChildViewById(rootView, id);
      if (inlineTutorialPreview == null) {
        break missingId;
      }

      id = R.id.inline_tutorial_title;
      TextView inlineTutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (inlineTutorialTitle == null) {
        break missingId;
      }

      // Requires the root to be a CardView, otherwise the cast throws ClassCastException.
      return new InlineTutorialBinding((CardView) rootView, inlineTutorialClose,
          inlineTutorialDescription, inlineTutorialPreview, inlineTutorialTitle);
    }
    // Turns the id of the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
