/*
 * Shared keys, request codes and an export folder path; SAVE_PDF_DOCUMENT is computed once, when
 * the object is first initialized, from the public Downloads directory.
 */
package com.zentenix.documentscan.function

import android.os.Environment

object Constant {
    const val SHARED_DOCUMENT_APP = "sharedDocumentApp"
    const val CODE_PERMISSION_IMAGE = 1111
    const val CODE_PERMISSION_ALL_FILE = 2222
    const val RESULT_ADD_IMAGE_FROM_GALLERY = 3333
    const val RESULT_SORT_IMAGE = 4444
    const val RESULT_EDIT_IMAGE = 5555
    const val CLICK_BUTTON_SCAN = "clickButtonScan"
    const val EDIT_POSITION = "editPosition"
    val SAVE_PDF_DOCUMENT = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/AllPDFReader/PDFDocuments"
}
