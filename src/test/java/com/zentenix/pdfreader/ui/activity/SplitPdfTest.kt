/*
 * Follows the split tool from the home Tools panel through the file picker, the page grid in
 * SplitPagePdfActivity and SplitPdfActivity to the success screen. Each activity is built from the
 * intent the one before it started. Each split entry is a set of chosen pages: the first comes
 * from the grid on the way in, and the second is added through a result round-trip. The outputs
 * are then read back as page texts. Native graphics mode renders the page thumbnails for real, and
 * further cases cover a password-protected source and a damaged file.
 */
package com.zentenix.pdfreader.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.pdfreader.Constants
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.click
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.pageTexts
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.pdf
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.row
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.rows
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.startMain
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.storage
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Tools > split: one file of pages 1 and 3, another of page 2; the success screen opens them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplitPdfTest {
    @Test
    fun splitIntoFilesOfTheChosenPages() {
        val ext = storage()
        // The pages carry the texts P1, P2 and P3, so each output's pages can be told apart by
        // their text.
        val source = pdf(File(ext, "Download/three.pdf"), "P1", "P2", "P3")
        val main = startMain()
        click(main.findViewById(R.id.tools))
        click(main.findViewById(R.id.split_pdf))
        val picker = Robolectric.buildActivity(ListConvertFilesActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        click(row(picker.findViewById(R.id.rv_list_files), "three.pdf"))

        val pagesIntent = shadowOf(picker).nextStartedActivity
        // For an unprotected source, both PDF_PATH and NEW_PDF carry the source path.
        assertEquals(source.path, pagesIntent.getStringExtra(Constants.PDF_PATH))
        assertEquals(source.path, pagesIntent.getStringExtra(Constants.NEW_PDF))
        // Rows 0 and 2 are chosen, and the intent reports them as pages 1 and 3.
        val pages = choosePages(Robolectric.buildActivity(SplitPagePdfActivity::class.java, pagesIntent).setup().get(), 0, 2)
        val splitIntent = shadowOf(pages).nextStartedActivity
        assertEquals(arrayListOf(1, 3), splitIntent.getIntegerArrayListExtra("selected"))
        // The grid's thumbnail of page 1 shows the page, not one colour all over.
        val thumbnail = SplitPagePdfActivity.listPdfPages[0]
        val pixels = IntArray(thumbnail.width * thumbnail.height)
        thumbnail.getPixels(pixels, 0, thumbnail.width, 0, 0, thumbnail.width, thumbnail.height)
        // More than one distinct pixel value means the thumbnail is not a single fill.
        assertTrue(pixels.distinct().size > 1)

        val split = Robolectric.buildActivity(SplitPdfActivity::class.java, splitIntent).setup().get()
        Thread.sleep(5) // the entries are named by the millisecond
        click(split.findViewById(R.id.add))
        // Add starts the page grid for a result, and the page list that comes back becomes the
        // second entry.
        val addIntent = HomeTestSupport.startedForResult(split)
        // Row 1 is page 2.
        val adder = choosePages(Robolectric.buildActivity(SplitPagePdfActivity::class.java, addIntent).setup().get(), 1)
        shadowOf(split).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(adder).resultIntent)
        click(split.findViewById(R.id.split))
        // The split finishes later, so the test waits until the success screen has been started.
        waitUntil { shadowOf(split).peekNextStartedActivity() != null }

        val success = shadowOf(split).nextStartedActivity
        val outputs = success.getStringArrayListExtra("split")!!.map { File(it) }
        assertEquals(2, outputs.size)
        // Outputs go to SAVE_PDF_DOCUMENT in entry order: first pages 1 and 3, then page 2.
        outputs.forEach { assertEquals(File(Constants.SAVE_PDF_DOCUMENT).path, it.parent) }
        assertEquals(listOf("P1", "P3"), pageTexts(outputs[0]))
        assertEquals(listOf("P2"), pageTexts(outputs[1]))
        // MergePdfTest's helper checks that the success screen opens the first output.
        MergePdfTest.assertOpensInReader(success, outputs[0])
    }

    @Test
    fun aProtectedPdfSplitsWithoutItsPasswordInTheLog() {
        val source = ViewerHost.pdf("locked.pdf", 3, password = "s3cret-word")
        val main = startMain()
        click(main.findViewById(R.id.tools))
        click(main.findViewById(R.id.split_pdf))
        val picker = Robolectric.buildActivity(ListConvertFilesActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        click(row(picker.findViewById(R.id.rv_list_files), "locked.pdf"))
        // For a protected file the picker first asks for the password, and the page screen is
        // started only afterwards, hence the wait.
        HomeTestSupport.dialog().findViewById<EditText>(R.id.password).setText("s3cret-word")
        click(HomeTestSupport.dialog().findViewById(R.id.confirm))
        waitUntil { shadowOf(picker).peekNextStartedActivity() != null }

        val pagesIntent = shadowOf(picker).nextStartedActivity
        // PDF_PATH still points at the protected source.
        assertEquals(source, pagesIntent.getStringExtra(Constants.PDF_PATH))
        choosePages(Robolectric.buildActivity(SplitPagePdfActivity::class.java, pagesIntent).setup().get(), 0)
        // No log line may contain the password, checked after the page step has run.
        assertFalse(ShadowLog.getLogs().any { it.msg.contains("s3cret-word") })
    }

    @Test
    fun aDamagedPdfShowsTheErrorAndCloses() {
        // A 600-byte file with a .pdf name that the page screen cannot open.
        val broken = HomeTestSupport.file(File(storage(), "Download/broken.pdf"), size = 600)
        val intent = Intent(ViewerHost.app, SplitPagePdfActivity::class.java)
            .putExtra(Constants.PDF_PATH, broken.path).putExtra(Constants.NEW_PDF, broken.path)
        val pages = Robolectric.buildActivity(SplitPagePdfActivity::class.java, intent).setup().get()
        // The page screen fails during setup, shows the error toast and finishes itself.
        assertEquals("Cannot open this file", ShadowToast.getTextOfLatestToast())
        assertTrue(pages.isFinishing)
    }

    /**
     * Waits for three grid items, clicks the given rows by index from 0 and continues. The fixed
     * count of three fits only the three-page files used here.
     */
    private fun choosePages(screen: SplitPagePdfActivity, vararg pages: Int): SplitPagePdfActivity {
        val grid = screen.findViewById<RecyclerView>(R.id.rv_list_files)
        waitUntil { grid.adapter!!.itemCount == 3 }
        pages.forEach { click(rows(grid)[it]) }
        click(screen.findViewById(R.id.continue_button))
        return screen
    }
}
