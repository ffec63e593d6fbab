/*
 * Binds the fragment_payment_form layout: a card info area, a content area, a pay button and two
 * included sub-layouts, each wrapped in its own binding class. bind looks up each required view in
 * a fixed order. It turns the two included roots into PreloaderBinding and
 * PaymentFormCardInfoBinding objects as soon as they are found, and throws naming the first
 * missing ID. The root FrameLayout serves both as rootView and as fragmentPaymentFormContent, so
 * those two fields refer to the same object.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class FragmentPaymentFormBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final LinearLayout cardInfoLayout;

    @NonNull public final LinearLayout content;

    /**
     * The same object as rootView, since the layout's root carries this role. No child lookup is
     * made for it.
     */
    @NonNull public final FrameLayout fragmentPaymentFormContent;

    @NonNull public final Button payButton;

    /**
     * A nested binding for an included layout. Its views are reached through its own fields, not
     * through lookups from this root.
     */
    @NonNull public final PreloaderBinding paymentCardFormPreloader;

    @NonNull public final PaymentFormCardInfoBinding paymentCardInfo;

    /**
     * Private, so instances exist only after bind has found every view and built both nested
     * bindings.
     */
    private FragmentPaymentFormBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout cardInfoLayout, @NonNull LinearLayout content,
            @NonNull FrameLayout fragmentPaymentFormContent, @NonNull Button payButton,
            @NonNull PreloaderBinding paymentCardFormPreloader,
            @NonNull PaymentFormCardInfoBinding paymentCardInfo) {
        this.rootView = rootView;
        this.cardInfoLayout = cardInfoLayout;
        this.content = content;
        this.fragmentPaymentFormContent = fragmentPaymentFormContent;
        this.payButton = payButton;
        this.paymentCardFormPreloader = paymentCardFormPreloader;
        this.paymentCardInfo = paymentCardInfo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaymentFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. A true attachToParent then calls
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_payment_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentFormBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its ID.
        int id;
        missingId: {
            // The lookup order decides which ID is reported: card_info_layout, content,
            // pay_button, payment_card_form_preloader, then payment_card_info.
            id = R.id.card_info_layout;
            LinearLayout cardInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardInfoLayout == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The root is cast here, between lookups. A wrong root type fails with
            // ClassCastException only after card_info_layout and content have been found.
            FrameLayout fragmentPaymentFormContent = (FrameLayout) rootView;

            id = R.id.pay_button;
            Button payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }

            id = R.id.payment_card_form_preloader;
            // Looked up as a plain View because the included layout's root is only handed on to
            // PreloaderBinding.bind, which does the typed work.
            View paymentCardFormPreloader = ViewBindings.findChildViewById(rootView, id);
            if (paymentCardFormPreloader == null) {
                break missingId;
            }
            // The nested bind runs before payment_card_info is looked up. Whatever it throws
            // surfaces ahead of any check on the later view.
            PreloaderBinding binding_paymentCardFormPreloader = PreloaderBinding.bind(paymentCardFormPreloader);

            id = R.id.payment_card_info;
            View paymentCardInfo = ViewBindings.findChildViewById(rootView, id);
            if (paymentCardInfo == null) {
                break missingId;
            }
            PaymentFormCardInfoBinding binding_paymentCardInfo = PaymentFormCardInfoBinding.bind(paymentCardInfo);

            // rootView is passed twice, once as the root and once as fragmentPaymentFormContent.
            return new FragmentPaymentFormBinding((FrameLayout) rootView, cardInfoLayout, content,
                    fragmentPaymentFormContent, payButton, binding_paymentCardFormPreloader,
                    binding_paymentCardInfo);
        }
        // For example, if the pay_button view is absent, id equals R.id.pay_button at the break,
        // and the message names package:id/pay_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
