/*
 * Binds the walkthrough layout: a FrameLayout root that doubles as the background, a content
 * frame, a ViewPager, a TabLayout, and next and skip buttons. inflate builds the tree and passes
 * its root to bind. bind takes the background from the root and looks up the other five views by
 * ID in order, throwing a NullPointerException that names the first one absent.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalsadex.ui.R;

public final class WalkthroughBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the same object as rootView, since bind takes both from the root view.
   */
  @NonNull
  public final FrameLayout walkthroughBackground;

  @NonNull
  public final FrameLayout walkthroughContent;

  @NonNull
  public final Button walkthroughNext;

  @NonNull
  public final ViewPager walkthroughPager;

  @NonNull
  public final TabLayout walkthroughPagerIndicatorTabLayout;

  @NonNull
  public final Button walkthroughSkip;

  private WalkthroughBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout walkthroughBackground, @NonNull FrameLayout walkthroughContent,
      @NonNull Button walkthroughNext, @NonNull ViewPager walkthroughPager,
      @NonNull TabLayout walkthroughPagerIndicatorTabLayout, @NonNull Button walkthroughSkip) {
    this.rootView = rootView;
    this.walkthroughBackground = walkthroughBackground;
    this.walkthroughContent = walkthroughContent;
    this.walkthroughNext = walkthroughNext;
    this.walkthroughPager = walkthroughPager;
    this.walkthroughPagerIndicatorTabLayout = walkthroughPagerIndicatorTabLayout;
    this.walkthroughSkip = walkthroughSkip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; attaching happens by hand below when
    // requested.
    View root = inflater.inflate(R.layout.walkthrough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkthroughBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named.
    int id;
    missingId: {
      // The background is the root itself rather than a child, and lookups search only below the
      // root, so it is cast here instead of looked up. No id is set because this step cannot fail
      // with a missing view, only with a ClassCastException.
      FrameLayout walkthroughBackground = (FrameLayout) rootView;

      id = R.id.walkthrough_content;
      FrameLayout walkthroughContent = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughContent == null) {
        break missingId;
      }

      id = R.id.walkthrough_next;
      Button walkthroughNext = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughNext == null) {
        break missingId;
      }

      id = R.id.walkthrough_pager;
      ViewPager walkthroughPager = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughPager == null) {
        break missingId;
      }

      id = R.id.walkthrough_pager_indicator_tab_layout;
      TabLayout walkthroughPagerIndicatorTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughPagerIndicatorTabLayout == null) {
        break missingId;
      }

      id = R.id.walkthrough_skip;
      Button walkthroughSkip = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughSkip == null) {
        break missingId;
      }

      // rootView is cast again here, so the root and walkthroughBackground fields point to one
      // FrameLayout.
      return new WalkthroughBinding((FrameLayout) rootView, walkthroughBackground,
          walkthroughContent, walkthroughNext, walkthroughPager, walkthroughPagerIndicatorTabLayout,
          walkthroughSkip);
    }
    // Reached only via break, so at least one lookup has assigned id. If walkthrough_content is
    // absent, it names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
