/*
 * Collects every image path that MediaStore knows about and groups the paths by folder name for an
 * image picker, off the main thread. readAllImage queries on a fresh single-thread executor and
 * builds one FolderImagePicker per folder name. It then posts the finished list to the listener on
 * the main thread.
 */
package com.zentenix.documentscan.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log

import com.zentenix.documentscan.callBack.IReadImageListener
import com.zentenix.documentscan.entity.FolderImagePicker
import com.zentenix.documentscan.entity.ImagePicker

import java.util.concurrent.Executors

class ReadImageStorage(private val context: Context, private val iReadImageListener: IReadImageListener) {

    fun readAllImage() {
        // Each call fills and hands the listener a list of its own, so a scan still running is
        // left alone.
        val listFolders = mutableListOf<FolderImagePicker>()
        // Each call gets its own executor, so repeated calls can run at the same time.
        val executor = Executors.newSingleThreadExecutor()

        val handler = Handler(Looper.getMainLooper())
        executor.execute {
            // The DATA column holds the file path, and rows come newest first by DATE_TAKEN.
            val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI


            // Define the projection
            val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)

            // Query images
            val cursor = context.contentResolver.query(collection, projection, null, null, "${MediaStore.Images.Media.DATE_TAKEN} DESC")
            // A null cursor or zero rows still ends in a callback, with an empty list. use closes
            // the cursor.
            cursor?.use {
                if (it.moveToFirst()) {
                    val dataColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    val folderColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                    do {
                        val folderName = it.getString(folderColumn)
                        val imagePath = it.getString(dataColumn)
                        // Rows with a null path or a null folder name are skipped.
                        imagePath?.let { path ->
                            folderName?.let { folder ->
                                if (listFolders.isEmpty()) {
                                    val arrayList = mutableListOf<ImagePicker>()
                                    arrayList.add(element = ImagePicker(path))
                                    listFolders.add(FolderImagePicker(folder, arrayList))
                                }
                                else {
                                    var addImageToFolder = false
                                    // Matching is by exact bucket name, so two directories with
                                    // the same name share one entry.
                                    for (i in listFolders) {
                                        if (i.folderName == folder) {
                                            addImageToFolder = true
                                            // Inserting at the front reverses the newest-first
                                            // rows. For rows A (newest), B, C in one folder, the
                                            // list grows from [A] to [B, A] to [C, B, A], ending
                                            // oldest first.
                                            i.listImage.add(0, ImagePicker(path))
                                            break
                                        }
                                    }
                                    if (!addImageToFolder) {
                                        val arrayList = mutableListOf<ImagePicker>()
                                        arrayList.add(element = ImagePicker(path))
                                        listFolders.add(FolderImagePicker(folder, arrayList))
                                    }
                                }
                            }
                        }
                    } while (it.moveToNext())
                }
            }


            // The listener is always called on the main thread, even when the list is empty.
            handler.post {
                Log.d("DocScanDebug", "ReadImageStorage: readAllImage done\n" + listFolders.size + " | position 0: " + listFolders.getOrNull(0)?.folderName + " size " + listFolders.getOrNull(0)?.listImage?.size)
                iReadImageListener.onReadAllImageSuccess(listFolders)
            }


        }
        // Shutdown lets the queued scan finish before the executor stops.
        executor.shutdown()
    }
}
