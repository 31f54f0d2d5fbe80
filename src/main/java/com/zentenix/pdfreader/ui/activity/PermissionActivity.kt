/*
 * Shows a screen that asks for all-files access, logs Firebase Analytics events, shows a small
 * native ad, and then always ends by opening MainActivity. Accept runs next() at once if access is
 * already held. Otherwise it launches the request, and the result comes back through
 * launcherPermissionAllFile or through onRequestPermissionsResult with code 2222. Cancel, skip,
 * back and a refused request go to nextActivity() instead, which does not load documents. Both
 * routes mark the permission flow done and pass SHOWADS=INTER only when the "fromLanguage" extra
 * was set. onPause sets isReloadNative so that the next onResume loads the native ad again.
 */
package com.zentenix.pdfreader.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.ads.control.admob.Admob
import com.zentenix.documentscan.helper.isR30Plus
import com.zentenix.documentscan.presenter.PermissionManager
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.databinding.ActivityPermissionBinding
import com.zentenix.pdfreader.ui.activity.language.LanguageManager
import com.zentenix.pdfreader.util.AppFlowHelper
import com.zentenix.pdfreader.util.ManageDocumentFiles
import com.zentenix.pdfreader.util.MyUtils
import com.google.firebase.analytics.FirebaseAnalytics

class PermissionActivity : AppCompatActivity() {

    private lateinit var permissionManager: PermissionManager
    private lateinit var binding: ActivityPermissionBinding
    private var primaryColor: Int = 0
    private var editor: SharedPreferences.Editor? = null
    private var isReloadNative = false
    private var sharedIntro: SharedPreferences? = null
    private val namesharedIntro = "Shared_Intro"
    private var fromSplash = false
    private var fromLanguage = false
    private var isDarkMode = false

    /**
     * Reads the launch extras first, because fromSplash and fromLanguage decide whether the system
     * bottom UI is hidden before the content view is set.
     */
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityPermissionBinding.inflate(layoutInflater)
        fromSplash = intent.getBooleanExtra("fromSplash", false)
        fromLanguage = intent.getBooleanExtra("fromLanguage", false)
        if ((fromSplash || fromLanguage) && !App.is_show_bottom_navigation) {
            MyUtils.hideSystemBottomUI(this@PermissionActivity)
        }
        setContentView(binding.root)
        // With edge-to-edge enabled the root would draw under the system bars. Padding it by their
        // insets keeps content clear of them, and returning the insets leaves them available to
        // child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this@PermissionActivity)
            .logEvent("Permission", bundle) // event appear
        FirebaseAnalytics.getInstance(this@PermissionActivity)
            .logEvent("Page_2", bundle) // event appear

        Admob.getInstance().loadSmallNativeMediation(
            this@PermissionActivity, getString(R.string.admob_native_permission), getString(
                R.string.admob_native_permission_adx
            )
        )


        // Masking uiMode keeps only the night bits. When night mode is on, this picks
        // dark_background_2 for the background and status bar, bg_button_primary_4 for the button
        // and the dark top image; otherwise it picks white, bg_button_primary and the light image.
        val currentNightMode = resources.configuration.uiMode and UI_MODE_NIGHT_MASK
        isDarkMode = (currentNightMode == UI_MODE_NIGHT_YES)
        val colorTop = if (currentNightMode == UI_MODE_NIGHT_YES) {
            R.color.dark_background_2
        } else {
            R.color.white
        }
        binding.main.setBackgroundColor(ContextCompat.getColor(this, colorTop))
        // resolveAttribute is called with resolveRefs true, so typedValue.data holds the theme's
        // final navigation bar color, which is then applied to the window.
        val typedValue = TypedValue()
        theme.resolveAttribute(
            android.R.attr.navigationBarColor,
            typedValue,
            true
        )
        val navigationBarColor = typedValue.data
        window.navigationBarColor = navigationBarColor
        // Must exist before any click or result callback runs, since all of them query it.
        permissionManager = PermissionManager(this@PermissionActivity)
        if (isDarkMode) {
            binding.btnAccept.setBackgroundResource(com.zentenix.documentscan.R.drawable.bg_button_primary_4)
            binding.imageTop.setImageResource(R.drawable.image_splash_top_dark)
        } else {
            binding.btnAccept.setBackgroundResource(com.zentenix.documentscan.R.drawable.bg_button_primary)
            binding.imageTop.setImageResource(R.drawable.image_splash_top_light)
        }
        MyUtils.setUpColorStatusBar(this@PermissionActivity, colorTop)

        binding.btnCancel.setOnClickListener {
            FirebaseAnalytics.getInstance(this@PermissionActivity)
                .logEvent("Permission_btnCancel", bundle)
            FirebaseAnalytics.getInstance(this@PermissionActivity)
                .logEvent("Permission_start", bundle) // event Permission_start

            nextActivity()
        }

