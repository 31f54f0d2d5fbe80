/*
 * Lists the file paths a split produced and lets the user pick exactly one. It highlights the pick
 * and reports it through getSelectedPath. Selection is a single index shared by all rows, and it
 * starts at the first path. A tap changes that index and notifies the old and new rows with a
 * "select" payload. The payload bind path then repaints only the highlight and check mark, not the
 * text.
 */
package com.zentenix.pdfreader.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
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

class SplitSuccessPdfAdapter(private val context : Context, private val paths : List<String>) : RecyclerView.Adapter<SplitSuccessPdfAdapter.ViewHolderItem>() {

    /**
     * Index into paths of the chosen file. It starts at 0, so the first path counts as selected
     * before any tap.
     */
    private var selected = 0

    inner class ViewHolderItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon : ImageView = itemView.findViewById(R.id.document_icon)
        var name : TextView = itemView.findViewById(R.id.document_file_name)
        var info : TextView = itemView.findViewById(R.id.document_file_info)
        var check : CheckBox = itemView.findViewById(R.id.check)
        var background : ConstraintLayout = itemView.findViewById(R.id.background)

        /**
         * The checkbox is always checked, and only its visibility marks selection.
         */
        init{ check.visibility = View.INVISIBLE; check.isChecked = true }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderItem {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_split_pdf_success, parent, false)
        return ViewHolderItem(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolderItem, position: Int) {
        val path = paths[position]
        // Shows the file name between the last '/' and the last '.'. For example,
        // "/docs/part1.pdf" gives "part1". The substring needs a '.' after the last '/'.
        holder.name.text = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."))
        holder.info.text = path
        updateUISelected(holder, position)
        holder.itemView.setOnClickListener {
            // Tapping the selected row does nothing. Otherwise both the previous and the new row
            // are refreshed, so exactly one stays highlighted.
            if(selected == position){ return@setOnClickListener }
            val old = selected
            selected = position
            notifyItemChanged(old, "select")
            notifyItemChanged(selected, "select")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolderItem, position: Int, payloads: MutableList<Any>) {
        // A "select" payload repaints only the selection state. An empty payload falls through to
        // super, which runs the full two-argument bind.
        if(payloads.isNotEmpty()){
            for (p in payloads){
                if(p == "select") {
                    updateUISelected(holder, position)
                }
            }
        }else{
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    private fun updateUISelected(holder: ViewHolderItem, position: Int) {
        if(selected == position){
            holder.check.visibility = View.VISIBLE
            holder.background.setBackgroundColor(ContextCompat.getColor(context, R.color.primary_5_percent))
        }else{
            holder.check.visibility = View.INVISIBLE
            holder.background.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    override fun getItemCount(): Int {
        return paths.size
    }


    /**
     * Returns the highlighted path, or the first one if the user never tapped. It throws if paths
     * is empty.
     */
    fun getSelectedPath() = paths[selected]

}
