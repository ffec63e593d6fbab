/*
 * Walks all descendants of rootView depth-first in post-order, so each group is returned after its
 * children; rootView itself is never returned. With reverse set, siblings are visited from last to
 * first. The state is the current parent and an index into it. Each step moves to the next sibling
 * and descends to its deepest first leaf, or climbs to the exhausted group itself. Positions are
 * plain child indices, so the hierarchy must not change while iterating.
 */
package com.altetec.polagram.widget

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

class RecursiveViewIterator(
        val rootView: ViewGroup,
        reverse: Boolean = false)
    : Iterator<View> {

    /**
     * Added to the index on every step: +1 walks siblings forward, -1 backward.
     */
    private val direction: Int = if (reverse) -1 else 1

    private var currentParentView = rootView
    /**
     * For an empty root this is -1 in either direction, so hasNext is false from the start.
     */
    private var currentChildPosition = getStartPosition()

    init {
        if (isValidCurrentPosition()) {
            // Stepping back one position lets obtainNextView step forward onto the start and
            // descend to the first leaf. For a root whose only child A holds B, the first value
            // returned is B.
            currentChildPosition -= direction
            obtainNextView()
        }
    }

    override fun hasNext(): Boolean {
        return isValidCurrentPosition()
    }

    override fun next(): View {
        if (isValidCurrentPosition().not()) {
            throw IndexOutOfBoundsException()
        }

        val value = currentParentView.getChildAt(currentChildPosition)
        // Advancing after reading means the position always points at the next value to return,
        // which is what hasNext checks.
        obtainNextView()
        return value
    }

    private fun isValidCurrentPosition(): Boolean {
        return currentChildPosition >= 0 && currentChildPosition < currentParentView.childCount
    }

    private fun obtainNextView() {
        currentChildPosition += direction
        if (isValidCurrentPosition()) {
            obtainNextViewFromGroup()
            return
        }

        // Running past the root's children leaves the index out of range, which ends the
        // iteration.
        if (currentParentView == rootView) {
            return
        }

        // Current group is exhausted: step back up to the group itself in its parent
        val viewGroup = currentParentView
        currentParentView = viewGroup.parent as ViewGroup
        // Pointing at the finished group makes it the next value, which gives the post-order. In
        // the A/B example, A comes after B.
        currentChildPosition = getViewPosition(viewGroup)
    }

    private fun obtainNextViewFromGroup() {
        val currentView = currentParentView.getChildAt(currentChildPosition)
        // Empty groups are not entered and are returned like leaves.
        if (currentView is ViewGroup && currentView.childCount != 0) {
            currentParentView = currentView
            currentChildPosition = getStartPosition()
            obtainNextViewFromGroup()
        }
    }

    private fun getStartPosition(): Int {
        return when {
            // For a reverse walk of an empty group this also gives -1, so both directions treat an
            // empty group the same way.
            direction < 0 -> currentParentView.childCount - 1
            currentParentView.childCount == 0 -> -1
            else -> 0
        }
    }

    /**
     * Compares by identity; -1 is returned only if the view is not among its parent's children.
     */
    private fun getViewPosition(view: View): Int {
        (view.parent as ViewGroup).children.forEachIndexed { index, child ->
            if (child === view) {
                return index
            }
        }

        return -1
    }
}
