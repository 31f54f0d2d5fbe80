package com.zentenix.pdfreader.callback

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.pdfreader.ui.adapter.SelectedImageAdapter

/**
 * The documentscan drag callback (drag in every direction, no swipe); the contract is also told
 * of the start and end of a drag when the dragged row is a SelectedImageAdapter row.
 */
class RecyclerItemMoveCallBack(private val contract: RecyclerViewItemTouchHelperContract) :
    com.zentenix.documentscan.callBack.RecyclerItemMoveCallBack(contract) {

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

    interface RecyclerViewItemTouchHelperContract :
        com.zentenix.documentscan.callBack.RecyclerItemMoveCallBack.RecyclerViewItemTouchHelperContract {
        fun onItemSelected(viewHolder: SelectedImageAdapter.ViewHolderItem)
        fun onItemClear(viewHolder: SelectedImageAdapter.ViewHolderItem)
    }
}
