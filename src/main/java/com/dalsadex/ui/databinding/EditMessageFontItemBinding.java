/*
 * Wraps the inflated font-item layout as a typed object that exposes its single required text
 * view. Both inflate overloads pass the new tree to bind. bind looks up the text view and throws a
 * NullPointerException naming the missing id when the view is absent.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditMessageFontItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView editMessageFontItem;

  private EditMessageFontItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView editMessageFontItem) {
    this.rootView = rootView;
    this.editMessageFontItem = editMessageFontItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditMessageFontItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditMessageFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. Attaching happens by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.edit_message_font_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditMessageFontItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.edit_message_font_item;
      TextView editMessageFontItem = ViewBindings.findChildViewById(rootView, id);
      if (editMessageFontItem == null) {
        break missingId;
      }

      // The cast succeeds only when the root of the bound tree is a FrameLayout; any other root
      // class makes this line throw ClassCastException.
      return new EditMessageFontItemBinding((FrameLayout) rootView, editMessageFontItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
