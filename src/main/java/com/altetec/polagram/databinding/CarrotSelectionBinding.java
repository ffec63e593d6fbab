/*
 * Inflates or wraps the carrot_selection layout and exposes a LinearLayout, a Button and a
 * TextView as non-null fields beside its FrameLayout root. Both inflate overloads lead to bind,
 * which does the lookups and builds the binding only when all three views are present.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class CarrotSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout carrotSelectionItems;

  @NonNull
  public final Button carrotSelectionNext;

  @NonNull
  public final TextView carrotSelectionTitle;

  /**
   * Reached only from bind, after every lookup has succeeded, so no field is ever null.
   */
  private CarrotSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout carrotSelectionItems, @NonNull Button carrotSelectionNext,
      @NonNull TextView carrotSelectionTitle) {
    this.rootView = rootView;
    this.carrotSelectionItems = carrotSelectionItems;
    this.carrotSelectionNext = carrotSelectionNext;
    this.carrotSelectionTitle = carrotSelectionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarrotSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarrotSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.carrot_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarrotSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.carrot_selection_items;
      LinearLayout carrotSelectionItems = rootView.findViewById(id);
      if (carrotSelectionItems == null) {
        break missingId;
      }

      id = R.id.carrot_selection_next;
      Button carrotSelectionNext = rootView.findViewById(id);
      if (carrotSelectionNext == null) {
        break missingId;
      }

      id = R.id.carrot_selection_title;
      TextView carrotSelectionTitle = rootView.findViewById(id);
      if (carrotSelectionTitle == null) {
        break missingId;
      }

      // Casting to FrameLayout ties this binding to a FrameLayout root; any other root type throws
      // ClassCastException.
      return new CarrotSelectionBinding((FrameLayout) rootView, carrotSelectionItems,
          carrotSelectionNext, carrotSelectionTitle);
    }
    // getResourceName turns the int id of the first failed lookup into its full resource name. If
    // carrot_selection_next and carrot_selection_title are both missing, only
    // carrot_selection_next is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
