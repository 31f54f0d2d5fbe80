/*
 * Keeps the shared document lists in FileUtility in step with storage. loadFile scans local files
 * when storage permission is granted. It then walks a copy of the PDF list one file at a time,
 * moving password-protected files into mProtectedPdfFiles and dropping ones that fail to open.
 * complete is called once on every path. renameDocument and deleteDocument change the disk first
 * and touch the lists and the favourite flags in App.favoriteMMKV only if that succeeds, while
 * newPDF and newDocument register a created file by extension and raise hasNewFile.
 */
package com.zentenix.pdfreader.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.callback.ILoadAllFileListener
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File

class ManageDocumentFiles {
    companion object {
        /**
         * Set to true by newPDF and newDocument; nothing in this class resets it.
         */
        var hasNewFile = false

        fun loadFile(context: Context, listener: ILoadAllFileListener? = null, complete: () -> Unit) {
            // Without storage permission no scan runs, but complete still fires, so callers are
            // released on every path.
            if (!PermissionManager.hasStoragePermission(context)) {
                complete()
                return
            }

            // The emitted lists are ignored; onComplete reads the shared FileUtility.mPdfFiles the
            // scan leaves behind, and an error ends the load by calling complete with the lists as
            // they are.
            FileUtility.getAllFileLocal(listener).subscribe(object : Observer<ArrayList<File>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    complete()
                }

                override fun onComplete() {
                    if (FileUtility.mPdfFiles.isEmpty()) {
                        complete()
                        return
                    }
                    // Cleared first so protected entries from an earlier load are not kept next to
                    // the fresh results.
                    FileUtility.mProtectedPdfFiles.clear()
                    // The walk runs over a copy because the OPEN_ERROR branch removes entries from
                    // mPdfFiles, which would shift indexes in the live list.
                    val cloneList = arrayListOf<File>().apply { addAll(FileUtility.mPdfFiles) }
                    val count = cloneList.size
                    if (count == 0) {
                        complete()
                        return
                    }
                    loadProtectedPdf(0, cloneList, complete)
                }

                override fun onNext(paths: ArrayList<File>) {}
            })
        }

        // Checks the files one after another for a password, then calls complete
        private fun loadProtectedPdf(index: Int, cloneList: List<File>, complete: () -> Unit) {
            // Each step moves to index + 1 until the last index, so complete runs exactly once;
            // with three files, indexes 0, 1 and 2 are checked and complete follows index 2.
            cloneList[index]?.let { file ->
                if (file.name.endsWith(".epub")) {
                    if (index < cloneList.size - 1) {
                        loadProtectedPdf(index + 1, cloneList, complete)
                    } else {
                        Log.d("bacdz", "complete null")
                        complete()
                    }
                    return
                }

                // The next index starts only inside this callback, so checks never overlap and
                // follow list order.
                PDFUtils.pdfHasPassword(file.path) { passStatus ->
                    when (passStatus) {
                        PDFUtils.PROTECTED -> FileUtility.mProtectedPdfFiles.add(file)
                        // A file that cannot be opened leaves the shared list but still counts in
                        // the walk, since the copy is unchanged.
                        PDFUtils.OPEN_ERROR -> FileUtility.mPdfFiles.remove(file)
                    }

                    if (index < cloneList.size - 1) {
                        loadProtectedPdf(index + 1, cloneList, complete)
                    } else {
                        Log.d("bacdz", "complete")
                        complete()
                    }
                }
            } ?: run {
                if (index < cloneList.size - 1) {
                    loadProtectedPdf(index + 1, cloneList, complete)
                } else {
                    Log.d("bacdz", "complete null")
                    complete()
                }
            }
        }

        fun renameDocument(type: Int, document: File, newName: String): Boolean {
            // The new name is resolved in the same folder; if renameTo fails, lists and favourites
            // stay untouched and false is returned.
            val newPath = File(document.parentFile, newName).path
            val newFile = File(newPath)
            return if (document.renameTo(newFile)) {
                // The favourite flag moves with the file: if x.pdf was true and becomes y.pdf, key
                // y.pdf gets true and x.pdf is set to false.
                val isFavorite = App.favoriteMMKV.decodeBool(document.path, false)
                App.favoriteMMKV.encode(newPath, isFavorite)
                App.favoriteMMKV.encode(document.path, false)
                // Type 0 is the PDF group, 1 Word, 2 Excel, 3 PowerPoint; any other value only
                // updates mAllFileOffice and favourites.
                when (type) {
                    0 -> {
                        FileUtility.mPdfFiles.remove(document)
                        FileUtility.mPdfFiles.add(newFile)
                        // A protected PDF keeps that status after renaming, so its entry is
                        // swapped for the new File.
                        if (FileUtility.mProtectedPdfFiles.contains(document)) {
                            FileUtility.mProtectedPdfFiles.remove(document)
                            FileUtility.mProtectedPdfFiles.add(newFile)
                        }
                    }
                    1 -> {
                        FileUtility.mWordFiles.remove(document)
                        FileUtility.mWordFiles.add(newFile)
                    }
                    2 -> {
                        FileUtility.mExcelFiles.remove(document)
                        FileUtility.mExcelFiles.add(newFile)
                    }
                    3 -> {
                        FileUtility.mPowerPointFiles.remove(document)
                        FileUtility.mPowerPointFiles.add(newFile)
                    }
                }
                FileUtility.mAllFileOffice.remove(document)
                FileUtility.mAllFileOffice.add(newFile)
                true
            } else {
                false
            }
        }

        fun deleteDocument(type: Int, document: File): Boolean {
            // Lists and favourites change only once the file is really deleted.
            return if (document.delete()) {
                when (type) {
                    0 -> {
                        FileUtility.mPdfFiles.remove(document)
                        if (FileUtility.mProtectedPdfFiles.contains(document)) {
                            FileUtility.mProtectedPdfFiles.remove(document)
                        }
                    }
                    1 -> FileUtility.mWordFiles.remove(document)
                    2 -> FileUtility.mExcelFiles.remove(document)
                    3 -> FileUtility.mPowerPointFiles.remove(document)
                }
                FileUtility.mAllFileOffice.remove(document)
                // Clearing the flag means a later file at the same path starts unmarked.
                App.favoriteMMKV.encode(document.path, false)
                true
            } else {
                false
            }
        }

        fun newPDF(context: Context, path: String) {
            val imageFile = File(path)
            // Asks the system media scanner to index the new file.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(imageFile)
            context.sendBroadcast(intent)

            // Entries are compared by path string, so a second call for the same file does not
            // list it twice.
            if (FileUtility.mPdfFiles.none { it.path == path }) {
                FileUtility.mPdfFiles.add(File(path))
            }
            if (FileUtility.mAllFileOffice.none { it.path == path }) {
                FileUtility.mAllFileOffice.add(File(path))
            }
            // The protected list changes only when this callback fires; hasNewFile is raised
            // without waiting for it.
            PDFUtils.pdfHasPassword(path) { passStatus ->
                if (passStatus == PDFUtils.PROTECTED) {
                    FileUtility.mProtectedPdfFiles.add(File(path))
                }
            }

            hasNewFile = true
        }

        fun newDocument(context: Context, path: String) {
            val imageFile = File(path)
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(imageFile)
            context.sendBroadcast(intent)

            // Suffix matching is case-sensitive: a.pdf lands in mPdfFiles, while A.PDF matches no
            // branch and only reaches mAllFileOffice.
            if (path.endsWith(".pdf") || path.endsWith(".epub")) {
                if (FileUtility.mPdfFiles.none { it.path == path }) {
                    FileUtility.mPdfFiles.add(File(path))
                }
            } else if (path.endsWith(".xls") || path.endsWith(".xlsx")) {
                FileUtility.mExcelFiles.add(File(path))
            } else if (path.endsWith(".csv")) {
                if (FileUtility.mExcelFiles.none { it.path == path }) {
                    FileUtility.mExcelFiles.add(File(path))
                }
            } else if (path.endsWith(".ppt")) {
                FileUtility.mPowerPointFiles.add(File(path))
            } else if (path.endsWith(".pptx")) {
                if (FileUtility.mPowerPointFiles.none { it.path == path }) {
                    FileUtility.mPowerPointFiles.add(File(path))
                }
            } else if (path.endsWith(".docb") || path.endsWith(".docx") || path.endsWith(".doc") || path.endsWith(".dotx")) {
                FileUtility.mWordFiles.add(File(path))
            } else if (path.endsWith(".txt")) {
                // A .txt path goes into mWordFiles first; if already there, it goes into
                // mListTxtFile when that list lacks it.
                if (FileUtility.mWordFiles.none { it.path == path }) {
                    FileUtility.mWordFiles.add(File(path))
                } else if (FileUtility.mListTxtFile.none { it.path == path }) {
                    FileUtility.mListTxtFile.add(File(path))
                }
            }
            // Every path reaches this list, whichever branch matched above.
            FileUtility.mAllFileOffice.add(File(path))

            hasNewFile = true
        }
    }
}
