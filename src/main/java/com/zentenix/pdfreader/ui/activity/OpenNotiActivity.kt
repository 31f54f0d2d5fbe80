/*
 * Serves as the launch screen opened from a notification. It shows document counts and today's
 * date while it gathers ad consent, asks for notification permission, loads the splash ads and
 * then routes to the language or main screen. Control runs from onCreate through the consent
 * callback and an immediate canRequestAds check, then checkNotificationPermission, then loadSplash
 * (called directly or from the permission result), then the interstitial's onNextAction or
 * onResume's fallback, and finally checkLoadedFileThenStartMain and openFile. Several steps can
 * fire more than once, so loadSplash, the permission request and openFile each guard themselves
 * with a one-shot flag. The banner refresh timer shares canRefreshBanner and isShowedInter with
 * the lifecycle methods and the ad callbacks.
 */
package com.zentenix.pdfreader.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.MutableLiveData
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

class OpenNotiActivity : AppCompatActivity() {

    /**
     * The [GoogleMobileAdsConsentManager] capable of checking whether you have received consent to
     * show personalized ads.
     */
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager

    /** Whether the ads SDK initialization in loadSplash has already been started. */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    private lateinit var binding: ActivityOpenBinding
    /**
     * Set by the first call to openFile. Later calls, from either the splash ad callback or
     * onResume's fallback, return early, so navigation happens only once.
     */
    private val isopenFile = AtomicBoolean(false)
    /**
     * Flipped to true by the completion lambda passed to ManageDocumentFiles.loadFile.
     */
    private val isloadedFiles = AtomicBoolean(false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()
        enableEdgeToEdge()

        binding = ActivityOpenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs on every creation. The fixed shortcut id means the uninstall shortcut is updated in
        // place rather than duplicated.
        createShortcut()

        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("Splash", bundle)
        FirebaseAnalytics.getInstance(this).logEvent("Splash_OpenNoti", bundle)
        FirebaseAnalytics.getInstance(this).logEvent("Page_0", bundle)

        // Only the left and right system-bar insets become padding. Top and bottom stay 0, so the
        // layout draws under the status and navigation bars that are hidden below.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, 0, systemBars.right, 0)
            insets
        }

        val decor = window.decorView
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowInsetsControllerCompat(window, decor)
        // Both bars are hidden. With the transient behavior, a swipe shows them briefly and they
        // hide again on their own.
        controller.hide(WindowInsetsCompat.Type.navigationBars())
        controller.hide(WindowInsetsCompat.Type.statusBars())
        controller.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE


        // Masking uiMode keeps only the night bits. UI_MODE_NIGHT_UNDEFINED falls to else and gets
        // the light resources, the same as NIGHT_NO.
        val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val color = when (nightModeFlags) {
            Configuration.UI_MODE_NIGHT_YES -> R.color.dark_background_2
            Configuration.UI_MODE_NIGHT_NO -> R.color.white
            else -> R.color.white
        }
        binding.main.setBackgroundColor(ContextCompat.getColor(this, color))

        val colorImageTop = when (nightModeFlags) {
            Configuration.UI_MODE_NIGHT_YES -> R.drawable.image_splash_top_dark
            Configuration.UI_MODE_NIGHT_NO -> R.drawable.image_splash_top_light
            else -> R.drawable.image_splash_top_light
        }
        binding.imageTop.setImageResource(colorImageTop)


        val permissionManager = PermissionManager(this);



        // The tiles use the _s backgrounds when all-file access is granted. Without that access,
        // the total-files row is hidden and the plain backgrounds are used.
        if (permissionManager.checkPermissionAllFile()) {
            binding.loadPdf.setBackgroundResource(R.drawable.bg_open_load_pdf_s)
            binding.loadWord.setBackgroundResource(R.drawable.bg_open_load_word_s)
            binding.loadExcel.setBackgroundResource(R.drawable.bg_open_load_excel_s)
            binding.loadPp.setBackgroundResource(R.drawable.bg_open_load_pp_s)
        } else {
            binding.loadTotalFiles.visibility = View.GONE
            binding.loadPdf.setBackgroundResource(R.drawable.bg_open_load_pdf)
            binding.loadWord.setBackgroundResource(R.drawable.bg_open_load_word)
            binding.loadExcel.setBackgroundResource(R.drawable.bg_open_load_excel)
            binding.loadPp.setBackgroundResource(R.drawable.bg_open_load_pp)
        }


