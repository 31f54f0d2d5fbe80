/*
 * Shows a reorderable list of chosen image paths, and each row loads either the image's edited
 * version or the original. The images list holds row order as original paths, while editImages
 * maps each original path to its current edited path. The two lists are linked by path, not by
 * index, so drag moves need to reorder only images. Edits come back through editImage, which swaps
 * the mapped path and reloads just the picture through the update payload.
 */
package com.zentenix.pdfreader.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.callback.ISelectedImageListener
import com.zentenix.pdfreader.callback.RecyclerItemMoveCallBack
import java.util.Collections

class SelectedImageAdapter(private val context: Context, private val listener: ISelectedImageListener) : RecyclerView.Adapter<SelectedImageAdapter.ViewHolderItem>(), RecyclerItemMoveCallBack.RecyclerViewItemTouchHelperContract {
    private val images: MutableList<String> = ArrayList()
    /**
     * Original-to-edited path pairs, where only the first pair for a path is ever read or
     * replaced.
     */
    private val editImages: MutableList<Pair<String, String>> = ArrayList()
    override fun onBindViewHolder(holder: ViewHolderItem, position: Int) {
        val image: String = images[position]
        Glide.with(context).load(getEditedImages(images[position])).into(holder.image)
        // The position is read at click time, so the listener gets the row's place after any
        // drags, while image stays the original path bound here.
        holder.edit.setOnClickListener { listener.onClickEditImage(holder.bindingAdapterPosition, image) }
    }

    override fun onBindViewHolder(holder: ViewHolderItem, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            for (obj in payloads) {
                // Only the picture is reloaded; other payloads are ignored and the edit listener
                // stays as bound.
                if (obj == "update") {
                    Glide.with(context).load(getEditedImages(images[position])).into(holder.image)
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun addImage(image: String) {
        images.add(image)
        // An earlier pair for the same path is reused, so re-adding an already edited image shows
        // its edit; otherwise the path maps to itself.
        val editedImages = getEditedImages(image)
        if (editedImages == null) {
            editImages.add(Pair(image, image))
        } else {
            editImages.add(Pair(image, editedImages))
        }
        notifyItemInserted(itemCount - 1)
    }

    fun clearImages() {
        notifyItemRangeRemoved(0, itemCount)
        images.clear()
    }

    fun editImage(position: Int, image: String) {
        // Replaces the first pair for the row's original path and keeps the original as the key,
        // so later lookups still match.
        editImages[editImages.indexOfFirst { it.first == images[position] }] = Pair(images[position], image)
        notifyItemChanged(position, "update")
    }

    fun getEditedImages(image: String): String? {
        val collection: MutableList<Pair<String, String>> = ArrayList<Pair<String, String>>()
        for (pair in editImages) {
            if (pair.first == image) {
                collection.add(pair)
            }
        }
        if (collection.isNotEmpty()) {
            return collection[0].second
        }
        return null
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderItem {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_selected_image, parent, false)
        return ViewHolderItem(view)
    }

    class ViewHolderItem(item: View) : RecyclerView.ViewHolder(item) {
        var image: ImageView = item.findViewById(R.id.image)
        var edit: ImageView = item.findViewById(R.id.edit)
        var move: ImageView = item.findViewById(R.id.move)
    }

    /**
     * Moves the item one step at a time so the rows between shift over; from 0 to 2, A,B,C becomes
     * B,A,C and then B,C,A.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(images, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(images, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onItemSelected(viewHolder: ViewHolderItem) {

    }

    override fun onItemClear(viewHolder: ViewHolderItem) {

    }

}
