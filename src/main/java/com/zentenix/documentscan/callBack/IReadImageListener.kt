/*
 * Single callback that delivers a read-only list of FolderImagePicker entries.
 */
package com.zentenix.documentscan.callBack

import com.zentenix.documentscan.entity.FolderImagePicker

interface IReadImageListener {
    fun onReadAllImageSuccess(listFolder: List<FolderImagePicker>)
}
