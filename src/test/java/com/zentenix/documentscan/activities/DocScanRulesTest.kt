/*
 * Checks the rules the save job keeps: page geometry, the default and typed file name, what
 * refused all-files access does, and password locking. Most tests drive the real workspace: the
 * scanner result fills the page list, the create button opens the save dialog, and taps in that
 * dialog decide the outcome. The page helper skips the screens and calls DocumentScan with a
 * SavePdfOption, then reads the first page's media box back with PDFBox. Each check that needs the
 * saved file polls with waitUntil, which idles the main looper between tries and fails after 300
 * rounds.
 */
package com.zentenix.documentscan.activities

import android.provider.Settings
import android.widget.EditText
import androidx.activity.ComponentActivity
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.zentenix.documentscan.R
import com.zentenix.documentscan.activities.DocScanTestKit.allFilesAccess
import com.zentenix.documentscan.activities.DocScanTestKit.app
import com.zentenix.documentscan.activities.DocScanTestKit.documentApp
import com.zentenix.documentscan.activities.DocScanTestKit.film
import com.zentenix.documentscan.activities.DocScanTestKit.jpeg
import com.zentenix.documentscan.activities.DocScanTestKit.playScanner
import com.zentenix.documentscan.activities.DocScanTestKit.storage
import com.zentenix.documentscan.activities.DocScanTestKit.tapInDialog
import com.zentenix.documentscan.activities.DocScanTestKit.waitUntil
import com.zentenix.documentscan.activities.DocScanTestKit.workspace
import com.zentenix.documentscan.callBack.IDocumentScanListener
import com.zentenix.documentscan.entity.SavePdfOption
import com.zentenix.documentscan.function.Constant
import com.zentenix.documentscan.presenter.DocumentScan
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Rules the save job rests on: page geometry, the file name, refused access, the password. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DocScanRulesTest {
    /** Converts one 600 x 800 image with the options; returns the page's width and height in points. */
    private fun page(size: String, orientation: Int, margin: Float): Pair<Int, Int> {
        // Access is granted first so the save is never stopped by the permission flow.
        storage(allFiles = true)
        val image = jpeg(File(app.cacheDir, "p.jpg"), 600, 800, 0x808080).path
        // Only the success callback sets this; a failed conversion leaves it null, and waitUntil
        // then throws instead of hanging.
        var out: File? = null
        // DocumentScan is given a bare created activity; no workspace screen is involved in this
        // helper.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        val scan = DocumentScan(activity, object : IDocumentScanListener {
            override fun onScanSuccess(result: GmsDocumentScanningResult?) = Unit
            override fun onConvertFail(message: String) = Unit
            override fun onConvertSuccess(file: File) { out = file }
        })
        // An empty password keeps the file readable by PDDocument.load without a password.
        val option = SavePdfOption(app).also {
            it.name = "geometry"; it.size = size; it.orientation = orientation; it.margin = margin; it.password = ""
        }
        // A list of one image gives a one-page PDF, so page 0 is the only page to measure.
        scan.startConvertImageToPdf(option, listOf(image))
        waitUntil { out != null }
        // PDFBox needs its resources loaded before any document is opened.
        PDFBoxResourceLoader.init(app)
        // The media box holds float points; toInt truncates, which the expected pairs below allow
        // for.
        return PDDocument.load(out).use { it.getPage(0).mediaBox.let { box -> box.width.toInt() to box.height.toInt() } }
    }

    /**
     * A fixed paper size ignores the margin (A4 portrait with 50 is still 595 x 841), landscape
     * swaps the two sides, and only fit image grows by the margin. Worked: 600 x 800 fitted to 297
     * mm (about 841.9 pt) is 1122.5 high, and 100 on each side gives 841 + 200 = 1041 by 1122 +
     * 200 = 1322.
     */
    @Test
    fun pageSizeFollowsPaperOrientationAndMargin() {
        assertEquals(595 to 841, page("a4", SavePdfOption.PORTRAIT, 50f))
        assertEquals(841 to 595, page("a4", SavePdfOption.LANDSCAPE, 0f))
        assertEquals(609 to 792, page("letter", SavePdfOption.PORTRAIT, 0f))
        // Fit image: 297 mm wide, the image's height ratio, the margin added all round.
        assertEquals(1041 to 1322, page("fitImage", SavePdfOption.PORTRAIT, 100f))
    }

    /**
     * The default name is PdfReader_ followed by digit groups of 4, 2, 2, 2 and 2, and it is held
     * both in pdfName and in the save option.
     */
    @Test
    fun nameTypedInTheDialogNamesTheFileAndTheField() {
        film(600 to 800)
        val workspace = workspace(scan = true)
        playScanner(workspace)
        assertTrue(documentApp.pdfName.matches(Regex("PdfReader_\\d{4}_\\d{2}_\\d{2}_\\d{2}_\\d{2}")))
        assertEquals(documentApp.pdfName, documentApp.savePdfOption.name)

        workspace.binding.btnCreatePdf.performClick()
        // The dialog opened by the create button is the latest one; the name typed there must
        // reach both the screen's field and the option once the dialog is closed.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.name).setText("Invoice 7")
        tapInDialog(R.id.btn_close)

        assertEquals("Invoice 7", workspace.binding.editFileName.text.toString())
        assertEquals("Invoice 7", documentApp.savePdfOption.name)
    }

    /**
     * The first pass denies access: a toast appears and no file is written. The second pass
     * accepts, which sends the user to a settings screen, and the save goes on when that screen
     * returns.
     */
    @Test
    fun refusedFileAccessSavesNothingUntilGranted() {
        storage(allFiles = false)
        film(600 to 800)
        val workspace = workspace(scan = true)
        playScanner(workspace)
        workspace.binding.editFileName.setText("Refused")
        val pdf = File(Constant.SAVE_PDF_DOCUMENT, "Refused.pdf")

        workspace.binding.btnCreatePdf.performClick()
        tapInDialog(R.id.save)
        tapInDialog(R.id.btn_request_deny)
        // The toast text is compared with the app's own string, so this assertion follows any
        // wording change in the resources.
        assertEquals(workspace.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast())
        assertFalse(pdf.exists())

        workspace.binding.btnCreatePdf.performClick()
        tapInDialog(R.id.save)
        tapInDialog(R.id.btn_request_accept)
        val settings = shadowOf(workspace).nextStartedActivityForResult.intent
        // The app's own page, or the list of all apps where no screen takes that one.
        assertTrue(settings.action in setOf(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
        // Access must be granted before the result is delivered, because the save resumes from the
        // result handler and checks access again there.
        allFilesAccess(true)
        // The result code is 0 (canceled), yet the save still runs, so the workspace goes by the
        // access state and not by the result code.
        shadowOf(workspace).receiveResult(settings, 0, null)
        // The workspace finishes only after a successful save, so both conditions together mark
        // the end of the job.
        waitUntil { pdf.isFile && workspace.isFinishing }
    }

    /**
     * Two frames give two pages. The protection option adds a password field, and the file is
     * saved under the typed name plus "_lock".
     */
    @Test
    fun passwordLocksTheSavedFile() {
        storage(allFiles = true)
        film(600 to 800, 500 to 500)
        val workspace = workspace(scan = true)
        playScanner(workspace)
        workspace.binding.editFileName.setText("Secret")

        workspace.binding.btnCreatePdf.performClick()
        tapInDialog(R.id.file_protection)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.password).setText("1234")
        tapInDialog(R.id.save)
        val locked = File(Constant.SAVE_PDF_DOCUMENT, "Secret_lock.pdf")
        waitUntil { locked.isFile && workspace.isFinishing }

        // Only the locked copy exists; no unprotected file with the plain name is left beside it.
        assertFalse(File(Constant.SAVE_PDF_DOCUMENT, "Secret.pdf").exists())
        PDFBoxResourceLoader.init(app)
        // Opening the file without a password must throw, which runCatching turns into a failure
        // result.
        assertTrue(runCatching { PDDocument.load(locked).close() }.isFailure)
        assertEquals(2, PDDocument.load(locked, "1234").use { it.numberOfPages })
        // The result screen, built with no intent, reports the file as protected instead of
        // showing a page count.
        val result = Robolectric.buildActivity(ResultConvertPdfActivity::class.java).setup().get()
        assertEquals(result.getString(R.string.the_file_is_protected), result.binding.tvTotalPages.text.toString())
    }
}
