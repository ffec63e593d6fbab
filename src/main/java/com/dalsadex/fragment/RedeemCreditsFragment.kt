/*
 * Lets the user redeem a gift card code through RedeemCreditsViewModel. Tapping Use hides the
 * keyboard, shows the preloader and asks the view model to activate the code. Each result the view
 * model emits hides the preloader and may show a success or error dialog. Closing the success
 * dialog reaches eventListener over the event bus, which finishes the activity.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.common.eventbus.Subscribe
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.EventBus
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.lifecycle.viewmodel.RedeemCreditsViewModel
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.RedeemCreditsBinding
import com.dalsadex.util.ProductNavigateHelper
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.view.BlockEventsTouchListener

class RedeemCreditsFragment : BaseFragment(true) {
    /**
     * Must be set before the learn-more button is tapped; it is only read in that click listener.
     */
    lateinit var productNavigateHelper : ProductNavigateHelper


    /**
     * Kept so the dialogs and the click handler can reach the views; the safe calls do nothing
     * once it is cleared in onDestroy.
     */
    private var viewBinding : RedeemCreditsBinding? = null

    private val viewModelDelegate : Lazy<RedeemCreditsViewModel> = viewModels<RedeemCreditsViewModel>()
    private val viewModel : RedeemCreditsViewModel get() = viewModelDelegate.value

    private val eventListener = object {
        @Subscribe
        fun onDialogClose(event : DialogCloseEvent) {
            // Finishes the host activity only when match accepts this fragment and the success
            // event id.
            if (event.match(this@RedeemCreditsFragment, EVENT_REDEEM_SUCCESS)) {
                activity!!.finish()
            }
        }
    }


    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {
        val binding = RedeemCreditsBinding.inflate(inflater, container, false).also { viewBinding = it }

        binding.redeemCreditsPreloader.preloader.setOnTouchListener(BlockEventsTouchListener())

        binding.redeemCreditsUse.setOnClickListener(this::onUseCouponClick)

        binding.redeemCreditsCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable : Editable?) {
                // Any non-empty text enables Use, so a single space enables it; empty or null text
                // disables it.
                binding.redeemCreditsUse.isEnabled = editable.isNullOrEmpty().not()
            }

            override fun beforeTextChanged(sequence : CharSequence?, start : Int, count : Int, after : Int) { }

            override fun onTextChanged(sequence : CharSequence?, start : Int, before : Int, count : Int) { }
        })

        binding.giftCardLearnMore.setOnClickListener { productNavigateHelper.openProductPage(requireContext(), "giftcard") }

        // Observed with viewLifecycleOwner, so updates stop with the view. Every emission, null
        // included, first hides the preloader that onUseCouponClick showed.
        viewModel.creditsResultLiveData.observe(viewLifecycleOwner) { result ->
            binding.redeemCreditsPreloader.preloader.visibility = View.GONE
            if (result == null) return@observe
            // Only FINISH and ERROR open a dialog; other states just leave the preloader hidden.
            when (result.state) {
                LiveDataState.FINISH -> showRedeemSuccess()
                LiveDataState.ERROR  -> showError(result)
                else   -> { }
            }
        }

        return binding.root
    }


    override fun onResume() {
        super.onResume()
        // The listener is subscribed only while the fragment is resumed, so success-dialog closes
        // that arrive while paused finish nothing.
        EventBus.register(eventListener)
    }

    override fun onPause() {
        super.onPause()
        EventBus.unregister(eventListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(eventListener)
        viewBinding = null
    }


    private fun showRedeemSuccess() {
        viewBinding?.root?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        MessageDialogFragment.Builder()
            .setEventId(EVENT_REDEEM_SUCCESS)
            .setMessage(getString(R.string.redeem_credits_code_valid))
            .build()
            .show(handler, parentFragmentManager, "couponSuccess")
    }
    /**
     * Requires result.error to be non-null; the observer calls this only for the ERROR state.
     */
    fun showError(result : LiveDataResult) {
        viewBinding?.root?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        MessageDialogFragment.Builder()
            .setMessage(requireContext().getDisplayedErrorMessage(result.error!!))
            .build()
            .show(parentFragmentManager, "error")
    }

    private fun onUseCouponClick(@Suppress("UNUSED_PARAMETER") view : View) {
        // Returns early when the binding is gone or the field is empty, so an empty code is never
        // sent.
        val code = viewBinding?.redeemCreditsCode?.takeIf { it.text.isNullOrEmpty().not() } ?: return
        ViewHelper.hideKeyboard(code)
        viewBinding?.redeemCreditsPreloader?.preloader?.visibility = View.VISIBLE

        // The text is sent as typed, with no trimming, so surrounding spaces reach the view model.
        viewModel.activateGiftCard(code.text.toString())
    }


    companion object {
        /**
         * The success dialog and the match in eventListener must share this id for the activity to
         * finish.
         */
        private const val EVENT_REDEEM_SUCCESS = 1655
    }
}
