/*
 * Shows the outcome of a PDF conversion held in documentApp.fileConvertSuccess: the file name, the
 * page count and a preview of the first page taken from PdfFunction.getPdfFirstInfo. When no file
 * is present it shows an error toast and closes after one second. Share and open act only when a
 * file exists. Open stores the file's absolute path in documentApp.resultScan and finishes.
 */
package com.zentenix.documentscan.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.Toast
import com.bumptech.glide.Glide
import com.zentenix.documentscan.R
import com.zentenix.documentscan.base.BaseActivity
import com.zentenix.documentscan.databinding.ActivityResultConvertPdfBinding
import com.zentenix.documentscan.function.GlobalFunction
import com.zentenix.documentscan.function.PdfFunction

class ResultConvertPdfActivity : BaseActivity<ActivityResultConvertPdfBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fileConvertSuccess = documentApp.fileConvertSuccess
        if (fileConvertSuccess != null) {
            binding.tvFileName.text = fileConvertSuccess.name
            val pdfFunction = PdfFunction(fileConvertSuccess.path)
            val pair = pdfFunction.getPdfFirstInfo()
            // A page count of 0 is treated as a protected file, so a lock image is shown instead
            // of the first page.
            if (pair.first == 0) {
                binding.tvTotalPages.text = getString(R.string.the_file_is_protected)
                Glide.with(this).load(R.mipmap.image_pdf_lock).into(binding.imageFirstPage)
            } else {
                Glide.with(this).load(pair.second).into(binding.imageFirstPage)
                val totalPage = pair.first
                // For example, 1 gives "1 page" and 5 gives "5 pages".
                val s = if (totalPage == 1) " page" else " pages"
                binding.tvTotalPages.text = totalPage.toString() + s
            }
        } else {
            Toast.makeText(this, "File error", Toast.LENGTH_SHORT).show()
            // The close is delayed so the toast appears first. The button listeners below are
            // still attached during that second, so each one checks for null.
            Handler(Looper.getMainLooper()).postDelayed({
                finish()
            }, 1000)
        }
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.btnShareFile.setOnClickListener {
            if (fileConvertSuccess != null) {
                GlobalFunction.shareFile(this, fileConvertSuccess, "application/pdf")
            }
        }
        binding.btnOpenFile.setOnClickListener {
            if (fileConvertSuccess != null) {
                Toast.makeText(this, "Open file", Toast.LENGTH_SHORT).show()
                documentApp.resultScan = fileConvertSuccess.absolutePath
                finish()
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityResultConvertPdfBinding {
        return ActivityResultConvertPdfBinding.inflate(inflater)
    }
}
