/*
 * Wraps the credit_cards_empty_view layout, whose binding holds only its LinearLayout root. bind
 * does no child lookups: it casts the given view to LinearLayout and stores it twice, as both the
 * root and creditCardsEmpty.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dalsadex.ui.R;

public final class CreditCardsEmptyViewBinding implements ViewBinding {
    /**
     * The same object as rootView, because bind passes the root view for both constructor
     * arguments.
     */
    public final LinearLayout creditCardsEmpty;
    private final LinearLayout rootView;

    private CreditCardsEmptyViewBinding(LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.creditCardsEmpty = linearLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CreditCardsEmptyViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CreditCardsEmptyViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attach is false so the layout's own root is returned; it is added to viewGroup below
        // only when asked, and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.credit_cards_empty_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CreditCardsEmptyViewBinding bind(View view) {
        // The only check is that the view is non-null; a view that isn't a LinearLayout fails the
        // cast with ClassCastException.
        if (view != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            return new CreditCardsEmptyViewBinding(linearLayout, linearLayout);
        }
        // Thrown for a null view, with the field name rootView as the message rather than a
        // resource name.
        throw new NullPointerException("rootView");
    }
}
