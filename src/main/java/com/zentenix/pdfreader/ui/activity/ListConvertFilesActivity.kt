/*
 * Lists the device's PDFs filtered by the chosen tool and a search text, and turns a tap or a
 * checked set into the next step. onCreate reads the tool and any preselected paths, builds the
 * adapter and calls loadData, which rebuilds the list from the shared file lists in FileUtility;
 * search typing and sort changes call it again. Split, lock and unlock act on one tapped file
 * through a password dialog, while merge collects checked files and hands them over through
 * MergePdfActivity.listPdf.
 */
package com.zentenix.pdfreader.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.pdfreader.Constants
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.entity.DocumentFile
import com.zentenix.pdfreader.entity.PdfFile
import com.zentenix.pdfreader.ui.adapter.DocumentConvertAdapter
import com.zentenix.pdfreader.util.FileUtility
import com.zentenix.pdfreader.util.PDFUtils
import java.io.File
import java.util.Locale

/**
 * Picks PDFs for the tool in "pdf tool": several for merge, one for split, lock (unprotected
 * files) and unlock (protected files).
 */
class ListConvertFilesActivity : AppCompatActivity(), DocumentConvertAdapter.IDocumentListener {
    private lateinit var adapter: DocumentConvertAdapter
    /**
     * Set once in onCreate; a missing extra falls back to merge.
     */
    private lateinit var tool: String
    /**
     * Lowercased with Locale.ROOT and matched against lowercased names, so typing "Report" or
     * "report" gives the same list.
     */
    private var search = ""
    /**
     * Written only by onChangeSortCondition; the sort menu compares the chosen direction with it.
     */
    private var sortUp = true
    private lateinit var loading: View
    private lateinit var emptyList: View
    private lateinit var continueButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_convert_files)
        tool = intent.getStringExtra(Constants.PDF_TOOL) ?: Constants.MERGE
        loading = findViewById(R.id.loading)
        emptyList = findViewById(R.id.empty_list)
        continueButton = findViewById(R.id.continue_button)
        findViewById<TextView>(R.id.title).setText(
            when (tool) {
                Constants.SPLIT -> R.string.split_pdf
                Constants.LOCK -> R.string.lock_pdf
                Constants.UNLOCK -> R.string.unlock_pdf
                else -> R.string.merge_pdf
            }
        )
        val isMerge = tool == Constants.MERGE
        adapter = DocumentConvertAdapter(this, this, isMerge)
        // The files already in the merge list come back checked, in their order.
        intent.getStringArrayListExtra(Constants.SELECTED)?.forEach {
            adapter.addSelectedDocument(DocumentFile(File(it), 0))
        }
        val rvListFiles = findViewById<RecyclerView>(R.id.rv_list_files)
        rvListFiles.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvListFiles.adapter = adapter
        // Only merge needs the continue button; the other tools act on a single tap.
        continueButton.visibility = if (isMerge) View.VISIBLE else View.GONE
        // Runs once before any tap so the button already carries the preselected count, e.g. three
        // paths in SELECTED give "(3)" and an enabled button.
        onMultiSelect(adapter.selectedDocument.size)
        initEvents()
        loadData()
    }

    private fun initEvents() {
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        findViewById<EditText>(R.id.search).doAfterTextChanged {
            // Every edit rebuilds the whole list; an input of "  Inv " becomes "inv".
            search = it.toString().trim().lowercase(Locale.ROOT)
            loadData()
        }
        val sortBy = findViewById<TextView>(R.id.sort_by)
        sortBy.setOnClickListener {
            val popupMenu = PopupMenu(this, sortBy)
            popupMenu.menuInflater.inflate(R.menu.menu_sort_document, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    // The direction items act only when they differ from the current one: choosing
                    // up while sortUp is true does nothing, choosing down flips the order through
                    // changeUpDown.
                    R.id.sort_up, R.id.sort_down -> if ((item.itemId == R.id.sort_up) != sortUp) adapter.changeUpDown()
                    else -> {
                        sortBy.text = item.title
                        adapter.setConditionType(
                            when (item.itemId) {
                                R.id.sort_name -> "name"
                                R.id.sort_size -> "size"
                                else -> "modified"
                            }
                        )
                    }
                }
                true
            }
            popupMenu.show()
        }
        // Unlike the menu, the adjust icon flips the direction every time it is tapped.
        findViewById<View>(R.id.adjust).setOnClickListener { adapter.changeUpDown() }
        continueButton.setOnClickListener { continueMerge() }
    }

    /**
     * Only .pdf files: lock takes unprotected ones, unlock protected ones, merge unprotected ones
     * (it reads them without a password), split any (a protected one asks its password).
     */
    private fun loadData() {
        adapter.clearDocuments()
        // The loop walks a copy of the shared list, so changes made to FileUtility.mPdfFiles
        // meanwhile cannot disturb the iteration.
        for (file in ArrayList(FileUtility.mPdfFiles)) {
            // The match is case-sensitive, so only names ending in lowercase ".pdf" pass.
            if (!file.name.endsWith(".pdf")) continue
            val isProtected = FileUtility.mProtectedPdfFiles.contains(file)
            // Example: lock skips a protected file, unlock skips an unprotected one, and split
            // keeps both.
            if (isProtected && (tool == Constants.MERGE || tool == Constants.LOCK)) continue
            if (!isProtected && tool == Constants.UNLOCK) continue
            if (search.isNotEmpty() && !file.name.lowercase(Locale.ROOT).contains(search)) continue
            adapter.addDocument(DocumentFile(file, 0, null, isProtected))
        }
        // The empty view follows the count after filtering, so a search with no hits also shows
        // it.
        emptyList.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * The merge list becomes the checked files in the order they were checked. With "add merge"
     * MergePdfActivity is waiting for it; otherwise it is started.
     */
    private fun continueMerge() {
        // Cleared first so the shared list holds exactly the current selection, replacing any
        // earlier merge list.
        MergePdfActivity.listPdf.clear()
        adapter.selectedDocument.forEach { MergePdfActivity.listPdf.add(PdfFile(it.path)) }
        if (intent.getBooleanExtra(Constants.ADD_MERGE, false)) {
            setResult(Activity.RESULT_OK)
        } else {
            startActivity(Intent(this, MergePdfActivity::class.java))
        }
        finish()
    }

    override fun onClickDocument(document: DocumentFile, position: Int) {
        when (tool) {
            // The password is checked before any copy is made, so a wrong one only shows a toast
            // and leaves the dialog open for another try; an unprotected file skips all this and
            // its own path serves as both source and page file.
            Constants.SPLIT -> if (document.hasPassword) {
                openPasswordDialog(R.string.enter_password) { password, dialog ->
                    if (!PDFUtils.isPasswordCorrect(document.path, password)) {
                        Toast.makeText(this, R.string.invalid_password, Toast.LENGTH_SHORT).show()
                        return@openPasswordDialog
                    }
                    dialog.dismiss()
                    loading.visibility = View.VISIBLE
                    // The page previews are drawn from an unprotected copy in the cache folder,
                    // which SplitPdfActivity empties when it is done.
                    PDFUtils.unlockPdfToCache(this, PdfFile(document.path, password), { copy ->
                        loading.visibility = View.GONE
                        // The original path and password travel along with the unlocked copy,
                        // whose path becomes the page source.
                        openSplit(document.path, password, copy)
                    }) {
                        loading.visibility = View.GONE
                        Toast.makeText(this, R.string.invalid_password, Toast.LENGTH_SHORT).show()
                    }
                }
            } else openSplit(document.path, null, document.path)

            // Lock closes the dialog at once, since any non-empty text is accepted as the new
            // password; failure only shows a toast.
            Constants.LOCK -> openPasswordDialog(R.string.set_password) { password, dialog ->
                dialog.dismiss()
                loading.visibility = View.VISIBLE
                PDFUtils.lockPdf(document.path, password, {
                    loading.visibility = View.GONE
                    openSuccess(document.path)
                }) {
                    loading.visibility = View.GONE
                    Toast.makeText(this, R.string.there_was_an_error_when_opening_the_document, Toast.LENGTH_SHORT).show()
                }
            }

            Constants.UNLOCK -> openPasswordDialog(R.string.enter_password) { password, dialog ->
                loading.visibility = View.VISIBLE
                // Unlock keeps the dialog up while it works and closes it only on success.
                PDFUtils.unlockPdf(PdfFile(document.path, password), {
                    loading.visibility = View.GONE
                    dialog.dismiss()
                    openSuccess(document.path)
                }) {
                    // A wrong password keeps the dialog open.
                    loading.visibility = View.GONE
                    dialog.findViewById<TextView>(R.id.invalid_password).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Starts SplitPagePdfActivity with the original path, the password only when there is one, and
     * pagesFrom under NEW_PDF; this picker finishes, so back does not return to it.
     */
    private fun openSplit(path: String, password: String?, pagesFrom: String) {
        val intent = Intent(this, SplitPagePdfActivity::class.java)
        intent.putExtra(Constants.PDF_PATH, path)
        if (password != null) intent.putExtra(Constants.PASSWORD, password)
        intent.putExtra(Constants.NEW_PDF, pagesFrom)
        startActivity(intent)
        finish()
    }

    /**
     * Passes the path and the current tool to SuccessPdfActivity, then finishes the picker.
     */
    private fun openSuccess(path: String) {
        val intent = Intent(this, SuccessPdfActivity::class.java)
        intent.putExtra(Constants.PDF_PATH, path)
        intent.putExtra(Constants.PDF_TOOL, tool)
        startActivity(intent)
        finish()
    }

    /**
     * An empty password is refused here; confirm hands the text and the dialog to onConfirm.
     */
    private fun openPasswordDialog(title: Int, onConfirm: (password: String, dialog: Dialog) -> Unit) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_password_pdf)
        dialog.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.CENTER)
        }
        dialog.findViewById<TextView>(R.id.title).setText(title)
        val password = dialog.findViewById<EditText>(R.id.password)
        val showPassword = dialog.findViewById<ImageView>(R.id.show_password)
        showPassword.setOnClickListener {
            // The current transformation decides the direction: HideReturns means the text is
            // visible, so a tap masks it and shows eye_off, and the other way round.
            val shown = password.transformationMethod is HideReturnsTransformationMethod
            password.transformationMethod =
                if (shown) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
            showPassword.setImageResource(if (shown) R.drawable.eye_off else R.drawable.eye)
            // Changing the transformation method moves the cursor, so it is put back at the end of
            // the text.
            password.setSelection(password.text.length)
        }
        dialog.findViewById<View>(R.id.cancel).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.confirm).setOnClickListener {
            val text = password.text.toString()
            if (text.isEmpty()) {
                Toast.makeText(this, R.string.password_can_not_be_left_blank, Toast.LENGTH_SHORT).show()
            } else {
                // The dialog stays open here; each onConfirm decides when to dismiss it.
                onConfirm(text, dialog)
            }
        }
        dialog.show()
    }

    override fun onChangeSortCondition(condition: Int) {
        // The condition codes come from the adapter; 0, 3 and 4 count as ascending and set sortUp,
        // then the list is rebuilt.
        sortUp = condition == 0 || condition == 3 || condition == 4
        loadData()
    }

    override fun onMultiSelect(count: Int) {
        // The label adds the count in parentheses, e.g. two checked files give the next label
        // followed by " (2)"; a count of zero leaves the button disabled.
        continueButton.text = "${getString(R.string.next)} ($count)"
        continueButton.isEnabled = count >= 1
    }
}
