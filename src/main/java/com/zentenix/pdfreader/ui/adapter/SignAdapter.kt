/*
 * Lists saved signature image files, with the last added first, and lets the user pick one or
 * delete it. The init block fills the list from the signature folder through addSign, so the signs
 * field must be declared above it. Each pick is passed to ISignListener as the file path.
 */
package com.zentenix.pdfreader.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zentenix.pdfreader.Constants
import com.zentenix.pdfreader.R
import java.io.File

class SignAdapter(private val context: Context, private val listener: ISignListener) : RecyclerView.Adapter<SignAdapter.ViewHolderItem>() {
    private val signs: MutableList<String> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderItem {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.item_sign, parent, false)
        return ViewHolderItem(v)
    }

    override fun onBindViewHolder(holder: ViewHolderItem, position: Int) {
        val image: String = signs.get(position)
        Glide.with(context).load(image).into(holder.sign)
        // The row's current position: rows below a removed one are not bound again.
        holder.remove.setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) removeSign(current)
        }
        holder.sign.setOnClickListener { listener.onSelectSign(image) }
    }

    override fun getItemCount(): Int {
        return signs.size
    }

    fun addSign(sign: String, isSelect: Boolean=false) {
        signs.add(0, sign)
        notifyItemInserted(0)
        // The payload is the new count, but this adapter has no payload overload, so the row at 0
        // is simply bound again in full.
        notifyItemChanged(0, signs.size)
        if(isSelect) {
            listener.onSelectSign(sign)
        }
    }

    private fun removeSign(deletedIndex: Int) {
        val image: String = signs.get(deletedIndex)
        // The row is removed only after the file itself is deleted; if deletion fails, the list
        // and the screen stay unchanged.
        if (File(image).delete()) {
            signs.removeAt(deletedIndex)
            notifyItemRemoved(deletedIndex)
            notifyItemChanged(0, signs.size)
        }
    }

    inner class ViewHolderItem(item: View) : RecyclerView.ViewHolder(item) {
        var sign: ImageView = item.findViewById(R.id.sign)
        var remove: ImageView = item.findViewById(R.id.remove)
    }

    init {
        val files: Array<File?>? = Constants.getSignatureSavedFolder(context).listFiles()
        if (files != null && files.isNotEmpty()) {
            // Each file is inserted at index 0, so the list ends up in the reverse of the folder
            // listing's order.
            for (f in files) {
                val url: String = f!!.path
                addSign(url)
            }
        }
    }

    interface ISignListener {
        fun onSelectSign(path: String?)
    }
}
