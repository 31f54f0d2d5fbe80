/*
 * Helper routines for image files and caches. Bitmaps load in two passes: a bounds-only decode
 * feeds calculateInSampleSize, then a real decode at the chosen power-of-two reduction;
 * getPortraitBitmapFromImage can then rotate the result by the file's EXIF orientation through
 * rotateImage. clearCacheScan deletes, on a background thread, the paths in
 * documentApp.listImageForPdf that isCacheScan accepts and then empties that list; clearAllCache
 * deletes the app cache directory.
 */
package com.zentenix.documentscan.function

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import com.zentenix.documentscan.base.DocumentApp
import com.zentenix.documentscan.helper.isCacheScan
import java.io.File
import java.util.concurrent.Executors

object FileUtils {

    fun checkParentCache(path: String, documentApp: DocumentApp) {
        val parent = File(path).parent ?: ""
        // Only a non-empty parent that differs is stored; a bare file name has a null parent and
        // leaves parentCache unchanged.
        if (parent.isNotEmpty() && parent != documentApp.parentCache) {
            documentApp.parentCache = parent
        }
    }

    fun decodeSampledBitmapFromFile(
        path: String,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap? {
        val options: BitmapFactory.Options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(path, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(path, options)
    }

    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and width of image
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2
            // Example: a 4000x3000 image requested at 1000x750 has halves 2000 and 1500; at 1 and
            // 2 both still meet the request, so the result is 4, giving 1000x750, and the decoded
            // size never drops below the request on either side.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    fun getPortraitBitmapFromImage(path: String, bitmap: Bitmap): Bitmap {
        // The orientation comes from the file at path, not from bitmap, so the two must describe
        // the same image.
        val exif = ExifInterface(path)
        val orientation =
            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        // Mirrored and transposed EXIF values fall to else and return the input bitmap unrotated.
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(bitmap, 90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(bitmap, 180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(bitmap, 270f)
            else -> bitmap
        }
    }

    fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // Filtering smooths the rotated pixels; a 90 or 270 degree turn swaps width and height in
        // the result.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    // 0: pdf/epub, 1: word/text, 2: spreadsheet, 3: presentation, 4: other
    fun getFileType(path: String): Int {
        // Suffix matching is case-sensitive, so a name ending in .PDF falls through to 4.
        return when {
            path.endsWith(".pdf") || path.endsWith(".epub") -> {
                0
            }
            path.endsWith(".docb") ||
                    path.endsWith(".docx") ||
                    path.endsWith(".doc") ||
                    path.endsWith(".dotx") ||
                    path.endsWith(".txt") -> {
                1
            }
            path.endsWith(".xls") ||
                    path.endsWith(".xlsx") ||
                    path.endsWith(".csv") ||
                    path.endsWith(".xml") -> {
                2
            }
            path.endsWith(".ppt") ||
                    path.endsWith(".pptx") -> {
                3
            }
            else -> {
                4
            }
        }
    }

    fun clearCacheScan(context: Context, documentApp: DocumentApp) {
        // A new single-thread executor per call; shutdown below lets the queued task finish and
        // then releases the thread.
        val mExecutor = Executors.newSingleThreadExecutor()
        val mHandler = Handler(Looper.getMainLooper())
        mExecutor.execute {
            for (path in documentApp.listImageForPdf) {
                val file = File(path)
                if (file.isCacheScan(context)) {
                    val result = file.delete()
                    if (result) {
                        Log.d("DevLog", "FileUtils: delete file $path\nOK")
                    } else {
                        Log.d("DevLog", "FileUtils: delete file $path\nFAIL")
                    }
                }
            }
            // Cleared after the loop whatever each delete returned, so failed deletions drop out
            // of the list too.
            documentApp.listImageForPdf.clear()
            // Posted to the main thread, so this log reports the size after clearing.
            mHandler.post {
                Log.d(
                    "DevLog",
                    "FileUtils: clearCacheScan done\nlist scan has ${documentApp.listImageForPdf.size} files"
                )
            }
        }
        mExecutor.shutdown()
    }

    fun clearAllCache(context: Context) {
        context.apply {
            // deleteRecursively returns false on a partial failure, and that result is not checked
            // here.
            cacheDir.deleteRecursively()
        }
    }

}
