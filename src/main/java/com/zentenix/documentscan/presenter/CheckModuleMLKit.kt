/*
 * Asks Google Play services to install the ML Kit document scanner module before it is needed. One
 * static call builds the scanner options, wraps the scanner client as an optional module API, and
 * sends an install request through the ModuleInstall client. It only logs the outcome: callers get
 * no result, and the call returns before the asynchronous task finishes.
 */
package com.zentenix.documentscan.presenter

import android.content.Context
import android.util.Log
import com.google.android.gms.common.api.OptionalModuleApi
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning

class CheckModuleMLKit {
    companion object {
        fun checkModuleMLKit(context: Context) {
            // Requests installation of the ML Kit document scanner module.
            val options = GmsDocumentScannerOptions.Builder()
                .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_BASE)
                .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_JPEG)
                .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_FULL)
                .setPageLimit(1000).build()
            val moduleInstall = ModuleInstall.getClient(context)

            // The scanner client is cast to OptionalModuleApi so it can be added to the request,
            // and installModules returns a Task whose listeners run later.
            val request = ModuleInstallRequest.newBuilder()
                .addApi(GmsDocumentScanning.getClient(options) as OptionalModuleApi).build()
            moduleInstall.installModules(request).addOnSuccessListener {
                // This flag is true when nothing had to be downloaded, so a fresh install that
                // succeeds logs nothing.
                if (it.areModulesAlreadyInstalled()) {
                    Log.d("Namzzz", "DocumentApp: onCreate\nModules are already installed when the request is sent.")
                }
            }.addOnFailureListener {
                Log.d("Namzzz", "DocumentApp: onCreate\nHandle failure…")
            }

        }
    }
}
