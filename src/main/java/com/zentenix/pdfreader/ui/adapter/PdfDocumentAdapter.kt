/*
 * Passes an existing PDF file at path to the Android print framework unchanged. onLayout reports a
 * document with an unknown page count. onWrite streams the file's bytes into the destination the
 * framework supplies and honours cancellation.
 */
package com.zentenix.pdfreader.ui.adapter

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class PdfDocumentAdapter(private val path: String) : PrintDocumentAdapter() {
    override fun onLayout(
        oldAttributes: PrintAttributes?, newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal, callback: LayoutResultCallback?,
        extras: Bundle?
    ) {
        if (cancellationSignal.isCanceled) {

            callback?.onLayoutCancelled()
            return
        }
        val builder = PrintDocumentInfo.Builder(" file name")
        builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
        val info = builder.build()
        // Tells the framework the layout changed only when new attributes exist and differ from
        // the old ones.
        callback?.onLayoutFinished(
            info,
            newAttributes != null && !newAttributes.equals(oldAttributes)
        )
    }

    override fun onWrite(
        pages: Array<PageRange>, destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal, callback: WriteResultCallback?
    ) {
        var input: InputStream? = null
        var output: OutputStream? = null
        try {
            input = FileInputStream(File(path))
            output = FileOutputStream(destination!!.fileDescriptor)
            val buf = ByteArray(16384)
            var bytesRead: Int
            // read returns -1 at end of file, and also stores each chunk length in bytesRead
            // before the comparison.
            while (input.read(buf).also { bytesRead = it } >= 0) {
                // Cancellation is checked after each 16 KB read, so a cancel stops the copy before
                // that chunk is written.
                if (cancellationSignal.isCanceled) {

                    break
                }
                output.write(buf, 0, bytesRead)
            }
            if (cancellationSignal.isCanceled) {
                callback?.onWriteCancelled()
            } else {
                    // The whole file is copied whatever ranges were requested, so all pages are
                    // reported as written.
                    callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        } catch (e: Exception) {
            callback?.onWriteFailed(e.message)
           Log.d("appdebug","print fail")
        } finally {
            // Closes both streams whether the copy finished, was cancelled or failed.
            try {
                input?.close()
                output?.close()
            } catch (e: IOException) {

            }
        }
    }
}
