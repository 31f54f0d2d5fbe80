/*
 * Lists Word documents for the main screen's current tab, filtered by the activity's search text,
 * and wraps the list with native ads for users who have not purchased. initViews runs from
 * onCreateView, attaches a DocumentAdapter and calls getData, which the activity can call again to
 * reload. getData rebuilds the adapter's contents from FileUtility.mWordFiles or a bundled demo
 * file. It then reports the count through updateUI and reattaches the right adapter through
 * setupAdAdapter. The host must be a MainActivity that also implements IDocumentListener, since
 * initViews casts it to both.
 */
package com.zentenix.pdfreader.ui.fragment

import android.os.Bundle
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
import com.zentenix.pdfreader.databinding.FragmentWordBinding
import com.zentenix.pdfreader.entity.DocumentFile
import com.zentenix.pdfreader.ui.activity.MainActivity
import com.zentenix.pdfreader.ui.adapter.DocumentAdapter
import com.zentenix.pdfreader.util.FileUtility
import com.zentenix.pdfreader.util.PermissionManager
import java.io.File
import java.util.Locale

class WordFragment: Fragment() {
    private lateinit var activity: MainActivity
    private lateinit var binding: FragmentWordBinding
    /**
     * Null until initViews runs. The public methods use safe calls, so they do nothing before the
     * view exists.
     */
    private var adapter: DocumentAdapter? = null
    private var adAdapter: AperoAdAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWordBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        activity = requireActivity() as MainActivity
        adapter = DocumentAdapter(activity, activity as IDocumentListener)
        val layoutManager = LinearLayoutManager(
            activity,
            RecyclerView.VERTICAL, false
        )
        binding.rvListFiles.layoutManager = layoutManager
        binding.rvListFiles.adapter = adapter
        getData()
    }

    /**
     * Clears first so that a reload replaces the list instead of adding to it. Without storage
     * permission only the demo file can appear, and only when App.is_hide_permission_popup is set
     * and the file exists.
     */
    fun getData() {
        adapter?.clearDocuments()
        if (!PermissionManager.hasStoragePermission(activity)) {
            val demoPath = activity.filesDir.toString() + "/sampleDocuments/Word Demo.docx"
            val pdfFile = File(demoPath)
            if (App.is_hide_permission_popup && pdfFile.exists()) {
                val newDocument =
                    DocumentFile(pdfFile, 1)
                adapter?.addDocument(newDocument)
            }
            updateUI()
            setupAdAdapter()
        } else {
            val listFile: ArrayList<File?> = ArrayList()
            // Iterates a copy of the references in FileUtility.mWordFiles, not that list itself.
            listFile.addAll(FileUtility.mWordFiles)
            when (getCurrent()) {
                activity.home -> {
                    for (file in listFile) {
                        if (file != null) {
                            val newDocument =
                                DocumentFile(file, 1)
                            // An empty search adds every file. Otherwise the file name is
                            // lowercased with Locale.ROOT and must contain the search text, which
                            // is used as given. For example, a search for "rep" matches
                            // "Report.docx".
                            if (getSearch() == "") {
                                adapter?.addDocument(newDocument)
                            } else if (newDocument.fileName.lowercase(Locale.ROOT)
                                    .contains(getSearch())
                            ) {
                                adapter?.addDocument(newDocument)
                            }
                        }
                    }
                }

                activity.recent -> {
                    // Recent entries are matched by exact file path against the string set stored
                    // under key "1".
                    val recentPath = App.recentMMKV.decodeStringSet("1").toMutableList()
                    for (file in listFile) {
                        if (file != null && recentPath.contains(file.path)) {
                            val newDocument =
                                DocumentFile(file, 1)
                            if (getSearch() == "") {
                                adapter?.addDocument(newDocument)
                            } else if (newDocument.fileName.lowercase(Locale.ROOT)
                                    .contains(getSearch())
                            ) {
                                adapter?.addDocument(newDocument)
                            }
                        }
                    }
                }

                activity.favorite -> {
                    for (file in listFile) {
                        if (file != null) {
                            val newDocument =
                                DocumentFile(file, 1)
                            // Files never marked get the default false and are left out.
                            if (App.favoriteMMKV.decodeBool(newDocument.path, false)) {
                                if (getSearch() == "") {
                                    adapter?.addDocument(newDocument)
                                } else if (newDocument.fileName.lowercase(Locale.ROOT)
                                        .contains(getSearch())
                                ) {
                                    adapter?.addDocument(newDocument)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The demo file fills in only when there is permission, the result is empty, there is no
        // search and the home tab is current. A search that finds nothing therefore stays empty.
        if (adapter != null && adapter!!.itemCount == 0 && getSearch() == "") {
            if (PermissionManager.hasStoragePermission(activity)) {
                if (getCurrent() == activity.home) {
                    val demoPath = activity.filesDir.toString() + "/sampleDocuments/Word Demo.docx"
                    val pdfFile = File(demoPath)
                    if (pdfFile.exists()) {
                        val newDocument =
                            DocumentFile(pdfFile, 1)
                        adapter?.addDocument(newDocument)
                    }
                }
            }
        }
        updateUI()
        setupAdAdapter()
    }

    fun updateUI() {
        // Passes 0 when the adapter has not been created.
        activity.updateUIAfterLoadData(2, if (adapter != null) adapter!!.itemCount else 0)
    }

    private fun getSearch(): String {
        return activity.search
    }

    private fun getCurrent(): Int {
        // While the tools tab is current, the list follows the tab that was current before it.
        return if (activity.currentBottom == activity.tools) activity.oldCurrentBottom else activity.currentBottom
    }

    fun changeUpDown() {
        adapter?.changeUpDown()
    }

    fun setConditionType(conditionType: String) {
        adapter?.setConditionType(conditionType)
    }

    fun updateSave(pathFile: String) {
        adapter?.updateSaved(pathFile)
    }

    fun setupAdAdapter() {
        // Ads are added only when at least one document is listed and the user has not purchased.
        // Otherwise the plain adapter is set back, which also removes an ad wrapper left from an
        // earlier call.
        if (adapter!=null && adapter!!.itemCount >=1 && !AppPurchase.getInstance().isPurchased(activity) ){
            adAdapter = AperoAd.getInstance().getNativeFixedPositionAdapter(
                activity,
                getString(R.string.admob_native),
                activity.layoutCustomNative,
                activity.layoutAdPlaceHolder,
                adapter,
                activity.listener,
                1
            )
            binding.rvListFiles.adapter = adAdapter?.adapter
            // The document adapter is given the wrapper after the wrapper is attached, and then
            // ads are requested.
            adapter?.setAdAdapter(adAdapter)
            adAdapter?.loadAds()
        } else{
            binding.rvListFiles.adapter = adapter
        }
    }
}
