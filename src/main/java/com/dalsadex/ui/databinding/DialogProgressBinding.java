/*
 * Holds direct references to the six child views of the dialog_progress layout under a FrameLayout
 * root: a progress bar, a cancel button, count, percent and message text views, and a counts
 * container. Both inflate overloads build the layout and pass its root to bind. bind finds every
 * child by id and only then creates the holder. bind can also be called on a root that was
 * inflated elsewhere.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button progressCancel;

  @NonNull
  public final TextView progressCount;

  @NonNull
  public final FrameLayout progressCounts;

  @NonNull
  public final TextView progressMessage;

  @NonNull
  public final TextView progressPercent;

  /**
   * Private, so every instance comes from bind after all six lookups have returned non-null views.
   */
  private DialogProgressBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull Button progressCancel, @NonNull TextView progressCount,
      @NonNull FrameLayout progressCounts, @NonNull TextView progressMessage,
      @NonNull TextView progressPercent) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressCancel = progressCancel;
    this.progressCount = progressCount;
    this.progressCounts = progressCounts;
    this.progressMessage = progressMessage;
    this.progressPercent = progressPercent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout params, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so LayoutInflater returns the layout's own root, not parent; parent
    // only supplies layout params, and addView does the attaching when asked.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order, so if both progress_cancel and progress_percent are absent, the
    // exception names progress_cancel.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_cancel;
      Button progressCancel = ViewBindings.findChildViewById(rootView, id);
      if (progressCancel == null) {
        break missingId;
      }

      id = R.id.progress_count;
      TextView progressCount = ViewBindings.findChildViewById(rootView, id);
      if (progressCount == null) {
        break missingId;
      }

      id = R.id.progress_counts;
      FrameLayout progressCounts = ViewBindings.findChildViewById(rootView, id);
      if (progressCounts == null) {
        break missingId;
      }

      id = R.id.progress_message;
      TextView progressMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }

      id = R.id.progress_percent;
      TextView progressPercent = ViewBindings.findChildViewById(rootView, id);
      if (progressPercent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when all
      // children were found.
      return new DialogProgressBinding((FrameLayout) rootView, progressBar, progressCancel,
          progressCount, progressCounts, progressMessage, progressPercent);
    }
    // Reached only through a break, with id still set to the failed lookup; getResourceName gives
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
