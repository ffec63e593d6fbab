/*
 * Drives drag-only reordering for ItemTouchHelper: a long press starts a drag, items move in four
 * directions and cannot be swiped. The contract's onRowMoved decides each step. The callback
 * records the first accepted start and the latest target. On release it reports one net move if
 * the position changed, then resets both fields.
 */
package com.dalsadex.view

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Long-press drag of list items in any direction, reported to the contract: each step as it
 * happens, and the whole move from the start to the drop position once the item is released.
 */
class AdapterItemDragCallback(
    private val contract: ItemTouchHelperContract
) : ItemTouchHelper.Callback() {

    /**
     * Start of the current drag. The first accepted onMove sets it and clearView resets it;
     * NO_POSITION means no step has been accepted yet.
     */
    private var dragFromPosition = RecyclerView.NO_POSITION
    private var dragToPosition = RecyclerView.NO_POSITION

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition
        // When the contract rejects a step, both recorded positions stay unchanged and
        // ItemTouchHelper treats the step as not moved.
        if (!contract.onRowMoved(fromPosition, toPosition)) {
            return false
        }
        // Only the first accepted step sets the start, so a drag 2→3→4 reports
        // onRowMoveComplete(2, 4) once, on release.
        if (dragFromPosition == RecyclerView.NO_POSITION) {
            dragFromPosition = fromPosition
        }
        dragToPosition = toPosition
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The idle state comes with a null holder, so onRowSelected fires only when a drag begins.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            contract.onRowSelected(viewHolder)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        contract.onRowClear(viewHolder)
        // A drag that returns to its start, such as 2→3→2, reports no completed move.
        if (dragFromPosition != RecyclerView.NO_POSITION && dragFromPosition != dragToPosition) {
            contract.onRowMoveComplete(dragFromPosition, dragToPosition)
        }
        dragFromPosition = RecyclerView.NO_POSITION
        dragToPosition = RecyclerView.NO_POSITION
    }

    interface ItemTouchHelperContract {
        fun onRowMoved(fromPosition: Int, toPosition: Int): Boolean
        fun onRowMoveComplete(fromPosition: Int, toPosition: Int)
        fun onRowSelected(holder: RecyclerView.ViewHolder)
        fun onRowClear(holder: RecyclerView.ViewHolder)
    }
}
