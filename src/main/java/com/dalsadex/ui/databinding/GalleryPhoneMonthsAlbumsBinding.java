/*
 * Wraps the gallery_phone_months_albums layout, a LinearLayout holding a header and a
 * RecyclerView, and exposes both as typed fields. inflate builds the tree and calls bind. bind
 * finds the header view, binds it through GalleryAlbumsHeaderBinding, then finds the list. Any
 * missing child aborts with a NullPointerException carrying its resource name.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class GalleryPhoneMonthsAlbumsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding created from the header view, not a plain view, so the header's own
   * children are reached through it.
   */
  @NonNull
  public final GalleryAlbumsHeaderBinding monthsAlbumsHeader;

  @NonNull
  public final RecyclerView monthsAlbumsRecyclerView;

  private GalleryPhoneMonthsAlbumsBinding(@NonNull LinearLayout rootView,
      @NonNull GalleryAlbumsHeaderBinding monthsAlbumsHeader,
      @NonNull RecyclerView monthsAlbumsRecyclerView) {
    this.rootView = rootView;
    this.monthsAlbumsHeader = monthsAlbumsHeader;
    this.monthsAlbumsRecyclerView = monthsAlbumsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryPhoneMonthsAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryPhoneMonthsAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_phone_months_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryPhoneMonthsAlbumsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.months_albums_header;
      View monthsAlbumsHeader = ViewBindings.findChildViewById(rootView, id);
      if (monthsAlbumsHeader == null) {
        break missingId;
      }
      // The header is bound before the RecyclerView is looked up, so an exception from
      // GalleryAlbumsHeaderBinding.bind propagates first.
      GalleryAlbumsHeaderBinding binding_monthsAlbumsHeader = GalleryAlbumsHeaderBinding.bind(monthsAlbumsHeader);

      id = R.id.months_albums_recycler_view;
      RecyclerView monthsAlbumsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (monthsAlbumsRecyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout;
      // this only happens after both children were found.
      return new GalleryPhoneMonthsAlbumsBinding((LinearLayout) rootView,
          binding_monthsAlbumsHeader, monthsAlbumsRecyclerView);
    }
    // getResourceName gives the package-qualified name, which makes the message readable instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
