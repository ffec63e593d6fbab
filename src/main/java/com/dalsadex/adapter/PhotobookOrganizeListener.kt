/*
 * Receives page taps and completed drag moves from the organize adapter.
 */
package com.dalsadex.adapter

import com.dalsadex.data.domain.CreatorPageSide

interface PhotobookOrganizeListener {
    fun onItemClick(pageSides: CreatorPageSide)
    fun onMovePageAction(fromPosition: Int, toPosition: Int)
}
