/*
 * Builds a fixed three-row list of upgrade options (monthly, yearly and lifetime), reading each
 * store price from AppPurchase once, when the adapter is constructed. getItemViewType compares
 * each position with selectedPosition to choose a layout. The selected row is inflated from a
 * different layout that also shows the option's content text. Tapping an unselected row moves
 * selectedPosition and rebinds every row, so the old and new rows swap layouts.
 */
package com.zentenix.pdfreader.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ads.control.billing.AppPurchase
import com.zentenix.pdfreader.R

class UpgradeOptionAdapter(context: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Filled only in init, so list indices 0, 1 and 2 line up with MONTHLY, YEARLY and LIFETIME.
     */
    private var options: MutableList<UpgradeOption> = mutableListOf()

    /**
     * Starts on the yearly row. getItemViewType reads it, so a change made from outside shows only
     * once rows are rebound.
     */
    var selectedPosition: Int = 1


    init {

        // Arguments run benefit, content, name, price, salePrice. Here the one_month string
        // becomes content and monthly becomes the name. The whole-number price is shown after "$",
        // and the store string is shown as the sale price.
        options.add(
            UpgradeOption(
                context.getString(R.string.sale_50),
                context.getString(R.string.one_month),
                context.getString(R.string.monthly), 21,
                AppPurchase.getInstance().getPriceSub("pdf_monthly")
            )
        )

        options.add(
            UpgradeOption(
                context.getString(R.string.most_popular),
                context.getString(R.string.trial_days),
                context.getString(R.string.yearly), 109,
                AppPurchase.getInstance().getPriceSub("pdf_yearly")
            )
        )

        // Lifetime takes its price from getPrice rather than getPriceSub, and uses the same
        // lifetime string for both content and name.
        options.add(
            UpgradeOption(
                context.getString(R.string.best_price),
                context.getString(R.string.lifetime), context.getString(R.string.lifetime), 151,
                AppPurchase.getInstance().getPrice("pdf_lifetime")
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so only the row at selectedPosition gets the
        // selected layout.
        if (viewType == SELECTED) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_premium_selected, parent, false)
            return ViewHolderSelectedItem(view)
        } else {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_premium, parent, false)
            return ViewHolderItem(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = options[position]
        if (holder is ViewHolderItem) {
            holder.benefit.text = option.benefit
            holder.name.text = option.name
            holder.price.text = "$" + option.price
            holder.salePrice.text = "$" + option.salePrice
            // INVISIBLE keeps the crown's space, so rows stay aligned. Only position 2 shows it.
            holder.crown.visibility = if (position == LIFETIME) View.VISIBLE else View.INVISIBLE
        } else if (holder is ViewHolderSelectedItem) {
            holder.benefit.text = option.benefit
            holder.name.text = option.name
            holder.content.text = option.content
            holder.price.text = "$" + option.price
            holder.salePrice.text = "$" + option.salePrice
            holder.crown.visibility = if (position == LIFETIME) View.VISIBLE else View.INVISIBLE
        }
        // The listener captures the position at bind time. This stays correct because every
        // selection change rebinds all rows.
        holder.itemView.setOnClickListener {
            // Tapping the already selected row returns early and skips a needless full rebind.
            if (selectedPosition == position){
                return@setOnClickListener
            }
            selectedPosition = position
            // A full refresh is used because two rows change view type at once, the old selection
            // and the new one.
            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (selectedPosition == position) SELECTED else ITEM
    }

    override fun getItemCount(): Int {
        return options.size
    }

    /**
     * Holds the display values for one row. Only the selected layout shows content.
     */
    private inner class UpgradeOption(
        val benefit: String,
        val content: String,
        val name: String,
        val price: Int,
        val salePrice: String
    )

    /**
     * Layout for unselected rows, which has no content field.
     */
    class ViewHolderItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView
        var benefit: TextView
        var price: TextView
        var salePrice: TextView
        var crown: ImageView

        init {
            name = itemView.findViewById(R.id.option_name)
            benefit = itemView.findViewById(R.id.benefit)
            price = itemView.findViewById(R.id.price)
            salePrice = itemView.findViewById(R.id.price_sale)
            crown = itemView.findViewById(R.id.crown)
        }
    }

    class ViewHolderSelectedItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView
        var benefit: TextView
        var content: TextView
        var price: TextView
        var salePrice: TextView
        var crown: ImageView

        init {
            name = itemView.findViewById(R.id.option_name)
            benefit = itemView.findViewById(R.id.benefit)
            content = itemView.findViewById(R.id.benefit_detail)
            price = itemView.findViewById(R.id.price)
            salePrice = itemView.findViewById(R.id.price_sale)
            crown = itemView.findViewById(R.id.crown)
        }
    }

    companion object {
        const val MONTHLY: Int = 0
        const val YEARLY: Int = 1
        const val LIFETIME: Int = 2

        /**
         * These are view-type ids, separate from the position constants above even though the
         * numbers overlap.
         */
        private const val SELECTED = 1

        private const val ITEM = 0
    }
}
