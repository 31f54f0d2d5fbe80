/*
 * Feeds a pager with one image page per path, from a list the caller owns and changes.
 */
package com.zentenix.documentscan.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zentenix.documentscan.databinding.LayoutImagePdfBinding

/**
 * One full page per image path for the workspace pager. setData keeps the caller's list, so the
 * caller adds to it and notifies.
 */
class ViewImageAdapter(private val context: Context) :
    RecyclerView.Adapter<ViewImageAdapter.ViewHolder>() {
    private var list: MutableList<String> = mutableListOf()

    /**
     * No refresh here; updateNewViewAll does that.
     */
    fun setData(list: MutableList<String>) {
        this.list = list
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearViewAll() {
        // Swaps in a new empty list. The caller's list is left untouched and is not shown again
        // until setData is called.
        list = mutableListOf()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateNewViewAll() {
        // Redraws every page from the shared list after the caller has changed it.
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: LayoutImagePdfBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutImagePdfBinding.inflate(LayoutInflater.from(context), parent, false)
        // ViewPager2 pages must fill the pager.
        binding.root.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Glide loads the path at this position asynchronously.
        Glide.with(context).load(list[position]).into(holder.binding.fullImagePdf)
    }
}
