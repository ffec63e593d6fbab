/*
 * Pairs an optional left and right page side of one spread. At least one side must be non-null,
 * because getFirstPage, getLastPage and getPages use !! and throw otherwise.
 */
package com.altetec.polagram.domain

class PhotobookEditPages(private val leftPage: PhotobookEditPageSide?, private val rightPage: PhotobookEditPageSide?) {
    fun getLeftPage(): PhotobookEditPageSide? {
        return leftPage
    }

    fun getRightPage(): PhotobookEditPageSide? {
        return rightPage
    }

    fun getFirstPage(): PhotobookEditPageSide {
        return leftPage ?: rightPage!!
    }

    fun getLastPage(): PhotobookEditPageSide {
        return rightPage ?: leftPage!!
    }

    /**
     * Returns the non-null sides in left-to-right order, so a single-sided spread gives a
     * one-element array.
     */
    fun getPages(): Array<PhotobookEditPageSide> {
        return if (leftPage == null) {
            arrayOf(rightPage!!)
        } else if (rightPage == null) {
            arrayOf(leftPage)
        } else {
            arrayOf(leftPage, rightPage)
        }
    }

    fun contains(id: Long): Boolean {
        return leftPage?.contains(id) == true || rightPage?.contains(id) == true
    }

    fun contains(side: PhotobookEditPageSide?): Boolean {
        if (side == null)
            return false

        // PhotobookEditPageSide does not override equals, so this matches the same instance only.
        return leftPage == side || rightPage == side
    }


    override fun toString(): String {
        return "PhotobookEditPages(left=$leftPage, right=$rightPage)"
    }
}
