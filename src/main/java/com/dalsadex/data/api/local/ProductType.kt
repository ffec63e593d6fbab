/*
 * Lists product kinds, and ProductTypeConfig uses it for group_type. toString returns the constant
 * name, except for two constants that return spaced display text.
 */
package com.dalsadex.data.api.local

enum class ProductType {
    ACCESSORY,
    ALUMINUM_PLATE,
    CALENDAR,
    CANVAS,
    GIFTCARD,
    GREETING_CARD {
        override fun toString(): String {
            return "Greeting Card"
        }
    },
    BOOK,
    BOX,
    MAGNET,
    FRAMED_PRINT {
        override fun toString(): String {
            return "Framed Print"
        }
    },
    PHOTOSTRIP,
    POSTCARD,
    POSTER,
    POUCH,
    PRINT,
    STICKER,
    SUBSCRIPTION
}
