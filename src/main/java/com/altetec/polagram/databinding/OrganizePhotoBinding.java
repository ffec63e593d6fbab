/*
 * Holds typed references into the organize_photo layout: a FrameLayout root, with a ScrollView and
 * a DragContainerLinearLayout inside it. inflate builds the tree and defers to bind. bind looks up
 * the two children by id and reuses the root itself as organizePhotoRoot, so getRoot() and
 * organizePhotoRoot are the same object. A lookup that finds nothing stops construction with a
 * NullPointerException carrying the resource name.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.DragContainerLinearLayout;

public final class OrganizePhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DragContainerLinearLayout organizePhotoItems;

  @NonNull
  public final FrameLayout organizePhotoRoot;

  @NonNull
  public final ScrollView organizePhotoScroller;

  private OrganizePhotoBinding(@NonNull FrameLayout rootView,
      @NonNull DragContainerLinearLayout organizePhotoItems,
      @NonNull FrameLayout organizePhotoRoot, @NonNull ScrollView organizePhotoScroller) {
    this.rootView = rootView;
    this.organizePhotoItems = organizePhotoItems;
    this.organizePhotoRoot = organizePhotoRoot;
    this.organizePhotoScroller = organizePhotoScroller;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrganizePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrganizePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up the parent's layout
    // params. The addView below does the attaching, so it needs parent to be non-null.
    View root = inflater.inflate(R.layout.organize_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrganizePhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.organize_photo_items;
      DragContainerLinearLayout organizePhotoItems = rootView.findViewById(id);
      if (organizePhotoItems == null) {
        break missingId;
      }

      // The root doubles as this field without a lookup. This cast happens before the scroller
      // check, so a root of another type fails with ClassCastException even when the scroller is
      // also missing.
      FrameLayout organizePhotoRoot = (FrameLayout) rootView;

      id = R.id.organize_photo_scroller;
      ScrollView organizePhotoScroller = rootView.findViewById(id);
      if (organizePhotoScroller == null) {
        break missingId;
      }

      return new OrganizePhotoBinding((FrameLayout) rootView, organizePhotoItems,
          organizePhotoRoot, organizePhotoScroller);
    }
    // Only a break reaches this line, and id then names the view that findViewById could not
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
