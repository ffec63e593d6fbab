/*
 * Presents a replaceable products list as a read-only List<Product>, passing size, element access
 * and iteration through to whichever list is current. reload swaps in a new list, and helper
 * methods find products by id or split them into projects and non-projects.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.model.Product

open class Cart(var products: List<Product>) : AbstractList<Product>() {

  override fun contains(element: Product): Boolean {
    return products.contains(element)
  }

  override fun containsAll(elements: Collection<Product>): Boolean {
    return products.containsAll(elements)
  }

  override fun isEmpty(): Boolean {
    return products.isEmpty()
  }

  override fun iterator(): Iterator<Product> {
    return products.iterator()
  }

  override fun indexOf(element: Product): Int {
    // AbstractList's default walks iterator(), so this still searches the current products list.
    return super.indexOf(element)
  }

  override fun lastIndexOf(element: Product): Int {
    return super.lastIndexOf(element)
  }

  override fun get(index: Int): Product {
    return products[index]
  }

  override val size: Int
    get() = products.size

  open val id: Int = 1

  // Transient products are not part of the reloaded list, so they are kept at the end
  fun reload(productList: List<Product>) {
    // For example, products [A, T] with T transient and reload([B, C]) give [B, C, T].
    products = productList + products.filter { it.isTransient }
  }

  /**
   * Checks each product and then its direct sub-products, returning the first match; deeper levels
   * are not searched, and null means no match.
   */
  fun getById(productId: Long): Product? {
    for (product in products) {
      if (product.id == productId) {
        return product
      }
      for (subProduct in product.subProducts) {
        if (subProduct.id == productId) {
          return subProduct
        }
      }
    }
    return null
  }

  fun listProducts(): MutableList<Product> {
    val productList = mutableListOf<Product>()
    for (product in products) {
      if (!product.isProject) {
        productList.add(product)
      }
    }
    return productList
  }

  fun listProjects(): MutableList<Product> {
    val projectList = mutableListOf<Product>()
    for (product in products) {
      if (product.isProject) {
        projectList.add(product)
      }
    }
    return projectList
  }

  val countProducts: Int
    get() = products.count { !it.isProject }
}
