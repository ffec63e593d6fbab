/*
 * Binds the edit_canvas_footer layout straight into a parent supplied by the caller. inflate adds
 * the layout's views to parent and then binds against parent itself, so getRoot returns that
 * parent rather than a view from the layout. Only the cat button is required.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.altetec.polagram.R;

/**
 * Generated class from view edit_canvas_footer.xml.
 */
public final class EditCanvasFooterBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button editCanvasFooterCat;

  private EditCanvasFooterBinding(@NonNull View rootView, @NonNull Button editCanvasFooterCat) {
    this.rootView = rootView;
    this.editCanvasFooterCat = editCanvasFooterCat;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCanvasFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is checked at run time as well as by annotation, because it becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the layout to parent. That is why
    // the return value is ignored and parent is bound instead.
    inflater.inflate(R.layout.edit_canvas_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static EditCanvasFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_canvas_footer_cat;
      // The search covers everything under parent, so another view already in parent with this id
      // could be returned instead of the footer's button.
      Button editCanvasFooterCat = (Button) rootView.findViewById(id);
      if (editCanvasFooterCat == null) {
        break missingId;
      }

      // No cast: rootView is stored as a plain View, whatever type the parent is.
      return new EditCanvasFooterBinding(rootView, editCanvasFooterCat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
