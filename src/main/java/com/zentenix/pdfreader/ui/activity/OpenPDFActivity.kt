/*
 * Runs the launch screen: it makes the window full-screen and themed, shows per-type document
 * counts, counts app opens, and gathers ad consent before starting ads. Consent feeds loadSplash,
 * which an AtomicBoolean lets run only once, even though up to three places call it. loadSplash
 * starts the ad SDK, the splash interstitial, a banner with optional timed reloads, and several
 * native ad preloads. The interstitial callback, or the onResume fallback check, reaches openFile.
 * openFile is also single-shot and forwards to LanguageActivity or MainActivity based on the
 * launch intent.
 */
package com.zentenix.pdfreader.ui.activity

import android.content.Intent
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

class OpenPDFActivity : AppCompatActivity() {
    /**
     * Inflated in onCreate; every view access below depends on this assignment running first.
     */
    private lateinit var binding: ActivityOpenBinding
    private lateinit var languageManager: LanguageManager
    /**
     * Flips to true on the first loadSplash call so repeated consent outcomes cannot start the ad
     * SDK and ad loads twice.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * Single-shot guard for openFile, because both the splash interstitial callback and the
     * onResume fallback can call it.
     */
    private val isopenFile = AtomicBoolean(false)
    /**
     * Set to true by the completion callback of ManageDocumentFiles.loadFile.
     */
    private val isloadedFiles = AtomicBoolean(false)
    private var aperoAdConfig: AperoAdConfig? = null

    /**
     * Becomes true once the splash interstitial is shown; from then on the timer never reloads the
     * banner.
     */
    private var isShowedInter = false
    /**
     * Open count for this launch, persisted in shared preferences and used to name an analytics
     * event.
     */
    private var openCount = 0
    /**
     * Assigned only in the non-notification branch of onCreate; onResume reads it as well.
     */
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    /**
     * Cleared in onPause and set again in onResume so the timer reloads the banner only while the
     * activity is in the foreground.
     */
    private var canRefreshBanner = true
    /**
     * Held so onDestroy can cancel the periodic banner reload; it stays null when no reload
     * interval is configured.
     */
    private var bannerTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()

        enableEdgeToEdge()
        binding = ActivityOpenBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // The same empty Bundle serves as the parameter set for all three launch events.
        val bundleStartPoint = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("Splash", bundleStartPoint)
        FirebaseAnalytics.getInstance(this@OpenPDFActivity)
            .logEvent("Splash_PDF", bundleStartPoint)
        // Firebase Analytics: Page_0
        FirebaseAnalytics.getInstance(this@OpenPDFActivity)
            .logEvent("Page_0", bundleStartPoint)

