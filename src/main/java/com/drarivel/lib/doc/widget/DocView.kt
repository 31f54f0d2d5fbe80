/*
 * openDoc raises a load counter and reads the file on a new thread through readDocument, which
 * picks a reader by extension. Each reader turns POI content into HTML fragments with the shared
 * table, paragraphs and escape helpers. The result is posted to the main thread and dropped if a
 * newer open has started or the activity is gone. render wraps the blocks in one HTML page with
 * the companion's CSS and loads it into mDocWeb. render runs again from the kept mPages when
 * mMovingOrientation changes, and the other views of doc_view stay hidden.
 */
package com.drarivel.lib.doc.widget

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.drarivel.lib.doc.bean.DocEngine
import com.drarivel.lib.doc.bean.DocMovingOrientation
import com.drarivel.lib.doc.databinding.DocViewBinding
import org.apache.poi.hslf.usermodel.HSLFSlideShow
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.hwpf.HWPFDocument
import org.apache.poi.hwpf.extractor.WordExtractor
import org.apache.poi.sl.usermodel.GroupShape
import org.apache.poi.sl.usermodel.Shape
import org.apache.poi.sl.usermodel.SlideShow
import org.apache.poi.sl.usermodel.TableShape
import org.apache.poi.sl.usermodel.TextShape
import org.apache.poi.ss.usermodel.DataFormatter
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xslf.usermodel.XMLSlideShow
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.apache.poi.xwpf.usermodel.XWPFParagraph
import org.apache.poi.xwpf.usermodel.XWPFTable
import java.io.File

/**
 * Shows a Word (.doc/.docx), Excel (.xls/.xlsx/.csv), PowerPoint (.ppt/.pptx) or text (.txt) file.
 * The file is read with Apache POI on a background thread and rendered as simple HTML into
 * DocWebView: paragraphs for documents and text, one table per sheet, one block per slide.
 */
