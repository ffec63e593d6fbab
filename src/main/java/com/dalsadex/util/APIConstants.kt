/*
 * Fixed string identifiers for catalog content entries and user rank values.
 */
package com.dalsadex.util

const val CATALOG_CONTENT_ID_PRINTS = "home_prints"
const val CATALOG_CONTENT_ID_SUBSCRIPTION = "subscription_print"

const val FNAC_USER_RANK_REGULAR = "regular"
const val FNAC_USER_RANK_FNAC = "fnac"
const val FNAC_USER_RANK_FNAC_PLUS = "fnac_plus"
