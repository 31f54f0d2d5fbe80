/*
 * Shows the uninstall prompt screen. It draws edge to edge with padding for the system bars, sets
 * the status bar color for the current night mode, hides the bottom system UI, logs an event and
 * requests interstitial and native ad loads. Back and exit each log their own event, then start
 * OpenActivity as a new task with "showADS" set to "INTER" and finish. Uninstall logs an event,
 * opens UninstallReasonActivity and finishes. The system back gesture runs the same path as the
 * back button.
 */
package com.zentenix.pdfreader.ui.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.ads.control.admob.Admob
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.databinding.ActivityUninstallBinding
import com.zentenix.pdfreader.util.AdsUtils
import com.zentenix.pdfreader.util.MyUtils
import com.google.firebase.analytics.FirebaseAnalytics

class UninstallActivity : AppCompatActivity() {

    private lateinit var binding: ActivityUninstallBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityUninstallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After enableEdgeToEdge, content would draw under the status and navigation bars, so the
        // root gets padding equal to their insets. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        MyUtils.setUpColorStatusBar(this, if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) R.color.dark_background_1 else R.color.neutral_50)
        MyUtils.hideSystemBottomUI(this)


        FirebaseAnalytics.getInstance(this@UninstallActivity).logEvent("Uninstall", Bundle())

        // Both ad requests are made in onCreate, before the user has chosen anything.
        AdsUtils().loadAdInterstitialAdsSplash(this)

        Admob.getInstance().loadNativeMediation(this, getString(R.string.admob_native_language2),getString(R.string.admob_native_language2_adx))

        initEvents()
    }

    private fun initEvents(){
        // One empty Bundle is shared by all three click events.
        val bundle = Bundle()
        // The callback is enabled from the start and tied to this activity's lifecycle. It
        // forwards system back to the back button, so back also logs Uninstall_back and opens
        // OpenActivity instead of just closing.
        this.onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    binding.back.callOnClick()
                }
            }
        )

        binding.back.setOnClickListener {
            FirebaseAnalytics.getInstance(this@UninstallActivity).logEvent("Uninstall_back", bundle)
            val intent = Intent(this, OpenActivity::class.java)
            // setFlags replaces any existing flags, leaving only FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("showADS","INTER")
            startActivity(intent)
            finish()
        }

        // Exit follows the same path as back, and only the logged event name differs.
        binding.exit.setOnClickListener {
            FirebaseAnalytics.getInstance(this@UninstallActivity).logEvent("Uninstall_exit", bundle)
            val intent = Intent(this, OpenActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("showADS","INTER")
            startActivity(intent)
            finish()
        }

        // Only this choice goes to UninstallReasonActivity, without the "showADS" extra or the
        // new-task flag.
        binding.uninstall.setOnClickListener {
            FirebaseAnalytics.getInstance(this@UninstallActivity).logEvent("Uninstall_uninstall", bundle)
            startActivity(Intent(this@UninstallActivity, UninstallReasonActivity::class.java))
            finish()
        }
    }
}