class DocView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Called on the main thread, once for each openDoc that is still the latest when its read ends
     * and whose activity is not destroyed.
     */
    interface IOpenListener {
        fun onSuccess()
        fun onFail()
    }

    /** One block of the document: a slide, a sheet, or the whole flowing text of a document. */
    private class Page(val title: String?, val body: String, val flow: Boolean)

    /**
     * Inflates doc_view straight into this FrameLayout (attach true), so its views become children
     * of this view.
     */
    private val binding = DocViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The reading thread posts its result through this handler, because views may only be touched
     * on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var mOpenListener: IOpenListener? = null
    /**
     * The blocks of the document on screen. This is null while a load runs or after a failed one,
     * and then an orientation change renders nothing.
     */
    private var mPages: List<Page>? = null
    /**
     * Incremented by each openDoc, so a read whose captured id no longer matches is stale.
     */
    private var mLoadId = 0

    /**
     * VERTICAL stacks the blocks and scrolls down; HORIZONTAL puts them side by side, one screen
     * wide each, and pages sideways (flowing text is cut into screen-wide columns). Setting it
     * re-renders the document that is shown.
     */
    var mMovingOrientation: DocMovingOrientation = DocMovingOrientation.VERTICAL
        set(value) {
            field = value
            // With no document shown only the value is stored, and the next successful load
            // renders with it.
            mPages?.let { render(it) }
        }

    init {
        // Only mDocWeb is used; the page list, image, page number and progress views start hidden,
        // and the progress view is shown only during a load.
        binding.mRvPdf.visibility = GONE
        binding.mIvImage.visibility = GONE
        binding.mPdfPageNo.visibility = GONE
        binding.mPlLoadProgress.visibility = GONE
    }

    fun setOpenListener(listener: IOpenListener?) {
        mOpenListener = listener
    }

    /**
     * Opens the file at [path] (source type 3, a file path, is what the app passes). The kind of
     * document comes from the file name's extension (fileType -1); only the INTERNAL engine, which
     * reads the file on the device, is provided. The listener hears onSuccess once the document is
     * shown, or onFail when the file is missing, empty, broken or of an unknown kind.
     */
    @Suppress("UNUSED_PARAMETER")
    fun openDoc(activity: Activity, path: String?, sourceType: Int, fileType: Int, engine: DocEngine) {
        val loadId = ++mLoadId
        // Cleared before the thread starts, so an orientation change during the read does not
        // re-render the previous document.
        mPages = null
        binding.mPlLoadProgress.visibility = VISIBLE
        // Each call starts a new thread, so the reads of two quick calls can overlap; the id check
        // keeps only the later result.
        Thread {
            val pages = try {
                // A null path gives null pages, which is reported as onFail just like an
                // unreadable file.
                path?.let { readDocument(File(it)) }
            } catch (e: Exception) {
                Log.e(TAG, "cannot read $path", e)
                // Any exception from reading or from POI, such as one caused by a broken file, is
                // logged and treated as a failure.
                null
            }
            mainHandler.post {
                // A later openDoc, or a closed screen, makes this result stale.
                if (loadId != mLoadId || activity.isDestroyed) return@post
                binding.mPlLoadProgress.visibility = GONE
                if (pages == null) {
                    mOpenListener?.onFail()
                } else {
                    mPages = pages
                    render(pages)
                    mOpenListener?.onSuccess()
                }
            }
        }.start()
    }

    /**
     * Builds the whole page in one string. The body class h or v selects the layout rules in CSS,
     * and each block becomes a section with id p0, p1 and so on, which the nav links target.
     */
    private fun render(pages: List<Page>) {
        val horizontal = mMovingOrientation == DocMovingOrientation.HORIZONTAL
        val html = StringBuilder()
        html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
            .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
            .append("<style>").append(CSS).append("</style></head>")
            .append("<body class=\"").append(if (horizontal) "h" else "v").append("\">")
        // Several sheets get a bar of buttons that jump to each sheet.
        if (pages.size > 1 && pages.all { it.title != null && !it.flow }) {
            html.append("<nav>")
            pages.forEachIndexed { i, page ->
                html.append("<a href=\"#p").append(i).append("\">").append(escape(page.title!!)).append("</a>")
            }
            html.append("</nav>")
        }
        pages.forEachIndexed { i, page ->
            html.append("<section id=\"p").append(i).append("\" class=\"page")
                .append(if (page.flow) " flow" else "").append("\">")
            page.title?.let { html.append("<h3>").append(escape(it)).append("</h3>") }
            // The body is appended unescaped, because each reader builds it as HTML with its text
            // already passed through escape.
            html.append(page.body).append("</section>")
        }
        html.append("</body></html>")
        binding.mDocWeb.isHorizontalScrollBarEnabled = horizontal
        binding.mDocWeb.isVerticalScrollBarEnabled = !horizontal
        // The encoding given here matches the meta charset written in the head.
        binding.mDocWeb.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null)
    }

    private fun readDocument(file: File): List<Page>? {
        // Returns null for a missing, non-regular or zero-length file and for an unknown
        // extension. The extension test ignores case, so REPORT.DOCX is read as docx.
        if (!file.isFile || file.length() == 0L) return null
        return when (file.extension.lowercase()) {
            "docx", "dotx", "docb" -> file.inputStream().use { XWPFDocument(it) }.use { readDocx(it) }
            "doc" -> file.inputStream().use { HWPFDocument(it) }.use { readDoc(it) }
            "xlsx" -> file.inputStream().use { XSSFWorkbook(it) }.use { readWorkbook(it) }
            "xls" -> file.inputStream().use { HSSFWorkbook(it) }.use { readWorkbook(it) }
            "pptx" -> file.inputStream().use { XMLSlideShow(it) }.use { readSlides(it) }
            "ppt" -> file.inputStream().use { HSLFSlideShow(it) }.use { readSlides(it) }
            "csv" -> listOf(Page(file.name, table(file.readLines().map { parseCsvLine(it) }), false))
            "txt" -> listOf(Page(null, paragraphs(file.readText()), true))
            else -> null
        }
    }

    private fun readDocx(doc: XWPFDocument): List<Page> {
        val body = StringBuilder()
        // Body elements are visited in document order, so paragraphs and tables keep their order;
        // other kinds of element are skipped.
        for (element in doc.bodyElements) {
            when (element) {
                is XWPFParagraph -> {
                    // Heading styles (Heading1..Heading6, or Title) become HTML headings.
                    val level = element.style?.let { style ->
                        if (style.equals("Title", true)) 1
                        else style.lowercase().removePrefix("heading").toIntOrNull()?.coerceIn(1, 6)
                    }
                    val tag = if (level != null) "h$level" else "p"
                    body.append('<').append(tag).append('>').append(escape(element.text))
                        .append("</").append(tag).append('>')
                }
                is XWPFTable -> body.append(table(element.rows.map { row -> row.tableCells.map { it.text } }))
            }
        }
        return listOf(Page(null, body.toString(), true))
    }

    private fun readDoc(doc: HWPFDocument): List<Page> {
        val body = StringBuilder()
        WordExtractor(doc).paragraphText.forEach {
            // stripFields removes field codes from the paragraph text, and trimEnd drops trailing
            // line-break characters and spaces.
            body.append("<p>").append(escape(WordExtractor.stripFields(it).trimEnd())).append("</p>")
        }
        return listOf(Page(null, body.toString(), true))
    }

    private fun readWorkbook(workbook: Workbook): List<Page> {
        val formatter = DataFormatter()
        // Formula cells show the result the file saved with them.
        formatter.setUseCachedValuesForFormulaCells(true)
        // Gives one block per sheet in workbook order, titled with the sheet name.
        return workbook.map { sheet ->
            val rows = (0..sheet.lastRowNum).map { sheet.getRow(it) }
            // lastCellNum is one past the last cell's index, so it counts columns. Example: rows
            // whose last cells sit at indexes 2 and 4 give 3 and 5, so every row gets 5 cells,
            // padded with empty strings.
            val columns = rows.maxOfOrNull { it?.lastCellNum?.toInt() ?: 0 } ?: 0
            val cells = rows.map { row ->
                (0 until columns).map { c -> row?.getCell(c)?.let { formatter.formatCellValue(it) } ?: "" }
            }
            Page(sheet.sheetName, table(cells), false)
        }
    }

    private fun readSlides(show: SlideShow<*, *>): List<Page> {
        // HSLF and XSLF both implement SlideShow, so one reader serves .ppt and .pptx; each slide
        // is titled with its number counted from 1.
        return show.slides.mapIndexed { i, slide ->
            val body = StringBuilder()
            slide.shapes.forEach { appendShape(it, body) }
            Page("${i + 1}", body.toString(), false)
        }
    }

    private fun appendShape(shape: Shape<*, *>, body: StringBuilder) {
        // Groups recurse, so their tables and text land in shape order. A shape of none of these
        // three kinds adds nothing.
        when (shape) {
            is TableShape<*, *> -> body.append(table((0 until shape.numberOfRows).map { r ->
                (0 until shape.numberOfColumns).map { c -> shape.getCell(r, c)?.text ?: "" }
            }))
            is GroupShape<*, *> -> shape.shapes.forEach { appendShape(it, body) }
            is TextShape<*, *> -> body.append(paragraphs(shape.text ?: ""))
        }
    }

    /** Splits RFC 4180 style: commas separate fields, double quotes enclose and escape them. */
    private fun parseCsvLine(line: String): List<String> {
        val fields = mutableListOf<String>()
        val field = StringBuilder()
        var quoted = false
        var i = 0
        while (i < line.length) {
            val ch = line[i]
            when {
                // The doubled-quote test comes before the toggle. Otherwise "" inside a quoted
                // field would close and reopen the field and lose the quote.
                quoted && ch == '"' && i + 1 < line.length && line[i + 1] == '"' -> { field.append('"'); i++ }
                ch == '"' -> quoted = !quoted
                ch == ',' && !quoted -> { fields.add(field.toString()); field.setLength(0) }
                else -> field.append(ch)
            }
            i++
        }
        // The last field has no comma after it, so it is added here; an empty line therefore
        // yields one empty field.
        fields.add(field.toString())
        return fields
    }

    private fun paragraphs(text: String): String {
        // lines() splits on \n, \r\n and \r, and an empty line becomes an empty paragraph that
        // still takes up its margin.
        return text.lines().joinToString("") { "<p>" + escape(it) + "</p>" }
    }

    private fun table(rows: List<List<String>>): String {
        val html = StringBuilder("<table>")
        rows.forEach { row ->
            html.append("<tr>")
            row.forEach { html.append("<td>").append(escape(it)).append("</td>") }
            html.append("</tr>")
        }
        return html.append("</table>").toString()
    }

    private fun escape(text: String): String {
        // & is replaced first so that the & of the entities added after it is not escaped again.
        // Example: <b> becomes &lt;b&gt;.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
    }

    companion object {
        private const val TAG = "DocView"

        /**
         * The body.h rules lay the sections out in a row that snaps to each section's start, and
         * flow sections there grow as wide as their columns need. The nav bar is fixed at the
         * bottom, and the body's 40px bottom padding keeps the last block clear of it.
         */
        private const val CSS = "body{margin:0;padding:0 0 40px;background:#e8e8e8;color:#202020;" +
            "font-family:sans-serif;font-size:15px}" +
            ".page{background:#fff;margin:8px;padding:12px;box-sizing:border-box;overflow:auto}" +
            "h3{margin:0 0 8px;color:#606060;font-size:13px}p{margin:0 0 6px;white-space:pre-wrap}" +
            "table{border-collapse:collapse}td{border:1px solid #c0c0c0;padding:2px 6px;white-space:nowrap}" +
            "nav{position:fixed;left:0;right:0;bottom:0;display:flex;overflow-x:auto;background:#f4f4f4;" +
            "border-top:1px solid #c0c0c0}nav a{padding:8px 14px;color:#202020;text-decoration:none;" +
            "border-right:1px solid #c0c0c0;white-space:nowrap}" +
            "body.h{display:flex;height:100vh;overflow-x:auto;overflow-y:hidden;scroll-snap-type:x mandatory}" +
            "body.h .page{flex:0 0 calc(100vw - 16px);height:calc(100vh - 56px);scroll-snap-align:start}" +
            "body.h .flow{flex-basis:auto;min-width:calc(100vw - 16px);column-width:calc(100vw - 40px);" +
            "column-gap:24px;overflow:visible}"
    }
}
