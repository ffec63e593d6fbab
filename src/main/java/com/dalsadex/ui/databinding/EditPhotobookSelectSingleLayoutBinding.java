/*
 * Binds the edit_photobook_select_single_layout resource, whose root is a CoordinatorLayout rather
 * than a FrameLayout. Its children share the IDs used by the select-layout binding, except that
 * there is no add_photos button and there is an extra list_content FrameLayout, seven children in
 * all. inflate inflates the resource and calls bind. bind resolves each child by ID, stops at the
 * first one absent and throws a NullPointerException naming it; otherwise it builds the instance
 * through the private constructor.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditPhotobookSelectSingleLayoutBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, which bind enforces by casting, so getRoot can return it without a
   * cast at the call site.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button selectLayoutAll;

  @NonNull
  public final ImageButton selectLayoutBack;

  @NonNull
  public final RecyclerView selectLayoutFilters;

  @NonNull
  public final RecyclerView selectLayoutList;

  @NonNull
  public final FrameLayout selectLayoutListContent;

  @NonNull
  public final ProgressBar selectLayoutProgressbar;

  @NonNull
  public final LinearLayout selectLayoutToolbar;

  private EditPhotobookSelectSingleLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button selectLayoutAll, @NonNull ImageButton selectLayoutBack,
      @NonNull RecyclerView selectLayoutFilters, @NonNull RecyclerView selectLayoutList,
      @NonNull FrameLayout selectLayoutListContent, @NonNull ProgressBar selectLayoutProgressbar,
      @NonNull LinearLayout selectLayoutToolbar) {
    this.rootView = rootView;
    this.selectLayoutAll = selectLayoutAll;
    this.selectLayoutBack = selectLayoutBack;
    this.selectLayoutFilters = selectLayoutFilters;
    this.selectLayoutList = selectLayoutList;
    this.selectLayoutListContent = selectLayoutListContent;
    this.selectLayoutProgressbar = selectLayoutProgressbar;
    this.selectLayoutToolbar = selectLayoutToolbar;
  }

  /**
   * Returns CoordinatorLayout, narrowing the View return type of the interface method.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotobookSelectSingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null for the addView call; otherwise parent only
   * lends layout parameters to the root.
   */
  @NonNull
  public static EditPhotobookSelectSingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated CoordinatorLayout rather than the parent,
    // so bind and its cast get the right view.
    View root = inflater.inflate(R.layout.edit_photobook_select_single_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookSelectSingleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // list_content is checked fifth, after list; if both are absent the exception names list.
    missingId: {
      id = R.id.select_layout_all;
      Button selectLayoutAll = ViewBindings.findChildViewById(rootView, id);
      if (selectLayoutAll == null) {
        break missingId;
      }

      id = R.id.select_layout_back;
      ImageButton selectLayoutBack = ViewBindings.findChildViewById(rootView, id);
      if (selectLayoutBack == null) {
        break missingId;
      }

      id = R.id.select_layout_filters;
      RecyclerView selectLayoutFilters = ViewBindings.findChildViewById(rootView, id);
      if (selectLayoutFilters == null) {
        break missingId;
      }

      id = R.id.select_layout_list;
      RecyclerView selectLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (selectLayoutList == null) {
        break missingId;
      }

      id = R.id.select_layout_list_content;
      // Looked up among rootView's descendants; a null result marks it absent and ends the block.
      FrameLayout selectLayoutListContent = ViewBindings.findChildViewById(rootView, id);
      if (selectLayoutListContent == null) {
        break missingId;
      }

      id = R.id.select_layout_progressbar;
      ProgressBar selectLayoutProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (selectLayoutProgressbar == null) {
        break missingId;
      }

      id = R.id.select_layout_toolbar;
      LinearLayout selectLayoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (selectLayoutToolbar == null) {
        break missingId;
      }

      // ClassCastException results if rootView is not a CoordinatorLayout, even when every child
      // ID was found.
      return new EditPhotobookSelectSingleLayoutBinding((CoordinatorLayout) rootView, selectLayoutAll,
          selectLayoutBack, selectLayoutFilters, selectLayoutList, selectLayoutListContent,
          selectLayoutProgressbar, selectLayoutToolbar);
    }
    // id still holds the value of the lookup that returned null; getResourceName turns it into the
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
