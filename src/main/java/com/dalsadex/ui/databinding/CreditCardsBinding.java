/*
 * Gives typed references to the views of the credit_cards layout: an add button, a list, a
 * SwipeRefreshLayout and a nested empty-state section. The inflate overloads create the view tree
 * and pass its root to bind. bind looks up the four children in order, wraps the empty-state child
 * in a CreditCardsEmptyViewBinding, and builds the binding only when all are found. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class CreditCardsBinding implements ViewBinding {
    public final Button creditCardsAddButton;
    /**
     * Nested binding for the empty-state section, made by CreditCardsEmptyViewBinding.bind from
     * the child found under credit_cards_empty_view.
     */
    public final CreditCardsEmptyViewBinding creditCardsEmptyView;
    public final RecyclerView creditCardsList;
    public final SwipeRefreshLayout creditCardsSwipeRefresh;
    /**
     * Private root; bind casts the inflated view to FrameLayout, so the layout's top element must
     * be a FrameLayout.
     */
    private final FrameLayout rootView;

    private CreditCardsBinding(FrameLayout frameLayout, Button button, CreditCardsEmptyViewBinding creditCardsEmptyViewBinding, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = frameLayout;
        this.creditCardsAddButton = button;
        this.creditCardsEmptyView = creditCardsEmptyViewBinding;
        this.creditCardsList = recyclerView;
        this.creditCardsSwipeRefresh = swipeRefreshLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent or attachment, so the root has no container layout parameters.
     */
    public static CreditCardsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CreditCardsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attach is false so the returned view is the layout root; the optional attach below keeps
        // bind working on that root.
        View inflate = layoutInflater.inflate(R.layout.credit_cards, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CreditCardsBinding bind(View view) {
        int id = R.id.credit_cards_add_button;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.credit_cards_empty_view;
            View findChildViewById = ViewBindings.findChildViewById(view, id);
            if (findChildViewById != null) {
                // Built as soon as the empty-state view is found, before the list and refresh
                // layout are checked; it is dropped if either of those is missing.
                CreditCardsEmptyViewBinding bind = CreditCardsEmptyViewBinding.bind(findChildViewById);
                id = R.id.credit_cards_list;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.credit_cards_swipe_refresh;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                    if (swipeRefreshLayout != null) {
                        return new CreditCardsBinding((FrameLayout) view, button, bind, recyclerView, swipeRefreshLayout);
                    }
                }
            }
        }
        // Reached only after a null lookup; id still holds the ID that failed, which
        // getResourceName turns into its name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
