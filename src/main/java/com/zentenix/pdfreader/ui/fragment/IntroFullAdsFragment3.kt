/*
 * Shows an onboarding page whose native ad is requested directly when its view is created, with
 * Skip and OK both forwarding to the activity's next button.
 */
package com.zentenix.pdfreader.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ads.control.admob.Admob
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.databinding.FragmentFullAdsIntro3Binding

class IntroFullAdsFragment3 :Fragment(){
    private lateinit var fBinding: FragmentFullAdsIntro3Binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fBinding = FragmentFullAdsIntro3Binding.inflate(inflater, container, false)

        // Runs on every view creation, so coming back after the view was destroyed requests a new
        // ad. This page has no onResume reload and no preloaded LiveData.
        Admob.getInstance().loadNativeFragment(requireActivity(),getString(R.string.admob_native_onboa2),fBinding.root)

        return fBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        fBinding.btnSkip.setOnClickListener {
            requireActivity().findViewById<View>(R.id.btn_next).callOnClick();
        }

        fBinding.btnOk.setOnClickListener {
            requireActivity().findViewById<View>(R.id.btn_next).callOnClick();
        }
    }

}
