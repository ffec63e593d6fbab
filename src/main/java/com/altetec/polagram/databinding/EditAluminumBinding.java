/*
 * Wraps the views of the edit_aluminum layout: a LinearLayout root holding crop and effects
 * buttons, an image, and the FrameLayout around that image. Both inflate overloads build the
 * layout and pass its root to bind. bind looks up each child by id and either returns a binding
 * holding all four views or throws, naming the first one it could not find. Every field is final
 * and is set once in the private constructor, so a binding never holds a null view.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetec.polagram.R;

/**
 * Generated class from view edit_aluminum.xml.
 */
public final class EditAluminumBinding {
  /**
   * Kept private and reached through getRoot; it is the same view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editAluminumCrop;

  @NonNull
  public final Button editAluminumEffects;

  @NonNull
  public final ImageView editAluminumPic;

  @NonNull
  public final FrameLayout editAluminumPicContent;

  private EditAluminumBinding(@NonNull LinearLayout rootView, @NonNull Button editAluminumCrop,
      @NonNull Button editAluminumEffects, @NonNull ImageView editAluminumPic,
      @NonNull FrameLayout editAluminumPicContent) {
    this.rootView = rootView;
    this.editAluminumCrop = editAluminumCrop;
    this.editAluminumEffects = editAluminumEffects;
    this.editAluminumPic = editAluminumPic;
    this.editAluminumPicContent = editAluminumPicContent;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAluminumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached;
    // the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAluminumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned View is the layout's own root
    // rather than the parent; it is added by hand below. If attachToParent is true and parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.edit_aluminum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAluminumBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each null check jump straight to the error path. id holds the last id
    // tried, so the message names the first missing view in the order crop, effects, pic, pic
    // content.
    missingId: {
      id = R.id.edit_aluminum_crop;
      Button editAluminumCrop = (Button) rootView.findViewById(id);
      if (editAluminumCrop == null) {
        break missingId;
      }

      id = R.id.edit_aluminum_effects;
      Button editAluminumEffects = (Button) rootView.findViewById(id);
      if (editAluminumEffects == null) {
        break missingId;
      }

      id = R.id.edit_aluminum_pic;
      ImageView editAluminumPic = (ImageView) rootView.findViewById(id);
      if (editAluminumPic == null) {
        break missingId;
      }

      id = R.id.edit_aluminum_pic_content;
      FrameLayout editAluminumPicContent = (FrameLayout) rootView.findViewById(id);
      if (editAluminumPicContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new EditAluminumBinding((LinearLayout) rootView, editAluminumCrop, editAluminumEffects,
          editAluminumPic, editAluminumPicContent);
    }
    // getResourceName turns the int id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
