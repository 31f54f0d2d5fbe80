/*
 * Wraps a File with a type code from the companion constants, a last-modified Date and a password
 * flag. Name, path, size and date text are read from the file each time they are requested.
 * Equality and hash use only the path, so the same file found twice counts as one entry.
 */
package com.zentenix.pdfreader.entity

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class DocumentFile(
    var file: File,
    val fileType: Int,
    modified: Date? = null,
    var hasPassword: Boolean = false
) {
    var lastModifiedDate: Date

    /**
     * The getter always reads file.path, so the reported path changes only when file is replaced.
     */
    var path: String = ""
        get() = file.path
        set(path) {
            field = path
        }
    var fileName: String = ""
        get() = file.name
        set(fileName) {
            field = fileName
        }

    val lastModified: String
        get() {
            val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy | hh:mm a")
            return simpleDateFormat.format(Date(file.lastModified()))
        }

    val fileLength: Long
        get() {
            return file.length()
        }

    val fileSize: String
        get() {
            var fileSize: String
            val fileLength = file.length() / 1024f
            val fileMegaSize = fileLength / 1024
            // Sizes above 1 MB are shown in MB with one decimal, and smaller ones in whole KB. For
            // example, 2,621,440 bytes gives 2.5MB and 512,000 bytes gives 500KB. The format
            // follows the default locale.
            fileSize = if (fileMegaSize > 1) {
                String.format("%.1fMB", fileMegaSize)
            } else {
                String.format("%dKB", fileLength.toInt())
            }
            return fileSize
        }

    override fun equals(obj: Any?): Boolean {
        return if (obj is DocumentFile) {
            path == obj.path
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }

    val fileExtension: String
        get() = path.substring(path.lastIndexOf(".") + 1)

    companion object {
        const val PDF = 0
        const val DOC = 1
        const val XLS = 2
        const val PPT = 3
        const val OTHER = 4
    }

    init {
        // This date is fixed at construction, unlike lastModified, which reads the file again on
        // each access.
        lastModifiedDate = if (modified != null) modified else Date(file.lastModified())
    }
}
