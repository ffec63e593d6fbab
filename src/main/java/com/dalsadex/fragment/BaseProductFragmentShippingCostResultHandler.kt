/*
 * Forwards each load result holding a list of product shipping costs to the fragment's
 * onShippingCostLoadResult.
 */
package com.dalsadex.fragment

import com.dalsadex.data.api.local.ProductShippingCost
import com.dalsadex.lifecycle.result.LoaderLiveDataResult

internal class BaseProductFragmentShippingCostResultHandler(private val receiver: BaseProductFragment) : (LoaderLiveDataResult<List<ProductShippingCost>>) -> Unit {
    override fun invoke(result: LoaderLiveDataResult<List<ProductShippingCost>>) {
        receiver.onShippingCostLoadResult(result)
    }
}
