/*
 * Shows a language picker and, on save, stores the chosen key through LanguageManager, then sends
 * the user on to onboarding, the role survey, the main screen or a file passed in the intent.
 * onCreate sets up the list, the native-ad LiveData observers, the analytics events and a back
 * callback. That callback can end in the same save and navigation code by calling the save
 * button's onClick through callOnClick. Picking a language sets keySelect, and the first pick also
 * flips isChangeLanguage and pulses the save button. When is_splash_closed is set at resume, a
 * Handler-driven progress bar runs before the save button and a small native ad are revealed.
 */
package com.zentenix.pdfreader.ui.activity.language

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.facebook.shimmer.ShimmerFrameLayout
import com.faltenreich.skeletonlayout.Skeleton
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.App.Companion.Preload_NativeAd02liveData
import com.zentenix.pdfreader.App.Companion.Preload_NativeAd2liveData
import com.zentenix.pdfreader.App.Companion.Preload_NativeAdliveData
import com.zentenix.pdfreader.App.Companion.is_back_to_continue
import com.zentenix.pdfreader.App.Companion.is_enable_onboarding
import com.zentenix.pdfreader.App.Companion.is_show_bottom_navigation
import com.zentenix.pdfreader.App.Companion.is_splash_closed
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.databinding.ActivityLanguageBinding
import com.zentenix.pdfreader.ui.activity.IntroFullActivity
import com.zentenix.pdfreader.ui.activity.MainActivity
import com.zentenix.pdfreader.ui.activity.SelectRoleActivity
import com.zentenix.pdfreader.util.AdsUtils
import com.zentenix.pdfreader.util.AlarmPermissionManager
import com.zentenix.pdfreader.util.AppFlowHelper
import com.zentenix.pdfreader.util.MyUtils
import com.zentenix.pdfreader.util.setAlarmForShowFullScreenNotification
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LanguageActivity : AppCompatActivity(), View.OnClickListener{

    /**
     * Assigned only by init(), from the Shared_Intro preferences file named below.
     */
    private var sharedIntro: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    /**
     * Set true by the first list pick, by back-driven saves and by save itself; it gates the
     * one-time ad observer and pulse, and the "not chosen" toast.
     */
    private var isChangeLanguage = false
    private val namesharedIntro = "Shared_Intro"

    private lateinit var languageAdapter: LanguageAdapter
    private var mListLanguage: MutableList<LanguageObject> = ArrayList()

    private lateinit var languageManager: LanguageManager
    /**
     * Holds the key of the last picked LanguageObject. onCreate starts it at "none", so a save
     * reached through back before any pick passes that value to saveLanguage and updateResource.
     */
    private var keySelect = ""
    lateinit var binding: ActivityLanguageBinding

    private val alarmPermissionManager by lazy { AlarmPermissionManager(this) }
    /**
     * Read with a default of true, so an intent without the extra is treated as coming from
     * splash.
     */
    private var fromSplash = false
    private var isCheckPostnotification = false
    /**
     * With bottom navigation shown, the first back press raises it to 1 and shows a toast; any
     * later press saves.
     */
    var countBackpressed = 0
    /**
     * Marks a save started by the back callback, so save also logs Language_save_onBack.
     */
    private var isonBackPressed = false
    /**
     * Works with isReloadNative in onPause; save resets both to false.
     */
    private var isPauseSplash  = false
    private var isReloadNative = false
    /**
     * Assigned only in onResume when is_splash_closed is set; progressRunnable, which uses it, is
     * only posted in that same branch.
     */
    private lateinit var skeleton: Skeleton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edge-to-edge draws behind the system bars, so the root is padded by their insets to keep
        // content clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }


        val typedValue = TypedValue()
        // Resolves the theme's navigationBarColor with references followed and applies the
        // resulting color to the window.
        theme.resolveAttribute(android.R.attr.navigationBarColor, typedValue, true)
        window.navigationBarColor = typedValue.data


        // Compares the night bits of uiMode to pick the status bar color: dark_background_2 in
        // night mode, white otherwise.
        val isDarkMode =
            (resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                    android.content.res.Configuration.UI_MODE_NIGHT_YES

        val colorRes = if (isDarkMode) R.color.dark_background_2 else R.color.white

        MyUtils.setUpColorStatusBar(this, colorRes )

        if (!is_show_bottom_navigation)
        MyUtils.hideSystemBottomUI(this)


        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("Language", bundle)
        FirebaseAnalytics.getInstance(this).logEvent("Page_1", bundle)
        // Language_First is logged only until save marks the language flow as done.
        if (!AppFlowHelper.isFlowLanguageDone(this)) {
            FirebaseAnalytics.getInstance(this@LanguageActivity)
                .logEvent("Language_First", bundle)
        }

        // Before the splash has closed, the save button shows at once; otherwise it stays hidden
        // until onResume's progress run reveals it.
        if (!is_splash_closed) {

            binding.btnSaveLanguage.visibility = View.VISIBLE
            binding.llTop2.visibility = View.GONE
        } else {
            binding.btnSaveLanguage.visibility = View.GONE
        }

// A non-null preloaded ad is shown; null hides the shimmer placeholder from the ads library
// layout.
Preload_NativeAdliveData.observe(this) {
    if(it!= null){
    AdsUtils().showNative(this)
    }else{
        findViewById<ShimmerFrameLayout>(com.ads.control.R.id.shimmer_container_native).visibility = View.GONE
    }
}




        // Both onboarding full-screen native ads are loaded only while onboarding is enabled and
        // not yet finished.
        if (is_enable_onboarding && !AppFlowHelper.isFlowOnboardDone(this)) {

            AdsUtils().loadNativeFullOnboarding0(this, false)
            AdsUtils().loadNativeFullOnboarding1(this, false)
        }

        languageManager = LanguageManager(this)

        fromSplash = intent.getBooleanExtra("fromSplash", true)
        if (fromSplash) {
            binding.btnBack.visibility = View.GONE
            // The full-screen notification alarm is set only on the splash path, and only when
            // both notification permissions are granted.
            if (alarmPermissionManager.checkNotificationPermission() && alarmPermissionManager.checkPermissionFullScreenIntent()){
                Firebase.analytics.logEvent("Language_set_alarm", bundle)
                setAlarmForShowFullScreenNotification()
            }
        }
        mListLanguage = languageManager.getListLanguage()
        keySelect = "none"
        languageAdapter = LanguageAdapter(this, -1, object : LanguageAdapter.ILanguageSelect {
            @SuppressLint("ClickableViewAccessibility")
               override fun onClickLanguage(position: Int) {
                // Position indexes mListLanguage, the same list given to the adapter with setData.
                keySelect = mListLanguage[position].key

                binding.btnSaveLanguage.visibility = View.VISIBLE


                if (!AppFlowHelper.isFlowLanguageDone(this@LanguageActivity)) {
                    FirebaseAnalytics.getInstance(this@LanguageActivity)
                        .logEvent("Language_onClick_First", bundle)
                }
                FirebaseAnalytics.getInstance(this@LanguageActivity).logEvent("Language_onClick", bundle)
                FirebaseAnalytics.getInstance(this@LanguageActivity).logEvent("Language_${keySelect}", bundle)



                // Only the first pick registers the second native-ad observer, tints the button
                // primary and starts the pulse; later picks just update keySelect and log events.
                if (  !isChangeLanguage)
                {
                    Preload_NativeAd2liveData.observe(this@LanguageActivity) {
                        if(it!= null){
                            App.is_show_language_native_2 = true
                            AdsUtils().showNative2(this@LanguageActivity)
                        }else{
                            findViewById<ShimmerFrameLayout>(com.ads.control.R.id.shimmer_container_native).visibility = View.GONE
                        }
                    }
                    isChangeLanguage = true
                    binding.btnSaveLanguage
                        .backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@LanguageActivity,
                        R.color.primary))

                    // Pulse the save button for a few seconds to draw attention to it
                    object : CountDownTimer(5000, 500) {
                        // Ticks every 500 ms for 5000 ms, about ten pulses; each grows to 1.2x
                        // over 200 ms and shrinks back over 200 ms, so one pulse (400 ms) ends
                        // before the next tick.
                        override fun onTick(millisUntilFinished: Long) {
                            binding.btnSaveLanguage.animate()
                              .scaleX(1.2f)
                              .scaleY(1.2f)
                              .setDuration(200)
                              .withEndAction {
                                  binding.btnSaveLanguage.animate()
                                    .scaleX(1f)
                                    .scaleY(1f)
                                    .setDuration(200)
                                  ;
                              }
                        }
                                    override fun onFinish() {
                    }
                  }.start()
                }
            }

               })
        languageAdapter.setData(mListLanguage)
        binding.rvListLanguage.adapter = languageAdapter
        binding.rvListLanguage.scrollToPosition(-1)


        // Cleared here and set true again in save, after the new language is stored.
        languageManager.setChangeLanguage(false)

        binding.btnBack.setOnClickListener(this)
        binding.btnSaveLanguage.setOnClickListener(this)


