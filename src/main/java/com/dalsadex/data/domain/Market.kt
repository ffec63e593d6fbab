/*
 * Lists four app stores as enum constants, with no behaviour attached.
 */
package com.dalsadex.data.domain

enum class Market {
    AMAZON,
    GOOGLE,
    SAMSUNG,
    HUAWEI
}
