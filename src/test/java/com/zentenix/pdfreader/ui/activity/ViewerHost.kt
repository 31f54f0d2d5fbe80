package com.zentenix.pdfreader.ui.activity

import android.app.AppOpsManager
import android.graphics.Rect
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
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
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/** What the viewer tests share: test PDFs in Download, opening the viewer from home, a user's tap, waiting. */
object ViewerHost {
    val app get() = RuntimeEnvironment.getApplication()!!

    /** A PDF of [pages] Letter pages, each saying its number, in Download; locked with the open [password] and the [owner] password when given. */
    fun pdf(name: String, pages: Int, password: String? = null, owner: String? = password): String {
        PDFBoxResourceLoader.init(app)
        // Download lives under external storage and the app has all-files access, as on a device.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED
        )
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
            if (password != null) doc.protect(StandardProtectionPolicy(owner, password, AccessPermission()).apply {
                encryptionKeyLength = 128
                isPreferAES = false
            })
            doc.save(file)
        }
        return file.path
    }

    /** Starts the viewer as a user does, home then a tap on the PDF's row, and waits for [ready] (by default, pages laid out). */
    fun open(path: String, ready: (PDFViewActivity) -> Boolean = { it.pdfView().pages().childCount > 0 }): PDFViewActivity {
        val home = HomeTestSupport.startMain()
        tap(HomeTestSupport.row(HomeTestSupport.list(home, 0), File(path).name))
        val viewer = Robolectric.buildActivity(PDFViewActivity::class.java, HomeTestSupport.startedForResult(home)).setup().get()
        settle { ready(viewer) }
        return viewer
    }

    /** A finger down and up on [view], which must be shown on the screen; taps on a view that is not clickable do nothing. */
    fun tap(view: View) {
        assertTrue("$view is shown", view.isShown && view.getGlobalVisibleRect(Rect()))
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, view.width / 2f, view.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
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
