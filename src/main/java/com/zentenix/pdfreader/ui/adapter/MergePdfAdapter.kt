/*
 * Holds the PDF files picked for merging, in the order they will be joined. The user can reorder
 * them by drag and remove them. RecyclerItemMoveCallBack calls onItemMoved while a row is dragged.
 * Both moves and deletions pass the adapter's own pdfFiles list to the listener, so the caller
 * sees the current order. addDocument appends a file only once, and clearDocuments empties the
 * list.
 */
package com.zentenix.pdfreader.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.callback.RecyclerItemMoveCallBack
import com.zentenix.pdfreader.entity.PdfFile
import java.io.File
import java.util.Collections

class MergePdfAdapter(private val listener: IMergePdfListener) :
    RecyclerView.Adapter<MergePdfAdapter.ViewHolderItem>(),
    RecyclerItemMoveCallBack.RecyclerViewItemTouchHelperContract {
    interface IMergePdfListener {
        fun onUpdateListPdfFiles(pdfFiles: List<PdfFile>)
    }

    private val pdfFiles = mutableListOf<PdfFile>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderItem {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_merge_pdf, parent, false)
        return ViewHolderItem(itemView)
    }

    /**
     * The delete listener reads the row's current position, since a drag moves rows without binding them.
     */
    override fun onBindViewHolder(holder: ViewHolderItem, position: Int) {
        val pdfFile = pdfFiles[position]
        val file = File(pdfFile.path)
        holder.name.text = file.name
        // Shows the modification value and the size exactly as PdfFile provides them, separated by
        // a bar.
        holder.info.text = "${pdfFile.lastModified} | ${pdfFile.fileSize}"
        holder.delete.setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) deletePDF(current)
        }
    }

    override fun getItemCount() = pdfFiles.size
    fun addDocument(document: PdfFile) {
        // Uses PdfFile's equals, so an entry equal to one already listed is ignored.
        if (pdfFiles.contains(document)) {
            return
        }
        pdfFiles.add(document)
        notifyItemInserted(pdfFiles.size - 1)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearDocuments() {
        notifyItemRangeRemoved(0, itemCount)
        pdfFiles.clear()
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun deletePDF(position: Int) {
        pdfFiles.removeAt(position)
        notifyItemRemoved(position)
        // Rows after the removed one shift down by one and are bound again.
        notifyItemRangeChanged(position, pdfFiles.size)
        listener.onUpdateListPdfFiles(pdfFiles)
    }

    inner class ViewHolderItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView = itemView.findViewById(R.id.document_icon)
        var name: TextView = itemView.findViewById(R.id.document_file_name)
        var info: TextView = itemView.findViewById(R.id.document_file_info)
        var move: ImageView = itemView.findViewById(R.id.move)
        var delete: ImageView = itemView.findViewById(R.id.delete)
    }

    /**
     * Moves one item by swapping neighbours, which shifts every item between it and the target by
     * one place. Moving index 1 to 3 in [A, B, C, D] gives [A, C, B, D], then [A, C, D, B]. Moving
     * 3 to 1 gives [A, B, D, C], then [A, D, B, C].
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(pdfFiles, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(pdfFiles, i, i - 1)
            }
        }
        // One move notification matches the whole swap chain, because its net effect is a single
        // item relocated.
        notifyItemMoved(fromPosition, toPosition)
        listener.onUpdateListPdfFiles(pdfFiles)
    }

    override fun onItemSelected(viewHolder: SelectedImageAdapter.ViewHolderItem) {
    }

    override fun onItemClear(viewHolder: SelectedImageAdapter.ViewHolderItem) {
    }

}
