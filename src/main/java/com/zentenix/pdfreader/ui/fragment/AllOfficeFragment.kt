/*
 * Fills a vertical list of office documents for whichever bottom tab the host MainActivity has
 * selected, filtered by that activity's search text. Setup creates the DocumentAdapter, then
 * getData clears it and refills it from FileUtility.mAllFileOffice, or from bundled sample files
 * when storage permission is missing or nothing matched. Home shows every file, recent shows files
 * whose paths are stored in App.recentMMKV, and favorite shows files flagged in App.favoriteMMKV.
 * After filling, getData reports the item count to the activity and, for users who have not
 * purchased, wraps the adapter with a native-ad adapter.
 */
package com.zentenix.pdfreader.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ads.control.ads.AperoAd
import com.ads.control.ads.nativeAds.AperoAdAdapter
import com.ads.control.billing.AppPurchase
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.callback.IDocumentListener
import com.zentenix.pdfreader.databinding.FragmentAllOfficeBinding
import com.zentenix.pdfreader.entity.DocumentFile
import com.zentenix.pdfreader.ui.activity.MainActivity
import com.zentenix.pdfreader.ui.adapter.DocumentAdapter
import com.zentenix.pdfreader.util.FileUtility
import com.zentenix.pdfreader.util.MyUtils
import com.zentenix.pdfreader.util.PermissionManager
import java.io.File

