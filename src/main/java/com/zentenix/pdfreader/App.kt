/*
 * Sets up the whole process when it starts: lifecycle hooks, notification channels, a power
 * broadcast receiver, key-value stores, theme, language, ad and analytics SDKs, billing, push and
 * remote config. The companion object holds process-wide state: MMKV stores that exist only after
 * onCreate has run setUpSharePreferences, flags that keep their initial values until a remote
 * config fetch succeeds, and holders for preloaded native ads. Per-activity callbacks keep the
 * most recently started activity in currentActivity. When the whole process goes to the background
 * while that activity is the ad activity, a heads-up notification is posted one second later.
 */
package com.zentenix.pdfreader

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.ads.control.admob.Admob
import com.ads.control.admob.AppOpenManager
import com.ads.control.ads.AperoAd
import com.ads.control.ads.wrapper.ApInterstitialAd
import com.ads.control.application.AdsMultiDexApplication
import com.ads.control.billing.AppPurchase
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.zentenix.documentscan.activities.EditImagePdfActivity
import com.zentenix.documentscan.activities.ListImagePdfActivity
import com.zentenix.documentscan.presenter.CheckModuleMLKit
import com.zentenix.pdfreader.service.BroadcastCharging
import com.zentenix.pdfreader.ui.activity.FullScreenNotificationActivity
import com.zentenix.pdfreader.ui.activity.GrantPermissionInstructionActivity
import com.zentenix.pdfreader.ui.activity.IntroActivity
import com.zentenix.pdfreader.ui.activity.IntroFullActivity
import com.zentenix.pdfreader.ui.activity.OpenActivity
import com.zentenix.pdfreader.ui.activity.OpenAllDocumentActivity
import com.zentenix.pdfreader.ui.activity.OpenNotiActivity
import com.zentenix.pdfreader.ui.activity.OpenPDFActivity
import com.zentenix.pdfreader.ui.activity.ThanksActivity
import com.zentenix.pdfreader.ui.activity.language.LanguageActivity
import com.zentenix.pdfreader.ui.activity.language.LanguageManager
import com.zentenix.pdfreader.util.AdsUtils
import com.zentenix.pdfreader.util.MMKV
import com.zentenix.pdfreader.util.MyUtils
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import com.onesignal.OneSignal
import com.reyun.solar.engine.SolarEngineConfig
import com.reyun.solar.engine.SolarEngineManager

/**
 * Process entry point. It also receives per-activity callbacks (only onActivityStarted and
 * onActivityDestroyed act on them) and process-wide lifecycle events through ProcessLifecycleOwner.
 */
class App : AdsMultiDexApplication() , Application.ActivityLifecycleCallbacks,  LifecycleObserver {

