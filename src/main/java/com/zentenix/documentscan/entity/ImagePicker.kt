/*
 * Mutable holder for an image path plus a selection flag, initially false.
 */
package com.zentenix.documentscan.entity

class ImagePicker(var path: String) {
    var isSelect = false
}
