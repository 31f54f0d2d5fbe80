/*
 * Tests the notification card on the tools tab through Host, which launches screens, presses views
 * by name, answers system pages and grants or refuses permissions. Turning the card on must store
 * the flag in MMKV and in the "Gambi" shared preferences, start DocumentService, schedule an alarm
 * and hide notify_off. Turning it off must store false, stop the service, clear the alarm and show
 * notify_off again. When the permission is refused, the flag stays false and notify_off stays
 * visible.
 */
package com.zentenix.pdfreader.ui.activity

import android.app.AlarmManager
import android.app.Activity
import android.content.Intent
import android.view.View
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.Host
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.service.DocumentService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The notification card of the tools tab. */
@RunWith(RobolectricTestRunner::class)
class NotifySettingTest {
    private val host = Host()
    private val app = host.app
    /**
     * A getter, so each read uses the AlarmManager of whichever activity Host currently shows.
     */
    private val alarms get() = shadowOf(host.activity.getSystemService(AlarmManager::class.java))

    private fun openCard() {
        host.press("tools")
        host.press("notification")
    }

    private fun allowInDialog() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.allow).performClick()
        // settle lets the permission request and the follow-up work posted by the allow click run
        // before the checks.
        host.settle()
        // From API 34 the full-screen permission page may follow; the user comes back from it.
        if (host.systemIntents.lastOrNull()?.action == android.provider.Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT) {
            host.systemResult(Activity.RESULT_OK)
        }
    }

    @Test
    fun cardTurnsNotificationsOnThenOff() {
        host.launch(Intent(app, MainActivity::class.java))
        val notifyOff = host.activity.findViewById<View>(R.id.notify_off)
        assertEquals(View.VISIBLE, notifyOff.visibility)

        openCard()
        allowInDialog()

        // The default false makes a missing key fail the check, so only a stored true passes.
        assertTrue(App.defaultMMKV.decodeBool("enable notify", false))
        assertTrue(app.getSharedPreferences("Gambi", 0).getBoolean("enable notify", false))
        // nextStartedService takes the start out of the queue, so the later nextStoppedService
        // check looks only at the stop.
        assertEquals(DocumentService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertNotNull(alarms.peekNextScheduledAlarm())
        assertEquals(View.GONE, notifyOff.visibility)

        host.press("notification")

        // The default here is true, so only a stored false passes.
        assertFalse(App.defaultMMKV.decodeBool("enable notify", true))
        assertEquals(DocumentService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertNull(alarms.peekNextScheduledAlarm())
        assertEquals(View.VISIBLE, notifyOff.visibility)
    }

    @Test
    fun refusedPermissionKeepsNotificationsOff() {
        // This must be set before launch so the permission request made from the dialog is
        // refused.
        host.allowPermissions = false
        host.launch(Intent(app, MainActivity::class.java))

        openCard()
        allowInDialog()

        assertFalse(App.defaultMMKV.decodeBool("enable notify", false))
        assertEquals(View.VISIBLE, host.activity.findViewById<View>(R.id.notify_off).visibility)
    }
}