        binding.tvToday.text = getToday()

        // Each callback writes one document type's count into its TextView, and txt counts are
        // dropped. The trailing lambda marks isloadedFiles.
        ManageDocumentFiles.loadFile(this, object : ILoadAllFileListener {
            override fun pdfFile(i: Int) {
                binding.tvResultPdf.text = i.toString()
            }

            override fun wordFile(i: Int) {
                binding.tvResultWord.text = i.toString()
            }

            override fun excelFile(i: Int) {
                binding.tvResultExcel.text = i.toString()
            }

            override fun ppFile(i: Int) {
                binding.tvResultPp.text = i.toString()
            }

            override fun txtFile(i: Int) {
            }

        }) {
            isloadedFiles.getAndSet(true)
        }


        // Open app
        var bundle1 = Bundle()
        // A notification launch clears the flag, starts a fresh instance of this activity and
        // finishes, so none of the consent or ad steps run in this instance.
        // googleMobileAdsConsentManager, which onResume reads, is assigned only in the else
        // branch.
        if (App.is_open_app_from_noti) {
            App.is_open_app_from_noti = false
            startActivity(Intent(this, OpenNotiActivity::class.java))
            finish()
        } else {
            val sharedPref = getSharedPreferences(
                "Gambi_ad_pref", Context.MODE_PRIVATE
            )
            // The count is read, incremented and written back. A first launch reads the default 0,
            // stores 1 and logs OpenApp_1; the third launch logs OpenApp_3.
            openCount = sharedPref.getInt("KEY_CURRENT_TOTAL_OPEN_APP", 0)
            openCount++
            val editor = sharedPref.edit()
            editor.putInt("KEY_CURRENT_TOTAL_OPEN_APP", openCount)
            editor.apply()
            FirebaseAnalytics.getInstance(this).logEvent("OpenApp_$openCount", bundle1)


            var bundle = Bundle()
            FirebaseAnalytics.getInstance(this).logEvent("Splash", bundle)

            googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(applicationContext)
            // The callback can call checkNotificationPermission twice (once on error, once when
            // ads can be requested), and the check below can call it a third time.
            // notificationRequested and loadSplash's own flag absorb these repeats.
            googleMobileAdsConsentManager.gatherConsent(this@OpenNotiActivity) { consentError ->
                if (consentError != null) {
                    bundle = Bundle()
                    FirebaseAnalytics.getInstance(this).logEvent("Splash_consentError", bundle)
                    FirebaseAnalytics.getInstance(this)
                        .logEvent("Splash_consentError_" + abs(consentError.errorCode), bundle)
                    //init AperoAd SDK, Admob SDK
                    checkNotificationPermission()
                }

                // Check if you can initialize the Google Mobile Ads SDK in parallel
                // while checking for new consent information. Consent obtained in
                // the previous session can be used to request ads.
                if (googleMobileAdsConsentManager.canRequestAds()) {
                    bundle = Bundle()
                    FirebaseAnalytics.getInstance(this).logEvent("Splash_canRequestAds1", bundle)
                    checkNotificationPermission()
                }
            }

            // Check if you can initialize the Google Mobile Ads SDK in parallel
// while checking for new consent information. Consent obtained in
// the previous session can be used to request ads.
            if (googleMobileAdsConsentManager.canRequestAds()) {
                FirebaseAnalytics.getInstance(this).logEvent("Splash_canRequestAds2", bundle)
                checkNotificationPermission()
            }
        }

