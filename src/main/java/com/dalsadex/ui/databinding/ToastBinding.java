/*
 * Holds typed references to the toast layout's root FrameLayout and its two child views, so
 * callers look each view up by ID only once. Either inflate overload builds the layout and hands
 * the resulting root to bind. bind looks up toast_message, then toast_overlay, and builds the
 * instance only when both exist. If either view is absent, bind throws a NullPointerException that
 * names its resource.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class ToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView toastMessage;

  @NonNull
  public final FrameLayout toastOverlay;

  private ToastBinding(@NonNull FrameLayout rootView, @NonNull TextView toastMessage,
      @NonNull FrameLayout toastOverlay) {
    this.rootView = rootView;
    this.toastMessage = toastMessage;
    this.toastOverlay = toastOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is always false, so inflate returns the layout root rather than the
    // parent. The parent only supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named.
    int id;
    missingId: {
      id = R.id.toast_message;
      TextView toastMessage = ViewBindings.findChildViewById(rootView, id);
      if (toastMessage == null) {
        break missingId;
      }

      id = R.id.toast_overlay;
      FrameLayout toastOverlay = ViewBindings.findChildViewById(rootView, id);
      if (toastOverlay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ToastBinding((FrameLayout) rootView, toastMessage, toastOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
