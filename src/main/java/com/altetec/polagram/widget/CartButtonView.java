/*
 * Cart button that inflates the cart_info layout into itself and shows a product count. Every
 * constructor runs init to find the count view. The count changes only when the owner calls
 * updateCartButton.
 */
package com.altetec.polagram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.util.ProductHelper;

public class CartButtonView extends FrameLayout {

    private TextView itemsCountTextView;

    public CartButtonView(Context context) {
        super(context);
        init(context);
    }

    public CartButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CartButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // With this view as root, inflate attaches the layout and returns this view, so focusable
        // and clickable are set on the button itself.
        View view = LayoutInflater.from(context).inflate(R.layout.cart_info, this);
        view.setFocusable(true);
        view.setClickable(true);

        itemsCountTextView = (TextView) view.findViewById(R.id.cart_items);
    }


    public void updateCartButton() {
        // The number shown comes from ProductHelper.getDisplayProductsCount over the cart's
        // product list, not from the list size.
        int cartItems = ProductHelper.getDisplayProductsCount(App.getCart().listProducts());
        itemsCountTextView.setText(Integer.toString(cartItems));
    }
}
