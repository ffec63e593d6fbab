/*
 * Holds typed references to the two required descendants of the global photobook-edit layout: a
 * RecyclerView and a FrameLayout under a LinearLayout root. Each inflate overload ends in bind.
 * bind finds the two views in a fixed order and is the only caller of the private constructor, so
 * every instance has both fields non-null. A missing view stops binding with a
 * NullPointerException that names its resource id.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditPhotobookGlobalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView editPhotobookPagesOrganizeList;

  @NonNull
  public final FrameLayout editPhotobookTutorial;

  private EditPhotobookGlobalBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView editPhotobookPagesOrganizeList,
      @NonNull FrameLayout editPhotobookTutorial) {
    this.rootView = rootView;
    this.editPhotobookPagesOrganizeList = editPhotobookPagesOrganizeList;
    this.editPhotobookTutorial = editPhotobookTutorial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotobookGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotobookGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches here. When attachToParent is true the view is added with
    // addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_photobook_global, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookGlobalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried. For example, if the list is found but the tutorial frame
    // is not, the break leaves id set to edit_photobook_tutorial, and the message carries that
    // resource name.
    missingId: {
      id = R.id.edit_photobook_pages_organize_list;
      RecyclerView editPhotobookPagesOrganizeList = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookPagesOrganizeList == null) {
        break missingId;
      }

      id = R.id.edit_photobook_tutorial;
      FrameLayout editPhotobookTutorial = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookTutorial == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new EditPhotobookGlobalBinding((LinearLayout) rootView,
          editPhotobookPagesOrganizeList, editPhotobookTutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
