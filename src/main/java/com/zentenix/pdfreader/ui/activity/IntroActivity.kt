/*
 * Runs a first-launch walkthrough: a ViewPager2 fed by IntroAdapter with a dot indicator, where
 * Next steps forward page by page, and Skip, Next on the last page or a second back press all lead
 * to getStarted. getStarted marks the app as opened, starts MainActivity and finishes this screen,
 * so the walkthrough does not stay on the back stack. Background and status bar colours come from
 * the night-mode bit read at creation, and the ad container is rechecked against connectivity on
 * every resume. Each button press, back press and hand-off logs its own analytics event.
 */
package com.zentenix.pdfreader.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.zentenix.documentscan.helper.gone
import com.zentenix.documentscan.helper.isM23Plus
import com.zentenix.documentscan.helper.visibility
import com.zentenix.documentscan.presenter.PermissionManager
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.databinding.ActivityIntroBinding
import com.zentenix.pdfreader.ui.activity.language.LanguageManager
import com.zentenix.pdfreader.ui.adapter.IntroAdapter
import com.zentenix.pdfreader.util.MyUtils
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.viewpager2.widget.ViewPager2

class IntroActivity : AppCompatActivity() {
    private lateinit var binding: ActivityIntroBinding
    private lateinit var permissionManager: PermissionManager
    /**
     * Starts at 0 and is set to 1 on the first back press, never reset, so every later back press
     * takes the second branch of the back callback.
     */
    var countBackpressed: Int = 0
    private lateinit var introAdapter: IntroAdapter
    private var isDarkMode: Boolean = false
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edge-to-edge lets content draw behind the system bars, so the root is padded by their
        // insets; the insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        //màu chế độ sáng/tối
        val mode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        isDarkMode = mode == Configuration.UI_MODE_NIGHT_YES //là chế độ tối
        // UI_MODE_NIGHT_MASK isolates the night bits of uiMode; only UI_MODE_NIGHT_YES selects the
        // dark background, so both NIGHT_NO and NIGHT_UNDEFINED fall through to white.
        val colorRes =
            if (mode == Configuration.UI_MODE_NIGHT_YES) R.color.dark_background_2 else R.color.white
        binding.main.setBackgroundColor(ContextCompat.getColor(this, colorRes))
        val typedValue = TypedValue()
        // With resolveRefs set to true, the theme attribute is followed through references, so
        // typedValue.data holds the colour value applied to the navigation bar below.
        theme.resolveAttribute(android.R.attr.navigationBarColor, typedValue, true)
        val navigationBarColor = typedValue.data
        window.navigationBarColor = navigationBarColor
        MyUtils.setUpColorStatusBar(this, colorRes)
        MyUtils.hideSystemBottomUI(this)
        // One empty Bundle is created here and reused by every click and back-press event logged
        // in this method.
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("Intro", bundle)
        permissionManager = PermissionManager(this)
        introAdapter = IntroAdapter(this)
        binding.apply {

            viewPagerIntro.adapter = introAdapter
            dotIndicator.setViewPager2(viewPagerIntro)
            viewPagerIntro.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Positions 0 and 1 show the Next label and position 2 shows the get-started
                    // label; any other position leaves the label as it was.
                    when (position) {
                        0 -> {
                            binding.btnNext.text = getString(R.string.next)
                        }

                        1 -> {
                            binding.btnNext.text = getString(R.string.next)
                        }

                        2 -> {
                            binding.btnNext.text = getString(R.string.get_started)
                        }
                    }
                }
            })

            btnNext.setOnClickListener {
                FirebaseAnalytics.getInstance(this@IntroActivity)
                    .logEvent("Intro_btnNext", bundle)
                // Example: on page 1 a click moves the pager to page 2; on page 2 the same click
                // calls getStarted instead of advancing. The value 2 matches the last page handled
                // in onPageSelected.
                val current = viewPagerIntro.currentItem
                if (current == 2) {
                    getStarted()

                } else {
                    viewPagerIntro.currentItem = current + 1
                }
            }

            btnSkip.setOnClickListener {
                FirebaseAnalytics.getInstance(this@IntroActivity)
                    .logEvent("Intro_btnSkip", bundle)
                getStarted()
            }

        }
        //back press
        onBackPressedDispatcher.addCallback {
            FirebaseAnalytics.getInstance(this@IntroActivity)
                .logEvent("Intro_onBack", bundle)
            // The first press shows a toast and then performs the Next button's click, which
            // advances a page or, on page 2, calls getStarted; each later press goes straight to
            // getStarted.
            if (countBackpressed == 0) {
                countBackpressed = 1
                Toast.makeText(this@IntroActivity, "Press back again to exit!", Toast.LENGTH_LONG)
                    .show()
                binding.btnNext.callOnClick()
            } else {
                getStarted()

            }
        }

    }

    /**
     * Reached from Next on the last page, from Skip, and from back presses, so it can be the exit
     * from any page.
     */
    private fun getStarted() {
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("Intro_getStarted", bundle)
        val languageManager = LanguageManager(this@IntroActivity)
        // The flag is written only while the app still counts as first opened, so later calls
        // leave it unchanged.
        if (languageManager.isFirstOpenApp()) {
            languageManager.setFirstOpenApp()
        }

        // Start MainActivity
        val intent = Intent(this@IntroActivity, MainActivity::class.java)
        intent.putExtra("SHOWADS", "INTER")
        startActivity(intent)
        // Finishing right after startActivity keeps the intro off the back stack, so back from
        // MainActivity does not return here.
        finish()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only at creation, so a connection change made while the
        // app was in the background shows up when the user returns.
        val isConnectedInternet = isConnectedInternet(this)
        if (isConnectedInternet) {
            binding.viewAds.visibility()
        } else {
            binding.viewAds.gone()
        }
    }

    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
    }

    //check mạng
    private fun isConnectedInternet(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and later, a null active network or missing capabilities yields false;
        // otherwise the result is true only when the network has a Wi-Fi, cellular or Ethernet
        // transport.
        return if (isM23Plus()) {
            val network = connectivityManager.activeNetwork
            val capabilities =
                if (network != null) connectivityManager.getNetworkCapabilities(network) else null
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        } else {
            // Older APIs fall back to NetworkInfo, where a null active network also yields false.
            val activeNetwork = connectivityManager.activeNetworkInfo
            activeNetwork != null && activeNetwork.isConnected
        }
    }

}
