/*
 * Turns the shared cart into the list of project items shown on the projects tab. It observes the
 * cart forever from construction and removes that observer in onCleared. Each cart change groups
 * the cart's projects into bunches, flags each bunch by whether its main product is updating,
 * reverses the order and posts the list.
 */
package com.altetec.polagram.mvvm.viewmodels

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.altetec.polagram.domain.Cart
import com.altetec.polagram.domain.ProjectItem
import com.altetec.polagram.lifecycle.InstantLiveData
import com.altetec.polagram.service.ProductService
import com.altetec.polagram.util.ProductHelper

class HomeProjectsTabViewModel : ViewModel() {
    /**
     * Kept in a field so that the same instance can be removed in onCleared.
     */
    private val cartChangeObserver =
        Observer<Cart> { cart: Cart? -> onCartChanged(cart) }
    val projectItemsLiveData = InstantLiveData<List<ProjectItem>>()

    init {
        ProductService.cartLiveData.observeForever(cartChangeObserver)
    }

    override fun onCleared() {
        super.onCleared()
        ProductService.cartLiveData.removeObserver(cartChangeObserver)
    }

    fun onCartChanged(cart: Cart?) {
        // A null cart leaves the current list unchanged.
        if (cart == null) return
        val bunches = ProductHelper.getProductBunches(cart.listProjects())
        val items = ArrayList<ProjectItem>()
        for (bunch in bunches) {
            val mainProduct = bunch.mainProduct
            val isLoading = ProductService.isProductUpdating(mainProduct.id)
            items.add(ProjectItem(bunch, isLoading))
        }
        // Reversed, so the items appear in the opposite order to the one getProductBunches
        // returns.
        items.reverse()
        projectItemsLiveData.postValue(items)
    }

    fun removeProject(productsIds: LongArray) {
        ProductService.deleteProducts(*productsIds)
        // Rebuilds the list right away from the current cart value; if that value is null, nothing
        // is posted.
        onCartChanged(ProductService.cartLiveData.value)
    }
}
