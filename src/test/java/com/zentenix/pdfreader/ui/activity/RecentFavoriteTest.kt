package com.zentenix.pdfreader.ui.activity

import android.widget.ImageView
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.click
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.file
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.list
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.names
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.pdf
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.row
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.selectTab
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.startMain
import com.zentenix.pdfreader.ui.activity.HomeTestSupport.storage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The star marks favourites, opening a file makes it recent; the bottom bar lists either. */
@RunWith(RobolectricTestRunner::class)
class RecentFavoriteTest {
    @Test
    fun favoriteAndRecentTabsListTheirFiles() {
        val ext = storage()
        val liked = pdf(File(ext, "Download/liked.pdf"), "L")
        pdf(File(ext, "Download/opened.pdf"), "O")
        file(File(ext, "plain.docx"))
        val main = startMain()

        click(row(list(main, 0), "liked.pdf").findViewById<ImageView>(R.id.star))
        assertTrue(App.favoriteMMKV.decodeBool(liked.path, false))
        click(row(list(main, 0), "opened.pdf"))
        val viewer = HomeTestSupport.startedForResult(main)
        assertEquals(PDFViewActivity::class.java.name, viewer.component!!.className)
        assertEquals(File(ext, "Download/opened.pdf").path, viewer.data!!.path)

        click(main.findViewById(R.id.favorite))
        assertEquals(listOf("liked.pdf"), names(main, 0))
        selectTab(main, 1)
        assertEquals(listOf("liked.pdf"), names(main, 1))

        click(main.findViewById(R.id.recent))
        assertEquals(listOf("opened.pdf"), names(main, 1))
        selectTab(main, 2)
        assertEquals(emptyList<String>(), names(main, 2))

        click(main.findViewById(R.id.home))
        selectTab(main, 0)
        assertEquals(3, names(main, 0).size)
    }
}
