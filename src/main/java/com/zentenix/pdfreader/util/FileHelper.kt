package com.zentenix.pdfreader.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File

/**
 * Turns the Uri of a file opened from another app into a path the viewers can read.
 */
object FileHelper {

    /**
     * file: gives its path; content: the path the provider reports, or that of an external-storage
     * document, or else a copy in the cache under the document's name. Null when none of these works.
     */
    fun getRealPathFromURI(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        return when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> uri.path
            ContentResolver.SCHEME_CONTENT -> dataColumn(context, uri)
                ?: externalStorageDocument(context, uri)
                ?: copyToCache(context, uri)
            else -> null
        }
    }

    private fun dataColumn(context: Context, uri: Uri): String? = try {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
            ?.use { cursor ->
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
            }?.takeIf { File(it).canRead() }
    } catch (e: Exception) {
        null
    }

    // "primary:Download/a.pdf" from the external storage documents provider
    private fun externalStorageDocument(context: Context, uri: Uri): String? {
        if (uri.authority != "com.android.externalstorage.documents" || uri.pathSegments.firstOrNull() != "document") return null
        val parts = DocumentsContract.getDocumentId(uri).split(":", limit = 2)
        if (parts.size < 2 || !parts[0].equals("primary", true)) return null
        return File(Environment.getExternalStorageDirectory(), parts[1]).path
    }

    private fun copyToCache(context: Context, uri: Uri): String? = try {
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
            ?: uri.lastPathSegment ?: return null
        val target = File(context.cacheDir, "open_with/" + File(name).name)
        target.parentFile?.mkdirs()
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        target.path
    } catch (e: Exception) {
        null
    }
}
