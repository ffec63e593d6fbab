/*
 * Builds the list of payment options the user can pick from, tracks which one is selected, and
 * turns a chosen option into a PaymentInterface. refreshPaymentMethods puts together saved cards,
 * optional labels, the new-card entry and provider methods, which are gated by configuration,
 * Google Pay availability and currency. It then resolves the selection through
 * defineSelectedMethodId and publishes the list. selectPaymentMethod converts an item through the
 * createPaymentInterface overloads and posts the result. Private flags carry state between calls:
 * a restored id, a one-time wish to adopt the payment service's current interface, and a request
 * to pick the first card after one is created.
 */
package com.dalsadex.lifecycle.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.dalsadex.App
import com.dalsadex.adapter.SelectPaymentMethodAdapter
import com.dalsadex.data.api.local.SavedCard
import com.dalsadex.data.domain.BancontactPaymentInterface
import com.dalsadex.data.domain.ExternalProviderPaymentInterface
import com.dalsadex.data.domain.GiropayPaymentInterface
import com.dalsadex.data.domain.GooglePayPaymentInterface
import com.dalsadex.data.domain.IDealPaymentInterface
import com.dalsadex.data.domain.PayPalPaymentInterface
import com.dalsadex.data.domain.PaymentInterface
import com.dalsadex.data.domain.SavedCardPaymentInterface
import com.dalsadex.data.domain.SofortPaymentInterface
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.lifecycle.livedata.SingleEventLiveData
import com.dalsadex.service.GooglePayService
import com.dalsadex.service.PricesService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.isPaymentMethodAvailable
import javax.inject.Inject
import com.paypal.android.ui.R as PayPalR

class SelectPaymentMethodViewModel : SavedCardsViewModel() {

    companion object {
        /**
         * Type of the new-card entry; no PaymentInterface is created for this type.
         */
        const val PAYMENT_METHOD_NEW_CARD = "NewCard"
    }

    /**
     * Its currency decides whether the EUR-only methods from getOtherPaymentMethodItems are
     * listed.
     */
    @Inject
    lateinit var pricesService: PricesService

    @Inject
    lateinit var googlePayService: GooglePayService

    /**
     * Restored id; defineSelectedMethodId prefers it and clears it once it matches a listed item,
     * otherwise it stays pending for the next refresh.
     */
    private var savedSelectedMethodId: String? = null
    var selectedPaymentMethodId: String? = null
    var shippingAddress: ShippingAddress? = null

    val paymentMethodsLiveData = MutableLiveData<List<SelectPaymentMethodAdapter.Item>>()
    val selectedPaymentInterfaceLiveData =
        SingleEventLiveData<PaymentInterface?>()

    /**
     * True until the payment service's current interface has been matched to a list item once; a
     * restored non-empty id turns it off.
     */
    private var selectCurrentMethod = true
    /**
     * Set after a new card is created so the next onSavedCardsLoaded selects the first card of the
     * reloaded list.
     */
    private var selectNewCard = false

    fun onRestoreSelectedMethodId(methodId: String?) {
        selectedPaymentMethodId = methodId
        savedSelectedMethodId = methodId
        selectCurrentMethod = methodId.isNullOrEmpty()
    }

    fun onNewCardCreateResult(data: Intent) {
        // Reloads the cards; the flag below makes onSavedCardsLoaded pick the first one when they
        // arrive.
        super.loadCards(true)
        selectNewCard = true
    }

    /**
     * A new PaymentInterface is built, and analytics sent, only when the item differs from the
     * current interface (saved cards by uid, plain methods by type, as in defineSelectedMethodId).
     * Otherwise the existing interface is re-posted.
     */
    fun selectPaymentMethod(item: SelectPaymentMethodAdapter.Item) {
        var paymentInterface: PaymentInterface? = paymentService.paymentInterface
        if (paymentInterface?.uid != item.uid &&
            (item !is SelectPaymentMethodAdapter.PaymentItem || paymentInterface?.uid != item.type)
        ) {
            // Label items fall to the else branch and keep the current interface; a PaymentItem
            // with an unmapped type makes createPaymentInterface throw.
            paymentInterface = when (item) {
                is SelectPaymentMethodAdapter.PaymentItem -> {
                    createPaymentInterface(item)
                }
                is SelectPaymentMethodAdapter.SavedPaymentItem -> {
                    createPaymentInterface(item)
                }
                else -> paymentInterface
            }
            // Only these three kinds send an analytics event; external providers report their own
            // uid as the method name.
            when (paymentInterface) {
                is PayPalPaymentInterface -> {
                    AnalyticsEventHelper.onPaymentSelect("Paypal")
                }
                is SavedCardPaymentInterface -> {
                    AnalyticsEventHelper.onPaymentSelect("CreditCard")
                }
                is ExternalProviderPaymentInterface -> {
                    AnalyticsEventHelper.onPaymentSelect(paymentInterface.uid)
                }
            }
        }
        paymentInterface?.let { selectedPaymentInterfaceLiveData.postValue(paymentInterface) }
    }