        // Applies only the left and right system-bar insets as padding; top and bottom are forced
        // to 0 so the content runs under the hidden status and navigation areas.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, 0, systemBars.right, 0)
            insets
        }

        val window = this.window
        val decorView = window.decorView // Lấy DecorView của cửa sổ hiện tại
        // Bật chế độ toàn màn hình (ẩn cả thanh điều hướng và thanh trạng thái)
        WindowCompat.setDecorFitsSystemWindows(window, false) // Cho phép vẽ toàn màn hình

        // Sử dụng WindowInsetsControllerCompat để ẩn thanh hệ thống
        val windowInsetsController = WindowInsetsControllerCompat(window, decorView)

        // Ẩn thanh điều hướng (navigation bar)
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())

        // Ẩn thanh trạng thái (status bar)
        windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())

        // With both bars hidden, a swipe shows them temporarily instead of bringing them back for
        // good.
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // Kiểm tra chế độ sáng hoặc tối
        val isDarkThemeOn =
            this@OpenPDFActivity.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK == android.content.res.Configuration.UI_MODE_NIGHT_YES
        // Masks uiMode down to its night bits; only UI_MODE_NIGHT_YES counts as dark, so NIGHT_NO
        // and NIGHT_UNDEFINED both get the light resources.
        val backgroundColor = if (isDarkThemeOn) {
            R.color.dark_background_2
        } else {
            R.color.white
        }
        binding.main.setBackgroundColor(ContextCompat.getColor(this, backgroundColor))

        val imageTopId = if (isDarkThemeOn) {
            R.drawable.image_splash_top_dark
        } else {
            R.drawable.image_splash_top_light
        }
        binding.imageTop.setImageResource(imageTopId)

        // With all-files permission granted, the four type tiles use the "_s" background variants;
        // without it they use the plain ones.
        val permissionM = PermissionManager(this)
        if (permissionM.checkPermissionAllFile()) {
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

        // Each callback writes one type's total into its counter view; text file totals are
        // ignored. The completion callback sets isloadedFiles.
        ManageDocumentFiles.loadFile(this@OpenPDFActivity, object : ILoadAllFileListener {
            override fun pdfFile(total: Int) {
                binding.tvResultPdf.text = total.toString()
            }

            override fun excelFile(total: Int) {
                binding.tvResultExcel.text = total.toString()
            }

            override fun wordFile(total: Int) {
                binding.tvResultWord.text = total.toString()
            }

            override fun ppFile(total: Int) {
                binding.tvResultPp.text = total.toString()
            }

            override fun txtFile(total: Int) {
            }
        }, complete = {
            isloadedFiles.getAndSet(true)
        })

        val bundle = Bundle()
        // A notification launch clears the flag and restarts this same activity with a fresh
        // intent that has no action or extras. The restarted copy then sees the flag as false and
        // takes the normal path.
        if (App.is_open_app_from_noti) {
            App.is_open_app_from_noti = false
            val it = Intent(this@OpenPDFActivity, OpenPDFActivity::class.java)
            startActivity(it)
            finish()
        } else {
            // Reads the stored count (0 if absent) and writes back count + 1, so the first launch
            // logs "OpenApp_1" and the fifth logs "OpenApp_5".
            val sp = getSharedPreferences("Gambi_ad_pref", MODE_PRIVATE)
            openCount = sp.getInt("KEY_CURRENT_TOTAL_OPEN_APP", 0)
            openCount += 1
            sp.edit().putInt("KEY_CURRENT_TOTAL_OPEN_APP", openCount).apply()
            FirebaseAnalytics.getInstance(this@OpenPDFActivity )
                .logEvent("OpenApp_${openCount}", bundle)
            val bundle2 = Bundle()
            FirebaseAnalytics.getInstance(this).logEvent("Splash", bundle2)
            googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(applicationContext)
            // The consent callback may call loadSplash on an error and again if ads are allowed.
            // For example, when both hold, the second call returns at once because of the
            // loadSplash guard.
            googleMobileAdsConsentManager.gatherConsent(
                this
            ) { consentError ->
                if (consentError != null) {
                    val bundle2 = Bundle()
                    FirebaseAnalytics.getInstance(this@OpenPDFActivity)
                        .logEvent("Splash_consentError", bundle2)
                    FirebaseAnalytics.getInstance(this@OpenPDFActivity)
                        .logEvent("Splash_consentError_${abs(consentError.errorCode)}", bundle2)
                    loadSplash()
                }

                if (googleMobileAdsConsentManager.canRequestAds()) {
                    val bundle2 = Bundle()
                    FirebaseAnalytics.getInstance(this@OpenPDFActivity)
                        .logEvent("Splash_canRequestAds1", bundle2)
                    loadSplash()
                }
            }

            // Checked right after gatherConsent is requested, so consent already stored from an
            // earlier session can start ads without waiting for the callback.
            if (googleMobileAdsConsentManager.canRequestAds()) {
                val bundle2 = Bundle()
                FirebaseAnalytics.getInstance(this@OpenPDFActivity).logEvent("Splash_canRequestAds2", bundle2)
                loadSplash()
            }
        }
        // An enabled callback takes over back presses, so back only logs two events and does not
        // close the splash screen.
        onBackPressedDispatcher.addCallback {
            val bundle = Bundle()
            // Firebase Analytics: Page_onBack
            FirebaseAnalytics.getInstance(this@OpenPDFActivity)
                .logEvent("Page_onBack", bundle)
            FirebaseAnalytics.getInstance(this@OpenPDFActivity)
                .logEvent("Splash_onBack", bundle)
        }
    }

    /**
     * Runs its body only once per activity instance; it starts ad SDK setup, the splash
     * interstitial whose onNextAction leads to navigation, the banner and its timer, and the
     * native preloads.
     */
    private fun loadSplash() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        languageManager = LanguageManager(this)
        val permissionManager = PermissionManager(this)
        val bundle2 = Bundle()
        FirebaseAnalytics.getInstance(this@OpenPDFActivity).logEvent("loadSplash", bundle2)

        // The config is filled in before AperoAd init, so the ad id for resume ads is present when
        // init reads it.
        aperoAdConfig = AperoAdConfig()
        aperoAdConfig!!.mediationProvider = 0
        aperoAdConfig!!.idAdResume = getString(R.string.admob_aoa)
        AperoAd.getInstance().init(application, aperoAdConfig, false)

        // The four interstitial unit ids are passed from high to low, with the adx unit last; the
        // callback below drives both navigation and the shared App flags.
        Admob.getInstance().loadSplashInterstitialAdsMediation(
            this,
            getString(R.string.admob_int_splash_high),
            getString(R.string.admob_int_splash_medium),
            getString(R.string.admob_int_splash),
            getString(R.string.admob_int_splash_adx),
            50000,
            3000,
            true,
            object : AdCallback() {
                // Setting isShowedInter stops the banner timer from reloading the banner behind or
                // after the interstitial.
                override fun onInterstitialShow() {
                    super.onInterstitialShow()
                    isShowedInter = true
                }

                // Records when the ad closed and resets the App interstitial counter, so later
                // interstitial pacing counts from this moment.
                override fun onAdClosed() {
                    super.onAdClosed()
                    FirebaseAnalytics.getInstance(this@OpenPDFActivity).logEvent("Splash_loadSplash_onAdClosed", bundle2)
                    App.timeshowAds = System.currentTimeMillis()
                    App.count_to_show_inter = 0
                    App.is_splash_closed = true
                }

                // The only route from the splash ad into navigation on this path.
                override fun onNextAction() {
                    super.onNextAction()
                    FirebaseAnalytics.getInstance(this@OpenPDFActivity).logEvent("Splash_loadSplash_onNextAction", bundle2)
                    checkLoadedFileThenStartMain()
                }

                // Failing to load or to show still marks the splash as closed in App, just as
                // closing it does.
                override fun onAdFailedToLoad(i: LoadAdError?) {
                    super.onAdFailedToLoad(i)
                    FirebaseAnalytics.getInstance(this@OpenPDFActivity).logEvent("Splash_loadSplash_onAdFailedToLoad", bundle2)
                    App.is_splash_closed = true
                }

                override fun onAdFailedToShow(adError: AdError) {
                    super.onAdFailedToShow(adError)
                    FirebaseAnalytics.getInstance(this@OpenPDFActivity).logEvent("Splash_loadSplash_onAdFailedToShow", bundle2)
                    App.is_splash_closed = true
                }

                // The permission native ad is preloaded only when all-files permission is still
                // missing.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    FirebaseAnalytics.getInstance(this@OpenPDFActivity).logEvent("Splash_loadSplash_onAdLoaded", bundle2)
                    if (!permissionManager.checkPermissionAllFile()) {
                        AdsUtils().loadNativePermission(this@OpenPDFActivity, false)
                    }
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    FirebaseAnalytics.getInstance(this@OpenPDFActivity).logEvent("Splash_loadSplash_onAdClicked", bundle2)
                }
            },
        )
        // Loads the splash banner; the timer below uses a separate reload unit id.
        Admob.getInstance().loadBanner(this, getString(R.string.admob_ba_splash))

        // Periodically reload the splash banner while visible and no interstitial was shown
        if (App.time_reload_splash_banner > 0) {
            // The interval is converted to milliseconds for both the first delay and the period.
            // For example, a value of 30 gives the first reload after 30000 ms and then one every
            // 30000 ms.
            val timer = Timer()
            bannerTimer = timer
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's background thread, so the reload is posted to
                    // the UI thread and checks the two flags there.
                    this@OpenPDFActivity.runOnUiThread {
                        if (canRefreshBanner && !isShowedInter) Admob.getInstance() .reloadBanner(
                            this@OpenPDFActivity,
                            getString(R.string.admob_ba_splash_reload)
                        )
                    }
                }
            }, 1000 * App.time_reload_splash_banner.toLong(), 1000 * App.time_reload_splash_banner.toLong()
            )
        }

        FirebaseAnalytics.getInstance(this@OpenPDFActivity).logEvent("Splash_Language_loadNative", bundle2)
        // Native ads for the next screens are preloaded here so they can be ready when those
        // screens open.
        AdsUtils().loadNative(this, false)
        AdsUtils().loadNative_02(this, false)
        AdsUtils().loadNative2(this, false)
        AdsUtils().loadNative_LanguageSmall(this, false)
    }

    override fun onDestroy() {
        // Stops the timer thread so it no longer posts reloads for a destroyed activity.
        bannerTimer?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        canRefreshBanner = false
    }
    /**
     * Runs after onCreate on every return to the foreground. Besides allowing banner refresh
     * again, it asks the ad library for its splash fallback check, which can also lead to
     * openFile.
     */
    override fun onResume() {
        super.onResume()

        canRefreshBanner = true

        val bundle2 = Bundle()
        FirebaseAnalytics.getInstance(this@OpenPDFActivity).logEvent("loadSplash_onResume", bundle2)

        // A true "default" extra is saved to App.defaultMMKV under the key "default".
        if (intent.getBooleanExtra("default", false)) {
            App.defaultMMKV.encode("default", true)
        }

        // The callback given here leads to the same navigation as the splash interstitial; the
        // isopenFile guard in openFile ensures only the first arrival navigates.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            Admob.getInstance().onCheckShowSplashWhenFail(this, object : AdCallback() {
                override fun onNextAction() {
                    super.onAdClosed()
                    FirebaseAnalytics.getInstance(this@OpenPDFActivity).logEvent("loadSplash_onResume_onNextAction", bundle2)
                    checkLoadedFileThenStartMain()
                }
            }, 1000)
        }
    }

    /**
     * Logs the step and hands off to openFile, which makes the navigation decision.
     */
    private fun checkLoadedFileThenStartMain() {
        val bundle2 = Bundle()
        FirebaseAnalytics.getInstance(this@OpenPDFActivity).logEvent("checkLoadedFileThenStartMain", bundle2)
        openFile()
    }

    /**
     * Picks the next screen from the launch intent. A VIEW intent's URI is resolved to a path,
     * otherwise the "pdfPath" extra is used. A path goes to LanguageActivity with
     * "fromFileManager" and "fromSplash"; a missing or unresolvable VIEW path goes to
     * MainActivity; no path at all goes to LanguageActivity with only "fromSplash".
     */
    private fun openFile() {
        // getAndSet returns the earlier value, so only the first caller continues; every later
        // call returns before any analytics or navigation.
        if (isopenFile.getAndSet(true)) {
            return
        }

        val permissionManager = PermissionManager(this)

        val bundle2 = Bundle()
        FirebaseAnalytics.getInstance(this@OpenPDFActivity).logEvent("Splash_next", bundle2)

        // Kiểm tra xem intent có hành động VIEW không (mở file từ ngoài)
        if (Intent.ACTION_VIEW == intent.action) {
            // An external VIEW launch with no data URI has no file to pass, so it goes straight to
            // MainActivity.
            val uri = intent.data

            // Lấy đường dẫn file từ URI
            if (uri == null) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
                return
            }
            // Both branches below start LanguageActivity with the same extras whether or not the
            // language flow is done; only the analytics event name differs.
            val filePath = FileHelper.getRealPathFromURI(this, uri)
            if (filePath != null) {
                if (!AppFlowHelper.isFlowLanguageDone(this)) {
                    FirebaseAnalytics.getInstance(this).logEvent("Splash_next_Language", bundle2)
                    val it = Intent(this, LanguageActivity::class.java)
                    it.putExtra("fromFileManager", filePath)
                    it.putExtra("fromSplash", true)
                    startActivity(it)
                    finish()
                } else {
                    FirebaseAnalytics.getInstance(this@OpenPDFActivity).logEvent("Splash_next_openFile", bundle2)
                    val it = Intent(this@OpenPDFActivity, LanguageActivity::class.java)
                    it.putExtra("fromFileManager", filePath)
                    it.putExtra("fromSplash", true)
                    startActivity(it)
                    finish()
                }
            } else {
                // A URI that FileHelper cannot turn into a path falls back to MainActivity.
                val it = Intent(this@OpenPDFActivity, MainActivity::class.java)
                startActivity(it)
            }
            finish()
        } else {
            // Non-VIEW launches can carry a file path in the "pdfPath" string extra.
            val filePath = intent.getStringExtra("pdfPath")
            if (filePath != null) {
                if (!AppFlowHelper.isFlowLanguageDone(this)) {
                    FirebaseAnalytics.getInstance(this@OpenPDFActivity).logEvent("Splash_next_Language", bundle2)
                    val it = Intent(this@OpenPDFActivity, LanguageActivity::class.java)
                    it.putExtra("fromFileManager", filePath)
                    it.putExtra("fromSplash", true)
                    startActivity(it)
                    finish()
                } else {
                    FirebaseAnalytics.getInstance(this@OpenPDFActivity).logEvent("Splash_next_openFile", bundle2)
                    val it = Intent(this@OpenPDFActivity, LanguageActivity::class.java)
                    it.putExtra("fromFileManager", filePath)
                    it.putExtra("fromSplash", true)
                    startActivity(it)
                    finish()
                }
            } else {
                FirebaseAnalytics.getInstance(this@OpenPDFActivity).logEvent("Splash_next_Language", bundle2)
                // Assigns the new Intent to the activity's intent property before starting it, so
                // afterwards getIntent on this instance returns the LanguageActivity intent.
                intent = Intent(this@OpenPDFActivity, LanguageActivity::class.java)
                intent.putExtra("fromSplash", true)
                startActivity(intent)
                finish()
            }
        }
    }
}
