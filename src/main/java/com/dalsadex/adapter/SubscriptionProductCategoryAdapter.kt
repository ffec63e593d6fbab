/*
 * Product category adapter that lays categories out in one column and turns off navigating to all
 * of them.
 */
package com.dalsadex.adapter

class SubscriptionProductCategoryAdapter : ProductCategoryAdapter() {
    override fun getColumnsCount() = 1
    override fun isCanNavigateAll() = false
}