// When is_back_to_continue is false, back just finishes. Otherwise, with bottom navigation hidden,
// one press saves. With it shown, the first press shows native ad 2 and a toast, and the second
// saves.
onBackPressedDispatcher.addCallback {

    FirebaseAnalytics.getInstance(this@LanguageActivity).logEvent("Page_onBack", bundle)
    FirebaseAnalytics.getInstance(this@LanguageActivity).logEvent("Language_onBack", bundle)
    if (AppFlowHelper.isFlowLanguageDone(this@LanguageActivity)) {
        FirebaseAnalytics.getInstance(this@LanguageActivity).logEvent("Language_onBack_Return", bundle)
    } else {
        FirebaseAnalytics.getInstance(this@LanguageActivity).logEvent("Language_onBack_First", bundle)
    }
    if (is_back_to_continue){
        if (!is_show_bottom_navigation)
        {
            // isChangeLanguage is set true before callOnClick, so save's "not chosen" guard cannot
            // stop a back-driven save.
            isChangeLanguage = true
            isonBackPressed = true
            App.is_choose_language_to_save  = false
            binding.btnSaveLanguage.callOnClick()

        }else {
        if (countBackpressed == 0) {
            countBackpressed++
            Preload_NativeAd2liveData.observe(this@LanguageActivity) {
                if(it!= null){
                    App.is_show_language_native_2 = true
                    AdsUtils().showNative2(this@LanguageActivity)
                }else{
                    findViewById<ShimmerFrameLayout>(com.ads.control.R.id.shimmer_container_native).visibility = View.GONE
                }
            }

            Toast.makeText(this@LanguageActivity, "Press back again to exit!",
                Toast.LENGTH_LONG).show()
        }else{
            isChangeLanguage = true
            isonBackPressed = true
            App.is_choose_language_to_save  = false
            binding.btnSaveLanguage.callOnClick()
        }
        }
    }else{
        finish()
    }
}
    }

    /**
     * Reached from both buttons and from the back callback's callOnClick on the save button.
     */
    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        when (view.id) {
            R.id.btn_back -> {
                // Goes through the dispatcher so the back callback registered in onCreate handles
                // it.
                onBackPressedDispatcher.onBackPressed()
            }

            R.id.btn_save_language -> {
                val bundle = Bundle()
                FirebaseAnalytics.getInstance(this).logEvent("Language_save", bundle)
                if (isonBackPressed) FirebaseAnalytics.getInstance(this@LanguageActivity).logEvent("Language_save_onBack", bundle)

                // Blocks save only when nothing has been picked and App.is_choose_language_to_save
                // requires a choice.
                if (!isChangeLanguage && App.is_choose_language_to_save) {
                    Toast.makeText(this, "Language not choose yet !",Toast.LENGTH_SHORT).show()
                    return
                }

                // Resetting the pause flags means the next pause only arms isPauseSplash again
                // instead of posting the notification.
                isPauseSplash = false
                AdsUtils().loadAdInterstitialAds(this)

                isReloadNative = false

                // The language is stored and applied to resources before any next screen is
                // started below.
                languageManager.setFirstOpenApp()

                AppFlowHelper.setFlowLanguageDone(this)

                isChangeLanguage = true
                languageManager.saveLanguage(keySelect)
                languageManager.updateResource(keySelect)
                languageManager.setChangeLanguage(true)

                // Routing order: a fromFileManager name wins, then imagePath, then the fromSplash
                // branch. Each branch starts one activity, finishes and returns.
                val fileName = intent.getStringExtra("fromFileManager")
                if (fileName != null) {
                    // With onboarding pending, the file name is handed to IntroFullActivity along
                    // with fromLanguage; otherwise the file is opened directly by type.
                    if (is_enable_onboarding && !AppFlowHelper.isFlowOnboardDone(this))
                    {
                        FirebaseAnalytics.getInstance(this@LanguageActivity)
                            .logEvent("Language_start_Intro", bundle)
                       val intent = Intent(this, IntroFullActivity::class.java)
                        intent.putExtra("fromFileManager", fileName)
                        intent.putExtra("fromLanguage", true)
                        startActivity(intent)
                        finish()
                        return
                    } else{
                     FirebaseAnalytics.getInstance(this@LanguageActivity)
                          .logEvent("Language_start_File", bundle)

                        MyUtils.openFile2(this, fileName, MyUtils.getFileType2(fileName), null, true)
                        finish()
                        return
                    }
                }
                val imagePath = intent.getStringExtra("imagePath")
                if (imagePath != null) {
                    // Mirrors the file branch: onboarding pending goes to the intro with the path,
                    // otherwise MainActivity gets the path.
                    if (is_enable_onboarding && !AppFlowHelper.isFlowOnboardDone(this)) {

                        FirebaseAnalytics.getInstance(this@LanguageActivity)
                            .logEvent("Language_start_Intro", bundle)

                        val intent = Intent(this, IntroFullActivity::class.java)
                        intent.putExtra("imagePath", imagePath)
                        intent.putExtra("fromLanguage", true)
                        startActivity(intent)
                        finish()
                        return
                    } else{
                        FirebaseAnalytics.getInstance(this@LanguageActivity)
                          .logEvent("Language_start_Main", bundle)
                        val intent = Intent(this, MainActivity::class.java)
                        intent.putExtra("imagePath", imagePath)
                        startActivity(intent)
                        finish()
                        return
                    }
                }

                // The launched block runs on the main thread after onClick returns. From splash it
                // goes to the intro while onboarding is pending, then the role survey until it is
                // done, otherwise main.
                CoroutineScope(Dispatchers.Main).launch {
                    if (fromSplash){
                        if (is_enable_onboarding && !AppFlowHelper.isFlowOnboardDone(this@LanguageActivity)) {
                            FirebaseAnalytics.getInstance(this@LanguageActivity)
                                .logEvent("Language_start_Intro", bundle)
                            val intent = Intent(this@LanguageActivity, IntroFullActivity::class.java)
                            startActivity(intent)
                            finish()
                            return@launch
                        }
                       else if (!AppFlowHelper.isFlowSurveyDone(this@LanguageActivity))
                       {
                           FirebaseAnalytics.getInstance(this@LanguageActivity)
                                 .logEvent("Language_start_Survey", bundle)
                           val intent = Intent(this@LanguageActivity, SelectRoleActivity::class.java)
                           startActivity(intent)
                           finish()
                           return@launch
                       }else{
                           FirebaseAnalytics.getInstance(this@LanguageActivity)
                                 .logEvent("Language_start_Main", bundle)
                           val intent = Intent(this@LanguageActivity, MainActivity::class.java)
                           startActivity(intent)
                           finish()
                           return@launch
                         }

                    } else{
                     FirebaseAnalytics.getInstance(this@LanguageActivity)
                                     .logEvent("Language_start_Recreate", bundle)
                      // When not from splash, home is started again on a new task so that it is
                      // built with the new resources.
                      val intent = Intent(this@LanguageActivity, MainActivity::class.java)
                      // CLEAR_TASK removes every activity already in the task before MainActivity
                      // starts as its root.
                      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                      startActivity(intent)
                      finish()
                    }
                }
            }
        }
    }


  override fun onPause() {
        super.onPause()
        // The first pause only arms isPauseSplash. Each later pause, until save resets both flags,
        // sets isReloadNative and posts headsUpNotifyUnfinishedFile one second later.
        if(isPauseSplash){
            isReloadNative = true
        }

        isPauseSplash = true
        if(isReloadNative){
                // Each qualifying pause posts its own delayed task, and nothing removes it, so it
                // still runs if the activity resumes within that second.
                val mHandler = Handler(mainLooper)
                mHandler.postDelayed({
                    AdsUtils().headsUpNotifyUnfinishedFile(this)
                }, 1000)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs once per closed splash: it shows the loading area, hides save, starts
        // progressRunnable with the skeleton shown, then clears the shared App flag.
        if (is_splash_closed) {
            binding.llTop2.visibility = View.VISIBLE
            binding.btnSaveLanguage.visibility = View.GONE

            handler.postDelayed(progressRunnable, delayProgress)
            skeleton = findViewById(R.id.skeletonLayout)
            skeleton.showSkeleton()
            is_splash_closed = false
        }
        else{
            binding.btnSaveLanguage.visibility = View.VISIBLE

        }
    }



    /**
     * progressRunnable stops once progress reaches max minus this value; with a max of 100 it
     * stops at 82, after 82 steps of delayProgress (10 ms), roughly 0.8 s plus scheduling.
     */
    private var pauseProgress = 18
    private var delayProgress = 10L
    private val handler = Handler(Looper.getMainLooper())

    private val progressRunnable = object : Runnable {
        override fun run() {
            // On reaching the threshold it swaps the skeleton for the real list, shows save, hides
            // the loading area and loads and observes the small language native ad.
            if (binding.progress.progress >= binding.progress.max - pauseProgress) {
                skeleton.showOriginal()

                binding.btnSaveLanguage.visibility = View.VISIBLE
                binding.llTop2.visibility = View.GONE
                AdsUtils().loadNative_LanguageSmall(this@LanguageActivity, false)
                Preload_NativeAd02liveData.observe(this@LanguageActivity) {
                    if(it!= null){
                        AdsUtils().showNative02(this@LanguageActivity)
                    }
                }

                // Removing pending copies of this runnable and returning without reposting ends
                // the loop.
                handler.removeCallbacks(this)
                return
            }

            binding.progress.progress += 1
            // Integer percent of max: progress 41 of 100 shows "41%", and 41 of 200 shows "20%".
            binding.loadingText.text = "${binding.progress.progress * 100 / binding.progress.max}%"
            handler.postDelayed(this, delayProgress)
        }
    }





    /**
     * Registered as a field initializer, so it exists before the activity is started. all on an
     * empty result map returns true, so an empty result logs the granted event.
     */
    private val resultNotificationPermissionLauncher =
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        val isPermissionGranted = permissions.all { it.value }
        val bundle = Bundle()
        isCheckPostnotification = true
        if (isPermissionGranted) {
            FirebaseAnalytics.getInstance(this@LanguageActivity).logEvent("PostNotificationPermission_granted", bundle)
        } else {
            FirebaseAnalytics.getInstance(this@LanguageActivity).logEvent("PostNotificationPermission_denied", bundle)
        }
    }

    /**
     * edit() is called right after the assignment, so the !! cannot meet null here.
     */
    private fun init() {
        sharedIntro = getSharedPreferences(namesharedIntro, Context.MODE_PRIVATE)
        editor = sharedIntro!!.edit()
    }

}
