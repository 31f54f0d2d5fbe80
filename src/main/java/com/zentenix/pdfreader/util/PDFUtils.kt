package com.zentenix.pdfreader.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.Constants
import com.zentenix.pdfreader.entity.PdfFile
import com.zentenix.pdfreader.entity.SplitPdf
import com.itextpdf.kernel.pdf.EncryptionConstants
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.kernel.pdf.WriterProperties
import com.itextpdf.text.Document
import com.itextpdf.text.DocumentException
import com.itextpdf.text.ExceptionConverter
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.pdf.PdfCopy
import com.itextpdf.text.pdf.PdfCopyFields
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.ReaderProperties
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executors

/**
 * Every call starts its own single-thread executor. Results and failures are always delivered
 * through a main-looper Handler, so callbacks run on the UI thread.
 */
object PDFUtils {
    fun mergePdf(
        name: String,
        listPdf: List<PdfFile>,
        fail: (pdfFileError: String) -> Unit,
        complete: (pdfSaved: String) -> Unit
    ) {
        // The caller's list is copied so that changes to it after this call do not affect the
        // background loop.
        val listData = ArrayList<PdfFile>()

        listData.addAll(listPdf)

        MyUtils.createDirectory(Constants.SAVE_PDF_DOCUMENT)

        val mainExecutor = Executors.newSingleThreadExecutor() //Background
        val handler = Handler(Looper.getMainLooper()) //Ui Thread

        mainExecutor.execute {

            // This is a global iText flag. It lets readers open files whose owner password
            // restricts permissions. It must be set before any reader below is created.
            PdfReader.unethicalreading = true

            // An existing file with the same name in the save folder is overwritten.
            val mergedFile = Constants.SAVE_PDF_DOCUMENT + "/" + name
            App.editingDocument = mergedFile

            val fileOutputStream = FileOutputStream(mergedFile)
            val fieldsCopy = PdfCopyFields(fileOutputStream)
            fieldsCopy.open()

            // Iterator to loop through the file list and import pages.
            for (pdfFile in listData) {
                try {
                    val reader =
                        if (pdfFile.password == null)
                            PdfReader(pdfFile.path)
                        else
                            PdfReader(pdfFile.path, pdfFile.password!!.toByteArray())

                    fieldsCopy.addDocument(reader)
                } catch (ex: Exception) {
                    // The partly written output is removed as soon as one input cannot be read.
                    // The loop then stops, so no later file is added.
                    File(mergedFile).delete()
                    handler.post {
                        fail(pdfFile.fileName)
                    }
                    fileOutputStream.close()
                    return@execute
                }
            }

            // Closing fields
            handler.post {
                fieldsCopy.close()
                complete(mergedFile)
            }
        }
    }

    /**
     * Every SplitPdf entry becomes one output file named by its name. Page numbers in pageIndex
     * are 1-based, as iText expects, and must lie within the source's page count. An empty split
     * list reports an empty path list.
     */
    fun splitPdf(
        inputPdf: PdfFile,
        splitPdfList: List<SplitPdf>,
        fail: () -> Unit,
        complete: (splitPath: List<String>) -> Unit
    ) {
        MyUtils.createDirectory(Constants.SAVE_PDF_DOCUMENT)

        val listPath = ArrayList<String>()

        val mainExecutor = Executors.newSingleThreadExecutor() //Background

        val handler = Handler(Looper.getMainLooper()) //Ui Thread

        mainExecutor.execute {
          try {
            PdfReader.unethicalreading = true

            val inputStream = FileInputStream(inputPdf.path)
            val reader =
                if (inputPdf.password == null)
                    PdfReader(inputStream)
                else
                    PdfReader(inputStream, inputPdf.password!!.toByteArray())

            val splitFolder = File(Constants.SAVE_PDF_DOCUMENT)

            if (!splitFolder.exists()) {
                splitFolder.mkdirs()
            }

            splitPdfList.forEach {
                val path = File(splitFolder, it.name).path
                // Every output document is started with the size and rotation of page 1 of the
                // source.
                val document = Document(reader.getPageSizeWithRotation(1))
                val copy = PdfCopy(document, FileOutputStream(path))
                document.open()

                for (i in it.pageIndex) {
                    copy.addPage(copy.getImportedPage(reader, i.toInt()))
                }
                // A path is recorded only after all of its pages have been copied.
                listPath.add(path)
                document.close()
                copy.close()
            }

            handler.post {
                // The shared reader stays open until every split file has been written.
                reader.close()
                complete(listPath)
            }
          } catch (e: Exception) {
            handler.post { fail() }
          }
        }
    }

