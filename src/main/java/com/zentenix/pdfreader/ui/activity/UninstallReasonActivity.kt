/*
 * Shows a screen of uninstall reasons and logs a Firebase Analytics event when it opens and on
 * each tap. onCreate sets up edge-to-edge insets and a night-mode colour. It then starts a timer
 * that waits for the interstitial held on App to become ready and shows it once, and asks Admob to
 * load a native ad. initEvents wires the buttons: back and cancel return to MainActivity,
 * uninstall opens the system settings page for this package, and the reason rows only log events.
 * The timer is kept in adTimer so onDestroy can stop it.
 */
package com.zentenix.pdfreader.ui.activity

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.ads.control.admob.Admob
import com.ads.control.funtion.AdCallback
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.databinding.ActivityUninstallReasonBinding
import com.zentenix.pdfreader.util.AdsUtils
import com.zentenix.pdfreader.util.MyUtils
import com.google.android.gms.ads.AdError
import com.google.firebase.analytics.FirebaseAnalytics

class UninstallReasonActivity : AppCompatActivity() {
    private lateinit var binding: ActivityUninstallReasonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityUninstallReasonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets so content is not drawn under the bars after
        // enableEdgeToEdge. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Only the night bits of uiMode are compared: UI_MODE_NIGHT_YES picks dark_background_1,
        // and both NIGHT_NO and NIGHT_UNDEFINED fall to neutral_50.
        val color= when(resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                R.color.dark_background_1
            }
            else -> {
                R.color.neutral_50
            }
        }
        MyUtils.setUpColorStatusBar(this,color)

        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("UninstallReason", bundle)
        MyUtils.hideSystemBottomUI(this)

        // Polls for up to 6 seconds and shows the interstitial once it is ready
        adTimer = object : CountDownTimer(6000, 500) {
            // Runs about every 500 ms, so roughly 12 checks fit in the 6000 ms window.
            // App.mApInterstitialAd is read afresh on each tick, so an ad that becomes ready after
            // the screen opens is still caught.
            override fun onTick(millisUntilFinished: Long) {
                if (App.mApInterstitialAd != null) {
                    if (App.mApInterstitialAd!!.isReady) {
                        Admob.getInstance().forceShowInterstitial(
                            this@UninstallReasonActivity,
                            App.mApInterstitialAd!!.interstitialAd,
                            object : AdCallback() {
                                override fun onAdClosed() {
                                    super.onAdClosed()
                                }

                                override fun onNextAction() {
                                    super.onNextAction()
                                }

                                override fun onAdFailedToShow(adError: AdError?) {
                                    super.onAdFailedToShow(adError)
                                }

                                override fun onAdClicked() {
                                    super.onAdClicked()
                                }

                                override fun onInterstitialShow() {
                                    // Stores the time the interstitial was shown in
                                    // App.timeshowAds; this is the only callback here that does
                                    // more than call super.
                                    App.timeshowAds = System.currentTimeMillis()
                                    super.onInterstitialShow()
                                }
                            }
                        )
                        // Stops the timer right after the show request, so this timer asks for the
                        // ad at most once and onFinish does not run.
                        cancel()
                    }
                }
            }

            // Reached only when no ready ad appeared within 6000 ms; it logs and shows nothing.
            override fun onFinish() {
                Log.e("Gambi", "showADS onFinish")
            }
        }.start()
        // Requests a native ad with two unit ids from string resources; this class does not use
        // the result.
        Admob.getInstance().loadNativeMediation(this,getString(R.string.admob_native_language1),getString(R.string.admob_native_language1_adx))
        initEvents()
    }

    /**
     * One empty Bundle is shared by every event logged here, so none of them carry parameters.
     */
    private fun initEvents() {
        val bundle = Bundle()

        // Enabled from the start, it routes system back through the back button's click handler,
        // so both paths log UninstallReason_back and return to MainActivity.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                binding.back.callOnClick()
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
        binding.back.setOnClickListener {
            FirebaseAnalytics.getInstance(this).logEvent("UninstallReason_back", bundle)
            val mainIntent = Intent(this@UninstallReasonActivity, MainActivity::class.java)
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(mainIntent)
            // Finishing after starting MainActivity keeps this screen off the back stack.
            this@UninstallReasonActivity.finish()
        }
        binding.cancel.setOnClickListener {
            FirebaseAnalytics.getInstance(this).logEvent("UninstallReason_cancel", bundle)
            val mainIntent = Intent(this@UninstallReasonActivity, MainActivity::class.java)
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(mainIntent)
            this@UninstallReasonActivity.finish()
        }
        // The settings page is opened first and then this screen finishes, so returning from
        // settings does not land here.
        binding.uninstall.setOnClickListener {
            uninstallApp()
            finish()
        }
        // Each reason has a check view and a label view that log the same event; no selected
        // reason is stored.
        binding.check1. setOnClickListener {
            FirebaseAnalytics.getInstance(this).logEvent("UninstallReason_reason_notwork", bundle)
        }
        binding.problem1.setOnClickListener {
            FirebaseAnalytics.getInstance(this).logEvent("UninstallReason_reason_notwork", bundle)
        }
        binding.check2.setOnClickListener {
            FirebaseAnalytics.getInstance(this).logEvent("UninstallReason_reason_ads", bundle)
        }
        binding.problem2.setOnClickListener {
            FirebaseAnalytics.getInstance(this).logEvent("UninstallReason_reason_ads", bundle)
        }
        binding.check3.setOnClickListener {
            FirebaseAnalytics.getInstance(this).logEvent("UninstallReason_reason_noneed", bundle)
        }
        binding.problem3.setOnClickListener {
            FirebaseAnalytics.getInstance(this).logEvent("UninstallReason_reason_noneed", bundle)
        }
        binding.check4.setOnClickListener {
            FirebaseAnalytics.getInstance(this).logEvent("UninstallReason_reason_other", bundle)
        }
        binding.problem4.setOnClickListener {
            FirebaseAnalytics.getInstance(this).logEvent("UninstallReason_reason_other", bundle)
        }

    }

    /**
     * Opens the system app details screen for this package through a package: URI built from
     * packageName, after logging and calling AdsUtils().headsUpNotify.
     */
    private fun uninstallApp() {
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("UninstallReason_uninstallApp", bundle)
        AdsUtils().headsUpNotify(this)
        val intent = Intent()
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package",packageName, null)
        intent.setData(uri)
        startActivity(intent)
    }

    /**
     * Cancelled in onDestroy so no tick tries to show an ad from a destroyed activity.
     */
    private var adTimer: CountDownTimer? = null

    override fun onDestroy() {
        adTimer?.cancel()
        super.onDestroy()
    }
}
