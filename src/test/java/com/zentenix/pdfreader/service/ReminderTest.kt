/*
 * Tests the daily reminder. Alarms are read from the shadow AlarmManager's next scheduled alarm,
 * and the reminder notification is looked up by id 23465. AlarmReceiver is called directly with
 * the reminder action or with boot-completed, and the reminder screen is launched through Host so
 * that the screens it opens are recorded. ShadowFullScreenIntentAllowed makes
 * canUseFullScreenIntent return true on API 34 and later.
 */
package com.zentenix.pdfreader.service

import android.Manifest
import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.zentenix.pdfreader.Host
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.ui.activity.FullScreenNotificationActivity
import com.zentenix.pdfreader.ui.activity.OpenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.zentenix.pdfreader.shadows.ShadowFullScreenIntentAllowed
import java.util.Calendar

/** The daily full-screen reminder: scheduling, firing while locked, re-arming, and its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFullScreenIntentAllowed::class])
class ReminderTest {
    private val host = Host()
    private val app = host.app
    /**
     * The context matters because the splash test reads the alarm through the first shown
     * activity's AlarmManager, not through the app's.
     */
    private fun alarms(context: Context = app) = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val notificationManager get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun allowNotifications() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun assertReminderAlarmAt(hour: Int, context: Context = app) {
        val alarm = alarms(context).peekNextScheduledAlarm()!!
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(AlarmReceiver::class.java.name, intent.component!!.className)
        assertEquals("actionOpenFullIntent", intent.action)
        // The trigger time is turned into a local hour of day; 6 means the alarm fires at some
        // minute past 06:00.
        assertEquals(hour, Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }.get(Calendar.HOUR_OF_DAY))
        // The trigger must lie in the future, so if 06:00 has already passed today the alarm must
        // fall on a later day.
        assertTrue(alarm.triggerAtMs > System.currentTimeMillis())
    }

    @Test
    fun splashSchedulesTheDailyReminder() {
        host.launcher()

        assertReminderAlarmAt(6, host.shown.first())
    }

    @Test
    fun reminderWhileLockedPostsTheFullScreenNotification() {
        // With the keyguard locked the receiver posts the full-screen notification; the unlocked
        // case below posts none.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)

        AlarmReceiver().onReceive(app, Intent("actionOpenFullIntent"))

        val notification = notificationManager.getNotification(23465)
        assertEquals("DocumentReader_Full_Intent", notification.channelId)
        assertEquals(FullScreenNotificationActivity::class.java.name, shadowOf(notification.fullScreenIntent).savedIntent.component!!.className)
    }

    @Test
    fun reminderWhileInUsePostsNothing() {
        AlarmReceiver().onReceive(app, Intent("actionOpenFullIntent"))

        assertNull(notificationManager.getNotification(23465))
    }

    @Test
    fun bootRearmsTheReminder() {
        // No alarm exists before the broadcast, so the alarm checked afterwards comes from the
        // boot handling.
        assertNull(alarms().peekNextScheduledAlarm())

        AlarmReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        assertReminderAlarmAt(6)
    }

    @Test
    fun reminderScreenShowsTimeAndMessageAndOpensTheApp() {
        host.launch(Intent(app, FullScreenNotificationActivity::class.java))
        val messages = listOf(R.string._full_intent_1, R.string._full_intent_2, R.string._full_intent_3, R.string._full_intent_4, R.string._full_intent_5)
            .map { app.getString(it) }
        // %02d pads the hour to two digits, so 9 becomes "09", matching the shown clock text.
        val hour = "%02d".format(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))

        assertTrue(host.texts().contains(hour))
        assertTrue(host.texts().any { it in messages })
        host.press("btn_out")
        // screens[1] is the screen that btn_out started right after the reminder screen.
        assertEquals(OpenActivity::class.java.simpleName, host.screens[1])
    }

    @Test
    fun closeOnTheReminderScreenOnlyFinishesIt() {
        val screen = host.launch(Intent(app, FullScreenNotificationActivity::class.java))

        host.press("btn_close_notification")

        assertTrue(screen.isFinishing)
        // Only the reminder screen was shown, so close started nothing else.
        assertEquals(listOf("FullScreenNotificationActivity"), host.screens)
    }
}
