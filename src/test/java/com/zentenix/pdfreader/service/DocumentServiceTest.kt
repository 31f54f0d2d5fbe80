/*
 * Tests the background documents service, its detect notifications, the Dismiss receiver and the
 * charger broadcast. Tests either launch the app through Host or create DocumentService directly
 * with Robolectric. A new file is simulated by renaming it into a public folder and then calling
 * the matching FileObserver's onEvent by hand. Notifications are read from the shadow
 * NotificationManager, and their content intents are checked or sent. The @Before step grants the
 * notification permission, turns on all-files access and creates the three public folders the
 * service watches.
 */
package com.zentenix.pdfreader.service

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.Environment
import android.os.FileObserver
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfWriter
import com.zentenix.documentscan.activities.ListImagePdfActivity
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.Host
import com.zentenix.pdfreader.ui.activity.OpenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** The documents service, its notifications, Dismiss, and the charger broadcast that starts it. */
@RunWith(RobolectricTestRunner::class)
class DocumentServiceTest {
    /**
     * Host's constructor sets up the phone screen and the external storage and turns all-files
     * access off; app is the Robolectric Application.
     */
    private val host = Host()
    private val app = host.app
    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    /**
     * apply returns the folder itself after mkdirs, so callers get a directory that exists whether
     * or not it was just created.
     */
    private fun dir(type: String) = Environment.getExternalStoragePublicDirectory(type).apply { mkdirs() }

