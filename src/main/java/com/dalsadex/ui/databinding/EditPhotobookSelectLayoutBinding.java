/*
 * Binds the edit_photobook_select_layout resource: a root FrameLayout containing two Buttons, an
 * ImageButton, two RecyclerViews, a ProgressBar and a LinearLayout. The layout is inflated by
 * either inflate overload and then handed to bind, which must find all seven children before the
 * private constructor runs; the resulting public final fields give callers direct typed access. A
 * layout that lacks one of the IDs never yields an instance, because bind throws a
 * NullPointerException naming the first absent ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditPhotobookSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button selectLayoutAddPhotos;

  @NonNull
  public final Button selectLayoutAll;

  @NonNull
  public final ImageButton selectLayoutBack;

  @NonNull
  public final RecyclerView selectLayoutFilters;

  @NonNull
  public final RecyclerView selectLayoutList;

  @NonNull
  public final ProgressBar selectLayoutProgressbar;

  @NonNull
  public final LinearLayout selectLayoutToolbar;

  private EditPhotobookSelectLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Button selectLayoutAddPhotos, @NonNull Button selectLayoutAll,
      @NonNull ImageButton selectLayoutBack, @NonNull RecyclerView selectLayoutFilters,
      @NonNull RecyclerView selectLayoutList, @NonNull ProgressBar selectLayoutProgressbar,
      @NonNull LinearLayout selectLayoutToolbar) {
    this.rootView = rootView;
    this.selectLayoutAddPhotos = selectLayoutAddPhotos;
    this.selectLayoutAll = selectLayoutAll;
    this.selectLayoutBack = selectLayoutBack;
    this.selectLayoutFilters = selectLayoutFilters;
    this.selectLayoutList = selectLayoutList;
    this.selectLayoutProgressbar = selectLayoutProgressbar;
    this.selectLayoutToolbar = selectLayoutToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the caller attaches getRoot() and supplies layout parameters itself.
   */
  @NonNull
  public static EditPhotobookSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotobookSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. Doing that in a separate step keeps the return value
    // of inflate pointing at this layout's root, which bind requires.
    View root = inflater.inflate(R.layout.edit_photobook_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookSelectLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Order is add_photos, all, back, filters, list, progressbar, toolbar; with list and toolbar
    // both absent, the message names list.
    missingId: {
      id = R.id.select_layout_add_photos;
      Button selectLayoutAddPhotos = ViewBindings.findChildViewById(rootView, id);
      if (selectLayoutAddPhotos == null) {
        break missingId;
      }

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
      // Neither RecyclerView is configured by this class; adapters and layout managers are left to
      // the caller.
      RecyclerView selectLayoutFilters = ViewBindings.findChildViewById(rootView, id);
      if (selectLayoutFilters == null) {
        break missingId;
      }

      id = R.id.select_layout_list;
      RecyclerView selectLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (selectLayoutList == null) {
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

      // The FrameLayout cast fails with ClassCastException if bind was handed a root of another
      // type.
      return new EditPhotobookSelectLayoutBinding((FrameLayout) rootView, selectLayoutAddPhotos,
          selectLayoutAll, selectLayoutBack, selectLayoutFilters, selectLayoutList,
          selectLayoutProgressbar, selectLayoutToolbar);
    }
    // Only the break paths reach here, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means a partly bound instance is never returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
