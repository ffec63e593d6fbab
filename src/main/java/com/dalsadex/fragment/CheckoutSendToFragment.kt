/*
 * Hosts the checkout step that collects a shipping address inside a child container. Once the view
 * model's initial address arrives, it shows an edit form for an existing address or an add form
 * when there is none. Both forms use the same tag. An address picked through the shared
 * autocomplete view model reaches the handler after a delay and replaces the form. Next asks the
 * edit form to validate, a finished validation triggers a save, and a finished save publishes the
 * address and replaces the parent checkout content.
 */
package com.dalsadex.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dalsadex.App
import com.dalsadex.activity.BaseActivity
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.lifecycle.LiveDataExecuteState
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LiveDataExecuteResult
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.AutocompleteSearchAddressViewModel
import com.dalsadex.lifecycle.viewmodel.CheckoutSendToViewModel
import com.dalsadex.lifecycle.viewmodel.EditAddressViewModel
import com.dalsadex.service.CheckoutService
import com.dalsadex.service.OrderService
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.CheckoutSendToBinding
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.view.BlockEventsTouchListener
import javax.inject.Inject

class CheckoutSendToFragment : BaseLoaderFragment() {

  companion object {
    /**
     * Shared by the add and edit child fragments, so editFragment returns whichever is present and
     * showAddAddressView never adds a second form.
     */
    private const val FRAGMENT_TAG_EDIT_ADDRESS = "EditAddress"
    private const val FRAGMENT_TAG_SAVE_ERROR = "SaveAddressError"
    private const val STATE_PREFILLED = "Prefilled"
    /**
     * Delay before an autocomplete selection opens the edit form; a newer selection within this
     * window cancels the pending one.
     */
    private const val EDIT_ADDRESS_DELAY_MILLISECONDS = 500L
    private const val MESSAGE_EDIT_ADDRESS = 100

    fun createInstance(): CheckoutSendToFragment {
      return CheckoutSendToFragment()
    }
  }

  @Inject lateinit var propertiesService: PropertiesService
  @Inject lateinit var checkoutService: CheckoutService
  @Inject lateinit var orderService: OrderService

  /**
   * Set to true once a form has been built from names or a selection. It survives recreation
   * through onSaveInstanceState and onCreate, is passed to EditAddressFragment.createInstance, and
   * gates the Next button in the layout listener.
   */
  internal var prefilled = false
  private var viewBinding: CheckoutSendToBinding? = null
  override val isHasInjection = true

