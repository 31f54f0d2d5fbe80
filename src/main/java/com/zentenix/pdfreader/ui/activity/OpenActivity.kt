/*
 * Acts as the app's launch screen, and it keeps the screen up until ads and permissions have been
 * handled. onCreate themes the screen, counts documents by type into the tiles, stores a launch
 * counter and gathers ad consent. Consent (or consent already held) leads to
 * checkNotificationPermission, then to loadSplash, which sets up the ad SDK and either shows a
 * preloaded interstitial or loads the splash one. Ad callbacks, a timer and onResume's retry all
 * lead to checkLoadedFileThenStartMain. The atomic flags make loadSplash and openFile act only on
 * their first call, so repeated callbacks cannot start ads twice or navigate twice.
 */
package com.zentenix.pdfreader.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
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
import com.ads.control.ads.wrapper.ApInterstitialAd
import com.ads.control.funtion.AdCallback
import com.zentenix.documentscan.activities.ListImagePdfActivity
import com.zentenix.documentscan.helper.getToday
import com.zentenix.documentscan.presenter.PermissionManager
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.callback.ILoadAllFileListener
import com.zentenix.pdfreader.databinding.ActivityOpenBinding
import com.zentenix.pdfreader.service.DocumentService
import com.zentenix.pdfreader.ui.activity.language.LanguageActivity
import com.zentenix.pdfreader.ui.activity.language.LanguageManager
import com.zentenix.pdfreader.util.AdsUtils
import com.zentenix.pdfreader.util.AlarmPermissionManager
import com.zentenix.pdfreader.util.FileHelper
import com.zentenix.pdfreader.util.ManageDocumentFiles
import com.zentenix.pdfreader.util.setAlarmForShowFullScreenNotification
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

class OpenActivity : AppCompatActivity() {
    private lateinit var languageManager: LanguageManager

    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    /**
     * Flipped by loadSplash's first call; getAndSet returns the old value, so the later calls that
     * come from the consent callback, the direct consent check or the permission result return
     * early, and ad setup happens once per instance.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    private var isShowedInter = false
    /**
     * Set to true once the notification step has ended, on whichever branch, including a failed
     * launch of the permission dialog.
     */
    private var isCheckPostnotification = false
    /**
     * Guards openFile so that navigation happens once. Several ad callbacks, the timer's onFinish
     * and the onResume retry can all reach checkLoadedFileThenStartMain.
     */
    private val isopenFile = AtomicBoolean(false)
    /**
     * Launch number kept in the Gambi_ad_pref preferences, so a stored 4 becomes 5 and is logged
     * as OpenApp_5.
     */
    private var openCount = 0
    private var aperoAdConfig: AperoAdConfig? = null
    /**
     * Set true only by the completion lambda passed to ManageDocumentFiles.loadFile.
     */
    private val isloadedFiles = AtomicBoolean(false)
    private var canNextScreen = MutableLiveData(false)


    private lateinit var binding: ActivityOpenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()

