/*
 * Shows the pages of a PDF as a three-column grid of thumbnails and lets the user pick pages to
 * split. In normal mode it renders every page of the file named by the "new PDF" extra, one after
 * another, and caches each white-backed thumbnail in the shared listPdfPages. With the "add split"
 * extra it reuses that cache instead of rendering. Continue either returns the selected pages as
 * the activity result or opens SplitPdfActivity with them, pdfPath and any password, while the
 * adapter's selection count controls whether continue is enabled.
 */
package com.zentenix.pdfreader.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Log
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.databinding.ActivitySplitPagePdfBinding
import com.zentenix.pdfreader.entity.PdfPagePreview
import com.zentenix.pdfreader.ui.adapter.ListPdfPageAdapter
import com.zentenix.pdfreader.util.MyUtils

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.Executors

class SplitPagePdfActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySplitPagePdfBinding
    /**
     * This is forwarded to SplitPdfActivity only when the starting intent carried one.
     */
    private var pdfPassword : String?  = null
    private lateinit var pdfPath : String
    private lateinit var adapter : ListPdfPageAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplitPagePdfBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val color = if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
            R.color.dark_background_1
        } else {
            R.color.neutral_50
        }
        MyUtils.setUpStatusBar(this, color)

        initComponents()
        initViews()
        initEvents()
    }

    private fun initComponents() {
        // pdfPath is only passed on; the thumbnails are rendered from the "new PDF" extra instead.
        pdfPath  = intent.getStringExtra("pdfPath") ?: ""
        pdfPassword = intent.getStringExtra("password")
        Log.d("bacdz", "Split pdf : $pdfPath" )

        adapter = ListPdfPageAdapter(this@SplitPagePdfActivity, object :
            ListPdfPageAdapter.IListPdfPreviewPageListener {
            override fun onMultiSelect(count: Int) {
                // Continue is usable only while at least one page is selected; a count of 0
                // disables it.
                binding.continueButton.isEnabled = count >= 1
            }
        })

        binding.rvListFiles.layoutManager = GridLayoutManager(this@SplitPagePdfActivity, 3)
        binding.rvListFiles.adapter = adapter
    }

    private fun initEvents() {
        binding.back.setOnClickListener{
            finish()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                binding.back.callOnClick()
            }
        })

        // The "all" row flips the checkbox and passes its new state to selectAll.
        binding.all.setOnClickListener {
            binding.check.isChecked = !binding.check.isChecked
            adapter.selectAll(binding.check.isChecked)
        }

        binding.continueButton.setOnClickListener {
            // This reads the activity's own intent; the local intent declared in each branch
            // shadows it.
            val addSplit = intent.getBooleanExtra("add split", false)
            if(addSplit){
                val intent = Intent()
                intent.putIntegerArrayListExtra("selected", ArrayList(adapter.getSelectedPages()))
                // setResult followed by finish hands the selection back to the caller that
                // launched this screen for a result.
                setResult(Activity.RESULT_OK, intent)
            } else {
                val intent = Intent(this, SplitPdfActivity::class.java)
                val pageList = ArrayList(adapter.getSelectedPages())
                pageList.forEach{
                    Log.d("bacdz", "split page : $it")
                }
                intent.putIntegerArrayListExtra("selected", pageList)
                intent.putExtra("pdfPath", pdfPath)
                if(pdfPassword != null){
                    intent.putExtra("password", pdfPassword)
                }
                startActivity(intent)
            }
            finish()
        }
    }

    private fun initViews() {
        binding.continueButton.isEnabled = false
        loadPdfPages {
            Log.d("bacdz", "load page complete")
        }
    }

    private fun loadPdfPages(complete: () -> Unit) {
        // Only normal mode clears and refills the cache, so an "add split" launch shows the
        // thumbnails of the last PDF rendered in normal mode.
        if(!intent.getBooleanExtra("add split", false)){
            listPdfPages.clear()
            val file = File(intent.getStringExtra("new PDF")!!)
            Log.d("bacdz", "Preview split from : ${file.path}")
            try {
                val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                val pdfRenderer = PdfRenderer(fd)

                val pageCount = pdfRenderer.pageCount
                // An empty document closes the renderer and completes with no thumbnails, leaving
                // continue disabled.
                if(pageCount < 1){
                    pdfRenderer.close()
                    complete()
                    return
                }

                // This is the thumbnail height in pixels, computed from
                // PDF_PAGE_PREVIEW_LIMIT_SIZE by MyUtils.dpToPixel.
                val pixelSize = MyUtils.dpToPixel(this@SplitPagePdfActivity, PDF_PAGE_PREVIEW_LIMIT_SIZE)
                loadBitmap(0, pageCount, pixelSize, pdfRenderer, complete)
            } catch (e: IOException){
                // If the file cannot be opened, a toast is shown and the screen closes.
                Toast.makeText(this@SplitPagePdfActivity, "Cannot open this file", Toast.LENGTH_SHORT).show()
                finish()
            }
        } else {
            listPdfPages.forEach{
                adapter.addPage(PdfPagePreview(it))
            }
        }
    }

    /**
     * Renders pages strictly in order: page pageIndex is opened and drawn on a fresh single-thread
     * executor, then the main thread adds it, closes it, and only then calls itself for pageIndex
     * + 1. PdfRenderer allows only one open page at a time, and this chaining ensures the previous
     * page is closed before the next openPage. After the last page the renderer is closed and
     * complete runs.
     */
    private fun loadBitmap(pageIndex: Int,
                           pageCount: Int,
                           pixelSize: Float,
                           pdfRenderer: PdfRenderer,
                           complete: () -> Unit){
        Log.d("bacdz", "load $pageIndex")
        val service = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        service.execute{
            val page = pdfRenderer.openPage(pageIndex)
            // The height is fixed and the width keeps the page's aspect ratio. For example, with
            // pixelSize 150 and a 612 x 792 page, width = 612 * 150 / 792 = 115.9, truncated to
            // 115.
            val defaultHeight = pixelSize.toInt()
            val defaultWidth = ((page.width * pixelSize) / page.height).toInt()
            val bitmap = Bitmap.createBitmap(
                defaultWidth,
                defaultHeight,
                Bitmap.Config.ARGB_8888
            )
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            // Copy onto a white background so transparent areas are not shown dark
            val pageBitmap = bitmap.config?.let { Bitmap.createBitmap(bitmap.width, bitmap.height, it) }
            val canvas = pageBitmap?.let { Canvas(it) }
            canvas?.drawColor(Color.WHITE)
            canvas?.drawBitmap(bitmap, 0f,0f, null)
            handler.post{
                // Only the white-backed copy is cached for later "add split" use. It is added on
                // the main thread, which is the one that reads and clears the list.
                if(pageBitmap != null){
                    listPdfPages.add(pageBitmap)
                }
                adapter.addPage(PdfPagePreview(pageBitmap))
                page.close()
                // pageCount - 1 is the last index; with 3 pages, indexes 0 and 1 recurse and index
                // 2 finishes.
                if(pageIndex < pageCount - 1){
                    loadBitmap(pageIndex + 1, pageCount, pixelSize, pdfRenderer, complete)
                } else {
                    bitmap.recycle()
                    pdfRenderer.close()
                    complete()
                }
                // The render task has already run, so shutdown only lets this call's executor
                // thread end; the next page gets its own executor.
                service.shutdown()
            }
        }
    }

    companion object{
        /**
         * Because it lives in the companion, the list outlasts this activity instance and is
         * shared by later launches. In this file it is read and changed only on the main thread.
         */
        val listPdfPages = mutableListOf<Bitmap>()
        private const val PDF_PAGE_PREVIEW_LIMIT_SIZE = 52f
    }


}
