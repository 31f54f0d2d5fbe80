/*
 * Single callback that hands one FolderImagePicker to its implementer.
 */
package com.zentenix.documentscan.callBack

import com.zentenix.documentscan.entity.FolderImagePicker

interface IFolderListener {
    fun onClickFolder(folder: FolderImagePicker)
}
