/*
 * Top-level inline helpers that each assemble one checkout dialog through the builder of a shared
 * dialog fragment class and show it under a fixed or caller-given tag. Most set an event id and
 * some attach event arguments from the caller's bundle. Text comes from string resources read
 * through the given context. Two helpers show through a Handler together with a fragment manager
 * instead of the manager alone.
 */
package com.dalsadex.fragment.checkout

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.util.Patterns
import androidx.fragment.app.FragmentManager
import com.dalsadex.fragment.ChooseDialogFragment
import com.dalsadex.fragment.ConfirmDialogFragment
import com.dalsadex.fragment.InputDialogFragment
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.getCouponErrorMessage
import java.util.regex.Pattern

inline fun showConfirmDeleteFlyerDialog(context: Context, manager: FragmentManager) {
    ChooseDialogFragment.Builder()
            .setEventId(495)
            .setMessage(context.getString(R.string.deletion_lovely_message))
            .addButton(context.getString(R.string.cancel_deletion_lovely_message), true)
            .addButton(context.getString(R.string.dialog_button_cancel), false)
            .build()
            .show(manager, "DeleteFlyer")
}

/**
 * Not cancelable, so the dialog stays until one of the two buttons, ids 2 and 1, is pressed.
 */
inline fun showUseCouponOrSubscriptionDialog(context: Context, manager: FragmentManager) {
    ChooseDialogFragment.Builder()
            .setEventId(522)
            .setMessage(context.getString(R.string.promo_code_or_subscription))
            .setTitle(context.getString(R.string.use_promo_code_or_sub))
            .addActiveButton(2, context.getString(R.string.use_promo_code))
            .addButton(1, context.getString(R.string.use_my_subscription_print))
            .setCancelable(false)
            .build()
            .show(manager, "useSubscriptionOrCoupon")
}

inline fun showEditCouponDialog(context: Context, manager: FragmentManager, initialValue: String?) {
    InputDialogFragment.Builder()
            .setEventId(575)
            .setTitle(context.getString(R.string.dialog_coupon_title))
            .setInputHint(context.getString(R.string.dialog_coupon_hint))
            .setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
            .setInputValue(initialValue)
            .build().show(manager, "editCoupon")
}

inline fun showAskNumberDialog(deliveryEventArguments: Bundle, tag: String, context: Context, manager: FragmentManager) {
    InputDialogFragment.Builder()
            .setEventId(492)
            .setEventArguments(deliveryEventArguments)
            .setTitle(tag)
            .setMessage(context.getString(R.string.askphonenumber_popup))
            .setInputHint(context.getString(R.string.edit_address_phone))
            .setInputType(InputType.TYPE_CLASS_PHONE)
            .setInputValidators(arrayOf(null, Pattern.compile(".{6,}"), Patterns.PHONE), arrayOf(context.getString(R.string.askphonenumber_empty), context.getString(R.string.askphonenumber_invalid), context.getString(R.string.askphonenumber_invalid)))
            .build().show(manager, "deliveryPhone")
}

inline fun showEditEmailDialog(deliveryEventArguments: Bundle, title: String, message: String, context: Context, initialValue: String?, manager: Handler, fragmentManager: FragmentManager) {
    InputDialogFragment.Builder()
            .setEventId(578)
            .setEventArguments(deliveryEventArguments)
            .setTitle(title)
            .setMessage(message)
            .setInputMaxLength(250)
            .setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            .setInputHint(context.getString(R.string.edit_email_hint))
            .setInputValidators(arrayOf(null, Patterns.EMAIL_ADDRESS), arrayOf(context.getString(R.string.edit_email_empty), context.getString(R.string.edit_email_incorrect)))
            .setInputValue(initialValue)
            .build().show(manager, fragmentManager, "editEmail")
}

inline fun showCouponError(result: LiveDataResult, context: Context, manager: Handler, fragmentManager: FragmentManager) {
    // Precondition: only call with a result that carries an error, since the !! throws on a null
    // one.
    val error = result.error!!
    val errorMessage = getCouponErrorMessage(context, error)
    MessageDialogFragment.Builder()
            .setMessage(errorMessage)
            .build().show(manager, fragmentManager, "couponError")

    // The same message shown to the user is logged with the coupon code from the result arguments,
    // which may be null when no arguments or key exist.
    AnalyticsEventHelper.onCouponAppliedInError(errorMessage, result.arguments?.getString("couponCode"))
}

inline fun showEmailFailFallbackDialog(textFix1: String, emailAddress: String, context: Context, manager: FragmentManager) {
    MessageDialogFragment.Builder()
            .setEventId(570)
            .setMessage(context.getString(R.string.checkout_payment_service_fail_email_fallback, textFix1, emailAddress))
            .build().show(manager, "info")
}

inline fun showInternetNotAvailableDialog(paymentEventArguments: Bundle, tag: String, context: Context, manager: FragmentManager) {
    // The dialog is shown under the caller's tag, together with the payment event arguments.
    ConfirmDialogFragment.Builder()
            .setEventId(506)
            .setEventArguments(paymentEventArguments)
            .setMessage(context.getString(R.string.webservice_internet_unavailable))
            .build()
            .show(manager, tag)
}
