/*
 * Binds the home_main_smart_product layout, a CardView root with a background image and a title
 * text. inflate inflates the layout and passes the root to bind. bind looks up both children and
 * throws with the missing view's resource name if either is absent, so a built instance never
 * holds a null view.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class HomeMainSmartProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView smartProductTitle;

  private HomeMainSmartProductBinding(@NonNull CardView rootView,
      @NonNull ImageView backgroundImage, @NonNull TextView smartProductTitle) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.smartProductTitle = smartProductTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainSmartProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainSmartProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the card as the returned view; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.home_main_smart_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainSmartProductBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with the id that was not found.
    int id;
    // If both views are missing, background_image is checked first, so its name is the one
    // reported.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.smart_product_title;
      TextView smartProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (smartProductTitle == null) {
        break missingId;
      }

      // Requires the root to be a CardView, matching getRoot.
      return new HomeMainSmartProductBinding((CardView) rootView, backgroundImage,
          smartProductTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
