/*
 * Reports how many files were found, with one callback for each document kind.
 */
package com.zentenix.pdfreader.callback

interface ILoadAllFileListener {
    fun pdfFile(fileCount: Int)
    fun wordFile(fileCount: Int)
    fun excelFile(fileCount: Int)
    fun ppFile(fileCount: Int)
    fun txtFile(fileCount: Int)
}