  private val editViewModel by activityViewModels<EditAddressViewModel>()
  private val addressViewModel by activityViewModels<AutocompleteSearchAddressViewModel>()
  private val viewModel by viewModels<CheckoutSendToViewModel>()
  /**
   * Looked up on every access, so it reflects the current child; it may be an AddAddressFragment,
   * hence the safe casts at its call sites.
   */
  internal val editFragment: Fragment?
    get() = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_EDIT_ADDRESS)

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putBoolean(STATE_PREFILLED, prefilled)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (savedInstanceState != null) {
      prefilled = savedInstanceState.getBoolean(STATE_PREFILLED)
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    val binding = CheckoutSendToBinding.inflate(inflater, container, false)
    viewBinding = binding
    binding.checkoutSendToPreloader.setOnTouchListener(BlockEventsTouchListener())
    binding.checkoutSendToNext.visibility = View.GONE
    // Shows the Next button only while the root view is at the largest height seen so far
    binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
      // Never decreases. For example, if bottom goes 1800, then 1000, then 1800, max stays 1800
      // and Next is hidden only while bottom is 1000.
      private var max = 0

      override fun onLayoutChange(view: View,
                                  left: Int,
                                  top: Int,
                                  right: Int,
                                  bottom: Int,
                                  oldLeft: Int,
                                  oldTop: Int,
                                  oldRight: Int,
                                  oldBottom: Int) {
        max = Math.max(max, bottom)
        if ((prefilled || editFragment is EditAddressFragment) && max > 0) {
          // Posted rather than applied inline, so the visibility change runs after the current
          // layout callback; max is read when the post runs.
          handler.post {
            binding.checkoutSendToNext.visibility = if (max == bottom) View.VISIBLE else View.GONE
          }
        }
      }
    })
    binding.checkoutSendToNext.setOnClickListener(this::onNextClick)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    addressViewModel.addressSelectedLiveData.observe(viewLifecycleOwner,
                                                     this::onConfirmAddressSelected)
    editViewModel.saveAddressLiveData.observe(viewLifecycleOwner, this::onAddressSaveStateChange)
    editViewModel.validateAddressLiveData.observe(viewLifecycleOwner,
                                                  this::onAddressValidationChange)
    viewModel.initAddressLiveData.observe(viewLifecycleOwner, this::onInitAddress)
  }

  override fun onResume() {
    super.onResume()
    (activity as BaseActivity).supportActionBar?.setTitle(R.string.checkout_view_send_to)
  }

  /**
   * Fired by onConfirmAddressSelected; obj is the selected ShippingAddress, and force replaces any
   * form already shown.
   */
  override fun handleMessage(msg: Message): Boolean {
    if (msg.what == MESSAGE_EDIT_ADDRESS) {
      showEditAddressView(msg.obj as ShippingAddress, true)
      return true
    }
    return super.handleMessage(msg)
  }

  fun onBackPressed(): Boolean {
    // Returns false with no back stack entry. Otherwise it pops immediately and returns true only
    // if an autocomplete fragment was a child. In that case an edit form is rebuilt from the names
    // typed there; if not, it returns false after popping.
    if (childFragmentManager.backStackEntryCount > 0) {
      val autocompleteSearchFragment =
        childFragmentManager.fragments.firstOrNull {
          it is AutocompleteSearchAddressFragment
        } as AutocompleteSearchAddressFragment?
      childFragmentManager.popBackStackImmediate()
      if (autocompleteSearchFragment != null) {
        showEditAddressView(autocompleteSearchFragment.inputFirstName,
                            autocompleteSearchFragment.inputLastName)
        return true
      }
      return false
    }
    return false
  }

  /**
   * Builds an address that holds only the two names, and sets prefilled before createInstance so
   * the new form receives true.
   */
  private fun showEditAddressView(firstName: String?, lastName: String?) {
    ViewHelper.hideKeyboard(requireActivity())
    prefilled = true
    val address = ShippingAddress()
    address.firstName = firstName
    address.lastName = lastName
    viewBinding?.checkoutSendToNext?.visibility = View.VISIBLE
    showEditAddressView(address, true)
  }

  private fun showEditAddressView(address: ShippingAddress, force: Boolean) {
    viewBinding?.checkoutSendToNext?.visibility = View.VISIBLE
    // With force false, as called from onInitAddress, any form already restored in the child
    // manager is kept instead of being rebuilt.
    if (force || editFragment == null) {
      val editFragment = EditAddressFragment.createInstance(address, prefilled)
      // Skips the transaction when this fragment is not attached, as can happen if the delayed
      // message arrives after removal.
      if (isAdded) {
        childFragmentManager
          .beginTransaction()
          .replace(R.id.checkout_send_to_container, editFragment, FRAGMENT_TAG_EDIT_ADDRESS)
          .commitAllowingStateLoss()
      }
    }
  }

  /**
   * Hides Next because onNextClick only acts on an EditAddressFragment; returns early when a child
   * with the shared tag already exists.
   */
  private fun showAddAddressView() {
    viewBinding?.checkoutSendToNext?.visibility = View.GONE
    if (editFragment != null) {
      return
    }
    val container = R.id.checkout_send_to_container
    val fragment = AddAddressFragment.createInstance(container,
                                                     propertiesService.firstName,
                                                     propertiesService.lastName)
    childFragmentManager
      .beginTransaction()
      .add(container, fragment, FRAGMENT_TAG_EDIT_ADDRESS)
      .commitAllowingStateLoss()
  }

  private fun onNextClick(view: View) {
    (editFragment as? EditAddressFragment)?.validateShippingAddress()
  }

  /**
   * Ignores a null result or null data. Removing pending messages first means only the latest
   * selection within 500 ms reaches handleMessage.
   */
  internal fun onConfirmAddressSelected(result: LiveDataExecuteResult<ShippingAddress>?) {
    if (result == null) {
      return
    }
    val address = result.data
    if (address == null) {
      return
    }
    handler.removeMessages(MESSAGE_EDIT_ADDRESS)
    handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_EDIT_ADDRESS, address),
                               EDIT_ADDRESS_DELAY_MILLISECONDS)
  }

  internal fun onAddressSaveStateChange(result: LoaderLiveDataResult<ShippingAddress>?) {
    if (result == null) {
      return
    }
    // While the save is loading, the preloader, which blocks touches, covers the form.
    viewBinding?.checkoutSendToPreloader?.visibility =
      if (result.state == LiveDataState.LOAD) View.VISIBLE else View.GONE
    when (result.state) {
      LiveDataState.FINISH -> {
        if (result.data != null) {
          // A null order counts as not a reorder, so navigation goes to the upload step.
          onAddressSaved(orderService.order?.isReorder ?: false, result.data)
        }
      }
      LiveDataState.ERROR -> {
        // Relies on an ERROR result carrying a non-null error.
        MessageDialogFragment.Builder()
          .setMessage(getDisplayedErrorMessage(requireContext(), result.error!!))
          .build()
          .show(parentFragmentManager, FRAGMENT_TAG_SAVE_ERROR)
      }
      LiveDataState.LOAD -> {}
    }
  }

  internal fun onAddressValidationChange(state: LiveDataExecuteState?) {
    // A finished validation chains straight into the save; its outcome returns through
    // onAddressSaveStateChange.
    if (state == LiveDataExecuteState.FINISH) {
      (editFragment as? EditAddressFragment)?.saveShippingAddress(true)
    }
  }

  internal fun onInitAddress(result: LoaderLiveDataResult<ShippingAddress>?) {
    // Returns without effect once the view has been destroyed.
    val binding = viewBinding ?: return
    // A null result counts as still loading, so the preloader stays shown and no form is added.
    val loading = result == null || result.state == LiveDataState.LOAD
    binding.checkoutSendToPreloader.visibility = if (loading) View.VISIBLE else View.GONE
    if (!loading) {
      if (result?.data != null) {
        showEditAddressView(result.data!!, false)
      } else {
        showAddAddressView()
      }
    }
  }

  private fun onAddressSaved(reorder: Boolean, address: ShippingAddress?) {
    // The address is published to the checkout service before the parent content is replaced.
    checkoutService.shippingAddressLiveData.value = address
    // A reorder goes to the payment fragment with commit(); otherwise the upload fragment is shown
    // with commitAllowingStateLoss(). Both replace checkout_content.
    if (reorder) {
      parentFragmentManager
        .beginTransaction()
        .replace(R.id.checkout_content,
                 App.instance.navigation.createPaymentFragment(),
                 "Payment")
        .commit()
    } else {
      parentFragmentManager
        .beginTransaction()
        .replace(R.id.checkout_content,
                 CheckoutUploadFragment(),
                 "Upload")
        .commitAllowingStateLoss()
    }
  }
}
