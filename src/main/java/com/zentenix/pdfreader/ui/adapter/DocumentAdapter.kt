/*
 * Shows a list of document files as RecyclerView rows and keeps their favorite stars in
 * App.favoriteMMKV, keyed by each file's path. Documents arrive one at a time through addDocument,
 * which skips paths already listed and places each new one by binary search under the current sort
 * condition. That condition comes from a sort type plus a direction: setConditionType and
 * changeUpDown change it and report it to the listener, but rows already in the list are never
 * reordered. Row and menu clicks go to IDocumentListener, which can call rename or delete back
 * with the row's position.
 */
package com.zentenix.pdfreader.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ads.control.ads.nativeAds.AperoAdAdapter
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.callback.IDocumentListener
import com.zentenix.pdfreader.entity.DocumentFile
import com.zentenix.pdfreader.util.PermissionManager

import java.io.File
import java.util.ArrayList
import java.util.Collections

class DocumentAdapter(
    private val context: Context,
    private val listener: IDocumentListener
) :
    RecyclerView.Adapter<DocumentAdapter.ViewHolderItem>() {
    /**
     * Backing list for the rows; addDocument assumes it is already sorted by the comparator that
     * matches condition.
     */
    private val documents: MutableList<DocumentFile> = ArrayList()

    /**
     * Optional wrapping ad adapter; rename and delete also refresh its inner adapter so the
     * wrapped list redraws.
     */
    private var adAdapter: AperoAdAdapter? = null

    /**
     * One of the six sort constants below; it chooses the comparator used by addDocument.
     */
    private var condition: Int = LAST_MODIFIED

    /**
     * True picks A_Z, SMALLEST or LAST_MODIFIED for the current type; false picks Z_A, LARGEST or
     * OLDEST.
     */
    private var upDown: Boolean = true

    /**
     * Sort type; "name" and "size" are matched, and any other value acts as modified.
     */
    private var type: String = modified

    companion object {
        /**
         * Sort conditions stored in condition and passed to listener.onChangeSortCondition.
         */
        const val LAST_MODIFIED: Int = 0
        const val OLDEST: Int = 1
        const val LARGEST: Int = 2
        const val SMALLEST: Int = 3
        const val A_Z: Int = 4
        const val Z_A: Int = 5

        /**
         * Sort type keys accepted by setConditionType.
         */
        const val name: String = "name"
        const val modified: String = "modified"
        const val size: String = "size"

        /**
         * Payload sent by rename so that only the name text is rebound.
         */
        private const val RENAME = "rename"
        private const val DELETE = "delete"
    }

    init {
        PermissionManager.hasStoragePermission(context)
    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateSaved(path :String){
        // Only the first row with a matching path is refreshed, with no payload, so the whole row
        // binds again; an unknown path changes nothing.
        for (document in documents){
            if (document.path == path){
                val pos = documents.indexOf(document)

                notifyItemChanged(pos)
                return
            }
        }
    }

    /**
     * Holds the views of one item_document row.
     */
    class ViewHolderItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView = itemView.findViewById(R.id.document_icon)
        var name: TextView = itemView.findViewById(R.id.document_file_name)
        var info: TextView = itemView.findViewById(R.id.document_file_info)
        var star: ImageView = itemView.findViewById(R.id.star)
        var menu: ImageView = itemView.findViewById(R.id.menu)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderItem {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_document, parent, false)

        return ViewHolderItem(view)
    }

    /**
     * The menu and row clicks read the holder's current position, since addDocument shifts rows
     * without binding them again.
     */
    override fun onBindViewHolder(holder: ViewHolderItem, @SuppressLint("RecyclerView") position: Int) {
       val  document = documents[position]

        // File types: 0 = PDF, 1 = DOC, 2 = XLS, anything else = PPT
        val docIcon = when {
            // A password-protected file shows the lock icon whatever its file type.
            document.hasPassword -> R.drawable.lock_document
            document.fileType == 0 -> R.drawable.pdf
            document.fileType == 1 -> R.drawable.doc
            document.fileType == 2 -> R.drawable.xls
            else -> R.drawable.ppt
        }

        holder.icon.setImageResource(docIcon)

        holder.name.text = document.fileName
        holder.info.text = document.lastModified + " | " + document.fileSize




        val isFavorite = App.favoriteMMKV.decodeBool(document.path, false)

        holder.star.setImageResource(if (isFavorite) R.drawable.star_1 else R.drawable.star)

        // The adapter passes itself along so the listener can call rename or delete with that
        // position.
        holder.menu.setOnClickListener {
            listener.onClickMenu(holder.bindingAdapterPosition, document, this@DocumentAdapter)
        }

        holder.star.setOnClickListener {
            // The store is read again at click time, because the value may have changed since this
            // row was bound.
            val isFavorite = App.favoriteMMKV.decodeBool(document.path, false)
            if (isFavorite) {
                App.favoriteMMKV.encode(document.path, false)

                holder.star.setImageResource(R.drawable.star)
            } else {
                App.favoriteMMKV.encode(document.path, true)

                holder.star.setImageResource(R.drawable.star_1)
            }
        }

        holder.itemView.setOnClickListener {
            Log.d("doc_tag", "aaaaaaaaaa")

            listener.onClickDocument(document, holder.bindingAdapterPosition)
        }
    }

    /**
     * Applies only the payloads it knows: RENAME resets the name text, and "update" reloads the
     * star from the store. Any other payload changes nothing.
     */
    override fun onBindViewHolder(
        holder: ViewHolderItem,
        position: Int,
        payloads: List<Any?>
    ) {
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                if (payload == RENAME)
                    holder.name.text = documents[position].fileName
                if (payload == "update") {
                    if (App.favoriteMMKV.decodeBool(documents[position].path, false)) {
                        holder.star.setImageResource(R.drawable.star_1)
                        Log.d("star_tag", "holderr star")

                    } else {
                        holder.star.setImageResource(R.drawable.star)
                        Log.d("star_tag", "holderr star1")
                    }

                }
                }
        } else {
            // With no payloads, the base call falls through to the full two-argument bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount(): Int {
        return documents.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addDocument(document: DocumentFile?) {
        // Null is ignored, and a path that is already listed is not added twice.
        if (document == null) return
        for (document1 in documents)
        {
            if (document1.path == document.path)
                return
        }
        // Find the insertion point that keeps the list in the current sort order
        val position: Int
        // LAST_MODIFIED puts the newest first, OLDEST the oldest first, LARGEST the biggest
        // fileLength first, and SMALLEST the reverse.
        when (condition) {
            LAST_MODIFIED -> {
                position = Collections.binarySearch(
                    documents,
                    document,
                    { file1: DocumentFile, file2: DocumentFile ->
                        file2.lastModifiedDate
                            .compareTo(file1.lastModifiedDate)
                    }
                )
            }

            OLDEST -> {
                position = Collections.binarySearch(
                    documents,
                    document,
                    {file1: DocumentFile, file2: DocumentFile ->
                        file1
                            .lastModifiedDate
                            .compareTo(file2.lastModifiedDate)
                    })
            }

            LARGEST -> {
                position = Collections.binarySearch(
                    documents,
                    document,
                    { file1: DocumentFile, file2: DocumentFile ->
                        file2.fileLength.compareTo(file1.fileLength)
                    })
            }

            SMALLEST -> {
                position = Collections.binarySearch(
                    documents,
                    document,
                    { file1: DocumentFile, file2: DocumentFile ->
                        file1.fileLength.compareTo(file2.fileLength)
                    })
            }

            A_Z -> {
                position = Collections.binarySearch(
                    documents,
                    document,
                    { file1: DocumentFile, file2: DocumentFile ->
                        file1.fileName.compareTo(file2.fileName)
                    })
            }

            else -> {
                position = Collections.binarySearch(
                    documents,
                    document,
                    { file1: DocumentFile, file2: DocumentFile ->
                        file2.fileName.compareTo(file1.fileName)
                    })
            }
        }
        var addPosition = position
        // binarySearch returns -(insertion point) - 1 when there is no equal key. For example,
        // with SMALLEST and sizes [10, 30], a size of 20 gives -2, which becomes index 1. An equal
        // key's index is used as it is.
        if (addPosition < 0) {
            addPosition = -addPosition - 1
        }
        documents.add(addPosition, document)
        notifyItemInserted(addPosition)
    }

    fun clearDocuments() {
        // Must run before clear, because itemCount reads documents.size and would be zero
        // afterwards.
        notifyItemRangeRemoved(0, itemCount)
        documents.clear()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun rename(position: Int, newName: String) {
        // Only the file's own name is replaced, not its folder's. For example, "/docs/a.pdf"
        // renamed to "b.pdf" becomes "/docs/b.pdf".
        val newPath = File(documents[position].file.parentFile, newName).path
        // The position must be valid. The row keeps its place even if the new name would sort it
        // elsewhere.
        documents[position].file = File(newPath)
        notifyItemChanged(position, RENAME)

        adAdapter?.adapter?.notifyDataSetChanged()
    }
    @SuppressLint("NotifyDataSetChanged")
    fun delete(position: Int, document : DocumentFile) {
       // A stale position, or a document no longer listed (index -1), leaves the list unchanged.
       if (documents.indexOf(document) != position) return

            notifyItemRemoved(position)

            documents.removeAt(position)

            // Rows from the removed position onward are rebound so their contents match the
            // shifted list.
            notifyItemRangeChanged(position, itemCount)

            adAdapter?.adapter?.notifyDataSetChanged()
        }

    /**
     * Only stores and reports the condition; existing rows stay in their current order.
     */
    private fun setCondition(condition: Int) {
        this.condition = condition
        listener.onChangeSortCondition(condition)
    }

    /**
     * Flips the direction, then maps type to a condition. For example, type "size" going from true
     * to false gives LARGEST.
     */
    fun changeUpDown() {
        upDown = !upDown
        if (upDown) {
            when (type) {
                name -> setCondition(A_Z)
                size -> setCondition(SMALLEST)
                else -> setCondition(LAST_MODIFIED)
            }
        } else {
            when (type) {
                name -> setCondition(Z_A)
                size -> setCondition(LARGEST)
                else -> setCondition(OLDEST)
            }
        }
        Log.d("doc_tag", type)
    }

    fun setConditionType(type: String) {
        // Setting the same type again returns early, so the listener is not told again; the
        // direction is kept.
        if (this.type == type) return

        this@DocumentAdapter.type = type
        if (upDown) {
            when (type) {
                name -> setCondition(A_Z)
                size -> setCondition(SMALLEST)
                else -> setCondition(LAST_MODIFIED)
            }
        } else {
            when (type) {
                name -> setCondition(Z_A)
                size -> setCondition(LARGEST)
                else -> setCondition(OLDEST)
            }
        }
    }

    fun setAdAdapter(adAdapter: AperoAdAdapter?) {
        this.adAdapter = adAdapter
    }
}
