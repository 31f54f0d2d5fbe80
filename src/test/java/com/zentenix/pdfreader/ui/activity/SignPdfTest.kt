/*
 * Exercises signing end to end under Robolectric. The PDF viewer enters sign mode and starts
 * SignatureActivity for a result, which returns the drawn image's path. The viewer places that
 * image on the current page and, on Done, writes a new PDF into the save folder. The tests send
 * real touch events into DrawingView and pass results between separately built activities by hand
 * through shadows. They read the saved file back with PDFBox and count the image XObjects on each
 * page. Further cases cover undo, redo and clear, saving without a template, removing templates
 * from the strip, and saves that fail.
 */
package com.zentenix.pdfreader.ui.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.github.talnotra.pdfviewer.editor.DrawingView
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import com.zentenix.pdfreader.Constants
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.ui.activity.ViewerHost.open
import com.zentenix.pdfreader.ui.activity.ViewerHost.pdf
import com.zentenix.pdfreader.ui.activity.ViewerHost.pdfView
import com.zentenix.pdfreader.ui.activity.ViewerHost.settle
import com.zentenix.pdfreader.ui.activity.ViewerHost.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Signing a PDF: draw in SignatureActivity, keep it as a template, place it on a page, save a copy. */
@RunWith(RobolectricTestRunner::class)
class SignPdfTest {

