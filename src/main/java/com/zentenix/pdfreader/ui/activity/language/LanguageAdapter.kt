/*
 * Binds a RecyclerView of language rows, each with a name, an image and a check icon, and tracks
 * one selected position in indexSelect, where -1 means nothing is chosen yet. While nothing is
 * chosen, row 1 uses a separate layout that carries a Lottie animation, and every other row uses
 * the plain layout. A tap on a row's text or image moves the selection, reports the new position
 * to ILanguageSelect, and refreshes rows with Boolean payloads so only the check icon and text
 * colour are redrawn. Dark mode is read once, at construction, and picks row backgrounds and text
 * colours.
 */
package com.zentenix.pdfreader.ui.activity.language

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zentenix.documentscan.helper.gone
import com.zentenix.documentscan.helper.visibility
import com.zentenix.pdfreader.R

class LanguageAdapter(
    private val context: Context, private var indexSelect: Int, private val iLanguageSelect: ILanguageSelect
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Empty until setData is called, so getItemCount starts at 0.
     */
    private var mListLanguage: List<LanguageObject> = ArrayList()
    /**
     * Icon for the selected row; drawableUncheck is used for all others.
     */
    private val drawable_2: Drawable? = ContextCompat.getDrawable(context, R.drawable.check_circle_light)
    private val drawableUncheck: Drawable? = ContextCompat.getDrawable(context, R.drawable.check_circle)
    /**
     * Fixed in init, so a night-mode change shows only after a new adapter is built.
     */
    private var isDarkMode:Boolean=true
    /**
     * Starts true and is only cleared in the payload bind, and nothing sets it back. Once it is
     * cleared, a full rebind of a ViewHolder0 keeps the animation hidden.
     */
    private var isShowAnimation:Boolean =true

    init {
        isDarkMode = when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> true
            else -> false
        }
    }
    /**
     * Swaps the list without any notify call, so a list set after the first layout appears only
     * once the caller notifies the adapter.
     */
    fun setData(list: List<LanguageObject>) {
        mListLanguage = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_0) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_language_click, parent, false)
            holder = ViewHolder0(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false)
            holder = ViewHolder1(view)
        }
        return holder
    }

    /**
     * A full bind sets the text, image and background, then marks the row as selected when its
     * position equals indexSelect. Example: with indexSelect 2, row 2 gets drawable_2 and
     * textColorSelect, and every other row gets the unchecked icon.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val languageObject = mListLanguage[position]
        if (holder is ViewHolder0) {
            if(isShowAnimation){
                visibility(holder.animation)
            }else{
                gone(holder.animation)
            }
            holder.tvLanguage.text = languageObject.language
            holder.imageLanguage.setImageResource(languageObject.resource)
            if (isDarkMode) {
                holder.tvLanguage.setBackgroundResource(R.drawable.background_rec_color1_dark)
            } else {
                holder.tvLanguage.setBackgroundResource(R.drawable.background_rec_color1)
            }
            if (position == indexSelect) {
                holder.tvLanguage.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,drawable_2, null)
                holder.tvLanguage.setTextColor(textColorSelect())
            } else {
                holder.tvLanguage.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,drawableUncheck, null)
                holder.tvLanguage.setTextColor(textColorUnSelect())
            }

        } else if (holder is ViewHolder1) {
            holder.tvLanguage.text = languageObject.language
            holder.imageLanguage.setImageResource(languageObject.resource)
            if (isDarkMode) {
                holder.tvLanguage.setBackgroundResource(R.drawable.background_rec_color1_dark)
            } else {
                holder.tvLanguage.setBackgroundResource(R.drawable.background_rec_color1)
            }
            if (position == indexSelect) {
                holder.tvLanguage.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,drawable_2, null)
                holder.tvLanguage.setTextColor(textColorSelect())
            } else {
                holder.tvLanguage.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,drawableUncheck, null)
                holder.tvLanguage.setTextColor(textColorUnSelect())
            }

        }
    }

    // Payloads are Booleans telling whether the item is now selected
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>) {
        // An empty list means a full refresh, which super routes back to the two-argument bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Several payloads can pile up for one row before it is rebound; they are applied in
            // order, so the last one wins. A tap on the already selected row queues false then
            // true and leaves it selected. A payload that is not a Boolean fails the cast below.
            for (o in payloads) {
                // A payload bind at position 3 on a ViewHolder0 stops and hides its animation and
                // turns isShowAnimation off for later binds.
                if (position==3){
                    if(holder is ViewHolder0){
                        holder.animation.cancelAnimation()
                        gone(holder.animation)
                        isShowAnimation=false
                    }
                }
                if (holder is ViewHolder0) {
                    if (o as Boolean) {
                        holder.tvLanguage.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,drawable_2, null)
                        holder.tvLanguage.setTextColor(textColorSelect())
                    } else {
                        holder.tvLanguage.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,drawableUncheck, null)
                        holder.tvLanguage.setTextColor(textColorUnSelect())
                    }
                } else if (holder is ViewHolder1) {
                    if (o as Boolean) {
                        holder.tvLanguage.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,drawable_2, null)
                        holder.tvLanguage.setTextColor(textColorSelect())
                    } else {
                        holder.tvLanguage.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,drawableUncheck, null)
                        holder.tvLanguage.setTextColor(textColorUnSelect())
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mListLanguage.size
    }

    /**
     * Example: with indexSelect -1, position 1 returns VIEW_TYPE_0 and every other position
     * VIEW_TYPE_1. Once any row has been chosen, every position returns VIEW_TYPE_1.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 1 && indexSelect == -1) {
            return VIEW_TYPE_0
        }
        return VIEW_TYPE_1
    }

    /**
     * Receives the tapped row's layout position after indexSelect has been updated.
     */
    interface ILanguageSelect {
        fun onClickLanguage(position: Int)
    }

    /**
     * Uses primary_for_dark in dark mode and primary otherwise; textColorUnSelect pairs white with
     * neutral the same way.
     */
    private fun textColorSelect(): Int {
        return if (isDarkMode) {
            ContextCompat.getColor(context,R.color.primary_for_dark)
        }else{
            ContextCompat.getColor(context,R.color.primary)
        }
    }

    private fun textColorUnSelect(): Int {
        return if (isDarkMode) {
            ContextCompat.getColor(context,R.color.white)
        }else{
            ContextCompat.getColor(context,R.color.neutral)
        }
    }

    /**
     * Holder for the item_language_click layout, the only layout with the animation view.
     */
    inner class ViewHolder0(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvLanguage: TextView
        val imageLanguage: ImageView
        val animation: LottieAnimationView

        init {
            tvLanguage = itemView.findViewById(R.id.tv_language)
            imageLanguage = itemView.findViewById(R.id.image_language)
            animation = itemView.findViewById(R.id.animation)

            // Order matters here. The old selection is cleared with false before indexSelect
            // changes, the new row gets true after, and row 0 is cleared too unless it is the new
            // choice. Example: from indexSelect 2, a tap on row 5 sends false to row 2, reports 5,
            // sends true to row 5 and sends false to row 0.
            tvLanguage.setOnClickListener {
                notifyItemChanged(indexSelect, false)
                indexSelect = this@ViewHolder0.layoutPosition
                iLanguageSelect.onClickLanguage(indexSelect)
                notifyItemChanged(indexSelect, true)
                if (indexSelect != 0) {
                    notifyItemChanged(0, false)
                }

            }
            // Follows the same selection steps as a tap on the text.
            imageLanguage.setOnClickListener {
                notifyItemChanged(indexSelect, false)
                indexSelect = this@ViewHolder0.layoutPosition
                iLanguageSelect.onClickLanguage(indexSelect)
                notifyItemChanged(indexSelect, true)
                if (indexSelect != 0) {
                    notifyItemChanged(0, false)
                }
            }
        }
    }

    /**
     * Holder for the plain item_language layout; both of its click handlers follow the same steps
     * as those in ViewHolder0.
     */
    inner class ViewHolder1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvLanguage: TextView
        val imageLanguage: ImageView

        init {
            tvLanguage = itemView.findViewById(R.id.tv_language)
            imageLanguage = itemView.findViewById(R.id.image_language)

            tvLanguage.setOnClickListener {
                notifyItemChanged(indexSelect, false)
                indexSelect = this@ViewHolder1.layoutPosition
                iLanguageSelect.onClickLanguage(indexSelect)
                notifyItemChanged(indexSelect, true)
                if (indexSelect != 0) {
                    notifyItemChanged(0, false)
                }
            }
            imageLanguage.setOnClickListener {
                notifyItemChanged(indexSelect, false)
                indexSelect = this@ViewHolder1.layoutPosition
                iLanguageSelect.onClickLanguage(indexSelect)
                notifyItemChanged(indexSelect, true)
                if (indexSelect != 0) {
                    notifyItemChanged(0, false)
                }
            }
        }
    }

    companion object {
        const val VIEW_TYPE_0 = 0
        const val VIEW_TYPE_1 = 1
    }
}
