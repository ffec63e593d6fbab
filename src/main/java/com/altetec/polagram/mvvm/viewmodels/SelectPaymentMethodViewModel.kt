/*
 * Builds the list of payment options for a payment-method selection screen and turns the user's
 * pick into a PaymentInterface posted to observers. refreshPaymentMethods puts together the saved
 * cards, a new-card entry and PayPal. For EUR prices it also adds country-gated local methods,
 * then asks defineSelectedMethodId which item to highlight. selectPaymentMethod reuses
 * PaymentService's current interface when its uid matches the item, and otherwise builds a new one
 * and logs an analytics event. After a card is added, onNewCardCreateResult stores the card and
 * reloads the card list, and the savedCardsLiveData observer set up in init then finds and selects
 * it. A restored id must be passed to onRestoreSelectedMethodId before a refresh for it to take
 * priority.
 */
package com.altetec.polagram.mvvm.viewmodels

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.altetec.polagram.App
import com.altetec.polagram.R
import com.altetec.polagram.adapter.SelectPaymentMethodAdapter
import com.altetec.polagram.domain.BancontactPaymentInterface
import com.altetec.polagram.domain.ExternalProviderPaymentInterface
import com.altetec.polagram.domain.GiropayPaymentInterface
import com.altetec.polagram.domain.IDealPaymentInterface
import com.altetec.polagram.domain.NewSavedCard
import com.altetec.polagram.domain.PayPalPaymentInterface
import com.altetec.polagram.domain.PaymentInterface
import com.altetec.polagram.domain.SavedCard
import com.altetec.polagram.domain.SavedCardPaymentInterface
import com.altetec.polagram.domain.ShippingAddress
import com.altetec.polagram.domain.SofortPaymentInterface
import com.altetec.polagram.lifecycle.SavedCardsViewModel
import com.altetec.polagram.mvvm.utils.SingleLiveEvent
import com.altetec.polagram.service.PaymentService
import com.altetec.polagram.service.PricesService
import com.altetec.polagram.service.RemoteConfigurationService
import com.altetec.polagram.util.AnalyticsEventHelper

class SelectPaymentMethodViewModel : SavedCardsViewModel() {

    companion object {

        /**
         * The uid of the new-card entry; refreshPaymentMethods falls back to it when no other
         * selection matches.
         */
        const val PAYMENT_METHOD_NEW_CARD = "NewCard"
    }

    val paymentMethodsLiveData = MutableLiveData<List<SelectPaymentMethodAdapter.Item>>()
    val selectedPaymentInterfaceLiveData = SingleLiveEvent<PaymentInterface>()
    /**
     * The uid of the highlighted item, rewritten on every refresh and kept as the last fallback in
     * defineSelectedMethodId.
     */
    var selectedMethodId: String? = null
    /**
     * A one-shot restored id, cleared only once an item with that uid appears in the list.
     */
    private var savedSelectedMethodId: String? = null
    /**
     * A one-shot request to highlight whatever PaymentService already holds, used only when
     * nothing was restored.
     */
    private var selectCurrentMethod = true
    /**
     * A card just created and not yet seen in savedCardsLiveData; it is matched by its last four
     * digits and expiry.
     */
    private var selectNewSavedCard: NewSavedCard? = null

    var shippingAddress: ShippingAddress? = null

    init {
        // Runs onSavedCardsChange for every emission of the saved cards, including those caused by
        // loadCards.
        savedCardsLiveData.observeForever { onSavedCardsChange(it) }
    }

    fun onRestoreSelectedMethodId(selectedMethodId: String?) {
        this.selectedMethodId = selectedMethodId
        this.savedSelectedMethodId = selectedMethodId
        // A null or empty restored id switches on the fallback to the current PaymentService
        // selection.
        selectCurrentMethod = selectedMethodId.isNullOrEmpty()
    }

    fun onNewCardCreateResult(data: Intent) {
        // The extra may be missing, leaving this null, in which case the reload below selects
        // nothing automatically.
        selectNewSavedCard = data.getParcelableExtra("NewSavedCard")
        // Reloading makes savedCardsLiveData emit, and onSavedCardsChange then picks the new card
        // out of the fresh list.
        loadCards(true)
    }

