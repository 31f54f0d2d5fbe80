package com.zentenix.pdfreader.ui.activity

import android.os.Environment
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.talnotra.pdfviewer.PDFView
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.util.MyUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** What the viewer tests share: test PDFs in Download, opening the viewer as openFile2 does, waiting. */
object ViewerHost {
    val app get() = RuntimeEnvironment.getApplication()!!

    /** A PDF of [pages] Letter pages, each saying its number, in Download; locked with [password] when given. */
    fun pdf(name: String, pages: Int, password: String? = null): String {
        PDFBoxResourceLoader.init(app)
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name)
        file.parentFile!!.mkdirs()
        PDDocument().use { doc ->
            repeat(pages) { n ->
                val page = PDPage().also { doc.addPage(it) }
                PDPageContentStream(doc, page).use {
                    it.beginText()
                    it.setFont(PDType1Font.HELVETICA, 24f)
                    it.newLineAtOffset(72f, 700f)
                    it.showText("Page ${n + 1}")
                    it.endText()
                }
            }
            if (password != null) doc.protect(StandardProtectionPolicy(password, password, AccessPermission()).apply {
                encryptionKeyLength = 128
                isPreferAES = false
            })
            doc.save(file)
        }
        return file.path
    }

    /** Starts the viewer as MyUtils.openFile2 asks and waits for [ready] (by default, pages laid out). */
    fun open(path: String, password: String? = null, ready: (PDFViewActivity) -> Boolean = { it.pdfView().pages().childCount > 0 }): PDFViewActivity {
        MyUtils.openFile2(app, path, MyUtils.getFileType2(path), password)
        val viewer = Robolectric.buildActivity(PDFViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle { ready(viewer) }
        return viewer
    }

    /** Runs the main looper and gives background work time, until [done] or 10 s of clock. */
    fun settle(done: () -> Boolean = { false }) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    fun PDFViewActivity.pdfView(): PDFView = findViewById(R.id.pdfView)

    fun PDFViewActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun PDFView.pages() = (0 until childCount).map { getChildAt(it) }.filterIsInstance<RecyclerView>().first()

    fun PDFView.firstPage() = pages().getChildAt(0) as ImageView
}
