/*
 * Checks the merge tool: the picker hands its checked files to MergePdfActivity, whose list can be
 * added to, reordered by drag and trimmed, and whose merge button writes one PDF in list order.
 * Robolectric records started activities but does not launch them, so each test builds the next
 * screen from the intent the previous one started and feeds picker results back with
 * receiveResult. Some tests fill or clear MergePdfActivity.listPdf directly before building the
 * screen. The last test shows that this list survives recreation and is emptied when the screen is
 * left. The companion's tap and assertOpensInReader are also used by LockUnlockPdfTest.
 */
package com.zentenix.pdfreader.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.pdfreader.Constants
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.entity.PdfFile
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.click
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.dialog
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.pageTexts
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.pdf
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.row
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.rows
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.startMain
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.storage
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Tools > merge: pick files, add one more, drag it first, merge; the success screen opens it. */
@RunWith(RobolectricTestRunner::class)
class MergePdfTest {
    @Test
    fun mergeInTheChosenAndDraggedOrder() {
        val ext = storage()
        // The page texts name each file's pages, so the merged output's page order later reveals
        // both the file order and each file's own page order.
        pdf(File(ext, "Download/a.pdf"), "A1", "A2")
        pdf(File(ext, "Download/b.pdf"), "B1")
        pdf(File(ext, "Documents/c.pdf"), "C1", "C2")
        val main = startMain()
        click(main.findViewById(R.id.tools))
        click(main.findViewById(R.id.merge_pdf))

        val picker = Robolectric.buildActivity(ListConvertFilesActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val files = picker.findViewById<RecyclerView>(R.id.rv_list_files)
        // c.pdf is clicked before a.pdf; the merge screen lists them in click order, not by name
        // or folder.
        click(row(files, "c.pdf"))
        click(row(files, "a.pdf"))
        click(picker.findViewById(R.id.continue_button))

        val mergeIntent = shadowOf(picker).nextStartedActivity
        val merge = Robolectric.buildActivity(MergePdfActivity::class.java, mergeIntent).setup().get()
        val list = merge.findViewById<RecyclerView>(R.id.rv_list_files)
        assertEquals(listOf("c.pdf", "a.pdf"), HomeTestSupport.names(list))

        // "add" picks b.pdf too; the files already chosen come back checked.
        click(merge.findViewById(R.id.add))
        val addIntent = HomeTestSupport.startedForResult(merge)
        // The add picker receives the full paths of the files already chosen, in list order, under
        // "selected".
        assertEquals(arrayListOf(File(ext, "Documents/c.pdf").path, File(ext, "Download/a.pdf").path), addIntent.getStringArrayListExtra("selected"))
        val adder = Robolectric.buildActivity(ListConvertFilesActivity::class.java, addIntent).setup().get()
        click(row(adder.findViewById(R.id.rv_list_files), "b.pdf"))
        click(adder.findViewById(R.id.continue_button))
        assertEquals(Activity.RESULT_OK, shadowOf(adder).resultCode)
        // The result is delivered with null data, so the new b.pdf row cannot come from the result
        // intent.
        shadowOf(merge).receiveResult(addIntent, Activity.RESULT_OK, null)
        assertEquals(listOf("c.pdf", "a.pdf", "b.pdf"), HomeTestSupport.names(list))

        // Drag b.pdf from the bottom to the top.
        val touchHelper = list.getItemDecorationAt(0) as ItemTouchHelper
        // ItemTouchHelper keeps its callback in the private field mCallback, so reflection reaches
        // it and lets the test call onMove directly instead of faking a drag gesture.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(touchHelper) as ItemTouchHelper.Callback
        val holders = rows(list).map { list.getChildViewHolder(it) }
        // Each onMove swaps neighbours: [c, a, b] becomes [c, b, a], then [b, c, a]. The second
        // call fetches fresh holders because the rows have moved after the first swap.
        callback.onMove(list, holders[2], holders[1])
        callback.onMove(list, list.getChildViewHolder(rows(list)[1]), list.getChildViewHolder(rows(list)[0]))
        assertEquals(listOf("b.pdf", "c.pdf", "a.pdf"), HomeTestSupport.names(list))

        // tap sends real touch events rather than calling performClick, so the merge button must
        // actually accept touches.
        tap(merge.findViewById(R.id.merge))
        dialog().findViewById<EditText>(R.id.new_name).setText("joined.pdf")
        click(dialog().findViewById(R.id.rename))
        waitUntil { shadowOf(merge).peekNextStartedActivity() != null }

        val merged = File(Constants.SAVE_PDF_DOCUMENT, "joined.pdf")
        assertTrue(merged.path.endsWith("Download/AllPDFReader/PDFDocuments/joined.pdf"))
        // b.pdf gives B1, c.pdf gives C1 and C2, and a.pdf gives A1 and A2. This matches the
        // dragged order b, c, a, with each file's pages kept in their own order.
        assertEquals(listOf("B1", "C1", "C2", "A1", "A2"), pageTexts(merged))

        val success = shadowOf(merge).nextStartedActivity
        assertEquals(SuccessPdfActivity::class.java.name, success.component!!.className)
        assertEquals("merge", success.getStringExtra("pdf tool"))
        // The success screen opens the merged file itself.
        assertOpensInReader(success, merged)
    }

    @Test
    fun mergeDoesNothingWithOneFile() {
        val ext = storage()
        MergePdfActivity.listPdf.add(PdfFile(pdf(File(ext, "Download/a.pdf"), "A1").path))
        // The activity is built with no intent, so its list comes only from listPdf.
        val merge = Robolectric.buildActivity(MergePdfActivity::class.java).setup().get()
        tap(merge.findViewById(R.id.merge))
        // With a single file, the merge tap shows no name dialog and starts no screen.
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(merge).nextStartedActivity)
    }

