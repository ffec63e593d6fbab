/*
 * Binds the save_animation layout: a LinearLayout root holding one Lottie animation view with ID
 * save_animation_view. Both inflate overloads end in bind, which finds that child and throws with
 * the ID's resource name when it is absent.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsadex.ui.R;

public final class SaveAnimationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only required child; bind fails unless it is found below the root.
   */
  @NonNull
  public final LottieAnimationView saveAnimationView;

  private SaveAnimationBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView saveAnimationView) {
    this.rootView = rootView;
    this.saveAnimationView = saveAnimationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams while the view stays unattached until the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.save_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveAnimationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.save_animation_view;
      // Searches the root's descendants; a null result sends control to the throw below.
      LottieAnimationView saveAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (saveAnimationView == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a non-LinearLayout root that has the child fails
      // with ClassCastException.
      return new SaveAnimationBinding((LinearLayout) rootView, saveAnimationView);
    }
    // With one lookup, id here can only be save_animation_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
