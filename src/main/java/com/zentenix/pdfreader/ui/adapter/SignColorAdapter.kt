/*
 * Shows a fixed palette of fourteen signature colors with a check mark on the chosen one, which
 * starts as the first color, black. The check field holds the chosen position. A click updates it,
 * rebinds every row with the check payload so that only the mark's visibility changes, and then
 * reports the color to IColorListener.
 */
package com.zentenix.pdfreader.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.pdfreader.R

class SignColorAdapter(private val context: Context, private val listener: IColorListener) : RecyclerView.Adapter<SignColorAdapter.ViewHolderItem>() {
    /**
     * Index into colors of the chosen swatch; 0 selects the first color added in init.
     */
    private var check = 0
    private val colors: MutableList<Int> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderItem {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.item_color_sign, parent, false)
        return ViewHolderItem(v)
    }

    override fun onBindViewHolder(holder: ViewHolderItem, position: Int) {
        val color: Int = colors.get(position)
        // Position 1 holds white: its swatch keeps its own drawable untinted and its check mark is
        // tinted neutral, while every other swatch is tinted with its color and keeps an untinted
        // check mark.
        if (position == 1) {
            holder.color.clearColorFilter()
            holder.check.setColorFilter(ContextCompat.getColor(context, R.color.neutral))
        } else {
            holder.color.setColorFilter(color)
            holder.check.clearColorFilter()
        }
        updateUISelected(holder, position)
        // The listener captures the position and color from bind time, and these stay valid
        // because the palette never changes after init.
        holder.itemView.setOnClickListener {
            // Clicking the swatch that is already chosen does nothing, so the listener hears only
            // changes.
            if (check == position) return@setOnClickListener else {
                check = position
                notifyItemRangeChanged(0, colors.size, "check")
            }
            listener.onSelectColor(color)
        }
    }

    override fun onBindViewHolder(holder: ViewHolderItem, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            for (obj in payloads) {
                if (obj == "check") {
                    // The check payload only toggles the mark's visibility and leaves tints and
                    // click listeners as bound.
                    updateUISelected(holder, position)
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    private fun updateUISelected(holder: ViewHolderItem, position: Int) {
        holder.check.visibility = if (position == check) View.VISIBLE else View.INVISIBLE
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    inner class ViewHolderItem(item: View) : RecyclerView.ViewHolder(item) {
        var color: ImageView = item.findViewById(R.id.color)
        var check: ImageView = item.findViewById(R.id.check)
    }

    interface IColorListener {
        fun onSelectColor(color: Int)
    }

    /**
     * Runs after the property initializers above, so colors already exists; the order here fixes
     * each swatch's position, including white at 1.
     */
    init {
        colors.add(ContextCompat.getColor(context, R.color.black))
        colors.add(ContextCompat.getColor(context, R.color.white))
        colors.add(ContextCompat.getColor(context, R.color.icon_edit))
        colors.add(ContextCompat.getColor(context, R.color.primary))
        colors.add(ContextCompat.getColor(context, R.color.color_excel))
        colors.add(ContextCompat.getColor(context, R.color.purple_700))
        colors.add(ContextCompat.getColor(context, R.color.pink))
        colors.add(ContextCompat.getColor(context, R.color.primary_3))
        colors.add(ContextCompat.getColor(context, R.color.save));
        colors.add(ContextCompat.getColor(context, R.color.sodk_editor_palette_green_1))
        colors.add(ContextCompat.getColor(context, R.color.teal_200))
        colors.add(ContextCompat.getColor(context, R.color.sodk_editor_palette_lazuli))
        colors.add(ContextCompat.getColor(context, R.color.sodk_editor_palette_lavender))
        colors.add(ContextCompat.getColor(context, R.color.colorPdf_EE4853))
    }
}
