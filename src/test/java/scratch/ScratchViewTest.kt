package scratch

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.github.talnotra.pdfviewer.PDFView
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScratchViewTest {
    fun settle(done: () -> Boolean = { false }) { repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); if (done()) return; Thread.sleep(20) } }
    @Test
    fun view() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        PDFBoxResourceLoader.init(a)
        val f = File(a.filesDir, "t.pdf")
        PDDocument().use { d -> repeat(3) { d.addPage(PDPage()) }; d.save(f) }
        val v = PDFView(a)
        a.setContentView(v)
        val changes = mutableListOf<String>()
        v.fromUri(Uri.fromFile(f)).onPageChange { p, c -> changes += "$p/$c" }.onError { println("ERR $it") }.onPageError { p, t -> println("PERR $p $t"); t.printStackTrace() }.spacing(4).load()
        val rv = v.getChildAt(0) as RecyclerView
        settle { rv.childCount > 0 && (rv.getChildAt(0) as ImageView).drawable != null }
        println("size ${v.width}x${v.height} children ${rv.childCount} h0=${rv.getChildAt(0).height} changes=$changes")
        rv.scrollBy(0, 100000); settle()
        println("after scroll changes=$changes current=${v.currentPage}")
        v.jumpTo(0); settle(); println("changes=$changes")
        v.setDrawEnabled(true)
        v.insertImage(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888))
        println("images ${v.listInsertImageByPage.map { it.first to it.second.map { i -> "${i.zoom} ${i.offsetXBitmap} ${i.offsetYBitmap}" } }} mod=${v.hasModified()}")
        assertEquals(3, v.pageCount)
    }
}
