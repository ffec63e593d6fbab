/*
 * Binds the edit_product_gallery screen layout: a CoordinatorLayout root with a RecyclerView, a
 * back button of the app's own ImageButton class, a title TextView and a LinearLayout toolbar.
 * inflate builds the tree from R.layout.edit_product_gallery and passes its root to bind. bind
 * resolves the four IDs in order and returns the binding only if all are present. Otherwise it
 * throws NullPointerException carrying the first missing ID's resource name.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.ImageButton;

public final class EditProductGalleryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView editProductGallery;

  @NonNull
  public final ImageButton editProductGalleryBack;

  @NonNull
  public final TextView editProductGalleryTitle;

  @NonNull
  public final LinearLayout editProductGalleryToolbar;

  private EditProductGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView editProductGallery, @NonNull ImageButton editProductGalleryBack,
      @NonNull TextView editProductGalleryTitle,
      @NonNull LinearLayout editProductGalleryToolbar) {
    this.rootView = rootView;
    this.editProductGallery = editProductGallery;
    this.editProductGalleryBack = editProductGalleryBack;
    this.editProductGalleryTitle = editProductGalleryTitle;
    this.editProductGalleryToolbar = editProductGalleryToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProductGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent layout params, for callers that set the root as content
    // or attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProductGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params without
    // attaching. The explicit addView then attaches, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.edit_product_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProductGalleryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.edit_product_gallery;
      RecyclerView editProductGallery = rootView.findViewById(id);
      if (editProductGallery == null) {
        break missingId;
      }

      id = R.id.edit_product_gallery_back;
      // ImageButton here is com.altetec.polagram.widget.ImageButton, not
      // android.widget.ImageButton. A platform button under this ID fails the cast with
      // ClassCastException instead of taking the missing-view path.
      ImageButton editProductGalleryBack = rootView.findViewById(id);
      if (editProductGalleryBack == null) {
        break missingId;
      }

      id = R.id.edit_product_gallery_title;
      TextView editProductGalleryTitle = rootView.findViewById(id);
      if (editProductGalleryTitle == null) {
        break missingId;
      }

      id = R.id.edit_product_gallery_toolbar;
      LinearLayout editProductGalleryToolbar = rootView.findViewById(id);
      if (editProductGalleryToolbar == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; any other root type throws ClassCastException
      // after all lookups pass.
      return new EditProductGalleryBinding((CoordinatorLayout) rootView, editProductGallery,
          editProductGalleryBack, editProductGalleryTitle, editProductGalleryToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