    fun selectPaymentMethod(paymentMethod: SelectPaymentMethodAdapter.Item) {
        var paymentInterface = PaymentService.paymentInterface
        // When the current interface already has this uid, it is reposted as is and no analytics
        // event is logged.
        if (paymentInterface == null || paymentInterface.uid != paymentMethod.uid) {
            paymentInterface = when (paymentMethod) {
                is SelectPaymentMethodAdapter.PaymentItem -> {
                    createPaymentInterface(paymentMethod)
                }
                is SelectPaymentMethodAdapter.SavedPaymentItem -> {
                    createPaymentInterface(paymentMethod)
                }
                else -> {
                    // Items of other kinds, such as labels, keep the current interface, which may
                    // be null; in that case nothing is posted.
                    paymentInterface
                }
            }

            // Interfaces that match none of these types log no event.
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

        if (paymentInterface != null) {
            // postValue delivers the value later on the main thread, so it can be called from any
            // thread.
            selectedPaymentInterfaceLiveData.postValue(paymentInterface)
        }
    }

    fun refreshPaymentMethods(context: Context) {
        val paymentMethods = mutableListOf<SelectPaymentMethodAdapter.Item>()
        val savedCards = savedCardsLiveData.value
        savedCards?.forEach { paymentMethods.add(SelectPaymentMethodAdapter.createPaymentItem(it)) }
        // Labels are added only when there is at least one saved card. With two cards the list is:
        // existing label, card 1, card 2, new label, NewCard, PayPal, and then any local methods.
        if (paymentMethods.size > 0) {
            paymentMethods.add(0, SelectPaymentMethodAdapter.createLabelItem(context.getString(R.string.select_payment_method_existing)))
            paymentMethods.add(SelectPaymentMethodAdapter.createLabelItem(context.getString(R.string.select_payment_method_new)))
        }
        val newCardItem = SelectPaymentMethodAdapter.createPaymentItem(PAYMENT_METHOD_NEW_CARD,
                                                                       context.getString(R.string.select_payment_method_card),
                                                                       R.drawable.ic_payment_cards)
        paymentMethods.add(newCardItem)
        paymentMethods.add(SelectPaymentMethodAdapter.createPaymentItem("PayPal", "PayPal", R.drawable.ic_payment_paypal))
        // The local bank methods are offered only when prices are in EUR.
        if (PricesService.currency == "EUR") {
            val otherPaymentMethodItems = getOtherPaymentMethodItems()
            paymentMethods.addAll(otherPaymentMethodItems)
        }
        // If nothing from the earlier selection survives, the new-card entry is highlighted.
        selectedMethodId = defineSelectedMethodId(paymentMethods) ?: newCardItem.uid
        // Uses setValue, so this method has to run on the main thread.
        paymentMethodsLiveData.value = paymentMethods
    }

    /**
     * Checks in order: the restored id, then the current PaymentService interface, then the
     * previous selectedMethodId. Each one-shot flag is cleared only after a match, so a refresh
     * made before the saved cards load can try again later.
     */
    private fun defineSelectedMethodId(paymentMethods: MutableList<SelectPaymentMethodAdapter.Item>): String? {
        if (savedSelectedMethodId != null) {
            val savedSelected = paymentMethods.find { it.uid == savedSelectedMethodId }
            if (savedSelected != null) {
                savedSelectedMethodId = null
                return savedSelected.uid
            }
        } else if (selectCurrentMethod) {
            val selectedInterface = PaymentService.paymentInterface
            if (selectedInterface != null) {
                val selected = paymentMethods.find {
                    when (it) {
                        is SelectPaymentMethodAdapter.PaymentItem -> it.type == selectedInterface.uid
                        is SelectPaymentMethodAdapter.SavedPaymentItem -> it.uid == selectedInterface.uid
                        else -> false
                    }
                }
                if (selected != null) {
                    selectCurrentMethod = false
                    return selected.uid
                }
            }
        }
        // Returns null when the earlier selection is no longer in the list, for example after a
        // card disappears.
        return paymentMethods.find { it.uid == selectedMethodId }?.uid
    }

    private fun getOtherPaymentMethodItems(): List<SelectPaymentMethodAdapter.PaymentItem> {
        val otherPaymentMethodItems = mutableListOf<SelectPaymentMethodAdapter.PaymentItem>()
        // A missing country becomes an empty string, which matches none of the country codes
        // below.
        val deliveryCountry = shippingAddress?.country ?: ""
        val appCountry = App.getUserCountry() ?: ""
        if (isPaymentMethodAvailable("iDeal", deliveryCountry, appCountry)) {
            otherPaymentMethodItems.add(SelectPaymentMethodAdapter.createPaymentItem("iDeal", "iDeal", R.drawable.ic_payment_ideal))
        }
        if (isPaymentMethodAvailable("Giropay", deliveryCountry, appCountry)) {
            otherPaymentMethodItems.add(SelectPaymentMethodAdapter.createPaymentItem("Giropay", "Giropay", R.drawable.ic_payment_giropay))
        }
        if (isPaymentMethodAvailable("Sofort", deliveryCountry, appCountry)) {
            otherPaymentMethodItems.add(SelectPaymentMethodAdapter.createPaymentItem("Sofort", "Sofort", R.drawable.ic_payment_sofort))
        }
        if (isPaymentMethodAvailable("Bancontact", deliveryCountry, appCountry)) {
            otherPaymentMethodItems.add(SelectPaymentMethodAdapter.createPaymentItem("Bancontact", "Bancontact", R.drawable.ic_payment_bancontact))
        }
        return otherPaymentMethodItems
    }

    // A local payment method is offered when either the delivery country or the app's country supports it.
    private fun isPaymentMethodAvailable(paymentMethodType: String, deliveryCountryCode: String, appCountryCode: String): Boolean {
        return when (paymentMethodType) {
            "iDeal" -> {
                deliveryCountryCode.equals("NL", true)
                        || appCountryCode.equals("NL", true)
            }
            "Giropay" -> {
                // Giropay also needs the remote flag turned on and API level 23 or higher; with
                // the country DE and the flag on, API 22 still returns false.
                if ((deliveryCountryCode.equals("DE", true) || appCountryCode.equals("DE", true))
                        && RemoteConfigurationService.isGiropayEnabled) {
                    if (Build.VERSION.SDK_INT < 23) {
                        return false
                    }
                    return true
                } else {
                    return false
                }

            }
            "Sofort" -> {
                // Offered when either country is NL, DE, BE, IT, AT or ES, compared without regard
                // to case.
                deliveryCountryCode.equals("NL", true)
                        || deliveryCountryCode.equals("DE", true)
                        || deliveryCountryCode.equals("BE", true)
                        || deliveryCountryCode.equals("IT", true)
                        || deliveryCountryCode.equals("AT", true)
                        || deliveryCountryCode.equals("ES", true)
                        || appCountryCode.equals("NL", true)
                        || appCountryCode.equals("DE", true)
                        || appCountryCode.equals("BE", true)
                        || appCountryCode.equals("IT", true)
                        || appCountryCode.equals("AT", true)
                        || appCountryCode.equals("ES", true)
            }
            "Bancontact" -> {
                deliveryCountryCode.equals("BE", true)
                        || appCountryCode.equals("BE", true)
            }
            else -> false
        }
    }

    /**
     * Maps a fixed item's type to its interface. Any type not listed here throws
     * IllegalStateException, so each fixed item that selectPaymentMethod can receive needs a
     * branch.
     */
    private fun createPaymentInterface(item: SelectPaymentMethodAdapter.PaymentItem): PaymentInterface {
        return when (item.type) {
            "PayPal" -> {
                PayPalPaymentInterface()
            }
            "Bancontact" -> {
                BancontactPaymentInterface()
            }
            "Sofort" -> {
                SofortPaymentInterface()
            }
            "iDeal" -> {
                IDealPaymentInterface()
            }
            "Giropay" -> {
                GiropayPaymentInterface()
            }
            else -> {
                throw IllegalStateException("Did you forgot to add a handler for the new payment option ${item.type}?")
            }
        }
    }

    /**
     * Carries the item's uid, so selecting the same card again reuses this interface through the
     * uid check in selectPaymentMethod.
     */
    private fun createPaymentInterface(item: SelectPaymentMethodAdapter.SavedPaymentItem) = SavedCardPaymentInterface(item.uid,
                                                                                                                      item.savedCard.cardId,
                                                                                                                      item.savedCard.last4Digits,
                                                                                                                      item.savedCard.type)

    private fun onSavedCardsChange(savedCards: List<SavedCard>?) {
        // A null emission is ignored and any pending new card stays pending.
        if (savedCards == null) return
        val newSavedCard = selectNewSavedCard
        if (newSavedCard != null) {
            // The new card's id is not known here, so it is matched by its last four digits and
            // expiry; when several cards match, the first one wins.
            val savedCard = savedCards.find {
                it.last4Digits == newSavedCard.last4Digits
                        && it.expirationMonth == newSavedCard.expirationMonth
                        && it.expirationYear == newSavedCard.expirationYear
            }
            if (savedCard != null) {
                // The card is cleared before selection so later emissions do not select it again;
                // if no match is found, it waits for the next emission.
                selectNewSavedCard = null
                selectPaymentMethod(SelectPaymentMethodAdapter.createPaymentItem(savedCard))
            }
        }
    }
}
