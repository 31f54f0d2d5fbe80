package com.zentenix.pdfreader.ui.activity

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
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
import java.io.File

/** Signing a PDF: draw in SignatureActivity, keep it as a template, place it on a page, save a copy. */
@RunWith(RobolectricTestRunner::class)
class SignPdfTest {

    @Test
    fun drawnSignaturePlacedOnPageTwoIsSavedIntoANewPdf() {
        val viewer = open(pdf("contract.pdf", 2))
        val pdfView = viewer.pdfView()
        tap(viewer.findViewById(R.id.goto_page))
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edt_goto_page).setText("2")
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.go))
        assertEquals(1, pdfView.currentPage)
        tap(viewer.findViewById(R.id.sign))
        // The bottom bar slides away; the edit tools stay.
        settle { viewer.findViewById<View>(R.id.bottom_container).visibility == View.GONE }
        assertTrue(pdfView.isDrawEnabled)
        tap(viewer.findViewById(R.id.add_sign))
        val request = shadowOf(viewer).nextStartedActivityForResult

        val signature = Robolectric.buildActivity(SignatureActivity::class.java, request.intent).setup().get()
        val drawing = signature.findViewById<DrawingView>(R.id.drawing_view)
        stroke(drawing, 40f to 60f, 120f to 90f, 200f to 50f)
        assertEquals(View.GONE, signature.findViewById<View>(R.id.sign_here).visibility)
        tap(signature.findViewById<CheckBox>(R.id.save_as_template))
        tap(signature.findViewById(R.id.save))
        settle { signature.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(signature).resultCode)
        val template = File(shadowOf(signature).resultIntent.getStringExtra("path")!!)
        assertEquals(File(viewer.filesDir, "Signature"), template.parentFile)
        assertTrue(template.length() > 0)

        shadowOf(viewer).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(signature).resultIntent)
        settle()
        val placed = pdfView.listInsertImageByPage.single()
        assertEquals(1, placed.first)
        assertTrue(pdfView.hasModified())

        tap(viewer.findViewById(R.id.done_edit))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.new_name).setText("contract_signed.pdf")
        tap(dialog.findViewById(R.id.rename))
        settle { pdfView.isSaved }
        assertFalse(pdfView.hasModified())
        assertFalse(pdfView.isDrawEnabled)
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
        assertEquals(0, File(signature.filesDir, "Signature").listFiles()?.size ?: 0)
        tap(signature.findViewById<CheckBox>(R.id.save_as_template))
        stroke(drawing, 10f to 10f, 60f to 40f)
        stroke(drawing, 80f to 20f, 90f to 70f)
        val both = drawing.signRect
        tap(signature.findViewById(R.id.undo))
        assertEquals(1, drawing.drawShapes.size)
        assertTrue(both.contains(drawing.signRect) && both != drawing.signRect)
        tap(signature.findViewById(R.id.redo))
        assertEquals(both, drawing.signRect)
        tap(signature.findViewById(R.id.clear))
        assertEquals(0, drawing.drawShapes.size)
        assertEquals(View.VISIBLE, hint.visibility)
        tap(signature.findViewById(R.id.redo))
        assertEquals(0, drawing.drawShapes.size)

        // Without "save as template" nothing is written and the screen stays.
        stroke(drawing, 10f to 10f, 60f to 40f)
        assertFalse(signature.findViewById<CheckBox>(R.id.save_as_template).isChecked)
        tap(signature.findViewById(R.id.save))
        settle()
        assertFalse(signature.isFinishing)
        assertEquals(0, File(signature.filesDir, "Signature").listFiles()?.size ?: 0)
    }

    /** A finger stroke through the points (view coordinates), then the frames it asks for. */
    private fun stroke(view: View, vararg points: Pair<Float, Float>) {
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
