/*
 * Shows a list of payment methods (saved cards, an entry for adding a new card, PayPal and, for
 * EUR prices with the remote flag on, bank methods that depend on the shipping country) and stores
 * the chosen one in PaymentService. Saved cards come from SavedCardsViewModel, and each card list
 * change and each onResume rebuilds the list through refreshMethods, which picks the highlighted
 * item with defineSelectedMethodId. Choosing the new-card entry opens AddPaymentCardActivity; on
 * return the cards are reloaded, and the added card is matched by last four digits and expiry and
 * confirmed automatically. Card deletion runs through a confirm dialog whose result arrives as an
 * EventBus event, handled only while the screen is resumed.
 */
package com.altetec.polagram.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.common.eventbus.Subscribe
import com.altetec.polagram.R
import com.altetec.polagram.adapter.SelectPaymentMethodAdapter
import com.altetec.polagram.domain.BancontactPaymentInterface
import com.altetec.polagram.domain.ExternalProviderPaymentInterface
import com.altetec.polagram.domain.GiropayPaymentInterface
import com.altetec.polagram.domain.IDealPaymentInterface
import com.altetec.polagram.domain.PayPalPaymentInterface
import com.altetec.polagram.domain.PaymentInterface
import com.altetec.polagram.domain.SavedCard
import com.altetec.polagram.domain.SavedCardPaymentInterface
import com.altetec.polagram.domain.ShippingAddress
import com.altetec.polagram.domain.SofortPaymentInterface
import com.altetec.polagram.event.DialogRetryEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.fragment.ConfirmDialogFragment
import com.altetec.polagram.lifecycle.LiveDataResult
import com.altetec.polagram.lifecycle.LiveDataState
import com.altetec.polagram.lifecycle.SavedCardsViewModel
import com.altetec.polagram.service.PaymentService
import com.altetec.polagram.service.PricesService
import com.altetec.polagram.service.RemoteConfigurationService
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.widget.BlockEventsTouchListener

class SelectPaymentMethodActivity : BaseLoaderActivity(), SelectPaymentMethodAdapter.ItemEventsListener {

  private lateinit var adapter: SelectPaymentMethodAdapter
  /**
   * Uid of the highlighted item, set by user taps and by refreshMethods, and kept across
   * recreation through the saved state.
   */
  private var selectedMethodId: String? = null
  /**
   * Uid restored from saved state; defineSelectedMethodId clears it once matched, so later
   * refreshes no longer force it.
   */
  private var savedSelectedMethodId: String? = null
  /**
   * Stays true until the method already held by PaymentService has been matched once; a restored
   * non-null selection turns it off.
   */
  private var selectCurrentMethod = true

  /**
   * These three fields identify a card just added; a non-null last4 value is what makes
   * defineSelectedMethodId look for it.
   */
  private var selectCreatedLast4Digits: String? = null
  private var selectCreatedExpirationMonth: Int? = null
  private var selectCreatedExpirationYear: Int? = null
  /**
   * Set only when the added card is found, so that refreshMethods confirms it at once through
   * onNextClick.
   */
  private var finishWithSelection = false

  private lateinit var viewModel: SavedCardsViewModel

  /**
   * Null until the view model delivers a list; until then refreshMethods shows no saved cards and
   * no labels.
   */
  private var savedCards: List<SavedCard>? = null

  /**
   * Registered in onResume and unregistered in onPause, so dialog results are handled only while
   * this screen is resumed.
   */
  private val eventListener = object {

    @Subscribe
    fun onDialogRetry(event: DialogRetryEvent) {

      if (event.match(this@SelectPaymentMethodActivity)) {

        when (event.id) {
          // retry of a failed card deletion
          525 -> viewModel.retryDeleteCard(event.arguments)
          // confirmed removal of a payment method
          535 -> {
            // The key and uid were put into the arguments by onItemDeleteClick.
            val itemUid = event.arguments.getString(DELETE_METHOD_ITEM_ID)
            removePaymentMethod(itemUid)
          }
        }
      }
    }
  }

