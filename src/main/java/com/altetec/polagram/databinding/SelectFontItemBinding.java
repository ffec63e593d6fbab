/*
 * Wraps the select_font_item layout, a FrameLayout holding one FontTextView from the app's widget
 * package. Both inflate overloads end in bind, which throws with the id's resource name if that
 * view is absent.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.FontTextView;

public final class SelectFontItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FontTextView, so the view at this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FontTextView selectFontItem;

  private SelectFontItemBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView selectFontItem) {
    this.rootView = rootView;
    this.selectFontItem = selectFontItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFontItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_font_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFontItemBinding bind(@NonNull View rootView) {
    // id is set before the lookup so the error path can name the one view this binding needs.
    int id;
    missingId: {
      id = R.id.select_font_item;
      FontTextView selectFontItem = rootView.findViewById(id);
      if (selectFontItem == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, throwing ClassCastException for any other root type.
      return new SelectFontItemBinding((FrameLayout) rootView, selectFontItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