    @Test
    fun deleteOnADraggedRowRemovesThatRowsFile() {
        val ext = storage()
        // Cleared first, so rows left in the shared list by earlier code do not join the three
        // files.
        MergePdfActivity.listPdf.clear()
        for (name in listOf("a", "b", "c")) MergePdfActivity.listPdf.add(PdfFile(pdf(File(ext, "Download/$name.pdf"), name).path))
        val merge = Robolectric.buildActivity(MergePdfActivity::class.java).setup().get()
        val list = merge.findViewById<RecyclerView>(R.id.rv_list_files)
        assertEquals(listOf("a.pdf", "b.pdf", "c.pdf"), HomeTestSupport.names(list))
        // Drag c.pdf from the bottom to the top, then delete it there.
        val touchHelper = list.getItemDecorationAt(0) as ItemTouchHelper
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(touchHelper) as ItemTouchHelper.Callback
        // [a, b, c] becomes [a, c, b], then [c, a, b].
        callback.onMove(list, list.getChildViewHolder(rows(list)[2]), list.getChildViewHolder(rows(list)[1]))
        callback.onMove(list, list.getChildViewHolder(rows(list)[1]), list.getChildViewHolder(rows(list)[0]))
        assertEquals(listOf("c.pdf", "a.pdf", "b.pdf"), HomeTestSupport.names(list))
        // After the drag, index 2 holds b.pdf. The checks on the screen and on listPdf therefore
        // show that delete removed c.pdf, the row pressed, and not the file that first stood at
        // that row's position.
        click(row(list, "c.pdf").findViewById(R.id.delete))
        assertEquals(listOf("a.pdf", "b.pdf"), HomeTestSupport.names(list))
        assertEquals(listOf("a.pdf", "b.pdf"), MergePdfActivity.listPdf.map { File(it.path).name })
    }

    @Test
    fun theChosenFilesStayWhenTheScreenIsRecreated() {
        val ext = storage()
        MergePdfActivity.listPdf.clear()
        for (name in listOf("a", "b")) MergePdfActivity.listPdf.add(PdfFile(pdf(File(ext, "Download/$name.pdf"), name).path))
        val controller = Robolectric.buildActivity(MergePdfActivity::class.java).setup()
        // A rotation or a night-mode change recreates the screen.
        controller.recreate()
        assertEquals(listOf("a.pdf", "b.pdf"), HomeTestSupport.names(controller.get().findViewById(R.id.rv_list_files)))
        // Leaving the screen still empties the list.
        controller.get().finish()
        controller.destroy()
        assertTrue(MergePdfActivity.listPdf.isEmpty())
    }

    companion object {
        /** A finger's tap: down and up on the view, so a view that takes no clicks ignores it. */
        fun tap(view: View) {
            // Both events share the down time; the up comes 50 ms later. The point (1, 1) lies
            // inside the view, and idle runs the click work posted to the main looper.
            val time = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** The success screen's open button starts the PDF reader on the result. */
        fun assertOpensInReader(successIntent: Intent, result: File) {
            // Builds whichever activity the intent names, so it works for any success screen, then
            // presses its open button.
            val screen = Robolectric.buildActivity(Class.forName(successIntent.component!!.className) as Class<Activity>, successIntent).setup().get()
            click(screen.findViewById(R.id.open))
            val reader = shadowOf(screen).nextStartedActivity
            assertEquals(PDFViewActivity::class.java.name, reader.component!!.className)
            // The reader must get the file both as the intent's data path and as the pdfPath
            // extra.
            assertEquals(result.path, reader.data!!.path)
            assertEquals(result.path, reader.getStringExtra("pdfPath"))
        }
    }
}
