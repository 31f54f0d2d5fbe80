/*
 * Tests PDFViewActivity on PDFs written and opened through ViewerHost. It covers the page count
 * and "current / total" label, the go-to-page dialog, rotation, colour inversion, favourites,
 * share, print, password prompts and the banner timer. Rendering does not finish at once, so tests
 * call settle, with a condition where they need one, before checking views, MMKV flags or started
 * intents. ShadowPrintManagerJob replaces PrintManager.print for the whole class and stores the
 * adapter in the companion's printed field, so a test can call onWrite itself. menu and
 * enterPassword are shared steps for the overflow dialog and the password dialog.
 */
package com.zentenix.pdfreader.ui.activity

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.view.Surface
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.ui.activity.ViewerHost.firstPage
import com.zentenix.pdfreader.ui.activity.ViewerHost.open
import com.zentenix.pdfreader.ui.activity.ViewerHost.pages
import com.zentenix.pdfreader.ui.activity.ViewerHost.pdf
import com.zentenix.pdfreader.ui.activity.ViewerHost.pdfView
import com.zentenix.pdfreader.ui.activity.ViewerHost.settle
import com.zentenix.pdfreader.ui.activity.ViewerHost.tap
import com.zentenix.pdfreader.ui.activity.ViewerHost.text
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Reading a PDF in PDFViewActivity, opened from home by a tap on its row. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ReadPdfTest.ShadowPrintManagerJob::class])
class ReadPdfTest {
    private val app = ViewerHost.app

    @Test
    fun pagesShowAndPageChangesReportNumberOfTotal() {
        val viewer = open(pdf("three.pdf", 3))
        val pdfView = viewer.pdfView()
        assertEquals(3, pdfView.pageCount)
        assertEquals("1 / 3", viewer.text(R.id.pageNumber))
        val pages = pdfView.pages()
        // The first page's image appears only after rendering, so the test waits for a drawable
        // before checking it.
        settle { pdfView.firstPage().drawable != null }
        assertNotNull(pdfView.firstPage().drawable)
        // Scrolling to the end makes the last page current; the thumbnail strip holds every page.
        pages.scrollBy(0, 100000)
        settle()
        assertEquals("3 / 3", viewer.text(R.id.pageNumber))
        // The bottom strip's adapter count equals the page count.
        assertEquals(3, viewer.findViewById<RecyclerView>(R.id.bottom).adapter!!.itemCount)
    }

