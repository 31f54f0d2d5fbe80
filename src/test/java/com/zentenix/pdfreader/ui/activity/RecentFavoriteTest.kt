/*
 * Drives the home screen under Robolectric to check the row star, the recent list built from
 * opened files, and the bottom bar's favourite, recent and home modes. The test seeds external
 * storage with two PDFs and one docx, one xlsx and one pptx. It builds the home activity once and
 * keeps that same instance through tab changes and mode presses, so each assertion depends on the
 * state the step before it left. Favourite state is read straight from App.favoriteMMKV, keyed by
 * the file's path.
 */
package com.zentenix.pdfreader.ui.activity

import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.Host
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.file
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.home
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.names
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.onScreen
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.pdf
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.selectTab
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.shownRows
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.storage
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.tapRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The star marks favourites, opening a file makes it recent; the bottom bar lists either. */
@RunWith(RobolectricTestRunner::class)
class RecentFavoriteTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets a fresh Host with empty
     * screen and intent records.
     */
    private val host = Host()

    @Test
    fun favoriteAndRecentTabsListTheirFiles() {
        val ext = storage()
        val liked = pdf(File(ext, "Download/liked.pdf"), "L")
        pdf(File(ext, "Download/opened.pdf"), "O")
        file(File(ext, "plain.docx"))
        file(File(ext, "sheet.xlsx"))
        file(File(ext, "slides.pptx"))
        val main = home(host)
        // Every row of every tab shows its star and its menu button on the phone-sized screen.
        for ((tab, count) in listOf(5, 2, 1, 1, 1).withIndex()) {
            selectTab(main, tab)
            val rows = shownRows(host, main, tab)
            // withIndex pairs each expected count with its tab index. Tab 0 expects all five
            // seeded files, tab 1 expects two, and tabs 2 to 4 expect one each, which fits the two
            // PDFs and the single docx, xlsx and pptx.
            assertEquals(count, rows.size)
            rows.forEach { assertTrue(onScreen(it.findViewById(R.id.star)) && onScreen(it.findViewById(R.id.menu))) }
        }
        selectTab(main, 0)

        // Tapping a row's star is expected to store true under that file's path in the favourites
        // store.
        tapRow(host, "liked.pdf", "star")
        assertTrue(App.favoriteMMKV.decodeBool(liked.path, false))
        // Opening a row launches the PDF viewer with the file path as intent data. Back must
        // return to MainActivity so that the later steps can keep using main.
        tapRow(host, "opened.pdf")
        assertEquals("PDFViewActivity", host.screens.last())
        assertEquals(File(ext, "Download/opened.pdf").path, host.intents.last().data!!.path)
        host.back()
        assertEquals("MainActivity", host.activity.javaClass.simpleName)

        // In favourite mode, both the all-files tab and tab 1 show only the starred file.
        host.press("favorite")
        assertEquals(listOf("liked.pdf"), names(main, 0))
        selectTab(main, 1)
        assertEquals(listOf("liked.pdf"), names(main, 1))

        // Recent mode lists only the file that was opened, not the starred one, and tab 2 is
        // expected to be empty.
        host.press("recent")
        assertEquals(listOf("opened.pdf"), names(main, 1))
        selectTab(main, 2)
        assertEquals(emptyList<String>(), names(main, 2))

        // Home mode brings back the full listing of all five seeded files.
        host.press("home")
        selectTab(main, 0)
        assertEquals(5, names(main, 0).size)
    }
}
