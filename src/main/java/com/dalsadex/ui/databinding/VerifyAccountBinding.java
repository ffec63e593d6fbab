/*
 * Binds the verify_account layout, a FrameLayout holding a message TextView and a Button. inflate
 * creates the tree and passes its root to bind. bind looks up verify_account_message, then
 * verify_account_open_email, and constructs the binding only when both exist; otherwise it throws
 * a NullPointerException naming the missing one.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class VerifyAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView verifyAccountMessage;

  @NonNull
  public final Button verifyAccountOpenEmail;

  private VerifyAccountBinding(@NonNull FrameLayout rootView, @NonNull TextView verifyAccountMessage,
      @NonNull Button verifyAccountOpenEmail) {
    this.rootView = rootView;
    this.verifyAccountMessage = verifyAccountMessage;
    this.verifyAccountOpenEmail = verifyAccountOpenEmail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form never attaches, so addView is never called on the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.verify_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyAccountBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named.
    int id;
    // The labelled block lets each failed lookup jump straight to the shared error path below with
    // id still set. For example, a layout lacking verify_account_open_email fails after the
    // message lookup succeeds, and that ID is the one named.
    missingId: {
      id = R.id.verify_account_message;
      TextView verifyAccountMessage = ViewBindings.findChildViewById(rootView, id);
      if (verifyAccountMessage == null) {
        break missingId;
      }

      id = R.id.verify_account_open_email;
      Button verifyAccountOpenEmail = ViewBindings.findChildViewById(rootView, id);
      if (verifyAccountOpenEmail == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new VerifyAccountBinding((FrameLayout) rootView, verifyAccountMessage,
          verifyAccountOpenEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
