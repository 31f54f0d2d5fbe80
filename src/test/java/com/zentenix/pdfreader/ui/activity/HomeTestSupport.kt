package com.zentenix.pdfreader.ui.activity

import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.google.android.material.tabs.TabLayout
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfWriter
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import com.zentenix.pdfreader.Host
import com.zentenix.pdfreader.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAppOpsManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** Files on Robolectric's emulated storage, and the home screen as the app starts it. */
object HomeTestSupport {
    /** The public folders (Download ...) live under external storage, as on a device. */
    fun storage(grantAllFiles: Boolean = true): File {
        val ext = Environment.getExternalStorageDirectory()
        ShadowEnvironment.setExternalStoragePublicDirectory(ext.toPath())
        // Environment.isExternalStorageManager() reads the user's first external volume.
        ShadowEnvironment.addExternalDir("emulated")
        val app = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowAppOpsManager>(app.getSystemService(AppOpsManager::class.java)).setMode(
            "android:manage_external_storage", app.applicationInfo.uid, app.packageName,
            if (grantAllFiles) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED
        )
        return ext
    }

    fun file(file: File, size: Int = 10, modified: Long = 0): File {
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(size) { 'x'.code.toByte() })
        if (modified > 0) file.setLastModified(modified)
        return file
    }

    /** One page per text. */
    fun pdf(file: File, vararg pages: String): File {
        file.parentFile!!.mkdirs()
        val document = Document()
        PdfWriter.getInstance(document, FileOutputStream(file))
        document.open()
        pages.forEachIndexed { i, text ->
            if (i > 0) document.newPage()
            document.add(Paragraph(text))
        }
        document.close()
        return file
    }

    fun pageTexts(file: File, password: String? = null): List<String> {
        val reader = if (password == null) PdfReader(file.path) else PdfReader(file.path, password.toByteArray())
        return (1..reader.numberOfPages).map { PdfTextExtractor.getTextFromPage(reader, it).trim() }.also { reader.close() }
    }

    /** The live threads of java.util.Timer, which names them "Timer-N". */
    fun timerThreads() = Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") && it.isAlive }.toSet()

    /** Lets the background work of the app post back to the main thread. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun startMain(intent: Intent? = null): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitUntil { main.findViewById<View>(R.id.loading).visibility != View.VISIBLE }
        return main
    }

    /** Home started in [host] as the app starts it, once its files are listed. */
    fun home(host: Host): MainActivity {
        val main = host.launch(Intent(host.app, MainActivity::class.java)) as MainActivity
        waitUntil { main.findViewById<View>(R.id.loading).visibility != View.VISIBLE }
        host.settle()
        return main
    }

    /** The rows of tab [tab] as the screen lays them out. */
    fun shownRows(host: Host, main: MainActivity, tab: Int): List<View> {
        val rv = list(main, tab)
        rv.requestLayout()
        host.settle(200)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** On the screen: shown and not clipped off it. */
    fun onScreen(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    /** Taps, as the user does, the view [child] of the shown row naming [name], or the row itself. */
    fun tapRow(host: Host, name: String, child: String? = null) {
        val main = host.activity as MainActivity
        val tab = main.findViewById<TabLayout>(R.id.tablayout).selectedTabPosition
        val row = shownRows(host, main, tab).first { it.findViewById<TextView>(R.id.document_file_name).text == name }
        check(host.tapRow("rv_list_files", child, list(main, tab).getChildAdapterPosition(row))) { "${child ?: "row"} of $name not shown" }
    }

    fun selectTab(main: MainActivity, tab: Int) {
        main.findViewById<TabLayout>(R.id.tablayout).getTabAt(tab)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun list(main: MainActivity, tab: Int): RecyclerView =
        main.supportFragmentManager.findFragmentByTag("tab$tab")!!.requireView().findViewById(R.id.rv_list_files)

    fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        // Rows still animating out have no adapter position.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .filter { rv.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
            .sortedBy { rv.getChildAdapterPosition(it) }
    }

    fun names(rv: RecyclerView): List<String> =
        rows(rv).mapNotNull { it.findViewById<TextView>(R.id.document_file_name)?.text?.toString() }

    fun names(main: MainActivity, tab: Int) = names(list(main, tab))

    fun row(rv: RecyclerView, name: String): View =
        rows(rv).first { it.findViewById<TextView>(R.id.document_file_name)?.text == name }

    /** The intent [activity] started for a result (it is also the next plain start: dropped). */
    fun startedForResult(activity: Activity): Intent =
        shadowOf(activity).nextStartedActivityForResult.intent.also { shadowOf(activity).nextStartedActivity }

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Taps, then lets the frames the tap scheduled be drawn. */
    fun click(view: View?) {
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}
