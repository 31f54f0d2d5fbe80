/*
 * Shows the result screen after a PDF tool finishes. It displays the output path from the intent,
 * chooses the message and icon by the "pdf tool" extra, and plays a staggered entry animation. The
 * open button passes the path to MyUtils.openFile2 and then closes the screen. The back arrow and
 * the close button only finish.
 */
package com.zentenix.pdfreader.ui.activity

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.databinding.ActivitySuccessPdfBinding
import com.zentenix.pdfreader.util.MyUtils
import com.google.firebase.analytics.FirebaseAnalytics

class SuccessPdfActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySuccessPdfBinding
    private lateinit var pdfPath: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySuccessPdfBinding.inflate(layoutInflater)
        setContentView(binding.root)
        @ColorRes val colorStatus =
            if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                R.color.dark_background_1
            } else {
                R.color.neutral_50
            }
        MyUtils.setUpStatusBar(this, colorStatus)
        FirebaseAnalytics.getInstance(this).logEvent("SuccessPdf", Bundle())
        initViews()
        initEvents()
    }

    private fun initViews() {
        pdfPath = intent.getStringExtra("pdfPath") ?: ""
        binding.pdfPath.text = pdfPath
        // A missing or unmatched "pdf tool" value leaves the layout's default message and icon.
        when (intent.getStringExtra("pdf tool")) {
            "unlock" -> {
                binding.toastText.text = getString(R.string.unlock_pdf_success)
                binding.icon.setImageResource(R.drawable.unlock_icon)
            }
            "lock" -> {
                binding.toastText.text = getString(R.string.lock_pdf_success)
                binding.icon.setImageResource(R.drawable.lock_icon)
            }
            "merge" -> {
                binding.toastText.text = getString(R.string.merge_pdf_success)
                binding.icon.setImageResource(R.drawable.merge_icon)
            }
            "split" -> {
                binding.toastText.text = getString(R.string.split_pdf_success)
                binding.icon.setImageResource(R.drawable.split_icon)
            }
        }
        animationView()
    }

    private fun initEvents() {
        binding.back.setOnClickListener {
            finish()
        }
        binding.open.setOnClickListener {
            MyUtils.openFile2(this,pdfPath,0)
            finish()
        }
        binding.close.setOnClickListener {
            finish()
        }
    }

    /**
     * Views start offset and faded, then animate in one after another. The toast starts at 200 ms
     * and ends at 800 ms, the icon runs from 300 ms to 900 ms, and the path runs from 700 ms to
     * 1300 ms. Both buttons fade in from 1000 ms to 1500 ms.
     */
    private fun animationView() {
        binding.icon.translationY = 100f
        binding.pdfPath.translationY = 100f
        binding.toast.translationY = -300f

        binding.icon.alpha = 0f
        binding.pdfPath.alpha = 0f
        binding.toast.alpha = 0.5f
        binding.open.alpha = 0f
        binding.close.alpha = 0f

        binding.icon.animate().translationY(0f).alpha(1f).setDuration(600).setStartDelay(300)
            .start()
        binding.pdfPath.animate().translationY(0f).alpha(1f).setDuration(600).setStartDelay(700)
            .start()
        binding.toast.animate().translationY(0f).alpha(1f).setDuration(600).setStartDelay(200)
            .start()

        binding.open.animate().alpha(1f).setDuration(500).setStartDelay(1000).start()
        binding.close.animate().alpha(1f).setDuration(500).setStartDelay(1000).start()

        // About 3.5 s after scheduling, well after the toast has finished entering, the toast
        // fades out over 300 ms. Its translation stays at 0.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.toast.animate().alpha(0f).setDuration(300).setStartDelay(0).start()
        }, 3500)
    }
}
