/*
 * Shows a list of document files in a RecyclerView, either opening one on tap or toggling it into
 * a selection when built in multi-select mode. New files go through addDocument, which
 * binary-searches the current list with a comparator picked from the stored sort condition so the
 * list stays in that order. changeUpDown and setConditionType turn a direction flag and a type
 * string into that condition code and report it to the listener. Selection is kept in a separate
 * list that is checked on every bind and click to set each row's checkbox and background.
 */
package com.zentenix.pdfreader.ui.adapter

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.entity.DocumentFile

import java.util.ArrayList
import java.util.Collections

class DocumentConvertAdapter(
    private val context: Context,
    private val listener: IDocumentListener,
    private val multiSelect: Boolean = false
) :
    RecyclerView.Adapter<DocumentConvertAdapter.ViewHolderItem>() {
    /**
     * Backing list; addDocument assumes it is already sorted by the comparator for the current
     * condition.
     */
    private val documents: MutableList<DocumentFile> = ArrayList()
    /**
     * Sort code: 0 newest first, 1 oldest first, 2 largest first, 3 smallest first, 4 name
     * ascending, anything else name descending.
     */
    private var condition = 0
    private var type = "modified"
    /**
     * Direction flag: true maps to codes 4, 3 or 0, false to 5, 2 or 1, depending on type.
     */
    private var upDown = true
    private val selectedDocuments: MutableList<DocumentFile> = java.util.ArrayList()
    /**
     * Color resource id for unselected rows, chosen once from the night-mode bits of the
     * construction-time configuration.
     */
    private val primaryColor: Int = if (((context.resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
        ) R.color.dark_background else R.color.white
    /**
     * Exposes the live selection list, so later toggles show through this view.
     */
    val selectedDocument: List<DocumentFile>
        get() = selectedDocuments

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderItem {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_document_convert, parent, false)
        return ViewHolderItem(view)
    }

    override fun onBindViewHolder(holder: ViewHolderItem, position: Int) {
        val file = documents[position]

        // A password flag overrides the type icon; any fileType other than 0, 1 or 2 falls back to
        // the ppt icon.
        holder.icon.setImageResource(if (file.hasPassword) R.drawable.lock_document else when (file.fileType) {
            0 -> R.drawable.pdf
            1 -> R.drawable.doc
            2 -> R.drawable.xls
            else -> R.drawable.ppt
        })
        holder.name.text = file.fileName
        holder.info.text = file.lastModified + " | " + file.fileSize

        updateUISelected(holder, file)

        // The listener captures this bind's file; bindingAdapterPosition gives the row's current
        // position if items were inserted after binding.
        holder.itemView.setOnClickListener(View.OnClickListener {
            if (multiSelect) {
                // Membership relies on DocumentFile equality, so toggling adds or removes the
                // matching entry.
                if (selectedDocuments.contains(file)) {
                    selectedDocuments.remove(file)
                } else selectedDocuments.add(file)
                updateUISelected(holder, file)
                listener.onMultiSelect(
                    selectedDocuments.size
                )

                return@OnClickListener
            }
            listener.onClickDocument(file, holder.bindingAdapterPosition)
        })
    }

    override fun getItemCount(): Int {
        return documents.size
    }

    /**
     * Rows are recycled, so both branches set checkbox and background to clear any state left by a
     * previous item.
     */
    private fun updateUISelected(holder: ViewHolderItem, document: DocumentFile) {
        Log.d("bacdz", document.fileName + "/" + selectedDocuments.contains(document))
        if (selectedDocuments.contains(document)) {
            holder.check.setChecked(true)
            holder.background.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.primary_5_percent
                )
            )
        } else {
            holder.check.setChecked(false)
            holder.background.setBackgroundColor(ContextCompat.getColor(context, primaryColor))
        }
    }

    /**
     * Inserts at the top regardless of the current sort condition.
     */
    fun addDocumentToFirst(document: DocumentFile) {
        documents.add(0, document)
        notifyItemInserted(0)
    }

    /**
     * Skips null input and any file whose path is already listed, so a path appears at most once.
     */
    fun addDocument(document: DocumentFile?) {
        if (document == null) return
        for (file in documents) {
            if (file.path == document.path) return
        }
        val comparator = when (condition) {
            0 -> Comparator { lhs: DocumentFile, rhs: DocumentFile ->
                rhs.lastModifiedDate.compareTo(lhs.lastModifiedDate)
            }

            1 -> Comparator { lhs: DocumentFile, rhs: DocumentFile ->
                lhs.lastModifiedDate.compareTo(rhs.lastModifiedDate)
            }

            2 -> Comparator { lhs: DocumentFile, rhs: DocumentFile ->
                rhs.fileLength.compareTo(
                    lhs.fileLength
                )
            }

            3 -> Comparator { lhs: DocumentFile, rhs: DocumentFile ->
                lhs.fileLength.compareTo(
                    rhs.fileLength
                )
            }

            4 -> Comparator { lhs: DocumentFile, rhs: DocumentFile ->
                lhs.fileName.compareTo(
                    rhs.fileName
                )
            }

            else -> Comparator { lhs: DocumentFile, rhs: DocumentFile ->
                rhs.fileName.compareTo(
                    lhs.fileName
                )
            }
        }

        // For a missing key binarySearch returns -(insertionPoint) - 1. Example, condition 0 with
        // dates 30, 20, 10 and a new 25: it returns -2, giving i = 1, between 30 and 20. An equal
        // key returns a matching index and the new file goes in front of it.
        var i = Collections.binarySearch(documents, document, comparator)
        if (i < 0) {
            i = -i - 1
        }
        documents.add(i, document)
        notifyItemInserted(i)
    }

    fun addSelectedDocument(document: DocumentFile) {
        selectedDocuments.add(document)
    }

    /**
     * Notifies the removal of the current count first, since itemCount reads 0 once the list is
     * cleared.
     */
    fun clearDocuments() {
        this.notifyItemRangeRemoved(0, itemCount)
        documents.clear()
    }

    /**
     * Only stores the code and informs the listener; the existing rows are not reordered here.
     */
    private fun setCondition(condition: Int) {
        this.condition = condition
        listener.onChangeSortCondition(condition)
    }

    fun changeUpDown() {
        upDown = !upDown
        if (upDown) {
            // A type other than "name" or "size" falls through to the date codes.
            setCondition(if (type == "name") 4 else if (type == "size") 3 else 0)
        } else setCondition(
            if (type == "name") 5 else if (type == "size") 2 else 1
        )
    }

    fun setConditionType(type: String) {
        // Reselecting the current type does nothing, so the listener is not called again.
        if (this.type == type) return
        this.type = type
        if (upDown) setCondition(
            if (type == "name") 4 else if (type == "size") 3 else 0
        ) else setCondition(
            if (type == "name") 5 else if (type == "size") 2 else 1
        )
    }

    inner class ViewHolderItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView = itemView.findViewById(R.id.document_icon)
        var name: TextView = itemView.findViewById(R.id.document_file_name)
        var info: TextView = itemView.findViewById(R.id.document_file_info)
        var check: CheckBox = itemView.findViewById(R.id.check)
        var background: ConstraintLayout = itemView.findViewById(R.id.background)

        init {
            // The checkbox only takes layout space in multi-select mode.
            check.setVisibility(if (multiSelect) View.VISIBLE else View.GONE)
        }
    }

    interface IDocumentListener {
        fun onClickDocument(document: DocumentFile, position: Int)
        fun onChangeSortCondition(condition: Int)
        fun onMultiSelect(count: Int)
    }
}
