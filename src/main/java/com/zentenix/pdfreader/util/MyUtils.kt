/*
 * Collects stateless helpers for an Android document reader: system-bar and immersive-mode
 * styling, bitmap decoding, rotation, resizing and writing, asset and cache file handling,
 * file-type detection by extension, launching the PDF or office viewer, and a screen-cast dialog.
 * All helpers sit in a companion object, so callers use them as MyUtils.name without an instance.
 * Both open-file helpers log analytics events and call updateRecentHistory, which keeps capped
 * recent lists in App.recentMMKV, before starting a viewer. Some helpers share process-wide state
 * through App: checkDefaultCount throttles isOurAppDefault, favoriteMMKV supplies the editSave
 * flag, and defaultMMKV stores the chosen theme. decodeSampledBitmapFromFile relies on
 * calculateInSampleSize reading the sizes filled in by a bounds-only first decode.
 */
package com.zentenix.pdfreader.util

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.exifinterface.media.ExifInterface
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.Constants
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.callback.TaskListener
import com.zentenix.pdfreader.entity.DocumentFile
import com.zentenix.pdfreader.ui.activity.OfficeViewActivity
import com.zentenix.pdfreader.ui.activity.PDFViewActivity
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Executors

/**
 * Holds no fields of its own; every member is a companion function.
 */
class MyUtils {
    companion object {
        /**
         * On API 30 and above it installs an insets listener that hides both the status and
         * navigation bars every time insets are dispatched, so they are hidden again after any
         * insets change; older versions set FLAG_FULLSCREEN, which hides only the status bar. A
         * view holds one insets listener, so this replaces any listener set earlier on the decor
         * view.
         */
        fun setUpStatusBar(activity: Activity) {
            val window = activity.window
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
                window.decorView.setOnApplyWindowInsetsListener { v, insets ->
                    windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
                    windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
                    // Passing the insets on keeps the decor view's default inset handling, which a
                    // listener would otherwise replace.
                    v.onApplyWindowInsets(insets)
                }
            } else {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        }

        /**
         * The color argument is a color resource id resolved through ContextCompat.getColor, not
         * an ARGB value. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the window paint
         * statusBarColor at all.
         */
        fun setUpColorStatusBar(activity: Activity, color: Int) {
            val window = activity.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
                false
            window.statusBarColor = ContextCompat.getColor(activity, color)
            // Light icons are chosen whenever the night bits are anything other than
            // UI_MODE_NIGHT_NO, including undefined; for example, in dark mode the masked value is
            // UI_MODE_NIGHT_YES, so lightText is true.
            setStatusBarLightText(window, !((activity.resources.configuration.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO)
            )
        }

        /**
         * Colors the bars exactly as setUpColorStatusBar does, then keeps only the navigation bar
         * hidden; unlike the one-argument overload, the status bar stays visible.
         */
        fun setUpStatusBar(activity: Activity, color: Int) {
            val window = activity.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
                false
            window.statusBarColor = ContextCompat.getColor(activity, color)
            setStatusBarLightText(
                window, !((activity.resources.configuration.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO
                        )
            )

            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            // With this behavior an edge swipe shows the hidden bars temporarily, and they hide
            // again without the app having to react.
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            window.decorView.setOnApplyWindowInsetsListener { v, insets ->
                windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
                v.onApplyWindowInsets(insets)
            }
        }

        /**
         * An appearance flag set to true means dark icons for a light background, so the argument
         * is inverted: lightText true sets both flags false and gives light icons on the status
         * and navigation bars together.
         */
        private fun setStatusBarLightText(window: Window, lightText: Boolean) {
            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsController.isAppearanceLightStatusBars = !lightText
            windowInsetsController.isAppearanceLightNavigationBars = !lightText
        }

        fun setStatusBar3(activity: Activity) {
            val window = activity.window
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            )
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            // Hands off to hideBottomBar, which enters sticky immersive mode and re-applies it
            // whenever the status bar returns.
            hideBottomBar(activity)
        }

        /**
         * The listener tests SYSTEM_UI_FLAG_FULLSCREEN because hideSystemUI sets it; a cleared bit
         * means the bars were brought back. Registering it replaces any earlier visibility
         * listener on the decor view.
         */
        private fun hideBottomBar(activity: Activity) {
            hideSystemUI(activity)
            activity.window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
                // Hide the system UI again as soon as the status bar comes back
                if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    hideSystemUI(activity)
                }
            }
        }

