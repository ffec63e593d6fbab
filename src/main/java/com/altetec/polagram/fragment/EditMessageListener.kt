/*
 * Callback that receives the edited title, message and font for one item.
 */
package com.altetec.polagram.fragment

fun interface EditMessageListener {
    fun onMessageChange(itemId: Long, title: String, message: String, font: Int)
}