    /**
     * The encrypted copy goes to a timestamped temporary file, because the source cannot be read
     * and rewritten in place. The user and owner passwords are the same string.
     */
    fun lockPdf(
        inputPath: String,
        password: String,
        complete: () -> Unit,
        fail: () -> Unit
    ) {
        MyUtils.createDirectory(Constants.SAVE_PDF_DOCUMENT)

        val mainExecutor = Executors.newSingleThreadExecutor() //Background
        val handler = Handler(Looper.getMainLooper()) //Ui Thread

        mainExecutor.execute {
            val file = File(
                Constants.SAVE_PDF_DOCUMENT, "cache-pdf-${System.currentTimeMillis()}.pdf"
            )

            App.editingDocument = file.path

            try {
                val pdfReader = com.itextpdf.kernel.pdf.PdfReader(inputPath)
                val writerProperties = WriterProperties()
                writerProperties.setStandardEncryption(
                    password.toByteArray(),
                    password.toByteArray(), EncryptionConstants.ALLOW_PRINTING,
                    EncryptionConstants.ENCRYPTION_AES_128 or EncryptionConstants.DO_NOT_ENCRYPT_METADATA
                )

                val out = FileOutputStream(file)
                val pdfWriter = PdfWriter(out, writerProperties)

                val pdfDocument = PdfDocument(pdfReader, pdfWriter)

                    // Closing the document writes the encrypted output. Only after that may the
                    // original be replaced.
                    pdfDocument.close()
                    pdfWriter.close()
                    pdfReader.close()

                handler.post {
                    val oldFile = File(inputPath)

                    // The temporary file replaces the original only if the original could be
                    // deleted. Otherwise the original remains as it was.
                    if (oldFile.delete()) {
                        file.renameTo(
                            oldFile
                        )
                    } else {
                        file.delete()
                        fail()
                        return@post
                    }

                    FileUtility.mProtectedPdfFiles.add(
                        oldFile
                    )

                    ManageDocumentFiles.hasNewFile = true

                    complete()
                }
            } catch (_: Exception) {
                file.delete()
                handler.post {
                    fail()
                }
            }
        }
    }

    /**
     * A PdfFile without a password always fails without reading the file. Only a bad password or
     * an invalid PDF is reported through fail.
     */
    fun unlockPdf(
        pdfFile: PdfFile,
        complete: () -> Unit,
        fail: () -> Unit
    ) {
        MyUtils.createDirectory(Constants.SAVE_PDF_DOCUMENT)

        val mainExecutor = Executors.newSingleThreadExecutor() //Background
        val handler = Handler(Looper.getMainLooper()) //Ui Thread

        mainExecutor.execute {
            val file = File(Constants.SAVE_PDF_DOCUMENT, "cache-pdf-${System.currentTimeMillis()}.pdf")
            App.editingDocument = file.path

            pdfFile.password?.let {
                try {
                    // The open password is enough: unethical reading lets the document be written
                    // without the owner password, and the copy is written without encryption.
                    val reader =
                        com.itextpdf.kernel.pdf.PdfReader(pdfFile.path, com.itextpdf.kernel.pdf.ReaderProperties().setPassword(it.toByteArray())).apply {
                            setUnethicalReading(true)
                        }

                    val out = FileOutputStream(file)
                    val stamper = PdfDocument(reader, PdfWriter(out))

                        stamper.close()
                        reader.close()
                    handler.post {

                        val oldFile = File(pdfFile.path)

                        if (oldFile.delete()) {
                            file.renameTo(
                                oldFile
                            )
                        }

                        FileUtility.mProtectedPdfFiles.remove(
                            oldFile
                        )

                        ManageDocumentFiles.hasNewFile = true

                        complete()
                    }
                } catch (_: com.itextpdf.kernel.exceptions.BadPasswordException) {
                    handler.post {
                        fail()
                    }
                } catch (_: com.itextpdf.io.exceptions.IOException) {
                    handler.post {
                        fail()
                    }
                }



            } ?: kotlin.run {
                handler.post {
                    fail()
                }
            }
        }
    }

