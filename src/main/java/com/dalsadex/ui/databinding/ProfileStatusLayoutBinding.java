/*
 * Keeps typed references to a card root and the two image views, one text view and one linear
 * progress indicator inside the profile status layout. Both inflate overloads inflate the layout
 * without attaching it, attach it to a parent if asked, and then pass the root to bind. bind looks
 * up each child by ID and either builds the holder or throws, naming the first ID it could not
 * find. The fields are final, so a holder always points at the views of one inflated tree.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dalsadex.ui.R;

public final class ProfileStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icNext;

  @NonNull
  public final TextView profileStatusDesc;

  @NonNull
  public final ImageView profileStatusIcon;

  @NonNull
  public final LinearProgressIndicator profileStatusProgress;

  private ProfileStatusLayoutBinding(@NonNull CardView rootView, @NonNull ImageView icNext,
      @NonNull TextView profileStatusDesc, @NonNull ImageView profileStatusIcon,
      @NonNull LinearProgressIndicator profileStatusProgress) {
    this.rootView = rootView;
    this.icNext = icNext;
    this.profileStatusDesc = profileStatusDesc;
    this.profileStatusIcon = profileStatusIcon;
    this.profileStatusProgress = profileStatusProgress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below lets the parent supply layout params during
    // inflation while the view is added only once. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.profile_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileStatusLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Example: if ic_next is found but profile_status_desc is not, id still holds
    // R.id.profile_status_desc at the break, so the message below names that resource.
    missingId: {
      id = R.id.ic_next;
      ImageView icNext = ViewBindings.findChildViewById(rootView, id);
      if (icNext == null) {
        break missingId;
      }

      id = R.id.profile_status_desc;
      TextView profileStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (profileStatusDesc == null) {
        break missingId;
      }

      id = R.id.profile_status_icon;
      ImageView profileStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileStatusIcon == null) {
        break missingId;
      }

      id = R.id.profile_status_progress;
      LinearProgressIndicator profileStatusProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileStatusProgress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws a
      // ClassCastException here.
      return new ProfileStatusLayoutBinding((CardView) rootView, icNext, profileStatusDesc,
          profileStatusIcon, profileStatusProgress);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
