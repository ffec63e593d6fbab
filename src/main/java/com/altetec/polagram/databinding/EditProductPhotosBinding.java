/*
 * Holds typed references to the eleven required views of the edit_product_photos layout, whose
 * root is a LinearLayout. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required view by id and throws at the first one it cannot find;
 * otherwise it passes all of them to the private constructor. The fields are final and set once,
 * so a binding always refers to the tree it was bound to, and getRoot returns that tree's top
 * view.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.ImageButton;

public final class EditProductPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editProductPhotoAddText;

  @NonNull
  public final Button editProductPhotoCrop;

  @NonNull
  public final Button editProductPhotoEffects;

  @NonNull
  public final TextView editProductPhotoHint;

  /**
   * This field is typed as the app's own com.altetec.polagram.widget.ImageButton, not the platform
   * class, as is editProductPhotoPrev, so the layout must use that widget for bind to succeed.
   */
  @NonNull
  public final ImageButton editProductPhotoNext;

  @NonNull
  public final ImageButton editProductPhotoPrev;

  @NonNull
  public final Button editProductPhotoReplace;

  @NonNull
  public final FrameLayout editProductPhotoToolbar;

  @NonNull
  public final Button editProductPhotosClose;

  @NonNull
  public final FrameLayout editProductPhotosContent;

  @NonNull
  public final ViewPager editProductPhotosList;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private EditProductPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull Button editProductPhotoAddText, @NonNull Button editProductPhotoCrop,
      @NonNull Button editProductPhotoEffects, @NonNull TextView editProductPhotoHint,
      @NonNull ImageButton editProductPhotoNext, @NonNull ImageButton editProductPhotoPrev,
      @NonNull Button editProductPhotoReplace, @NonNull FrameLayout editProductPhotoToolbar,
      @NonNull Button editProductPhotosClose, @NonNull FrameLayout editProductPhotosContent,
      @NonNull ViewPager editProductPhotosList) {
    this.rootView = rootView;
    this.editProductPhotoAddText = editProductPhotoAddText;
    this.editProductPhotoCrop = editProductPhotoCrop;
    this.editProductPhotoEffects = editProductPhotoEffects;
    this.editProductPhotoHint = editProductPhotoHint;
    this.editProductPhotoNext = editProductPhotoNext;
    this.editProductPhotoPrev = editProductPhotoPrev;
    this.editProductPhotoReplace = editProductPhotoReplace;
    this.editProductPhotoToolbar = editProductPhotoToolbar;
    this.editProductPhotosClose = editProductPhotosClose;
    this.editProductPhotosContent = editProductPhotosContent;
    this.editProductPhotosList = editProductPhotosList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root stays detached and its layout attributes get no
   * LayoutParams from a container.
   */
  @NonNull
  public static EditProductPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProductPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root rather than
    // parent, which is what bind needs; passing parent still lets the inflater create LayoutParams
    // for that root.
    View root = inflater.inflate(R.layout.edit_product_photos, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProductPhotosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Lookups run in this fixed order. For example, if add_text is found but crop is absent, id
      // still holds R.id.edit_product_photo_crop when the block is left, the remaining nine views
      // are never looked up, and the message names crop.
      id = R.id.edit_product_photo_add_text;
      Button editProductPhotoAddText = rootView.findViewById(id);
      if (editProductPhotoAddText == null) {
        break missingId;
      }

      id = R.id.edit_product_photo_crop;
      Button editProductPhotoCrop = rootView.findViewById(id);
      if (editProductPhotoCrop == null) {
        break missingId;
      }

      id = R.id.edit_product_photo_effects;
      Button editProductPhotoEffects = rootView.findViewById(id);
      if (editProductPhotoEffects == null) {
        break missingId;
      }

      id = R.id.edit_product_photo_hint;
      TextView editProductPhotoHint = rootView.findViewById(id);
      if (editProductPhotoHint == null) {
        break missingId;
      }

      id = R.id.edit_product_photo_next;
      ImageButton editProductPhotoNext = rootView.findViewById(id);
      if (editProductPhotoNext == null) {
        break missingId;
      }

      id = R.id.edit_product_photo_prev;
      ImageButton editProductPhotoPrev = rootView.findViewById(id);
      if (editProductPhotoPrev == null) {
        break missingId;
      }

      id = R.id.edit_product_photo_replace;
      Button editProductPhotoReplace = rootView.findViewById(id);
      if (editProductPhotoReplace == null) {
        break missingId;
      }

      id = R.id.edit_product_photo_toolbar;
      FrameLayout editProductPhotoToolbar = rootView.findViewById(id);
      if (editProductPhotoToolbar == null) {
        break missingId;
      }

      id = R.id.edit_product_photos_close;
      Button editProductPhotosClose = rootView.findViewById(id);
      if (editProductPhotosClose == null) {
        break missingId;
      }

      id = R.id.edit_product_photos_content;
      FrameLayout editProductPhotosContent = rootView.findViewById(id);
      if (editProductPhotosContent == null) {
        break missingId;
      }

      id = R.id.edit_product_photos_list;
      ViewPager editProductPhotosList = rootView.findViewById(id);
      if (editProductPhotosList == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all eleven lookups succeed, so a tree with every
      // id but another root type throws ClassCastException rather than the missing-view exception.
      return new EditProductPhotosBinding((LinearLayout) rootView, editProductPhotoAddText,
          editProductPhotoCrop, editProductPhotoEffects, editProductPhotoHint, editProductPhotoNext,
          editProductPhotoPrev, editProductPhotoReplace, editProductPhotoToolbar,
          editProductPhotosClose, editProductPhotosContent, editProductPhotosList);
    }
    // This line is reached only by a break, and every break comes right after id is set to the
    // lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull result: callers get either a
    // full binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
