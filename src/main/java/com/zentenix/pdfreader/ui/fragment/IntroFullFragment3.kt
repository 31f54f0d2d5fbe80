/*
 * Shows another full-screen onboarding page with the third preloaded native ad, read from a shared
 * LiveData for as long as the view lives. A flag keeps the first resume from replacing that ad,
 * and every resume after it requests a new one into the same root view.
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
import com.zentenix.pdfreader.databinding.FragmentFullIntro3Binding
import com.zentenix.pdfreader.util.AdsUtils

class IntroFullFragment3 : Fragment() {
    private lateinit var fBinding: FragmentFullIntro3Binding

    private var isReloadNative = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fBinding = FragmentFullIntro3Binding.inflate(inflater, container, false)


        App.Preload_NativeFullOnboarding2liveData.observe(viewLifecycleOwner) {
            if(it!=null){
                // A new AdsUtils is created for each delivery. Only non-null values are shown, so
                // a cleared LiveData leaves the current ad in place.
                AdsUtils().showNativeFullOnboarding2(requireActivity(),fBinding.root)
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
                .loadNativeFragmentReloadMediation(requireActivity(),getString(R.string.admob_native_onboa2_high), getString(R.string.admob_native_onboa2),fBinding.root)
        }
        isReloadNative = true
    }

}