        enableEdgeToEdge()
        binding = ActivityOpenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs on every launch. The shortcuts reuse fixed ids, so each launch refreshes them and
        // does not add copies.
        createShortcut()


        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this)?.logEvent("Splash", bundle)
        FirebaseAnalytics.getInstance(this)?.logEvent("Page_0", bundle)
        // Only the side insets become padding. Top and bottom stay 0, so the layout runs under the
        // status and navigation bars that are hidden just below.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, 0, systemBars.right, 0)
            insets
        }
        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
        windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
        // Both bars stay hidden. With this behaviour an edge swipe shows them for a short time and
        // then they hide again.
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        var res = R.color.white
        // Masking uiMode with UI_MODE_NIGHT_MASK leaves only the night bits. Only NIGHT_YES
        // switches to the dark background; NO and UNDEFINED keep white.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                res = R.color.dark_background_2
            }

            Configuration.UI_MODE_NIGHT_NO -> {}
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {}
        }

        binding.main.setBackgroundColor(
            ContextCompat.getColor(
                this,
                res
            )
        )
        var res_top = R.drawable.image_splash_top_light

        // The same night check picks the header image, and an undefined mode falls back to the
        // light one.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                res_top = R.drawable.image_splash_top_dark
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                res_top = R.drawable.image_splash_top_light
            }

            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                res_top = R.drawable.image_splash_top_light
            }
        }
        binding.imageTop.setImageResource(res_top)





        // With all-files access the four tiles get their "_s" backgrounds and the total row stays
        // visible. Without it the total row is hidden and the plain backgrounds are used.
        if (
            PermissionManager(this).checkPermissionAllFile()

        ) {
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






        // Counts arrive one type at a time through the listener and are written straight into the
        // tiles. The txt count is received and dropped. The trailing lambda runs when loading
        // completes and only sets isloadedFiles.
        ManageDocumentFiles.loadFile(this, object : ILoadAllFileListener {
            override fun excelFile(total: Int) {
                binding.tvResultExcel.text = total.toString()
            }

            override fun pdfFile(total: Int) {
                binding.tvResultPdf.text = (total).toString()
            }

            override fun wordFile(total: Int) {
                binding.tvResultWord.text = (total).toString()
            }


            override fun txtFile(total: Int) {
            }

            override fun ppFile(total: Int) {
                binding.tvResultPp.text = (total).toString()
            }
        }) {
            isloadedFiles.getAndSet(true)
        }

        val bundle1 = Bundle()

        // The flag is cleared before the restart, so the new OpenActivity takes the else branch
        // below. This instance skips consent, the launch counter and ad loading, and finish() ends
        // it without the splash flow.
        if (App.is_open_app_from_noti) {
            App.is_open_app_from_noti = false
            startActivity(Intent(this, OpenActivity::class.java))
            finish()
        } else {
            // A missing key reads as 0, so the first launch is stored as 1. apply() writes in the
            // background, and the updated count is logged right away from openCount.
            val pref = getSharedPreferences("Gambi_ad_pref", Context.MODE_PRIVATE)
            val open = pref.getInt("KEY_CURRENT_TOTAL_OPEN_APP", 0)
            openCount = open + 1
            var editor = pref.edit()
            editor.putInt("KEY_CURRENT_TOTAL_OPEN_APP", openCount)
            editor.apply()
            FirebaseAnalytics.getInstance(this)
                ?.logEvent("OpenApp_$openCount", bundle1)

            val bundle = Bundle()

            FirebaseAnalytics.getInstance(this)?.logEvent("Splash", bundle)

            googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(applicationContext)
            // gatherConsent reports back through this lambda. A consent error still moves on to
            // the notification step, and a state that allows ads moves on too. One callback can
            // make both calls; the notificationRequested and loadSplash guards absorb the repeat.
            googleMobileAdsConsentManager.gatherConsent(this)
            { consentError ->

                if (consentError != null) {


                    FirebaseAnalytics.getInstance(this)?.logEvent(
                        "Splash_consentError",
                        bundle
                    )
                    // abs keeps a minus sign out of the event name, so an error code of -3 is
                    // logged as Splash_consentError_3.
                    FirebaseAnalytics.getInstance(this)
                        ?.logEvent(
                            "Splash_consentError_" + abs(consentError.errorCode),
                            bundle
                        )
                    checkNotificationPermission()
                }
                if (googleMobileAdsConsentManager.canRequestAds()) {

                    FirebaseAnalytics.getInstance(this)?.logEvent(
                        "Splash_canRequestAds1",
                        bundle
                    )

                    checkNotificationPermission()
                }
            }

            // Also checked at once, so consent saved in an earlier session lets the flow start
            // without waiting for the gatherConsent callback. That callback may then call again,
            // and the repeat is ignored.
            if (googleMobileAdsConsentManager.canRequestAds()) {

                FirebaseAnalytics.getInstance(this)?.logEvent(
                    "Splash_canRequestAds2",
                    bundle
                )

                checkNotificationPermission()
            }

        }

        val alarmPermissionManager = AlarmPermissionManager(this)
        // The full-screen notification alarm is scheduled only when both notification and
        // full-screen-intent permission are held. This runs after either branch above, including
        // the restart from a notification.
        if (alarmPermissionManager.checkNotificationPermission() &&
            alarmPermissionManager.checkPermissionFullScreenIntent()
        ) {
            Firebase.analytics.logEvent("Splash_set_alarm", bundle)
            setAlarmForShowFullScreenNotification()
        }

        // An enabled callback consumes back presses, so back on this screen only logs two events
        // and does not leave the splash.
        onBackPressedDispatcher.addCallback {
            // Handle the back button event
            FirebaseAnalytics.getInstance(this@OpenActivity)
                ?.logEvent("Page_onBack", bundle)

            FirebaseAnalytics.getInstance(this@OpenActivity)
                ?.logEvent("Splash_onBack", bundle)
        }


    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity is started,
     * which the Activity Result API requires.
     */
    private var resultNotificationPermissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { map ->
        // Handle Permission granted/rejected
        var permissionGranted = map.isNotEmpty()
        // Granted only when every requested permission is true; an empty result map (a request
        // that overlapped another) is not a grant.
        map.entries.forEach {
            if (!it.value) {
                permissionGranted = false
            }
        }
        // The splash goes on whatever the user answers. loadSplash is called before the grant or
        // denial is recorded.
        isCheckPostnotification = true
        val bundle = Bundle()
        loadSplash()

        if (permissionGranted) {
            // "enable notify" is written only on a grant. A denial leaves any earlier stored value
            // as it was.
            App.defaultMMKV.encode("enable notify", true)
            FirebaseAnalytics.getInstance(this@OpenActivity)
                ?.logEvent("PostNotificationPermission_granted", bundle)

        } else {
            // Handle rejected

            FirebaseAnalytics.getInstance(this@OpenActivity)
                ?.logEvent("PostNotificationPermission_denied", bundle)

        }
    }
    /**
     * Keeps the system dialog from being launched twice when both the consent callback and the
     * direct consent check call in.
     */
    private var notificationRequested = false
    private fun checkNotificationPermission() {
        val bundle = Bundle()

        FirebaseAnalytics.getInstance(this)
            ?.logEvent("checkNotificationPermission", bundle)

        // Three outcomes. If the permission is already held, the flag is stored and the flow goes
        // on. On Android 13 and above without it, the user is asked. Below 13 the runtime
        // permission does not exist, so it counts as enabled.
        if (!com.zentenix.pdfreader.util.PermissionManager.hasPostNotificationPermission(this@OpenActivity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                FirebaseAnalytics.getInstance(this)
                    ?.logEvent("PostNotificationPermission", bundle)


                // request post notification permission here
                if (notificationRequested) return
                // A repeat call returns above without going on. The result callback of the first
                // launch is what calls loadSplash.
                notificationRequested = true
                try {
                    resultNotificationPermissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    )
                } catch (e: Exception) {
                    // If launch throws, the flow goes on here. Otherwise it would wait for a
                    // result that will not arrive.
                    isCheckPostnotification = true
                    loadSplash()
                }
            } else {
                App.defaultMMKV.encode("enable notify", true)

                isCheckPostnotification = true
                loadSplash()

            }
        } else {
            App.defaultMMKV.encode("enable notify", true)
            isCheckPostnotification = true
            loadSplash()

        }
    }

    /**
     * An IllegalStateException from startService, as Android throws when a background service
     * can't be started at that moment, is swallowed. The splash goes on without the service.
     */
    private fun startDocumentsService() {
        val intent = Intent(this, DocumentService::class.java)
        try {
            startService(intent)
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Does the ad setup once. It sets up AperoAd with the app-open resume ID, then chooses between
     * the showADS path and the normal splash interstitial load. It never navigates itself; its ad
     * callbacks and timer do that through checkLoadedFileThenStartMain.
     */
    private fun loadSplash() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        languageManager = LanguageManager(this)
        val permissionManager = PermissionManager(this)

        val bundle = Bundle()

        FirebaseAnalytics.getInstance(this)?.logEvent("loadSplash", bundle)


        aperoAdConfig = AperoAdConfig()

        aperoAdConfig!!.setMediationProvider(0)
        aperoAdConfig!!.setIdAdResume(getString(R.string.admob_aoa))
        AperoAd.getInstance().init(application, aperoAdConfig, false)

        // Any non-null showADS string selects this path. It uses the interstitial already held in
        // App.mApInterstitialAd and does not load a new splash one.
        if (intent.getStringExtra("showADS") != null){

            FirebaseAnalytics.getInstance(this)
                ?.logEvent("loadSplash_showADS", bundle)

            // Waits up to 6s for a preloaded interstitial to become ready
            object : CountDownTimer(6000, 1000) {
                // onTick fires about once a second from the start, so readiness is polled about
                // six times. cancel() after a show stops the polling, and onFinish then never
                // runs.
                override fun onTick(millisUntilFinished: Long) {

                    val mApInterstitialAd: ApInterstitialAd? = App.mApInterstitialAd
                    if (mApInterstitialAd != null && mApInterstitialAd.isReady()) {
                        Admob.getInstance()
                            .forceShowInterstitial(
                                this@OpenActivity,
                                mApInterstitialAd.interstitialAd,
                                object : AdCallback() {
                                    override fun onAdClicked() {
                                        super.onAdClicked()
                                    }

                                    override fun onInterstitialShow() {
                                        // timeshowAds is stamped both when the ad shows and when
                                        // it closes. Closing alone does not navigate; onNextAction
                                        // does that.
                                        App.timeshowAds = System.currentTimeMillis()
                                        super.onInterstitialShow()
                                    }

                                    override fun onAdClosed() {
                                        super.onAdClosed()
                                        App.timeshowAds = System.currentTimeMillis()
                                        App.is_splash_closed = true
                                    }

                                    override fun onAdFailedToShow(adError: AdError?) {
                                        super.onAdFailedToShow(adError)
                                        App.is_splash_closed = true
                                        // A failed show still moves on. If onNextAction also
                                        // fires, openFile's guard ignores the second call.
                                        checkLoadedFileThenStartMain()
                                    }

                                    override fun onNextAction() {
                                        super.onNextAction()
                                        checkLoadedFileThenStartMain()
                                    }


                                })
                        this.cancel()
                    }
                }

                override fun onFinish() {
                    Log.e("Gambi","showADS onFinish")
                    // If no ready ad appears within the 6 s window, the splash moves on anyway.
                    checkLoadedFileThenStartMain()

                }
            }.start()

            FirebaseAnalytics.getInstance(this)
                ?.logEvent("Splash_Language_loadNative", bundle)
            // Native ads for later screens are preloaded. Then return skips the splash
            // interstitial, the banner and the document service start below.
            AdsUtils().loadNative(this, false)
            AdsUtils().loadNative2(this, false)
            return
        }

        // The four splash ad unit IDs go in high, medium, normal, adx order. Of this callback,
        // only onNextAction navigates; the others record state and analytics.
        Admob.getInstance().loadSplashInterstitialAdsMediation(
            this@OpenActivity,
            getString(R.string.admob_int_splash_high),
            getString(R.string.admob_int_splash_medium),
            getString(R.string.admob_int_splash),
            getString(R.string.admob_int_splash_adx),
            30000,
            3000,
            true,
            object : AdCallback() {
                override fun onInterstitialShow() {
                    super.onInterstitialShow()
                    isShowedInter = true
                    App.is_splash_closed = true

                }

                override fun onAdClosed() {
                    super.onAdClosed()


                    FirebaseAnalytics.getInstance(this@OpenActivity)
                        ?.logEvent("Splash_loadSplash_onAdClosed", bundle)
                    App.timeshowAds = System.currentTimeMillis()
                    // The interstitial counter restarts at 0 after the splash ad closes.
                    App.count_to_show_inter = 0
                    App.is_splash_closed = true
                }

                override fun onNextAction() {
                    super.onNextAction()

                    FirebaseAnalytics.getInstance(this@OpenActivity)
                        ?.logEvent("Splash_loadSplash_onNextAction", bundle)
                    checkLoadedFileThenStartMain()
                }

                override fun onAdFailedToLoad(loadError: LoadAdError?) {
                    super.onAdFailedToLoad(loadError)

                    FirebaseAnalytics.getInstance(this@OpenActivity)
                        ?.logEvent("Splash_loadSplash_onAdFailedToLoad", bundle)
                    App.is_splash_closed = true


                }

                override fun onAdFailedToShow(adError: AdError) {
                    super.onAdFailedToShow(adError)

                    FirebaseAnalytics.getInstance(this@OpenActivity)
                        ?.logEvent("Splash_loadSplash_onAdFailedToShow", bundle)
                    App.is_splash_closed = true


                }

                override fun onAdLoaded() {
                    super.onAdLoaded()

                    FirebaseAnalytics.getInstance(this@OpenActivity)
                        ?.logEvent("Splash_loadSplash_onAdLoaded", bundle)
                    // The native ad for the permission screen is preloaded only when all-files
                    // access is missing, since that is the case where that screen is needed.
                    if (!permissionManager.checkPermissionAllFile()) {
                        AdsUtils().loadNativePermission(this@OpenActivity, false)
                    }

                    // Marked on load as well as on show, so the flag is true as soon as an ad is
                    // available.
                    isShowedInter = true
                }

                override fun onAdClicked() {
                    super.onAdClicked()

                    FirebaseAnalytics.getInstance(this@OpenActivity)
                        ?.logEvent("Splash_loadSplash_onAdClicked", bundle)

                }


            })

        Admob.getInstance().loadBannerMediation(
            this,
            getString(R.string.admob_ba_splash_high), getString(R.string.admob_ba_splash)
        )

        FirebaseAnalytics.getInstance(this)
            ?.logEvent("Splash_Language_loadNative", bundle)
        AdsUtils().loadNative(this, false)
        AdsUtils().loadNative_02(this, false)
        AdsUtils().loadNative2(this, false)
        AdsUtils().loadNative_LanguageSmall(this,false)

        // The document service starts here only when notification permission is already held. On
        // the showADS path it is not started at all.
        val hasPostNotificationPermission =
            com.zentenix.pdfreader.util.PermissionManager.hasPostNotificationPermission(this@OpenActivity)
        if (hasPostNotificationPermission) {
            startDocumentsService()
        }

    }


    private var canRefreshBanner = true
    override fun onPause() {
        super.onPause()
        canRefreshBanner = false
    }

    override fun onResume() {
        super.onResume()
        canRefreshBanner = true
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this)
            ?.logEvent("loadSplash_onResume", bundle)
        // A true "default" extra is copied into MMKV. It is checked on every resume, not only the
        // first.
        if (intent.getBooleanExtra("default", false)) {
            App.defaultMMKV.encode("default", true)
        }


        // When ads may be requested, each resume asks the library to retry the splash
        // interstitial. Its onNextAction also ends in openFile, which acts only once.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            Admob.getInstance()
                .onCheckShowSplashWhenFail(this@OpenActivity, object : AdCallback() {

                    override fun onNextAction() {
                        super.onAdClosed()
                        FirebaseAnalytics.getInstance(this@OpenActivity)
                            ?.logEvent("loadSplash_onResume_onNextAction", bundle)
                        checkLoadedFileThenStartMain()

                    }

                    override fun onInterstitialShow() {
                        super.onInterstitialShow()
                        isShowedInter = true
                        App.is_splash_closed = true

                    }
                }, 1000)
        }
    }

    /**
     * Shared exit point for every path that moves on. It logs, then leaves the once-only check and
     * the routing to openFile.
     */
    fun checkLoadedFileThenStartMain() {
        val bundle = Bundle()

        FirebaseAnalytics.getInstance(this)
            ?.logEvent("checkLoadedFileThenStartMain", bundle)

        openFile()
    }


    private fun openFile() {
        // Returns on every call after the first, so one path navigates and the rest are ignored.
        if (isopenFile.getAndSet(true)) {
            return
        }
        val permissionManager = PermissionManager(this)

        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this)
            ?.logEvent("Splash_next", bundle)
        // A VIEW intent means a file was handed in from outside. With no data it goes to main.
        // With a resolvable path it goes to the language screen carrying fromFileManager. If the
        // path can't be resolved it goes to main.
        if (Intent.ACTION_VIEW == intent.action) {
            val uri = intent.data
            if (uri == null) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
                return
            }
            val realPath = FileHelper.getRealPathFromURI(this@OpenActivity, uri)
            if (realPath != null) {
                FirebaseAnalytics.getInstance(this@OpenActivity)
                    ?.logEvent("Splash_next_Language", bundle)
                val languageIntent = Intent(this@OpenActivity, LanguageActivity::class.java)
                languageIntent.putExtra("fromFileManager", realPath)
                languageIntent.putExtra("fromSplash", true)
                startActivity(languageIntent)
                finish()
            } else {
                startActivity(Intent(this@OpenActivity, MainActivity::class.java))
            }
            finish()
        } else {
            // Without a VIEW action the extras choose the route. pdfPath is checked first, so it
            // wins when imagePath is also present. Every language-screen route sets fromSplash.
            if (intent.getStringExtra("pdfPath") != null) {
                val bundle = Bundle()
                FirebaseAnalytics.getInstance(this)
                    ?.logEvent("Splash_next_Language", bundle)

                val languageIntent = Intent(this, LanguageActivity::class.java)
                languageIntent.putExtra(
                    "fromFileManager",
                    intent.getStringExtra("pdfPath")
                )

                languageIntent.putExtra("fromSplash", true)

                startActivity(languageIntent)
                finish()
            } else if (intent.getStringExtra("imagePath") != null) {
                val languageIntent = Intent(this@OpenActivity, LanguageActivity::class.java)
                languageIntent.putExtra("fromSplash", true)

                languageIntent.putExtra(
                    "imagePath",
                    intent.getStringExtra("imagePath")
                )

                startActivity(languageIntent)
                finish()

            } else {
                val bundle = Bundle()
                FirebaseAnalytics.getInstance(this)
                    ?.logEvent("Splash_next_Language", bundle)
                val languageIntent = Intent(this, LanguageActivity::class.java)
                languageIntent.putExtra("fromSplash", true)

                startActivity(languageIntent)
                finish()
            }
        }

    }

    /**
     * Pushes four dynamic shortcuts with ids id1 to id4. An existing shortcut with the same id is
     * updated, so repeated launches keep the set at four.
     */
    private fun createShortcut() {
        val uninstallShortcut = ShortcutInfoCompat.Builder(this, "id4")
            .setShortLabel(getString(R.string.uninstall))
            .setLongLabel(getString(R.string.uninstall))
            .setIcon(IconCompat.createWithResource(this, R.drawable.trash_bin2))
            .setIntent(Intent(this, UninstallActivity::class.java).apply {
                action = Intent.ACTION_VIEW
            }).build()
        ShortcutManagerCompat.pushDynamicShortcut(this, uninstallShortcut)

        val imageShortcut = ShortcutInfoCompat.Builder(this, "id1")
            .setShortLabel(getString(R.string.image_to_pdf))
            .setLongLabel(getString(R.string.image_to_pdf))
            .setIcon(IconCompat.createWithResource(this, R.drawable.gallery2))
            .setIntent(Intent(this, ListImagePdfActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                // The image shortcut opens the list with clickButtonScan set to false.
                putExtra("clickButtonScan", false)

            }).build()
        ShortcutManagerCompat.pushDynamicShortcut(this, imageShortcut)

        val mergeShortcut = ShortcutInfoCompat.Builder(this, "id2")
            .setShortLabel(getString(R.string.merge_pdf))
            .setLongLabel(getString(R.string.merge_pdf))
            .setIcon(IconCompat.createWithResource(this, R.drawable.pdf))
            .setIntent(Intent(this, ListConvertFilesActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                // Merge and split open the same activity; the "pdf tool" extra chooses which tool
                // it shows.
                putExtra("pdf tool", "merge")

            }).build()
        ShortcutManagerCompat.pushDynamicShortcut(this, mergeShortcut)

        val splitShortcut = ShortcutInfoCompat.Builder(this, "id3")
            .setShortLabel(getString(R.string.split_pdf))
            .setLongLabel(getString(R.string.split_pdf))
            .setIcon(IconCompat.createWithResource(this, R.drawable.saved_bold))
            .setIntent(Intent(this, ListConvertFilesActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                putExtra("pdf tool", "split")

            }).build()
        ShortcutManagerCompat.pushDynamicShortcut(this, splitShortcut)
    }


}
