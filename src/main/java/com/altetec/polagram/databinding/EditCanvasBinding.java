/*
 * Binds the edit_canvas layout, a FrameLayout root holding a content frame and a next button. bind
 * looks up the two children by id and throws on the first one missing. It reuses the root itself
 * as editCanvasRoot, so that field and rootView are the same object.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetec.polagram.R;

/**
 * Generated class from view edit_canvas.xml.
 */
public final class EditCanvasBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout editCanvasContent;

  @NonNull
  public final Button editCanvasNext;

  /**
   * Alias of rootView; no separate lookup is made for it.
   */
  @NonNull
  public final FrameLayout editCanvasRoot;

  private EditCanvasBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout editCanvasContent, @NonNull Button editCanvasNext,
      @NonNull FrameLayout editCanvasRoot) {
    this.rootView = rootView;
    this.editCanvasContent = editCanvasContent;
    this.editCanvasNext = editCanvasNext;
    this.editCanvasRoot = editCanvasRoot;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's FrameLayout. Attaching is a separate addView
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_canvas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCanvasBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup and read after the break, a missing content frame
    // is reported before a missing next button.
    missingId: {
      id = R.id.edit_canvas_content;
      FrameLayout editCanvasContent = (FrameLayout) rootView.findViewById(id);
      if (editCanvasContent == null) {
        break missingId;
      }

      id = R.id.edit_canvas_next;
      Button editCanvasNext = (Button) rootView.findViewById(id);
      if (editCanvasNext == null) {
        break missingId;
      }

      // Cast without a search or null check; a root of any other type throws ClassCastException
      // here.
      FrameLayout editCanvasRoot = (FrameLayout) rootView;

      return new EditCanvasBinding((FrameLayout) rootView, editCanvasContent, editCanvasNext,
          editCanvasRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
