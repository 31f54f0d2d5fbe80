/*
 * Shows a short loading screen whose status bar colour and spinner tint come from the night-mode
 * bit, then opens MainActivity and finishes after an 800 ms delay. A main-looper Handler carries
 * the delayed launch, and onDestroy clears it, so the launch lasts only as long as the activity.
 */
package com.zentenix.pdfreader.ui.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.databinding.ActivityLoadingBinding
import com.zentenix.pdfreader.util.MyUtils

class LoadingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoadingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //màu chế độ sáng/tối
        val mode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val color =
            if (mode == Configuration.UI_MODE_NIGHT_YES) R.color.dark_background_1 else R.color.neutral_50
        MyUtils.setUpStatusBar(this, color)

        //màu xoay loading
        binding.loading.indeterminateTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                this,
                if (mode == Configuration.UI_MODE_NIGHT_YES) R.color.white else R.color.primary
            )
        )

        // The intent is built before posting, and the delayed lambda only captures and uses it.
        val intent = Intent(this@LoadingActivity, MainActivity::class.java)
        // The callback is removed in onDestroy, so leaving with back within 800 ms opens nothing.
        handler.postDelayed({

            Log.d("devtag", "loading activity")
            startActivity(intent)
            finish()
        }, 800)
    }

    /**
     * Property initialisers run when the activity object is constructed, before onCreate, so the
     * handler exists when postDelayed uses it even though it is declared later; the main looper
     * runs the callback on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        // Passing null removes every pending callback and message on this handler, not only the
        // launch runnable.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
