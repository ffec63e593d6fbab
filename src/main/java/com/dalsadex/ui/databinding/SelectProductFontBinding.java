/*
 * Binds the select_product_font layout: an all button, a back image button, a LinearLayout with id
 * select_font_list, a progress bar and a title. Both inflate overloads end in bind, which resolves
 * the five children in a fixed order. bind throws NullPointerException at the first one missing,
 * so any returned binding has all fields non-null.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class SelectProductFontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button selectFontAll;

  @NonNull
  public final AppCompatImageButton selectFontBack;

  /**
   * Declared as LinearLayout. If the view with this id is another class, bind throws
   * ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final LinearLayout selectFontList;

  @NonNull
  public final ProgressBar selectFontLoader;

  @NonNull
  public final TextView selectFontTitle;

  private SelectProductFontBinding(@NonNull LinearLayout rootView, @NonNull Button selectFontAll,
      @NonNull AppCompatImageButton selectFontBack, @NonNull LinearLayout selectFontList,
      @NonNull ProgressBar selectFontLoader, @NonNull TextView selectFontTitle) {
    this.rootView = rootView;
    this.selectFontAll = selectFontAll;
    this.selectFontBack = selectFontBack;
    this.selectFontList = selectFontList;
    this.selectFontLoader = selectFontLoader;
    this.selectFontTitle = selectFontTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent here, so the root's layout_ attributes have no container to apply to, and the root
   * stays detached.
   */
  @NonNull
  public static SelectProductFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectProductFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_product_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProductFontBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is updated before each lookup, so a break reports that view. For example, with
    // select_font_loader absent, the button, back and list lookups pass, id holds
    // R.id.select_font_loader, and select_font_title is not checked.
    missingId: {
      id = R.id.select_font_all;
      Button selectFontAll = ViewBindings.findChildViewById(rootView, id);
      if (selectFontAll == null) {
        break missingId;
      }

      id = R.id.select_font_back;
      AppCompatImageButton selectFontBack = ViewBindings.findChildViewById(rootView, id);
      if (selectFontBack == null) {
        break missingId;
      }

      id = R.id.select_font_list;
      LinearLayout selectFontList = ViewBindings.findChildViewById(rootView, id);
      if (selectFontList == null) {
        break missingId;
      }

      id = R.id.select_font_loader;
      ProgressBar selectFontLoader = ViewBindings.findChildViewById(rootView, id);
      if (selectFontLoader == null) {
        break missingId;
      }

      id = R.id.select_font_title;
      TextView selectFontTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectFontTitle == null) {
        break missingId;
      }

      return new SelectProductFontBinding((LinearLayout) rootView, selectFontAll, selectFontBack,
          selectFontList, selectFontLoader, selectFontTitle);
    }
    // getResourceName gives the package:type/name form of the id for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
