/*
 * Splash screen that shows per-type document counts, gathers ad consent, loads a splash
 * interstitial, a banner and several native ads, then sends the user to the language or main
 * screen. onCreate sets up the window and starts counting files. It then asks for consent, and
 * both the consent callback and an immediate canRequestAds check may call loadSplash, which an
 * AtomicBoolean limits to one run. The interstitial's onNextAction and onResume's fail-check
 * callback both lead to openFile, which has its own once-only guard. openFile picks its target
 * from the launching intent: a viewed URI, a "pdfPath" extra, or neither.
 */
package com.zentenix.pdfreader.ui.activity

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.ads.control.admob.Admob
import com.ads.control.admob.GoogleMobileAdsConsentManager
import com.ads.control.ads.AperoAd
import com.ads.control.ads.AperoAdConfig
import com.ads.control.funtion.AdCallback
import com.zentenix.documentscan.helper.getToday
import com.zentenix.documentscan.presenter.PermissionManager
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.callback.ILoadAllFileListener
import com.zentenix.pdfreader.databinding.ActivityOpenBinding
import com.zentenix.pdfreader.ui.activity.language.LanguageActivity
import com.zentenix.pdfreader.ui.activity.language.LanguageManager
import com.zentenix.pdfreader.util.AdsUtils
import com.zentenix.pdfreader.util.AppFlowHelper
import com.zentenix.pdfreader.util.FileHelper
import com.zentenix.pdfreader.util.ManageDocumentFiles
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

class OpenAllDocumentActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOpenBinding
    /**
     * Guards loadSplash: it can be called up to three times from onCreate (consent error, consent
     * callback, direct check), and only the first call gets past getAndSet.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * Guards openFile so that only the first of the onNextAction callbacks (splash load or
     * onResume check) starts the next screen and finishes this one.
     */
    private val isopenFile = AtomicBoolean(false)
    private val isloadedFiles = AtomicBoolean(false)
    /**
     * Set once the splash interstitial shows and never cleared here, so from then on the banner
     * timer stops reloading the banner.
     */
    private var isShowedInter = false
    /**
     * Turned off in onPause and on in onResume, so the timer only reloads the banner while the
     * activity is in the foreground.
     */
    private var canRefreshBanner: Boolean = true
    /**
     * Held so onDestroy can cancel the repeating reload task; it stays null when no reload
     * interval is configured.
     */
    private var bannerTimer: Timer? = null
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    private lateinit var aperoAdConfig: AperoAdConfig
    private lateinit var languageManager: LanguageManager
    /**
     * Running launch count, read from and written back to the "Gambi_ad_pref" preferences.
     */
    private var openCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()
        enableEdgeToEdge()
        binding = ActivityOpenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("Splash", bundle)
        FirebaseAnalytics.getInstance(this).logEvent("Splash_AllDocument", bundle)
        FirebaseAnalytics.getInstance(this).logEvent("Page_${0}", bundle)
        // Only side insets are applied; top and bottom padding stay zero because the status and
        // navigation bars are hidden below.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, 0, systemBars.right, 0)
            insets
        }
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
        windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // The night bits of uiMode are masked out and compared, so a device in dark mode gets the
        // dark background and the dark top image.
        val isDarkMode =
            this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        binding.main.setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (isDarkMode) R.color.dark_background_2 else R.color.white
            )
        )
        binding.imageTop.setImageResource(if (isDarkMode) R.drawable.image_splash_top_dark else R.drawable.image_splash_top_light)
        // With all-files permission granted, each of the four type tiles uses its "_s" background
        // variant; otherwise it uses the plain one.
        if (PermissionManager(this).checkPermissionAllFile()) {
            binding.loadPdf.setBackgroundResource(R.drawable.bg_open_load_pdf_s)
            binding.loadWord.setBackgroundResource(R.drawable.bg_open_load_word_s)
            binding.loadExcel.setBackgroundResource(R.drawable.bg_open_load_excel_s)
            binding.loadPp.setBackgroundResource(R.drawable.bg_open_load_pp_s)
        } else {
            binding.loadPdf.setBackgroundResource(R.drawable.bg_open_load_pdf)
            binding.loadWord.setBackgroundResource(R.drawable.bg_open_load_word)
            binding.loadExcel.setBackgroundResource(R.drawable.bg_open_load_excel)
            binding.loadPp.setBackgroundResource(R.drawable.bg_open_load_pp)
        }
        binding.tvToday.text = getToday()
        // Each listener callback writes its count into the matching result TextView; txt counts
        // are ignored. The trailing lambda runs when loading finishes and sets isloadedFiles.
        ManageDocumentFiles.loadFile(
            this@OpenAllDocumentActivity,
            object : ILoadAllFileListener {
                override fun pdfFile(size: Int) {
                    binding.tvResultPdf.text = size.toString()
                }

                override fun wordFile(size: Int) {
                    binding.tvResultWord.text = size.toString()
                }

                override fun excelFile(size: Int) {
                    binding.tvResultExcel.text = size.toString()
                }

                override fun ppFile(size: Int) {
                    binding.tvResultPp.text = size.toString()
                }

                override fun txtFile(size: Int) {

                }
            }
        ) {
            isloadedFiles.getAndSet(true)
        }

        val bundle1 = Bundle()
        val is_open_app_from_noti: Boolean = App.is_open_app_from_noti
        // After a launch from a notification, the flag is cleared and a fresh instance of this
        // activity is started. Finishing inside onCreate skips onResume, so this instance never
        // touches the consent manager.
        if (is_open_app_from_noti) {
            App.is_open_app_from_noti = false
            startActivity(Intent(this@OpenAllDocumentActivity, OpenAllDocumentActivity::class.java))
            finish()
        } else {
            val sharedPreferences: SharedPreferences =
                this@OpenAllDocumentActivity.getSharedPreferences(
                    "Gambi_ad_pref",
                    MODE_PRIVATE
                )
            // Example: a stored value of 4 gives openCount 5, which is saved back and logged as
            // "OpenApp_5".
            openCount = 1 + sharedPreferences.getInt("KEY_CURRENT_TOTAL_OPEN_APP", 0)
            sharedPreferences.edit().putInt("KEY_CURRENT_TOTAL_OPEN_APP", openCount).apply()
            FirebaseAnalytics.getInstance(this).logEvent("OpenApp_$openCount", bundle1)
            val bundle2 = Bundle()
            FirebaseAnalytics.getInstance(this).logEvent("Splash", bundle2)
            googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(applicationContext)
            // The callback runs once consent gathering ends. On error it logs the absolute error
            // code and calls loadSplash. It then calls loadSplash again if ads may be requested,
            // and the guard makes the repeat call harmless.
            googleMobileAdsConsentManager.gatherConsent(
                this@OpenAllDocumentActivity
            ) { error ->
                error?.let {
                    FirebaseAnalytics.getInstance(this).logEvent("Splash_consentError", bundle2)
                    FirebaseAnalytics.getInstance(this)
                        .logEvent("Splash_consentError_" + abs(it.errorCode), bundle2)
                    loadSplash()
                }
                if (googleMobileAdsConsentManager.canRequestAds()) {
                    FirebaseAnalytics.getInstance(this).logEvent("Splash_canRequestAds1", bundle2)
                    loadSplash()
                }
            }
            // Consent kept from an earlier session may already allow ad requests, so ads start now
            // without waiting for the callback.
            if (googleMobileAdsConsentManager.canRequestAds()) {
                FirebaseAnalytics.getInstance(this).logEvent("Splash_canRequestAds2", bundle2)
                loadSplash()
            }
        }
        // Back presses on the splash screen are only logged, not handled.
        onBackPressedDispatcher.addCallback {
            FirebaseAnalytics.getInstance(this@OpenAllDocumentActivity).logEvent("Page_onBack", bundle)
            FirebaseAnalytics.getInstance(this@OpenAllDocumentActivity).logEvent("Splash_onBack", bundle)
        }
    }

    private fun loadSplash() {
        // getAndSet returns the old value, so the first caller sees false and continues, and every
        // later caller sees true and returns.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        languageManager = LanguageManager(this)
        val permissionManager = PermissionManager(this)
        val bundle1 = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("loadSplash", bundle1)
        aperoAdConfig = AperoAdConfig()
        aperoAdConfig.setMediationProvider(0)
        aperoAdConfig.setIdAdResume(getString(R.string.admob_aoa))
        AperoAd.getInstance().init(application, aperoAdConfig, false)
        // Ad unit ids are passed as high, medium, standard and adx splash interstitials. The
        // callback below reports load, show, close and failure events, and onNextAction is where
        // navigation continues.
        Admob.getInstance().loadSplashInterstitialAdsMediation(
            this@OpenAllDocumentActivity,
            getString(R.string.admob_int_splash_high),
            getString(R.string.admob_int_splash_medium),
            getString(R.string.admob_int_splash),
            getString(R.string.admob_int_splash_adx),
            50000L,
            3000L,
            true,
            object : AdCallback() {
                override fun onInterstitialShow() {
                    super.onInterstitialShow()
                    // Read by the banner reload task so that reloads stop once the interstitial
                    // has appeared.
                    isShowedInter = true
                }

                override fun onNextAction() {
                    super.onNextAction()
                    FirebaseAnalytics.getInstance(this@OpenAllDocumentActivity)
                        .logEvent("Splash_loadSplash_onNextAction", bundle1)
                    // Reaches openFile, whose own guard ignores this call if the onResume path
                    // already navigated.
                    checkLoadedFileThenStartMain()

                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    FirebaseAnalytics.getInstance(this@OpenAllDocumentActivity).logEvent("Splash_loadSplash_onAdLoaded", bundle1)
                    // Only without all-files permission is the permission native ad preloaded,
                    // once the interstitial is ready.
                    if (!permissionManager.checkPermissionAllFile()){
                        AdsUtils().loadNativePermission(this@OpenAllDocumentActivity, false)
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    FirebaseAnalytics.getInstance(this@OpenAllDocumentActivity)
                        .logEvent("Splash_loadSplash_onAdClosed", bundle1)
                    // Stores the close time and resets the interstitial counter in App, and marks
                    // the splash as closed. The failure callbacks below set only the closed flag.
                    App.timeshowAds = System.currentTimeMillis()
                    App.count_to_show_inter = 0
                    App.is_splash_closed = true


                }

                override fun onAdFailedToLoad(i: LoadAdError) {
                    super.onAdFailedToLoad(i)
                    FirebaseAnalytics.getInstance(this@OpenAllDocumentActivity)
                        .logEvent("Splash_loadSplash_onAdFailedToLoad", bundle1)
                    App.is_splash_closed = true
                }

                override fun onAdFailedToShow(adError: AdError?) {
                    super.onAdFailedToShow(adError)
                    FirebaseAnalytics.getInstance(this@OpenAllDocumentActivity)
                        .logEvent("Splash_loadSplash_onAdFailedToShow", bundle1)
                    App.is_splash_closed = true

                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    FirebaseAnalytics.getInstance(this@OpenAllDocumentActivity)
                        .logEvent("Splash_loadSplash_onAdClicked", bundle1)
                }

            }
        )
        Admob.getInstance().loadBanner(this, getString(R.string.admob_ba_splash))
        // Reload runs only for a positive interval, given in seconds. Example: 30 becomes a 30000
        // ms first delay and a 30000 ms period.
        if (App.time_reload_splash_banner > 0) {
            Timer().also { bannerTimer = it }.schedule(object : TimerTask(){
                override fun run() {
                    // TimerTask runs on the timer's own thread, so the flag checks and the banner
                    // reload are posted to the UI thread.
                    runOnUiThread{
                        if (canRefreshBanner && !isShowedInter) {
                            Admob.getInstance()
                                .reloadBanner(
                                    this@OpenAllDocumentActivity,
                                    getString(R.string.admob_ba_splash_reload)
                                )
                               }
                    }
                }

            }, App.time_reload_splash_banner.toLong() * 1000L, App.time_reload_splash_banner.toLong() * 1_000L)

         }
        // Starts four native ad loads through AdsUtils, each with false as its second argument.
        FirebaseAnalytics.getInstance(this).logEvent("Splash_Language_loadNative", bundle1)
        AdsUtils().loadNative(this, false)
        AdsUtils().loadNative_02(this, false)
        AdsUtils().loadNative2(this, false)
        AdsUtils().loadNative_LanguageSmall(this, false)
    }

    override fun onDestroy() {
        // Stops the repeating task so it no longer posts banner reloads to a destroyed activity.
        bannerTimer?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pauses banner refresh without cancelling the timer; onResume turns it back on.
        canRefreshBanner = false
    }

    override fun onResume() {
        super.onResume()
        canRefreshBanner = true
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("loadSplash_onResume", bundle)
        // A true "default" extra on the launching intent is stored in App.defaultMMKV under the
        // same key.
        if (intent.getBooleanExtra("default", false)) {
            App.defaultMMKV.encode("default", true)
        }
        // Relies on googleMobileAdsConsentManager having been assigned in onCreate's
        // non-notification branch, since it is lateinit.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            // Given a 1000 delay, this path can also reach openFile through onNextAction when the
            // splash flow did not move on by itself.
            Admob.getInstance().onCheckShowSplashWhenFail(
                this,
                object : AdCallback() {
                    override fun onNextAction() {
                        super.onAdClosed()
                        FirebaseAnalytics.getInstance(this@OpenAllDocumentActivity)
                            .logEvent("loadSplash_onResume_onNextAction", bundle)
                        checkLoadedFileThenStartMain()
                    }
                },
                1000
            )
        }
    }

    private fun checkLoadedFileThenStartMain() {
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("checkLoadedFileThenStartMain", bundle)
        openFile()
    }

    private fun openFile() {
        // First caller wins; later calls return at once, so only one screen is started.
        if (isopenFile.getAndSet(true)) {
            return
        }
        PermissionManager(this)
        val bundle: Bundle = Bundle()
        FirebaseAnalytics.getInstance(this@OpenAllDocumentActivity).logEvent("Splash_next", bundle)
        // Viewed files arrive as a data URI and are turned into a path with FileHelper. A missing
        // URI goes straight to MainActivity.
        if (Intent.ACTION_VIEW == intent.action) {
            val uri: Uri? = intent.data
            if (uri == null) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
                return
            }
            val pdfPath: String? = FileHelper.getRealPathFromURI(this@OpenAllDocumentActivity, uri)
            if (pdfPath != null) {
                // Whether or not the language flow is done, the path goes to LanguageActivity with
                // the same extras; only the logged event differs. This branch finishes at once,
                // and the else branch finishes at the shared call below.
                if (!AppFlowHelper.isFlowLanguageDone(this)) {
                    FirebaseAnalytics.getInstance(this@OpenAllDocumentActivity)
                        .logEvent("Splash_next_Language", bundle)
                    val intent = Intent(
                        this@OpenAllDocumentActivity,
                        LanguageActivity::class.java
                    )
                    intent.putExtra("fromFileManager", pdfPath)
                    intent.putExtra("fromSplash", true)
                    startActivity(intent)
                    finish()
                } else {
                    FirebaseAnalytics.getInstance(this@OpenAllDocumentActivity)
                        .logEvent("Splash_next_openFile", bundle)
                    val intent = Intent(
                        this@OpenAllDocumentActivity,
                        LanguageActivity::class.java
                    )
                    intent.putExtra("fromFileManager", pdfPath)
                    intent.putExtra("fromSplash", true)
                    startActivity(intent)
                }
            } else {
                // A URI that cannot be resolved to a path falls back to MainActivity.
                startActivity(Intent(this@OpenAllDocumentActivity, MainActivity::class.java));
            }
            finish()
        } else {
            // Files passed in as a plain "pdfPath" string extra follow the same language routing
            // as viewed URIs.
            val extra = intent.getStringExtra("pdfPath")
            if (extra != null) {
                if (!AppFlowHelper.isFlowLanguageDone(this)) {
                    val intent = Intent(
                        this@OpenAllDocumentActivity,
                        LanguageActivity::class.java
                    )
                    intent.putExtra("fromFileManager", extra)
                    intent.putExtra("fromSplash", true)
                    startActivity(intent)
                    finish()

                } else {
                    FirebaseAnalytics.getInstance(this@OpenAllDocumentActivity)
                        .logEvent("Splash_next_openFile", bundle)
                    val intent = Intent(
                        this@OpenAllDocumentActivity,
                        LanguageActivity::class.java
                    )
                    intent.putExtra("fromFileManager", extra)
                    intent.putExtra("fromSplash", true)
                    startActivity(intent)
                    finish()
                }
            } else {
                FirebaseAnalytics.getInstance(this@OpenAllDocumentActivity)
                    .logEvent("Splash_next_Language", bundle)
                // Without a file, the activity's own intent property is replaced, and
                // LanguageActivity gets only the fromSplash flag.
                intent = Intent(this@OpenAllDocumentActivity, LanguageActivity::class.java)
                intent.putExtra("fromSplash", true)
                startActivity(intent)
                finish()
            }
        }
    }
}
