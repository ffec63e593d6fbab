/*
 * Binds the dialog_cart_edit_bottom_sheet layout, whose LinearLayout root holds three required
 * text views for the delete, duplicate and move-to-drafts entries. Both inflate overloads end in
 * bind, which resolves the three ids one after another and fails at once with a
 * NullPointerException naming the first id it cannot find.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class DialogCartEditBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cartEditMenuDelete;

  @NonNull
  public final TextView cartEditMenuDuplicate;

  @NonNull
  public final TextView cartEditMenuMoveToDrafts;

  private DialogCartEditBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cartEditMenuDelete, @NonNull TextView cartEditMenuDuplicate,
      @NonNull TextView cartEditMenuMoveToDrafts) {
    this.rootView = rootView;
    this.cartEditMenuDelete = cartEditMenuDelete;
    this.cartEditMenuDuplicate = cartEditMenuDuplicate;
    this.cartEditMenuMoveToDrafts = cartEditMenuMoveToDrafts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCartEditBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root; the result must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCartEditBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is always the layout's own LinearLayout; the
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_cart_edit_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCartEditBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id variable is set before each lookup so it always holds the id being tried; if only
    // cart_edit_menu_duplicate is missing, delete is found, id becomes the duplicate id, and the
    // break leaves that id for the message.
    missingId: {
      id = R.id.cart_edit_menu_delete;
      TextView cartEditMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (cartEditMenuDelete == null) {
        break missingId;
      }

      id = R.id.cart_edit_menu_duplicate;
      TextView cartEditMenuDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (cartEditMenuDuplicate == null) {
        break missingId;
      }

      id = R.id.cart_edit_menu_move_to_drafts;
      TextView cartEditMenuMoveToDrafts = ViewBindings.findChildViewById(rootView, id);
      if (cartEditMenuMoveToDrafts == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new DialogCartEditBottomSheetBinding((LinearLayout) rootView, cartEditMenuDelete,
          cartEditMenuDuplicate, cartEditMenuMoveToDrafts);
    }
    // Converts the id captured at the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
