/*
 * Pairs a PDF path with an optional password. Name, date and size text come from a File built once
 * in init. Equality and hash use only the path, so two entries for the same file match even if
 * their passwords differ.
 */
package com.zentenix.pdfreader.entity

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class PdfFile(val path: String, var password: String? = null) {
    private val file: File
    val fileName: String
        get() = file.name
    val lastModified: String
        get() {
            // hh combined with a gives 12-hour time with an AM/PM marker, in the default locale.
            val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy | hh:mm a")
            return simpleDateFormat.format(Date(file.lastModified()))
        }
    val fileSize: String
        get() {
            var fileSize: String
            val fileLength = file.length() / 1024f
            val fileMegaSize = fileLength / 1024
            // Uses the same size rule as DocumentFile: more than 1 MB is shown in MB with one
            // decimal, otherwise in whole KB.
            fileSize = if (fileMegaSize > 1) {
                String.format("%.1fMB", fileMegaSize)
            } else {
                String.format("%dKB", fileLength.toInt())
            }
            return fileSize
        }

    override fun equals(other: Any?): Boolean {
        return if (other is PdfFile) {
            path == other.path
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }
    override fun toString() :String{
        return "PDF : $path\n" +
                "Password : $password"
    }

    init {
        file = File(path)
    }
}
