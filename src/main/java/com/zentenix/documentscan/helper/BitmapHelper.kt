package com.zentenix.documentscan.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import java.io.File
import java.io.FileOutputStream

/** Scales to the given size (at least 1 x 1 pixel). */
fun bitmapResize(bmp: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
    return Bitmap.createScaledBitmap(bmp, newWidth.coerceAtLeast(1), newHeight.coerceAtLeast(1), true)
}

/** Cuts the rect out of the bitmap, keeping the part of the rect that lies inside it. */
fun cropWithRect(bitmap: Bitmap, rect: Rect): Bitmap {
    val left = rect.left.coerceIn(0, bitmap.width - 1)
    val top = rect.top.coerceIn(0, bitmap.height - 1)
    val right = rect.right.coerceIn(left + 1, bitmap.width)
    val bottom = rect.bottom.coerceIn(top + 1, bitmap.height)
    return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
}

/**
 * Writes the bitmap as a JPEG named [name] (with its extension) into the cache directory and
 * returns its path; null for a null bitmap or a failed write.
 */
@JvmName("saveToJpgCache")
fun Bitmap?.saveBitmapToJpgCache(context: Context, name: String): String? {
    val bitmap = this ?: return null
    return try {
        val dir = context.cacheDir
        dir.mkdirs()
        val file = File(dir, name)
        FileOutputStream(file).use { out ->
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) return null
        }
        file.absolutePath
    } catch (e: Exception) {
        null
    }
}

/** As above, with [name] given without its ".jpg" extension. */
fun saveBitmapToJpgCache(bitmap: Bitmap?, context: Context, name: String): String? {
    return bitmap.saveBitmapToJpgCache(context, "$name.jpg")
}
