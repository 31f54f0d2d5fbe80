/*
 * Supplies a fixed three-page ViewPager2 intro, one fragment per position; the else branch repeats
 * the last page for any index beyond 2.
 */
package com.zentenix.pdfreader.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zentenix.pdfreader.ui.fragment.IntroFragment1
import com.zentenix.pdfreader.ui.fragment.IntroFragment2
import com.zentenix.pdfreader.ui.fragment.IntroFragment3

class IntroAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): Fragment {

        return when (position) {
            0 -> IntroFragment1()
            1 -> IntroFragment2()
            2 -> IntroFragment3()
            else -> IntroFragment3()
        }
    }


    override fun getItemCount(): Int {
        return 3
    }
}
