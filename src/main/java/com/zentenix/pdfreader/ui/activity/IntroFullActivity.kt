/*
 * Runs a four-page onboarding pager that logs an analytics event for each page shown and switches
 * the next button, dot indicator, ad view and close-ads button to suit that page. Page 2 hides the
 * regular controls, shows the close button after 3 seconds and moves on to page 3 by itself after
 * 10 seconds, using autoNextHandler and autoNextRunnable. Page 3 pulses the start button through a
 * CountDownTimer that onPageSelected, onResume and onPause all share. The next button, close
 * button and back press each move one page forward, or call getStarted on page 3. getStarted marks
 * onboarding done, routes on intent extras and finishes the activity.
 */
package com.zentenix.pdfreader.ui.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import com.zentenix.documentscan.helper.isM23Plus
import com.zentenix.documentscan.presenter.PermissionManager
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.databinding.ActivityIntroFullBinding
import com.zentenix.pdfreader.ui.activity.language.LanguageManager
import com.zentenix.pdfreader.ui.adapter.IntroFullAdapter
import com.zentenix.pdfreader.util.AdsUtils
import com.zentenix.pdfreader.util.AppFlowHelper
import com.zentenix.pdfreader.util.MyUtils
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Page indices 0 to 3 are hard-coded in the page callback, the click handlers, the back handler,
 * onResume and autoNextRunnable, so they must all change together if the adapter's page count
 * changes.
 */
class IntroFullActivity : AppCompatActivity() {
    lateinit var binding: ActivityIntroFullBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityIntroFullBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Pads the root view by the system bar insets, because enableEdgeToEdge lets content draw
        // under the bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Keeps only the night-mode bits of uiMode, so other uiMode flags cannot affect the
        // comparison below.
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK


