/*
 * Checks the scan path: the workspace opened with the scan flag launches the scanner, and the
 * result adds pages copied into the cache. Also covers a cancelled scan, the cache folder that is
 * recorded, and recreation, which must neither launch the scanner again nor add an image a second
 * time. Pages live in DocumentApp.listImageForPdf, so they outlive the activity instance.
 */
package com.zentenix.documentscan.activities

import android.content.Intent
import androidx.core.view.isVisible
import com.zentenix.documentscan.activities.DocScanTestKit.app
import com.zentenix.documentscan.activities.DocScanTestKit.documentApp
import com.zentenix.documentscan.activities.DocScanTestKit.film
import com.zentenix.documentscan.activities.DocScanTestKit.jpeg
import com.zentenix.documentscan.activities.DocScanTestKit.playScanner
import com.zentenix.documentscan.activities.DocScanTestKit.workspace
import com.zentenix.documentscan.activities.DocScanTestKit.workspaceController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The home screen's scan card opens the workspace, which opens the scanner; its pages join the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScanDocumentTest {
    @Test
    fun scannedPagesJoinThePageList() {
        // Three frames give three scanned pages.
        film(600 to 800, 800 to 600, 500 to 500)
        val controller = workspaceController(scan = true)
        val workspace = controller.get()

        playScanner(workspace)

        val pages = documentApp.listImageForPdf
        assertEquals(3, pages.size)
        // Each page is a real file in the app's cache.
        pages.forEach { assertTrue(it, File(it).isFile && it.startsWith(app.cacheDir.path)) }
        val binding = workspace.binding
        assertEquals(3, binding.viewListImagePdf.adapter!!.itemCount)
        // The pager shows the last page added, index 2 of 3.
        assertEquals(2, binding.viewListImagePdf.currentItem)
        assertTrue(binding.btnCreatePdf.isVisible)
        assertFalse(binding.llNoData.isVisible)
        // Back from the scanner does not open it again.
        val request = shadowOf(workspace).lastIntentSenderRequest
        controller.pause().resume()
        assertTrue(request === shadowOf(workspace).lastIntentSenderRequest)
    }

    @Test
    fun cancelledScanAddsNoPage() {
        // With no frames the scanner returns no pages, which the workspace treats like a cancel.
        film()
        val workspace = workspace(scan = true)

        playScanner(workspace)

        assertTrue(documentApp.listImageForPdf.isEmpty())
        // The empty view is shown and the create button hidden while the list is empty.
        assertTrue(workspace.binding.llNoData.isVisible)
        assertFalse(workspace.binding.btnCreatePdf.isVisible)
    }

    @Test
    fun scannedPagesNameTheirFolder() {
        film(600 to 800)
        val workspace = workspace(scan = true)

        playScanner(workspace)

        // parentCache is the folder that holds the scanned pages.
        assertEquals(File(documentApp.listImageForPdf.single()).parent, documentApp.parentCache)
    }

    @Test
    fun aRecreatedWorkspaceKeepsItsPages() {
        film(600 to 800, 500 to 500)
        val controller = workspaceController(scan = true)
        playScanner(controller.get())
        val pages = documentApp.listImageForPdf.toList()

        // Recreation keeps the pages because they are held in DocumentApp, not in the activity.
        controller.recreate()

        assertEquals(pages, documentApp.listImageForPdf)
        pages.forEach { assertTrue(it, File(it).isFile) }
        assertEquals(2, controller.get().binding.viewListImagePdf.adapter!!.itemCount)
        // The scanner does not open again.
        assertNull(shadowOf(controller.get()).lastIntentSenderRequest)
    }

    @Test
    fun aRecreatedWorkspaceAddsItsImageOnce() {
        val image = jpeg(File(app.getExternalFilesDir(null), "new.jpg"), 600, 800, 0x808080).path
        // The image path extra adds that one image to the list when the workspace is created.
        val intent = Intent(app, ListImagePdfActivity::class.java).putExtra("image path", image)
        val controller = Robolectric.buildActivity(ListImagePdfActivity::class.java, intent).setup()
        assertEquals(listOf(image), documentApp.listImageForPdf)

        controller.recreate()

        // The recreated workspace gets the same intent but must not add the image again.
        assertEquals(listOf(image), documentApp.listImageForPdf)
        assertEquals(1, controller.get().binding.viewListImagePdf.adapter!!.itemCount)
    }
}
