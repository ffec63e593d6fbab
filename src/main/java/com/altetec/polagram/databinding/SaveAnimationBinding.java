/*
 * Wraps the save_animation layout, a LinearLayout holding one Lottie animation view exposed as
 * saveAnimationView. Both inflate overloads end in bind, which fails with the missing id's
 * resource name if that view is absent.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.altetec.polagram.R;

public final class SaveAnimationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view this binding exposes.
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

  /**
   * With attachToParent true the parent must be non-null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static SaveAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.save_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveAnimationBinding bind(@NonNull View rootView) {
    // With a single view the labeled block has one exit; id is set before the lookup so the error
    // path can name it.
    int id;
    missingId: {
      id = R.id.save_animation_view;
      LottieAnimationView saveAnimationView = rootView.findViewById(id);
      if (saveAnimationView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SaveAnimationBinding((LinearLayout) rootView, saveAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
