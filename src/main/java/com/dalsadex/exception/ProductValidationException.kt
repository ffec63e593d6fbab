/*
 * Holds product edit validations. The message comes from the first one and is null when the list
 * is empty.
 */
package com.dalsadex.exception

import com.dalsadex.App
import com.dalsadex.data.domain.ProductEditValidation

class ProductValidationException(val validations: List<ProductEditValidation>) : Exception() {

    override val message: String?
        get() = validations.firstOrNull()?.getMessage(App.getInstance())
}
