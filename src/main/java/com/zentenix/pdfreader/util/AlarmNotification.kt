/*
 * Schedules one wake-up broadcast to AlarmReceiver for 06:00, or 07:00 when the caller passes
 * false, and moves it to the next day if that time has passed. checkIdAlarmSet looks up the same
 * broadcast pending intent by receiver class, action and request code, so a call made while one is
 * still registered returns early. Which AlarmManager method is used depends on isS31Plus() and,
 * when that is true, on canScheduleExactAlarms(). Each branch and the duplicate case is logged to
 * Firebase Analytics, and a check two seconds later logs whether the pending intent exists.
 */
package com.zentenix.pdfreader.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.zentenix.documentscan.helper.isS31Plus
import com.zentenix.pdfreader.service.AlarmReceiver
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.Calendar

fun Context.setAlarmForShowFullScreenNotification(isDeviceIdleOrLocked: Boolean = true) {
    val progressEvent = Bundle()
    Firebase.analytics.logEvent("Set_alarm_full_screen_notification", progressEvent)
    Log.d("AlarmLog", "In set: setAlarmForShowFullScreenNotification")
    if (checkIdAlarmSet()) {
        Log.d("AlarmLog", ": setAlarmForShowFullScreenNotification - Alarm is already set")
        Firebase.analytics.logEvent("Set_alarm_is_already_set", progressEvent)
        return
    }
    val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val intent = Intent(this, AlarmReceiver::class.java)
    intent.action = "actionOpenFullIntent"
    // FLAG_UPDATE_CURRENT keeps a single pending intent for this action and request code and
    // refreshes it instead of adding another.
    val pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT or
            PendingIntent.FLAG_IMMUTABLE
    val pendingIntent = PendingIntent.getBroadcast(this, 23465, intent, pendingIntentFlags)

    // Example: called with the default at 08:30, the time is 06:00 today, which has passed, so the
    // next step moves it to 06:00 tomorrow. Called with false at 06:30, it becomes 07:00 today and
    // stays.
    val calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 6)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        if (!isDeviceIdleOrLocked) {
            add(Calendar.HOUR_OF_DAY, 1)
        }
    }

    val currentTime = System.currentTimeMillis()
    if (calendar.timeInMillis < currentTime) {
        calendar.add(Calendar.DAY_OF_MONTH, 1)
    }
    Log.i(
        "AlarmLog",
        ": setAlarmForShowFullScreenNotification"
    )
    val triggerTime = calendar.timeInMillis
    if (isS31Plus()) {
        when (alarmManager.canScheduleExactAlarms()) {
            true -> {
                Firebase.analytics.logEvent("Set_alarm_can_schedule", progressEvent)
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
            }
            else -> {
                Firebase.analytics.logEvent("Set_alarm_can_not_schedule", progressEvent)
                // Without exact-alarm permission the inexact set is used, so the broadcast may
                // arrive later than the trigger time.
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
            }
        }
    } else {
        Firebase.analytics.logEvent("Set_alarm_smaller_31", progressEvent)
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
    }

    // Runs on the main thread two seconds later and puts the SDK level and lookup result into the
    // event name, for example already_set_version_33_true.
    Handler(Looper.getMainLooper()).postDelayed({
        val version = Build.VERSION.SDK_INT
        val isAlarmSet = checkIdAlarmSet()
        Log.d("AlarmLog", "version $version: setAlarmForShowFullScreenNotification already set = $isAlarmSet")
        Firebase.analytics.logEvent("already_set_version_${version}_${isAlarmSet}", progressEvent)

    }, 2000)
}
// FLAG_NO_CREATE yields null when no matching pending intent has been registered
private fun Context.checkIdAlarmSet(): Boolean {
    // Action and request code must match those used when scheduling, or the lookup never finds the
    // alarm and the duplicate guard stops working.
    val intent = Intent(this, AlarmReceiver::class.java)
    intent.action = "actionOpenFullIntent"
    val pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
    val pendingIntent = PendingIntent.getBroadcast(this, 23465, intent, pendingIntentFlags)
    return pendingIntent != null
}
