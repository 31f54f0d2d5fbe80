/*
 * Supplies a two-page ViewPager2 with its fragments: position 0 gets a SelectFragment1 and any
 * other position a SelectFragment2, with the page count fixed at two.
 */
package com.zentenix.pdfreader.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zentenix.pdfreader.ui.fragment.SelectFragment1
import com.zentenix.pdfreader.ui.fragment.SelectFragment2

class SelectRoleAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) SelectFragment1() else SelectFragment2()
    }
}
