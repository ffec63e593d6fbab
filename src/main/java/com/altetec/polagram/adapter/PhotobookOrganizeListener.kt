/*
 * Receives the source and target positions when a photobook page is moved.
 */
package com.altetec.polagram.adapter

interface PhotobookOrganizeListener {
    fun onMovePageAction(fromPosition: Int, toPosition: Int)
}
