/*
 * Checks the screen shown after a conversion. It takes the file from
 * DocumentApp.fileConvertSuccess, shows its name and page count, shares it through a chooser, and
 * on open stores the path in DocumentApp.resultScan and finishes.
 */
package com.zentenix.documentscan.activities

import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.zentenix.documentscan.activities.DocScanTestKit.app
import com.zentenix.documentscan.activities.DocScanTestKit.documentApp
import com.zentenix.documentscan.activities.DocScanTestKit.storage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The result screen shows the new PDF, shares it, and hands it back to be opened in the reader. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResultConvertPdfTest {
    @Test
    fun resultIsSharedOrOpened() {
        storage(allFiles = true)
        val download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // The file goes in the folder the save job uses, under the public Download directory.
        val pdf = File(download, "AllPDFReader/PDFDocuments/Result.pdf").also { it.parentFile!!.mkdirs() }
        PDFBoxResourceLoader.init(app)
        // Two blank pages are enough for the "2 pages" label.
        PDDocument().use { doc -> repeat(2) { doc.addPage(PDPage()) }; doc.save(pdf) }
        documentApp.fileConvertSuccess = pdf
        // The screen is built with no intent, so everything it shows comes from the shared
        // DocumentApp state.
        val result = Robolectric.buildActivity(ResultConvertPdfActivity::class.java).setup().get()
        assertEquals("Result.pdf", result.binding.tvFileName.text.toString())
        assertEquals("2 pages", result.binding.tvTotalPages.text.toString())

        result.binding.btnShareFile.performClick()
        // Sharing starts a chooser that wraps the real ACTION_SEND intent.
        val chooser = shadowOf(result).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        @Suppress("DEPRECATION") val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // The PDF goes out as a content URI from the app's provider with a read grant, so the
        // receiving app needs no storage access.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertTrue(uri.authority!!.endsWith(".provider") && uri.lastPathSegment == "Result.pdf")

        result.binding.btnOpenFile.performClick()
        // Opening does not start a viewer here; it records the path for the reader and closes the
        // result screen.
        assertEquals(pdf.absolutePath, documentApp.resultScan)
        assertTrue(result.isFinishing)
    }
}
