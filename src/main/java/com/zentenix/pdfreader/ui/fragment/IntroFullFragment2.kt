/*
 * Shows a plain onboarding page with no ad: each time its view is inflated it hides the ads2 view
 * and shows the lottie view, and does nothing more.
 */
package com.zentenix.pdfreader.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zentenix.pdfreader.databinding.FragmentFullIntro2Binding

class IntroFullFragment2 : Fragment() {
    private lateinit var fBinding: FragmentFullIntro2Binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fBinding = FragmentFullIntro2Binding.inflate(inflater, container, false)
        // These are set in code on every inflation, so the page looks the same whatever the
        // layout's default visibilities are.
        fBinding.ads2.visibility=View.GONE
        fBinding.lottie.visibility=View.VISIBLE

        return fBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)


    }

}