    @Test
    fun goToPageJumpsAndClampsOutOfRangePages() {
        val viewer = open(pdf("four.pdf", 4))
        val pdfView = viewer.pdfView()
        // Each pair is the text typed and the label expected. 2 jumps to page 2, 50 is clamped to
        // the last page 4, and 0 is clamped to page 1. Non-numeric x shows page 1 too, which here
        // is also where 0 left it.
        for ((typed, shown) in listOf("2" to "2 / 4", "50" to "4 / 4", "0" to "1 / 4", "x" to "1 / 4")) {
            tap(viewer.findViewById(R.id.goto_page))
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.edt_goto_page).setText(typed)
            tap(dialog.findViewById(R.id.go))
            settle()
            assertFalse(dialog.isShowing)
            assertEquals(typed, shown, viewer.text(R.id.pageNumber))
            // currentPage is zero-based: "4 / 4" gives 3.
            assertEquals(shown.substringBefore(" /").toInt() - 1, pdfView.currentPage)
        }
    }

    @Test
    fun rotateSwitchesOrientationAndThumbnailStrip() {
        val viewer = open(pdf("rotate.pdf", 1))
        tap(viewer.findViewById(R.id.rotate))
        // In portrait, rotate requests sensor landscape and hides the thumbnail strip.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, viewer.requestedOrientation)
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.bottom).visibility)
        // Robolectric does not turn the display when an orientation is requested, so the test sets
        // the rotation to 90 before the second tap.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90)
        tap(viewer.findViewById(R.id.rotate))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, viewer.requestedOrientation)
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.bottom).visibility)
    }

    @Test
    fun colourInversionIsStoredAndApplied() {
        val path = pdf("night.pdf", 2)
        val viewer = open(path)
        val pdfView = viewer.pdfView()
        // A null colour filter on the first page means it is drawn without inversion.
        assertNull(pdfView.firstPage().colorFilter)
        tap(menu(viewer).findViewById<View>(R.id.color_inversion))
        assertTrue(App.defaultMMKV.decodeBool("PDF color inversion", false))
        assertNotNull(pdfView.firstPage().colorFilter)
        // A viewer opened later starts inverted.
        val again = open(path)
        assertNotNull(again.pdfView().firstPage().colorFilter)
        tap(menu(again).findViewById<View>(R.id.color_inversion))
        // The default true means only a stored false passes.
        assertFalse(App.defaultMMKV.decodeBool("PDF color inversion", true))
        assertNull(again.pdfView().firstPage().colorFilter)
    }

    @Test
    fun favouriteTogglesAndIsReturnedOnBack() {
        val path = pdf("fav.pdf", 1)
        val viewer = open(path)
        tap(menu(viewer).findViewById<View>(R.id.star))
        // Favourites are keyed by the file's path in favoriteMMKV.
        assertTrue(App.favoriteMMKV.decodeBool(path, false))
        viewer.onBackPressedDispatcher.onBackPressed()
        settle()
        // Going back sets editSave to true in the viewer's result.
        assertTrue(shadowOf(viewer).resultIntent.getBooleanExtra("editSave", false))
        // A new viewer on the same path turns the favourite off again.
        tap(menu(open(path)).findViewById<View>(R.id.star))
        assertFalse(App.favoriteMMKV.decodeBool(path, true))
    }

    @Test
    fun shareSendsTheFileThroughTheFileProvider() {
        val viewer = open(pdf("share.pdf", 1))
        tap(menu(viewer).findViewById(R.id.share))
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream URI uses the package's ".provider" authority, so the file is shared as a
        // content URI rather than a file path.
        assertEquals(app.packageName + ".provider", uri.authority)
        assertTrue(uri.path!!.endsWith("share.pdf"))
    }

    @Test
    fun printHandsThePrintServiceTheShownPdfAndRefusesAProtectedOne() {
        val path = pdf("print.pdf", 2)
        // Reset so that adapters left by earlier prints cannot satisfy the check.
        printed = null
        tap(menu(open(path)).findViewById(R.id.print))
        val out = File(app.cacheDir, "printed.pdf")
        // The adapter closes the stream it writes, and with it the descriptor.
        val destination = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_WRITE_ONLY)
        printed!!.onWrite(arrayOf(PageRange.ALL_PAGES), destination, CancellationSignal(), null)
        // The printed bytes must equal the file on disk, so the adapter passes the PDF through
        // unchanged.
        assertArrayEquals(File(path).readBytes(), out.readBytes())

        // A protected PDF, opened with its password, would reach the printer still encrypted.
        printed = null
        val viewer = open(pdf("print-locked.pdf", 2, password = "secret")) { ShadowDialog.getLatestDialog()?.isShowing == true }
        enterPassword(viewer, "secret")
        tap(menu(viewer).findViewById(R.id.print))
        // For the protected PDF, the viewer shows the cannot_print_pdf toast, and printed stays
        // null because print was never called.
        assertEquals(app.getString(R.string.cannot_print_pdf), ShadowToast.getTextOfLatestToast())
        assertNull(printed)
    }

    @Test
    fun protectedPdfAsksForThePasswordRefusesAWrongOneAndOpensWithTheRightOne() {
        val viewer = open(pdf("locked.pdf", 2, password = "secret")) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val pdfView = viewer.pdfView()
        // Before a password is given, nothing is loaded: the page count is 0 and the password
        // dialog is showing.
        assertEquals(0, pdfView.pageCount)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val field = dialog.findViewById<EditText>(R.id.password)
        field.setText("wrong")
        tap(dialog.findViewById(R.id.confirm))
        settle()
        // A wrong password keeps the same dialog showing and reveals invalid_password.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.invalid_password).visibility)
        assertTrue(dialog.isShowing)
        enterPassword(viewer, "secret")
        assertFalse(dialog.isShowing)
        assertEquals("1 / 2", viewer.text(R.id.pageNumber))
    }

    @Test
    fun pdfWhoseOwnerPasswordDiffersOpensWithItsOpenPassword() {
        // The open and owner passwords differ here; only the open password unlocks the file.
        val viewer = open(pdf("protected.pdf", 2, password = "open123", owner = "other-owner")) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.password).setText("other")
        tap(dialog.findViewById(R.id.confirm))
        settle()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.invalid_password).visibility)
        enterPassword(viewer, "open123")
        assertFalse(dialog.isShowing)
        assertEquals("1 / 2", viewer.text(R.id.pageNumber))
        // The thumbnails come from the copy written without the password.
        settle { viewer.findViewById<RecyclerView>(R.id.bottom).adapter?.itemCount == 2 }
        assertEquals(2, viewer.findViewById<RecyclerView>(R.id.bottom).adapter!!.itemCount)
    }

    @Test
    fun closingTheViewerEndsItsBannerReloadTimer() {
        pdf("timer.pdf", 1)
        val home = HomeTestSupport.startMain()
        tap(HomeTestSupport.row(HomeTestSupport.list(home, 0), "timer.pdf"))
        val intent = HomeTestSupport.startedForResult(home)
        val before = HomeTestSupport.timerThreads()
        // Set before building, so the viewer starts its banner timer. The finally block puts it
        // back to 0.0 even if setup throws, so later tests are not affected.
        App.time_reload_banner = 30.0
        val viewer = try { Robolectric.buildActivity(PDFViewActivity::class.java, intent).setup() } finally { App.time_reload_banner = 0.0 }
        // The test waits until the pages list has rows, so the viewer has finished starting before
        // the timer threads are counted.
        settle { viewer.get().pdfView().pages().childCount > 0 }
        val started = HomeTestSupport.timerThreads() - before
        assertEquals(1, started.size)
        // finish marks the viewer as leaving before the lifecycle runs down to destroy.
        viewer.get().finish()
        viewer.pause().stop().destroy()
        started.forEach { it.join(2000) }
        assertFalse(started.any { it.isAlive })
    }

    /** Types [password] in the viewer's password dialog and confirms; waits for the pages. */
    private fun enterPassword(viewer: PDFViewActivity, password: String) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.password).setText(password)
        tap(dialog.findViewById(R.id.confirm))
        settle { viewer.pdfView().pageCount > 0 && !dialog.isShowing }
    }

    /**
     * The overflow menu is whichever dialog the more button opens last.
     */
    private fun menu(viewer: PDFViewActivity): Dialog {
        tap(viewer.findViewById(R.id.more))
        return ShadowDialog.getLatestDialog()
    }

    /** Stands in for the system print service: keeps the adapter of the last print job. */
    @Implements(PrintManager::class)
    class ShadowPrintManagerJob {
        @Implementation
        protected fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
            printed = adapter
            return null
        }
    }

    companion object {
        /**
         * Kept in the companion because Robolectric creates the shadow instance, and the test has
         * no other handle on it.
         */
        var printed: PrintDocumentAdapter? = null
    }
}
