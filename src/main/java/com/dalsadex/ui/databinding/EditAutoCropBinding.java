/*
 * Binds the edit_auto_crop layout, a FrameLayout root holding a TextView message and a
 * ProgressBar, so callers reach both through typed fields. inflate builds the tree detached, adds
 * it to parent only on request and then calls bind. bind looks up the children in declaration
 * order and stops at the first one absent.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditAutoCropBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView autoCropMessage;

  @NonNull
  public final ProgressBar autoCropProgress;

  private EditAutoCropBinding(@NonNull FrameLayout rootView, @NonNull TextView autoCropMessage,
      @NonNull ProgressBar autoCropProgress) {
    this.rootView = rootView;
    this.autoCropMessage = autoCropMessage;
    this.autoCropProgress = autoCropProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAutoCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAutoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the root is added to it directly
    // after inflation.
    View root = inflater.inflate(R.layout.edit_auto_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAutoCropBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.auto_crop_message;
      TextView autoCropMessage = ViewBindings.findChildViewById(rootView, id);
      if (autoCropMessage == null) {
        break missingId;
      }

      // Reached only when the message view was found. If the progress bar is missing, id now holds
      // R.id.auto_crop_progress, so the error below names that view and not the message.
      id = R.id.auto_crop_progress;
      ProgressBar autoCropProgress = ViewBindings.findChildViewById(rootView, id);
      if (autoCropProgress == null) {
        break missingId;
      }

      return new EditAutoCropBinding((FrameLayout) rootView, autoCropMessage, autoCropProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
