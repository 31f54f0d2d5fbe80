/*
 * Reads the PDF at filePath, which setFilePath can replace between calls. getPdfFirstInfo first
 * asks iText whether the file is encrypted, then counts pages with iText and renders page one to a
 * bitmap with the platform PdfRenderer. Encrypted files and any failure yield a page count of 0
 * and a null bitmap.
 */
package com.zentenix.documentscan.function

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.Log
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfReader
import java.io.File

class PdfFunction(private var filePath: String) {

    fun setFilePath(f: String){
        filePath = f
    }

    fun getPdfFirstInfo(): Pair<Int, Bitmap?> {
        return try {
            if (checkPdfHasPassword()) {
                Pair(0, null) // đặt bitmap là null nếu file pdf có password
            } else {
                val pdfSize = getPdfPageCount()
                val bitmapPreView = renderFirstPage()
                Pair(pdfSize, bitmapPreView)
            }
        } catch (e: Exception) {
            // Any exception from counting or rendering collapses to the same result as an
            // encrypted file.
            Pair(0, null)
        }
    }

    private fun getPdfPageCount(): Int {
        val itextPdf = PdfDocument(PdfReader(filePath))
        val pdfSize = itextPdf.numberOfPages
        itextPdf.close()
        return pdfSize
    }

    private fun renderFirstPage(): Bitmap {
        val pdfImageFile = ParcelFileDescriptor.open(File(filePath), ParcelFileDescriptor.MODE_READ_ONLY)
        val pdfRenderer = PdfRenderer(pdfImageFile)
        val mPage = pdfRenderer.openPage(0)
        // The bitmap takes the page size in points, one pixel per point, in full ARGB colour.
        val bitmap = Bitmap.createBitmap(mPage.width, mPage.height, Bitmap.Config.ARGB_8888)
        mPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        mPage.close()
        pdfRenderer.close()
        return bitmap
    }


    private fun checkPdfHasPassword(): Boolean {
        return try {
            val reader = PdfReader(this.filePath)
            val hasPass  = reader.isEncrypted
            reader.close()
            hasPass
        } catch (e: Exception) {
            Log.d("DevLog", "PdfFunction: checkPdfHasPassword fail $e")
            // A reader failure counts as unencrypted, so getPdfFirstInfo goes on and its outer
            // catch handles the error.
            false
        }
    }
}
