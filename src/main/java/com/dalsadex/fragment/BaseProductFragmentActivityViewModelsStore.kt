/*
 * Returns the host activity's view model store, so view models kept there are shared across that
 * activity's fragments.
 */
package com.dalsadex.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class BaseProductFragmentActivityViewModelsStore(private val thisActivityViewModels: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return thisActivityViewModels.requireActivity().viewModelStore
    }
}
