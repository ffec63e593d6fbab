/*
 * Forwards each product edit result to the fragment's onEditProductResult, as a named function
 * object usable wherever a one-argument callback is expected.
 */
package com.dalsadex.fragment

import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.ProductViewModel

internal class BaseProductFragmentEditProductResultHandler(private val receiver: BaseProductFragment) : (LoaderLiveDataResult<ProductViewModel.ProductEditRequest>) -> Unit {
    override fun invoke(result: LoaderLiveDataResult<ProductViewModel.ProductEditRequest>) {
        receiver.onEditProductResult(result)
    }
}
