/*
 * Lets ItemTouchHelper drag grid items and hands each move to the contract, which reorders its
 * data.
 */
package com.zentenix.documentscan.callBack

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Long-press drag in every direction (the pages sit in a grid); no swipe.
 */
open class RecyclerItemMoveCallBack(private val contract: RecyclerViewItemTouchHelperContract) :
    ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        // Swipe flags are 0, so only drags are tracked.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Either position can be NO_POSITION (-1); the receiver checks its ranges.
        contract.onItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // True tells ItemTouchHelper the move was made, so the drag carries on from the new spot.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    interface RecyclerViewItemTouchHelperContract {
        fun onItemMoved(fromPosition: Int, toPosition: Int)
    }
}
