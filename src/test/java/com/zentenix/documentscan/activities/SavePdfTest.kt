/*
 * Checks a full save through the dialog with fit image and no margin: three scanned pages become
 * one PDF in the documents folder, named after the file field. After the save the workspace starts
 * the result screen, records the file in DocumentApp and clears the page list.
 */
package com.zentenix.documentscan.activities

import android.widget.EditText
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.zentenix.documentscan.R
import com.zentenix.documentscan.activities.DocScanTestKit.app
import com.zentenix.documentscan.activities.DocScanTestKit.documentApp
import com.zentenix.documentscan.activities.DocScanTestKit.film
import com.zentenix.documentscan.activities.DocScanTestKit.playScanner
import com.zentenix.documentscan.activities.DocScanTestKit.storage
import com.zentenix.documentscan.activities.DocScanTestKit.tapInDialog
import com.zentenix.documentscan.activities.DocScanTestKit.waitUntil
import com.zentenix.documentscan.activities.DocScanTestKit.workspace
import com.zentenix.documentscan.function.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The save dialog's options make Download/AllPDFReader/PDFDocuments/<name>.pdf, one page per image in order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SavePdfTest {
    @Test
    fun pagesAreSavedAsPdf() {
        storage(allFiles = true)
        film(600 to 800, 800 to 400, 500 to 500)
        val workspace = workspace(scan = true)
        playScanner(workspace)

        workspace.binding.editFileName.setText("Trip receipts")
        workspace.binding.btnCreatePdf.performClick()
        // The dialog's name field starts with the text from the workspace's file name field.
        assertEquals("Trip receipts", ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.name).text.toString())
        // Fit image makes each page's height follow its image; no margin keeps the sizes exact.
        tapInDialog(R.id.fit_image)
        tapInDialog(R.id.no_margin)
        tapInDialog(R.id.save)
        // The workspace finishes only when the save has completed, so the file is complete after
        // this.
        waitUntil { workspace.isFinishing }

        val pdf = File(Constant.SAVE_PDF_DOCUMENT, "Trip receipts.pdf")
        assertTrue(pdf.path, pdf.path.endsWith("Download/AllPDFReader/PDFDocuments/Trip receipts.pdf") && pdf.isFile)
        PDFBoxResourceLoader.init(app)
        PDDocument.load(pdf).use { doc ->
            // Fit image: 297 mm (842 pt) wide, as high as each image's ratio gives, in list order.
            assertEquals(listOf(1122, 420, 841), doc.pages.map { it.mediaBox.height.toInt() })
            assertTrue(doc.pages.all { it.mediaBox.width.toInt() == 841 })
        }
        // Drains every started activity, because the result screen need not be the first one
        // started.
        val started = generateSequence { shadowOf(workspace).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), ResultConvertPdfActivity::class.java.name in started)
        assertEquals(pdf, documentApp.fileConvertSuccess)
        // The page list is cleared after the save, possibly after the workspace finishes, so this
        // polls.
        waitUntil { documentApp.listImageForPdf.isEmpty() }
    }
}
