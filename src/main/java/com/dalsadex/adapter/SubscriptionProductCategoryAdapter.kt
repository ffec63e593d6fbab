package com.dalsadex.adapter

/**
 * Shows categories in a single column, with no entry for navigating to all of them.
 */
class SubscriptionProductCategoryAdapter : ProductCategoryAdapter() {
    override val columnsCount = 1
    override val isCanNavigateAll = false
}
