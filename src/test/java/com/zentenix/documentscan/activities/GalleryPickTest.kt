/*
 * Checks how gallery images reach the page list. With media permission, the app's own gallery
 * lists albums from the media store and imports the selected images. Without it, the system picker
 * returns content URIs that are copied into the cache. MediaRows serves the media store from a
 * static list of rows, set up by cameraAndScreenshotAlbums, and the remaining tests check repeated
 * reads of storage and clearing the picker grid.
 */
package com.zentenix.documentscan.activities

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import com.zentenix.documentscan.R
import com.zentenix.documentscan.activities.DocScanTestKit.app
import com.zentenix.documentscan.activities.DocScanTestKit.documentApp
import com.zentenix.documentscan.activities.DocScanTestKit.follow
import com.zentenix.documentscan.activities.DocScanTestKit.jpeg
import com.zentenix.documentscan.activities.DocScanTestKit.returnResult
import com.zentenix.documentscan.activities.DocScanTestKit.storage
import com.zentenix.documentscan.activities.DocScanTestKit.tapInDialog
import com.zentenix.documentscan.activities.DocScanTestKit.waitUntil
import com.zentenix.documentscan.activities.DocScanTestKit.workspace
import com.zentenix.documentscan.adapters.PickerImageAdapter
import com.zentenix.documentscan.callBack.IPickerImageListener
import com.zentenix.documentscan.callBack.IReadImageListener
import com.zentenix.documentscan.entity.FolderImagePicker
import com.zentenix.documentscan.entity.ImagePicker
import com.zentenix.documentscan.presenter.PermissionManager
import com.zentenix.documentscan.presenter.ReadImageStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileInputStream

