/*
 * Advantage tiers, each with a priority starting at 0 for REGULAR.
 */
package com.dalsadex.data.api.local

enum class UserAdvantageType(val priority: Int) {
    REGULAR(0),
    FNAC(1),
    FNAC_PLUS(2),
}
