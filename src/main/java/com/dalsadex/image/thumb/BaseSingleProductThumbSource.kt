/*
 * Single products give exactly one layout image, built from the product itself.
 */
package com.dalsadex.image.thumb

abstract class BaseSingleProductThumbSource(target: ProductThumbTarget) : ProductThumbSource(target) {
	
	override val layoutImages: List<ProductThumbLayoutImageSource> =
		listOf(ProductThumbLayoutImageSource(product))
	
}
