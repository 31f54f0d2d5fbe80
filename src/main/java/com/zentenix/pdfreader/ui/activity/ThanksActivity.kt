/*
 * Shows a closing screen that logs analytics events and then waits a short time before finishing.
 * If the shared interstitial in App exists and is ready, a callback is attached and the ad is
 * shown 300ms later. Dismissing the ad or failing to show it starts a 5-second countdown. With no
 * ready ad, a 3-second countdown starts at once. When a countdown ends, AdsUtils().headsUpNotify
 * runs and the activity finishes. The running timer is stored so onDestroy can cancel it, and the
 * callback sets AppOpenManager's interstitial-showing flag while the ad is on screen.
 */
package com.zentenix.pdfreader.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.ads.control.admob.AppOpenManager
import com.ads.control.event.AperoLogEventManager
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.databinding.ActivityThanksBinding
import com.zentenix.pdfreader.util.AdsUtils
import com.zentenix.pdfreader.util.MyUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.firebase.analytics.FirebaseAnalytics

class ThanksActivity : AppCompatActivity() {

    // ---------------------------------------------------
    // VARIABLES
    // ---------------------------------------------------
    private var _binding: ActivityThanksBinding? = null
    /**
     * Non-null view of _binding. It throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!

    // ---------------------------------------------------
    // ON CREATE
    // ---------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityThanksBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MyUtils.setUpStatusBar(this,R.color.white)

        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("Thanks", bundle)

        // The ad is shown only when it is both non-null and reports isReady. Any other state takes
        // the shorter timer in the else branch.
        if (App.mApInterstitialAd != null && App.mApInterstitialAd!!.isReady) {
            FirebaseAnalytics.getInstance(this).logEvent("InterstitialAdsWithoutTime_isReady", bundle)
            FirebaseAnalytics.getInstance(this).logEvent("InterstitialAds_isReady", bundle)

            // The callback is set before show is posted so that the dismiss, fail, show and click
            // events all reach this activity.
            App.mApInterstitialAd!!.interstitialAd.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()

                        // Clears the flag that onAdShowedFullScreenContent set once the ad has
                        // closed.
                        AppOpenManager.getInstance().setInterstitialShowing(false)

                        reverseTimer(5)
                    }

                    override fun onAdFailedToShowFullScreenContent(error: AdError) {
                        super.onAdFailedToShowFullScreenContent(error)
                        reverseTimer(5)
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        AppOpenManager.getInstance().setInterstitialShowing(true)
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        AperoLogEventManager.logClickAdsEvent(
                            this@ThanksActivity,
                            App.mApInterstitialAd!!.interstitialAd.adUnitId
                        )
                    }
                }


            // show runs on the main looper 300ms after onCreate returns, not during onCreate
            // itself.
            Handler(Looper.getMainLooper()).postDelayed({
                App.mApInterstitialAd!!.interstitialAd.show(this@ThanksActivity)
            }, 300)
        } else {
            // Without a ready ad, the wait is 3 seconds instead of the 5 used after an ad.
            reverseTimer(3)
        }
    }

    // ---------------------------------------------------
    // REVERSE TIMER
    // ---------------------------------------------------
    fun reverseTimer(Seconds: Int) {
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this@ThanksActivity).logEvent("Thanks_reverseTimer", bundle)


        // The total length adds one extra second: 5 gives 6000ms and 3 gives 4000ms. onTick does
        // nothing, so only onFinish acts.
        val timer =
            object : CountDownTimer((Seconds * 1000 + 1000).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    AdsUtils().headsUpNotify(this@ThanksActivity)
                    finish()
                }
            }
        timer.start()
        // Holds the most recently started timer so onDestroy can cancel it.
        countDownTimer = timer
    }

    private var countDownTimer: CountDownTimer? = null

    override fun onDestroy() {
        // Cancelling stops onFinish from calling headsUpNotify and finish after the activity is
        // destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
