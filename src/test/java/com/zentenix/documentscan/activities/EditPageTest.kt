/*
 * Checks that page edits are saved into the page list: a filter, a rotation with or without a
 * crop, and a square crop. The edit helper follows the workspace into the editor, waits for the
 * page to load, runs the given taps, saves, and hands the editor's result back. After each edit
 * the list holds one new file path, while earlier files stay on disk.
 */
package com.zentenix.documentscan.activities

import android.graphics.Rect
import com.zentenix.documentscan.activities.DocScanTestKit.documentApp
import com.zentenix.documentscan.activities.DocScanTestKit.film
import com.zentenix.documentscan.activities.DocScanTestKit.follow
import com.zentenix.documentscan.activities.DocScanTestKit.playScanner
import com.zentenix.documentscan.activities.DocScanTestKit.returnResult
import com.zentenix.documentscan.activities.DocScanTestKit.waitUntil
import com.zentenix.documentscan.activities.DocScanTestKit.workspace
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import javax.imageio.ImageIO

/** A page is filtered, then rotated and cropped; each saved edit replaces the page, the original stays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EditPageTest {
    /**
     * Returns the path of the only page after the edit; single() throws if the list does not hold
     * exactly one page.
     */
    private fun edit(workspace: ListImagePdfActivity, steps: (EditImagePdfActivity) -> Unit): File {
        workspace.binding.btnEditImage.performClick()
        val edit = follow(workspace, EditImagePdfActivity::class.java)
        // The crop view has no whole-image rectangle until the page has loaded, and taps made
        // earlier would act on nothing.
        waitUntil { edit.binding.cropImage.wholeImageRect != null } // the page is loaded
        steps(edit)
        edit.binding.btnSave.performClick()
        // Saving must close the editor at once; returnResult then delivers its result code and
        // intent to the workspace.
        assertTrue(edit.isFinishing)
        returnResult(workspace, edit)
        return File(documentApp.listImageForPdf.single())
    }

    @Test
    fun editsAreKeptInThePage() {
        film(400 to 300)
        val workspace = workspace(scan = true)
        playScanner(workspace)
        val original = File(documentApp.listImageForPdf[0])

        val filtered = edit(workspace) { it.binding.btnFilter.performClick() } // the first filter: grey
        // A saved edit writes a new file rather than overwriting the page it started from.
        assertNotEquals(original, filtered)
        val grey = ImageIO.read(filtered).getRGB(200, 150)
        // Pulls out the red, green and blue bytes by shifting 16, 8 and 0 bits and masking with
        // 0xff.
        val (r, g, b) = listOf(16, 8, 0).map { (grey shr it) and 0xff }
        // Grey means all three channels lie within 10 of each other, with green between 70 and
        // 130.
        assertTrue("grey: $r $g $b", maxOf(r, g, b) - minOf(r, g, b) < 10 && g in 70..130)

        val turned = edit(workspace) { edit ->
            edit.binding.btnRotate.performClick()
            edit.binding.btnCrop.performClick() // crop mode, the whole page framed
            waitUntil { edit.binding.cropImage.cropRect?.isEmpty == false }
            // The second tap on crop leaves crop mode and takes the framed area, which here is the
            // whole turned page.
            edit.binding.btnCrop.performClick() // back: the crop is taken
        }
        val image = ImageIO.read(turned)
        // Turned a quarter: 3:4 (Glide hands the crop view the page scaled to cover 2000 px).
        assertTrue("${image.width}x${image.height}", kotlin.math.abs(image.width * 4 - image.height * 3) <= 8)
        assertTrue(original.isFile && filtered.isFile)
        // Edits replace the page, so the pager still shows one item.
        assertEquals(1, workspace.binding.viewListImagePdf.adapter!!.itemCount)
    }

    @Test
    fun aTurnIsSavedWithoutACrop() {
        film(400 to 300)
        val workspace = workspace(scan = true)
        playScanner(workspace)

        val turned = ImageIO.read(edit(workspace) { it.binding.btnRotate.performClick() })
        // Without a crop the turned page keeps its pixel size, with the sides swapped: 400 x 300
        // becomes 300 x 400.
        assertEquals(300 to 400, turned.width to turned.height)
    }

    @Test
    fun aCropWithTheFourthFilterIsSaved() {
        film(400 to 300)
        val workspace = workspace(scan = true)
        playScanner(workspace)

        val cropped = edit(workspace) { edit ->
            repeat(3) { edit.binding.btnFilter.performClick() } // the fourth filter: sepia
            edit.binding.btnCrop.performClick()
            waitUntil { edit.binding.cropImage.cropRect?.isEmpty == false }
            // The side is half the whole image's height, so a frame at the top-left corner fits
            // inside the page in both directions.
            val side = edit.binding.cropImage.wholeImageRect!!.height() / 2
            edit.binding.cropImage.cropRect = Rect(0, 0, side, side) // a square frame
            edit.binding.btnCrop.performClick()
        }
        val image = ImageIO.read(cropped)
        // A square frame gives a square image, within 4 pixels for scaling.
        assertTrue("${image.width}x${image.height}", kotlin.math.abs(image.width - image.height) <= 4)
    }
}