    @Before
    fun permissions() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Tests that need the service running rely on this; the charger test turns it off again
        // partway through.
        host.allFilesAccess(true)
        listOf(Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES).forEach { dir(it) }
    }

    /** Moves a new file into [type] and delivers the kernel's MOVED_TO event to the service's observer. */
    private fun moveInto(service: DocumentService, type: String, name: String): File {
        val target = File(dir(type), name)
        // The file is written in the cache first and then renamed, so it appears in the public
        // folder whole, as a MOVED_TO event implies; renameTo returns false on failure, which the
        // assert catches.
        assertTrue(File(app.cacheDir, name).apply { writeText("new") }.renameTo(target))
        // observers is a private field of the service, read by reflection.
        val observers = DocumentService::class.java.getDeclaredField("observers").apply { isAccessible = true }
            .get(service) as List<*>
        // The index into observers follows the order Downloads, DCIM, Pictures, the same order
        // @Before creates the folders in; for example DIRECTORY_DCIM gives 1.
        val index = listOf(Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES).indexOf(type)
        (observers[index] as FileObserver).onEvent(FileObserver.MOVED_TO, name)
        return target
    }

    @Test
    fun launchWithNotificationsAllowedStartsTheService() {
        host.launcher()

        // Launching with notifications allowed and all-files access on makes the app start the
        // service.
        assertEquals(DocumentService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun serviceRunsInTheForegroundWithItsNotification() {
        val service = Robolectric.buildService(DocumentService::class.java).create().get()

        assertEquals(1, shadowOf(service).lastForegroundNotificationId)
        assertEquals(App.CHANNEL_ID, shadowOf(service).lastForegroundNotification.channelId)
        // Creating the service records a "service" flag set to true in the "Gambi" preferences.
        assertTrue(app.getSharedPreferences("Gambi", 0).getBoolean("service", false))
    }

    @Test
    fun newPdfInDownloadPostsTheDetectNotificationThatOpensIt() {
        val service = Robolectric.buildService(DocumentService::class.java).create().get()

        val pdf = moveInto(service, Environment.DIRECTORY_DOWNLOADS, "new.pdf")

        // single fails if no detect notification was posted or if more than one was.
        val detect = notifications().single { it.channelId == "DetectDocumentNotification" }
        // savedIntent is the intent the PendingIntent wraps, which here opens OpenActivity with
        // the file's path.
        val open = shadowOf(detect.contentIntent).savedIntent
        assertEquals(OpenActivity::class.java.name, open.component!!.className)
        assertEquals(pdf.path, open.getStringExtra("pdfPath"))
    }

    @Test
    fun newPhotoInDcimPostsThePictureNotification() {
        val service = Robolectric.buildService(DocumentService::class.java).create().get()

        val photo = moveInto(service, Environment.DIRECTORY_DCIM, "IMG_1.jpg")

        val detect = notifications().single { it.channelId == "DetectPictureNotification" }
        assertEquals(photo.path, shadowOf(detect.contentIntent).savedIntent.getStringExtra("imagePath"))
    }

    /** Taps the detect notification on [channel] and follows the screens the app opens until [screen]. */
    private fun tap(channel: String, screen: String) {
        notifications().single { it.channelId == channel }.contentIntent.send()
        // The activity the PendingIntent started is taken from the shadow app and launched through
        // Host, so that every screen after it is tracked in host.screens.
        host.launch(shadowOf(app).nextStartedActivity)
        host.walkTo(screen)
    }

    @Test
    fun tappingTheDocumentNotificationOpensThePdfInTheViewer() {
        val service = Robolectric.buildService(DocumentService::class.java).create().get()
        val pdf = moveInto(service, Environment.DIRECTORY_DOWNLOADS, "tap.pdf")
        // The PDF content is written after the move, so the viewer opened by the notification
        // finds a one-page PDF at that path.
        Document().apply { PdfWriter.getInstance(this, pdf.outputStream()); open(); add(Paragraph("Tap")); close() }

        tap("DetectDocumentNotification", "PDFViewActivity")

        // The first-run screens that walkTo taps through come between OpenActivity and the viewer.
        assertEquals(listOf("OpenActivity", "LanguageActivity", "IntroFullActivity", "PDFViewActivity"), host.screens)
        assertEquals(pdf.path, host.activity.intent.getStringExtra("pdfPath"))
    }

    @Test
    fun tappingThePictureNotificationPutsTheImageInTheImageToPdfWorkspace() {
        val service = Robolectric.buildService(DocumentService::class.java).create().get()
        val photo = moveInto(service, Environment.DIRECTORY_PICTURES, "IMG_2.jpg")

        tap("DetectPictureNotification", "ListImagePdfActivity")

        assertEquals(listOf("OpenActivity", "LanguageActivity", "IntroFullActivity", "MainActivity", "ListImagePdfActivity"), host.screens)
        // The photo's path is appended last to the image-to-PDF workspace's page list.
        assertEquals(photo.path, (host.activity as ListImagePdfActivity).documentApp.listImageForPdf.last())
    }

    @Test
    fun theFileBeingSavedIsNotAnnounced() {
        val service = Robolectric.buildService(DocumentService::class.java).create().get()
        // Marking the same path as the file being edited must keep the move into Downloads from
        // being announced.
        App.editingDocument = File(dir(Environment.DIRECTORY_DOWNLOADS), "saved.pdf").path

        moveInto(service, Environment.DIRECTORY_DOWNLOADS, "saved.pdf")

        assertTrue(notifications().none { it.channelId == "DetectDocumentNotification" })
    }

    @Test
    fun dismissStopsTheRunningService() {
        Robolectric.buildService(DocumentService::class.java).create()

        StopServiceReceiver().onReceive(app, Intent(app, StopServiceReceiver::class.java).setAction("Dismiss"))

        // nextStoppedService shows that Dismiss asked the running service to stop.
        assertEquals(DocumentService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun dismissAfterTheServiceEndedDoesNothing() {
        Robolectric.buildService(DocumentService::class.java).create().destroy()

        // The service was destroyed first, so Dismiss has nothing to stop.
        StopServiceReceiver().onReceive(app, Intent("Dismiss"))

        assertNull(shadowOf(app).nextStoppedService)
    }

    @Test
    fun chargerStartsTheServiceOnlyWithStorageAccess() {
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        ShadowLooper.idleMainLooper()
        // nextStartedService removes the entry it returns, so the null checked below cannot come
        // from this first start.
        assertEquals(DocumentService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // With access off, the disconnect broadcast must start nothing.
        host.allFilesAccess(false)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(app).nextStartedService)
    }
}
