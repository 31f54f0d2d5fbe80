/*
 * Checks that the home screen, started over emulated storage, lists every supported document in
 * tab 0 and splits them by type over tabs 1 to 4. The search box filters by a case-insensitive
 * part of the name, in whichever tab is shown. The sort menu picks the key and direction, and the
 * adjust button flips the direction. Files are written before startMain, which waits until loading
 * has ended, so each assertion sees a finished scan.
 */
package com.zentenix.pdfreader.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.click
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.file
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.names
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.pdf
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.selectTab
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.startMain
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.storage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File

/** The home screen lists the documents of the device in its tabs, searched and sorted. */
@RunWith(RobolectricTestRunner::class)
class BrowseDocumentsTest {
    @Test
    fun eachTabListsTheFilesOfItsType() {
        val ext = storage()
        pdf(File(ext, "Download/report.pdf"), "R1")
        file(File(ext, "Documents/notes.docx"))
        file(File(ext, "Documents/todo.txt"))
        file(File(ext, "sheet.xlsx"))
        file(File(ext, "Download/slides.pptx"))
        // A PDF in a dot folder and a .jpg are written as well, and neither may appear in any tab.
        pdf(File(ext, ".hidden/secret.pdf"), "S")
        file(File(ext, "DCIM/photo.jpg"))

        val main = startMain()

        assertEquals(setOf("report.pdf", "notes.docx", "todo.txt", "sheet.xlsx", "slides.pptx"), names(main, 0).toSet())
        // Index tab - 1: tab 1 holds the PDF, tab 2 the .docx and .txt, tab 3 the .xlsx, tab 4 the
        // .pptx.
        val expected = listOf(setOf("report.pdf"), setOf("notes.docx", "todo.txt"), setOf("sheet.xlsx"), setOf("slides.pptx"))
        for (tab in 1..4) {
            selectTab(main, tab)
            // Compared as sets, since these tabs are not tested for order here.
            assertEquals(expected[tab - 1], names(main, tab).toSet())
        }
    }

    @Test
    fun searchKeepsTheNamesThatContainTheText() {
        val ext = storage()
        pdf(File(ext, "Download/Report 2024.pdf"), "R")
        pdf(File(ext, "Download/invoice.pdf"), "I")
        file(File(ext, "report.docx"))
        val main = startMain()
        val search = main.findViewById<EditText>(R.id.search)

        // Upper-case "REPORT" keeps "Report 2024.pdf" and "report.docx" but not invoice.pdf, so
        // matching ignores case and runs across file types.
        search.setText("REPORT")
        assertEquals(setOf("Report 2024.pdf", "report.docx"), names(main, 0).toSet())
        // The text typed before switching still applies in the PDF tab, which keeps only the PDF
        // match.
        selectTab(main, 1)
        assertEquals(listOf("Report 2024.pdf"), names(main, 1))

        search.setText("nothing like it")
        // A query with no match leaves the list empty and shows the empty_list view.
        assertEquals(emptyList<String>(), names(main, 1))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.empty_list).visibility)
        // An empty query lists every PDF again.
        search.setText("")
        assertEquals(setOf("Report 2024.pdf", "invoice.pdf"), names(main, 1).toSet())
    }

    @Test
    fun sortByNameModifiedOrSizeUpAndDown() {
        val ext = storage()
        val day = 86_400_000L
        // Sizes and dates differ so each key gives its own order: by name a, b, c; by size b 3000,
        // c 2000, a 1000; by date a day 30, c day 20, b day 10.
        file(File(ext, "b.docx"), size = 3000, modified = 10 * day)
        file(File(ext, "a.xlsx"), size = 1000, modified = 30 * day)
        file(File(ext, "c.pptx"), size = 2000, modified = 20 * day)
        val main = startMain()
        val byDateNewest = listOf("a.xlsx", "c.pptx", "b.docx")
        // On opening the list is in date order, newest first.
        assertEquals(byDateNewest, names(main, 0))

        fun sortBy(item: Int) {
            click(main.findViewById(R.id.sort_by))
            // The popup opened by sort_by is taken from the shadow, and its click listener is
            // called with the chosen item.
            val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        }
        sortBy(R.id.sort_name)
        assertEquals(listOf("a.xlsx", "b.docx", "c.pptx"), names(main, 0))
        // The adjust button flips the name order to c, b, a.
        click(main.findViewById(R.id.adjust))
        assertEquals(listOf("c.pptx", "b.docx", "a.xlsx"), names(main, 0))
        // The flipped direction stays when the key changes: largest first, b 3000, c 2000, a 1000.
        sortBy(R.id.sort_size)
        assertEquals(listOf("b.docx", "c.pptx", "a.xlsx"), names(main, 0))
        // Up reverses the size order to a 1000, c 2000, b 3000.
        sortBy(R.id.sort_up)
        assertEquals(listOf("a.xlsx", "c.pptx", "b.docx"), names(main, 0))
        // With up still set, the date key gives a, c, b, the same as on opening.
        sortBy(R.id.sort_modified)
        assertEquals(byDateNewest, names(main, 0))
        // Down turns the date order to b, c, a.
        sortBy(R.id.sort_down)
        assertEquals(byDateNewest.reversed(), names(main, 0))
    }
}
