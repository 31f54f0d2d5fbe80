/*
 * Covers the smaller screens through Host, which launches activities and records the screens, app
 * intents and system intents they start. Each test presses named controls and then checks the last
 * recorded screen, toast, dialog or outgoing intent. The premium test expects no purchase and
 * blank store prices. The uninstall flow ends on the system app-details page, and leaving home
 * shows the thanks screen and posts a notification. The PDF viewer's cast dialog hands off to the
 * wireless display settings.
 */
package com.zentenix.pdfreader.ui.activity

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ads.control.billing.AppPurchase
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfWriter
import com.zentenix.pdfreader.Host
import com.zentenix.pdfreader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Premium, the uninstall survey, thanks, loading, the legacy intro, open office and cast. */
@RunWith(RobolectricTestRunner::class)
class RemainingScreensTest {
    private val host = Host()
    /**
     * The Host's application, used here to build intents and read string resources.
     */
    private val app = host.app

    @Test
    fun premiumFromHomeShowsTheUnpaidOptionsAndBackReturnsHome() {
        host.launch(Intent(app, MainActivity::class.java))
        host.press("premium")

        assertEquals("PremiumActivity", host.screens.last())
        val texts = host.texts()
        // The option list is expected to hold three plans.
        assertEquals(3, host.activity.findViewById<RecyclerView>(R.id.rv_option).adapter!!.itemCount)
        assertTrue("$texts", texts.containsAll(listOf(app.getString(R.string.monthly), "\$21")))
        // Unpaid: the store gives no prices, so the sale price is the bare sign.
        assertTrue("$texts", "\$" in texts)
        // With nothing bought, restore reports the missing subscription through a toast rather
        // than a dialog.
        assertFalse(AppPurchase.getInstance().isPurchased(app))
        host.press("restore")
        assertEquals("No valid subscription found.", ShadowToast.getTextOfLatestToast())
        host.back()
        assertEquals("MainActivity", host.activity.javaClass.simpleName)
    }

    @Test
    fun uninstallShortcutLeadsToTheReasonsAndTheSystemPage() {
        // The intent carries ACTION_VIEW, the way the shortcut in the test name starts the
        // uninstall screen.
        host.launch(Intent(app, UninstallActivity::class.java).setAction(Intent.ACTION_VIEW))
        host.press("uninstall")
        assertEquals("UninstallReasonActivity", host.screens.last())
        host.press("problem_1")

        // The second uninstall press comes after a reason has been chosen on the survey screen,
        // and it leads out to the system page.
        host.press("uninstall")

        // The app-details settings intent must point at this package through a package: URI.
        val settings = host.systemIntents.last()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.parse("package:" + app.packageName), settings.data)
    }

    @Test
    fun uninstallBackReturnsToTheAppAndCancelGoesHome() {
        host.launch(Intent(app, UninstallActivity::class.java).setAction(Intent.ACTION_VIEW))
        host.press("back")
        // screens[0] is the uninstall screen that was launched, so index 1 is the screen that back
        // started. Its intent must carry showADS set to INTER.
        assertEquals("OpenActivity", host.screens[1])
        assertEquals("INTER", host.intents[1].getStringExtra("showADS"))

        // A separate Host launches the survey on its own, so cancel is checked with no uninstall
        // screen under it.
        val survey = Host()
        survey.launch(Intent(app, UninstallReasonActivity::class.java))
        survey.press("cancel")
        assertEquals("MainActivity", survey.screens.last())
    }

    @Test
    fun thanksCountsDownThenRemindsAndCloses() {
        // The notification permission is granted first so that the reminder can be posted and then
        // found by its id.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        host.launch(Intent(app, MainActivity::class.java))

        // Back from home is expected to open ThanksActivity, which finishes itself and leaves the
        // reminder notification behind.
        host.back()

        assertEquals("ThanksActivity", host.screens.last())
        assertTrue(host.activity.isFinishing)
        assertNotNull(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(878787))
    }

    @Test
    fun loadingOpensHome() {
        host.launch(Intent(app, LoadingActivity::class.java))

        // Host records every started screen in order, so this list shows that loading went
        // straight to home.
        assertEquals(listOf("LoadingActivity", "MainActivity"), host.screens)
    }

    @Test
    fun legacyIntroAndOpenOfficeShowTheirLayouts() {
        host.launch(Intent(app, IntroActivity::class.java))
        assertTrue(host.texts().isNotEmpty())
        var taps = 0
        // The post-increment allows at most four presses: taps takes the values 0 to 3 before the
        // check 4 < 4 fails. The loop also stops as soon as the intro is gone.
        while (host.activity is IntroActivity && taps++ < 4) host.press("btn_next")
        assertEquals("MainActivity", host.screens.last())

        host.launch(Intent(app, OpenOfficeActivity::class.java))
        assertNotNull(host.activity.findViewById(R.id.main))
    }

    @Test
    fun castFromThePdfViewerOpensTheWirelessDisplaySettings() {
        // The PDF is written with iText into the public Downloads folder, which is created first.
        val pdf = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "cast.pdf").apply { parentFile!!.mkdirs() }
        Document().apply { PdfWriter.getInstance(this, pdf.outputStream()); open(); add(Paragraph("Cast")); close() }
        // The viewer receives the file both as intent data and as the pdfPath extra.
        host.launch(Intent(app, PDFViewActivity::class.java).setData(Uri.fromFile(pdf)).putExtra("pdfPath", pdf.path))

        host.press("cast")
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.start_mirror).performClick()
        // settle lets the work queued by the start-mirror click run before the last system intent
        // is read.
        host.settle()

        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", host.systemIntents.last().action)
        // The viewer stays open behind the settings page.
        assertFalse(host.activity.isFinishing)
    }
}
