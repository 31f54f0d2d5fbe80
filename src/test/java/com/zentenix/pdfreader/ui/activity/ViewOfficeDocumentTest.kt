/*
 * Creates real Word, Excel, PowerPoint, text and CSV files in the emulated Documents folder, using
 * Apache POI for the Office formats. Each file is opened through MyUtils.openFile2 into
 * OfficeViewActivity, and the test inspects the HTML last given to the DocView's WebView. open
 * polls the main looper until that HTML appears, a new dialog shows or 30 seconds pass, so each
 * check runs after the file has been read. The checks pin down headings, paragraphs, escaped
 * tables, sheet and slide sections with their links, rotation, share and favourite. They also
 * cover the banner timer thread ending on destroy and the open-fail dialog.
 */
package com.zentenix.pdfreader.ui.activity

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.drarivel.lib.doc.R as DocR
import com.drarivel.lib.doc.bean.DocMovingOrientation
import com.drarivel.lib.doc.widget.DocView
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.util.MyUtils
import org.apache.poi.hslf.usermodel.HSLFSlideShow
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xslf.usermodel.XMLSlideShow
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Opening Word, Excel, PowerPoint and text files in OfficeViewActivity, and its toolbar and menu. */
@RunWith(RobolectricTestRunner::class)
class ViewOfficeDocumentTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun file(name: String): File {
        // mkdirs creates the Documents folder under external storage on first use.
        val dir = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS).apply { mkdirs() }
        return File(dir, name)
    }

    /** Starts OfficeViewActivity the way MyUtils.openFile2 does and waits until the file is read. */
    private fun open(file: File): ActivityController<OfficeViewActivity> {
        // The test takes the activity intent that openFile2 started on the app and builds
        // OfficeViewActivity from it.
        MyUtils.openFile2(app, file.path, MyUtils.getFileType2(file.path))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(OfficeViewActivity::class.java.name, intent.component?.className)
        // The dialog shown before opening is kept, so that a new failure dialog can be told apart
        // by identity.
        val shownBefore = ShadowDialog.getLatestDialog()
        val controller = Robolectric.buildActivity(OfficeViewActivity::class.java, intent).setup()
        // The loop sleeps 20 ms and runs the main looper until HTML has loaded, a new dialog
        // appears or 30 seconds pass. It returns in every case, and the callers check which one
        // happened.
        val end = System.currentTimeMillis() + 30_000
        while (html(controller) == null && ShadowDialog.getLatestDialog() === shownBefore &&
            System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return controller
    }

    private fun docView(controller: ActivityController<OfficeViewActivity>): DocView =
        controller.get().findViewById(R.id.mDocView)

    /**
     * The data last passed to loadDataWithBaseURL on the DocView's inner WebView, or null if
     * nothing was loaded.
     */
    private fun html(controller: ActivityController<OfficeViewActivity>): String? =
        shadowOf(docView(controller).findViewById<WebView>(DocR.id.mDocWeb))
            .lastLoadDataWithBaseURL?.data

    /**
     * A failed open shows a dialog with no HTML loaded, and its cancel button finishes the
     * activity.
     */
    private fun assertFailDialog(controller: ActivityController<OfficeViewActivity>) {
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertNull(html(controller))
        dialog.findViewById<TextView>(R.id.cancel).performClick()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun wordAndTextFiles_showTheirParagraphs() {
        val docx = file("letter.docx")
        XWPFDocument().use { doc ->
            doc.createParagraph().apply { style = "Heading1" }.createRun().setText("Dear reader")
            // The < and & must reach the HTML escaped as &lt; and &amp;.
            doc.createParagraph().createRun().setText("Costs < 5 & rising")
            doc.createTable(1, 2).getRow(0).apply { getCell(0).text = "Item"; getCell(1).text = "Price" }
            docx.outputStream().use { doc.write(it) }
        }
        val html = html(open(docx))!!
        assertTrue(html, html.contains("<h1>Dear reader</h1>"))
        assertTrue(html, html.contains("<p>Costs &lt; 5 &amp; rising</p>"))
        assertTrue(html, html.contains("<tr><td>Item</td><td>Price</td></tr>"))

        val txt = file("notes.txt").apply { writeText("first line\nsecond line") }
        val text = html(open(txt))!!
        // Each line of a plain text file becomes its own paragraph.
        assertTrue(text, text.contains("<p>first line</p><p>second line</p>"))
    }

    @Test
    fun workbooks_showEverySheetsCells() {
        for (name in listOf("budget.xlsx", "budget.xls")) {
            // Names ending in x use the XML workbook format and the rest the older binary one.
            // Both must produce the same HTML.
            val workbook: Workbook = if (name.endsWith("x")) XSSFWorkbook() else HSSFWorkbook()
            workbook.use { wb ->
                wb.createSheet("Home").createRow(0).apply {
                    createCell(0).setCellValue("Rent")
                    createCell(1).setCellValue(1200.0)
                    // evaluateAll stores the formula's result before writing, so the viewer can
                    // show 2400, which is 1200 times 2.
                    createCell(2).cellFormula = "B1*2"
                }
                // Car's only value sits at row 1, cell 1.
                wb.createSheet("Car").createRow(1).createCell(1).setCellValue("Fuel")
                wb.creationHelper.createFormulaEvaluator().evaluateAll()
                file(name).outputStream().use { wb.write(it) }
            }
            val html = html(open(file(name)))!!
            // The value 1200.0 is expected to show as 1200.
            assertTrue(html, html.contains("<h3>Home</h3><table><tr><td>Rent</td><td>1200</td><td>2400</td></tr></table>"))
            // Empty rows and cells keep their places.
            assertTrue(html, html.contains("<h3>Car</h3><table><tr><td></td><td></td></tr><tr><td></td><td>Fuel</td></tr></table>"))
            // Each sheet gets a link to a section id made of p and the sheet's index.
            assertTrue(html, html.contains("<a href=\"#p0\">Home</a><a href=\"#p1\">Car</a>"))
        }
        // The CSV has a quoted comma and doubled quotes. The comma must stay inside one cell, and
        // the quote marks must come out as &quot;.
        val csv = file("list.csv").apply { writeText("name,note\n\"Smith, J\",\"said \"\"hi\"\"\"") }
        val html = html(open(csv))!!
        assertTrue(html, html.contains("<tr><td>Smith, J</td><td>said &quot;hi&quot;</td></tr>"))
    }

    @Test
    fun slideShows_showEachSlidesText() {
        XMLSlideShow().use { show ->
            show.createSlide().createTextBox().text = "Quarterly plan"
            show.createSlide().createTextBox().text = "Hire two people"
            file("plan.pptx").outputStream().use { show.write(it) }
        }
        HSLFSlideShow().use { show ->
            show.createSlide().createTextBox().text = "Old format"
            file("old.ppt").outputStream().use { show.write(it) }
        }
        val html = html(open(file("plan.pptx")))!!
        // Each slide becomes a section with the id p and its index, headed by its slide number
        // counted from 1.
        assertTrue(html, html.contains("<section id=\"p0\" class=\"page\"><h3>1</h3><p>Quarterly plan</p></section>"))
        assertTrue(html, html.contains("<section id=\"p1\" class=\"page\"><h3>2</h3><p>Hire two people</p></section>"))
        // The older binary .ppt format is read as well.
        val old = html(open(file("old.ppt")))!!
        assertTrue(old, old.contains("<p>Old format</p>"))
    }

    @Test
    fun rotate_switchesTheMovingOrientation() {
        val txt = file("a.txt").apply { writeText("rotate me") }
        val controller = open(txt)
        val docView = docView(controller)
        // Text opens in vertical mode, which the body class v marks.
        assertEquals(DocMovingOrientation.VERTICAL, docView.mMovingOrientation)
        assertTrue(html(controller)!!.contains("<body class=\"v\">"))

        // Rotate switches to horizontal mode and hides the app bar.
        controller.get().findViewById<View>(R.id.rotate).performClick()
        assertEquals(DocMovingOrientation.HORIZONTAL, docView.mMovingOrientation)
        assertEquals(View.GONE, controller.get().findViewById<View>(R.id.app_bar_container).visibility)
        // The shown document is laid out again, paged sideways.
        assertTrue(html(controller)!!.contains("<body class=\"h\"><section id=\"p0\" class=\"page flow\">"))
    }

    @Test
    fun shareAndFavourite_fromToolbarAndMenu() {
        val txt = file("share.txt").apply { writeText("to share") }
        val controller = open(txt)
        val activity = controller.get()

        activity.findViewById<View>(R.id.share_toolbar).performClick()
        // Share sends a chooser wrapping ACTION_SEND, whose stream is a content URI under the
        // package's .provider authority and which grants read permission.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(activity.packageName + ".provider", stream.authority)
        assertEquals("/external_files/Documents/share.txt", stream.path)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        activity.findViewById<View>(R.id.more).performClick()
        val menu = ShadowDialog.getLatestDialog()
        // Three taps toggle the star on, off and on again, so the file ends as a favourite.
        menu.findViewById<ImageView>(R.id.star).performClick()
        assertTrue(App.favoriteMMKV.decodeBool(txt.path, false))
        menu.findViewById<ImageView>(R.id.star).performClick()
        assertFalse(App.favoriteMMKV.decodeBool(txt.path, false))
        menu.findViewById<ImageView>(R.id.star).performClick()

        // Back hands the favourite state to the caller.
        activity.findViewById<View>(R.id.back).performClick()
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("editSave", false))
    }

    @Test
    fun closing_endsTheBannerReloadTimer() {
        val txt = file("timer.txt").apply { writeText("a timer") }
        val before = HomeTestSupport.timerThreads()
        // A positive reload interval makes the activity start a timer thread. It is reset in
        // finally so that later tests are unaffected even if open throws.
        App.time_reload_banner = 30.0
        val controller = try { open(txt) } finally { App.time_reload_banner = 0.0 }
        // Subtracting the snapshot taken before the open leaves only the threads this activity
        // started.
        val started = HomeTestSupport.timerThreads() - before
        assertEquals(1, started.size)
        controller.get().finish()
        controller.pause().stop().destroy()
        // After finish and the lifecycle down to destroy, the started thread must stop within 2
        // seconds.
        started.forEach { it.join(2000) }
        assertFalse(started.any { it.isAlive })
    }

    @Test
    fun emptyBrokenOrUnknownFiles_showTheOpenFailDialog() {
        // An empty docx, text posing as a workbook, 600 arbitrary bytes as a ppt and an RTF file
        // each end in the fail dialog.
        assertFailDialog(open(file("empty.docx").apply { writeText("") }))
        assertFailDialog(open(file("broken.xlsx").apply { writeText("not a workbook") }))
        assertFailDialog(open(file("broken.ppt").apply { writeBytes(ByteArray(600) { it.toByte() }) }))
        assertFailDialog(open(file("picture.rtf").apply { writeText("{\\rtf1}") }))
    }
}
