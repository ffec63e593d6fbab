/*
 * Binds the organize_photobook_item layout, whose LinearLayout root holds two FrameLayouts and two
 * TextViews reachable through public final fields. Both inflate overloads create the tree and pass
 * it to bind. bind checks the four children in a fixed order (content, message, number, photos)
 * and, only when all exist, casts the root and calls the private constructor. The holder does no
 * lookups after creation, so callers can keep it for the life of the view and read its fields
 * without further tree searches.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class OrganizePhotobookItemBinding implements ViewBinding {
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
      @NonNull TextView organizePhotobookItemMessage,
      @NonNull TextView organizePhotobookItemNumber,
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
    // The one-argument form passes a null parent and false, giving a detached view with no
    // parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrganizePhotobookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.organize_photobook_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrganizePhotobookItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the listed order, so when several ids are absent the error names the
    // earliest; for example, content is reported before photos.
    missingId: {
      id = R.id.organize_photobook_item_content;
      FrameLayout organizePhotobookItemContent = rootView.findViewById(id);
      if (organizePhotobookItemContent == null) {
        break missingId;
      }

      id = R.id.organize_photobook_item_message;
      TextView organizePhotobookItemMessage = rootView.findViewById(id);
      if (organizePhotobookItemMessage == null) {
        break missingId;
      }

      id = R.id.organize_photobook_item_number;
      TextView organizePhotobookItemNumber = rootView.findViewById(id);
      if (organizePhotobookItemNumber == null) {
        break missingId;
      }

      id = R.id.organize_photobook_item_photos;
      FrameLayout organizePhotobookItemPhotos = rootView.findViewById(id);
      if (organizePhotobookItemPhotos == null) {
        break missingId;
      }

      // The root cast comes last, so a layout whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new OrganizePhotobookItemBinding((LinearLayout) rootView,
          organizePhotobookItemContent, organizePhotobookItemMessage, organizePhotobookItemNumber,
          organizePhotobookItemPhotos);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
