/*
 * Three callbacks; two carry an Int position, one also a String path.
 */
package com.zentenix.documentscan.callBack

interface ISortImageListener {
    fun onMovedItem()
    fun clickDeleteItem(position: Int, path: String)
    fun clickEditItem(position: Int)
}
