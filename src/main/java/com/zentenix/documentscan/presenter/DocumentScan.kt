/*
 * Runs the ML Kit document scanner and turns a list of image files into a PDF, which can then be
 * saved again with a password. The constructor builds the scanner client and registers the result
 * launcher, so startScanDocument only has to fetch an intent and launch it; the scan outcome comes
 * back through onScanSuccess. startConvertImageToPdf decodes, draws and writes on a background
 * single-thread executor and posts each outcome to the main thread. When a password is set,
 * encrypt runs on a second executor over the finished file. Every scan and conversion outcome
 * reaches the IDocumentScanListener, except a failure to get the scan intent, which is only
 * logged.
 */
package com.zentenix.documentscan.presenter

import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts

import com.zentenix.documentscan.R
import com.zentenix.documentscan.callBack.IDocumentScanListener
import com.zentenix.documentscan.entity.SavePdfOption
import com.zentenix.documentscan.function.Constant
import com.zentenix.documentscan.function.FileUtils
import com.zentenix.documentscan.function.GlobalFunction
import com.zentenix.documentscan.helper.bitmapResize
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.itextpdf.kernel.pdf.EncryptionConstants
import com.itextpdf.kernel.pdf.PdfReader
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.kernel.pdf.WriterProperties

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.Executors

class DocumentScan(private val activity: ComponentActivity, private val iDocumentScanListener: IDocumentScanListener) {
    private var scanner: GmsDocumentScanner? = null
    private var scannerLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    private val TAG = "DocScanDebug"

