/*
 * Shows the first survey page, a fixed list of eight roles, and keeps the Next button enabled only
 * while one role is selected. The host context must implement ISelectFragment1Listener, because
 * onAttach casts it and Next calls its onNext. Taps arrive through onItemSelect. It logs an
 * analytics event, toggles the tapped role, clears the role tapped before it and refreshes both
 * rows.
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
import com.zentenix.pdfreader.databinding.FragmentSelect1Binding
import com.zentenix.pdfreader.ui.adapter.ItemRoleAdapter
import com.zentenix.pdfreader.ui.adapter.ItemRoleAdapter.ItemRole
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.ArrayList

class SelectFragment1 : Fragment(), ItemRoleAdapter.IItemRoleListener {
    private var list: List<ItemRole> = ArrayList()
    private lateinit var itemRoleAdapter: ItemRoleAdapter
    private lateinit var iSelectFragment1Listener: ISelectFragment1Listener
    /**
     * Index of the last tapped role, or -1 before any tap; it still holds the index after that
     * role is tapped again and deselected.
     */
    private var previousClick = -1

    private lateinit var fBinding: FragmentSelect1Binding

    interface ISelectFragment1Listener {
        fun onNext()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement ISelectFragment1Listener.
        iSelectFragment1Listener = context as ISelectFragment1Listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fBinding = FragmentSelect1Binding.inflate(inflater, container, false)
        return fBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is rebuilt each time the view is created, and the button state is then taken
        // from the isSelect values of the new items.
        list = getList()
        itemRoleAdapter = ItemRoleAdapter(requireActivity(), this)
        itemRoleAdapter.setData(list)
        fBinding.rvListRole.adapter = itemRoleAdapter

        checkButtonNext()

        fBinding.btnNext.setOnClickListener {
            val nSize = list.size
            // Logs the key only for a valid index; onNext is called either way.
            if (previousClick in 0..<nSize) {
                Log.d("DevLog", "SelectFragment1: onNext: item: ${list[previousClick].key}")
            }
            iSelectFragment1Listener.onNext()
        }
    }

    /**
     * The insertion order sets each role's adapter position, and each key becomes part of an
     * analytics event name.
     */
    private fun getList(): List<ItemRole> {
        val list: MutableList<ItemRole> = ArrayList()

        val oEducator = ItemRole(
            R.drawable.s1_educator,
            "Educator",
            "educator",
        )
        list.add(oEducator)

        val oBusiness = ItemRole(
            R.drawable.s1_business,
            "Business / Sales Manager",
            "business",
        )
        list.add(oBusiness)

        val oHealthcare = ItemRole(
            R.drawable.s1_healthcare,
            "Healthcare Professional",
            "healthcare",
        )
        list.add(oHealthcare)

        val oIt = ItemRole(
            R.drawable.s1_it,
            "IT Specialist",
            "it",
        )
        list.add(oIt)

        val oStudent = ItemRole(
            R.drawable.s1_student,
            "Student",
            "student",
        )
        list.add(oStudent)

        val oJobSeeker = ItemRole(
            R.drawable.s1_job_seeker,
            "Job Seeker / Recruiter",
            "job_seeker",
        )
        list.add(oJobSeeker)

        val oLegal = ItemRole(
            R.drawable.s1_legal,
            "Legal Professional",
            "legal_professional",
        )
        list.add(oLegal)

        val oOther = ItemRole(
            R.drawable.s1_other,
            "Other",
            "other",
        )
        list.add(oOther)

        return list
    }

    /**
     * Enables Next as soon as any selected role is found. Each unselected role met before that
     * disables it again. An empty list leaves the button in its current state.
     */
    private fun checkButtonNext() {
        for (itemRole: ItemRole in list) {
            if (itemRole.isSelect) {
                fBinding.btnNext.setBackgroundResource(R.drawable.bg_button_next_select)
                fBinding.btnNext.isEnabled = true
                return
            }
            fBinding.btnNext.setBackgroundResource(R.drawable.bg_button_next)
            fBinding.btnNext.isEnabled = false
        }
    }

    override fun onItemSelect(position: Int) {
        // Positions outside the list are ignored before anything is logged or changed.
        if (position < 0 || position >= list.size) return

        // log event
        val bundle = Bundle()
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
        // Logged on every tap, including a tap that deselects; for example, tapping the fifth role
        // logs "Survey_Job_student".
        mFirebaseAnalytics.logEvent(
            "Survey_Job_${list[position].key}",
            bundle
        )

        // select
        val value = !list[position].isSelect
        list[position].isSelect = value
        // Runs before the previous role is cleared. Example: with role 2 selected, tapping 5 sets
        // 5 on and enables Next, then clears 2. Tapping 5 again turns it off, disables Next, and
        // leaves previousClick at 5.
        checkButtonNext()
        itemRoleAdapter.notifyItemChanged(position)

        // deselect the previously chosen role
        if (previousClick != -1) {
            if (previousClick != position) {
                list[previousClick].isSelect = false
                itemRoleAdapter.notifyItemChanged(previousClick)
            }
        }
        previousClick = position
    }
}
