/*
 * Shows a scheduled full-screen notification and schedules the alarm again after boot or clock
 * changes. For the custom "actionOpenFullIntent" action it posts a high-priority call-category
 * notification whose full-screen intent opens FullScreenNotificationActivity, but only when
 * isDeviceIdleOrLocked reports the screen off or locked. When the device is in use it logs an
 * analytics event and calls setAlarmForShowFullScreenNotification(false) instead. For boot,
 * time-set and time-zone broadcasts it logs a "Reset_alarm_" event and calls
 * setAlarmForShowFullScreenNotification().
 */
package com.zentenix.pdfreader.service

import android.Manifest
import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zentenix.pdfreader.Constants
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.ui.activity.FullScreenNotificationActivity
import com.zentenix.pdfreader.util.setAlarmForShowFullScreenNotification
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent has no action to dispatch, so the broadcast is ignored.
        if (intent == null) {
            return
        }

        val bundle = Bundle()
        // These are the actions after which the alarm is set again; the `in resetAlarmActions`
        // branch below matches them.
        val resetAlarmActions = listOf(
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_TIME_CHANGED,
            Intent.ACTION_TIMEZONE_CHANGED,
        )

        when (intent.action) {
            // Khi nhận được thông báo đúng giờ
            "actionOpenFullIntent" -> {
                // With a null context the apply block is skipped, so nothing is shown or
                // rescheduled.
                context?.apply {

                    // Kiểm tra nếu thiết bị đang rảnh hoặc đang khóa
                    if (!isDeviceIdleOrLocked(this)) {
                        // Reached when the screen is interactive and unlocked. No notification is
                        // posted for this firing; the alarm-setting helper is called with false
                        // and the method returns.
                        Log.e("Namzzz", "AlarmManager: onReceive - isDeviceIdleOrLocked")
                        Firebase.analytics.logEvent("AlarmReceiver_using_device", bundle)
                        setAlarmForShowFullScreenNotification(false) // Đặt báo thức lại
                        return
                    }

                    // Hiển thị thông báo toàn màn hình
                    Log.d("Namzzz", "AlarmManager: onReceive push full screen")
                    val fullscreenIntent = Intent(this, FullScreenNotificationActivity::class.java)
                    // Request code 0 with FLAG_UPDATE_CURRENT means every firing reuses one
                    // PendingIntent slot and refreshes its intent. FLAG_IMMUTABLE stops the system
                    // from filling in extras.
                    val fullscreenPendingIntent: PendingIntent = PendingIntent.getActivity(
                        this,
                        0,
                        fullscreenIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    val notificationBuilder = NotificationCompat
                        .Builder(this, "DocumentReader_Full_Intent")
                        .setSmallIcon(R.drawable.ic_warning) // Icon hiển thị thông báo
                        .setAutoCancel(true)
                        .setVibrate(null)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setCategory(NotificationCompat.CATEGORY_CALL)
                        .setFullScreenIntent(fullscreenPendingIntent, true) // Gắn PendingIntent để mở Activity toàn màn hình

                    val notification = notificationBuilder.build()
                    val notificationManager = NotificationManagerCompat.from(this)

                    // The notification is built before this check but posted only if
                    // POST_NOTIFICATIONS is granted. Without the permission the method returns
                    // silently, and this firing does not reschedule the alarm.
                    if (ActivityCompat.checkSelfPermission(
                            this,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return
                    }
                    // Because the id comes from Constants and is fixed, a newer full-screen
                    // notification replaces an earlier one that is still showing.
                    notificationManager.notify(
                        Constants.ID_NOTIFICATION_FULL_INTENT,
                        notification
                    )
                }
            }

            in resetAlarmActions -> {
                // Maps the action to a short label. For example, ACTION_TIMEZONE_CHANGED produces
                // the event name "Reset_alarm_TIMEZONE_CHANGED".
                val eventName = when (intent.action) {
                    Intent.ACTION_BOOT_COMPLETED -> {
                        "BOOT_COMPLETED"
                    }

                    Intent.ACTION_TIME_CHANGED -> {
                        "TIME_SET"
                    }

                    Intent.ACTION_TIMEZONE_CHANGED -> {
                        "TIMEZONE_CHANGED"
                    }

                    else -> {
                        "UNKNOWN"
                    }
                }
                Firebase.analytics.logEvent("Reset_alarm_$eventName", bundle)
                context?.apply {
                    setAlarmForShowFullScreenNotification() // Đặt lại báo thức
                }
            }
        }
    }

    /**
     * Kiểm tra nếu thiết bị đang ở chế độ rảnh hoặc đã khóa màn hình.
     */
    private fun isDeviceIdleOrLocked(context: Context): Boolean {
        // Returns true when the screen is not interactive or the keyguard is locked. For example,
        // a lit screen that shows the lock screen still counts as locked.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return !powerManager.isInteractive || keyguardManager.isKeyguardLocked
    }
}