        // Registering an enabled callback consumes the back press, so Back only logs events and
        // does not leave this screen.
        onBackPressedDispatcher.addCallback {
            FirebaseAnalytics.getInstance(this@OpenNotiActivity).logEvent("Page_onBack", bundle)
            FirebaseAnalytics.getInstance(this@OpenNotiActivity).logEvent("Splash_onBack", bundle)
        }
    }


    /**
     * Launch count read from and written back to Gambi_ad_pref in onCreate.
     */
    private var openCount = 0
    private lateinit var aperoAdConfig: AperoAdConfig
    private var languageManager: LanguageManager? = null
    /**
     * Starts the ad SDKs and all splash ad loads. The getAndSet guard makes it run at most once,
     * even though both the permission result and checkNotificationPermission's direct branches
     * call it.
     */
    private fun loadSplash() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        languageManager = LanguageManager(this)
        val permissionManager = PermissionManager(this)

        var bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("loadSplash", bundle)

        // Initialize the Google Mobile Ads SDK.
        aperoAdConfig = AperoAdConfig()
        aperoAdConfig.mediationProvider = 0
        aperoAdConfig.idAdResume = getString(R.string.admob_aoa)
        AperoAd.getInstance().init(application, aperoAdConfig, false)


        // Four splash interstitial unit ids are passed in order. Navigation continues only from
        // onNextAction; onAdClosed and the failure callbacks just log and set App flags.
        Admob.getInstance().loadSplashInterstitialAdsMediation(
            this,
            getString(R.string.admob_int_splash_high),
            getString(R.string.admob_int_splash_medium),
            getString(R.string.admob_int_splash),
            getString(R.string.admob_int_splash_adx),
            30000L,
            3000L,
            true,
            object : AdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    FirebaseAnalytics.getInstance(this@OpenNotiActivity)
                        .logEvent("Splash_loadSplash_onAdLoaded", bundle)
                    // Preloads the permission native ad only when all-file access is still
                    // missing.
                    if (!permissionManager.checkPermissionAllFile()) {
                        AdsUtils().loadNativePermission(this@OpenNotiActivity, false)
                    }
                    // From this point on, isShowedInter stops the banner timer from reloading.
                    isShowedInter = true
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    FirebaseAnalytics.getInstance(this@OpenNotiActivity)
                        .logEvent("Splash_loadSplash_onAdClicked", bundle)
                }

                override fun onInterstitialShow() {
                    super.onInterstitialShow()
                    isShowedInter = true
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                    super.onAdFailedToLoad(loadAdError)
                    FirebaseAnalytics.getInstance(this@OpenNotiActivity)
                        .logEvent("Splash_loadSplash_onAdFailedToLoad", bundle)
                    App.is_splash_closed = true;
                }

                override fun onAdFailedToShow(adError: AdError?) {
                    super.onAdFailedToShow(adError)
                    FirebaseAnalytics.getInstance(this@OpenNotiActivity)
                        .logEvent("Splash_loadSplash_onAdFailedToShow", bundle)
                    App.is_splash_closed = true;
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    FirebaseAnalytics.getInstance(this@OpenNotiActivity)
                        .logEvent("Splash_loadSplash_onAdClosed", bundle)

                    // Records when the ad closed and resets App.count_to_show_inter, so App's
                    // counters start from this close.
                    App.timeshowAds = System.currentTimeMillis()
                    App.count_to_show_inter = 0
                    App.is_splash_closed = true;
                }

                override fun onNextAction() {
                    super.onNextAction()
                    FirebaseAnalytics.getInstance(this@OpenNotiActivity)
                        .logEvent("Splash_loadSplash_onNextAction", bundle)
                    checkLoadedFileThenStartMain()
                }
            }
        )


        Admob.getInstance().loadBanner(this, getString(R.string.admob_ba_splash))
        var timer: Timer
        // Refresh is scheduled only for a positive App.time_reload_splash_banner, counted in
        // seconds. For example, 15 gives a first reload after 15000 ms and then one every 15000
        // ms.
        if (App.time_reload_splash_banner > 0) {
            timer = Timer()
            bannerTimer = timer
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // The TimerTask runs on the Timer's background thread, so the reload is posted
                    // to the UI thread. It is skipped while paused (canRefreshBanner false) and
                    // once an interstitial has loaded or shown.
                    runOnUiThread {
                        if (canRefreshBanner && !isShowedInter) {
                            Admob.getInstance()
                                .reloadBanner(
                                    this@OpenNotiActivity,
                                    getString(R.string.admob_ba_splash_reload)
                                );
                        }
                    }
                }
            }, App.time_reload_splash_banner.toLong() * 1000L, App.time_reload_splash_banner.toLong() * 1000L);
        }


        FirebaseAnalytics.getInstance(this).logEvent("Splash_Language_loadNative", bundle)
        // These native ads are requested only after AperoAd has been initialized above.
        AdsUtils().loadNative(this, false)
        AdsUtils().loadNative_02(this, false)
        AdsUtils().loadNative2(this, false)
        AdsUtils().loadNative_LanguageSmall(this, false)

    }

    /**
     * True between onResume and onPause; gates the timer's banner reloads.
     */
    private var canRefreshBanner = true
    /**
     * Kept so onDestroy can cancel the timer. It stays null when App.time_reload_splash_banner is
     * not positive.
     */
    private var bannerTimer: Timer? = null
    private var canNextScreen: MutableLiveData<Boolean> = MutableLiveData(false)
    private var isCheckPostnotification: Boolean = false
    /**
     * Set to true when the splash interstitial loads or shows, and never reset in this class.
     */
    private var isShowedInter: Boolean = false
    override fun onDestroy() {
        // Cancelling stops the timer from posting further banner reloads once the activity is
        // destroyed.
        bannerTimer?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        canRefreshBanner = false
    }

    override fun onResume() {
        super.onResume()
        canRefreshBanner = true
        var bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("loadSplash_onResume", bundle)

        // A true default extra is stored under the same key in App.defaultMMKV. A false or missing
        // extra leaves the stored value unchanged.
        if (intent.getBooleanExtra("default", false)) {
            App.defaultMMKV.encode("default", true)
        }

        // If consent allows ads, the check goes to Admob.onCheckShowSplashWhenFail. Its
        // onNextAction reaches the same openFile as the splash callback, and openFile's guard
        // keeps a second arrival from navigating again.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            Admob.getInstance()
                .onCheckShowSplashWhenFail(this, object : AdCallback() {
                    override fun onNextAction() {
                        super.onAdClosed()
                        FirebaseAnalytics.getInstance(this@OpenNotiActivity)
                            .logEvent("loadSplash_onResume_onNextAction", bundle)
                        checkLoadedFileThenStartMain()
                    }
                }, 1000)
        }
    }


    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires.
     */
    private val resultNotificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val granted = permissions.entries.all {
                it.value
            }
            var bundle = Bundle()
            this.isCheckPostnotification = true
            // loadSplash runs whether or not permission was granted; the outcome is only logged.
            loadSplash()
            if (granted) {
                FirebaseAnalytics.getInstance(this).logEvent("PostNotificationPermission_granted", bundle)
            } else {
                FirebaseAnalytics.getInstance(this).logEvent("PostNotificationPermission_denied", bundle)
            }
        }

    private var notificationRequested = false
    /**
     * Decides whether POST_NOTIFICATIONS must be requested before loadSplash. The runtime request
     * exists only from API 33; below that, or when permission is already held, loadSplash runs at
     * once.
     */
    private fun checkNotificationPermission() {
        var bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("checkNotificationPermission", bundle)
        if (!com.zentenix.pdfreader.util.PermissionManager.hasPostNotificationPermission(this)) {
            if (Build.VERSION.SDK_INT >= 33) {
                FirebaseAnalytics.getInstance(this).logEvent("PostNotificationPermission", bundle)
                // A repeat call while the request is pending returns without calling loadSplash,
                // because the launcher result calls it instead.
                if (notificationRequested) return
                notificationRequested = true
                resultNotificationPermissionLauncher.launch(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS));
            } else {
                this.isCheckPostnotification = true
                loadSplash()
            }
        } else {
            this.isCheckPostnotification = true
            loadSplash()
        }
    }

    /**
     * The single entry into navigation for both the splash ad callback and onResume's fallback.
     */
    private fun checkLoadedFileThenStartMain() {
        var bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("checkLoadedFileThenStartMain", bundle)
        openFile()
    }

    /**
     * Routes by the launching intent. A VIEW intent with a resolvable data Uri, or an intent with
     * a pdfPath extra, goes to LanguageActivity with the path under fromFileManager. A VIEW intent
     * with no data or an unresolvable path goes to MainActivity. Anything else goes to
     * LanguageActivity with only fromSplash.
     */
    private fun openFile() {
        if (isopenFile.getAndSet(true)) {
            return
        }

        val permissionManager = PermissionManager(this)

        var bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("Splash_next", bundle)
        if (intent.action == Intent.ACTION_VIEW) {
            val fileUri = intent.data
            if (fileUri == null) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
                return
            }
            val filePath = FileHelper.getRealPathFromURI(this, fileUri)
            if (filePath != null) {
                // Both branches launch the same intent; isFlowLanguageDone only changes the logged
                // event name.
                if (AppFlowHelper.isFlowLanguageDone(this)) {
                    FirebaseAnalytics.getInstance(this).logEvent("Splash_next_openFile", bundle)
                    val intent = Intent(this, LanguageActivity::class.java)
                    intent.putExtra("fromFileManager", filePath)
                    intent.putExtra("fromSplash", true)
                    startActivity(intent)
                    finish()
                } else {
                    FirebaseAnalytics.getInstance(this).logEvent("Splash_next_Language", bundle)
                    val intent = Intent(this, LanguageActivity::class.java)
                    intent.putExtra("fromFileManager", filePath)
                    intent.putExtra("fromSplash", true)
                    startActivity(intent)
                    finish()
                }
            } else {
                startActivity(Intent(this, MainActivity::class.java))
            }
            finish()
        } else {
            val pathPDF = intent.getStringExtra("pdfPath")
            if (pathPDF != null) {
                if (AppFlowHelper.isFlowLanguageDone(this)) {
                    FirebaseAnalytics.getInstance(this).logEvent("Splash_next_openFile", bundle)
                    val intent = Intent(this, LanguageActivity::class.java)
                    intent.putExtra("fromFileManager", pathPDF)
                    intent.putExtra("fromSplash", true)
                    startActivity(intent)
                    finish()
                } else {
                    FirebaseAnalytics.getInstance(this).logEvent("Splash_next_Language", bundle)
                    val intent = Intent(this, LanguageActivity::class.java)
                    intent.putExtra("fromFileManager", pathPDF)
                    intent.putExtra("fromSplash", true)
                    startActivity(intent)
                    finish()
                }
            } else {
                FirebaseAnalytics.getInstance(this).logEvent("Splash_next_Language", bundle)
                // This assigns the activity's own intent property rather than a local, so later
                // reads of intent in this activity see the LanguageActivity intent.
                intent = Intent(this, LanguageActivity::class.java)
                intent.putExtra("fromSplash", true)
                startActivity(intent)
                finish()
            }
        }
    }

    private fun createShortcut() {

        // Pushing with the fixed id id4 replaces any existing dynamic shortcut with that id
        // instead of adding another. The shortcut intent carries ACTION_VIEW because shortcut
        // intents must have an action set.
        val shortcut = ShortcutInfoCompat.Builder(this, "id4")
            .setShortLabel(getString(R.string.uninstall))
            .setLongLabel(getString(R.string.uninstall))
            .setIcon(
                IconCompat.createWithResource(
                    this,
                    R.drawable.uninstall
                )
            )
            .setIntent(
                Intent(this, UninstallActivity::class.java)
                    .setAction(Intent.ACTION_VIEW)
            )
            .build()
        ShortcutManagerCompat.pushDynamicShortcut(this, shortcut)
    }
}
