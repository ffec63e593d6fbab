/*
 * Pairs the left and right sides of a photobook spread, either of which may be absent, and reports
 * which side is last and whether a page belongs to the spread.
 */
package com.dalsadex.data.domain

class PhotobookEditPages(
    val leftPage: CreatorPageSide?,
    val rightPage: CreatorPageSide?
) {
    /**
     * At least one side must be set; with both null, this and pages throw.
     */
    val lastPage: CreatorPageSide
        get() = rightPage ?: leftPage!!

    val pages: Array<CreatorPageSide>
        get() {
        if (leftPage == null) {
            return arrayOf(rightPage!!)
        }
        return if (rightPage == null) {
            arrayOf(leftPage)
        } else arrayOf(leftPage, rightPage)
    }

    operator fun contains(pageId: Long): Boolean {
        if (leftPage != null && leftPage.contains(pageId)) {
            return true
        }
        return rightPage != null && rightPage.contains(pageId)
    }

    operator fun contains(page: CreatorPageSide?): Boolean {
        if (page == null) {
            return false
        }
        // Compares with equals, not by page id.
        return leftPage == page || rightPage == page
    }

    override fun toString(): String {
        return "PhotobookEditPages(" +
                "left=" + leftPage +
                ", right=" + rightPage +
                ")"
    }
}