    /**
     * Unlike unlockPdf, the original file is left untouched. The rewritten copy is placed in the
     * cache folder and its path is passed to complete. Any exception reports fail.
     */
    fun unlockPdfToCache(
        context: Context,
        pdfFile: PdfFile,
        complete: (outputPath: String) -> Unit,
        fail: () -> Unit
    ) {
        MyUtils.createDirectory(Constants.SAVE_PDF_DOCUMENT)

        val mainExecutor = Executors.newSingleThreadExecutor() //Background
        val handler = Handler(Looper.getMainLooper()) //Ui Thread

        mainExecutor.execute {
            val file = File(
                Constants.getCachePdfFolder(context),
                "cache_pdf_${System.currentTimeMillis()}.pdf"
            )

            App.editingDocument = file.path

            pdfFile.password?.let {
                try {
                    // The open password is enough: unethical reading lets the document be written
                    // without the owner password, and the copy is written without encryption.
                    val reader =
                        com.itextpdf.kernel.pdf.PdfReader(pdfFile.path, com.itextpdf.kernel.pdf.ReaderProperties().setPassword(it.toByteArray())).apply {
                            setUnethicalReading(true)
                        }

                    val out = FileOutputStream(file)
                    val stamper = PdfDocument(reader, PdfWriter(out))

                        stamper.close()
                        reader.close()
                    handler.post {

                        complete(file.path)
                    }
                } catch (_: Exception) {
                    handler.post {
                        fail()
                    }
                }
            } ?: kotlin.run {
                handler.post {
                    fail()
                }
            }
        }
    }

    /**
     * These are result codes for pdfHasPassword. Opening without a password either succeeds, hits
     * a password, or fails for another reason.
     */
    const val OPEN_SUCCESS = 1

    const val PROTECTED = 0

    const val OPEN_ERROR = 2

    fun pdfHasPassword(path: String, complete: (type: Int) -> Unit) {
        val mainExecutor = Executors.newSingleThreadExecutor() //Background
        val handler = Handler(Looper.getMainLooper()) //Ui Thread

        mainExecutor.execute {

            try {
                // The file is opened with no password. Success therefore means it needs none, and
                // BadPasswordException means it is protected.
                PdfReader(ReaderProperties().setPartialRead(true), path).close()

                handler.post {
                    complete(OPEN_SUCCESS)
                    mainExecutor.shutdown()
                }
            } catch (e: BadPasswordException) {
                handler.post {
                    complete(PROTECTED)
                    mainExecutor.shutdown()
                }
            } catch (e: IOException) {
                handler.post {
                    complete(OPEN_ERROR)
                    mainExecutor.shutdown()
                }
            } catch (e: DocumentException) {
                handler.post {
                    complete(OPEN_ERROR)
                    mainExecutor.shutdown()
                }
            } catch (e: ExceptionConverter) {
                handler.post {
                    complete(OPEN_ERROR)
                    mainExecutor.shutdown()
                }
            } catch (e: ClassCastException) {
                handler.post {
                    complete(OPEN_ERROR)
                    mainExecutor.shutdown()
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                handler.post {
                    complete(OPEN_ERROR)
                    mainExecutor.shutdown()
                }
            } catch (e: NullPointerException) {
                handler.post {
                    complete(OPEN_ERROR)
                    mainExecutor.shutdown()
                }
            } catch (e: OutOfMemoryError) {
                handler.post {
                    complete(OPEN_ERROR)
                    mainExecutor.shutdown()
                }
            }
        }
    }

    /**
     * Returns true when the file opens with the given password and false on any exception.
     */
    fun isPasswordCorrect(path: String, password: String): Boolean {
        return try {
            val reader =
                PdfReader(
                    ReaderProperties().setPartialRead(true).setOwnerPassword(password.toByteArray()),
                    path
                )
            reader.close()
            true
        } catch (_: Exception) {
            false
        }
    }
}
