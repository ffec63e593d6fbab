package com.dalsadex.fragment

import java.util.Date

/**
 * One credit entry; expiration has no default and may be null.
 */
data class CreditItem(val title: String = "", val expiration: Date?, val value: Double = 0.0)