  /**
   * Read from the intent on each access; a null address leaves otherPaymentMethodItems empty.
   */
  private val shippingAddress: ShippingAddress?
    get() = intent.getParcelableExtra(EXTRA_SHIPPING_ADDRESS)

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    outState.putString(STATE_SELECTED_METHOD_ID, selectedMethodId)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.select_payment_method)

    supportActionBar!!.setDisplayHomeAsUpEnabled(true)

    findViewById<View>(R.id.select_payment_method_preloader).apply {
      setOnTouchListener(BlockEventsTouchListener())
      // The preloader starts hidden; the load state observers show it while a request runs.
      toggleVisibility(this, false)
    }

    if (savedInstanceState != null) {
      savedSelectedMethodId = savedInstanceState.getString(STATE_SELECTED_METHOD_ID)
      selectedMethodId = savedSelectedMethodId
      // A restored null means the user had no selection yet, so the current PaymentService method
      // may still be preselected.
      selectCurrentMethod = selectedMethodId == null
    }

    val listView = findViewById<ListView>(R.id.select_payment_method_list)
    adapter = SelectPaymentMethodAdapter(layoutInflater, this)
    listView.adapter = adapter

    findViewById<View>(R.id.select_payment_method_next).setOnClickListener {
      onNextClick(it)
    }

    viewModel = ViewModelProvider(this).get(SavedCardsViewModel::class.java).also {
      // Load state drives the preloader; a null card list is ignored, so the list on screen stays
      // as it was.
      it.savedCardsLiveData.state.observe(this, Observer { state -> onSavedCardsStateChange(state) })
      it.savedCardsLiveData.observe(this, Observer { cards ->
        if (cards == null) return@Observer
        else onSavedCardsChange(cards)
      })

      // Deletion shares the same preloader as loading, and its errors also go to
      // processLoaderError.
      it.deleteCardLiveData.state.observe(this, Observer { state -> onDeleteSavedCardStateChange(state) })
    }

    // Logged only on first creation, not when the activity is recreated.
    if (savedInstanceState == null) {
      AnalyticsEventHelper.onSelectPaymentScreenOpened()
    }
  }

  override fun onResume() {
    super.onResume()

    EventBus.register(eventListener)

    // Cards are requested on each resume, while refreshMethods rebuilds at once from the cached
    // savedCards.
    viewModel.loadCards(false)

    refreshMethods()
  }

  override fun onPause() {
    super.onPause()

    EventBus.unregister(eventListener)
  }

  override fun onDestroy() {
    super.onDestroy()

    EventBus.unregister(eventListener)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    if (requestCode == REQUEST_CODE_CREATE_CARD) {
      if (resultCode == Activity.RESULT_OK) {

        // Missing extras give 0; if data is null all three stay null and no matching of a new card
        // happens.
        selectCreatedLast4Digits = data?.getStringExtra("Last4Digits")
        selectCreatedExpirationMonth = data?.getIntExtra("ExpirationMonth", 0)
        selectCreatedExpirationYear = data?.getIntExtra("ExpirationYear", 0)

        // The new card is selected later, in defineSelectedMethodId, when the reloaded list
        // arrives.
        viewModel.loadCards(true)
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onItemSelectionChange(item: SelectPaymentMethodAdapter.Item, position: Int) {
    // Only records the choice; nothing is applied until the next button is pressed.
    selectedMethodId = item.uid
  }

  override fun onItemDeleteClick(item: SelectPaymentMethodAdapter.SavedPaymentItem, position: Int) {

    val arguments = Bundle()
    arguments.putString(DELETE_METHOD_ITEM_ID, item.uid)

    // Event id 535 and the item uid come back through eventListener, which then calls
    // removePaymentMethod.
    ConfirmDialogFragment.Builder().setEventId(535).setEventArguments(arguments)
      .setTitle(getString(R.string.select_payment_method_remove_title))
      .setMessage(getString(R.string.select_payment_method_remove_message))
      .setDeclineButton(getString(R.string.dialog_button_cancel))
      .setAcceptButton(getString(R.string.dialog_button_yes)).build().show(supportFragmentManager, "confirmDelete")
  }

  private fun onDeleteSavedCardStateChange(result: LiveDataResult?) {

    if (result == null) return

    val isLoading = result.state == LiveDataState.LOAD
    val preloader = findViewById<View>(R.id.select_payment_method_preloader)
    toggleVisibility(preloader, isLoading)

    if (result.state == LiveDataState.ERROR) {
      // The request id, arguments and error are passed to the base class handler.
      processLoaderError(result.id, result.arguments, result.error)
    }
  }

  private fun onSavedCardsStateChange(result: LiveDataResult?) {

    // A null result counts as not loading, so the preloader is hidden.
    var isLoading = false

    if (result != null) {
      isLoading = result.state == LiveDataState.LOAD
    }

    val preloader = findViewById<View>(R.id.select_payment_method_preloader)
    toggleVisibility(preloader, isLoading)
  }

  private fun onSavedCardsChange(savedCards: List<SavedCard>) {
    this.savedCards = savedCards

    refreshMethods()
  }

  private fun refreshMethods() {
    // Resulting order with saved cards: existing label, cards, new label, new card, PayPal, bank
    // methods; e.g. two cards give six items before the bank methods.
    val items = ArrayList<SelectPaymentMethodAdapter.Item>()

    savedCards?.forEach {
      items.add(SelectPaymentMethodAdapter.createPaymentItem(it))
    }

    // Labels are added only when at least one saved card exists; with none the list starts at the
    // new-card entry.
    if (items.size > 0) {
      val existingCardsLabel = SelectPaymentMethodAdapter.createLabelItem(getString(R.string.select_payment_method_existing))
      items.add(0, existingCardsLabel)

      val newPaymentsLabel = SelectPaymentMethodAdapter.createLabelItem(getString(R.string.select_payment_method_new))
      items.add(newPaymentsLabel)
    }

    val newCardItem = SelectPaymentMethodAdapter.createPaymentItem(
      PAYMENT_METHOD_NEW_CARD, getString(R.string.select_payment_method_card), R.drawable.ic_payment_cards
    )
    items.add(newCardItem)

    val payPalItem = SelectPaymentMethodAdapter.createPaymentItem(
      PAYMENT_METHOD_PAYPAL, PAYMENT_METHOD_PAYPAL, R.drawable.ic_payment_paypal
    )
    items.add(payPalItem)

    if (RemoteConfigurationService.isOtherPaymentsEnabled() && PricesService.getInstance().currency == "EUR") {

      items.addAll(otherPaymentMethodItems)
    }

    // Falling back to the new-card entry means some item is always highlighted.
    selectedMethodId = defineSelectedMethodId(items) ?: newCardItem.uid

    adapter.clearAndAddAll(items)
    adapter.setSelectedItemId(selectedMethodId)

    // When the added card was matched, it is confirmed without a tap.
    if (finishWithSelection) {
      onNextClick(null)
    }
  }

  /**
   * Recomputed on each access; empty when there is no shipping address or it has no country.
   */
  private val otherPaymentMethodItems: List<SelectPaymentMethodAdapter.PaymentItem>
    get() {

      val items = ArrayList<SelectPaymentMethodAdapter.PaymentItem>()

      val shippingAddress = shippingAddress
      if (shippingAddress != null) {

        val country = shippingAddress.country
        if (country != null) {

          if (isPaymentMethodAvailable(PAYMENT_METHOD_IDEAL, country)) {

            val iDeal = SelectPaymentMethodAdapter.createPaymentItem(
              PAYMENT_METHOD_IDEAL, PAYMENT_METHOD_IDEAL, R.drawable.ic_payment_ideal
            )
            items.add(iDeal)
          }

          if (isPaymentMethodAvailable(PAYMENT_METHOD_GIROPAY, country)) {

            val giropay = SelectPaymentMethodAdapter.createPaymentItem(
              PAYMENT_METHOD_GIROPAY, PAYMENT_METHOD_GIROPAY, R.drawable.ic_payment_giropay
            )
            items.add(giropay)
          }

          if (isPaymentMethodAvailable(PAYMENT_METHOD_SOFORT, country)) {

            val sofort = SelectPaymentMethodAdapter.createPaymentItem(
              PAYMENT_METHOD_SOFORT, PAYMENT_METHOD_SOFORT, R.drawable.ic_payment_sofort
            )
            items.add(sofort)
          }

          if (isPaymentMethodAvailable(PAYMENT_METHOD_BANCONTACT, country)) {

            val bancontact = SelectPaymentMethodAdapter.createPaymentItem(
              PAYMENT_METHOD_BANCONTACT, PAYMENT_METHOD_BANCONTACT, R.drawable.ic_payment_bancontact
            )
            items.add(bancontact)
          }
        }
      }

      return items
    }

  /**
   * Country codes compare case-insensitively: "nl" yields iDeal and Sofort, "DE" yields Sofort
   * plus Giropay when its remote flag is on, "BE" yields Bancontact; unknown methods yield false.
   */
  private fun isPaymentMethodAvailable(method: String, country: String): Boolean {

    return when (method) {
      PAYMENT_METHOD_IDEAL -> country.equals("NL", true)
      PAYMENT_METHOD_GIROPAY -> country.equals("DE", true) && RemoteConfigurationService.isGiropayEnabled()
      PAYMENT_METHOD_SOFORT -> country.equals("NL", true) || country.equals("DE", true)
      PAYMENT_METHOD_BANCONTACT -> country.equals("BE", true)
      else -> false
    }
  }

  /**
   * Priority: the newly added card, then the restored selection, then the current PaymentService
   * method, then the previous selectedMethodId if still listed, else null.
   */
  private fun defineSelectedMethodId(items: ArrayList<SelectPaymentMethodAdapter.Item>): String? {

    if (selectCreatedLast4Digits != null) {

      val added = items.firstOrNull {
        it is SelectPaymentMethodAdapter.SavedPaymentItem &&
          it.savedCard.last4Digits == selectCreatedLast4Digits &&
          it.savedCard.expirationMonth == selectCreatedExpirationMonth &&
          it.savedCard.expirationYear == selectCreatedExpirationYear
      }

      if (added != null) {
        finishWithSelection = true
        // Cleared so later refreshes do not confirm it again; if the card is not yet listed the
        // value stays and the next refresh tries again.
        selectCreatedLast4Digits = null
        return added.uid
      }
    }

    // Any call that does not find the added card turns auto-confirm off.
    finishWithSelection = false

    if (savedSelectedMethodId != null) {

      val saved = items.firstOrNull { it.uid == savedSelectedMethodId }
      if (saved != null) {
        savedSelectedMethodId = null
        return saved.uid
      }

    } else if (selectCurrentMethod) {

      val current = PaymentService.getPaymentInterface()
      if (current != null) {

        // non-card items carry the payment interface uid in lower case with a "PI:" prefix
        val selectedItem = items.firstOrNull {
          if (it is SelectPaymentMethodAdapter.SavedPaymentItem) {
            it.uid == current.uid
          } else {
            // For example, a current uid of "IDEAL" is compared with the item uid "PI:ideal".
            it.uid == "PI:${current.uid!!.toLowerCase()}"
          }
        }

        if (selectedItem != null) {
          selectCurrentMethod = false
          return selectedItem.uid
        }
      }
    }

    // Keeps the user's last choice across refreshes while that item is still in the list.
    val selectedItem = items.firstOrNull { it.uid == selectedMethodId }
    if (selectedItem != null) {
      return selectedItem.uid
    }

    return null
  }

  /**
   * The view is null when called from refreshMethods.
   */
  private fun onNextClick(view: View?) {

    val items = adapter.getItems()
    val selectedItem = items.firstOrNull { it.uid == selectedMethodId }

    val current = PaymentService.getPaymentInterface()

    // Picking the method already in use changes nothing and returns RESULT_CANCELED to the caller.
    if (current != null && (current.uid == selectedItem!!.uid || (selectedItem !is SelectPaymentMethodAdapter.SavedPaymentItem &&
          selectedItem.uid == "PI:${current.uid?.toLowerCase()}"))) {
      setResult(Activity.RESULT_CANCELED)
      finish()
      return
    }

    // Starts from the current method and is replaced for payment and saved-card items.
    var selectedPayment: PaymentInterface? = current

    if (selectedItem is SelectPaymentMethodAdapter.PaymentItem) {
      selectedPayment = createPaymentInterface(selectedItem)
    } else if (selectedItem is SelectPaymentMethodAdapter.SavedPaymentItem) {
      selectedPayment = createPaymentInterface(selectedItem)
    }

    // Null comes from the new-card branch; the flow goes on in onActivityResult after the card is
    // added.
    if (selectedPayment == null) {
      return
    }

    // Stored first, because onPaymentMethodSelected reads it back from PaymentService.
    PaymentService.setPaymentInterface(selectedPayment)

    onPaymentMethodSelected()
  }

  /**
   * Returns a new interface for PayPal and bank methods, and null after starting card creation; a
   * type with no branch here throws.
   */
  private fun createPaymentInterface(selectedItem: SelectPaymentMethodAdapter.PaymentItem): PaymentInterface? {

    when (selectedItem.type) {
      PAYMENT_METHOD_PAYPAL -> {
        return PayPalPaymentInterface()
      }
      PAYMENT_METHOD_NEW_CARD -> {

        val intent = AddPaymentCardActivity.createIntent(this)
        startActivityForResult(intent, REQUEST_CODE_CREATE_CARD)
        return null
      }
      PAYMENT_METHOD_IDEAL -> {
        return IDealPaymentInterface()
      }
      PAYMENT_METHOD_GIROPAY -> {
        return GiropayPaymentInterface()
      }
      PAYMENT_METHOD_SOFORT -> {
        return SofortPaymentInterface()
      }
      PAYMENT_METHOD_BANCONTACT -> {
        return BancontactPaymentInterface()
      }
      else -> {
        throw IllegalStateException("Did you forgot to add a handler for the new payment option " +
            "${selectedItem.type}?")
      }
    }
  }

  private fun createPaymentInterface(selectedItem: SelectPaymentMethodAdapter.SavedPaymentItem): PaymentInterface {

    // The item uid becomes the interface uid, so later checks match saved cards by plain uid
    // comparison.
    return SavedCardPaymentInterface(
      selectedItem.uid, selectedItem.savedCard.cardId,
      selectedItem.savedCard.last4Digits, selectedItem.savedCard.type
    )
  }

  /**
   * Only saved cards can be deleted; other items or a uid no longer in the list are ignored.
   */
  private fun removePaymentMethod(itemUid: String?) {

    val items = adapter.getItems()
    val item = items.firstOrNull { it.uid == itemUid }

    if (item is SelectPaymentMethodAdapter.SavedPaymentItem) {

      viewModel.deleteCard(item.savedCard.cardId)
    }
  }

  private fun onPaymentMethodSelected() {

    // Reads back the method stored by onNextClick and logs its kind; types other than the three
    // checked still finish with RESULT_OK but log nothing.
    val paymentInterface = PaymentService.getPaymentInterface()
    if (paymentInterface != null) {

      if (paymentInterface is PayPalPaymentInterface) {
        AnalyticsEventHelper.onPaymentSelect("Paypal")
      } else if (paymentInterface is SavedCardPaymentInterface) {
        AnalyticsEventHelper.onPaymentSelect("CreditCard")
      } else if (paymentInterface is ExternalProviderPaymentInterface) {
        // External providers are logged under their own uid.
        AnalyticsEventHelper.onPaymentSelect(paymentInterface.uid)
      }

      setResult(Activity.RESULT_OK)
      finish()
    }
  }

  companion object {

    private const val EXTRA_SHIPPING_ADDRESS = "ShippingAddress"

    private const val STATE_SELECTED_METHOD_ID = "SelectedMethodId"

    /**
     * Type keys of the payment items; PayPal and the bank methods also use them as their displayed
     * titles.
     */
    private const val PAYMENT_METHOD_PAYPAL = "PayPal"
    private const val PAYMENT_METHOD_NEW_CARD = "NewCard"
    private const val PAYMENT_METHOD_IDEAL = "iDeal"
    private const val PAYMENT_METHOD_GIROPAY = "Giropay"
    private const val PAYMENT_METHOD_SOFORT = "Sofort"
    private const val PAYMENT_METHOD_BANCONTACT = "Bancontact"

    private const val DELETE_METHOD_ITEM_ID = "MethodItemId"

    /**
     * Matched in onActivityResult to tell a finished card creation from other results.
     */
    private const val REQUEST_CODE_CREATE_CARD = 100

    @JvmStatic
    fun createIntent(context: Context, address: ShippingAddress?): Intent {

      val intent = Intent(context, SelectPaymentMethodActivity::class.java)
      intent.putExtra(EXTRA_SHIPPING_ADDRESS, address)

      return intent
    }
  }
}
