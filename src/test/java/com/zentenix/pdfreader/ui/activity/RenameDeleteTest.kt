package com.zentenix.pdfreader.ui.activity

import android.widget.EditText
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.click
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.dialog
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.list
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.names
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.pdf
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.row
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.selectTab
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.startMain
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.storage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The item menu renames and deletes the file on disk. */
@RunWith(RobolectricTestRunner::class)
class RenameDeleteTest {
    @Test
    fun renameThenDelete() {
        val ext = storage()
        val old = pdf(File(ext, "Download/old.pdf"), "P")
        pdf(File(ext, "Download/keep.pdf"), "K")
        val main = startMain()

        click(row(list(main, 0), "old.pdf").findViewById(R.id.menu))
        click(dialog().findViewById(R.id.rename))
        dialog().findViewById<EditText>(R.id.new_name).setText("new name.pdf")
        click(dialog().findViewById(R.id.rename))
        val renamed = File(ext, "Download/new name.pdf")
        assertFalse(old.exists())
        assertTrue(renamed.exists())
        assertEquals(setOf("new name.pdf", "keep.pdf"), names(main, 0).toSet())
        selectTab(main, 1)
        assertEquals(setOf("new name.pdf", "keep.pdf"), names(main, 1).toSet())

        click(row(list(main, 1), "new name.pdf").findViewById(R.id.menu))
        click(dialog().findViewById(R.id.delete))
        click(dialog().findViewById(R.id.confirm))
        assertFalse(renamed.exists())
        assertEquals(listOf("keep.pdf"), names(main, 1))
    }
}
