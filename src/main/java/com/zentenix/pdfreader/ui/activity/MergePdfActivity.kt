/*
 * Shows an ordered list of PDFs to merge, lets the user add more files, and merges them into one
 * file under a name the user chooses. The selection lives in the companion's listPdf. This screen
 * reads that list on start and when the add screen returns OK, and replaces it whenever the
 * adapter reports its list through onUpdateListPdfFiles. The merge passes listPdf to
 * PDFUtils.mergePdf. On failure it shows a toast; on success it registers the new file, opens
 * SuccessPdfActivity and finishes. Merge is enabled only when two or more files are listed.
 */
package com.zentenix.pdfreader.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.ads.control.admob.Admob
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.callback.RecyclerItemMoveCallBack
import com.zentenix.pdfreader.databinding.ActivityMergePdfBinding
import com.zentenix.pdfreader.entity.PdfFile
import com.zentenix.pdfreader.ui.adapter.MergePdfAdapter
import com.zentenix.pdfreader.util.ManageDocumentFiles
import com.zentenix.pdfreader.util.MyUtils
import com.zentenix.pdfreader.util.PDFUtils
import com.google.firebase.analytics.FirebaseAnalytics

class MergePdfActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMergePdfBinding
    private lateinit var adapter: MergePdfAdapter;
    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires. On RESULT_OK it only rebuilds the list from listPdf; the returned Intent is
     * ignored, so new files appear only if listPdf now holds them.
     */
    private val resultAddLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setUpList()
            }
        }
    companion object {
        /**
         * Process-wide list of files in merge order; it outlives each activity instance, which is
         * why onDestroy clears it when the screen finishes.
         */
        val listPdf: MutableList<PdfFile> = ArrayList()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the shared list when this screen is closed, so it does not keep the last
        // selection. A screen recreated for a rotation or a theme change keeps it.
        if (isFinishing) listPdf.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMergePdfBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Masking uiMode with UI_MODE_NIGHT_MASK gives UI_MODE_NIGHT_YES only in dark theme, which
        // picks dark_background_1 for the status bar; otherwise neutral_50.
        val currentNightMode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        MyUtils.setUpStatusBar(
            this,
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) R.color.dark_background_1 else R.color.neutral_50
        )
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("MergePdf", bundle)

        Admob.getInstance().loadBannerCollapsible(this,getString(R.string.admob_ba))
       logMergeList()
        initEvents()
        // initViews sets the lateinit adapter, and setUpList reads it, so initViews must run here
        // before any add result arrives.
        initViews()
    }

    private fun logMergeList(){
        Log.d("pdflog","Merge list :")
        for (element in listPdf) {
            Log.d("pdflog",element.toString())
        }
    }

    private fun initEvents() {
        binding.back.setOnClickListener {
            showExitDialog()
        }
        // Sends system back through the same confirmation as the back button, so back never leaves
        // without the dialog.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    binding.back.callOnClick()
                }
            },
        )
        binding.add.setOnClickListener {
            val intent = Intent(this, ListConvertFilesActivity::class.java)
            intent.putExtra("pdf tool", "merge")
            intent.putExtra("add merge", true)

            // Passes the paths of the current selection in list order under "selected"; an empty
            // list is still sent.
            val sendSelected = ArrayList<String>()
            for (element in listPdf) {
                sendSelected.add(element.path)
            }
            intent.putStringArrayListExtra(
                "selected",
                sendSelected
            )
            resultAddLauncher.launch(intent)
        }
        binding.merge.setOnClickListener {
            openMergeDialog()
        }
    }

    private fun initViews() {
        binding.rvListFiles.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = MergePdfAdapter(object : MergePdfAdapter.IMergePdfListener{
            override fun onUpdateListPdfFiles(pdfFiles: List<PdfFile>) {
                listPdf.clear()
                listPdf.addAll(pdfFiles)
                // Merging needs at least two files: with 0 or 1 the button is unclickable and
                // tinted icon_edit; with 2 or more it is clickable and tinted primary. setUpList
                // repeats this rule, so keep both in step.
                when(listPdf.size){
                    0,1 -> {
                        binding.merge.isClickable = false
                        binding.merge.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MergePdfActivity, R.color.icon_edit))
                    }
                    else -> {
                        binding.merge.isClickable = true
                        binding.merge.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MergePdfActivity, R.color.primary))
                    }
                }
                logMergeList()
            }

        })
        val callback: ItemTouchHelper.Callback =
            RecyclerItemMoveCallBack(adapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.rvListFiles)
        binding.rvListFiles.adapter = adapter
        setUpList()
    }

    private fun setUpList() {
        // Rebuilds the adapter from scratch, adding the files one by one in listPdf order, so the
        // display matches the shared list exactly.
        adapter.clearDocuments()
        for (file in listPdf) {
            adapter.addDocument(file)
        }
        when(listPdf.size){
            0,1 -> {
                binding.merge.isClickable = false
                binding.merge.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MergePdfActivity, R.color.icon_edit))
            }
            else -> {
                binding.merge.isClickable = true
                binding.merge.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MergePdfActivity, R.color.primary))
            }
        }
    }

    private fun showExitDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_confirm)
        // With no window the dialog is never shown and nothing happens.
        val window = dialog.window ?: return
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowAttributes = window.attributes
        windowAttributes.gravity = Gravity.CENTER
        window.attributes = windowAttributes
        val title: TextView = window.findViewById(R.id.title)
        val name: TextView = window.findViewById(R.id.file_name)
        val confirm: TextView = window.findViewById(R.id.confirm)
        val cancel: TextView = window.findViewById(R.id.cancel)
        name.text = getString(R.string.exit_convert_pdf_content)
        title.text = getString(R.string.exit_merge_pdf)
        confirm.text = getString(R.string.exit)
        cancel.setOnClickListener {
            dialog.dismiss()
        }
        // finish() sets isFinishing, so onDestroy then clears listPdf.
        confirm.setOnClickListener {
            finish()
            dialog.dismiss()
        }
        // Back and outside taps are ignored; only cancel or confirm closes the dialog.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun openMergeDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_rename)
        val window = dialog.window ?: return
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setWindowAnimations(R.style.DialogAnimation)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowAttributes = window.attributes
        windowAttributes.gravity = Gravity.CENTER
        window.attributes = windowAttributes
        // Pans the window for the keyboard and asks for it to be shown as soon as the dialog
        // opens.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
        val title: TextView = window.findViewById(R.id.title)
        val newName: EditText = window.findViewById(R.id.new_name)
        val rename: TextView = window.findViewById(R.id.rename)
        val cancel: TextView = window.findViewById(R.id.cancel)
        newName.requestFocus()
        rename.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.primary))
        // Default name carries the current time in milliseconds, e.g. "merge-pdf-123.pdf".
        newName.setText("merge-pdf-${System.currentTimeMillis()}.pdf")
        try {
            // Puts the cursor just before the extension: in "merge-pdf-123.pdf" the last dot is at
            // index 13. With no dot, lastIndexOf gives -1, setSelection throws
            // IndexOutOfBoundsException, and the catch puts the cursor at the end.
            newName.setSelection(newName.text.toString().lastIndexOf("."))
        } catch (e: IndexOutOfBoundsException) {
            newName.setSelection(newName.text.toString().length)
        }
        // Keep the cursor before the extension and show the keyboard on tap
        newName.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    try {
                        newName.setSelection(newName.text.toString().lastIndexOf("."))
                    } catch (e: IndexOutOfBoundsException) {
                        newName.setSelection(newName.text.toString().length)
                    }
                    motionEvent.action = MotionEvent.ACTION_CANCEL
                    MyUtils.showSoftKeyBoard(this, newName)
                }
            }
            // Returning true consumes every touch, so the EditText's own touch handling never
            // runs; taps cannot place the cursor or select text, and the keyboard is opened by
            // hand above.
            true
        }
        title.text = getString(R.string.merge_pdf)
        rename.text = getString(R.string.merge_pdf)
        // Done only hides the keyboard; it does not start the merge, which only the rename button
        // does.
        newName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (newName.hasFocus()) {
                    val imm =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(newName.windowToken, 0)
                }
                true
            } else {
                false
            }
        }
        cancel.setOnClickListener {
            dialog.dismiss()
        }
        rename.setOnClickListener {
            // The name is used exactly as typed, with no check that it is non-empty or still ends
            // in ".pdf".
            dialog.dismiss()
            binding.loading.visibility = View.VISIBLE
            // The first lambda handles failure and appends its message to the toast; the trailing
            // lambda handles success and receives the new file's path. Both hide the loading view.
            PDFUtils.mergePdf(newName.text.toString(), listPdf, {
                binding.loading.visibility = View.GONE
                Toast.makeText(
                    this,
                    "${getString(R.string.merge_pdf_fail)} : $it",
                    Toast.LENGTH_LONG
                ).show()
            }) {
                binding.loading.visibility = View.GONE
                // Registers the new file, opens the success screen with its path and tool, then
                // finishes, which clears listPdf in onDestroy.
                ManageDocumentFiles.newPDF(this,it)
                val intent = Intent(this, SuccessPdfActivity::class.java)
                intent.putExtra("pdfPath", it)
                intent.putExtra("pdf tool", "merge")
                startActivity(intent)
                finish()
            }
        }
        dialog.setCancelable(false)
        dialog.show()
    }
}
