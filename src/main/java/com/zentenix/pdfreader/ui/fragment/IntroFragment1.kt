/*
 * Shows a static page by inflating FragmentIntro1Binding in onCreateView and returning its root,
 * and onViewCreated only calls the superclass.
 */
package com.zentenix.pdfreader.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zentenix.pdfreader.databinding.FragmentIntro1Binding

class IntroFragment1 : Fragment() {
    /**
     * Set in onCreateView, so reading it earlier throws.
     */
    private lateinit var fBinding : FragmentIntro1Binding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fBinding = FragmentIntro1Binding.inflate(inflater, container, false)
        return fBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
