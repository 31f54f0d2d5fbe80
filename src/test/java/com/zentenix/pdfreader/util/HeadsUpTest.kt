/*
 * Tests the heads-up reminders of AdsUtils through Robolectric's NotificationManager shadow. It
 * checks which notifications are posted, which activity and extras each one's pending intent
 * carries, and how often the unfinished-file reminder may post.
 */
package com.zentenix.pdfreader.util

import android.Manifest
import android.app.NotificationManager
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.Host
import com.zentenix.pdfreader.ui.activity.OpenNotiActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The heads-up reminders and where tapping them leads. */
@RunWith(RobolectricTestRunner::class)
class HeadsUpTest {
    private val host = Host()
    private val app = host.app
    /**
     * A getter, so every read takes the shadow of the live service again.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test
    fun remindersPostAndOpenOpenNotiActivity() {
        // Without this grant nothing is posted, as the last test shows.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        AdsUtils().headsUpNotify(app)
        AdsUtils().headsUpNotifyDocument(app, "/sdcard/Download/a.pdf", "a.pdf")

        val document = notifications.getNotification(87871987)
        // The shadow's savedIntent is the Intent the notification would launch when tapped.
        val open = shadowOf(document.contentIntent).savedIntent
        assertEquals(OpenNotiActivity::class.java.name, open.component!!.className)
        assertEquals("/sdcard/Download/a.pdf", open.getStringExtra("pdfPath"))
        assertEquals(OpenNotiActivity::class.java.name, shadowOf(notifications.getNotification(878787).contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun unfinishedFileReminderPostsAtMostTwice() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Resets the app's shared counter so the limit is counted from zero in this test.
        App.count_to_show_noti = 0

        // Calls the reminder three times. Clearing all notifications after each call means the
        // next check sees only a new post, and exactly two of the three calls are expected to
        // post.
        val posted = (1..3).count {
            AdsUtils().headsUpNotifyUnfinishedFile(app)
            (notifications.getNotification(878787) != null).also { app.getSystemService(NotificationManager::class.java).cancelAll() }
        }

        assertEquals(2, posted)
    }

    @Test
    fun noReminderWithoutNotificationPermission() {
        AdsUtils().headsUpNotify(app)
        AdsUtils().headsUpNotifyDocument(app, "/sdcard/a.pdf", "a.pdf")

        assertTrue(notifications.allNotifications.isEmpty())
    }
}
