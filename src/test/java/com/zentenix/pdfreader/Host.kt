package com.zentenix.pdfreader

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/**
 * Does the host's part for the start runner and the tests: starts activities as the system does,
 * runs queued work and the clock, answers the system's permission dialogs, follows every activity
 * an app screen starts, and taps views the way a user would. Screens are reported once, when they
 * are left or when the host has nothing more to run; with [shots] each report also saves a PNG.
 */
class Host(private val out: (String) -> Unit = {}, private val shots: File? = null) {
    val app = RuntimeEnvironment.getApplication()!!
    /** Simple names of the screens shown, in order, and the intents that started them. */
    val screens = mutableListOf<String>()
    val intents = mutableListOf<Intent>()
    val shown = mutableListOf<Activity>()
    /** Intents for other apps and the system (settings pages, ...) that screens started. */
    val systemIntents = mutableListOf<Intent>()
    /** Answer of the system permission dialogs. */
    var allowPermissions = true
    private val stack = mutableListOf<ActivityController<out Activity>>()
    val current: ActivityController<out Activity>? get() = stack.lastOrNull()
    val activity: Activity get() = current!!.get()
    /** Simple names of the screens still open (not finishing), bottom first; empty once the app has ended. */
    val open: List<String> get() = stack.map { it.get() }.filter { !it.isFinishing }.map { it.javaClass.simpleName }
    private var reported = false

    init {
        // A phone-sized screen.
        RuntimeEnvironment.setQualifiers("w360dp-h740dp-xhdpi")
        // The device's shared storage: public folders (Download, DCIM ...) under external storage.
        ShadowEnvironment.addExternalDir("emulated")
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // Until the user allows it, the app has no all-files access.
        allFilesAccess(false)
        // Activities get activity contexts (with a display), as the system gives them.
        System.setProperty("robolectric.createActivityContexts", "true")
    }
    private var answered: Any? = null

    fun launch(intent: Intent): Activity {
        show(intent)
        settle()
        return activity
    }

