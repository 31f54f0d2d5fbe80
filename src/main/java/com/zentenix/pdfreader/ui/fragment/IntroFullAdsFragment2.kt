/*
 * Shows an onboarding page with a preloaded native ad and forwards both of its buttons to the host
 * activity's next button. The ad comes from an app-wide LiveData observed for as long as the view
 * lives. On every resume after the first, a new ad is requested into the same root view instead.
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
import com.zentenix.pdfreader.databinding.FragmentFullAdsIntro2Binding
import com.zentenix.pdfreader.util.AdsUtils

class IntroFullAdsFragment2 : Fragment() {
    private lateinit var fBinding: FragmentFullAdsIntro2Binding
    /**
     * Stays false until the first onResume, so the first display relies on the preloaded ad and
     * only later resumes reload. A new fragment instance starts false again.
     */
    private var isReloadNative = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fBinding = FragmentFullAdsIntro2Binding.inflate(inflater, container, false)

        // Show the preloaded onboarding native ad once it becomes available
        App.Preload_NativeFullOnboarding1liveData.observe(viewLifecycleOwner) {
            // Null values are ignored. LiveData also delivers a value that is already set as soon
            // as the view lifecycle starts.
            if(it!=null){
                AdsUtils().showNativeFullOnboarding1(requireActivity(),fBinding.root)
            }
        }

        return fBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        fBinding.btnSkip.setOnClickListener {
            // Navigation is delegated: tapping Skip runs whatever click handler the activity has
            // set on btn_next.
            requireActivity().findViewById<View>(R.id.btn_next).callOnClick();
        }

        fBinding.btnOk.setOnClickListener {
            requireActivity().findViewById<View>(R.id.btn_next).callOnClick();
        }


    }

    override fun onResume() {
        super.onResume()
        // Reload the native ad when coming back to this page, not on first display
        if (isReloadNative) {
            Admob.getInstance()
                .loadNativeFragmentReloadMediation2(requireActivity(),getString(R.string.admob_native_onboa1_high), getString(R.string.admob_native_onboa1),fBinding.root)
        }
        isReloadNative = true
    }




}
