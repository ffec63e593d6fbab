/*
 * Binds the print_select_color layout: a FrameLayout root containing two LinearLayouts, content
 * and list, plus two ImageViews for the spinner top and bottom. The inflate overloads build the
 * tree and call bind. bind finds each child by id, casts the root and calls the private
 * constructor. The first child not found stops it with a NullPointerException naming the id.
 * References are final, so the holder stays tied to the one tree it was bound to.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class PrintSelectColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout printSelectColorContent;

  @NonNull
  public final LinearLayout printSelectColorList;

  @NonNull
  public final ImageView printSelectColorSpinnerBottom;

  @NonNull
  public final ImageView printSelectColorSpinnerTop;

  private PrintSelectColorBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout printSelectColorContent, @NonNull LinearLayout printSelectColorList,
      @NonNull ImageView printSelectColorSpinnerBottom,
      @NonNull ImageView printSelectColorSpinnerTop) {
    this.rootView = rootView;
    this.printSelectColorContent = printSelectColorContent;
    this.printSelectColorList = printSelectColorList;
    this.printSelectColorSpinnerBottom = printSelectColorSpinnerBottom;
    this.printSelectColorSpinnerTop = printSelectColorSpinnerTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintSelectColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, root layout params are not generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintSelectColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding to it is done by hand below, so
    // attachToParent must come with a non-null parent.
    View root = inflater.inflate(R.layout.print_select_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintSelectColorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Checks run content, list, spinner bottom, spinner top. If a layout lacks both spinner
    // images, the message names the bottom one because it is looked up first.
    missingId: {
      id = R.id.print_select_color_content;
      LinearLayout printSelectColorContent = rootView.findViewById(id);
      if (printSelectColorContent == null) {
        break missingId;
      }

      id = R.id.print_select_color_list;
      LinearLayout printSelectColorList = rootView.findViewById(id);
      if (printSelectColorList == null) {
        break missingId;
      }

      id = R.id.print_select_color_spinner_bottom;
      ImageView printSelectColorSpinnerBottom = rootView.findViewById(id);
      if (printSelectColorSpinnerBottom == null) {
        break missingId;
      }

      id = R.id.print_select_color_spinner_top;
      ImageView printSelectColorSpinnerTop = rootView.findViewById(id);
      if (printSelectColorSpinnerTop == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a FrameLayout
      // throws ClassCastException.
      return new PrintSelectColorBinding((FrameLayout) rootView, printSelectColorContent,
          printSelectColorList, printSelectColorSpinnerBottom, printSelectColorSpinnerTop);
    }
    // Only a break reaches this line, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
