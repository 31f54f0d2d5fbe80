/*
 * Runs the survey step of the onboarding flow as a two-page ViewPager of SelectFragment1 and
 * SelectFragment2, with the activity acting as both fragments' listener. onNext moves from the
 * first page to the second. onStarted ends the survey from any point, marks it done, and routes to
 * MainActivity or PermissionActivity depending on whether the permission step is already done.
 * Swiping is disabled, so page changes come only through these callbacks.
 */
package com.zentenix.pdfreader.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.ads.control.admob.Admob
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.databinding.ActivitySelectRoleBinding
import com.zentenix.pdfreader.ui.adapter.SelectRoleAdapter
import com.zentenix.pdfreader.ui.fragment.SelectFragment1
import com.zentenix.pdfreader.ui.fragment.SelectFragment2
import com.zentenix.pdfreader.util.AppFlowHelper
import com.zentenix.pdfreader.util.MyUtils
import com.google.firebase.analytics.FirebaseAnalytics

class SelectRoleActivity : AppCompatActivity(), SelectFragment1.ISelectFragment1Listener,
    SelectFragment2.ISelectFragment2Listener {
    private lateinit var binding: ActivitySelectRoleBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivitySelectRoleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets, because edge-to-edge drawing otherwise lets
        // content run under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        if (!App.is_show_bottom_navigation) MyUtils.hideSystemUI(this)
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this@SelectRoleActivity).logEvent("Survey", bundle)
        FirebaseAnalytics.getInstance(this@SelectRoleActivity).logEvent("Page_4", bundle)

        Admob.getInstance().loadBannerCollapsibleMediation(
            this,
            getString(R.string.admob_ba_permission_high),
            getString(R.string.admob_ba_permission)
        )

        val adapter = SelectRoleAdapter(this)
        binding.viewpager.setAdapter(adapter)
        // With swipes off, the second page is reached only through onNext.
        binding.viewpager.setUserInputEnabled(false)
        binding.btnBack.setOnClickListener {
            onStarted()
        }
        // Both the on-screen back button and system back end the survey through onStarted rather
        // than going back a page.
        onBackPressedDispatcher.addCallback {
            onStarted()
        }
    }

    override fun onNext() {
        binding.viewpager.currentItem = 1
    }

    override fun onStarted() {
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("Survey_getStarted", bundle)
        // The survey is marked done before routing, so it counts as complete on either branch.
        AppFlowHelper.setFlowSurveyDone(this)
        if (AppFlowHelper.isFlowPermissionDone(this)) {
            FirebaseAnalytics.getInstance(this).logEvent("Survey_getStarted_Main", bundle)
            val i = Intent(this, MainActivity::class.java)
            // MainActivity receives "SHOWADS" = "INTER". In both branches, finish() removes this
            // screen so back cannot return to the survey.
            i.putExtra("SHOWADS", "INTER")
            startActivity(i)
            finish()
        } else {
            FirebaseAnalytics.getInstance(this).logEvent("Survey_getStarted_Permission", bundle)
            val i = Intent(this, PermissionActivity::class.java)
            i.putExtra("fromLanguage", true)
            startActivity(i)
            finish()
        }
    }
}
