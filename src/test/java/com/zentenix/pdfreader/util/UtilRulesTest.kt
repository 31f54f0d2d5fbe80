/*
 * Tests rules beneath the app's jobs with Robolectric: when two documents count as one entry, how
 * the PDFUtils merge, split and lock operations report failure on real files made under external
 * storage, how the notification permission dialog answers, and when the onboarding native ad may
 * be loaded again. The PDF tests call the tools, wait with waitUntil until a callback has added a
 * string to results, then compare the strings.
 */
package com.zentenix.pdfreader.util

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.Constants
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.entity.DocumentFile
import com.zentenix.pdfreader.entity.PdfFile
import com.zentenix.pdfreader.entity.SplitPdf
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.pdf
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.storage
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Date

/** Rules under the jobs: document identity, PDF tool failures, the notification dialog, ad loading. */
@RunWith(RobolectricTestRunner::class)
class UtilRulesTest {
    @Test
    fun documentsWithOnePathAreOneEntryInHashCollections() {
        val file = File("/storage/a.pdf")
        // The dates and the extra flag differ, yet the set holds one element, so equality and hash
        // go by the file alone.
        assertEquals(1, hashSetOf(DocumentFile(file, DocumentFile.PDF, Date(1)), DocumentFile(file, DocumentFile.PDF, Date(2), true)).size)
        // A PdfFile given a password still equals one with the same path and no password.
        assertEquals(1, hashSetOf(PdfFile(file.path), PdfFile(file.path, "secret")).size)
    }

    @Test
    fun pdfToolsReportFailureAndNothingElse() {
        // storage() and pdf() build one-page PDFs under the test's external storage directory.
        val ext = storage()
        val good = pdf(File(ext, "Download/good.pdf"), "G1")
        val locked = pdf(File(ext, "Download/locked.pdf"), "L1")
        val results = mutableListOf<String>()

        // A merge whose second file will not open fails, and no merged file is announced.
        PDFUtils.mergePdf("joined.pdf", listOf(PdfFile(good.path), PdfFile(File(ext, "Download/none.pdf").path)),
            { results += "fail $it" }) { results += "complete" }
        waitUntil { results.isNotEmpty() }
        // Running the main looper for another second lets any late "complete" arrive, so the list
        // proves that only the failure was reported, naming the file that would not open.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(listOf("fail none.pdf"), results)

        // A split asking for a page the document lacks fails instead of ending its worker.
        results.clear()
        // The document has one page, so asking for page 5 must come back as a failure.
        PDFUtils.splitPdf(PdfFile(good.path), listOf(SplitPdf("part.pdf", listOf(5))), { results += "fail" }) { results += "complete" }
        waitUntil { results.isNotEmpty() }
        assertEquals(listOf("fail"), results)

        // Locking a PDF that is already locked fails and leaves no copy behind.
        results.clear()
        // Here the success callback comes first and the failure callback second, the reverse of
        // merge and split. The first lock succeeds and the second, on the now-locked file, fails.
        PDFUtils.lockPdf(locked.path, "one", { results += "complete" }) { results += "fail" }
        waitUntil { results.isNotEmpty() }
        PDFUtils.lockPdf(locked.path, "two", { results += "complete" }) { results += "fail" }
        waitUntil { results.size == 2 }
        assertEquals(listOf("complete", "fail"), results)
        // Only the original locked.pdf is left in Download, so no copy starting with "locked"
        // survives.
        assertEquals(listOf("locked.pdf"), File(ext, "Download").list()!!.filter { it.startsWith("locked") })
        // No temporary "cache-pdf-" file is left in the app's save folder.
        assertEquals(0, File(Constants.SAVE_PDF_DOCUMENT).listFiles()!!.count { it.name.startsWith("cache-pdf-") })
    }

    @Test
    fun notificationDialogAllowCallsBackOnceAndNeverOnADestroyedScreen() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity: Activity = controller.get()
        val answers = mutableListOf<Boolean>()
        // Tapping allow before the permission is granted gives exactly one answer, false.
        AlarmPermissionManager(activity).showDialogPermissionNotification(activity.findViewById(android.R.id.content)) { answers += it }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.allow).performClick()
        // Notifications are not allowed yet: one answer, that the permission is missing.
        assertEquals(listOf(false), answers)

        ShadowDialog.reset()
        // Once the activity is destroyed, asking for the dialog again must not put a showing
        // dialog on screen.
        controller.pause().stop().destroy()
        AlarmPermissionManager(activity).showDialogPermissionNotification(activity.findViewById(android.R.id.content)) { }
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
    }

    @Test
    fun onboardingNativeAdIsAskedForAgainAfterAFailedLoad() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The stub ad library reports failure for every load. After the main looper runs that
        // failure, the app's loading flag must be cleared so a later call can ask again.
        AdsUtils().loadNativeonBoarding(activity, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(App.loading_NativeAd_Onboarding)
    }
}
