/*
 * View binding for the poster auto-crop layout, whose FrameLayout root holds a message TextView
 * and a ProgressBar. Either inflate overload inflates the layout and passes its root to bind,
 * which resolves both children by ID and throws if either is absent.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditPosterAutoCropBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView autoCropMessage;

  public final ProgressBar autoCropProgress;

  private EditPosterAutoCropBinding(FrameLayout rootView, TextView autoCropMessage,
      ProgressBar autoCropProgress) {
    this.rootView = rootView;
    this.autoCropMessage = autoCropMessage;
    this.autoCropProgress = autoCropProgress;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static EditPosterAutoCropBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditPosterAutoCropBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Here parent only supplies layout parameters, since the root is added to it separately below,
    // and that step needs parent to be non-null.
    View root = inflater.inflate(R.layout.edit_poster_auto_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditPosterAutoCropBinding bind(View rootView) {
    int id;
    // Lookups run in order, so if both views are missing the exception names auto_crop_message,
    // the first one checked.
    missingId: {
      id = R.id.auto_crop_message;
      TextView autoCropMessage = ViewBindings.findChildViewById(rootView, id);
      if (autoCropMessage == null) {
        break missingId;
      }

      id = R.id.auto_crop_progress;
      ProgressBar autoCropProgress = ViewBindings.findChildViewById(rootView, id);
      if (autoCropProgress == null) {
        break missingId;
      }

      // The cast expects the inflated root to be a FrameLayout, and any other root type would
      // throw ClassCastException.
      return new EditPosterAutoCropBinding((FrameLayout) rootView, autoCropMessage,
          autoCropProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
