/*
 * Binds the progress layout: a FrameLayout root with a ProgressBar, three TextViews for count,
 * message and percent, and a nested FrameLayout named progressCounts. inflate builds the views and
 * passes the root to bind. bind looks up all five IDs in a fixed order and constructs the binding
 * only when each one resolves, so every field is non-null.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.altetec.polagram.R;

public final class ProgressBinding {
  private final FrameLayout rootView;

  public final ProgressBar progressBar;

  public final TextView progressCount;

  /**
   * A FrameLayout found by its own ID, separate from rootView even though both are FrameLayouts.
   */
  public final FrameLayout progressCounts;

  public final TextView progressMessage;

  public final TextView progressPercent;

  private ProgressBinding(FrameLayout rootView, ProgressBar progressBar, TextView progressCount,
      FrameLayout progressCounts, TextView progressMessage, TextView progressPercent) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressCount = progressCount;
    this.progressCounts = progressCounts;
    this.progressMessage = progressMessage;
    this.progressPercent = progressPercent;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. Inflating with attachToRoot false and then
   * calling addView returns the inflated root, not parent, to bind.
   */
  public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressBinding bind(View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The order is bar, count, counts, message, percent. For example, if only progress_counts is
    // missing, the third check breaks and reports that ID, and message and percent are never
    // looked up.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_count;
      TextView progressCount = rootView.findViewById(id);
      if (progressCount == null) {
        break missingId;
      }

      id = R.id.progress_counts;
      FrameLayout progressCounts = rootView.findViewById(id);
      if (progressCounts == null) {
        break missingId;
      }

      id = R.id.progress_message;
      TextView progressMessage = rootView.findViewById(id);
      if (progressMessage == null) {
        break missingId;
      }

      id = R.id.progress_percent;
      TextView progressPercent = rootView.findViewById(id);
      if (progressPercent == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups succeed; any other root type throws
      // ClassCastException.
      return new ProgressBinding((FrameLayout) rootView, progressBar, progressCount, progressCounts,
          progressMessage, progressPercent);
    }
    // Reached only through a break, so id is the last ID assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
