/*
 * Shows the first full-screen onboarding page, with the first preloaded native ad from a shared
 * LiveData, and reloads that ad on later resumes. Unlike the other ad pages it wires no buttons,
 * so moving on is left to the host.
 */
package com.zentenix.pdfreader.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ads.control.admob.Admob
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.databinding.FragmentFullIntro1Binding
import com.zentenix.pdfreader.util.AdsUtils

class IntroFullFragment1:Fragment() {
    private lateinit var fBinding: FragmentFullIntro1Binding

    /**
     * False on the first resume so the preloaded ad is kept, then set true so that every return to
     * the page reloads.
     */
    private var isReloadNative = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fBinding = FragmentFullIntro1Binding.inflate(inflater, container, false)



        App.Preload_NativeFullOnboarding0liveData.observe(viewLifecycleOwner) {
            if(it!=null){
                AdsUtils().showNativeFullOnboarding0(requireActivity(),fBinding.root)
            }
        }

        return fBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onResume() {
        super.onResume()
        if (isReloadNative) {
            Admob.getInstance()
                .loadNativeFragmentReloadMediation(requireActivity(),getString(R.string.admob_native_onboa0_high), getString(R.string.admob_native_onboa0),fBinding.root)
        }
        isReloadNative = true
    }

}