    /**
     * The lateinit MMKV handles and editingDocument are assigned only in setUpSharePreferences;
     * reading any of them earlier throws UninitializedPropertyAccessException.
     */
    companion object {
        const val CHANNEL_ID = "documents_channel"
        const val CHANNEL_NAME = "documents_service_channel"
        const val CHANNEL_DETECT_DOCUMENT_ID = "documents_detect_channel_id"
        const val CHANNEL_DETECT_DOCUMENT_NAME = "documents_detect_channel"

        var is_open_app_from_noti = false
        /**
         * Set in onCreate and null before then; the private setter stops other code from replacing
         * it.
         */
        var instance : App? = null
            private set
        lateinit var favoriteMMKV : MMKV
        lateinit var recentMMKV : MMKV
        lateinit var pdfOptionMMKV : MMKV
        lateinit var defaultMMKV : MMKV
        lateinit var editingDocument : String
        @JvmField var is_hide_permission_popup : Boolean = false
        var checkDefaultCount = 0
        @JvmField var count_to_show_inter = 0
        @JvmField var count_to_show_noti = 0
        @JvmField var timeshowAds :Long = 0
        @JvmField var is_rated = false
        @JvmField var is_action = false
        @JvmField var open_to_show_inter = 2
        @JvmField var is_splash_closed = false
        @JvmField var time_reload_splash_banner = 0.0
        @JvmField var time_reload_banner = 0.0
        /**
         * This value and most flags below keep these initial values until a remote config fetch
         * succeeds; is_enable_language, is_show_language_native_2 and is_firstOpen are not set by
         * that fetch.
         */
        @JvmField var time_to_show_inter = 30.0

        @JvmField var is_enable_language = true
        @JvmField var is_enable_onboarding = true
        @JvmField var is_enable_applovin = false
        @JvmField var is_enable_ask_permission = true
        @JvmField var is_enable_purchase = false
        @JvmField var is_back_to_continue = true
        @JvmField var is_show_bottom_navigation = false
        @JvmField var is_choose_language_to_save = true
        @JvmField var is_show_language_native_2 = false
        var is_firstOpen = false

        //Ads
        @JvmField var Preload_NativeAdliveData = MutableLiveData<NativeAd>()
        /**
         * Each holder starts with no value, so observers receive nothing until a NativeAd is
         * posted into it.
         */
        @JvmField var Preload_NativeAd02liveData = MutableLiveData<NativeAd>()
        @JvmField var Preload_NativeAd2liveData = MutableLiveData<NativeAd>()
        @JvmField var Preload_NativeAd_LanguageSmallliveData = MutableLiveData<NativeAd>()
        @JvmField var Preload_NativeFullOnboarding0liveData = MutableLiveData<NativeAd>()
        @JvmField var Preload_NativeFullOnboarding1liveData = MutableLiveData<NativeAd>()
        @JvmField var Preload_NativeFullOnboarding2liveData = MutableLiveData<NativeAd>()

        /**
         * These are plain nullable references to the onboarding ads, separate from the LiveData
         * holders, and the two flags below go with them.
         */
        @JvmField var Preload_NativeFullOnboarding0 : NativeAd? = null
        @JvmField var Preload_NativeFullOnboarding1 : NativeAd? = null
        @JvmField var Preload_NativeFullOnboarding2 : NativeAd? = null
        @JvmField var loaded_NativeAd_Onboarding = false
        @JvmField var loading_NativeAd_Onboarding = false

        @JvmField var loading_interstitialAdAdmob = false
        @JvmField var mApInterstitialAd: ApInterstitialAd? = null

    }
    override fun onCreate() {
        super.onCreate()
        // Registering first means onActivityStarted sees every activity started after this point,
        // and the process observer receives the ON_PAUSE handled by onPause.
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        instance = this
        createChannelNotification()
        // Power connected/disconnected reach only run-time receivers since API 26.
        ContextCompat.registerReceiver(this, BroadcastCharging(), IntentFilter(Intent.ACTION_POWER_CONNECTED).apply { addAction(Intent.ACTION_POWER_DISCONNECTED) }, ContextCompat.RECEIVER_NOT_EXPORTED)
        MyUtils.createSampleFile(this)
        setUpSharePreferences()
        // Depends on setUpSharePreferences having run first, because it reads defaultMMKV and
        // would throw if the store were not yet assigned.
        setUpAppTheme()
        CheckModuleMLKit.checkModuleMLKit(this)
        val languageManager = LanguageManager(this)
        languageManager.updateResource(languageManager.getKeyLanguage())
        initSolarEngine()

        Admob.getInstance().setFan(true)

        //Max
        Admob.getInstance().setAppLovin(true)
        Admob.getInstance().setColony(true)

        // Every activity class in this list is passed to
        // AppOpenManager.disableAppResumeWithActivity before initAds initializes that manager.
        AppOpenManager.getInstance().disableAppResumeWithActivity(OpenActivity::class.java)
        AppOpenManager.getInstance().disableAppResumeWithActivity(OpenPDFActivity::class.java)
        AppOpenManager.getInstance().disableAppResumeWithActivity(OpenAllDocumentActivity::class.java)
        AppOpenManager.getInstance().disableAppResumeWithActivity(OpenNotiActivity::class.java)
        AppOpenManager.getInstance().disableAppResumeWithActivity(IntroActivity::class.java)
        AppOpenManager.getInstance().disableAppResumeWithActivity(LanguageActivity::class.java)
        AppOpenManager.getInstance().disableAppResumeWithActivity(GrantPermissionInstructionActivity::class.java)
        AppOpenManager.getInstance().disableAppResumeWithActivity(IntroFullActivity::class.java)
        AppOpenManager.getInstance().disableAppResumeWithActivity(ThanksActivity::class.java)
        AppOpenManager.getInstance().disableAppResumeWithActivity(EditImagePdfActivity::class.java)
        AppOpenManager.getInstance().disableAppResumeWithActivity(ListImagePdfActivity::class.java)
        AppOpenManager.getInstance().disableAppResumeWithActivity(GmsDocumentScanningDelegateActivity::class.java)
        AppOpenManager.getInstance().disableAppResumeWithActivity(FullScreenNotificationActivity::class.java)

        initAds()
        initBilling()

        // OneSignal Initialization
        OneSignal.initWithContext(this,ONESIGNAL_APP_ID)
        initSolarEngine()
        Firebase.remoteConfig.let {
            val configSetting = remoteConfigSettings {
                // With a one-hour minimum interval, fetches within 3600 seconds of the last
                // successful one reuse the cached values instead of contacting the server.
                minimumFetchIntervalInSeconds = 3600L
            }
            // The XML defaults are what the getters return for keys the server has not supplied.
            it.setDefaultsAsync(R.xml.default_remote)
            it.setConfigSettingsAsync(configSetting)
            // The listener runs on the main thread once the task completes. On failure no
            // companion flag changes, so each keeps its initial value or the one set by an earlier
            // success in this process.
            it.fetchAndActivate().addOnCompleteListener { task ->
                if (task.isSuccessful){
                    it.activate()
                    time_to_show_inter = it.getDouble("time_to_show_inter")
                    is_enable_onboarding = it.getBoolean("is_enable_onboarding")
                    is_enable_applovin = it.getBoolean("is_enable_applovin")
                    is_enable_ask_permission = it.getBoolean("is_enable_ask_permission")
                    is_enable_purchase = it.getBoolean("is_enable_purchase")
                    time_reload_splash_banner = it.getDouble("time_reload_splash_banner")
                    time_reload_banner = it.getDouble("time_reload_banner")
                    is_back_to_continue = it.getBoolean("is_back_to_continue")
                    is_choose_language_to_save = it.getBoolean("is_choose_language_to_save")
                    is_show_bottom_navigation = it.getBoolean("is_show_bottom_navigation")
                }
            }
        }
    }

