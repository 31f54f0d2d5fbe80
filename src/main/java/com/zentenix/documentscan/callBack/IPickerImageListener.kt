/*
 * Single callback that hands one ImagePicker to its implementer.
 */
package com.zentenix.documentscan.callBack

import com.zentenix.documentscan.entity.ImagePicker

interface IPickerImageListener {
    fun onPickerSelect(imagePicker: ImagePicker)
}
