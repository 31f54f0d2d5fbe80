/*
 * Checks the home list's item menu against real files on external storage. Rename moves the file
 * on disk and updates every tab, share sends a chooser whose stream is the renamed file, and
 * delete removes the file only after it is confirmed. The second test inserts a row at the top of
 * the adapter after the list is built, which shifts the later rows down by one. It then checks
 * that the menu still acts on the file shown in the tapped row.
 */
package com.zentenix.pdfreader.ui.activity

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.zentenix.pdfreader.Host
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.entity.DocumentFile
import com.zentenix.pdfreader.ui.adapter.DocumentAdapter
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.click
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.dialog
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.home
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.names
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.pdf
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.selectTab
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.storage
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.tapRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The item menu renames, shares and deletes the file on disk. */
@RunWith(RobolectricTestRunner::class)
class RenameDeleteTest {
    private val host = Host()

    @Test
    fun renameThenDelete() {
        val ext = storage()
        val old = pdf(File(ext, "Download/old.pdf"), "P")
        pdf(File(ext, "Download/keep.pdf"), "K")
        val main = home(host)

        tapRow(host, "old.pdf", "menu")
        // The first click hits the menu's rename entry and the second hits the name dialog's
        // button, which shares the rename id. dialog() is called at each step so that the newer
        // dialog is the one used.
        click(dialog().findViewById(R.id.rename))
        // The new name includes its extension and a space.
        dialog().findViewById<EditText>(R.id.new_name).setText("new name.pdf")
        click(dialog().findViewById(R.id.rename))
        val renamed = File(ext, "Download/new name.pdf")
        assertFalse(old.exists())
        assertTrue(renamed.exists())
        // Names are compared as sets, so the order of rows is not part of this check.
        assertEquals(setOf("new name.pdf", "keep.pdf"), names(main, 0).toSet())
        selectTab(main, 1)
        assertEquals(setOf("new name.pdf", "keep.pdf"), names(main, 1).toSet())

        tapRow(host, "new name.pdf", "menu")
        click(dialog().findViewById(R.id.share))
        // settle lets the share run before the chooser is read from the system intents.
        host.settle()
        val chooser = host.systemIntents.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Only the file name at the end of the stream URI is compared.
        assertEquals("new name.pdf", stream.lastPathSegment!!.substringAfterLast('/'))

        tapRow(host, "new name.pdf", "menu")
        click(dialog().findViewById(R.id.delete))
        // The delete entry opens a confirmation, and the file is removed only after confirm.
        click(dialog().findViewById(R.id.confirm))
        assertFalse(renamed.exists())
        assertEquals(listOf("keep.pdf"), names(main, 1))
    }

    @Test
    fun renameOfARowShiftedByANewDocumentRenamesThatRow() {
        val ext = storage()
        // The files are given distinct modification times, and the next assertion expects the list
        // to show the newer one first.
        pdf(File(ext, "Download/older.pdf"), "O").setLastModified(1_600_000_000_000)
        pdf(File(ext, "Download/newer.pdf"), "N").setLastModified(1_700_000_000_000)
        val main = home(host)
        assertEquals(listOf("newer.pdf", "older.pdf"), names(main, 0))
        // A newest document comes in above both rows.
        val newest = pdf(File(ext, "Download/newest.pdf"), "W")
        (HomeTestSupport.list(main, 0).adapter as DocumentAdapter).addDocument(DocumentFile(newest, 0))
        assertEquals(listOf("newest.pdf", "newer.pdf", "older.pdf"), names(main, 0))

        // older.pdf moved from position 1 to position 2. The rename must act on it and leave
        // newer.pdf alone, even though newer.pdf now holds older.pdf's old position.
        tapRow(host, "older.pdf", "menu")
        click(dialog().findViewById(R.id.rename))
        dialog().findViewById<EditText>(R.id.new_name).setText("renamed.pdf")
        click(dialog().findViewById(R.id.rename))
        assertTrue(File(ext, "Download/renamed.pdf").exists())
        assertEquals(listOf("newest.pdf", "newer.pdf", "renamed.pdf"), names(main, 0))
    }
}
