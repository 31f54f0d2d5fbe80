/*
 * Supplies a fixed four-page ViewPager2 intro with the ads fragment as the third page; any index
 * beyond 3 falls back to the final fragment, matching item count 4.
 */
package com.zentenix.pdfreader.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zentenix.pdfreader.ui.fragment.IntroFullAdsFragment2
import com.zentenix.pdfreader.ui.fragment.IntroFullFragment1
import com.zentenix.pdfreader.ui.fragment.IntroFullFragment2
import com.zentenix.pdfreader.ui.fragment.IntroFullFragment3

class IntroFullAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): Fragment {

        return when (position) {
            0 -> IntroFullFragment1()
            1 -> IntroFullFragment2()
            2 -> IntroFullAdsFragment2()
            3 -> IntroFullFragment3()
            else -> IntroFullFragment3()
        }
    }


    override fun getItemCount(): Int {
        return 4
    }
}
