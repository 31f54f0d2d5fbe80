/*
 * Lists image folders by name and reports the tapped folder to IFolderListener.
 */
package com.zentenix.documentscan.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.documentscan.R
import com.zentenix.documentscan.callBack.IFolderListener
import com.zentenix.documentscan.entity.FolderImagePicker

class FolderAdapter(
    private val context: Context,
    private val iFolderListener: IFolderListener
) :
    RecyclerView.Adapter<FolderAdapter.ViewHolder>() {
    /**
     * Empty until setData is called, so the list shows nothing before that.
     */
    private var list: List<FolderImagePicker> = mutableListOf()
    /**
     * Keeps the caller's list as it is and does not notify, so the caller must refresh the adapter
     * after calling this.
     */
    fun setData(list: List<FolderImagePicker>) {
        this.list = list
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.album_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_album, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val folder = list[position]
        holder.name.text = folder.folderName
        // The whole row is the touch target, and the folder object bound at that time is passed
        // on.
        holder.itemView.setOnClickListener { iFolderListener.onClickFolder(folder) }
    }
}
