/*
 * Hands each view model, untyped, to the fragment's onInitializeViewModel.
 */
package com.dalsadex.fragment

internal class BaseProductFragmentViewModelInit(private val receiver: BaseProductFragment) : (Any?) -> Unit {
    override fun invoke(viewModel: Any?) {
        receiver.onInitializeViewModel(viewModel)
    }
}