    /**
     * Runs on a new thread because AdvertisingIdClient.getAdvertisingIdInfo blocks and must not be
     * called on the main thread. It waits 5 seconds first, skips the lookup for a null context and
     * swallows any exception.
     */
    fun getGaid(context: Context?) {
        Thread {
            try {
                Thread.sleep(5000L)
                val adInfo = if (context != null) {
                    AdvertisingIdClient.getAdvertisingIdInfo(context)
                } else {
                    null
                }
                if (adInfo != null && !adInfo.isLimitAdTrackingEnabled) {
                    adInfo.id.toString()
                }
            } catch (e: Exception) {
            }
        }.start()
    }

    /**
     * preInit is called before initialize with the same app id, and the completion callback is
     * empty, so the outcome of initialization is not observed.
     */
    private fun initSolarEngine() {
        val appId = "YOUR_SOLAR_ENGINE_APP_KEY"
        SolarEngineManager.getInstance().preInit(this, appId)
        val solarEngineConfig = SolarEngineConfig.Builder()
            .setFbAppID("YOUR_FACEBOOK_APP_ID")
            .build()

        SolarEngineManager.getInstance()
            .initialize(this, appId, solarEngineConfig) { }
    }

    private fun initAds() {

        aperoAdConfig.mediationProvider = 0

        listTestDevice.add("")
        aperoAdConfig.idAdResume = getString(R.string.admob_aoa)

        aperoAdConfig.listDeviceTest = listTestDevice
        // The resume ad id read from the string resource just above is passed to
        // AppOpenManager.init together with the application stored in the config.
        AppOpenManager.getInstance().init(aperoAdConfig.application, aperoAdConfig.idAdResume)
        AperoAd.getInstance().initadConfig(this, aperoAdConfig)



        Admob.getInstance().setOpenActivityAfterShowInterAds(true)
        Admob.getInstance().setMaxClickAdsPerDay(5)


        // SDK client initialization in AppLovin Integration Manager
        val initConfig =
            AppLovinSdkInitializationConfiguration.builder("YOUR_APPLOVIN_SDK_KEY", this)
                .setMediationProvider("max")
                .build()
        // The completion callback is empty, so nothing waits on AppLovin initialization.
        AppLovinSdk.getInstance(this).initialize(initConfig) {
        }

    }

