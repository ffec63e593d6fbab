/*
 * Adds a warning resource and an optional per-scene preview spec to message editing.
 */
package com.dalsadex.fragment

interface EditMessageLayoutPreviewListener : EditMessageListener {
    fun getMessageLayoutWarningResourceId(): Int
    fun getMessageLayoutPreviewSpec(sceneIndex: Int?): MessageLayoutPreviewSpec?
}