class AllOfficeFragment : Fragment() {
    private lateinit var binding: FragmentAllOfficeBinding
    /**
     * Set in initViews, so getData, updateUI and the other public methods can only run after
     * onCreateView; earlier calls throw UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity
    private var adapter: DocumentAdapter? = null
    /**
     * Replaced on every setupAdAdapter call that shows ads, so each data reload builds a new
     * wrapper around the same document adapter.
     */
    private var adAdapter: AperoAdAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAllOfficeBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        activity = requireActivity() as MainActivity
        // The host must be a MainActivity that also implements IDocumentListener; otherwise these
        // casts throw ClassCastException.
        adapter = DocumentAdapter(activity, activity as IDocumentListener)
        binding.rvListFiles.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rvListFiles.adapter = adapter
        // Runs after the adapter is attached, so the first load fills a list that is already on
        // screen.
        getData()
    }

    fun getData() {

        // Clearing first makes getData a full rebuild, so repeated calls from search or tab
        // changes never append duplicates.
        adapter?.clearDocuments()

        // Giải thích: Khi chưa cấp quyền thì app sẽ hiển thị file mẫu
        if (!PermissionManager.hasStoragePermission(activity)) {
            val pdfFile = File(activity.filesDir.toString() + "/sampleDocuments/" + "PDF Demo.pdf")
            val docFile = File(activity.filesDir.toString() + "/sampleDocuments/" + "Word Demo.docx")
            val xlsFile = File(activity.filesDir.toString() + "/sampleDocuments/" + "Excel Demo.xlsx")
            val pptFile = File(activity.filesDir.toString() + "/sampleDocuments/" + "Powerpoint Demo.pptx")

            // Without permission only the PDF sample can appear, and only when the popup flag is
            // set and the file exists on disk.
            if (App.is_hide_permission_popup && pdfFile.exists()) {
                adapter?.addDocument(DocumentFile(pdfFile, 0))
            }
            updateUI()

            // The fallback block below checks for permission again, so for this branch the count
            // is reported and ads are set up here.
            setupAdAdapter()
        } else {
            val listData: MutableList<File?> = ArrayList<File?>()
            // Copies the shared list into a local list, and the null checks below skip any null
            // entries it holds.
            listData.addAll(FileUtility.mAllFileOffice)
            Log.d("bacdz", listData.size.toString())

            // getCurrent maps the tools tab back to the previous tab, so the tools screen shows
            // that tab's list.
            if (getCurrent() == activity.home) {
                for (file in listData) {
                    if (file != null) {
                        val fileType = MyUtils.getFileType(file)
                        val isProtected = FileUtility.mProtectedPdfFiles.contains(file)
                        val documentFile = DocumentFile(file, fileType, hasPassword = isProtected)

                        // Only the file name is lowercased, not the query, so a search for "demo"
                        // matches "PDF Demo.pdf" but a search for "Demo" does not.
                        if (getSearch() == "") {
                            this.adapter?.addDocument(documentFile)
                        } else {
                            if (documentFile.fileName.lowercase().contains(getSearch())) {
                                this.adapter?.addDocument(documentFile)
                            }
                        }
                    }
                }
            } else if (getCurrent() == activity.recent) {
                // Matching compares exact path strings against the stored set, and the results
                // keep the order of listData, not the order in which files were opened.
                val listPaths = App.recentMMKV.decodeStringSet("recent all").toMutableList()
                Log.d("bacdz", listPaths.size.toString())

                for (file in listData) {
                    if (file != null) {
                        val fileType = MyUtils.getFileType(file)
                        if (listPaths.contains(file.path)) {
                            val isProtected = FileUtility.mProtectedPdfFiles.contains(file)
                            val documentFile =
                                DocumentFile(file, fileType, hasPassword = isProtected)

                            if (getSearch() == "") {
                                this.adapter?.addDocument(documentFile)
                            } else {
                                if (documentFile.fileName.lowercase().contains(getSearch())) {
                                    this.adapter?.addDocument(documentFile)
                                }
                            }
                        }
                    }
                }
            } else if (getCurrent() == activity.favorite) {
                for (file in listData) {
                    if (file != null) {
                        val fileType = MyUtils.getFileType(file)
                        val isProtected = FileUtility.mProtectedPdfFiles.contains(file)
                        val documentFile =
                            DocumentFile(file, fileType, hasPassword = isProtected)

                        // Each favorite is a boolean stored under the file path; paths with no
                        // entry count as not favorite.
                        if (App.favoriteMMKV.decodeBool(documentFile.path, false)) {
                            if (getSearch() == "") {
                                this.adapter?.addDocument(documentFile)
                            } else {
                                if (documentFile.fileName.lowercase().contains(getSearch())) {
                                    this.adapter?.addDocument(documentFile)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Giải thích: Nhử adapter rỗng diều kiện Permission tồn tại thì show sample.
        if (adapter?.itemCount == 0 && getSearch() == "") {
            if (PermissionManager.hasStoragePermission(activity)) {

                // Samples appear only on the home tab, and each one only if its file exists under
                // filesDir/sampleDocuments, added in PDF, Word, Excel, PowerPoint order.
                if (getCurrent() == activity.home) {
                    val pdfFile =
                        File(activity.filesDir.toString() + "/sampleDocuments/" + "PDF Demo.pdf")
                    val docFile =
                        File(activity.filesDir.toString() + "/sampleDocuments/" + "Word Demo.docx")
                    val xlsFile =
                        File(activity.filesDir.toString() + "/sampleDocuments/" + "Excel Demo.xlsx")
                    val pptFile =
                        File(activity.filesDir.toString() + "/sampleDocuments/" + "Powerpoint Demo.pptx")

                    if (pdfFile.exists()) {
                        adapter?.addDocument(DocumentFile(pdfFile, 0))
                    }
                    if (docFile.exists()) {
                        adapter?.addDocument(DocumentFile(docFile, 1))
                    }
                    if (xlsFile.exists()) {
                        adapter?.addDocument(DocumentFile(xlsFile, 2))
                    }
                    if (pptFile.exists()) {
                        adapter?.addDocument(DocumentFile(pptFile, 3))
                    }
                }
            }
        }

        updateUI()

        setupAdAdapter()
    }

    fun updateUI() {
        // If the adapter is null, a count of 0 is reported.
        activity.updateUIAfterLoadData(0, adapter?.itemCount ?: 0)
    }

    private fun getSearch(): String {
        return activity.search
    }

    private fun getCurrent(): Int {
        // Falls back to oldCurrentBottom while the tools tab is active, so filtering keeps using
        // the last list tab.
        return  if (activity.currentBottom == activity.tools) activity.oldCurrentBottom else activity.currentBottom
    }

    /**
     * Passed straight to the adapter, which handles sort direction and the condition type.
     */
    fun changeUpDown() {
        adapter?.changeUpDown()
    }

    fun setConditionType(type: String) {
        adapter?.setConditionType(type)
    }

    fun updateSave(path: String) {
        adapter?.updateSaved(path)
    }

    fun setupAdAdapter() {
        // An empty list gets no ads, and the plain adapter is set back so any earlier ad wrapper
        // is removed.
        if (adapter != null && adapter!!.itemCount >= 1) {
            if (!AppPurchase.getInstance().isPurchased(activity)) {

                // The RecyclerView receives the wrapper's inner adapter, and the document adapter
                // gets a reference to the wrapper so both stay linked.
                adAdapter = AperoAd.getInstance().getNativeFixedPositionAdapter(activity, getString(R.string.admob_native), activity.layoutCustomNative, activity.layoutAdPlaceHolder, adapter, activity.listener, 1)
                binding.rvListFiles.adapter = adAdapter?.adapter
                adapter?.setAdAdapter(adAdapter)
                // Ads load only after the wrapper is attached to the list and to the document
                // adapter.
                adAdapter?.loadAds()
            } else {
                binding.rvListFiles.adapter = adapter
            }

        } else {
            binding.rvListFiles.adapter = adapter
        }
    }
}