    fun launcher(): Activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** Runs the main looper (and gives background threads time) for up to [ms] of clock per screen. */
    fun settle(ms: Long = 8000) {
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(3)
            left -= 100
            answerPermissionDialog()
            stack.filter { it !== current && it.get().isFinishing }.forEach { stack.remove(it.destroy()) }
            val next = shadowOf(app).nextStartedActivity
            if (next != null && next.component?.packageName == app.packageName && isActivity(next)) {
                show(next)
                left = ms
            } else if (next != null && next.action != PackageManager.ACTION_REQUEST_PERMISSIONS) {
                systemIntents += next
                out("   system: ${next.action} ${next.data ?: ""}")
            } else if (activity.isFinishing && stack.size > 1) {
                report()
                stack.removeAt(stack.size - 1).pause().stop().destroy()
                current!!.restart().resume()
                out("   back to ${activity.javaClass.simpleName}")
                left = ms
            }
        }
        report()
    }

    /** Taps the first shown view having one of the id names, scrolled into sight; false when none is shown. */
    fun tap(vararg ids: String): Boolean {
        val view = views().firstOrNull { idName(it) in ids && it.isShown && sight(it) } ?: return false
        out("   tap ${idName(view)}")
        view.performClick()
        settle()
        return true
    }

    /** [tap] that must find its view. */
    fun press(vararg ids: String) = check(tap(*ids)) { "no ${ids.toList()} shown on ${activity.javaClass.simpleName}" }

    /** Taps row [index] of the shown list [list], or the row's view [child]; false when that is not shown. */
    fun tapRow(list: String, child: String? = null, index: Int = 0): Boolean {
        val rv = views().filterIsInstance<RecyclerView>()
            .firstOrNull { idName(it) == list && visible(it) } ?: return false
        val row = rv.layoutManager?.findViewByPosition(index) ?: return false
        val target = if (child == null) row else descendants(row).firstOrNull { idName(it) == child } ?: return false
        if (!sight(target)) return false
        out("   tap row $index of ${idName(rv)}" + (child?.let { " ($it)" } ?: ""))
        target.performClick()
        settle()
        return true
    }

    /** The system back key. */
    fun back() {
        out("   back")
        activity.onBackPressed()
        settle()
    }

    /** The system screen last started for a result returns [code] to the screen that started it. */
    fun systemResult(code: Int, data: Intent? = null) {
        shadowOf(activity).receiveResult(systemIntents.last(), code, data)
        settle()
    }

    /** The user turns the app's all-files access switch in the system settings. */
    fun allFilesAccess(on: Boolean) {
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName,
            if (on) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
        )
    }

    /** A first-run user's taps on the screen shown now; false on a screen that waits for none. */
    fun userStep(permissionButton: String = "btn_skip"): Boolean = when (activity.javaClass.simpleName) {
        "LanguageActivity" -> tapRow("rv_list_language", "tv_language") && tap("btn_save_language")
        "IntroFullActivity" -> tap("btn_next", "btn_ok")
        "SelectRoleActivity" -> tapRow("rv_list_role") && tap("btn_next")
        "PermissionActivity" -> tap(permissionButton)
        else -> false
    }

    /** Taps through the first-run screens until [screen] is shown; returns the screens passed. */
    fun walkTo(screen: String, permissionButton: String = "btn_skip"): List<String> {
        var steps = 0
        while (activity.javaClass.simpleName != screen && steps++ < 12 && userStep(permissionButton)) Unit
        return screens
    }

    fun texts(a: Activity = activity): List<String> = descendants(a.window.decorView)
        .filter { it is TextView && it !is EditText && it.isShown && it.text.isNotBlank() }
        .map { (it as TextView).text.toString().trim() }.distinct()

    private fun show(intent: Intent) {
        report()
        val previous = current
        previous?.pause()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        stack += Robolectric.buildActivity(cls, intent).setup()
        previous?.stop()
        if (previous?.get()?.isFinishing == true) stack.remove(previous.destroy())
        // A new task in place of the old one: the system ends the screens under the new one.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.filter { it !== current }.forEach { it.get().finish(); stack.remove(it.destroy()) }
        }
        screens += cls.simpleName
        intents += intent
        shown += activity
        reported = false
    }

    private fun report() {
        val c = current ?: return
        if (reported) return
        reported = true
        val a = c.get()
        out("== ${screens.size}. ${a.javaClass.name}")
        out("   texts: " + texts(a).joinToString(" | "))
        shots?.let { dir -> shot(a, File(dir, "%02d_%s.png".format(screens.size, a.javaClass.simpleName))) }
    }

    private fun shot(a: Activity, file: File) {
        val root = a.window.decorView
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        out("   png: ${file.path}")
    }

    private fun answerPermissionDialog() {
        val a = current?.get() ?: return
        val request = shadowOf(a).lastRequestedPermission ?: return
        if (request === answered) return
        answered = request
        val perms = request.requestedPermissions
        if (allowPermissions) shadowOf(app).grantPermissions(*perms) else shadowOf(app).denyPermissions(*perms)
        out("   system dialog: ${if (allowPermissions) "allow" else "deny"} ${perms.joinToString()}")
        val result = if (allowPermissions) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        a.onRequestPermissionsResult(request.requestCode, perms, IntArray(perms.size) { result })
    }

    private fun isActivity(intent: Intent) =
        runCatching { Activity::class.java.isAssignableFrom(Class.forName(intent.component!!.className)) }.getOrDefault(false)

    private fun views(): List<View> = descendants(activity.window.decorView)

    private fun descendants(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { descendants(v.getChildAt(it)) } else emptyList()

    private fun visible(v: View) = v.isShown && v.getGlobalVisibleRect(Rect())

    private fun sight(v: View): Boolean {
        if (!visible(v)) {
            v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return visible(v)
    }

    private fun idName(v: View): String? =
        if (v.id == View.NO_ID) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()
}
