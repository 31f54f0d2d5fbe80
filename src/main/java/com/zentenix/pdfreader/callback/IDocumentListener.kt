/*
 * Receives taps on a document item, taps on its menu together with the adapter, and changes of the
 * sort condition as an int.
 */
package com.zentenix.pdfreader.callback

import com.zentenix.pdfreader.entity.DocumentFile
import com.zentenix.pdfreader.ui.adapter.DocumentAdapter

interface IDocumentListener {
    fun onClickDocument(documentFile: DocumentFile, position: Int)
    fun onClickMenu(position: Int, documentFile: DocumentFile, adapter: DocumentAdapter)
    fun onChangeSortCondition(condition: Int)
}
