/*
 * Holds storage locations and shared string keys. The public folders under Downloads and DCIM are
 * built once, when the object is first used, and are only path strings; nothing creates them. The
 * four helper functions build folders inside the app-private filesDir. Each one creates its folder
 * if it is missing and then returns it. The keys and codes below are plain constants that callers
 * share.
 */
package com.zentenix.pdfreader

import android.content.Context
import android.os.Environment
import java.io.File

object Constants {
    /**
     * These paths are worked out once, at object initialisation, so a storage change later in the
     * process is not reflected in them.
     */
    val SAVE_FOLDER: String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .toString() + "/AllPDFReader"
    /**
     * Camera pictures go under the public DCIM folder, not under SAVE_FOLDER like the other paths
     * here.
     */
    val SAVE_CAMERA_PICTURE =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            .toString() + "/Camera"
    /**
     * PDF output, Word output and the cache are subfolders of SAVE_FOLDER, so they share its
     * parent directory.
     */
    val SAVE_PDF_DOCUMENT: String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .toString() + "/AllPDFReader/PDFDocuments"
    val SAVE_WORD_DOCUMENT: String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .toString() + "/AllPDFReader/WordDocuments"
    val CACHE_DOCUMENT_FOLDER: String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .toString() + "/AllPDFReader/Cache"

    /**
     * The signature and PDF-cache helpers return a File, while the two helpers below return a
     * String path. Each creates its folder on the first call and reuses it afterwards.
     */
    fun getSignatureSavedFolder(context: Context): File {
        val path = context.filesDir.toString() + "/Signature"
        val folder = File(path)
        if (!folder.exists()) folder.mkdirs()
        return folder
    }

    /**
     * Built with File(parent, child), but it resolves to the same filesDir/PdfCache form that the
     * other helpers build by string concatenation.
     */
    fun getCachePdfFolder(context: Context): File {
        val folder =
            File(context.filesDir, "PdfCache")
        if (!folder.exists()) folder.mkdirs()
        return folder
    }

    fun getPDFSavedFolder(context: Context): String {
        val path = context.filesDir.toString() + "/PDFReader"
        val folder = File(path)
        if (!folder.exists()) folder.mkdirs()
        // The path string is returned rather than the File that was used to create the folder.
        return path
    }

    fun getCropFolder(context: Context): String {
        val path = context.filesDir.toString() + "/CroppedImage"
        val folder = File(path)
        if (!folder.exists()) folder.mkdirs()
        return path
    }

    /**
     * Key
     */
    const val TAG = "bacdz"
    const val PATH = "path"
    const val LANGUAGE = "language"
    const val SET_LANGUAGE = "set language"
    const val THEME = "theme"
    const val THEME_DARK = "theme dark"
    const val THEME_LIGHT = "theme light"
    const val THEME_FOLLOW_SYSTEM = "theme follow system"
    const val TYPE = "type"
    const val OPEN_WITH = "open with"
    const val FRAGMENT_POSITION = "fragment position"
    const val INTER = "INTER"
    const val RECENT_ALL = "recent all"
    const val GRANT_PERMISSION = "grant permission"
    const val NEW_DOCUMENT = "new document"
    const val NEW_PDF = "new PDF"
    const val PDF_TO_DOCX = "PDF to DOCX"
    const val COLOR = "color"
    const val MERGE = "merge"
    const val DOCX_TO_PDF = "DOCX to PDF"
    const val ONBOARDING = "onboarding"
    const val EDIT = "edit"
    const val PDF_COLOR_INVERSION = "PDF color inversion"
    const val ADD_MERGE = "add merge"
    const val ICON = "icon"
    const val URI = "uri"
    const val SPLIT = "split"
    const val POSITION = "position"
    const val EDIT_SAVE = "editSave"
    const val IMAGE_PATH = "imagePath"
    const val SELECTED = "selected"
    const val FINISH_ACTIVITY = "FINISH_ACITIVITY"
    const val ADD_SPLIT = "add split"
    const val CONVERT = "Convert"
    const val NEW_FILE = "newFile"
    const val DEFAULT = "default"
    const val PASSWORD = "password"
    const val PDF_PATH = "pdfPath"
    const val LOCK = "lock"
    const val UNLOCK = "unlock"
    const val COUNT_NOTIFICATION_DENIED = "countNotification"
    const val SHARED_ALARM_PERMISSION = "sharedAlarmPermission"
    const val PDF_TOOL = "pdf tool"
    const val ENABLE_NOTIFY = "enable notify"
    const val ACTION_OPEN_FULL_INTENT = "actionOpenFullIntent"
    const val FROM_FILE_MANAGER = "fromFileManager"
    const val ID_NOTIFICATION_FULL_INTENT = 23465
    const val CHANNEL_ID_FULL_INTENT = "DocumentReader_Full_Intent"
    const val CODE_PERMISSION_NOTIFICATION: Int = 87649
}
