/*
 * Small helpers for page units, the soft keyboard and sharing a file.
 */
package com.zentenix.documentscan.function

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.FileProvider
import java.io.File

object GlobalFunction {
    /** Millimetres to PDF points (1/72 inch): A4 210 x 297 mm gives 595 x 842. */
    fun mmToPixel(mm: Float): Float {
        // Not rounded: 210 mm gives 595.28.
        return mm / 25.4f * 72f
    }

    fun hideKeyBoard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyBoard(context: Context, view: View) {
        // Focus comes first, so the keyboard targets this view; SHOW_IMPLICIT is a request the
        // system may decline.
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Offers the file to other apps through the app's "<package>.provider" FileProvider. */
    fun shareFile(context: Context, file: File, mime: String) {
        // Throws IllegalArgumentException if the file lies outside the provider's configured
        // paths.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = mime
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // Lets the chosen app read the content URI without storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The chooser is titled with the file name.
        context.startActivity(Intent.createChooser(intent, file.name))
    }
}
