/*
 * Group products give one layout image for each of their sub-products, in list order.
 */
package com.dalsadex.image.thumb

abstract class BaseGroupProductThumbSource(target: ProductThumbTarget) : ProductThumbSource(target) {
	
	override val layoutImages: List<ProductThumbLayoutImageSource> =
		product.subProducts.map { subProduct -> ProductThumbLayoutImageSource(subProduct) }
	
}
