package com.zentenix.documentscan.activities

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import com.zentenix.documentscan.base.DocumentApp
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** What the scan tests share: images on disk, the workspace as the home screen starts it, results. */
object DocScanTestKit {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val documentApp: DocumentApp get() = DocumentApp.getInstance(app)

    /** A one-colour JPEG of w x h pixels. */
    fun jpeg(file: File, w: Int, h: Int, rgb: Int): File {
        file.parentFile?.mkdirs()
        val image = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = java.awt.Color(rgb)
        g.fillRect(0, 0, w, h)
        g.dispose()
        ImageIO.write(image, "jpg", file)
        return file
    }

    /** Frames for the stand-in scanner's camera, played in name order. */
    fun film(vararg sizes: Pair<Int, Int>): List<File> {
        val dir = app.getExternalFilesDir(GmsDocumentScanningDelegateActivity.FILM_FOLDER)!!
        dir.listFiles()?.forEach { it.delete() }
        return sizes.mapIndexed { i, (w, h) -> jpeg(File(dir, "frame$i.jpg"), w, h, 0x3366CC) }
    }

    /** The workspace as the home cards and the launcher shortcut start it. */
    fun workspaceController(scan: Boolean): ActivityController<ListImagePdfActivity> {
        val intent = Intent(app, ListImagePdfActivity::class.java)
            .setAction(Intent.ACTION_VIEW).putExtra("clickButtonScan", scan)
        return Robolectric.buildActivity(ListImagePdfActivity::class.java, intent).setup()
    }

    fun workspace(scan: Boolean): ListImagePdfActivity = workspaceController(scan).get()

    /** Runs the main looper (and its delayed posts) until [done], while background work goes on. */
    fun waitUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    /** Starts the activity [from] launched for a result, as the system would. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        val started = shadowOf(from).peekNextStartedActivityForResult().intent
        assertEquals(cls.name, started.component?.className)
        return Robolectric.buildActivity(cls, started).setup().get()
    }

    /** Hands the finished [child]'s result back to [from]. */
    fun returnResult(from: Activity, child: Activity) {
        val request = shadowOf(from).nextStartedActivityForResult.intent
        shadowOf(from).receiveResult(request, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Plays the stand-in scanner for the intent sender the workspace launched. */
    fun playScanner(workspace: ListImagePdfActivity) {
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(workspace).lastIntentSenderRequest
        val scanner = Robolectric.buildActivity(
            GmsDocumentScanningDelegateActivity::class.java,
            Intent(app, GmsDocumentScanningDelegateActivity::class.java)
        ).setup().get()
        shadowOf(workspace).callOnActivityResult(
            request.requestCode, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent
        )
        shadowOf(Looper.getMainLooper()).idle()
    }
}
