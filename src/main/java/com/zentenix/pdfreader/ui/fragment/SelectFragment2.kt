/*
 * Shows a fixed list of eight feature choices as a one-choice survey and hands control to the host
 * when the user goes on. onViewCreated builds the list, gives it to ItemRoleAdapter and wires the
 * Next button. Taps come back from the adapter through onItemSelect, which keeps at most one item
 * selected and updates the button to match. The host context must implement
 * ISelectFragment2Listener, because onAttach casts it to that type.
 */
package com.zentenix.pdfreader.ui.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.databinding.FragmentSelect2Binding
import com.zentenix.pdfreader.ui.adapter.ItemRoleAdapter
import com.zentenix.pdfreader.ui.adapter.ItemRoleAdapter.ItemRole
import com.google.firebase.analytics.FirebaseAnalytics

class SelectFragment2: Fragment(), ItemRoleAdapter.IItemRoleListener {
    private lateinit var iSelectFragment2Listener: ISelectFragment2Listener
    private lateinit var fBinding: FragmentSelect2Binding
    private lateinit var itemRoleAdapter: ItemRoleAdapter
    /**
     * Holds the isSelect flags that checkButtonNext reads. onItemSelect changes flags here and
     * then tells the adapter which positions to redraw.
     */
    private var list: MutableList<ItemRole> = mutableListOf()
    /**
     * Index of the last tapped row, or -1 before any tap. onItemSelect uses it to clear the
     * earlier choice.
     */
    private var previousClick = -1
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fBinding = FragmentSelect2Binding.inflate(inflater, container, false)
        return fBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list = getList()
        itemRoleAdapter = ItemRoleAdapter(requireActivity(), this)
        itemRoleAdapter.setData(list)
        fBinding.rvListRole.adapter = itemRoleAdapter
        // Sets the starting button state from the flags of the newly built list.
        checkButtonNext()
        fBinding.btnNext.setOnClickListener {
            // The range check keeps the log from indexing with -1 when no row was tapped before
            // Next.
            if (previousClick >=0 && previousClick<list.size){
                Log.d("Namzzz", "SelectFragment2: onNext: item: ${list[previousClick].key}")
            }
            iSelectFragment2Listener.onStarted()
        }
    }

    /**
     * The keys become part of the analytics event name in onItemSelect, e.g. tapping the fourth
     * row logs Survey_Func_scan_to_pdf.
     */
    private fun getList(): MutableList<ItemRole> {
        val list: MutableList<ItemRole> = mutableListOf()
        list.add(ItemRole(R.drawable.s2_highlight, "Highlight / Annotate", "highlight_annotate",))
        list.add(ItemRole(R.drawable.s2_edit, "Edit text / Image", "edit_text_image"))
        list.add(ItemRole(R.drawable.s2_image_to_pdf, "Image to PDF", "image_to_pdf"))
        list.add(ItemRole(R.drawable.s2_scan, "Scan to PDF", "scan_to_pdf"))
        list.add(ItemRole(R.drawable.s2_sign, "Sign / Fill out", "sign_pdf"))
        list.add(ItemRole(R.drawable.s2_merge_split, "Merge / Split PDF", "merge_split_pdf"))
        list.add(ItemRole(R.drawable.s2_create_pdf, "Create PDF", "create_pdf",))
        list.add(ItemRole(R.drawable.s2_pdf_to_image, "PDF to Image", "pdf_to_image",))
        return list
    }
    /**
     * Returns at the first selected item with the button enabled. If nothing is selected, every
     * pass sets the disabled look. On an empty list the button is left as it was.
     */
    private fun checkButtonNext(){
        for (item in list) {
            if (item.isSelect) {
                fBinding.btnNext.setBackgroundResource(R.drawable.bg_button_next_select)
                fBinding.btnNext.isEnabled = true
                return
            } else {
                fBinding.btnNext.setBackgroundResource(R.drawable.bg_button_next)
                fBinding.btnNext.isEnabled = false
            }
        }
    }
    /**
     * Positions outside the list are ignored. Example: with row 2 selected, tapping row 5 logs its
     * event, sets row 5, enables Next, then clears row 2. Tapping row 5 again flips it off and
     * disables Next; nothing else is cleared because previousClick equals the position. The event
     * is logged on every tap, including a deselecting one.
     */
    override fun onItemSelect(position: Int) {
        if (position in list.indices){
            val bundle = Bundle()
            FirebaseAnalytics.getInstance(requireActivity()).logEvent("Survey_Func_" + list[position].key, bundle)
            list[position].isSelect = !list[position].isSelect
            checkButtonNext()
            itemRoleAdapter.notifyItemChanged(position)
            if (previousClick != -1 && previousClick != position){
                list[previousClick].isSelect = false
                itemRoleAdapter.notifyItemChanged(previousClick)
            }
            previousClick = position
        }

    }
    interface ISelectFragment2Listener {
        fun onStarted()
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        iSelectFragment2Listener = context as ISelectFragment2Listener
    }
}
