package com.zentenix.documentscan.base

import android.content.Context
import com.zentenix.documentscan.entity.ImagePicker
import com.zentenix.documentscan.entity.SavePdfOption
import java.io.File

/**
 * State shared by the scan screens, one per application.
 */
class DocumentApp private constructor(private val context: Context) {
    /** The pages of the document being made, in page order; screens keep this same list. */
    val listImageForPdf: MutableList<String> = mutableListOf()
    val listImageSelectFromGalley: MutableList<ImagePicker> = mutableListOf()

    /** A saved page order is copied into listImageForPdf, the list every screen reads. */
    var listImagePdf: MutableList<String>
        get() = listImageForPdf
        set(value) {
            if (value === listImageForPdf) return
            listImageForPdf.clear()
            listImageForPdf.addAll(value)
        }

    val savePdfOption = SavePdfOption(context)

    /** The file name typed by the user is the name the PDF is saved under. */
    var pdfName: String = ""
        set(value) {
            field = value
            savePdfOption.name = value
        }
    var fileConvertSuccess: File? = null
    var resultScan: String? = null
    var parentCache: String = ""

    companion object {
        @Volatile
        private var instance: DocumentApp? = null

        fun getInstance(context: Context): DocumentApp {
            val app = context.applicationContext
            return instance?.takeIf { it.context === app } ?: synchronized(this) {
                instance?.takeIf { it.context === app } ?: DocumentApp(app).also { instance = it }
            }
        }
    }
}