    /**
     * Two one-time product ids and two subscription ids are registered; instance is non-null here
     * because onCreate sets it before calling initBilling.
     */
    private fun initBilling() {
        val listINAPId: MutableList<String> = ArrayList()
        listINAPId.add("pdf_remove_ads")
        listINAPId.add("pdf_lifetime")
        val listSubsId: MutableList<String> = ArrayList()
        listSubsId.add("pdf_monthly")
        listSubsId.add("pdf_yearly")
        AppPurchase.getInstance().initBilling(instance, listINAPId, listSubsId)
    }

    private fun setUpSharePreferences() {
        MMKV.initialize(this)
        favoriteMMKV = MMKV.mmkvWithID("favorite")
        recentMMKV  = MMKV.mmkvWithID("recent")
        pdfOptionMMKV = MMKV.mmkvWithID("pdfOption")
        defaultMMKV = MMKV.defaultMMKV()
        // editingDocument starts as an empty string in each process rather than being restored
        // from storage.
        editingDocument = ""
    }

    private fun createChannelNotification() {
        // NotificationChannel exists only from API 26, so on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
            serviceChannel.setShowBadge(false)
            val detectChannel = NotificationChannel(CHANNEL_DETECT_DOCUMENT_ID,CHANNEL_DETECT_DOCUMENT_NAME, NotificationManager.IMPORTANCE_DEFAULT)
            detectChannel.setShowBadge(false)
            val fullscreenNotificationChannel = NotificationChannel("DocumentReader_Full_Intent","Channel Full Screen",NotificationManager.IMPORTANCE_HIGH)
            fullscreenNotificationChannel.setShowBadge(false)
            // The full-screen channel shows complete content on the lock screen and, like the
            // other two, shows no launcher badge.
            fullscreenNotificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val manager = getSystemService(NotificationManager::class.java)
            // Re-creating an existing channel id does not raise its importance, so a higher
            // importance set here reaches only new installs or channels that were deleted.
            manager.createNotificationChannels(listOf(serviceChannel,detectChannel,fullscreenNotificationChannel))
        }
    }

    private fun setUpAppTheme() {
        // The fallback string is used when the key is missing, and the elvis below applies it
        // again if decoding yields null.
        val theme =  defaultMMKV.decodeString("theme", "theme follow system")
        MyUtils.setAppTheme(theme ?: "theme follow system")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        // The last started activity wins. onActivityDestroyed clears it only when that same
        // instance is destroyed, so the !! in the log below always sees the value just assigned.
        currentActivity = activity
        Log.d("Gambi", "onActivityStarted: ${currentActivity!!::class.java.name}")
    }

    /**
     * Bound to the process lifecycle through ProcessLifecycleOwner, so this runs when the app as a
     * whole leaves the foreground, not on every activity pause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("onPause", bundle)
        // Class names are compared, so this branch runs only when the last started activity is the
        // Google Mobile Ads AdActivity.
        if (currentActivity?.javaClass?.name == AdActivity::class.java.name){
            FirebaseAnalytics.getInstance(this).logEvent("onPause_AdActivity", bundle)
            Handler(mainLooper).postDelayed({
                // The activity is read again after the one-second delay, so if it was destroyed
                // and cleared in the meantime, no notification is posted.
                currentActivity?.let { AdsUtils().headsUpNotifyUnfinishedFile(it) }
            },1000)
        }
    }


    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    /**
     * Declared after the callbacks but initialized in the constructor, so it is null, not unset,
     * before the first onActivityStarted.
     */
    private var currentActivity : Activity? = null

    override fun onActivityDestroyed(activity: Activity) {
        // Comparing by identity stops a late destroy of an older activity from clearing a newer
        // one: if A starts, then B starts, then A is destroyed, B stays current.
        if (currentActivity === activity) currentActivity = null
    }

    /**
     * As an instance property it is initialized during construction, before onCreate reads it for
     * OneSignal.initWithContext.
     */
    val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"
}
