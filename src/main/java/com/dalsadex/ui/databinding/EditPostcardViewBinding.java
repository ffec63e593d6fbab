/*
 * Wraps the views of the edit_postcard_view layout in one object with a typed field for each
 * child, so callers reach them without repeated id lookups. Callers get an instance in one of two
 * ways: inflate builds the layout and hands its root to bind, or bind runs directly on a view tree
 * that already exists. bind looks up each required id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has every field
 * set. The preloader child is found as a plain view and handed to PreloaderBinding.bind, and the
 * field holds that nested binding.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditPostcardViewBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout; getRoot returns it, and every other field
   * is a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editPostcardAddress;

  @NonNull
  public final FrameLayout editPostcardAddressContent;

  @NonNull
  public final ImageView editPostcardBackPreview;

  @NonNull
  public final ConstraintLayout editPostcardContent;

  @NonNull
  public final FrameLayout editPostcardMessageContent;

  @NonNull
  public final TextView editPostcardMessagePlaceholder;

  @NonNull
  public final ImageView editPostcardMessagePreview;

  @NonNull
  public final FrameLayout editPostcardPictureContent;

  /**
   * Holds a nested binding rather than a view, so the preloader's own views are reached through
   * this object.
   */
  @NonNull
  public final PreloaderBinding editPostcardPreloader;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it only stores its
   * arguments.
   */
  private EditPostcardViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editPostcardAddress, @NonNull FrameLayout editPostcardAddressContent,
      @NonNull ImageView editPostcardBackPreview,
      @NonNull ConstraintLayout editPostcardContent,
      @NonNull FrameLayout editPostcardMessageContent,
      @NonNull TextView editPostcardMessagePlaceholder,
      @NonNull ImageView editPostcardMessagePreview,
      @NonNull FrameLayout editPostcardPictureContent,
      @NonNull PreloaderBinding editPostcardPreloader) {
    this.rootView = rootView;
    this.editPostcardAddress = editPostcardAddress;
    this.editPostcardAddressContent = editPostcardAddressContent;
    this.editPostcardBackPreview = editPostcardBackPreview;
    this.editPostcardContent = editPostcardContent;
    this.editPostcardMessageContent = editPostcardMessageContent;
    this.editPostcardMessagePlaceholder = editPostcardMessagePlaceholder;
    this.editPostcardMessagePreview = editPostcardMessagePreview;
    this.editPostcardPictureContent = editPostcardPictureContent;
    this.editPostcardPreloader = editPostcardPreloader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPostcardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a parent
    // and the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPostcardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and passing parent only lets it build layout
    // params for the root; attaching happens below through addView, so attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.edit_postcard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPostcardViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the first view not
    // found; if the address content is missing, id ends as edit_postcard_address_content and the
    // later lookups never run.
    missingId: {
      id = R.id.edit_postcard_address;
      TextView editPostcardAddress = ViewBindings.findChildViewById(rootView, id);
      if (editPostcardAddress == null) {
        break missingId;
      }

      id = R.id.edit_postcard_address_content;
      FrameLayout editPostcardAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (editPostcardAddressContent == null) {
        break missingId;
      }

      id = R.id.edit_postcard_back_preview;
      ImageView editPostcardBackPreview = ViewBindings.findChildViewById(rootView, id);
      if (editPostcardBackPreview == null) {
        break missingId;
      }

      id = R.id.edit_postcard_content;
      ConstraintLayout editPostcardContent = ViewBindings.findChildViewById(rootView, id);
      if (editPostcardContent == null) {
        break missingId;
      }

      id = R.id.edit_postcard_message_content;
      FrameLayout editPostcardMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (editPostcardMessageContent == null) {
        break missingId;
      }

      id = R.id.edit_postcard_message_placeholder;
      TextView editPostcardMessagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (editPostcardMessagePlaceholder == null) {
        break missingId;
      }

      id = R.id.edit_postcard_message_preview;
      ImageView editPostcardMessagePreview = ViewBindings.findChildViewById(rootView, id);
      if (editPostcardMessagePreview == null) {
        break missingId;
      }

      id = R.id.edit_postcard_picture_content;
      FrameLayout editPostcardPictureContent = ViewBindings.findChildViewById(rootView, id);
      if (editPostcardPictureContent == null) {
        break missingId;
      }

      id = R.id.edit_postcard_preloader;
      View editPostcardPreloader = ViewBindings.findChildViewById(rootView, id);
      if (editPostcardPreloader == null) {
        break missingId;
      }
      // Reached only after the preloader view was found, so PreloaderBinding.bind is never handed
      // null from here.
      PreloaderBinding binding_editPostcardPreloader = PreloaderBinding.bind(editPostcardPreloader);

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new EditPostcardViewBinding((LinearLayout) rootView, editPostcardAddress,
          editPostcardAddressContent, editPostcardBackPreview, editPostcardContent,
          editPostcardMessageContent, editPostcardMessagePlaceholder, editPostcardMessagePreview,
          editPostcardPictureContent, binding_editPostcardPreloader);
    }
    // getResourceName turns the numeric id into its resource name, so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