    /**
     * Items go in this order: saved cards, new card, Google Pay, PayPal, then EUR-only methods. An
     * "existing" label precedes the cards and a "new" label follows them when showLabels is set
     * and at least one card exists. With preferSavedCards, the cards collapse to one preselected
     * card at the top, and the selection is pushed through selectPaymentMethod.
     */
    fun refreshPaymentMethods(
            context: Context,
            showLabels: Boolean = true,
            preferSavedCards: Boolean = false,
            includeOtherMethods: Boolean = true
    ) {
        val methods = mutableListOf<SelectPaymentMethodAdapter.Item>()
        // Null when the LiveData holds no value yet; then no card items or labels are added.
        val savedCards = savedCardsLiveData.value?.data

        savedCards?.forEach { card ->
            methods.add(SelectPaymentMethodAdapter.createPaymentItem(card))
        }

        val needAddSelectLabels = showLabels && methods.isNotEmpty()
        if (needAddSelectLabels) {
            methods.add(
                0,
                SelectPaymentMethodAdapter.createLabelItem(
                    context.getString(R.string.select_payment_method_existing)
                )
            )
            methods += SelectPaymentMethodAdapter.createLabelItem(
                context.getString(R.string.select_payment_method_new)
            )
        }
        val newCardLabel = context.getString(R.string.select_payment_method_card)
        val newCardMethod =
            SelectPaymentMethodAdapter.createPaymentItem(
                PAYMENT_METHOD_NEW_CARD,
                newCardLabel,
                R.drawable.ic_payment_cards
            )
        if (!preferSavedCards || savedCards.isNullOrEmpty()) {
            methods += newCardMethod
        }
        if (includeOtherMethods) {
            if (isPaymentMethodAvailable("Google Pay") && googlePayService.isGooglePayAvailable) {
                methods += SelectPaymentMethodAdapter.createPaymentItem(
                    "Google Pay",
                    "Google Pay",
                    R.drawable.ic_google_pay_mark
                )
            }
            // The last argument is a subtitle, filled with the pay-later text only when remote
            // config enables it.
            if (isPaymentMethodAvailable("PayPal")) {
                methods += SelectPaymentMethodAdapter.createPaymentItem(
                    "PayPal",
                    "PayPal",
                    PayPalR.drawable.wordmark_paypal_color,
                    if (RemoteConfigService.isPaypalPayLaterMessageVisible)
                        context.getString(R.string.payment_4x_available)
                    else ""
                )
            }
            if (pricesService.currency == "EUR") {
                methods += getOtherPaymentMethodItems()
            }
        }
        // Used when defineSelectedMethodId finds nothing. Example: preferSavedCards with labels
        // and cards A and B gives [label, A, B, label, ...], so A's uid wins; with no cards the
        // first non-label entry is the new-card item.
        var defaultMethodId: String? = newCardMethod.uid
        if (preferSavedCards) {
            val firstSavedCard =
                methods.firstOrNull { it !is SelectPaymentMethodAdapter.LabelItem }?.uid
            if (firstSavedCard != null) {
                defaultMethodId = firstSavedCard
            }
        }

        selectedPaymentMethodId = defineSelectedMethodId(methods) ?: defaultMethodId

        if (preferSavedCards) {
            if (!savedCards.isNullOrEmpty()) {
                // All card items are replaced by one card, inserted at index 0 ahead of any label:
                // the card whose "CI:" plus cardId equals the selected id, or else the last card.
                methods.removeIf { it is SelectPaymentMethodAdapter.SavedPaymentItem }
                val preselectedCard =
                    savedCards.find { "CI:${it.cardId}" == selectedPaymentMethodId }
                        ?: savedCards.last()

                methods.add(
                    0,
                    SelectPaymentMethodAdapter.createPaymentItem(preselectedCard)
                )
            } else {
                if (!methods.contains(newCardMethod)) {
                    methods.add(0, newCardMethod)
                }
            }

            // Send new selected payment method
            methods.find { it.uid == selectedPaymentMethodId }?.let {
                // The new-card entry is skipped because createPaymentInterface has no mapping for
                // its type and would throw.
                if (it is SelectPaymentMethodAdapter.PaymentItem && it.type == PAYMENT_METHOD_NEW_CARD) return@let
                selectPaymentMethod(it)
            }
        }
        // setValue must run on the main thread, unlike the postValue used for the selected
        // interface.
        paymentMethodsLiveData.setValue(methods)
    }

