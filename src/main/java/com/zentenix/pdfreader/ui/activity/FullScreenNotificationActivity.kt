/*
 * The window is allowed to show over the keyguard and to wake the screen before the layout is set,
 * so the page appears without unlocking. The clock and date texts are all formatted from one Date,
 * so they agree with each other, and one of five message strings is picked at random on each
 * creation.
 */
package com.zentenix.pdfreader.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.databinding.ActivityFullScreenNotificationBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The daily reminder that AlarmReceiver's full-screen notification opens over the lock screen: the
 * time, the date and one of the reminder messages; open goes to the app, close just finishes.
 */
class FullScreenNotificationActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFullScreenNotificationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 27 and up use the activity methods; older releases only have the window flags for
        // showing over the lock screen and turning the screen on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        binding = ActivityFullScreenNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val now = Date()
        // Hour and minute go to separate views in 24-hour form; at 07:05 they read "07" and "05",
        // while the date pattern spells out weekday and month in the default locale.
        binding.tvHour.text = SimpleDateFormat("HH", Locale.getDefault()).format(now)
        binding.tvMinute.text = SimpleDateFormat("mm", Locale.getDefault()).format(now)
        binding.tvDate.text = SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(now)
        // messages is initialised when the object is constructed, before onCreate runs, so
        // random() always has the five ids to choose from.
        binding.contentIntent.text = getString(messages.random())

        binding.btnOut.setOnClickListener {
            startActivity(Intent(this, OpenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            finish()
        }
        binding.btnCloseNotification.setOnClickListener { finish() }
    }

    private val messages = listOf(
        R.string._full_intent_1, R.string._full_intent_2, R.string._full_intent_3,
        R.string._full_intent_4, R.string._full_intent_5
    )
}
