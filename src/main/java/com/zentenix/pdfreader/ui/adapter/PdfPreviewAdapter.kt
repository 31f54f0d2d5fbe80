/*
 * Shows a strip of page thumbnails for a PDF with exactly one page marked as current, starting
 * with the first. A tap updates the tapped row at once and reports the position to the listener.
 * It also sends the previous row an "old" payload, so a partial bind clears that row's marker.
 * setSelected does the same when the current page changes elsewhere. The selection overlay takes
 * its shape from pageRatio.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.entity.PdfPagePreview
import kotlin.Pair

class PdfPreviewAdapter(
    private val context: Context,
    private val pageRatio: Pair<Int, Int>,
    private val listener: IListPdfPreviewPageListener
) :
    RecyclerView.Adapter<PdfPreviewAdapter.ViewHolderItem>() {

    interface IListPdfPreviewPageListener {
        fun onSelectPage(position: Int)
    }

    private val pages = mutableListOf<PdfPagePreview>()
    /**
     * Zero-based position of the current page; it is 0 even before any page has been added.
     */
    private var selectedPage = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderItem {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_preview_pdf, parent, false)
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

        // One-based label, visible only on the selected row.
        holder.pageNumber.text = String.format("%d", position + 1)
        holder.itemView.setOnClickListener {
            val lastSelected = selectedPage
            selectedPage = position
            updateUISelected(holder, position)
            // Rebinding only the previous row through the payload path avoids reloading its
            // thumbnail. If the same row is tapped again, it is just refreshed.
            notifyItemChanged(lastSelected, "old")
            listener.onSelectPage(position)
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
                    "old" -> {
                        updateUISelected(holder, position)
                    }
                }
            }
        } else {
            // Without payloads, the base class runs the full bind.
            super.onBindViewHolder(holder, position, payloads)
        }

    }

    private fun updateUISelected(holder: ViewHolderItem, position: Int) {
        Log.d("appdebug", position.toString())
        // The selection overlay and page number show and hide together; INVISIBLE keeps their
        // space in the layout on unselected rows.
        holder.selected.visibility = if (selectedPage == position) View.VISIBLE else View.INVISIBLE
        holder.pageNumber.visibility =
            if (selectedPage == position) View.VISIBLE else View.INVISIBLE
    }


    override fun getItemCount() = pages.size


    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun addPage(page: PdfPagePreview) {
        pages.add(page)
        notifyItemInserted(pages.size - 1)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelected(position: Int) {
        val lastSelected = selectedPage
        selectedPage = position
        // Both rows go through the payload path. When position equals the old selection, the same
        // row is notified twice.
        notifyItemChanged(position, "old")
        notifyItemChanged(lastSelected, "old")
    }

    inner class ViewHolderItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var page: ImageView = itemView.findViewById(R.id.page)
        var pageNumber: TextView = itemView.findViewById(R.id.page_number)
        var selected: View = itemView.findViewById(R.id.selected)

        /**
         * A pageRatio of (3, 4) yields "3:4", so ConstraintLayout sizes the overlay at 3 wide to 4
         * high.
         */
        init {
            (selected.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                "${pageRatio.first}:${pageRatio.second}"
        }
    }
}
