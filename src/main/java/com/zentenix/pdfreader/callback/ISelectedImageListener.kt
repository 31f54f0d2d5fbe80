/*
 * Reports a request to edit an image, giving its position and its path.
 */
package com.zentenix.pdfreader.callback

interface ISelectedImageListener {
    fun onClickEditImage(position: Int, imagePath: String)
}
