/*
 * Binds the gallery_grid_header_dates layout, whose root LinearLayout is itself exposed as
 * datesBar, next to a months RecyclerView and a year Spinner. It is used on its own through
 * inflate, and also nested inside GalleryGridBinding, which hands bind the header view it found by
 * ID.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class GalleryGridHeaderDatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout datesBar;

  @NonNull
  public final RecyclerView monthsRecycler;

  @NonNull
  public final Spinner yearSpinner;

  private GalleryGridHeaderDatesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout datesBar, @NonNull RecyclerView monthsRecycler,
      @NonNull Spinner yearSpinner) {
    this.rootView = rootView;
    this.datesBar = datesBar;
    this.monthsRecycler = monthsRecycler;
    this.yearSpinner = yearSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryGridHeaderDatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryGridHeaderDatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root reaches bind; attachToParent true needs
    // a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.gallery_grid_header_dates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryGridHeaderDatesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException and never reaches the missing-ID message.
      LinearLayout datesBar = (LinearLayout) rootView;

      id = R.id.months_recycler;
      RecyclerView monthsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (monthsRecycler == null) {
        break missingId;
      }

      id = R.id.year_spinner;
      Spinner yearSpinner = ViewBindings.findChildViewById(rootView, id);
      if (yearSpinner == null) {
        break missingId;
      }

      return new GalleryGridHeaderDatesBinding((LinearLayout) rootView, datesBar, monthsRecycler,
          yearSpinner);
    }
    // Reached only through a break; id then holds whichever of months_recycler or year_spinner was
    // looked up last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