        isDarkMode = currentNightMode == Configuration.UI_MODE_NIGHT_YES
        val backgroundRes =
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) R.color.dark_background_2 else R.color.white
        binding.main.setBackgroundColor(
            ContextCompat.getColor(
                this@IntroFullActivity,
                backgroundRes
            )
        )

        // Because resolveRefs is true, typedValue.data holds the final color int of the theme's
        // navigationBarColor rather than a resource reference.
        val typedValue = TypedValue()
        theme.resolveAttribute(android.R.attr.navigationBarColor, typedValue, true)
        val navigationBarColor = typedValue.data
        window.navigationBarColor = navigationBarColor
        if (!App.is_show_bottom_navigation) {
            MyUtils.setStatusBar3(this)
        }

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this@IntroFullActivity)
        val bundle = Bundle()
        firebaseAnalytics.logEvent("IntroFull", bundle)
        firebaseAnalytics.logEvent("Page_3", bundle)



        fromLanguage = intent.getBooleanExtra("fromLanguage", false)
        AdsUtils().loadNativeFullOnboarding2(this@IntroFullActivity,false)

        permissionManager = PermissionManager(this)
        introAdapter = IntroFullAdapter(this)
        binding.viewPagerIntro.adapter = introAdapter
        binding.dotIndicator.setViewPager2(binding.viewPagerIntro)
        binding.viewPagerIntro.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Positions outside 0 to 3 match no branch and leave the controls as they are.
                when (position) {
                    0 -> {
                        firebaseAnalytics.logEvent("IntroFull_Page_0", bundle)
                        binding.btnNext.visibility = View.VISIBLE
                        binding.dotIndicator.visibility = View.VISIBLE
                        binding.btnNext.text = getString(R.string.next)
                        binding.viewAds.visibility = View.VISIBLE
                        hideBtnCloseAds()
                        // Removes any pending auto-advance, so a jump queued on page 2 cannot pull
                        // the user forward after they swipe back here.
                        autoNextHandler.removeCallbacks(autoNextRunnable)
                    }

                    1 -> {
                        firebaseAnalytics.logEvent("IntroFull_Page_1", bundle)
                        binding.btnNext.visibility =  View.VISIBLE
                        binding.dotIndicator.visibility = View.VISIBLE
                        binding.btnNext.text = getString(R.string.next)
                        binding.viewAds.visibility = View.VISIBLE
                        hideBtnCloseAds()
                        autoNextHandler.removeCallbacks(autoNextRunnable)
                    }

                    2 -> {
                        // The close button shows only after a 3-second delay, and only if the
                        // pager is still on page 2 at that time.
                        showBtnCloseAds()
                        // Removing before posting keeps at most one auto-advance queued when page
                        // 2 is selected again, so the 10000 ms always counts from the latest
                        // arrival.
                        autoNextHandler.removeCallbacks(autoNextRunnable)
                        autoNextHandler.postDelayed(autoNextRunnable, 10000)
                        firebaseAnalytics.logEvent("IntroFull_Page_2", bundle)
                        binding.btnNext.visibility =View.GONE
                        binding.dotIndicator.visibility = View.GONE
                        binding.btnNext.text = getString(R.string.next)
                        binding.viewAds.visibility = View.GONE
                    }

                    3 -> {
                        // Pulse the start button for a few seconds on the last page
                        val countDownTimer = object : CountDownTimer(3000, 500) {
                            override fun onTick(millisUntilFinished: Long) {

                                binding.btnNext.animate()
                                    .scaleX(1.2f)
                                    .scaleY(1.2f)
                                    .setDuration(200)
                                    .withEndAction {
                                        binding.btnNext.animate()
                                            .scaleX(1f)
                                            .scaleY(1f)
                                            .setDuration(200)
                                    }
                            }

                            override fun onFinish() {

                            }
                        }
                        // Cancels the previous timer before replacing it, so returning to page 3
                        // never runs two pulse loops at once. The field lets onPause and onResume
                        // reach the current timer.
                        this@IntroFullActivity.countDownTimer?.cancel()
                        this@IntroFullActivity.countDownTimer = countDownTimer
                        countDownTimer.start()
                        firebaseAnalytics.logEvent("IntroFull_Page_3", bundle)
                        binding.btnNext.visibility =  View.VISIBLE
                        binding.dotIndicator.visibility = View.VISIBLE
                        binding.btnNext.text = getString(R.string.get_start)
                        binding.viewAds.visibility = View.VISIBLE
                        hideBtnCloseAds()
                        autoNextHandler.removeCallbacks(autoNextRunnable)
                    }
                }
            }
        })


        // On page 3 this finishes onboarding. On any other page it moves one page forward, for
        // example from 1 to 2.
        binding.btnNext.setOnClickListener {
            FirebaseAnalytics.getInstance(this)
                .logEvent("IntroFull_btnNext", bundle)
            val currentItem = binding.viewPagerIntro.currentItem
            if (currentItem == 3) {
                getStarted()
            } else {
                binding.viewPagerIntro.currentItem = currentItem + 1
            }
        }

        // The close button can only become visible on page 2, so in practice this moves to page 3.
        // The page-3 branch mirrors the next button.
        binding.btnCloseAds.setOnClickListener {
            FirebaseAnalytics.getInstance(this)
                .logEvent("IntroFull_btnCloseAds", bundle)
            val currentItem = binding.viewPagerIntro.currentItem
            if (currentItem ==3) {
                getStarted()
            } else {
                binding.viewPagerIntro.currentItem = currentItem + 1
            }
        }

        binding.btnSkip.setOnClickListener {
            FirebaseAnalytics.getInstance(this)
                .logEvent("IntroFull_btnSkip", bundle)
            getStarted()
        }
        // The enabled callback replaces the default back behaviour, so back never returns to an
        // earlier page or closes the activity early. It moves forward exactly like the next
        // button.
        onBackPressedDispatcher.addCallback {
            FirebaseAnalytics.getInstance(this@IntroFullActivity)
                .logEvent("Page_onBack", bundle)
            FirebaseAnalytics.getInstance(this@IntroFullActivity)
                .logEvent("IntroFull_onBack", bundle)

            val currentItem = binding.viewPagerIntro.currentItem
            if (currentItem == 3) {
                getStarted()
            } else {
                binding.viewPagerIntro.currentItem = currentItem + 1
            }



        }
    }

    /**
     * These are filled only by init and are null until it runs; init dereferences the preferences
     * with !!.
     */
    private var sharedIntro: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    private val namesharedIntro = "Shared_Intro"
    private var fromLanguage = false
    private lateinit var introAdapter: IntroFullAdapter
    private lateinit var permissionManager: PermissionManager
    private var countDownTimer: CountDownTimer? = null

    private var isReloadNative = false
    private var isDarkMode = false


    private fun init() {
        sharedIntro = getSharedPreferences(namesharedIntro, MODE_PRIVATE)
        editor = sharedIntro!!.edit()
    }





    /**
     * Routes on the launch intent's extras. A fromFileManager path wins over imagePath, and if
     * neither is present the user goes to SelectRoleActivity with SHOWADS set to INTER.
     */
    private fun getStarted() {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle().apply {

        }
        firebaseAnalytics.logEvent("IntroFull_getStarted", bundle)
        val languageManager = LanguageManager(this)
        // Sets the first-open flag only if it is still unset, so repeated calls leave it
        // unchanged.
        if (languageManager.isFirstOpenApp()) {
            languageManager.setFirstOpenApp()
        }
        AppFlowHelper.setFlowOnboardDone(this)

        val fromFileManager = intent.getStringExtra("fromFileManager")
        if (fromFileManager != null) {
            firebaseAnalytics.logEvent("IntroFull_getStarted_openFile", bundle)
            // The file type passed in is derived from the same path string that is being opened.
            MyUtils.openFile2(
                this@IntroFullActivity, fromFileManager, MyUtils.getFileType2(
                    fromFileManager
                ), null,true
            )
            // Each branch finishes this activity after starting the next step, so back from the
            // next screen does not return to the intro.
            finish()
        } else {
            val fromGallery = intent.getStringExtra("imagePath")
            if (fromGallery != null) {
                firebaseAnalytics.logEvent("IntroFull_getStarted_Main", bundle)
                val intent = Intent(this@IntroFullActivity, MainActivity::class.java)
                intent.putExtra("imagePath", fromGallery)
                startActivity(intent)
                finish()

            } else {
                firebaseAnalytics.logEvent("IntroFull_getStarted_SelectRole", bundle)
                val intent =
                    Intent(this@IntroFullActivity, SelectRoleActivity::class.java)
                intent.putExtra("SHOWADS","INTER")
                startActivity(intent)

                finish()
            }
        }

    }


    /**
     * CountDownTimer.start begins a fresh 3000 ms span, so coming back to page 3 replays the full
     * pulse sequence.
     */
    override fun onResume() {
        super.onResume()
        if (binding.viewPagerIntro.currentItem == 3) countDownTimer?.start()
    }

    /**
     * Drops a queued auto-advance so the runnable cannot touch the pager after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        autoNextHandler.removeCallbacks(autoNextRunnable)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isReloadNative = true
        // Stops the pulse while the activity is in the background. onResume starts it again if
        // page 3 is still showing.
        countDownTimer?.cancel()

    }

    /**
     * Bound to the main looper, so autoNextRunnable runs on the UI thread and can change the pager
     * directly.
     */
    private val autoNextHandler = Handler(Looper.getMainLooper())
    /**
     * Checks the page again when it fires, so it does nothing if the user has already left page 2
     * during the 10-second wait.
     */
    private val autoNextRunnable = Runnable {
        if (binding.viewPagerIntro.currentItem == 2) {
            binding.viewPagerIntro.currentItem = 3
        }
    }
    private fun showBtnCloseAds() {
        // Uses a new Handler rather than autoNextHandler, so the removeCallbacks calls in the page
        // callback and onDestroy do not cancel this delayed show.
        Handler(Looper.getMainLooper()).postDelayed({
            if (binding.viewPagerIntro.currentItem == 2)
            binding.btnCloseAds.visibility = View.VISIBLE
        }, 3000)
    }

    private fun hideBtnCloseAds() {
        binding.btnCloseAds.visibility = View.GONE
    }


    /**
     * On API 23 and above, a network counts as connected if the active network has a Wi-Fi,
     * cellular or Ethernet transport; a missing network or capability object returns false. On
     * older versions it returns activeNetworkInfo.isConnected, and false when that info is null.
     */
    private fun isConnectedInternet(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        return if(isM23Plus()) {
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } else {
                val networkInfo = connectivityManager.activeNetworkInfo
                networkInfo?.isConnected == true
        }
    }
}
