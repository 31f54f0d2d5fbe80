/*
 * Shows page images from a path list in a grid. Delete and edit taps go to the listener, and drag
 * moves are applied to the list here.
 */
package com.zentenix.documentscan.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zentenix.documentscan.callBack.ISortImageListener
import com.zentenix.documentscan.callBack.RecyclerItemMoveCallBack
import com.zentenix.documentscan.databinding.ItemSortImageBinding

/**
 * Grid of the pages being sorted. setData keeps the caller's list: drags reorder it here, deletes
 * are made by the caller.
 */
class SortImageAdapter(
    private val context: Context,
    private val iSortImageListener: ISortImageListener
) : RecyclerView.Adapter<SortImageAdapter.ViewHolder>(),
    RecyclerItemMoveCallBack.RecyclerViewItemTouchHelperContract {
    private var list: MutableList<String> = mutableListOf()

    /**
     * Stores the reference without notifying; the caller refreshes the adapter.
     */
    fun setData(list: MutableList<String>) {
        this.list = list
    }

    class ViewHolder(val binding: ItemSortImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemSortImageBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Glide loads each path asynchronously into the reused holder's image.
        Glide.with(context).load(list[position]).into(holder.binding.imageSort)
        // The position is read at click time, as drags and deletes move the holder.
        holder.binding.btnDelete.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // Reports the position and path; nothing is removed here.
            if (pos != RecyclerView.NO_POSITION) iSortImageListener.clickDeleteItem(pos, list[pos])
        }
        holder.binding.btnEdit.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) iSortImageListener.clickEditItem(pos)
        }
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // Ignores no-op moves and out-of-range positions such as NO_POSITION (-1).
        if (fromPosition == toPosition || fromPosition !in list.indices || toPosition !in list.indices) return
        // Remove, then insert: [a,b,c] moved from 0 to 2 becomes [b,c], then [b,c,a].
        list.add(toPosition, list.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
        // Called once for every step of a drag, not once per gesture.
        iSortImageListener.onMovedItem()
    }
}
