/*
 * Checks the rules behind the home screen and the PDF tools over emulated storage filled through
 * HomeTestSupport. These cover the file counts and PDF lists ManageDocumentFiles.loadFile produces
 * and the PDFs each tool's picker offers. Also covered are the banner shown without all-files
 * access, the return from the tools tab, and what MainActivity does on start with a notification
 * image, a rating request or a finished scan. Work that ends on another thread is awaited with
 * waitUntil, which idles the main looper until a flag set in a callback turns true.
 */
package com.zentenix.pdfreader.ui.activity

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.zentenix.documentscan.base.DocumentApp
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.Constants
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.callback.ILoadAllFileListener
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.click
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.file
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.list
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.names
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.pdf
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.row
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.startMain
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.storage
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.waitUntil
import com.zentenix.pdfreader.util.FileUtility
import com.zentenix.pdfreader.util.ManageDocumentFiles
import com.zentenix.pdfreader.util.PDFUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Rules the home screen and the PDF tools rest on. */
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {
    @Test
    fun scanCountsDocumentsSkipsHiddenAndUnknownAndFindsProtectedPdfs() {
        val ext = storage()
        pdf(File(ext, "Download/open.pdf"), "O")
        val locked = pdf(File(ext, "Download/locked.pdf"), "L")
        // Written as plain bytes, so it does not open as a PDF.
        file(File(ext, "Download/broken.pdf"))
        file(File(ext, "a.doc")); file(File(ext, "b.txt")); file(File(ext, "c.csv")); file(File(ext, "d.ppt"))
        file(File(ext, ".thumbs/e.pdf")); file(File(ext, "f.zip")); file(File(ext, "G.PDF"))
        var done = false
        // The success callback sets done, and waitUntil idles the main looper until it has, so the
        // scan below sees the file already locked.
        PDFUtils.lockPdf(locked.path, "pw", { done = true }, {})
        waitUntil { done }

        val counts = mutableMapOf<String, Int>()
        // The same flag is reused for the end of the scan, signalled by the trailing lambda.
        done = false
        // Each callback stores the count for its type under a short key, so the whole result can
        // be compared as one map.
        ManageDocumentFiles.loadFile(RuntimeEnvironment.getApplication(), object : ILoadAllFileListener {
            override fun pdfFile(fileCount: Int) { counts["pdf"] = fileCount }
            override fun wordFile(fileCount: Int) { counts["word"] = fileCount }
            override fun excelFile(fileCount: Int) { counts["excel"] = fileCount }
            override fun ppFile(fileCount: Int) { counts["pp"] = fileCount }
            override fun txtFile(fileCount: Int) { counts["txt"] = fileCount }
        }) { done = true }
        waitUntil { done }

        assertEquals(mapOf("pdf" to 3, "word" to 2, "excel" to 1, "pp" to 1, "txt" to 1), counts)
        // A file that does not open as a PDF is dropped; the locked one is marked protected.
        assertEquals(setOf("open.pdf", "locked.pdf"), FileUtility.mPdfFiles.map { it.name }.toSet())
        // The File returned by pdf() equals the scanned one when the paths match.
        assertEquals(listOf(locked), FileUtility.mProtectedPdfFiles)
    }

    @Test
    fun eachToolListsOnlyThePdfsItCanTake() {
        val ext = storage()
        pdf(File(ext, "Download/plain.pdf"), "P")
        pdf(File(ext, "Download/other.pdf"), "O")
        val locked = pdf(File(ext, "Download/locked.pdf"), "L")
        file(File(ext, "Download/book.epub"))
        var done = false
        PDFUtils.lockPdf(locked.path, "pw", { done = true }, {})
        waitUntil { done }
        startMain()

        // Builds a fresh picker for the given tool and returns the names it lists.
        fun shown(tool: String): Set<String> {
            val picker = Robolectric.buildActivity(ListConvertFilesActivity::class.java,
                Intent().putExtra(Constants.PDF_TOOL, tool)).setup().get()
            return names(picker.findViewById<RecyclerView>(R.id.rv_list_files)).toSet()
        }
        // Merge and lock leave out the protected file, unlock lists only it, split lists all
        // three, and book.epub is never offered.
        assertEquals(setOf("plain.pdf", "other.pdf"), shown("merge"))
        assertEquals(setOf("plain.pdf", "other.pdf"), shown("lock"))
        assertEquals(setOf("locked.pdf"), shown("unlock"))
        assertEquals(setOf("plain.pdf", "other.pdf", "locked.pdf"), shown("split"))

        // Split of a protected file asks its password and draws the pages from an open copy.
        val picker = Robolectric.buildActivity(ListConvertFilesActivity::class.java,
            Intent().putExtra(Constants.PDF_TOOL, "split")).setup().get()
        // The upper-case search narrows the picker to the locked file before its row is tapped.
        picker.findViewById<EditText>(R.id.search).setText("LOCK")
        click(row(picker.findViewById(R.id.rv_list_files), "locked.pdf"))
        HomeTestSupport.dialog().findViewById<EditText>(R.id.password).setText("nope")
        click(HomeTestSupport.dialog().findViewById(R.id.confirm))
        // A wrong password starts no screen.
        assertEquals(null, shadowOf(picker).peekNextStartedActivity())
        HomeTestSupport.dialog().findViewById<EditText>(R.id.password).setText("pw")
        click(HomeTestSupport.dialog().findViewById(R.id.confirm))
        // The correct password starts the next screen once the open copy has been written off the
        // main thread.
        waitUntil { shadowOf(picker).peekNextStartedActivity() != null }
        val pages = shadowOf(picker).nextStartedActivity
        assertEquals("pw", pages.getStringExtra(Constants.PASSWORD))
        // The copy named by NEW_PDF is read with no password and still gives the page text "L".
        assertEquals(listOf("L"), HomeTestSupport.pageTexts(File(pages.getStringExtra(Constants.NEW_PDF)!!)))
    }

    @Test
    fun withoutAccessTheBannerAsksForItAndTheListFollowsTheGrant() {
        // The all-files operation is set to ignored, so the banner shows and the list stays empty
        // although doc.pdf exists.
        val ext = storage(grantAllFiles = false)
        pdf(File(ext, "Download/doc.pdf"), "D")
        val main = startMain()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.no_permission).visibility)
        assertEquals(emptyList<String>(), names(main, 0))

        click(main.findViewById(R.id.allow))
        val request = HomeTestSupport.startedForResult(main)
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.action)
        // Access is granted before the settings result is delivered, as when the user returns from
        // settings.
        storage()
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null)
        // The result starts a new scan, so the test waits until loading has ended before checking
        // the list.
        waitUntil { main.findViewById<View>(R.id.loading).visibility != View.VISIBLE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.no_permission).visibility)
        assertEquals(listOf("doc.pdf"), names(main, 0))
    }

    @Test
    fun toolsTabKeepsTheListOfTheTabBeforeIt() {
        val ext = storage()
        pdf(File(ext, "Download/fav.pdf"), "F")
        pdf(File(ext, "Download/other.pdf"), "O")
        val main = startMain()
        // Starring fav.pdf and opening the favourite tab narrows tab 0 to that file before the
        // tools tab is opened.
        click(row(list(main, 0), "fav.pdf").findViewById<ImageView>(R.id.star))
        click(main.findViewById(R.id.favorite))
        click(main.findViewById(R.id.tools))
        // Opening tools records the favourite tab as the one to return to.
        assertEquals(main.favorite, main.oldCurrentBottom)
        click(main.findViewById(R.id.back_tools))
        // Leaving tools restores the favourite tab, and its list still holds only the starred
        // file.
        assertEquals(main.favorite, main.currentBottom)
        assertEquals(listOf("fav.pdf"), names(main, 0))
    }

    @Test
    fun aPictureFromTheNotificationGoesToImageToPdf() {
        storage()
        // The IMAGE_PATH extra makes home forward the path to the image-to-PDF list screen under
        // the extra "image path".
        val main = startMain(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(Constants.IMAGE_PATH, "/sdcard/DCIM/new.jpg"))
        val next = shadowOf(main).nextStartedActivity
        assertEquals("com.zentenix.documentscan.activities.ListImagePdfActivity", next.component!!.className)
        assertEquals("/sdcard/DCIM/new.jpg", next.getStringExtra("image path"))
    }

    @Test
    fun backFromAViewerOpenedByAnotherAppAsksForARatingUntilRated() {
        storage()
        // The SHOWRATE extra with value RATE makes home show the rating prompt.
        val rate = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("SHOWRATE", "RATE")
        startMain(rate)
        val prompt = HomeTestSupport.dialog() as AlertDialog
        // The positive button marks the app as rated and starts a VIEW intent.
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals(true, App.is_rated)
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
        startMain(rate)
        // Once rated, a second start shows no new dialog, so the latest one is still the first
        // prompt.
        assertSame(prompt, HomeTestSupport.dialog())
        // is_rated is static state that later tests would see, so it is reset here.
        App.is_rated = false
    }

    @Test
    fun aPdfMadeFromImagesOpensWhenHomeComesBack() {
        val pdf = pdf(File(storage(), "Download/AllPDFReader/PDFDocuments/scan.pdf"), "S")
        // A scan result set before home starts is opened in PDFViewActivity and then cleared, so
        // it opens only once.
        DocumentApp.getInstance(RuntimeEnvironment.getApplication()).resultScan = pdf.path
        val main = startMain()
        val reader = shadowOf(main).nextStartedActivity
        assertEquals(PDFViewActivity::class.java.name, reader.component!!.className)
        assertEquals(pdf.path, reader.data!!.path)
        assertEquals(null, DocumentApp.getInstance(main).resultScan)
    }
}
