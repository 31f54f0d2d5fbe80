/*
 * Runs the lock and unlock tools end to end on one file: it builds a one-page PDF in test storage,
 * opens home, and for each tool goes through the file picker and the password dialog. After each
 * step it checks the tool name handed to the next screen and reads the file back through
 * pageTexts, with and without the password. The file is changed in place at the same path, so the
 * unlock half depends on the lock half having run first. The two private helpers pick the file for
 * a tool and fill the dialog.
 */
package com.zentenix.pdfreader.ui.activity

import android.view.View
import android.widget.EditText
import com.itextpdf.text.exceptions.BadPasswordException
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.click
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.dialog
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.pageTexts
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.pdf
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.row
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.startMain
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.storage
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Tools > lock puts a password on a PDF; tools > unlock takes it off again, only with it. */
@RunWith(RobolectricTestRunner::class)
class LockUnlockPdfTest {
    @Test
    fun lockThenUnlock() {
        val ext = storage()
        val file = pdf(File(ext, "Download/private.pdf"), "Secret page")
        val main = startMain()
        click(main.findViewById(R.id.tools))

        val locker = pick(main, R.id.lock_pdf)
        enterPassword("s3cret")
        // peek leaves the started intent queued, so the wait does not consume it and the next line
        // can still take it with nextStartedActivity.
        waitUntil { shadowOf(locker).peekNextStartedActivity() != null }
        val locked = shadowOf(locker).nextStartedActivity
        assertEquals("lock", locked.getStringExtra("pdf tool"))
        // Reading the same path without a password must now fail, which shows the tool encrypted
        // the original file rather than writing a separate copy.
        assertThrows(BadPasswordException::class.java) { pageTexts(file) }
        assertEquals(listOf("Secret page"), pageTexts(file, "s3cret"))
        // The success screen's open button must point at the same path that was just locked.
        MergePdfTest.assertOpensInReader(locked, file)

        val unlocker = pick(main, R.id.unlock_pdf)
        enterPassword("wrong")
        // A wrong password keeps the dialog up and shows invalid_password; the next two checks
        // show nothing was started and the file is still locked.
        waitUntil { dialog().findViewById<View>(R.id.invalid_password).visibility == View.VISIBLE }
        assertEquals(null, shadowOf(unlocker).peekNextStartedActivity())
        assertThrows(BadPasswordException::class.java) { pageTexts(file) }

        enterPassword("s3cret")
        waitUntil { shadowOf(unlocker).peekNextStartedActivity() != null }
        val unlocked = shadowOf(unlocker).nextStartedActivity
        assertEquals("unlock", unlocked.getStringExtra("pdf tool"))
        // Once the right password is given, the same file reads with no password at all.
        assertEquals(listOf("Secret page"), pageTexts(file))
        MergePdfTest.assertOpensInReader(unlocked, file)
    }

    /**
     * Clicks a tool card, then builds the picker from the intent home started, since Robolectric
     * records started activities without launching them. Each call takes the next started intent
     * from main, so it must follow exactly one card click. It returns the picker so the caller can
     * watch what the picker starts.
     */
    private fun pick(main: MainActivity, card: Int): ListConvertFilesActivity {
        click(main.findViewById(card))
        val picker = Robolectric.buildActivity(ListConvertFilesActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        click(row(picker.findViewById(R.id.rv_list_files), "private.pdf"))
        return picker
    }

    /**
     * Can be called again on the same dialog after a wrong password, since a wrong password leaves
     * that dialog showing.
     */
    private fun enterPassword(password: String) {
        dialog().findViewById<EditText>(R.id.password).setText(password)
        click(dialog().findViewById(R.id.confirm))
    }
}
