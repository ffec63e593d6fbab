/*
 * Binds the edit_canvas_classic layout: a LinearLayout root with crop and effects buttons, an
 * image, and the FrameLayout around it. Both inflate overloads route through bind. bind requires
 * all four views and throws on the first one absent, naming it by resource name. On success, the
 * private constructor stores each view in a final field for the caller to use.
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
 * Generated class from view edit_canvas_classic.xml.
 */
public final class EditCanvasClassicBinding {
  /**
   * The view passed to bind, cast to LinearLayout, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editCanvasCrop;

  @NonNull
  public final Button editCanvasEffects;

  @NonNull
  public final ImageView editCanvasPic;

  @NonNull
  public final FrameLayout editCanvasPicContent;

  private EditCanvasClassicBinding(@NonNull LinearLayout rootView,
      @NonNull Button editCanvasCrop, @NonNull Button editCanvasEffects,
      @NonNull ImageView editCanvasPic, @NonNull FrameLayout editCanvasPicContent) {
    this.rootView = rootView;
    this.editCanvasCrop = editCanvasCrop;
    this.editCanvasEffects = editCanvasEffects;
    this.editCanvasPic = editCanvasPic;
    this.editCanvasPicContent = editCanvasPicContent;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCanvasClassicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCanvasClassicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the layout's top view. Adding it to parent is
    // a separate step that needs parent to be non-null.
    View root = inflater.inflate(R.layout.edit_canvas_classic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCanvasClassicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go crop, effects, pic, pic content. With several views missing, the message names
    // whichever of them comes first in that order.
    missingId: {
      id = R.id.edit_canvas_crop;
      Button editCanvasCrop = (Button) rootView.findViewById(id);
      if (editCanvasCrop == null) {
        break missingId;
      }

      id = R.id.edit_canvas_effects;
      Button editCanvasEffects = (Button) rootView.findViewById(id);
      if (editCanvasEffects == null) {
        break missingId;
      }

      id = R.id.edit_canvas_pic;
      ImageView editCanvasPic = (ImageView) rootView.findViewById(id);
      if (editCanvasPic == null) {
        break missingId;
      }

      id = R.id.edit_canvas_pic_content;
      FrameLayout editCanvasPicContent = (FrameLayout) rootView.findViewById(id);
      if (editCanvasPicContent == null) {
        break missingId;
      }

      // The LinearLayout cast runs last; a root of another type throws ClassCastException even
      // when all four children were found.
      return new EditCanvasClassicBinding((LinearLayout) rootView, editCanvasCrop,
          editCanvasEffects, editCanvasPic, editCanvasPicContent);
    }
    // id still holds the id whose lookup returned null; getResourceName converts it to text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
