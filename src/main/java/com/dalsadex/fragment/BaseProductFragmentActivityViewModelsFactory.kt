/*
 * Returns the host activity's default view model factory, looked up anew on each call, so the
 * fragment must be attached by then.
 */
package com.dalsadex.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class BaseProductFragmentActivityViewModelsFactory(private val thisActivityViewModels: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
