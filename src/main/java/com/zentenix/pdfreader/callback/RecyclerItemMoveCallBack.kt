package com.zentenix.pdfreader.callback

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.pdfreader.ui.adapter.SelectedImageAdapter

/**
 * Drag to reorder (up, down, left, right), no swipe. The contract is told of each move, and of
 * the start and end of a drag when the dragged row is a SelectedImageAdapter row.
 */
class RecyclerItemMoveCallBack(private val contract: RecyclerViewItemTouchHelperContract) :
    ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        contract.onItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is SelectedImageAdapter.ViewHolderItem) {
            contract.onItemSelected(viewHolder)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is SelectedImageAdapter.ViewHolderItem) {
            contract.onItemClear(viewHolder)
        }
    }

    interface RecyclerViewItemTouchHelperContract {
        fun onItemMoved(fromPosition: Int, toPosition: Int)
        fun onItemSelected(viewHolder: SelectedImageAdapter.ViewHolderItem)
        fun onItemClear(viewHolder: SelectedImageAdapter.ViewHolderItem)
    }
}
