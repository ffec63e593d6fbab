/*
 * Hosts a checkout screen whose order data comes from a live-data stream supplied by a subclass.
 * The stream is only observed when the stored account email is non-empty. Otherwise the user is
 * told that authentication is required and the screen closes. Each loader result toggles the
 * preloader and is sent either to the subclass through updateOrderView or to the shared loader
 * error handling. A bus listener closes the screen when a dialog tied to the checkout-init loader
 * is dismissed. It is registered only between onResume and onPause.
 */
package com.dalsadex.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.dalsadex.Constant
import com.google.common.eventbus.Subscribe
import com.dalsadex.data.domain.CheckoutPhase
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.EventBus
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.CheckoutBinding
import javax.inject.Inject

abstract class BaseCheckoutActivity : BaseLoaderActivity() {
  //region Injected components

  @Inject
  lateinit var propertiesService: PropertiesService

  //endregion

  //region Components

  lateinit var binding: CheckoutBinding

  //endregion

  //region Event

  private val eventListener: Any = object {

    @Subscribe
    fun onCloseDialog(event: DialogCloseEvent) {
      // Only the dialog tied to this activity and the checkout-init loader closes the screen;
      // dialogs from other loaders are ignored.
      if (event.match(this@BaseCheckoutActivity, Constant.LOADER_ID_CHECKOUT_INIT)) {
        finish()
      }
    }
  }

  //endregion

  //region BaseActivity

  override val isHasInjection = true

  //endregion

  //region BaseInjectedActivity

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = CheckoutBinding.inflate(layoutInflater)
    setContentView(binding.root)

    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    supportActionBar
        ?.setDisplayHomeAsUpEnabled(true)

    val email = propertiesService.email
    // Subscribing only on this branch means an anonymous user never triggers the cart upload.
    if (!email.isNullOrEmpty()) {
      uploadCartLiveData.observe(this, ::onCartStateChange)
    } else {
      Toast.makeText(this, getString(R.string.webservice_auth_required), Toast.LENGTH_LONG).show()
      finish()
    }
  }

  override fun onResume() {
    super.onResume()

    // Registering per resume keeps dialog-close events from finishing a screen that is not in the
    // foreground.
    EventBus.register(eventListener)
  }

  override fun onPause() {
    super.onPause()

    EventBus.unregister(eventListener)
  }

  override fun onDestroy() {
    super.onDestroy()

    EventBus.unregister(eventListener)
  }

  /**
   * The Up arrow takes the same path as the back action instead of the parent-activity navigation.
   */
  override fun onSupportNavigateUp(): Boolean {
    onNavigateBack()
    return true
  }

  //endregion

  //region BaseLoaderActivity

  override fun isLoaderRetryableError(loaderId: Int, command: Bundle?, error: Exception): Boolean {
    // Errors of loader 503 are never retried
    if (loaderId == Constant.LOADER_ID_CHECKOUT_INIT) {
      return false
    } else {
      return super.isLoaderRetryableError(loaderId, command, error)
    }
  }

  //endregion

  abstract val uploadCartLiveData: InstantLiveData<LoaderLiveDataResult<CheckoutPhase?>>

  abstract fun updateOrderView(checkoutPhase: CheckoutPhase)

  //region Private methods

  private fun onCartStateChange(data: LoaderLiveDataResult<CheckoutPhase?>?) {
    // A null result counts as still loading, so the preloader is visible until the first real
    // state arrives.
    binding.checkoutPreloader.visibility =
      if (data == null || data.state == LiveDataState.LOAD) View.VISIBLE else View.GONE
    if (data?.state == LiveDataState.FINISH) {
      // A FINISH state is expected to carry a phase; a null payload throws here.
      updateOrderView(data.data!!)

    } else if (data?.state == LiveDataState.ERROR) {
      // The error goes through the base loader handling with no command bundle. Retries are
      // therefore decided only by loader id and error, as isLoaderRetryableError shows.
      processLoaderError(data.id, null, data.error!!)
    }
  }

  //endregion

}
