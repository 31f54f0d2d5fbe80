/*
 * Shows the premium upgrade screen: a list of options from UpgradeOptionAdapter, a banner ad and
 * Firebase Analytics events. Opening the screen marks the premium flow done in AppFlowHelper.
 * Restore only shows a toast, and upgrade shows a toast and then leaves. Cancel, upgrade and back
 * leave the same way: if the screen was opened with SHOWADS "INTER", MainActivity is started with
 * that extra and this screen finishes; otherwise it only finishes.
 */
package com.zentenix.pdfreader.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.ads.control.admob.Admob
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.databinding.ActivityPremiumBinding
import com.zentenix.pdfreader.ui.adapter.UpgradeOptionAdapter
import com.zentenix.pdfreader.util.AppFlowHelper
import com.zentenix.pdfreader.util.MyUtils
import com.google.firebase.analytics.FirebaseAnalytics

class PremiumActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPremiumBinding

    private var adapter: UpgradeOptionAdapter? = null
    private var theme = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keeps only the night bits of uiMode. Night mode gives a dark_background_1 status bar,
        // any other mode gives primary_4.
        theme = this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val colorNav: Int = if (theme == Configuration.UI_MODE_NIGHT_YES) R.color.dark_background_1
        else R.color.primary_4
        MyUtils.setUpColorStatusBar(this@PremiumActivity, colorNav)
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this@PremiumActivity).logEvent("Premium", bundle)
        FirebaseAnalytics.getInstance(this@PremiumActivity).logEvent("Page_4", bundle)

        Admob.getInstance().loadBannerMediation(
            this@PremiumActivity,
            getString(R.string.admob_ba_permission_high),
            getString(R.string.admob_ba_permission)
        )
        // The flow is marked done on open, before any button is tapped, so every way of leaving
        // counts as finished.
        AppFlowHelper.setFlowPremiumDone(this)
        // Order matters: initComponents creates the adapter that initViews then attaches to the
        // list.
        initComponents()
        initViews()
        initEvents()
        // Back runs cancel's click listener, so it also logs Premium_cancel and navigates exactly
        // as cancel does.
        onBackPressedDispatcher.addCallback {
            FirebaseAnalytics.getInstance(this@PremiumActivity)
                .logEvent("Page_onBack", bundle)
            FirebaseAnalytics.getInstance(this@PremiumActivity)
                .logEvent("Premium_onBack", bundle) // event onBack
            binding.cancel.callOnClick()
        }
    }

    private fun initComponents() {
        adapter = UpgradeOptionAdapter(this)
    }

    private fun initViews() {
        binding.rvOption.adapter = adapter
    }

    private fun initEvents() {
        binding.restore.setOnClickListener {
            val bundle = Bundle()
            FirebaseAnalytics.getInstance(this@PremiumActivity)
                .logEvent("Premium_restore", bundle)
            Toast.makeText(
                this@PremiumActivity,
                "No valid subscription found.",
                Toast.LENGTH_SHORT
            ).show()
        }
        binding.cancel.setOnClickListener {
            val bundle = Bundle()
            FirebaseAnalytics.getInstance(this@PremiumActivity)
                .logEvent("Premium_cancel", bundle)

            // intent here is the activity's own launching intent; the local val below shadows it
            // only inside this branch.
            if (intent.getStringExtra("SHOWADS") == "INTER") {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("SHOWADS", "INTER")
                startActivity(intent)
                finish()
            } else {
                finish()
            }
        }

        // If no app can handle ACTION_VIEW for the link, the exception is caught and the tap does
        // nothing instead of crashing. The privacy policy button below opens the same link.
        binding.termOfService.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://apps-vendor.example/policy.html")
                    )
                )
            } catch (e: ActivityNotFoundException) {
            }
        }
        binding.privacyPolicy.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://apps-vendor.example/policy.html")
                    )
                )
            } catch (e: ActivityNotFoundException) {
            }
        }
        binding.upgrade.setOnClickListener {
            val bundle = Bundle()
            FirebaseAnalytics.getInstance(this@PremiumActivity).logEvent("Premium_OnClick", bundle)

            Toast.makeText(
                this,
                "Sorry, We will update this feature in the future!",
                Toast.LENGTH_LONG
            ).show()
            // Leaves exactly as cancel does, right after showing the toast.
            if (intent.getStringExtra("SHOWADS") == "INTER") {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("SHOWADS", "INTER")
                startActivity(intent)
                finish()
            } else {
                finish()
            }
        }
    }
}