/** Gallery images join the page list: from the app's albums, or from the system picker without permission. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GalleryPickTest {
    /** The device's media store: one row (path, album) per image, newest first. */
    class MediaRows : ContentProvider() {
        /**
         * Registered under MediaStore.AUTHORITY by the helper below, so media store queries from
         * the app land here.
         */
        override fun onCreate() = true
        /**
         * Selection, arguments and sort order are ignored; rows come back in list order.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                // Each requested column gets the path when it is the DATA column and the album
                // name otherwise. The caller must ask for a projection, since a null one throws
                // here.
                rows.forEach { (path, album) -> addRow(projection!!.map { if (it == MediaStore.Images.Media.DATA) path else album }) }
            }
        /**
         * The write operations do nothing; the reader only queries.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Static, so the value the helper sets before registering the provider is what every
             * query sees.
             */
            var rows = listOf<Pair<String, String>>()
        }
    }

    @Test
    fun albumImagesAreImported() {
        // READ_MEDIA_IMAGES is granted, so the gallery button opens the app's own album screen and
        // not the system picker.
        val (camera, shot) = cameraAndScreenshotAlbums()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val workspace = workspace(scan = false)

        workspace.binding.btnGallery.performClick()
        val gallery = follow(workspace, GalleryActivity::class.java)
        // The Camera album is shown first with both of its images; loading is asynchronous, hence
        // the wait.
        waitUntil { gallery.binding.rvListImage.adapter?.itemCount == 2 }
        assertEquals("Camera", gallery.binding.btnPickAlbum.text.toString())
        // Check all selects every image in the open album, so the shared selection holds 2.
        gallery.binding.btnCheckAll.performClick()
        assertEquals(2, documentApp.listImageSelectFromGalley.size)
        // The other album: one image, tapped.
        gallery.binding.btnPickAlbum.performClick()
        waitUntil { gallery.binding.rvListAlbum.findViewHolderForAdapterPosition(1) != null }
        gallery.binding.rvListAlbum.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { gallery.binding.rvListImage.findViewHolderForAdapterPosition(0) != null }
        gallery.binding.rvListImage.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(gallery.binding.btnImportImage.text.endsWith("(3)"))
        gallery.binding.btnImportImage.performClick()
        assertTrue(gallery.isFinishing)
        returnResult(workspace, gallery)

        // The rows list Camera b, the screenshot, then Camera a; the import gives a, b and then
        // the screenshot, so album order is kept and the Camera album holds a before b.
        assertEquals(camera.reversed() + shot, documentApp.listImageForPdf)
        assertEquals(3, workspace.binding.viewListImagePdf.adapter!!.itemCount)
        // The selection list is cleared once the images are imported.
        assertTrue(documentApp.listImageSelectFromGalley.isEmpty())
    }

    @Test
    fun withoutPermissionTheSystemPickerAddsCopies() {
        // No media permission is granted and all-files access is off, so the gallery button asks
        // first.
        val ext = storage(allFiles = false)
        val workspace = workspace(scan = false)

        workspace.binding.btnGallery.performClick()
        // Denying in the request dialog launches the system picker for images.
        tapInDialog(R.id.btn_request_deny)
        val picker = shadowOf(workspace).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals("image/*", picker.type)
        // Each picked image is a real JPEG under Download, served through a content URI that the
        // resolver opens as a stream.
        val uris = listOf("x", "y").map { name ->
            val file = jpeg(File(ext, "Download/$name.jpg"), 320, 240, 0x3333CC)
            Uri.parse("content://picker/$name").also { uri ->
                shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { FileInputStream(file) }
            }
        }
        val data = Intent().apply {
            // Two items in the clip data stand for a multiple selection; the workspace reads both.
            clipData = ClipData.newRawUri("", uris[0]).apply { addItem(ClipData.Item(uris[1])) }
        }
        shadowOf(workspace).receiveResult(picker, Activity.RESULT_OK, data)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, documentApp.listImageForPdf.size)
        // Each picked URI is copied into a non-empty file under the cache directory, and the
        // copies are what join the list.
        documentApp.listImageForPdf.forEach { assertTrue(it, it.startsWith(app.cacheDir.path) && File(it).length() > 0) }
        // One denial is counted in the permission manager.
        assertEquals(1, PermissionManager(workspace).permissionImageDenied)
        // Until the third time, the picker opens without asking again.
        workspace.binding.btnGallery.performClick()
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(workspace).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun aSecondReadListsEachImageOnce() {
        val (camera, shot) = cameraAndScreenshotAlbums()
        val results = mutableListOf<List<FolderImagePicker>>()
        val storage = ReadImageStorage(app, object : IReadImageListener {
            override fun onReadAllImageSuccess(listFolder: List<FolderImagePicker>) { results.add(listFolder) }
        })

        // Read again before the first read is done, as when access is granted twice.
        storage.readAllImage()
        storage.readAllImage()
        waitUntil { results.size == 2 }

        // Different list objects show that the second read did not reuse or add to the first one's
        // result.
        assertNotSame(results[0], results[1])
        results.forEach { folders ->
            assertEquals(listOf("Camera" to camera.reversed(), "Screenshots" to listOf(shot)),
                folders.map { it.folderName to it.listImage.map { image -> image.path } })
        }
    }

    @Test
    fun clearAllEmptiesTheGridAndKeepsTheAlbum() {
        // The grid gets the caller's list; clearAll must empty the grid without emptying that
        // list.
        val album = mutableListOf(ImagePicker("a.jpg"), ImagePicker("b.jpg"))
        val adapter = PickerImageAdapter(app, object : IPickerImageListener {
            override fun onPickerSelect(imagePicker: ImagePicker) = Unit
        })
        adapter.setData(album)

        adapter.clearAll()

        assertEquals(0, adapter.itemCount)
        assertEquals(2, album.size)
    }

    /** Two Camera images and a screenshot on storage, listed by the media store in that order of albums. */
    private fun cameraAndScreenshotAlbums(): Pair<List<String>, String> {
        // Creates the folders under external storage with all-files access off, which is all these
        // tests need.
        val ext = storage(allFiles = false)
        // The names are made in the order b, a, so the expected album order is the reverse of this
        // list.
        val camera = listOf("b", "a").map { jpeg(File(ext, "DCIM/Camera/$it.jpg"), 300, 400, 0xCC3333).path }
        val shot = jpeg(File(ext, "Pictures/Screenshots/s.jpg"), 400, 300, 0x33CC33).path
        // The rows put the screenshot between the two Camera images, so grouping by album cannot
        // rely on the rows being adjacent.
        MediaRows.rows = listOf(camera[0] to "Camera", shot to "Screenshots", camera[1] to "Camera")
        Robolectric.setupContentProvider(MediaRows::class.java, MediaStore.AUTHORITY)
        return camera to shot
    }
}
