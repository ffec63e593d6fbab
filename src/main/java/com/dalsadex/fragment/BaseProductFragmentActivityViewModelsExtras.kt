/*
 * Supplies creation extras for an activity-scoped view model: the caller's producer wins when it
 * returns non-null, otherwise the host activity's default extras are used.
 */
package com.dalsadex.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class BaseProductFragmentActivityViewModelsExtras(private val extrasProducer: (() -> CreationExtras?)?,
                                                  private val thisActivityViewModels: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}
