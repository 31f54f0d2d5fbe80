/*
 * Shows selectable role entries, each a text row with a leading drawable, and styles each row as
 * selected or not from the item's own isSelect flag. Taps are not handled here; they pass the row
 * position to the listener, which is expected to change isSelect and notify. The payload bind then
 * redraws only the selection styling and leaves text and icon untouched.
 */
package com.zentenix.pdfreader.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zentenix.pdfreader.R

import java.util.ArrayList

class ItemRoleAdapter(
    private val context: Context,
    private val iItemRoleListener: IItemRoleListener
) :
    RecyclerView.Adapter<ItemRoleAdapter.ViewHolder>() {
    private var list: List<ItemRole> = ArrayList()
    /**
     * Replaces the list reference without calling any notify method, so the RecyclerView updates
     * only when told to separately.
     */
    fun setData(list: List<ItemRole>) {
        this.list = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.layout_item_role, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val role = list[position]
        val drawable = ContextCompat.getDrawable(context, role.item)
        holder.tvRole.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        holder.tvRole.text = role.name
        if (role.isSelect) {
            holder.tvRole.setTextColor(ContextCompat.getColor(context, R.color.primary_1))
            holder.tvRole.setBackgroundResource(R.drawable.bg_item_role_select)
        } else {
            holder.tvRole.setTextColor(ContextCompat.getColor(context, R.color.black))
            holder.tvRole.setBackgroundResource(R.drawable.bg_item_role)
        }
        // Passes the position captured at bind time, which can go stale if rows move without a
        // rebind.
        holder.itemView.setOnClickListener { iItemRoleListener.onItemSelect(position) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        // With no payload the call goes to the full bind through the superclass.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Any non-empty payload, whatever its contents, only reapplies the selection colors;
            // repeated payloads repeat the same styling.
            for (o in payloads) {
                if (list[position].isSelect) {
                    holder.tvRole.setTextColor(ContextCompat.getColor(context, R.color.primary_1))
                    holder.tvRole.setBackgroundResource(R.drawable.bg_item_role_select)
                } else {
                    holder.tvRole.setTextColor(ContextCompat.getColor(context, R.color.black))
                    holder.tvRole.setBackgroundResource(R.drawable.bg_item_role)
                }
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvRole: TextView

        init {
            tvRole = itemView.findViewById(R.id.tv_role)
        }
    }

    interface IItemRoleListener {
        fun onItemSelect(position: Int)
    }

    /**
     * Plain holder for one role: item is a drawable resource id, name the shown label, and key is
     * not read by this adapter.
     */
    class ItemRole {
        var item: Int
        var name: String
        var key: String
        var isSelect: Boolean = false

        constructor(item: Int, name: String, key: String) {
            this.item = item
            this.name = name
            this.key = key
        }

        constructor(item: Int, name: String, key: String, isSelect: Boolean) {
            this.item = item
            this.name = name
            this.key = key
            this.isSelect = isSelect
        }
    }
}
