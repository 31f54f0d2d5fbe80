/*
 * Checks how FileHelper.getRealPathFromURI turns a Uri into a file path. File URIs give back their
 * own path, external-storage document URIs are resolved under the external storage directory, and
 * anything it cannot read gives null.
 */
package com.zentenix.pdfreader.util

import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileHelperTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun pathsOfFileAndStorageUris() {
        // Uri.fromFile encodes the space, so getting "a b.pdf" back shows that the path is
        // decoded.
        assertEquals("/sdcard/Download/a b.pdf", FileHelper.getRealPathFromURI(context, Uri.fromFile(File("/sdcard/Download/a b.pdf"))))
        val document = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Download/a.pdf")
        // A "primary:" document id maps onto the external storage directory.
        assertEquals(File(Environment.getExternalStorageDirectory(), "Download/a.pdf").path, FileHelper.getRealPathFromURI(context, document))
    }

    @Test
    fun noPathWhenNothingCanBeRead() {
        assertNull(FileHelper.getRealPathFromURI(context, null))
        // A content authority that no provider answers and a web scheme both give null.
        assertNull(FileHelper.getRealPathFromURI(context, Uri.parse("content://nobody/doc.pdf")))
        assertNull(FileHelper.getRealPathFromURI(context, Uri.parse("https://example.org/doc.pdf")))
    }
}