    init {

        // The scanner is camera only, with no gallery import, takes at most 99 pages, returns only
        // JPEG pages and uses the base scanner mode.
        val options = GmsDocumentScannerOptions.Builder()
            .setGalleryImportAllowed(false)
            .setPageLimit(99)
            .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_JPEG)
            .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_BASE)
            .build()

        scanner = GmsDocumentScanning.getClient(options)
        // Activity-result launchers must be registered before the activity reaches STARTED, so
        // this object has to be built early, for example in onCreate. Any result other than
        // RESULT_OK, including the user cancelling, reaches the listener as onScanSuccess(null),
        // so the listener must accept null.
        scannerLauncher = activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val scanningResult = GmsDocumentScanningResult.fromActivityResultIntent(result.data)
                iDocumentScanListener.onScanSuccess(scanningResult)
            }
            else {
                Log.d(TAG, "DocumentScan: scannerLauncher result Not OK")

                iDocumentScanListener.onScanSuccess(null)
            }
        }
    }



    /**
     * The scanner client first supplies an IntentSender asynchronously, and the launcher
     * registered in init then starts it.
     */
    fun startScanDocument() {
        scanner?.run {
            getStartScanIntent(activity)
                .addOnSuccessListener { intentSender ->
                    scannerLauncher?.let {
                        it.launch(IntentSenderRequest.Builder(intentSender).build())
                    }?: kotlin.run {
                        iDocumentScanListener.onScanSuccess(null)
                    }
                }
                .addOnFailureListener {
                    Log.d(TAG, "DocumentScan: startScanDocument addOnFailureListener")
                }
        }
    }



    /**
     * Writes the file Constant.SAVE_PDF_DOCUMENT/<name>.pdf, and opening it with FileOutputStream
     * truncates any existing file of that name. The method returns as soon as the background task
     * is queued. The listener later gets the plain or password file from the main thread.
     */
    fun startConvertImageToPdf(savePdfOption: SavePdfOption, listImageForPdf: List<String>) {
        try {
            val folderPath = File(Constant.SAVE_PDF_DOCUMENT)
            if (!folderPath.exists()) folderPath.mkdirs()

            val pdfFileName = savePdfOption.name + ".pdf"
            val pdfFile = File(folderPath, pdfFileName)
            val outputStream = FileOutputStream(pdfFile)

            val document = PdfDocument()

            val pageOrientation = savePdfOption.orientation
            val pageSize = savePdfOption.size
            val margin = savePdfOption.margin
            val compress = savePdfOption.compress
            val password = savePdfOption.password


            // Any size other than exactly "a4" or "fitImage" falls back to US letter, and the
            // match is case-sensitive.
            var sizePage = SavePdfOption.SIZE_US_LETTER
            if (pageSize.equals("a4")) {
                sizePage = SavePdfOption.SIZE_A4
            }else if (pageSize.equals("fitImage")) {
                sizePage = SavePdfOption.SIZE_FIT_IMAGE
            }
            // Orientation 0 takes the pair's first value as the page width
            var aspectRatio = (GlobalFunction.mmToPixel(if (pageOrientation == 0) sizePage.first else sizePage.second) - margin * 2) /
                    (GlobalFunction.mmToPixel(if (pageOrientation == 0) sizePage.second else sizePage.first) - margin * 2)



            // After shutdown the queued task still runs to the end, and the executor then stops
            // instead of staying idle.
            val executor = Executors.newSingleThreadExecutor()
            val handler = Handler(Looper.getMainLooper())
            executor.execute { try {
                val paint = Paint().also {
                    it.color = Color.WHITE
                }
                // Pages follow the list order. An image that decodes to null is skipped without a
                // page, but page numbers come from indexOf, so the numbers then have a gap. A path
                // listed twice gets the number of its first occurrence.
                for (imagePath in listImageForPdf) {
                    // Decoding is requested with bounds of mmToPixel(320) on each side.
                    var bitmap = FileUtils.decodeSampledBitmapFromFile(
                        imagePath,
                        GlobalFunction.mmToPixel(320f).toInt(),
                        GlobalFunction.mmToPixel(320f).toInt()
                    ) ?: continue

                    // Only files outside the app cache directory go through
                    // getPortraitBitmapFromImage.
                    if (!imagePath.contains(activity.cacheDir.toString())) {
                        bitmap = FileUtils.getPortraitBitmapFromImage(imagePath, bitmap)
                    }

                    val pageInfo: PdfDocument.PageInfo
                    // The drawable area is the paper size with the margin taken off each side.
                    var paperWidth = GlobalFunction.mmToPixel(if (pageOrientation == 0) sizePage.first else sizePage.second) - margin * 2
                    var paperHeight = GlobalFunction.mmToPixel(if (pageOrientation == 0) sizePage.second else sizePage.first) - margin * 2
                    // The width is fixed at mmToPixel(297) and the height follows the image. A
                    // 1000×1500 image gives a height of 1.5 times the width. The page adds the
                    // margin around that area, and the image fills it exactly.
                    if (pageSize.equals("fitImage")) {
                        paperWidth = GlobalFunction.mmToPixel(297f)
                        paperHeight = paperWidth * 1f * bitmap.height / bitmap.width
                        aspectRatio = paperWidth / paperHeight
                        pageInfo = PdfDocument.PageInfo.Builder(
                            (paperWidth + margin * 2).toInt(),
                            (paperHeight + margin * 2).toInt(),
                            listImageForPdf.indexOf(imagePath) + 1
                        )
                            .create()
                    } else {
                        // The page itself is the full paper size, with the margins included.
                        pageInfo = PdfDocument.PageInfo.Builder(
                            GlobalFunction.mmToPixel(if (pageOrientation == 0) sizePage.first else sizePage.second).toInt(),
                            GlobalFunction.mmToPixel(if (pageOrientation == 0) sizePage.second else sizePage.first).toInt(),
                            listImageForPdf.indexOf(imagePath) + 1
                        )
                            .create()
                    }
                    val page = document.startPage(pageInfo)
                    val canvas = page.canvas

                    // For example, with a 500×700 area (aspectRatio about 0.714) and a 1000×500
                    // image (ratio 2.0), the image is wider than the area. It is fitted to width:
                    // width 500, height 250.
                    val imageAspectRatio = bitmap.width * 1f / bitmap.height
                    val width = if (imageAspectRatio >= aspectRatio) paperWidth else paperHeight * imageAspectRatio
                    val height = if (imageAspectRatio >= aspectRatio) paperWidth * 1 / imageAspectRatio else paperHeight

                    // The whole page is filled white first, so the margins and the letterbox bands
                    // around the image are white.
                    canvas.drawPaint(paint)
                    val drawRect: RectF
                    if (pageSize.equals("fitImage")) {
                        val drawSize = RectF(margin, margin, paperWidth + margin, paperHeight + margin)
                        drawRect = drawSize
                    } else {
                        val left = (paperWidth - width) / 2
                        val top = (paperHeight - height) / 2
                        // The right edge is the full page width minus margin minus left, which
                        // equals margin + left + width, so the image sits centred. In the 500×700
                        // example: left 0, top 225.
                        val drawSize = RectF(
                            (margin + left),
                             (margin + top),
                            (GlobalFunction.mmToPixel(if (pageOrientation == 0) sizePage.first else sizePage.second).toInt() - margin - left),
                            (GlobalFunction.mmToPixel(if (pageOrientation == 0) sizePage.second else sizePage.first).toInt() - margin - top)
                        )
                        drawRect = drawSize
                    }
                    // The compress factor only scales the bitmap's resolution, because it is still
                    // stretched into the same drawRect. For example, 0.5 turns 2000×1000 into
                    // 1000×500.
                    val compressedBitmap = bitmapResize(bitmap, (bitmap.width * compress).toInt(), (bitmap.height * compress).toInt())

                    canvas.drawBitmap(compressedBitmap, null, drawRect, null)

                    document.finishPage(page)
                    // The compressed bitmap is recycled only after finishPage, because the page
                    // still draws from it until then.
                    compressedBitmap.recycle()

                }

                // Nothing reaches the file until writeTo, which writes every finished page in one
                // go.
                document.writeTo(outputStream)
                outputStream.close()
                document.close()
                // The password branch is chosen on the main thread, where the listener is always
                // called.
                handler.post {
                    if (password != null && password.isNotEmpty()) {
                        val executor1 = Executors.newSingleThreadExecutor()
                        val handler1 = Handler(Looper.getMainLooper())
                        executor1.execute { try {
                            // The encrypted copy goes beside the plain file, under the same name
                            // with "_lock" added.
                            val pdfLockName = savePdfOption.name + "_lock.pdf"
                            val pdfFileLock = File(folderPath, pdfLockName)
                            val inputStream = FileInputStream(pdfFile)
                            val outputStreamLock = FileOutputStream(pdfFileLock)
                            val passwordBytes = password.toByteArray()
                            // The plain PDF just written is the input, so it must be complete and
                            // closed before this runs.
                            encrypt(inputStream, outputStreamLock, passwordBytes)

                            handler1.post {
                                // The plain file is deleted only after encryption has succeeded,
                                // so on failure it stays on disk.
                                if (pdfFile.exists()) {
                                    pdfFile.delete()
                                }
                                iDocumentScanListener.onConvertSuccess(pdfFileLock)
                            }
                        } catch (e: Exception) {
                            // On failure the plain PDF is kept, but the listener gets only the
                            // failure message and no file.
                            handler1.post { iDocumentScanListener.onConvertFail(activity.getString(R.string.convert_fail_warning)) }
                        } }
                        executor1.shutdown()

                    }
                    else {
                        // Without a password, the plain file is the result.
                        iDocumentScanListener.onConvertSuccess(pdfFile)
                    }
                }

            } catch (e: Exception) {
                // A page that fails to decode or draw, or a failed write, is reported as a failed
                // conversion.
                outputStream.close()
                // Any exception raised while building or writing the PDF is reported on the main
                // thread.
                handler.post { iDocumentScanListener.onConvertFail(activity.getString(R.string.convert_fail_warning)) }
            } }
            // Shutdown here does not cancel the task just queued.
            executor.shutdown()

        }catch (e: IOException) {
            // Only an IOException raised before the background task starts ends up here, such as
            // failing to open the output file. The listener is then called on the caller's thread.
            iDocumentScanListener.onConvertFail(activity.getString(R.string.convert_fail_warning))
        }
    }



    /**
     * Copies the PDF from source into target with standard encryption. The same bytes serve as
     * both the user password and the owner password. Only printing is allowed, AES-128 is used,
     * and metadata stays unencrypted. With a null password the file is copied without encryption.
     * Closing the document is the step that writes target.
     */
    @Throws(IOException::class)
    private fun encrypt(source: InputStream, target: OutputStream, password: ByteArray?) {
        val reader = PdfReader(source)
        val properties = WriterProperties()
        if (password != null) {
            properties.setStandardEncryption(password, password, EncryptionConstants.ALLOW_PRINTING, EncryptionConstants.ENCRYPTION_AES_128 or EncryptionConstants.DO_NOT_ENCRYPT_METADATA)
        }
        val writer = PdfWriter(target, properties)
        val pdfDocument = com.itextpdf.kernel.pdf.PdfDocument(reader, writer)
        pdfDocument.close()
    }
}
