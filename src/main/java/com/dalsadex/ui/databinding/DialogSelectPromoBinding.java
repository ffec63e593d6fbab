/*
 * Binds the dialog_select_promo layout, whose root is a NestedScrollView, to typed fields for its
 * title, subtitle, info text, promo list container and standard-pick button. inflate creates the
 * view tree and defers to bind. bind resolves the five ids one by one and builds the holder only
 * if none are missing.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class DialogSelectPromoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout promoList;

  @NonNull
  public final Button selectPromoPickStandard;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind once all five lookups succeed, so the public fields are never null.
   */
  private DialogSelectPromoBinding(@NonNull NestedScrollView rootView, @NonNull TextView info,
      @NonNull LinearLayout promoList, @NonNull Button selectPromoPickStandard,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.info = info;
    this.promoList = promoList;
    this.selectPromoPickStandard = selectPromoPickStandard;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the inflated root itself; when
    // attachToParent is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_select_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPromoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go info, promo_list, select_promo_pick_standard, subtitle, title; the message names
    // the first id in that order that cannot be found.
    missingId: {
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.promo_list;
      LinearLayout promoList = ViewBindings.findChildViewById(rootView, id);
      if (promoList == null) {
        break missingId;
      }

      id = R.id.select_promo_pick_standard;
      Button selectPromoPickStandard = ViewBindings.findChildViewById(rootView, id);
      if (selectPromoPickStandard == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root of any type other than NestedScrollView fails here with ClassCastException rather
      // than the missing-view error.
      return new DialogSelectPromoBinding((NestedScrollView) rootView, info, promoList,
          selectPromoPickStandard, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
