/*
 * Inflates or wraps the carrot_selection_item layout and exposes a nested FrameLayout, a TextView
 * and an ImageView as non-null fields beside the FrameLayout root. Both inflate overloads end in
 * bind, which resolves all three views before the private constructor runs, so a partly bound
 * instance never exists.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class CarrotSelectionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This FrameLayout is found by id and is distinct from the root unless the root itself carries
   * that id, since findViewById also checks the view it is called on.
   */
  @NonNull
  public final FrameLayout carrotSelectionItemContent;

  @NonNull
  public final TextView carrotSelectionItemDesc;

  @NonNull
  public final ImageView carrotSelectionItemIcon;

  private CarrotSelectionItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout carrotSelectionItemContent,
      @NonNull TextView carrotSelectionItemDesc,
      @NonNull ImageView carrotSelectionItemIcon) {
    this.rootView = rootView;
    this.carrotSelectionItemContent = carrotSelectionItemContent;
    this.carrotSelectionItemDesc = carrotSelectionItemDesc;
    this.carrotSelectionItemIcon = carrotSelectionItemIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarrotSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarrotSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.carrot_selection_item, parent, false);
    // The parent must be non-null when this is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarrotSelectionItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.carrot_selection_item_content;
      FrameLayout carrotSelectionItemContent = rootView.findViewById(id);
      if (carrotSelectionItemContent == null) {
        break missingId;
      }

      id = R.id.carrot_selection_item_desc;
      TextView carrotSelectionItemDesc = rootView.findViewById(id);
      if (carrotSelectionItemDesc == null) {
        break missingId;
      }

      id = R.id.carrot_selection_item_icon;
      ImageView carrotSelectionItemIcon = rootView.findViewById(id);
      if (carrotSelectionItemIcon == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise.
      return new CarrotSelectionItemBinding((FrameLayout) rootView, carrotSelectionItemContent,
          carrotSelectionItemDesc, carrotSelectionItemIcon);
    }
    // For example, if only carrot_selection_item_icon is missing, the first two lookups pass and
    // the third breaks with id set to that view. The message then ends with that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
