/*
 * Runs a screen where the user enters a code, submits it through the view model along with the
 * locale language string, and reacts to the result LiveData. A LOAD state shows the preloader.
 * FINISH switches the screen into a win state with the gift message, the entered code, a copy
 * button and confetti. ERROR routes the error either to a dialog or to the input field. The "use
 * another" button puts the layout back into its entry state, ready for the next code.
 */
package com.dalsadex.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.dalsadex.data.api.local.LalaGameResult
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.viewmodel.LalaGameViewModel
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.LalagameBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.util.isNetworkError
import com.dalsadex.view.TooltipPopup
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter

class LalaGameActivity : BaseActivity()  {
    private lateinit var binding: LalagameBinding
    private val viewModel: LalaGameViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LalagameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.lalagameUseButton.setOnClickListener {
            val code = binding.lalagameCodeField.text.toString()
            // The text is sent exactly as typed, with no trimming; the watcher below keeps this
            // button disabled while the field is empty.
            viewModel.useLalaGameCouponCode(code, getString(R.string.locale_language))
        }
        binding.lalagameCodeField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Runs on every edit, so any error set by showError disappears as soon as the user
            // changes the code.
            override fun afterTextChanged(s: Editable?) {
                binding.lalagameUseButton.isEnabled = !s.isNullOrEmpty()
                binding.lalagameCodeField.error = null
                binding.lalagameFieldLayout.error = null
            }
        })
        viewModel.lalaGameResultLiveData.observe(this) {
            // The preloader is visible only during LOAD; every other state hides it.
            binding.lalagamePreloader.preloader.visibility = if (it.state == LiveDataState.LOAD) View.VISIBLE else View.GONE
            // FINISH is expected to carry data and ERROR an exception; the non-null assertions
            // throw if either is missing.
            if (it.state == LiveDataState.FINISH)
                showGiftMessage(it.data!!)
            if (it.state == LiveDataState.ERROR)
                showError(it.error!!)
        }
    }

    private fun showGiftMessage(lalaGameResult: LalaGameResult) {
        val giftMessage = lalaGameResult.giftMessage
        binding.lalagameImage.setImageResource(R.drawable.gift_card)
        binding.lalagameTitle.text = giftMessage
        binding.lalagameSubtitle.text = getString(R.string.lalagame_win)
        binding.lalagamePromoCodeContainer.visibility = View.VISIBLE
        binding.lalagameCodeField.visibility = View.GONE
        binding.lalagameUseButton.visibility = View.GONE
        binding.lalagameUseAnother.visibility = View.VISIBLE
        // The field is only hidden here, not cleared, so it still holds the code that was just
        // submitted.
        val promoCode = binding.lalagameCodeField.text.toString()
        AnalyticsEventHelper.onGiftDiscovered(promoCode)
        binding.lalagamePromoCode.text = promoCode
        // The listener is replaced on each success, so it always copies the latest code; the
        // tooltip appears only when copyPromoCode reports success.
        binding.lalagamePromoCodeCopy.setOnClickListener {
            val isCopied = viewModel.copyPromoCode(this, promoCode)
            if(isCopied){
                showCodeCopiedTooltipPopup(binding.root,binding)
                    }
                 }
        showConfetti()
        // Clearing the field fires afterTextChanged, which disables the use button again until a
        // new code is typed.
        binding.lalagameUseAnother.setOnClickListener {
            binding.lalagameImage.setImageResource(R.drawable.ic_navigation_lalagame)
            binding.lalagameTitle.text = getString(R.string.lalagame_title)
            binding.lalagameSubtitle.text = getString(R.string.lalagame_subtitle)
            binding.lalagameCodeField.visibility = View.VISIBLE
            binding.lalagamePromoCodeContainer.visibility = View.GONE
            binding.lalagameUseButton.visibility = View.VISIBLE
            binding.lalagameUseAnother.visibility = View.GONE
            binding.lalagameCodeField.text?.clear()
        }
    }

    private fun showConfetti() {
        val colors = listOf(0xF8646D, 0xFEB6D3, 0xFFA538, 0x222222)
        // Relative coordinates place the emitter horizontally centred and 20% down from the top of
        // the konfetti view.
        val pos = Position.Relative(0.5, 0.2)
        val party = Party(
            emitter = Emitter(200, TimeUnit.MILLISECONDS).max(150),
            position = pos,
            colors = colors
        )
        binding.konfettiView.start(party)
    }

    private fun showCodeCopiedTooltipPopup(
        rootView: View, binding: LalagameBinding
    ): TooltipPopup? {

        // Anchored to the copy button; the caller ignores the returned popup.
        return TooltipPopup(
            rootView.context,
            R.string.referrals_copy_success,
            null,
            autoCloseDelay = 2000
        ).show(binding.lalagamePromoCodeCopy)
    }

    private fun showError(e : java.lang.Exception) {
        val message = getDisplayedErrorMessage(this, e)
        // Network errors clear the inline error and show a dialog instead; all other errors appear
        // inline on the field layout.
        if (e.isNetworkError()) {
            binding.lalagameCodeField.error = null
            MessageDialogFragment.Builder()
                .setMessage(message)
                .setAcceptButton(getString(R.string.ok))
                .build()
                .show(supportFragmentManager, "giftMessageError")
        } else {
            binding.lalagameFieldLayout.error = message
        }
    }
}
