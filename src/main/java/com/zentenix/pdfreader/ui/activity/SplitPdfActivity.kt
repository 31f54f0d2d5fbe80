/*
 * Collects one or more page groups for the PDF named in the launching intent and splits that PDF
 * into separate files. Groups come from the intent's "selected" page list and from results of
 * SplitPagePdfActivity, which the add button opens. The adapter holds the groups, and
 * PDFUtils.splitPdf reads them from adapter.splitPdfList. On success each output file is passed to
 * ManageDocumentFiles, the shared page list and the PDF cache folder are cleared, and
 * SuccessSplitPdfActivity opens. Leaving through the back arrow or system back requires confirming
 * a dialog that does the same cleanup without splitting.
 */
package com.zentenix.pdfreader.ui.activity

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.ads.control.admob.Admob
import com.zentenix.pdfreader.Constants
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.databinding.ActivitySplitPdfBinding
import com.zentenix.pdfreader.entity.PdfFile
import com.zentenix.pdfreader.entity.SplitPdf
import com.zentenix.pdfreader.ui.adapter.SplitPdfAdapter
import com.zentenix.pdfreader.util.ManageDocumentFiles
import com.zentenix.pdfreader.util.MyUtils
import com.zentenix.pdfreader.util.PDFUtils
import com.google.firebase.analytics.FirebaseAnalytics
import android.widget.TextView
import android.widget.Toast

class SplitPdfActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySplitPdfBinding
    private lateinit var pdfPath: String
    /**
     * Passed together with the path into PdfFile for splitting; stays null when the intent carries
     * no "password" extra.
     */
    private var pdfPassword: String? = null
    private lateinit var adapter: SplitPdfAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplitPdfBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Masking uiMode keeps only the night bits, so comparing the result with UI_MODE_NIGHT_YES
        // selects the dark status bar colour.
        @ColorRes val colorStatus =
            if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                R.color.dark_background_1
            } else {
                R.color.neutral_50
            }
        MyUtils.setUpStatusBar(this, colorStatus)
        FirebaseAnalytics.getInstance(this).logEvent("SplitPdf", Bundle())

        // banner
        Admob.getInstance().loadBannerCollapsible(this, getString(R.string.admob_ba))
        // Order matters: initComponents builds the adapter that initViews then attaches and fills,
        // and the click handlers set in initEvents read both.
        initComponents()
        initViews()
        initEvents()
    }

    private fun initComponents() {
        pdfPath = intent.getStringExtra("pdfPath") ?: ""
        pdfPassword = intent.getStringExtra("password")
        Log.d("bacdz", "Split pdf : $pdfPath")
        adapter = SplitPdfAdapter(this, object : SplitPdfAdapter.ISplitPdfListener {
            override fun onUpdateListPdfFiles(splitPdfList: List<SplitPdf>) {
            }

        })
    }

    private fun initViews() {
        binding.rvListFiles.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rvListFiles.adapter = adapter
        // The launching intent's "selected" pages become the first group; a missing or empty list
        // starts the screen with no group, and the add button can supply groups later.
        val listPages = intent.getIntegerArrayListExtra("selected")
        if (!listPages.isNullOrEmpty()) {
            adapter.addSplitFile(SplitPdf("pdf-split-${System.currentTimeMillis()}.pdf", listPages))
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed, before it reaches STARTED as the Activity Result API requires. Each OK result
     * with a non-empty "selected" list appends one more group under a new timestamped name;
     * cancelled or empty results add nothing.
     */
    private val resultAddLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val listPages = result.data?.getIntegerArrayListExtra("selected")
                if (!listPages.isNullOrEmpty()) {
                    adapter.addSplitFile(SplitPdf("pdf-split-${System.currentTimeMillis()}.pdf", listPages))
                }
            }
        }

    private fun initEvents() {
        binding.back.setOnClickListener { showExitDialog() }
        // Sends system back through the back arrow's listener, so both show the same exit dialog
        // instead of closing the screen directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                binding.back.callOnClick()
            }
        })
        binding.split.setOnClickListener {
            // Disabling the button and swapping its text for the progress spinner stops a second
            // tap from starting another split while one is running.
            binding.split.isClickable = false
            binding.split.text = ""
            binding.progress.isVisible = true
            // The first lambda is the failure path: it re-enables the button, restores its text,
            // hides progress and shows a toast. The trailing lambda receives the paths of the
            // written files.
            PDFUtils.splitPdf(PdfFile(pdfPath, pdfPassword), adapter.splitPdfList, {
                binding.split.isClickable = true
                binding.split.text = getString(R.string.split_pdf)
                binding.progress.isVisible = false
                Toast.makeText(this, R.string.there_was_an_error_when_opening_the_document, Toast.LENGTH_SHORT).show()
            }) { listPdfPath ->
                listPdfPath.forEach {
                    ManageDocumentFiles.newPDF(this, it)
                }
                // Clears the page selection kept in SplitPagePdfActivity's shared list and the
                // cached PDF folder, so a later split starts from nothing; the exit dialog does
                // the same.
                SplitPagePdfActivity.listPdfPages.clear()
                MyUtils.deleteCacheDir(Constants.getCachePdfFolder(this), false)
                binding.split.text = getString(R.string.split_pdf)
                binding.progress.isVisible = false
                val intent = Intent(this, SuccessSplitPdfActivity::class.java)
                // The list is wrapped in an ArrayList because putStringArrayListExtra needs one,
                // and finish removes this screen so back from the result screen does not return
                // here.
                intent.putStringArrayListExtra("split", ArrayList(listPdfPath))
                startActivity(intent)
                finish()
            }
        }

        binding.add.setOnClickListener {
            val intent = Intent(this, SplitPagePdfActivity::class.java)
            intent.putExtra("add split", true)
            resultAddLauncher.launch(intent)
        }
    }

    private fun showExitDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_confirm)

        // With no window the method returns before showing the dialog, so pressing back then has
        // no visible effect.
        val window: Window = dialog.window ?: return
        // Full width with a transparent background and centred gravity, so the dialog layout's own
        // shape is what appears.
        window.setLayout(MATCH_PARENT, WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowAttributes: WindowManager.LayoutParams = window.attributes
        windowAttributes.gravity = Gravity.CENTER
        window.attributes = windowAttributes

        val tvTitle: TextView = window.findViewById(R.id.title)
        val tvMessage: TextView = window.findViewById(R.id.file_name)
        val tvConfirm: TextView = window.findViewById(R.id.confirm)
        val tvCancel: TextView = window.findViewById(R.id.cancel)
        tvMessage.text = getString(R.string.exit_convert_pdf_content)
        tvTitle.text = getString(R.string.exit_split_pdf)
        tvConfirm.text = getString(R.string.exit)
        tvCancel.setOnClickListener { dialog.dismiss() }
        tvConfirm.setOnClickListener {
            // Confirming does the same cleanup as a successful split, then closes the screen.
            SplitPagePdfActivity.listPdfPages.clear()
            MyUtils.deleteCacheDir(Constants.getCachePdfFolder(this), false)
            finish()
            dialog.dismiss()
        }
        // Not cancelable: touching outside or pressing back leaves it open, and only the cancel or
        // exit buttons close it.
        dialog.setCancelable(false)
        dialog.show()
    }
}
