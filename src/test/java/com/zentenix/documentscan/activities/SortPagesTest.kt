/*
 * Tests the page-sort screen opened from the scan workspace. Each test scans pages, opens the sort
 * screen with the workspace's sort button, changes the list there, and then leaves by saving or by
 * backing out before the result goes back to the workspace. The shared page list,
 * documentApp.listImageForPdf, is compared before and after. It must not change while the sort
 * screen is open, must take the new order only on save, and must stay as it was after "don't
 * save". Drags are made by calling the list's ItemTouchHelper callback directly, not by touch
 * events.
 */
package com.zentenix.documentscan.activities

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.documentscan.R
import com.zentenix.documentscan.activities.DocScanTestKit.documentApp
import com.zentenix.documentscan.activities.DocScanTestKit.film
import com.zentenix.documentscan.activities.DocScanTestKit.follow
import com.zentenix.documentscan.activities.DocScanTestKit.playScanner
import com.zentenix.documentscan.activities.DocScanTestKit.returnResult
import com.zentenix.documentscan.activities.DocScanTestKit.tapInDialog
import com.zentenix.documentscan.activities.DocScanTestKit.waitUntil
import com.zentenix.documentscan.activities.DocScanTestKit.workspace
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.io.File
import javax.imageio.ImageIO

/** The sort screen reorders and deletes pages; saving hands the new order to the workspace. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SortPagesTest {
    @Test
    fun reorderAndDeleteArePutIntoThePageList() {
        film(600 to 800, 800 to 400, 500 to 500)
        val workspace = workspace(scan = true)
        playScanner(workspace)
        // toList takes a copy, so p0..p2 keep the scanned order while the shared list changes
        // later.
        val (p0, p1, p2) = documentApp.listImageForPdf.toList()

        workspace.binding.btnSortImage.performClick()
        val sort = follow(workspace, SortImagePdfActivity::class.java)
        val rv = sort.binding.rvListImage
        // Drag and delete look up view holders by adapter position, and these are null until the
        // row is bound; waiting for position 2 means all three rows are laid out.
        waitUntil { rv.findViewHolderForAdapterPosition(2) != null }
        // With no change made yet, save starts disabled.
        assertFalse(sort.binding.btnSaveSort.isEnabled)
        dragFirstOntoSecond(rv)
        // After the drag the sort screen's order is p1, p0, p2, and the change enables save.
        assertTrue(sort.binding.btnSaveSort.isEnabled)
        // Delete the page now first (p1), confirmed in the dialog.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_delete).performClick()
        // Confirming removes p1 from the sort screen's list only.
        tapInDialog(R.id.btn_allow)
        // Delete and reorder stay local to the sort screen until save is pressed.
        assertEquals(listOf(p0, p1, p2), documentApp.listImageForPdf) // not saved yet
        sort.binding.btnSaveSort.performClick()
        assertTrue(sort.isFinishing)
        returnResult(workspace, sort)

        // p1 is gone and p0, p2 keep their relative order; the workspace's list view shows the
        // same two pages.
        assertEquals(listOf(p0, p2), documentApp.listImageForPdf)
        assertEquals(2, workspace.binding.viewListImagePdf.adapter!!.itemCount)
    }

    @Test
    fun discardedSortLeavesThePagesAsTheyWere() {
        film(600 to 800, 800 to 400)
        val workspace = workspace(scan = true)
        playScanner(workspace)
        val pages = documentApp.listImageForPdf.toList()

        workspace.binding.btnSortImage.performClick()
        val sort = follow(workspace, SortImagePdfActivity::class.java)
        waitUntil { sort.binding.rvListImage.findViewHolderForAdapterPosition(0) != null }
        // A pending delete means backing out asks whether to save.
        sort.binding.rvListImage.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_delete).performClick()
        tapInDialog(R.id.btn_allow)
        sort.binding.btnBack.performClick()
        tapInDialog(R.id.btn_request_deny) // "don't save"
        assertTrue(sort.isFinishing)
        returnResult(workspace, sort)

        // After "don't save" the list equals the one taken before the sort screen opened, with
        // both pages in place.
        assertEquals(pages, documentApp.listImageForPdf)
    }

    @Test
    fun editAfterADragChangesTheTappedPage() {
        // The second size, 800×400, belongs to p1 and is the size checked on the edited page at
        // the end.
        film(600 to 800, 800 to 400, 500 to 500)
        val workspace = workspace(scan = true)
        playScanner(workspace)
        val (p0, p1, p2) = documentApp.listImageForPdf.toList()

        workspace.binding.btnSortImage.performClick()
        val sort = follow(workspace, SortImagePdfActivity::class.java)
        val rv = sort.binding.rvListImage
        waitUntil { rv.findViewHolderForAdapterPosition(2) != null }
        // p1 now comes first, and its tile is edited.
        dragFirstOntoSecond(rv)
        // After the drag, position 0 holds p1, so this edits p1 and not p0.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_edit).performClick()
        val edit = follow(sort, EditImagePdfActivity::class.java)
        // The crop view's image rect is null until the image is loaded, and filter and save need
        // it.
        waitUntil { edit.binding.cropImage.wholeImageRect != null }
        edit.binding.btnFilter.performClick()
        edit.binding.btnSave.performClick()
        // The edit result goes to the sort screen first; only saving the sort passes it on to the
        // workspace.
        returnResult(sort, edit)
        sort.binding.btnSaveSort.performClick()
        returnResult(workspace, sort)

        // The edited page is first because the sort saved p1 at position 0.
        val (e1, q0, q2) = documentApp.listImageForPdf
        assertEquals(p0 to p2, q0 to q2)
        // The edit writes a new file under a new path and leaves p1's file on disk.
        assertTrue(e1 != p1 && File(p1).isFile)
        val edited = ImageIO.read(File(e1))
        // Filtering keeps the page's size: 800×400 is p1's scanned size.
        assertEquals(800 to 400, edited.width to edited.height)
    }

    /** Drags the first page onto the second: the helper's callback moves it. */
    private fun dragFirstOntoSecond(rv: RecyclerView) {
        // The ItemTouchHelper is registered on the list as item decoration 0, and its private
        // mCallback field is read by reflection to reach the screen's callback.
        val callback = ReflectionHelpers.getField<ItemTouchHelper.Callback>(rv.getItemDecorationAt(0), "mCallback")
        // Calling onMove with the holders at positions 0 and 1 makes the same move a drag of the
        // first tile onto the second would make.
        callback.onMove(rv, rv.findViewHolderForAdapterPosition(0)!!, rv.findViewHolderForAdapterPosition(1)!!)
        // Waits until the list has laid out the moved rows again before the caller looks up
        // position 0.
        waitUntil { rv.findViewHolderForAdapterPosition(0) != null }
    }
}
