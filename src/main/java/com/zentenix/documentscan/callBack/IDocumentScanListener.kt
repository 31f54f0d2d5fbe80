/*
 * Three callbacks receive a nullable ML Kit scan result, a message String, or a File.
 */
package com.zentenix.documentscan.callBack

import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import java.io.File

interface IDocumentScanListener {
    fun onScanSuccess(result: GmsDocumentScanningResult?)
    fun onConvertFail(message: String)
    fun onConvertSuccess(file: File)
}
