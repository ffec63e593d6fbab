/*
 * Binds the reward_step_textview layout, whose root is itself the only view, a TextView, so
 * getRoot and rewardStep return the same object. inflate delegates to bind, which does no ID
 * lookup and only checks for null before casting.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalsadex.ui.R;

public final class RewardStepTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, not a child.
   */
  @NonNull
  public final TextView rewardStep;

  private RewardStepTextviewBinding(@NonNull TextView rootView, @NonNull TextView rewardStep) {
    this.rootView = rootView;
    this.rewardStep = rewardStep;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardStepTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardStepTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reward_step_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardStepTextviewBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with the message rootView before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is needed because the root is the step view; a root that is not a TextView fails
    // here with ClassCastException.
    TextView rewardStep = (TextView) rootView;

    return new RewardStepTextviewBinding((TextView) rootView, rewardStep);
  }
}