    /**
     * Priority is as follows. First comes the restored id, if it is listed. Next, only while no
     * restored id is pending, comes the service's current interface, matching saved items by uid
     * and plain items by type. Last comes the previous selection, if still listed. The first two
     * sources are consumed once they match; null means nothing matched.
     */
    private fun defineSelectedMethodId(payments: List<SelectPaymentMethodAdapter.Item>): String? {
        // check if Payment was just removed or added (by user)
        if (savedSelectedMethodId != null) {
            val savedSelectedMethod =
                payments.firstOrNull { it.uid == savedSelectedMethodId }
            if (savedSelectedMethod != null) {
                savedSelectedMethodId = null
                return savedSelectedMethod.uid
            }
        }
        // check if there was a change from outside
        else if (selectCurrentMethod) {
            paymentService.paymentInterface?.let { paymentInterface ->
                val selectedPayment = payments.find {
                    when (it) {
                        is SelectPaymentMethodAdapter.SavedPaymentItem -> {
                            it.uid == paymentInterface.uid
                        }
                        is SelectPaymentMethodAdapter.PaymentItem -> {
                            it.type == paymentInterface.uid
                        }
                        else -> false
                    }
                }
                if (selectedPayment != null) {
                    selectCurrentMethod = false
                    return selectedPayment.uid
                }
            }
        }
        // fallback to current selected
        return payments.find { payment ->
            payment.uid == selectedPaymentMethodId
        }?.uid
    }

    /**
     * Checks four methods against the shipping and user countries, passing an empty string for a
     * missing one, and keeps the available ones in a fixed order.
     */
    private fun getOtherPaymentMethodItems(): List<SelectPaymentMethodAdapter.PaymentItem> {
        val methods = mutableListOf<SelectPaymentMethodAdapter.PaymentItem>()

        val shippingCountryCode = shippingAddress?.country ?: ""
        val userCountry = App.instance.userCountry ?: ""

        if (isPaymentMethodAvailable("iDeal", shippingCountryCode, userCountry)) {
            methods += SelectPaymentMethodAdapter.createPaymentItem(
                    "iDeal",
                "iDeal",
                    R.drawable.ic_payment_ideal
            )
        }

        if (isPaymentMethodAvailable("Giropay", shippingCountryCode, userCountry)) {
            methods += SelectPaymentMethodAdapter.createPaymentItem(
                    "Giropay",
                "Giropay",
                    R.drawable.ic_payment_giropay
            )
        }

        if (isPaymentMethodAvailable("Sofort", shippingCountryCode, userCountry)) {
            methods += SelectPaymentMethodAdapter.createPaymentItem(
                    "Sofort",
                "Sofort",
                    R.drawable.ic_payment_sofort
            )
        }

        if (isPaymentMethodAvailable("Bancontact", shippingCountryCode, userCountry)) {
            methods += SelectPaymentMethodAdapter.createPaymentItem(
                    "Bancontact",
                "Bancontact",
                    R.drawable.ic_payment_bancontact
            )
        }

        return methods
    }

    /**
     * Type strings must match those used in refreshPaymentMethods; any other type throws
     * IllegalStateException through error().
     */
    private fun createPaymentInterface(item: SelectPaymentMethodAdapter.PaymentItem): PaymentInterface? {
        return when (item.type) {
            "PayPal" -> PayPalPaymentInterface()
            "Sofort" -> SofortPaymentInterface()
            "Bancontact" -> BancontactPaymentInterface()
            "iDeal" -> IDealPaymentInterface()
            "Google Pay" -> GooglePayPaymentInterface()
            "Giropay" -> GiropayPaymentInterface()
            else -> {
                error("Did you forgot to add a handler for the new payment option ${item.type}?")
            }
        }
    }

    /**
     * The item's uid becomes the interface uid, which selectPaymentMethod and
     * defineSelectedMethodId compare against saved items.
     */
    private fun createPaymentInterface(item: SelectPaymentMethodAdapter.SavedPaymentItem): PaymentInterface {
        return SavedCardPaymentInterface(
                item.uid,
            item.savedCard.cardId,
            item.savedCard.last4Digits,
            item.savedCard.type
        )
    }

    /**
     * Base handling runs first; the flag is cleared even when the reloaded list is empty.
     */
    override fun onSavedCardsLoaded(cards: List<SavedCard>) {
        super.onSavedCardsLoaded(cards)
        if (selectNewCard) {
            selectNewCard = false
            cards.firstOrNull()?.let { selectPaymentMethod(
                SelectPaymentMethodAdapter.createPaymentItem(it)
            ) }
        }
    }

}
