/*
 * Binds the walkthrough layout: a FrameLayout root that also serves as the background, a ViewPager
 * with a CirclePageIndicator, and next and skip Buttons. inflate builds the tree and calls bind.
 * bind takes the background from the root itself, then looks up four ids in order and throws a
 * NullPointerException naming the first missing one. getRoot and walkthroughBackground refer to
 * the same FrameLayout.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.altetec.polagram.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class WalkthroughBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView, so setting a background or padding through this field changes the
     * root itself.
     */
    @NonNull
    public final FrameLayout walkthroughBackground;

    @NonNull
    public final Button walkthroughNext;

    @NonNull
    public final ViewPager walkthroughPager;

    /**
     * Only held here; this binding does not connect the indicator to the pager.
     */
    @NonNull
    public final CirclePageIndicator walkthroughPagerIndicator;

    @NonNull
    public final Button walkthroughSkip;

    private WalkthroughBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout walkthroughBackground, @NonNull Button walkthroughNext, @NonNull ViewPager walkthroughPager, @NonNull CirclePageIndicator walkthroughPagerIndicator, @NonNull Button walkthroughSkip
             ) {
        this.rootView = rootView;
        this.walkthroughBackground = walkthroughBackground;
        this.walkthroughNext = walkthroughNext;
        this.walkthroughPager = walkthroughPager;
        this.walkthroughPagerIndicator = walkthroughPagerIndicator;
        this.walkthroughSkip = walkthroughSkip;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalkthroughBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; attachment happens through the addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.walkthrough, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalkthroughBinding bind(@NonNull View rootView) {
        // The root view itself is the background layout
        FrameLayout walkthroughBackground = (FrameLayout) rootView;

        // The background came from the root without an id, and its cast runs before any lookup, so
        // a non-FrameLayout root throws ClassCastException even when all four ids are present.
        int id;
        missingId: {
            // Order is next, pager, indicator, skip; if only the pager is missing, next has
            // already been found but the message names walkthrough_pager.
            id = R.id.walkthrough_next;
            Button walkthroughNext = rootView.findViewById(id);
            if (walkthroughNext == null) {
                break missingId;
            }

            id = R.id.walkthrough_pager;
            ViewPager walkthroughPager = rootView.findViewById(id);
            if (walkthroughPager == null) {
                break missingId;
            }

            id = R.id.walkthrough_pager_indicator;
            CirclePageIndicator walkthroughPagerIndicator = rootView.findViewById(id);
            if (walkthroughPagerIndicator == null) {
                break missingId;
            }

            id = R.id.walkthrough_skip;
            Button walkthroughSkip = rootView.findViewById(id);
            if (walkthroughSkip == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as walkthroughBackground; this
            // second cast cannot fail because the earlier one succeeded.
            return new WalkthroughBinding((FrameLayout) rootView, walkthroughBackground, walkthroughNext, walkthroughPager, walkthroughPagerIndicator, walkthroughSkip
                    );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
