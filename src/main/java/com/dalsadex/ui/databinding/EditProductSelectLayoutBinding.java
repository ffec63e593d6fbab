/*
 * Binds the edit_product_select_layout tree, a FrameLayout root with an AppCompatImageButton, a
 * RecyclerView and a LinearLayout beneath it, to typed final fields. inflate builds the tree and
 * hands it to bind. bind checks the three ids in order and throws for the first one that is
 * absent.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditProductSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as AppCompatImageButton rather than a plain ImageButton, so the view under
   * select_layout_back must be of that class or a subclass.
   */
  @NonNull
  public final AppCompatImageButton selectLayoutBack;

  @NonNull
  public final RecyclerView selectLayoutList;

  @NonNull
  public final LinearLayout selectLayoutToolbar;

  private EditProductSelectLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton selectLayoutBack, @NonNull RecyclerView selectLayoutList,
      @NonNull LinearLayout selectLayoutToolbar) {
    this.rootView = rootView;
    this.selectLayoutBack = selectLayoutBack;
    this.selectLayoutList = selectLayoutList;
    this.selectLayoutToolbar = selectLayoutToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProductSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller is responsible for placing getRoot into the
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProductSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_product_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProductSelectLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Success returns from inside this block, so reaching the lines after it means id names a view
    // that was not found.
    missingId: {
      id = R.id.select_layout_back;
      AppCompatImageButton selectLayoutBack = ViewBindings.findChildViewById(rootView, id);
      if (selectLayoutBack == null) {
        break missingId;
      }

      id = R.id.select_layout_list;
      RecyclerView selectLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (selectLayoutList == null) {
        break missingId;
      }

      id = R.id.select_layout_toolbar;
      LinearLayout selectLayoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (selectLayoutToolbar == null) {
        break missingId;
      }

      return new EditProductSelectLayoutBinding((FrameLayout) rootView, selectLayoutBack,
          selectLayoutList, selectLayoutToolbar);
    }
    // The name is resolved through rootView's own Resources, the same resources the layout was
    // inflated from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