        /**
         * The first flags hide only the navigation bar and leave out IMMERSIVE_STICKY, so the next
         * touch shows it again and triggers the listener below.
         */
        fun hideSystemBottomUI(activity: Activity) {
            activity.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            activity.window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
                // Detect when the status bar is shown again.
                if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    // This method never sets SYSTEM_UI_FLAG_FULLSCREEN, so unless other code sets
                    // that bit the check passes on every callback. The sticky set applied here
                    // makes later swipes reveal the bars only transiently.
                    activity.window.decorView.systemUiVisibility =
                        (View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                }
            }

        }

        /**
         * LAYOUT_STABLE with LAYOUT_HIDE_NAVIGATION lays content out as if the bars were hidden,
         * so it does not jump when they appear or disappear.
         */
        fun hideSystemUI(activity: Activity) {
            val systemUiVisibilityFlags = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION// hide nav bar
                            or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            or View.SYSTEM_UI_FLAG_LOW_PROFILE
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

            // Assigning systemUiVisibility replaces all earlier visibility flags instead of adding
            // to them.
            activity.window.decorView.systemUiVisibility = systemUiVisibilityFlags
        }


        /**
         * Sends a media-scanner broadcast with a file URI so the file gets indexed; nothing
         * reports back when scanning ends.
         */
        fun refreshGallery(context: Context, file: File) {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                data = Uri.fromFile(file)
            }
            context.sendBroadcast(intent)
        }

        /**
         * Multiplies dp by the display density; for example, 16 dp at density 2.75 gives 44.0 px,
         * left unrounded for the caller.
         */
        fun dpToPixel(context: Context, dp: Float): Float {
            val displayMetrics = context.resources.displayMetrics
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                displayMetrics
            )
        }

        /**
         * SHOW_IMPLICIT is a request the input method may decline, and it takes effect only when
         * focusedView currently holds input focus.
         */
        fun showSoftKeyBoard(context: Context, focusedView: View) {
            val imm: InputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(focusedView, InputMethodManager.SHOW_IMPLICIT);
        }

        /**
         * Runs on a fresh single-thread executor so PNG encoding and disk writes stay off the main
         * thread, then posts the saved path through a main-looper handler so onFinish runs on the
         * UI thread. Files are named Image plus the current epoch milliseconds plus .png, so two
         * calls in the same millisecond target the same name. If creating or writing the file
         * throws, the task ends and onFinish is not posted.
         */
        fun writeBitmapToFile(bitmap: Bitmap, folderPath: String, listener: TaskListener) {
            val executor = Executors.newSingleThreadExecutor()
            val handler = Handler(Looper.getMainLooper())
            executor.execute {
                val folder = File(folderPath);
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                val pictureFile = File(folder, "Image" + System.currentTimeMillis() + ".png")
                val fos = FileOutputStream(pictureFile)
                val byteArrayOutputStream = ByteArrayOutputStream()
                // PNG is lossless, so the quality value is ignored; the whole encoded image is
                // buffered in memory before it is written.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                fos.write(byteArrayOutputStream.toByteArray())
                fos.flush()
                fos.close()
                byteArrayOutputStream.close()
                handler.post {
                    listener.onFinish(pictureFile.path)
                }
            }
            // shutdown does not cancel the queued task; it lets it run and then lets the worker
            // thread end.
            executor.shutdown()
        }


        /**
         * Deletes only direct children; File.delete fails on a non-empty subfolder, and those
         * failures are ignored. A missing folder makes listFiles return null, so the method
         * returns quietly.
         */
        fun clearCropFolder(context: Context) {
            val folder = File(Constants.getCropFolder(context))
            val files = folder.listFiles() ?: return
            for (file in files) {
                file.delete()
            }
        }


        /**
         * Recurses depth first so each folder is empty before its own delete. deleteRoot applies
         * only to the top call, because the recursion uses the default true; for example,
         * deleteCacheDir(cacheDir, false) empties cacheDir but keeps it.
         */
        fun deleteCacheDir(fileOrDirectory: File, deleteRoot: Boolean = true) {
            if (fileOrDirectory.isDirectory) {
                val files = fileOrDirectory.listFiles()
                if (files != null && files.isNotEmpty()) {
                    for (file in files) {
                        deleteCacheDir(file)
                    }
                }
            }
            if (deleteRoot) fileOrDirectory.delete()
        }

        /**
         * Reads the EXIF orientation from the file at path and rotates the already-decoded bitmap
         * to match, so bitmap must come from that same file. A missing tag reads as 0, and
         * mirrored or transposed values fall to else, returning the input unchanged.
         */
        @Throws(IOException::class)
        fun getPortraitBitmapFromImage(path: String, bitmap: Bitmap): Bitmap {
            val ei = ExifInterface(path)
            val orientation = ei.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                0
            )
            return when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(
                    bitmap,
                    90f
                )
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(
                    bitmap,
                    180f
                )
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(
                    bitmap,
                    270f
                )
                else -> bitmap
            }
        }

        /**
         * The rotation gives a new bitmap with width and height swapped for 90 and 270 degrees;
         * for example, 4000x3000 rotated 90 becomes 3000x4000. The source is not recycled, so the
         * caller keeps ownership of both bitmaps.
         */
        private fun rotateImage(source: Bitmap, angle: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle)
            return Bitmap.createBitmap(
                source, 0, 0, source.width, source.height,
                matrix, true
            )
        }

        /**
         * The extension test is case-sensitive, so Report.PDF returns false. The leading-dot test
         * looks at the whole string, so it rejects hidden files only when given a bare name rather
         * than a full path.
         */
        fun isDocument(path: String): Boolean {
            return (path.endsWith(".pdf")
                    || path.endsWith(".doc")
                    || path.endsWith(".docx")
                    || path.endsWith(".xls")
                    || path.endsWith(".xlsx")
                    || path.endsWith(".csv")
                    || path.endsWith(".docb")
                    || path.endsWith(".dotx")
                    || path.endsWith(".txt")
                    || path.endsWith(".ppt")
                    || path.endsWith(".pptx")
                    )
                    && !path.startsWith(".")
        }

        /**
         * Same rules as isDocument, limited to .jpg and .jpeg, also case-sensitive.
         */
        fun isCapturePicture(path: String): Boolean {
            return (path.endsWith(".jpeg")
                    || path.endsWith(".jpg"))
                    && !path.startsWith(".")
        }

        /**
         * Prefixes each entry with the folder so the result can go straight to AssetManager.open.
         * The listing is one level deep and includes subfolder names. On IOException, files keeps
         * its empty initial array, so the result is empty.
         */
        private fun getAssetPathsInFolder(context: Context, folder: String): ArrayList<String> {
            val listName = ArrayList<String>()
            val assetManager = context.assets
            var files: Array<String>? = emptyArray()
            try {
                files = assetManager.list(folder)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            for (i in files!!.indices) {
                files[i] = "$folder/${files[i]}"
            }
            listName.addAll(files)

            return listName
        }

        /**
         * Copies each asset under sampleDocuments to the same relative path in filesDir, creating
         * the target folder first. reversed only changes the copy order, and so which copy gets
         * the newest modification time. Because existing targets are skipped, repeated calls do no
         * copying.
         */
        fun createSampleFile(context: Context) {
            val assetManager = context.assets
            val list = getAssetPathsInFolder(context, "sampleDocuments").reversed()
            for (name in list) {
                // An IOException from open is not caught here and reaches the caller; the stream
                // then passes to createFileFromInputStream, which closes it after a copy or a
                // skip.
                val inputStream = assetManager.open(name)
                val sampleFolder = File(context.filesDir, "sampleDocuments")
                if (!sampleFolder.exists()) sampleFolder.mkdirs()
                createFileFromInputStream(inputStream, "${context.filesDir}/${name}")
            }
        }

        private fun createFileFromInputStream(inputStream: InputStream, name: String) {
            try {
                val f = File(name)
                // The copy is skipped when the target exists. An IOException during the copy is
                // swallowed and the partial file removed, so a later call copies it again.
                if (f.exists()) return inputStream.close()
                val outputStream = FileOutputStream(f)
                // Copies in 1 KB chunks; the loop stops when read returns -1 at end of stream.
                val buffer = ByteArray(1024)
                var length = 0
                while (inputStream.read(buffer).also { length = it } > 0) {
                    outputStream.write(buffer, 0, length)
                }
                outputStream.close()
                inputStream.close()
            } catch (e: IOException) {
                File(name).delete()
            }
        }

        /**
         * Returns the largest power of two that keeps both half-dimensions at or above the
         * request, so the decoded image is never smaller than asked. Example: 4000x3000 with
         * 1000x750 halves to 2000x1500; 1 passes and becomes 2, 2 passes (1000, 750) and becomes
         * 4, and 4 fails (500), so 4 is returned and the decode is 1000x750. The options must
         * already hold outWidth and outHeight from a bounds decode.
         */
        private fun calculateInSampleSize(
            options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
        ): Int {
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1

            if (height > reqHeight || width > reqWidth) {
                val halfHeight = height / 2
                val halfWidth = width / 2

                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            }

            return inSampleSize
        }

        /**
         * The first decode with inJustDecodeBounds allocates no pixels and only fills outWidth and
         * outHeight; the second decodes at the chosen sample size. Returns null when the file
         * cannot be decoded.
         */
        fun decodeSampledBitmapFromFile(path: String, reqWidth: Int, reqHeight: Int): Bitmap? {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)

            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
            // Must be cleared, or the second decode would also return only bounds and a null
            // bitmap.
            options.inJustDecodeBounds = false
            return BitmapFactory.decodeFile(path, options)
        }

        /**
         * Decodes at full size, then re-decodes with a doubled sample size until byteCount fits
         * reqSize. Example: 4000x3000 ARGB_8888 is 48,000,000 bytes; with reqSize 5,000,000, size
         * 2 gives 12,000,000 and size 4 gives 1000x750 at 3,000,000, which is returned. path must
         * name a decodable image, since a null decode result is dereferenced.
         */
        fun decodeSampledBitmapFromFile2(path: String, reqSize: Long): Bitmap {
            val options = BitmapFactory.Options()
            // Start from 1 so that doubling actually reduces the decoded size
            options.inSampleSize = 1
            var bm = BitmapFactory.decodeFile(path, options)
            while (bm.byteCount > reqSize) {
                options.inSampleSize *= 2
                bm = BitmapFactory.decodeFile(path, options)
            }
            return bm
        }

        /**
         * Tries the wireless display settings action first; if no activity handles it, logs the
         * error and falls back to the cast settings screen, and shows a toast if that also fails.
         */
        fun enablingWiFiDisplay(context: Context) {
            try {
                context.startActivity(Intent("android.settings.WIFI_DISPLAY_SETTINGS"))
            } catch (notFound: ActivityNotFoundException) {
                Log.e("MyUtilsLog", notFound.message.toString())
                try {
                    context.startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
                } catch (e: Exception) {
                    Toast.makeText(context, "Device not supported", Toast.LENGTH_LONG).show()
                }
            }

        }

        /**
         * mkdirs also creates missing parents; its result is ignored, so a failed creation is
         * silent, and an existing directory is left as is.
         */
        fun createDirectory(directory: String) {
            val mNewDirectory = File(directory)
            if (!mNewDirectory.exists()) {
                mNewDirectory.mkdirs()
            }
        }


        /**
         * Each phrase is searched from just after the previous match, so links must be passed in
         * text order; passing the same phrase twice marks its first two occurrences. Example: in
         * "Accept Terms and Privacy", Terms matches at 7 and Privacy is searched from 8 and found
         * at 17. A phrase that is not found yields -1, which setSpan rejects with an exception.
         * Since it is declared in the companion, callers need MyUtils.Companion in scope or an
         * import of it.
         */
        fun TextView.makeLinks(
            context: Context,
            vararg links: Pair<String, View.OnClickListener>
        ) {
            val spannableString = SpannableString(this.text)
            var startIndexOfLink = -1
            for (link in links) {
                val clickableSpan = object : ClickableSpan() {
                    override fun updateDrawState(textPaint: TextPaint) {
                        // super.updateDrawState is not called, so the link gets this color but no
                        // underline.
                        textPaint.color = ContextCompat.getColor(context, R.color.primary)
                        // use this to change the link color
                    }

                    override fun onClick(view: View) {
                        // Moves the selection to 0 so the tapped link does not stay highlighted;
                        // the cast holds because setText below stores the text as SPANNABLE.
                        Selection.setSelection((view as TextView).text as Spannable, 0)
                        view.invalidate()
                        link.second.onClick(view)
                    }
                }
                startIndexOfLink = this.text.toString().indexOf(link.first, startIndexOfLink + 1)
                spannableString.setSpan(
                    clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            this.movementMethod =
                LinkMovementMethod.getInstance() // without LinkMovementMethod, link
            // can not click
            this.setText(spannableString, TextView.BufferType.SPANNABLE)
        }

        /**
         * Returns true without asking the package manager when storage permission is missing, when
         * the path contains filesDir, or while checkDefaultCount is 1 or 2. Trace from 0: the
         * first call resets it to 1 and checks, the next two raise it to 2 and 3 and return true,
         * and the fourth sees 3, resets to 1 and checks again, so a real check runs on every third
         * call.
         */
        fun isOurAppDefault(context: Context, file: File): Boolean {
            Log.d("MyUtilsLog", "default: " + App.checkDefaultCount)
            if (!PermissionManager.hasStoragePermission(context)) return true
            if (file.path.contains(context.filesDir.path)) return true
            if (App.checkDefaultCount in 1..2) {
                App.checkDefaultCount++
                return true
            } else {
                App.checkDefaultCount = 1
            }
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // FileProvider.getUriForFile throws IllegalArgumentException for a file outside the
            // provider's configured paths.
            intent.setDataAndType(
                FileProvider.getUriForFile(
                    context, "io.pdf.pdfreader.viewer.editor.provider", file
                ), "application/pdf"
            )
            // With no default chosen and several matching apps, resolveActivity returns the system
            // chooser, whose package differs from ours, so the result is false.
            val defaultPackageName =
                context.packageManager.resolveActivity(intent, 0)?.activityInfo?.packageName
            Log.d("MyUtilsLog", defaultPackageName.toString())
            // TextUtils.equals accepts null, so a missing handler gives false instead of throwing.
            return TextUtils.equals(context.packageName, defaultPackageName)
        }

        /**
         * AppCompatDelegate applies the mode at once, recreating started activities as needed, and
         * the raw string is stored under "theme"; any other string follows the system setting.
         */
        fun setAppTheme(theme: String) {
            AppCompatDelegate.setDefaultNightMode(
                when (theme) {
                    "theme light" -> AppCompatDelegate.MODE_NIGHT_NO
                    "theme dark" -> AppCompatDelegate.MODE_NIGHT_YES
                    else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            )
            App.defaultMMKV.encode("theme", theme)
        }

        /**
         * History and analytics are recorded before the launch. The viewer gets the original file
         * as its data URI, while pdfPath may name previewCachePdf instead, so it can render a
         * cached copy. Launching through resultLauncher returns the viewer's result to the caller.
         * editSave is the favoriteMMKV flag stored under the file's path.
         */
        fun openFile(
            context: Context,
            documentFile: DocumentFile,
            resultLauncher: ActivityResultLauncher<Intent>,
            password: String? = null,
            previewCachePdf: String? = null,
            finishActivity: Boolean = false
        ) {
            val params = Bundle()
            FirebaseAnalytics.getInstance(context).logEvent("openFile", params)
            updateRecentHistory(documentFile.path, documentFile.fileType)
            Log.d("MyUtilsLog", "open file: " + documentFile.path)
            val fileUri = Uri.fromFile(documentFile.file)
            // PDFs go to PDFViewActivity with an optional password; every other type goes to
            // OfficeViewActivity with its type code and no password.
            if (documentFile.fileType == DocumentFile.PDF) {
                FirebaseAnalytics.getInstance(context).logEvent("openFile_PDF", params)
                Intent(context, PDFViewActivity::class.java).apply {
                    data = fileUri
                    if (password != null) putExtra("password", password)
                    putExtra("editSave", App.favoriteMMKV.decodeBool(documentFile.path, false))
                    putExtra("pdfPath", (previewCachePdf ?: documentFile.path))
                }.also {
                    resultLauncher.launch(it)
                }
            } else {
                FirebaseAnalytics.getInstance(context).logEvent("openFile_Other", params)
                Intent(context, OfficeViewActivity::class.java).apply {
                    data = fileUri
                    putExtra("type", documentFile.fileType)
                    putExtra("editSave", App.favoriteMMKV.decodeBool(documentFile.path, false))
                }.also {
                    resultLauncher.launch(it)
                }
            }
        }

        /**
         * Routes like openFile but uses startActivity, so no result comes back, adds the "open
         * with" flag, and always sends path as pdfPath.
         */
        fun openFile2(
            context: Context,
            path: String,
            fileType: Int,
            password: String? = null,
            openWith: Boolean = false
        ) {
            val params = Bundle()
            FirebaseAnalytics.getInstance(context).logEvent("openFile", params)
            updateRecentHistory(path, fileType)
            val fileUri = Uri.fromFile(File(path))
            if (fileType == DocumentFile.PDF) {
                FirebaseAnalytics.getInstance(context).logEvent("openFile_PDF", params)
                Intent(context, PDFViewActivity::class.java).apply {
                    data = fileUri
                    if (password != null) putExtra("password", password)
                    putExtra("editSave", App.favoriteMMKV.decodeBool(path, false))
                    putExtra("open with", openWith)
                    putExtra("pdfPath", path)
                }.also {
                    context.startActivity(it)
                }
            } else {
                FirebaseAnalytics.getInstance(context).logEvent("openFile_Other", params)
                Intent(context, OfficeViewActivity::class.java).apply {
                    data = fileUri
                    putExtra("type", fileType)
                    putExtra("editSave", App.favoriteMMKV.decodeBool(path, false))
                    putExtra("open with", openWith)
                }.also {
                    context.startActivity(it)
                }
            }
        }

        /**
         * Converts millimetres to PDF points of 1/72 inch, not screen pixels: 210 mm gives 210 /
         * 25.4 * 72, about 595.3, the width of an A4 page.
         */
        fun mmToPixel(mm: Float): Float {
            return ((mm / 25.4f) * 72f)
        }

        fun getDocumentFileName(path: String): String {
            val file = File(path)
            return file.name
        }

        /**
         * The pattern uses a 12-hour clock with AM/PM in the default locale. Sizes above 1 MB
         * (1,048,576 bytes) show one decimal, anything smaller shows truncated KB: 1,572,864 bytes
         * gives "1.5MB" and 500,000 bytes gives "488KB". A missing file has length 0 and
         * lastModified 0, so it shows the epoch time and "0KB".
         */
        fun getDocumentInfo(path: String): String {
            val file = File(path)
            val d = SimpleDateFormat("dd-MM-yyyy | hh:mm a").format(Date(file.lastModified()))
            val tmp = file.length() / 1024.0f
            val tmp2 = tmp / 1024.0f
            val size = if (tmp2 > 1) String.format("%.1fMB", tmp2) else String.format(
                "%dKB",
                tmp.toInt()
            )
            return "$d | $size"
        }

        /**
         * Keeps two lists of at most 8 paths: a global one under "recent all" and one per type
         * under the type's decimal string. A path already in the global list returns at once, so
         * the per-type list is not updated either. At 8 entries removeAt(0) drops whichever path
         * the decoded set yields first, which keeps the size at 8.
         */
        private fun updateRecentHistory(path: String, type: Int) {
            // save recent all
            val set = App.recentMMKV.decodeStringSet("recent all").toMutableList()
            val isExist = set.contains(path)
            if (isExist) return
            if (set.size >= 8) set.removeAt(0)
            set.add(path)
            App.recentMMKV.encodeStringSet("recent all", set.toSet())
            // save recent by type
            val set2 = App.recentMMKV.decodeStringSet("$type").toMutableList()
            if (set2.size >= 8) set2.removeAt(0)
            set2.add(path)
            App.recentMMKV.encodeStringSet("$type", set2.toSet())
        }

        /**
         * Checks membership in FileUtility's cached lists, so a file not yet in them returns 3
         * even when it is a PDF. Here 3 means anything that is not PDF, Word or Excel, unlike
         * getFileType2.
         */
        fun getFileType(file: File): Int = when {
            FileUtility.mPdfFiles.contains(file) -> 0
            FileUtility.mWordFiles.contains(file) -> 1
            FileUtility.mExcelFiles.contains(file) -> 2
            else -> 3
        }

        /**
         * Case-sensitive extension check: .epub counts as 0 with PDFs, presentations are 3 and
         * anything unrecognised is 4; for example, a.PPTX gives 4.
         */
        fun getFileType2(path: String): Int {
            return when {
                path.endsWith(".pdf") || path.endsWith(".epub") -> 0
                path.endsWith(".xls") || path.endsWith(".xlsx") || path.endsWith(".csv") -> 2
                path.endsWith(".ppt") || path.endsWith(".pptx") -> 3
                path.endsWith(".docb") || path.endsWith(".docx") || path.endsWith(".doc")
                        || path.endsWith(".dotx") || path.endsWith(".txt") -> 1
                else -> 4
            }
        }

        /**
         * type picks the accent color: 0, 1 and 2 map to their own colors and any other value uses
         * primary_3. Both the close button and the back key show an interstitial before
         * dismissing, while the mirror button opens display settings and dismisses without one.
         */
        fun openCastDialog(context: Context, type: Int) {
            val dialogTransfer = Dialog(context)
            dialogTransfer.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogTransfer.setContentView(R.layout.dialog_cast)
            // Without a window the method returns before show, so no dialog appears.
            val window = dialogTransfer.window ?: return
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The transparent window background lets the layout's own background and shape show
            // through at full width.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val windowAttributes = window.attributes
            windowAttributes.gravity = Gravity.CENTER
            window.attributes = windowAttributes
            val start_mirror: TextView = window.findViewById(R.id.start_mirror)
            val close: ImageView = window.findViewById(R.id.close)
            val introduction: TextView = window.findViewById(R.id.introduction)
            val i1: TextView = window.findViewById(R.id.introduction_1)
            val i2: TextView = window.findViewById(R.id.introduction_2)
            val i3: TextView = window.findViewById(R.id.introduction_3)
            val i4: TextView = window.findViewById(R.id.introduction_4)

            val color = ContextCompat.getColor(
                context,
                when (type) {
                    0 -> R.color.primary
                    1 -> R.color.primary_1
                    2 -> R.color.primary_2
                    else -> R.color.primary_3
                }
            )
            introduction.setTextColor(color)
            i1.backgroundTintList = ColorStateList.valueOf(color)
            i2.backgroundTintList = ColorStateList.valueOf(color)
            i3.backgroundTintList = ColorStateList.valueOf(color)
            i4.backgroundTintList = ColorStateList.valueOf(color)

            start_mirror.backgroundTintList = ColorStateList.valueOf(color)

            start_mirror.setOnClickListener {
                enablingWiFiDisplay(context)
                dialogTransfer.dismiss()
            }

            close.setOnClickListener {
                AdsUtils().forceShowInterstitialAdsWithoutLoading(context)
                dialogTransfer.dismiss()
            }
            // Only ACTION_UP is consumed, so one back press dismisses once; setCancelable(false)
            // below keeps the unconsumed down event and outside taps from cancelling the dialog.
            dialogTransfer.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    AdsUtils().forceShowInterstitialAdsWithoutLoading(context)
                    dialogTransfer.dismiss()
                    return@setOnKeyListener true
                }
                false
            }
            dialogTransfer.setCancelable(false)
            dialogTransfer.show()
        }

        /**
         * Tries the store app's details page for this package first; if no app handles that
         * scheme, it opens the same page in a browser.
         */
        fun gotoApp(context: Context) {
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.packageName)
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + context.packageName
                        )
                    )
                )
            }
        }

        /**
         * Encodes losslessly to PNG bytes; toBitmap decodes them back, and the pair round-trips
         * pixels but not the original bitmap config.
         */
        fun fromBitmap(bmp: Bitmap): ByteArray {
            val outputStream = ByteArrayOutputStream()
            bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            return outputStream.toByteArray()
        }

        fun toBitmap(bytes: ByteArray): Bitmap {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }

        /**
         * Scales each axis on its own, so aspect ratio is not kept: 200x100 resized to 100x100
         * scales by 0.5 and 1.0. Filtering is off, and the scaled copy is drawn onto a new
         * transparent ARGB_8888 bitmap of exactly the target size; the intermediate bitmap is not
         * recycled.
         */
        fun bitmapResize(bmp: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
            val width = bmp.width
            val height = bmp.height
            val matrix = Matrix()
            val scaleWidth = newWidth.toFloat() / width
            val scaleHeight = newHeight.toFloat() / height
            matrix.postScale(scaleWidth, scaleHeight)
            val reSizeBitmap = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, false)
            val result = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            canvas.drawColor(Color.TRANSPARENT)
            canvas.drawBitmap(reSizeBitmap, 0f, 0f, null)
            return result
        }

        fun writeToDoc(path: String, text: String) {
        }
    }
}
