/*
 * Binds the option_selection layout under a LinearLayout root: a ViewPager of items, a next
 * button, and two image views for a preview background and overlay. The inflate overloads inflate
 * the layout and pass its root to bind. bind looks up the four views by ID in order and throws a
 * NullPointerException naming the first one it cannot find. The binding holds only these final
 * view references.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.altetec.polagram.R;

public final class OptionSelectionBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the bound root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager optionSelectionItems;

  @NonNull
  public final Button optionSelectionNext;

  @NonNull
  public final ImageView optionSelectionPreviewBackground;

  @NonNull
  public final ImageView optionSelectionPreviewOverlay;

  private OptionSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager optionSelectionItems, @NonNull Button optionSelectionNext,
      @NonNull ImageView optionSelectionPreviewBackground,
      @NonNull ImageView optionSelectionPreviewOverlay) {
    this.rootView = rootView;
    this.optionSelectionItems = optionSelectionItems;
    this.optionSelectionNext = optionSelectionNext;
    this.optionSelectionPreviewBackground = optionSelectionPreviewBackground;
    this.optionSelectionPreviewOverlay = optionSelectionPreviewOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root, not the parent. The parent
    // still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.option_selection, parent, false);
    // Attaching needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup just made. If only the overlay image is missing, the
    // first three lookups succeed and id is left as option_selection_preview_overlay when the
    // block breaks.
    missingId: {
      id = R.id.option_selection_items;
      ViewPager optionSelectionItems = rootView.findViewById(id);
      if (optionSelectionItems == null) {
        break missingId;
      }

      id = R.id.option_selection_next;
      Button optionSelectionNext = rootView.findViewById(id);
      if (optionSelectionNext == null) {
        break missingId;
      }

      id = R.id.option_selection_preview_background;
      ImageView optionSelectionPreviewBackground = rootView.findViewById(id);
      if (optionSelectionPreviewBackground == null) {
        break missingId;
      }

      id = R.id.option_selection_preview_overlay;
      ImageView optionSelectionPreviewOverlay = rootView.findViewById(id);
      if (optionSelectionPreviewOverlay == null) {
        break missingId;
      }

      // Reached only after all four views were found; a root that is not a LinearLayout makes this
      // cast throw.
      return new OptionSelectionBinding((LinearLayout) rootView, optionSelectionItems,
          optionSelectionNext, optionSelectionPreviewBackground, optionSelectionPreviewOverlay);
    }
    // getResourceName converts the ID to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
