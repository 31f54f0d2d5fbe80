/*
 * Reports a click on a page, identified by its position.
 */
package com.zentenix.pdfreader.callback

interface IPdfPageListener {
    fun onClickPage(position: Int)
}
