package com.zentenix.pdfreader.ui.activity

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.service.AlarmReceiver
import com.zentenix.pdfreader.service.DocumentService
import com.zentenix.pdfreader.util.AlarmPermissionManager
import com.zentenix.pdfreader.util.setAlarmForShowFullScreenNotification

/**
 * The notification card of the tools tab. Turning "enable notify" on asks for the notification
 * (and, from API 34, full-screen) permission through AlarmPermissionManager's dialog, then starts
 * the documents service and the daily reminder; turning it off stops both. notifyOff shows while
 * it is off. Must be created in onCreate, as it registers result launchers.
 */
class NotifySettingCard(private val activity: AppCompatActivity, card: View, private val notifyOff: View) {
    private val permissions = AlarmPermissionManager(activity)
    private var pending = false
    private val notificationRequest =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            pending = false
            if (granted) turnOn()
        }
    private val fullScreenRequest =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            pending = false
            set(true)
        }

    init {
        showState()
        card.setOnClickListener {
            if (isOn()) set(false)
            // The dialog calls back only when a permission is missing.
            else if (permissions.checkNotificationPermission() && permissions.checkPermissionFullScreenIntent()) set(true)
            else permissions.showDialogPermissionNotification(activity.findViewById(android.R.id.content)) { turnOn() }
        }
    }

    private fun isOn() = App.defaultMMKV.decodeBool("enable notify", false) && permissions.checkNotificationPermission()

    private fun turnOn() {
        if (pending) return
        when {
            !permissions.checkNotificationPermission() -> {
                pending = true
                notificationRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            !permissions.checkPermissionFullScreenIntent() -> {
                pending = true
                permissions.requestPermissionFullScreenIntent(fullScreenRequest)
            }
            else -> set(true)
        }
    }

    private fun set(on: Boolean) {
        // Written to both stores: the app reads defaultMMKV, BroadcastCharging reads "Gambi".
        App.defaultMMKV.encode("enable notify", on)
        activity.getSharedPreferences("Gambi", Context.MODE_PRIVATE).edit().putBoolean("enable notify", on).apply()
        val service = Intent(activity, DocumentService::class.java)
        if (on) {
            try {
                activity.startService(service)
            } catch (e: IllegalStateException) {
            }
            activity.setAlarmForShowFullScreenNotification()
        } else {
            activity.stopService(service)
            val alarm = Intent(activity, AlarmReceiver::class.java).setAction("actionOpenFullIntent")
            PendingIntent.getBroadcast(activity, 23465, alarm, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE)?.let {
                activity.getSystemService(AlarmManager::class.java).cancel(it)
                it.cancel()
            }
        }
        showState()
    }

    private fun showState() {
        notifyOff.visibility = if (isOn()) View.GONE else View.VISIBLE
    }
}
