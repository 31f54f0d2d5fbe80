/*
 * Shows a PDF's page thumbnails and lets the user tick any number of them. Pages arrive one at a
 * time through addPage. The selection is kept as zero-based positions in selectedPages, held in
 * ascending order. A full bind loads the bitmap with Glide and wires a click that toggles the
 * page. A partial bind with the "all" payload, sent by selectAll, only refreshes the tick and
 * tint. Each change reports the new selection count to the listener, and getSelectedPages returns
 * one-based page numbers.
 */
package com.zentenix.pdfreader.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.entity.PdfPagePreview

class ListPdfPageAdapter(private val context: Context, private val listener: IListPdfPreviewPageListener) :
    RecyclerView.Adapter<ListPdfPageAdapter.ViewHolderItem>() {


    /**
     * Receives the number of ticked pages after every toggle and after selectAll.
     */
    interface IListPdfPreviewPageListener {
        fun onMultiSelect(count: Int)
    }

    private val pages = mutableListOf<PdfPagePreview>()
    /**
     * Holds zero-based positions, kept sorted so that getSelectedPages returns pages in ascending
     * order.
     */
    private val selectedPages = mutableListOf<Int>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderItem {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_preview_pdf_page, parent, false)
        return ViewHolderItem(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolderItem, position: Int) {
        val pagePreview = pages[position]
        updateUISelected(holder, position)
        if (pagePreview.bitmap != null) {
            Glide.with(context)
                .load(pagePreview.bitmap)
                .into(holder.page)
        }
        // A recycled row otherwise keeps the page it showed before.
        else Glide.with(context).clear(holder.page)

        // Pads to two digits, so position 0 shows "01" and position 11 shows "12".
        holder.pageNumber.text = String.format("%02d", position + 1)
        holder.itemView.setOnClickListener {
            if (selectedPages.contains(position)) {
                // On a MutableList<Int>, remove takes an element, so this drops the entry equal to
                // position rather than the item at that index.
                selectedPages.remove(position)
            } else {
                // Position is absent here, so binarySearch returns minus the insertion point minus
                // one. For [1, 4] and position 3 it returns -2, which gives index 1 and the list
                // [1, 3, 4].
                val index = selectedPages.binarySearch(position)
                selectedPages.add(
                    if (index < 0) {
                        -index - 1
                    } else {
                        index
                    }, position
                )
            }
            updateUISelected(holder, position)
            listener.onMultiSelect(selectedPages.size)
        }

    }

    override fun onBindViewHolder(
        holder: ViewHolderItem,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                when (payload) {
                    "all" -> {
                        updateUISelected(holder, position)
                    }
                }
            }
        } else {
            // With no payloads, the base class falls back to the full two-argument bind.
            super.onBindViewHolder(holder, position, payloads)
        }

    }

    private fun updateUISelected(holder: ViewHolderItem, position: Int) {
        if (selectedPages.contains(position)) {
            holder.check.isChecked = true
            holder.background.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary))
        } else {
            holder.check.isChecked = false
            holder.background.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.neutral_300))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectAll(isSelectAll: Boolean) {
        selectedPages.clear()
        if (isSelectAll) {
            for (i in pages.indices) {
                selectedPages.add(i)
            }
        }
        // The "all" payload makes each bound row run only updateUISelected, so thumbnails are not
        // reloaded.
        notifyItemRangeChanged(0, pages.size, "all")
        listener.onMultiSelect(selectedPages.size)
    }


    override fun getItemCount() = pages.size


    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun addPage(page: PdfPagePreview) {
        pages.add(page)
        notifyItemInserted(pages.size - 1)
    }


    /**
     * Converts positions to one-based page numbers, so [0, 2] becomes [1, 3].
     */
    fun getSelectedPages() = selectedPages.map { it + 1 }

    class ViewHolderItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var page: ImageView = itemView.findViewById(R.id.page)
        var check: CheckBox = itemView.findViewById(R.id.check)
        var pageNumber: TextView = itemView.findViewById(R.id.page_number)
        var background: View = itemView.findViewById(R.id.background)
    }
}
