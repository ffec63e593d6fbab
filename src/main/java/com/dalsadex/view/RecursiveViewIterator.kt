package com.dalsadex.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * Iterates over views hierarchy,
 * returning view children in order of
 * their appearance
 *
 * @param rootView root node of the hierarchy
 * @param reverse iterate children in reverse order
 */
class RecursiveViewIterator(
        val rootView: ViewGroup,
        reverse: Boolean = false
) : Iterator<View> {

    /**
     * Declared before currentChildPosition because getStartPosition reads direction and
     * currentParentView during initialization.
     */
    private val direction = if (reverse) -1 else 1
    private var currentParentView: ViewGroup = rootView
    private var currentChildPosition: Int = getStartPosition()

    init {
        // Steps back one so the advance in obtainNextView lands on the start position and descends
        // to the first leaf.
        if (isValidCurrentPosition()) {
            currentChildPosition -= direction
            obtainNextView()
        }
    }

    override fun hasNext() = isValidCurrentPosition()

    /**
     * Post-order: a group comes after all its descendants, and rootView itself is never returned.
     * For root[A[a1,a2],B] the order is a1, a2, A, B; reversed it is B, a2, a1, A.
     */
    override fun next(): View {
        if (!isValidCurrentPosition()) {
            throw IndexOutOfBoundsException()
        }
        val nextView = currentParentView.getChildAt(currentChildPosition)
        obtainNextView()
        return nextView
    }

    private fun isValidCurrentPosition() : Boolean {
        return currentChildPosition >= 0 && currentChildPosition < currentParentView.childCount
    }

    private fun obtainNextView() {
        currentChildPosition += direction
        if (isValidCurrentPosition()) {
            obtainNextViewFromGroup()
        } else {
            // If view is level's root, nothing to do
            if (currentParentView == rootView) {
                return
            }

            // If iterator has no elements to iterate to,
            // grab parent and the index of the finished group in it
            val finishedGroup = currentParentView
            // Every group below rootView has a ViewGroup parent. The position points at the
            // finished group, so next() returns it after its children.
            currentParentView = finishedGroup.parent as ViewGroup
            currentChildPosition = getViewPosition(finishedGroup)
        }
    }

    private fun obtainNextViewFromGroup() {
        val child = currentParentView.getChildAt(currentChildPosition)

        // Check if child itself is group, and can be iterated through
        // If so, traverse into child on the next view request
        if (child is ViewGroup && child.childCount != 0) {
            currentParentView = child
            currentChildPosition = getStartPosition()

            obtainNextViewFromGroup()
        }
    }

    private fun getStartPosition() : Int {
        // An empty group yields -1 in either direction, which is out of range.
        return if (direction < 0) currentParentView.childCount - 1
        else if (currentParentView.childCount == 0) -1
        else 0
    }

    /**
     * Matches by identity. The hierarchy must not change during iteration, or stored positions go
     * stale.
     */
    private fun getViewPosition(view: View): Int {
        return (view.parent as ViewGroup).children.indexOfFirst { it === view }
    }

}
