/*
 * Binds the edit_print_item_footer layout, a LinearLayout root holding one Button stored in
 * editPrintAddMore. inflate builds the tree and passes it to bind, which checks the single ID. It
 * either returns the binding or throws NullPointerException naming that ID.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class EditPrintItemFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editPrintAddMore;

  private EditPrintItemFooterBinding(@NonNull LinearLayout rootView,
      @NonNull Button editPrintAddMore) {
    this.rootView = rootView;
    this.editPrintAddMore = editPrintAddMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPrintItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPrintItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps a single attach path. parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.edit_print_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPrintItemFooterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.edit_print_add_more;
      Button editPrintAddMore = rootView.findViewById(id);
      if (editPrintAddMore == null) {
        break missingId;
      }

      // With one ID to check, this line runs whenever the button exists; a root that is not a
      // LinearLayout then throws ClassCastException.
      return new EditPrintItemFooterBinding((LinearLayout) rootView, editPrintAddMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
