/*
 * Reports a new message text for an item, key and layout index.
 */
package com.dalsadex.fragment

interface EditMessageListener {
    fun onMessageChange(itemId: Long, messageKey: String, message: String, messageLayoutIndex: Int)
}
