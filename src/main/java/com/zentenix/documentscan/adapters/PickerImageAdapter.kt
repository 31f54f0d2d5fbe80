/*
 * Shows images with a checkbox each, loading the pictures with Glide. Tapping the box or the tile
 * flips the item's isSelect and then reports the item to IPickerImageListener. A bind with
 * payloads only redraws the checkbox, and clearAll drops the whole list at once.
 */
package com.zentenix.documentscan.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zentenix.documentscan.R
import com.zentenix.documentscan.callBack.IPickerImageListener
import com.zentenix.documentscan.entity.ImagePicker

class PickerImageAdapter(
    private val context: Context,
    private val iPickerImageListener: IPickerImageListener
) :
    RecyclerView.Adapter<PickerImageAdapter.ViewHolder>() {
    private var mListImage: List<ImagePicker> = mutableListOf()
    /**
     * Keeps the caller's list without notifying, so the caller must refresh afterwards.
     */
    fun setData(list: List<ImagePicker>) {
        this.mListImage = list
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.image)
        val btnCheck: ImageButton = itemView.findViewById(R.id.btn_check)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_pick_image, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mListImage.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mListImage[position]
        // Runs on every full bind, so scrolling a tile back into view replays the animation.
        AnimationUtils.loadAnimation(context, R.anim.item_anim).also {
            holder.itemView.startAnimation(it)
        }
        Glide.with(context).load(item.path).into(holder.image)
        holder.btnCheck.setImageResource(if (item.isSelect) R.drawable.checkbox_tick else R.drawable.checkbox_untick)
        holder.btnCheck.setOnClickListener {
            // Changes the ImagePicker object itself, so the caller's list sees the new state
            // without any copy.
            item.isSelect = !item.isSelect
            holder.btnCheck.setImageResource(if (item.isSelect) R.drawable.checkbox_tick else R.drawable.checkbox_untick)
            iPickerImageListener.onPickerSelect(item)
        }

        holder.itemView.setOnClickListener { holder.btnCheck.callOnClick() }


    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {

        // With no payloads the base class falls back to the two-argument bind, which reloads the
        // image and the animation.
        if (payloads.isEmpty())
            super.onBindViewHolder(holder, position, payloads)
        else {
            // The payload contents are not read; any payload just redraws the checkbox from
            // isSelect.
            val item = mListImage[position]
            holder.btnCheck.setImageResource(if (item.isSelect) R.drawable.checkbox_tick else R.drawable.checkbox_untick)

        }

    }

    fun clearAll() {
        // The shown list is the caller's, so it is let go rather than emptied.
        val count = itemCount
        mListImage = mutableListOf()
        notifyItemRangeRemoved(0, count)
    }

    val list: List<ImagePicker>
    get() {
        return mListImage
    }
}
