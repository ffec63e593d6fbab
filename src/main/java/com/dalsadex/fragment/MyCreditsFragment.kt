/*
 * Lists the user's loyalty credits in a bottom sheet. newInstance places the credits in the
 * arguments. onCreate reads them back and applies the bottom-sheet theme. onCreateView then turns
 * each credit into a CreditItem for CreditsAdapter, which also receives the injected
 * PricesService.
 */
package com.dalsadex.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalsadex.data.api.local.LoyaltyCredits
import com.dalsadex.service.PricesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.MyCreditsBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class MyCreditsFragment : BottomSheetDialogFragment() {

    private lateinit var binding: MyCreditsBinding
    /**
     * Assigned only in onCreate, when the arguments contain the credits list. Create the fragment
     * through newInstance, or reading it in onCreateView will throw.
     */
    private lateinit var myCredits: ArrayList<LoyaltyCredits>

    @Inject
    lateinit var pricesService: PricesService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MyCreditsBinding.inflate(inflater, container, false)

        // Drops credits with a value of zero or less. For example, amounts 5.0, 0.0 and 2.5
        // produce two list rows.
        val items = myCredits.map { CreditItem(it.type, it.expiryDate, it.amount) }
            .filter { it.value > 0.0 }
            .toTypedArray()
        binding.creditsList.adapter = CreditsAdapter(
            pricesService,
            requireContext(),
            items
        )

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.App_MaterialTheme_BottomSheetDialog
        )

        arguments?.getParcelableArrayList<LoyaltyCredits>(ARG_CREDITS)?.let {
            myCredits = it
        }
    }

    override fun onAttach(context: Context) {
        // Dagger injection happens before super.onAttach, so pricesService is ready before
        // onCreateView uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    companion object {
        private const val ARG_CREDITS = "credits"

        fun newInstance(credits: ArrayList<LoyaltyCredits>): MyCreditsFragment {
            val fragment = MyCreditsFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(ARG_CREDITS, credits)
            fragment.arguments = bundle
            return fragment
        }
    }
}
