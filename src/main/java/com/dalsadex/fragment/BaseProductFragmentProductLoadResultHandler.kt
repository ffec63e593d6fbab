/*
 * Forwards each product load result, which carries preloaded product config, to the fragment's
 * onProductLoadResult, as a one-argument callback object.
 */
package com.dalsadex.fragment

import com.dalsadex.api.PreloadedData
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.lifecycle.result.LoaderLiveDataResult

internal class BaseProductFragmentProductLoadResultHandler(private val receiver: BaseProductFragment) : (LoaderLiveDataResult<PreloadedData<ProductConfig>>) -> Unit {
    override fun invoke(result: LoaderLiveDataResult<PreloadedData<ProductConfig>>) {
        receiver.onProductLoadResult(result)
    }
}
