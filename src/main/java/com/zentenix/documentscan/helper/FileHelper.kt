/*
 * Extension helpers that tie a file to the app's cache directory by name: moveToCache copies the
 * file there and deletes the original, while logCacheFile and hasCacheVersion locate and test that
 * same-named cache target.
 */
package com.zentenix.documentscan.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Whether this file lies inside the app's cache directory
 */
fun File.isCacheScan(context: Context): Boolean {
    return absolutePath.contains(context.packageName + "/cache/")
}

fun File.moveToCache(context: Context): File? {
    return try {
        val fileName = name
        val newLocalFile = File(context.cacheDir, fileName)
        FileInputStream(this).use { input ->
            FileOutputStream(newLocalFile).use { output ->
                input.copyTo(output)
            }
        }

        // The source is deleted only once the copy exists, so a failed copy never loses the file.
        if (newLocalFile.exists()) delete()

        newLocalFile
    } catch (e: Exception) {
        // Any I/O failure returns null instead of throwing.
        null
    }
}

fun File.toBitmap(): Bitmap? {
    if (absolutePath == null) {
        return null
    }
    return BitmapFactory.decodeFile(absolutePath)
}

fun File.hasCacheVersion(context: Context): Boolean {
    return logCacheFile(context).exists()
}

fun File.logCacheFile(context: Context): File {
    return File(context.cacheDir, name)
}
