package com.zentenix.pdfreader.util

import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.zentenix.pdfreader.callback.ILoadAllFileListener
import com.zentenix.pdfreader.entity.DocumentFile
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * The document lists of external storage. They are filled on the main thread when a scan
 * finishes, so screens that read them there always see a whole scan.
 */
object FileUtility {
    @JvmField val mPdfFiles: MutableList<File> = ArrayList()
    @JvmField val mWordFiles: MutableList<File> = ArrayList()
    @JvmField val mExcelFiles: MutableList<File> = ArrayList()
    @JvmField val mPowerPointFiles: MutableList<File> = ArrayList()
    @JvmField val mAllFileOffice: MutableList<File> = ArrayList()
    @JvmField val mProtectedPdfFiles: MutableList<File> = ArrayList()
    @JvmField val mListTxtFile: MutableList<File> = ArrayList()

    /**
     * Walks external storage off the main thread and emits every document found (the types
     * MyUtils.getFileType2 knows). The lists are replaced and the listener's counts are called on
     * the main thread before the subscriber gets the result.
     */
    fun getAllFileLocal(listener: ILoadAllFileListener?): Observable<ArrayList<File>> {
        val mainHandler = Handler(Looper.getMainLooper())
        return Observable.fromCallable {
            val found = ArrayList<File>()
            walk(Environment.getExternalStorageDirectory(), found)
            found
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from { mainHandler.post(it) })
            .doOnNext { found ->
                listOf(mPdfFiles, mWordFiles, mExcelFiles, mPowerPointFiles, mAllFileOffice, mListTxtFile)
                    .forEach { it.clear() }
                for (file in found) {
                    when (MyUtils.getFileType2(file.path)) {
                        DocumentFile.PDF -> mPdfFiles.add(file)
                        DocumentFile.DOC -> {
                            mWordFiles.add(file)
                            if (file.path.endsWith(".txt")) mListTxtFile.add(file)
                        }
                        DocumentFile.XLS -> mExcelFiles.add(file)
                        DocumentFile.PPT -> mPowerPointFiles.add(file)
                    }
                    mAllFileOffice.add(file)
                }
                listener?.pdfFile(mPdfFiles.size)
                listener?.wordFile(mWordFiles.size)
                listener?.excelFile(mExcelFiles.size)
                listener?.ppFile(mPowerPointFiles.size)
                listener?.txtFile(mListTxtFile.size)
            }
    }

    /**
     * Hidden files and folders (name starting with a dot) are skipped, as MyUtils.isDocument does.
     */
    private fun walk(folder: File, found: MutableList<File>) {
        val children = folder.listFiles() ?: return
        for (child in children) {
            if (child.name.startsWith(".")) continue
            if (child.isDirectory) {
                walk(child, found)
            } else if (MyUtils.getFileType2(child.path) != DocumentFile.OTHER) {
                found.add(child)
            }
        }
    }
}