        binding.btnSkip.setOnClickListener {
            FirebaseAnalytics.getInstance(this@PermissionActivity)
                .logEvent("Permission_btnSkip", bundle)
            FirebaseAnalytics.getInstance(this@PermissionActivity)
                .logEvent("Permission_start", bundle) // event Permission_start

            nextActivity()
        }
        binding.btnAccept.setOnClickListener {

            FirebaseAnalytics.getInstance(this@PermissionActivity)
                .logEvent("Permission_btnAccept", bundle)
            // The permission is checked again on each tap, so a grant made elsewhere goes straight
            // to loading without a new request.
            if (permissionManager.checkPermissionAllFile()) next()
            else {
                permissionManager.requestPermissionAllFile(launcherPermissionAllFile)
                // Only when isR30Plus() holds, GrantPermissionInstructionActivity is started 500
                // ms after the request is launched.
                if (isR30Plus()) Handler(Looper.getMainLooper()).postDelayed({
                    startActivity(Intent(this, GrantPermissionInstructionActivity::class.java))
                }, 500L)
            }
        }
        // Back is intercepted and never just closes the screen; it logs events and then leaves
        // through nextActivity(), which marks the flow done and opens MainActivity.
        onBackPressedDispatcher.addCallback {
            FirebaseAnalytics.getInstance(this@PermissionActivity)
                .logEvent("Page_onBack", bundle)
            FirebaseAnalytics.getInstance(this@PermissionActivity)
                .logEvent("Permission_onBack", bundle) // event onBack

            nextActivity()
        }
    }

    /**
     * Only request code 2222 is handled. The decision rests on a fresh permission check rather
     * than on grantResults, and a refusal still moves on, without loading documents.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 2222) {
            if (permissionManager.checkPermissionAllFile()) {
                next()
            } else {
                val bundle = Bundle()
                FirebaseAnalytics.getInstance(this@PermissionActivity)
                    .logEvent("Permission_start", bundle) // event Permission_start
                nextActivity()
            }
        }
    }

    /**
     * Registered as a property initializer so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires. The result code is
     * ignored and the real permission state is checked instead.
     */
    private val launcherPermissionAllFile =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (permissionManager.checkPermissionAllFile()) {
                next()
            } else {
                val bundle = Bundle()
                FirebaseAnalytics.getInstance(this@PermissionActivity)
                    .logEvent("Permission_start", bundle) // event Permission_start
                nextActivity()
            }
        }

    /**
     * Swaps the buttons for a loading indicator and waits for ManageDocumentFiles.loadFile to call
     * back before leaving. btnSkip stays visible during the load.
     */
    private fun next() {
        binding.btnCancel.visibility = View.GONE
        binding.btnAccept.visibility = View.GONE
        binding.tvLoading.visibility = View.VISIBLE
        binding.progressLoading.visibility = View.VISIBLE
        ManageDocumentFiles.loadFile(this) {
            // Skip or back while loading has already moved on.
            if (isFinishing) return@loadFile
            val manager = LanguageManager(this)
            // The first-open flag is set only once, on the first pass through this path.
            if (manager.isFirstOpenApp()) manager.setFirstOpenApp()
            val bundle = Bundle()
            FirebaseAnalytics.getInstance(this@PermissionActivity)
                .logEvent("Permission_start", bundle)

            AppFlowHelper.setFlowPermissionDone(this)
            // Same routing as nextActivity(): SHOWADS=INTER is added only when the screen came
            // from the language step.
            if (fromLanguage) {
                FirebaseAnalytics.getInstance(this@PermissionActivity)
                    .logEvent("Permission_start_ads", Bundle())
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("SHOWADS", "INTER")
                startActivity(intent)
                finish()
            } else {
                FirebaseAnalytics.getInstance(this@PermissionActivity)
                    .logEvent("Permission_start_noads", Bundle())

                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }


        }
    }


    /**
     * Any pause marks the ad as stale, so the first onResume after onCreate skips the reload and
     * keeps the ad requested in onCreate.
     */
    override fun onPause() {
        isReloadNative = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (isReloadNative) {

            // The reload uses the separate reload ad unit ids and runs 150 ms after resume on the
            // main looper.
            Handler(this.mainLooper).postDelayed({
                Admob.getInstance().loadSmallNativeMediation(
                    this@PermissionActivity,
                    getString(R.string.admob_native_permission_reload),
                    getString(R.string.admob_native_permission_reload_adx)
                )
            }, 150)


        }
    }

    private fun init() {
        sharedIntro = getSharedPreferences(namesharedIntro, MODE_PRIVATE)

        editor = sharedIntro!!.edit()
    }

    /**
     * Leaves without loading documents or touching the first-open flag, but still marks the
     * permission flow done so the step counts as finished.
     */
    private fun nextActivity() {
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this@PermissionActivity)
            .logEvent("Permission_start", bundle) // event Permission_start

        AppFlowHelper.setFlowPermissionDone(this)
        if (fromLanguage) {
            FirebaseAnalytics.getInstance(this@PermissionActivity)
                .logEvent("Permission_start_ads", Bundle())
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("SHOWADS", "INTER")
            startActivity(intent)
            finish()
        } else {
            FirebaseAnalytics.getInstance(this@PermissionActivity)
                .logEvent("Permission_start_noads", Bundle())
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    var countBackpressed = 0

}
