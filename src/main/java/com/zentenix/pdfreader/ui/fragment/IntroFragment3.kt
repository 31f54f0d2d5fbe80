/*
 * Inflates FragmentIntro3Binding and, before returning its root, passes the host activity, the
 * admob_native_onboa2 string and that root to Admob's loadSmallNativeFragment. onViewCreated adds
 * nothing beyond the superclass call.
 */
package com.zentenix.pdfreader.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ads.control.admob.Admob
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.databinding.FragmentIntro3Binding

class IntroFragment3 : Fragment() {
    private lateinit var fBinding : FragmentIntro3Binding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fBinding = FragmentIntro3Binding.inflate(inflater, container, false)
        // requireActivity is safe to call here because the fragment is attached during
        // onCreateView, and the root is not yet added to a parent.
        Admob.getInstance().loadSmallNativeFragment(requireActivity(), getString(R.string.admob_native_onboa2), fBinding.root)
        return fBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
