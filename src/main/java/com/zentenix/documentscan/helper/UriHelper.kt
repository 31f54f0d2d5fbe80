/*
 * Decodes the content behind a URI into a Bitmap through the activity's content resolver. An open
 * failure or undecodable data yields null.
 */
package com.zentenix.documentscan.helper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

fun Uri.toBitmap(activity: Activity): Bitmap? {
    val bitmap: Bitmap? = try {
        BitmapFactory.decodeStream(
            activity.contentResolver.openInputStream(this)
        )
    } catch (e: Exception) {
        null
    }
    return bitmap
}
