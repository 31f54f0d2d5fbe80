/*
 * Mutable holder pairing a folder name with its mutable list of images.
 */
package com.zentenix.documentscan.entity

class FolderImagePicker(var folderName: String, var listImage: MutableList<ImagePicker>)
