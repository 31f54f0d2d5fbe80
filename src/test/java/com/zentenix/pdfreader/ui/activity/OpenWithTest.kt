/*
 * Feeds VIEW intents to the splash screens the way another app would and follows the screens that
 * open. Host launches, walks forward and goes back, and records each screen's simple name in
 * host.screens. Real files are written into the public Downloads folder, a PDF through iText and a
 * small .docx zipped by hand, so the viewers get documents they can read. Two tests check that an
 * unreadable content URI or an intent with no data lands on MainActivity. The last test counts
 * timer threads around each splash screen's life to show that its banner reload timer ends with
 * the screen.
 */
package com.zentenix.pdfreader.ui.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import com.zentenix.pdfreader.App
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfWriter
import com.zentenix.pdfreader.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Opening a document that another app hands over with a VIEW intent. */
@RunWith(RobolectricTestRunner::class)
class OpenWithTest {
    private val host = Host()
    private val app = host.app

    /**
     * Creates the Downloads folder first, so writing the file cannot fail on a missing directory.
     */
    private fun download(name: String) =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name).apply { parentFile!!.mkdirs() }

    /**
     * setClass sends the intent straight to the chosen splash screen, skipping intent resolution.
     */
    private fun view(cls: Class<*>, file: File, type: String) =
        Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type).setClass(app, cls)

    @Test
    fun pdfFromAnotherAppReachesThePdfViewerAndBackGoesHome() {
        val pdf = download("report.pdf")
        // close finishes the PDF so the file is complete before any screen reads it.
        Document().apply { PdfWriter.getInstance(this, pdf.outputStream()); open(); add(Paragraph("Report")); close() }

        host.launch(view(OpenPDFActivity::class.java, pdf, "application/pdf"))
        host.walkTo("PDFViewActivity")

        // The splash leads through the language and intro screens before the viewer.
        assertEquals(listOf("OpenPDFActivity", "LanguageActivity", "IntroFullActivity", "PDFViewActivity"), host.screens)
        assertEquals(pdf.path, host.activity.intent.getStringExtra("pdfPath"))
        // Back from a viewer reached this way lands on MainActivity rather than leaving the app.
        host.back()
        assertEquals("MainActivity", host.screens.last())
    }

    @Test
    fun wordFromAnotherAppReachesTheOfficeViewer() {
        val docx = download("letter.docx")
        // Two entries make the smallest Word package here: the content types file marks
        // word/document.xml as the main part, and that part holds one paragraph.
        ZipOutputStream(docx.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("[Content_Types].xml"))
            zip.write(("<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\"><Override PartName=\"/word/document.xml\" " +
                "ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>").toByteArray())
            zip.putNextEntry(ZipEntry("word/document.xml"))
            zip.write(("<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body><w:p><w:r><w:t>Letter</w:t>" +
                "</w:r></w:p></w:body></w:document>").toByteArray())
        }

        host.launch(view(OpenAllDocumentActivity::class.java, docx, "application/vnd.openxmlformats-officedocument.wordprocessingml.document"))
        host.walkTo("OfficeViewActivity")

        assertEquals(listOf("OpenAllDocumentActivity", "LanguageActivity", "IntroFullActivity", "OfficeViewActivity"), host.screens)
        assertEquals(Uri.fromFile(docx), host.activity.intent.data)
        // The -1 default makes a missing type extra fail the check.
        assertEquals(1, host.activity.intent.getIntExtra("type", -1))
    }

    @Test
    fun unreadableUriOpensHome() {
        host.launch(Intent(Intent.ACTION_VIEW, Uri.parse("content://nobody/doc.pdf")).setClass(app, OpenPDFActivity::class.java))

        assertEquals(listOf("OpenPDFActivity", "MainActivity"), host.screens)
    }

    @Test
    fun viewIntentWithoutADocumentOpensHomeOnce() {
        for (splash in listOf(OpenActivity::class.java, OpenPDFActivity::class.java, OpenAllDocumentActivity::class.java, OpenNotiActivity::class.java)) {
            // A fresh Host for each splash screen, so each screens list starts empty.
            val host = Host()
            host.launch(Intent(Intent.ACTION_VIEW).setClass(app, splash))
            assertEquals(listOf(splash.simpleName, "MainActivity"), host.screens)
        }
    }

    @Test
    fun splashBannerTimersEndWithTheirScreens() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A nonzero reload time, so each splash screen starts its banner timer during setup.
        App.time_reload_splash_banner = 30.0
        for (splash in listOf(OpenPDFActivity::class.java, OpenAllDocumentActivity::class.java, OpenNotiActivity::class.java)) {
            val before = HomeTestSupport.timerThreads()
            val screen = Robolectric.buildActivity(splash, Intent(app, splash)).setup()
            shadowOf(Looper.getMainLooper()).idle()
            // The set difference keeps only the threads started while this screen was set up.
            val started = HomeTestSupport.timerThreads() - before
            assertEquals(splash.simpleName, 1, started.size)
            screen.pause().stop().destroy()
            // Each thread gets up to 2 s to end after the screen is destroyed before the liveness
            // check.
            started.forEach { it.join(2000) }
            assertEquals(splash.simpleName, emptySet<Thread>(), started.filter { it.isAlive }.toSet())
        }
    }
}