    @Test
    fun drawnSignaturePlacedOnPageTwoIsSavedIntoANewPdf() {
        // Two pages let the signature go on page 2. The go-to dialog takes a page number from 1
        // and currentPage reads back from 0, so entering 2 gives 1.
        val viewer = open(pdf("contract.pdf", 2))
        val pdfView = viewer.pdfView()
        tap(viewer.findViewById(R.id.goto_page))
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edt_goto_page).setText("2")
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.go))
        assertEquals(1, pdfView.currentPage)
        tap(viewer.findViewById(R.id.sign))
        // The bottom bar slides away; the edit tools stay.
        settle { viewer.findViewById<View>(R.id.bottom_container).visibility == View.GONE }
        // Sign mode turns drawing on in the PDF view.
        assertTrue(pdfView.isDrawEnabled)
        tap(viewer.findViewById(R.id.add_sign))
        // SignatureActivity is built from the very intent the viewer started for a result, so it
        // sees whatever extras the viewer passed.
        val request = shadowOf(viewer).nextStartedActivityForResult

        val signature = Robolectric.buildActivity(SignatureActivity::class.java, request.intent).setup().get()
        val drawing = signature.findViewById<DrawingView>(R.id.drawing_view)
        // Three points give a down, a move and an up. This first stroke must hide the sign-here
        // hint.
        stroke(drawing, 40f to 60f, 120f to 90f, 200f to 50f)
        assertEquals(View.GONE, signature.findViewById<View>(R.id.sign_here).visibility)
        // With save as template checked, the drawing is kept in the Signature folder under
        // filesDir, and its path comes back in the result's path extra.
        tap(signature.findViewById<CheckBox>(R.id.save_as_template))
        tap(signature.findViewById(R.id.save))
        settle { signature.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(signature).resultCode)
        val template = File(shadowOf(signature).resultIntent.getStringExtra("path")!!)
        assertEquals(File(viewer.filesDir, "Signature"), template.parentFile)
        assertTrue(template.length() > 0)

        // The result is delivered to the viewer by hand, because the two activities were built
        // separately.
        shadowOf(viewer).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(signature).resultIntent)
        settle()
        // Each entry pairs a page index with the placed image, so 1 here means page 2.
        val placed = pdfView.listInsertImageByPage.single()
        assertEquals(1, placed.first)
        assertTrue(pdfView.hasModified())

        tap(viewer.findViewById(R.id.done_edit))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.new_name).setText("contract_signed.pdf")
        tap(dialog.findViewById(R.id.rename))
        // Saving completes later, so settle waits for isSaved. After that the edits count as
        // written and drawing is switched off.
        settle { pdfView.isSaved }
        assertFalse(pdfView.hasModified())
        assertFalse(pdfView.isDrawEnabled)
        // The copy keeps both pages, with one image XObject on the second page and none on the
        // first.
        PDDocument.load(File(Constants.SAVE_FOLDER, "contract_signed.pdf")).use { saved ->
            assertEquals(2, saved.numberOfPages)
            val images = { page: Int ->
                saved.getPage(page).resources.xObjectNames.map { saved.getPage(page).resources.getXObject(it) }
                    .filterIsInstance<PDImageXObject>()
            }
            assertEquals(0, images(0).size)
            assertEquals(1, images(1).size)
        }
    }

    @Test
    fun undoRedoClearAndSavingWithoutTemplate() {
        // Built with no intent, since drawing alone needs no viewer.
        val signature = Robolectric.buildActivity(SignatureActivity::class.java).setup().get()
        val drawing = signature.findViewById<DrawingView>(R.id.drawing_view)
        val hint = signature.findViewById<View>(R.id.sign_here)
        // Before anything is drawn, Save and Clear are dimmed and a tap on Save does nothing.
        assertEquals(0.6f, signature.findViewById<View>(R.id.save).alpha)
        assertEquals(0.6f, signature.findViewById<View>(R.id.clear).alpha)
        tap(signature.findViewById<CheckBox>(R.id.save_as_template))
        tap(signature.findViewById(R.id.save))
        settle()
        assertFalse(signature.isFinishing)
        // listFiles returns null when the folder does not exist, so null counts as zero files.
        assertEquals(0, File(signature.filesDir, "Signature").listFiles()?.size ?: 0)
        // Unchecks the box again, so the later save runs with it off.
        tap(signature.findViewById<CheckBox>(R.id.save_as_template))
        stroke(drawing, 10f to 10f, 60f to 40f)
        stroke(drawing, 80f to 20f, 90f to 70f)
        // signRect bounds every stroke. After undo it must shrink to the first stroke alone, still
        // inside the two-stroke box, and redo must restore the exact box.
        val both = drawing.signRect
        tap(signature.findViewById(R.id.undo))
        assertEquals(1, drawing.drawShapes.size)
        assertTrue(both.contains(drawing.signRect) && both != drawing.signRect)
        tap(signature.findViewById(R.id.redo))
        assertEquals(both, drawing.signRect)
        // Clear empties the shapes and brings back the hint, and a redo after clear restores
        // nothing.
        tap(signature.findViewById(R.id.clear))
        assertEquals(0, drawing.drawShapes.size)
        assertEquals(View.VISIBLE, hint.visibility)
        tap(signature.findViewById(R.id.redo))
        assertEquals(0, drawing.drawShapes.size)

        // Without "save as template" nothing is kept as a template, and the signature still goes
        // back to the caller.
        stroke(drawing, 10f to 10f, 60f to 40f)
        assertFalse(signature.findViewById<CheckBox>(R.id.save_as_template).isChecked)
        tap(signature.findViewById(R.id.save))
        settle { signature.isFinishing }
        assertEquals(0, File(signature.filesDir, "Signature").listFiles()?.size ?: 0)
        assertEquals(Activity.RESULT_OK, shadowOf(signature).resultCode)
        // The drawing still comes back as a non-empty file, even though no template was kept.
        val drawn = File(shadowOf(signature).resultIntent.getStringExtra("path")!!)
        assertTrue(drawn.length() > 0)
    }

    @Test
    fun removingTemplatesOneAfterAnotherRemovesTheTappedOnes() {
        // Writes Signature0.png to Signature2.png straight into the folder before the viewer
        // opens.
        repeat(3) { template("Signature$it.png") }
        // Rows are the folder's files, last listed first.
        val folder = Constants.getSignatureSavedFolder(ViewerHost.app)
        // listFiles order depends on the file system, so the expected order is taken from the same
        // call rather than from the names.
        val shown = folder.listFiles()!!.map { it.name }.reversed()
        val viewer = open(pdf("templates.pdf", 1))
        tap(viewer.findViewById(R.id.sign))
        val list = viewer.findViewById<RecyclerView>(R.id.rv_sign)
        // One signature fills the strip: the user swipes to the last one and back, then removes
        // the middle one and the one that takes its place.
        shownRow(list, 1)
        shownRow(list, 2)
        // Both removes click position 1. The first removes shown[1], then shown[2] moves up into
        // position 1 and is removed, which leaves only shown[0].
        HomeTestSupport.click(shownRow(list, 1).findViewById(R.id.remove))
        HomeTestSupport.click(shownRow(list, 1).findViewById(R.id.remove))
        // Removal deletes the file on disk, not only the row.
        assertEquals(listOf(shown[0]), folder.list()!!.toList())
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun aSaveThatCannotWriteSaysSoAndKeepsTheEdits() {
        val viewer = signedViewer(pdf("unwritable.pdf", 1))
        // A folder already has the name the copy would take.
        File(Constants.SAVE_FOLDER, "unwritable_signed.pdf").mkdirs()
        // A directory with the target name means the copy cannot be written there.
        save(viewer, "unwritable_signed.pdf")
        assertEquals("Could not save the PDF", ShadowToast.getTextOfLatestToast())
        // After a failed save the edits still count as unsaved and the viewer stays open.
        assertTrue(viewer.pdfView().hasModified())
        assertFalse(viewer.isFinishing)
    }

    @Test
    fun aSaveFromADamagedFileSaysSoAndKeepsTheEdits() {
        val path = pdf("damaged.pdf", 1)
        val viewer = signedViewer(path)
        // The source is overwritten after the viewer opened it, so only the save step meets the
        // damaged content.
        File(path).writeText("no longer a PDF")
        save(viewer, "damaged_signed.pdf")
        assertEquals("Could not save the PDF", ShadowToast.getTextOfLatestToast())
        assertTrue(viewer.pdfView().hasModified())
        // The failed save leaves no output file behind.
        assertFalse(File(Constants.SAVE_FOLDER, "damaged_signed.pdf").exists())
    }

    /** The row at [position] of [list], scrolled into sight. */
    private fun shownRow(list: RecyclerView, position: Int): View {
        // Scrolls first so that a view exists for the position, then matches the row by adapter
        // position, because child index and position differ once the list has scrolled.
        list.scrollToPosition(position)
        return HomeTestSupport.rows(list).first { list.getChildAdapterPosition(it) == position }
    }

    /** A PNG of a stroke kept as a signature template. */
    private fun template(name: String) {
        // A 120 by 60 bitmap with one horizontal line, so it is not blank. It is written as a PNG
        // at quality 100 into the app's signature folder.
        val bitmap = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawLine(10f, 30f, 110f, 30f, Paint().apply { strokeWidth = 4f })
        File(Constants.getSignatureSavedFolder(ViewerHost.app), name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The viewer on [path], in sign mode, with a kept signature placed on its page. */
    private fun signedViewer(path: String): PDFViewActivity {
        template("Signature0.png")
        val viewer = open(path)
        tap(viewer.findViewById(R.id.sign))
        settle { viewer.findViewById<View>(R.id.bottom_container).visibility == View.GONE }
        val list = viewer.findViewById<RecyclerView>(R.id.rv_sign)
        // The sign button on the strip's first row places that template on the current page.
        HomeTestSupport.click(HomeTestSupport.rows(list)[0].findViewById(R.id.sign))
        assertTrue(viewer.pdfView().hasModified())
        return viewer
    }

    /** Done, then the save dialog's name and its save button. */
    private fun save(viewer: PDFViewActivity, name: String) {
        tap(viewer.findViewById(R.id.done_edit))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.new_name).setText(name)
        tap(dialog.findViewById(R.id.rename))
        val saved = ViewerHost.app.getString(R.string.save_success)
        // Either toast ends the wait, so the failure tests get back control too.
        settle { ShadowToast.getTextOfLatestToast().let { it == saved || it == "Could not save the PDF" } }
    }

    /** A finger stroke through the points (view coordinates), then the frames it asks for. */
    private fun stroke(view: View, vararg points: Pair<Float, Float>) {
        // Every event shares one down time and each comes 10 ms after the one before, so three
        // points fall at t, t+10 and t+20.
        val t = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                points.size - 1 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, action, x, y, 0))
        }
        // The screen lays out again once the hint is gone.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
