/*
 * Holds typed references to the views of the organize_photobook_item layout: a LinearLayout root
 * with two FrameLayouts and two TextViews below it. Callers either inflate the layout through one
 * of the inflate overloads or pass an already inflated view to bind. Both paths end in bind, which
 * looks up every child by id and stops at the first one absent. Only when all are found does it
 * build the instance through the private constructor.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class OrganizePhotobookItemBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the view it receives to LinearLayout, so a
   * root of another type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout organizePhotobookItemContent;

  @NonNull
  public final TextView organizePhotobookItemMessage;

  @NonNull
  public final TextView organizePhotobookItemNumber;

  @NonNull
  public final FrameLayout organizePhotobookItemPhotos;

  private OrganizePhotobookItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout organizePhotobookItemContent,
      @NonNull TextView organizePhotobookItemMessage, @NonNull TextView organizePhotobookItemNumber,
      @NonNull FrameLayout organizePhotobookItemPhotos) {
    this.rootView = rootView;
    this.organizePhotobookItemContent = organizePhotobookItemContent;
    this.organizePhotobookItemMessage = organizePhotobookItemMessage;
    this.organizePhotobookItemNumber = organizePhotobookItemNumber;
    this.organizePhotobookItemPhotos = organizePhotobookItemPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrganizePhotobookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrganizePhotobookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting parent supply layout
    // parameters. Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.organize_photobook_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrganizePhotobookItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.organize_photobook_item_content;
      FrameLayout organizePhotobookItemContent = ViewBindings.findChildViewById(rootView, id);
      if (organizePhotobookItemContent == null) {
        break missingId;
      }

      id = R.id.organize_photobook_item_message;
      TextView organizePhotobookItemMessage = ViewBindings.findChildViewById(rootView, id);
      if (organizePhotobookItemMessage == null) {
        break missingId;
      }

      id = R.id.organize_photobook_item_number;
      TextView organizePhotobookItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (organizePhotobookItemNumber == null) {
        break missingId;
      }

      id = R.id.organize_photobook_item_photos;
      FrameLayout organizePhotobookItemPhotos = ViewBindings.findChildViewById(rootView, id);
      if (organizePhotobookItemPhotos == null) {
        break missingId;
      }

      return new OrganizePhotobookItemBinding((LinearLayout) rootView,
          organizePhotobookItemContent, organizePhotobookItemMessage, organizePhotobookItemNumber,
          organizePhotobookItemPhotos);
    }
    // Reached only through a break, with id still holding the lookup that failed. Lookups run in
    // field order, so if both the message and photos views are absent, the exception names
    // organize_photobook_item_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
