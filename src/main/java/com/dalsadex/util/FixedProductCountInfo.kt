/*
 * Holds the ProductCountInfo counts as fixed values, each defaulting to 1, with innerTotalCount
 * defaulting to innerCount.
 */
package com.dalsadex.util

/**
 * FixedProductCountInfo - fixed counts holder
 */
class FixedProductCountInfo(
    override val outerCount: Int = 1,
    override val innerCount: Int = 1,
    override val orderCount: Int = 1,
    override val innerTotalCount: Int = innerCount) : ProductCountInfo {

    /**
     * Reads another ProductCountInfo's four counts once, fixing them here.
     */
    constructor(info: ProductCountInfo) : this(
        info.outerCount,
        info.innerCount,
        info.orderCount,
        info.innerTotalCount
    )
}
