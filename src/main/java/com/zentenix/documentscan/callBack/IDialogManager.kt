/*
 * Declares seven Unit callbacks; three take a Boolean argument, the rest take none.
 */
package com.zentenix.documentscan.callBack

interface IDialogManager {
    fun onConvertImageToPdf()
    fun exitCreateScanPdf()
    fun changeNamePdf()
    fun openAddImage(isCapture: Boolean)
    fun permissionListener()
    fun callbackRequestPermissionImage(isAccept: Boolean)
    fun callbackRequestPermissionAllFile(isAccept: Boolean)
}
