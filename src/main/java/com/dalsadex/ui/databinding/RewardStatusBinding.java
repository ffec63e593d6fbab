/*
 * Holds typed references to sixteen views of the reward_status layout, whose root must be a
 * ScrollView. The views span plain text and image views, two Lottie animation views, a linear
 * progress indicator, a card and several container layouts. Both inflate overloads hand the
 * inflated tree to bind, which resolves every ID in alphabetical order and either builds the
 * binding or throws, naming the first ID it could not find. Callers can also call bind directly on
 * a view tree that was inflated elsewhere.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dalsadex.ui.R;

public final class RewardStatusBinding implements ViewBinding {
  /**
   * Outer ScrollView of the layout; getRoot returns it with its concrete type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout descriptionBlock;

  @NonNull
  public final ImageView fromPink;

  /**
   * One of the two LottieAnimationView references in this layout, the other being pinkRewardBadge;
   * both must be present or bind fails.
   */
  @NonNull
  public final LottieAnimationView goldRewardBadge;

  @NonNull
  public final LottieAnimationView pinkRewardBadge;

  /**
   * Material LinearProgressIndicator, so callers get its progress API without a cast.
   */
  @NonNull
  public final LinearProgressIndicator profileStatusProgress;

  @NonNull
  public final ConstraintLayout progressBlock;

  @NonNull
  public final TextView rewardDesc;

  @NonNull
  public final TextView rewardTitle;

  @NonNull
  public final TextView statusDesc;

  @NonNull
  public final TextView statusSubTitle;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final CardView stepsBlock;

  @NonNull
  public final LinearLayout stepsLayout;

  @NonNull
  public final TextView stepsTitle;

  @NonNull
  public final ImageView toGold;

  @NonNull
  public final LinearLayout viewTop;

  /**
   * Only bind calls this, after checking that each of the sixteen arguments is non-null.
   */
  private RewardStatusBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout descriptionBlock, @NonNull ImageView fromPink,
      @NonNull LottieAnimationView goldRewardBadge, @NonNull LottieAnimationView pinkRewardBadge,
      @NonNull LinearProgressIndicator profileStatusProgress,
      @NonNull ConstraintLayout progressBlock, @NonNull TextView rewardDesc,
      @NonNull TextView rewardTitle, @NonNull TextView statusDesc, @NonNull TextView statusSubTitle,
      @NonNull TextView statusTitle, @NonNull CardView stepsBlock,
      @NonNull LinearLayout stepsLayout, @NonNull TextView stepsTitle, @NonNull ImageView toGold,
      @NonNull LinearLayout viewTop) {
    this.rootView = rootView;
    this.descriptionBlock = descriptionBlock;
    this.fromPink = fromPink;
    this.goldRewardBadge = goldRewardBadge;
    this.pinkRewardBadge = pinkRewardBadge;
    this.profileStatusProgress = profileStatusProgress;
    this.progressBlock = progressBlock;
    this.rewardDesc = rewardDesc;
    this.rewardTitle = rewardTitle;
    this.statusDesc = statusDesc;
    this.statusSubTitle = statusSubTitle;
    this.statusTitle = statusTitle;
    this.stepsBlock = stepsBlock;
    this.stepsLayout = stepsLayout;
    this.stepsTitle = stepsTitle;
    this.toGold = toGold;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes do not become LayoutParams.
   */
  @NonNull
  public static RewardStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to produce matching LayoutParams here; the view is added to it below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.reward_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardStatusBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the error path can report it after a break.
    int id;
    // Any null lookup jumps past the return to the throw below; the block is left normally only by
    // that path.
    missingId: {
      id = R.id.description_block;
      // Searches below rootView, not rootView itself, so the root's own ID is never matched here.
      LinearLayout descriptionBlock = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBlock == null) {
        break missingId;
      }

      id = R.id.from_pink;
      ImageView fromPink = ViewBindings.findChildViewById(rootView, id);
      if (fromPink == null) {
        break missingId;
      }

      id = R.id.gold_reward_badge;
      LottieAnimationView goldRewardBadge = ViewBindings.findChildViewById(rootView, id);
      if (goldRewardBadge == null) {
        break missingId;
      }

      id = R.id.pink_reward_badge;
      LottieAnimationView pinkRewardBadge = ViewBindings.findChildViewById(rootView, id);
      if (pinkRewardBadge == null) {
        break missingId;
      }

      id = R.id.profile_status_progress;
      LinearProgressIndicator profileStatusProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileStatusProgress == null) {
        break missingId;
      }

      id = R.id.progress_block;
      ConstraintLayout progressBlock = ViewBindings.findChildViewById(rootView, id);
      if (progressBlock == null) {
        break missingId;
      }

      id = R.id.reward_desc;
      TextView rewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (rewardDesc == null) {
        break missingId;
      }

      id = R.id.reward_title;
      TextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      id = R.id.status_desc;
      TextView statusDesc = ViewBindings.findChildViewById(rootView, id);
      if (statusDesc == null) {
        break missingId;
      }

      id = R.id.status_sub_title;
      TextView statusSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusSubTitle == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.steps_block;
      CardView stepsBlock = ViewBindings.findChildViewById(rootView, id);
      if (stepsBlock == null) {
        break missingId;
      }

      id = R.id.steps_layout;
      LinearLayout stepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepsLayout == null) {
        break missingId;
      }

      id = R.id.steps_title;
      TextView stepsTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepsTitle == null) {
        break missingId;
      }

      id = R.id.to_gold;
      ImageView toGold = ViewBindings.findChildViewById(rootView, id);
      if (toGold == null) {
        break missingId;
      }

      // This ID is camelCase, unlike the others, and is looked up exactly as named in the layout;
      // it is checked last, so when only it is missing the message names viewTop.
      id = R.id.viewTop;
      LinearLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root is cast to ScrollView here, after all lookups, so a root of another type fails
      // with ClassCastException only once every child has been found.
      return new RewardStatusBinding((ScrollView) rootView, descriptionBlock, fromPink,
          goldRewardBadge, pinkRewardBadge, profileStatusProgress, progressBlock, rewardDesc,
          rewardTitle, statusDesc, statusSubTitle, statusTitle, stepsBlock, stepsLayout, stepsTitle,
          toGold, viewTop);
    }
    // getResourceName maps the int back to its name so the message identifies the layout entry,
    // for example one ending in id/steps_block if the card is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in alphabetical order is named; later gaps go unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
