/*
 * Shows a fixed row of seven crop aspect choices, free, original, 1:1, 3:4, 4:3, 9:16 and 16:9, in
 * that order. Each tile binds a label and an icon chosen for its aspect, and a tap hands that
 * aspect to IToolsListener. The adapter itself keeps no selection.
 */
package com.zentenix.documentscan.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.documentscan.R
import com.zentenix.documentscan.entity.AspectRatioCrop

class EditToolsAdapter(
    private val context: Context,
    private val iToolsListener: IToolsListener
) :
    RecyclerView.Adapter<EditToolsAdapter.ViewHolder>() {
    /**
     * Filled once in init and never changed afterwards, so the count is always seven.
     */
    private var list: MutableList<AspectRatioCrop> = mutableListOf()

    init {
        list.add(AspectRatioCrop.FREE)
        list.add(AspectRatioCrop.ORIGINAL)
        list.add(AspectRatioCrop.AS_1_1)
        list.add(AspectRatioCrop.AS_3_4)
        list.add(AspectRatioCrop.AS_4_3)
        list.add(AspectRatioCrop.AS_9_16)
        list.add(AspectRatioCrop.AS_16_9)
    }



    /**
     * Holds the tappable container and the label, which also carries the icon.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val btnToolSelect: ConstraintLayout = itemView.findViewById(R.id.btn_tool_select)
        val tvTool: TextView = itemView.findViewById(R.id.tv_tool)


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_tools_edit, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // Free-crop values are the defaults, and the matching branch below replaces them.
        var imgIconTool: Drawable? = ContextCompat.getDrawable(context, R.drawable.edit_free_crop)
        var tvTool: String = context.getString(R.string.free_crop)
        // Each aspect picks its own drawable and string; for AS_9_16 the tile shows edit_9_16 with
        // the _9_16 label.
        when (item) {
            AspectRatioCrop.AS_1_1 -> {
                imgIconTool = ContextCompat.getDrawable(context, R.drawable.edit_1_1)
                tvTool = context.getString(R.string._1_1)
            }

            AspectRatioCrop.AS_3_4 -> {
                imgIconTool = ContextCompat.getDrawable(context, R.drawable.edit_3_4)
                tvTool = context.getString(R.string._3_4)
            }

            AspectRatioCrop.AS_4_3 -> {
                imgIconTool = ContextCompat.getDrawable(context, R.drawable.edit_4_3)
                tvTool = context.getString(R.string._4_3)
            }

            AspectRatioCrop.AS_9_16 -> {
                imgIconTool = ContextCompat.getDrawable(context, R.drawable.edit_9_16)
                tvTool = context.getString(R.string._9_16)
            }

            AspectRatioCrop.AS_16_9 -> {
                imgIconTool = ContextCompat.getDrawable(context, R.drawable.edit_16_9)
                tvTool = context.getString(R.string._16_9)
            }

            AspectRatioCrop.ORIGINAL -> {
                imgIconTool = ContextCompat.getDrawable(context, R.drawable.edit_original)
                tvTool = context.getString(R.string.original)

            }

            AspectRatioCrop.FREE -> {
                imgIconTool = ContextCompat.getDrawable(context, R.drawable.edit_free_crop)
                tvTool = context.getString(R.string.free_crop)
            }
        }

        holder.tvTool.apply {
            text = tvTool
            // Places the icon in the top slot so it sits above the label, sized to its intrinsic
            // bounds; a null drawable leaves that slot empty.
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, imgIconTool, null, null)
        }

        // The tap reports the aspect captured at bind time, not the holder's current position.
        holder.btnToolSelect.setOnClickListener { iToolsListener.clickTools(item) }

    }

    /**
     * Callback through which the adapter reports a tapped aspect; it is given in the constructor.
     */
    interface IToolsListener {

        fun clickTools(aspect: AspectRatioCrop)

    }
}
