/*
 * Fills a vertical RecyclerView with PDF files picked by the host MainActivity's current tab
 * (home, recent or favorite) and its search text, then, for users who have not purchased, wraps
 * the list in a native ad adapter. onCreateView inflates the binding and then calls initViews,
 * which builds the DocumentAdapter and runs getData. getData clears and refills the adapter,
 * reports the count through updateUI and installs the right RecyclerView adapter in
 * setupAdAdapter. The public sort, condition and save methods pass straight to the
 * DocumentAdapter.
 */
package com.zentenix.pdfreader.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ads.control.ads.AperoAd
import com.ads.control.ads.nativeAds.AperoAdAdapter
import com.ads.control.billing.AppPurchase
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.callback.IDocumentListener
import com.zentenix.pdfreader.databinding.FragmentPdfBinding
import com.zentenix.pdfreader.entity.DocumentFile
import com.zentenix.pdfreader.ui.activity.MainActivity
import com.zentenix.pdfreader.ui.adapter.DocumentAdapter
import com.zentenix.pdfreader.util.FileUtility
import com.zentenix.pdfreader.util.PermissionManager
import java.io.File
import java.util.Locale

class PdfFragment : Fragment() {
    private var adapter: DocumentAdapter? = null
    private var adAdapter: AperoAdAdapter? = null
    private lateinit var activity: MainActivity
    private lateinit var binding: FragmentPdfBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentPdfBinding.inflate(inflater, container, false)
        // initViews uses binding.rvListFiles, so it must run after the binding is inflated.
        initViews()
        return binding.root
    }

    private fun initViews() {
        // The fragment only works inside MainActivity, which must also implement
        // IDocumentListener; any other host makes these casts throw ClassCastException.
        activity = requireActivity() as MainActivity
        adapter = DocumentAdapter(activity, activity as IDocumentListener)
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvListFiles.layoutManager = layoutManager
        binding.rvListFiles.adapter = adapter
        getData()
    }

    fun getData() {
        adapter?.clearDocuments()
        // Without storage permission the tab and search are ignored, and only the bundled demo PDF
        // can appear, when App.is_hide_permission_popup is true and the file exists. Execution
        // then continues past the if-else, so updateUI and setupAdAdapter run again at the end.
        if (!PermissionManager.hasStoragePermission(activity)) {
            val file = File(activity.filesDir.toString() + "/sampleDocuments/PDF Demo.pdf")
            if (App.is_hide_permission_popup && file.exists()) {
                adapter?.addDocument(DocumentFile(file, 0))
            }
            updateUI()
            setupAdAdapter()
        } else {
            // Works on a copy of FileUtility.mPdfFiles, and null entries are skipped below.
            val mData: ArrayList<File?> = ArrayList(FileUtility.mPdfFiles)
            // current maps the tools tab back to the tab shown before it.
            val type = current
            if (type != activity.home) {
                if (type == activity.recent) {
                    // Recent documents are the paths in the string set stored under key "0". The
                    // list order follows mData, not the order in which files were opened.
                    val set = App.recentMMKV.decodeStringSet("0").toMutableList()

                    for (it in mData) {
                        it?.let { file ->
                            if (set.contains(file.path)) {
                                val documentFile = DocumentFile(
                                    file,
                                    0,
                                    null,
                                    FileUtility.mProtectedPdfFiles.contains(file)
                                )
                                // The file name is lowercased with Locale.ROOT, but the search
                                // text is compared exactly as the activity gives it.
                                if (search == "") {
                                    adapter?.addDocument(documentFile)
                                } else {
                                    val fileName: String = documentFile.fileName.lowercase(Locale.ROOT)
                                    if (fileName.contains(search)) {
                                        adapter?.addDocument(documentFile)
                                    }
                                }
                            }
                        }
                    }
                } else if (type == activity.favorite) {
                    for (it in mData) {
                        it?.let { file ->
                            val documentFile = DocumentFile(
                                file,
                                0,
                                null,
                                FileUtility.mProtectedPdfFiles.contains(file)
                            )
                            // A file counts as a favorite when its path maps to true in
                            // favoriteMMKV; paths that are missing default to false.
                            if (App.favoriteMMKV.decodeBool(documentFile.path, false)) {
                                if (search == "") {
                                    adapter?.addDocument(documentFile)
                                } else {
                                    val fileName: String = documentFile.fileName.lowercase(Locale.ROOT)
                                    if (fileName.contains(search)) {
                                        adapter?.addDocument(documentFile)
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // The home tab lists every non-null file that passes the search filter.
                for (it in mData) {
                    it?.let { file ->
                        val documentFile = DocumentFile(
                            file,
                            0,
                            null,
                            FileUtility.mProtectedPdfFiles.contains(file)
                        )
                        if (search == "") {
                            adapter?.addDocument(documentFile)
                        } else {
                            val fileName: String = documentFile.fileName.lowercase(Locale.ROOT)
                            if (fileName.contains(search)) {
                                adapter?.addDocument(documentFile)
                            }
                        }

                    }
                }
            }
        }
        adapter?.let {
            // Fallback demo: when there is permission, the home tab is shown, the search is empty
            // and nothing was found, for example a device with no PDFs, the list shows only the
            // bundled demo file.
            if (it.itemCount == 0 && search == "") {
                if (PermissionManager.hasStoragePermission(activity) && current == activity.home) {
                    val file = File(activity.filesDir.toString() + "/sampleDocuments/PDF Demo.pdf")
                    if (file.exists()) {
                        adapter?.addDocument(DocumentFile(file, 0))
                    }
                }
            }
        }

        updateUI()
        setupAdAdapter()
    }

    fun updateUI() {
        // A null adapter is reported as 0 items.
        activity.updateUIAfterLoadData(1, adapter?.itemCount ?: 0)
    }

    private val search: String
        get() = activity.search

    private val current: Int
        get() = if (activity.currentBottom == activity.tools) activity.oldCurrentBottom else activity.currentBottom

    /**
     * These forwarders do nothing while adapter is still null, which is before onCreateView has
     * run.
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
        // An empty list gets the plain adapter with no ad wrapper. adAdapter keeps any earlier
        // instance.
        if (adapter == null || adapter!!.itemCount < 1) {
            binding.rvListFiles.adapter = adapter
            return
        }
        if (!AppPurchase.getInstance().isPurchased(activity)) {
            // Builds the library ad adapter around the DocumentAdapter, using the activity's
            // native layouts and listener.
            adAdapter = AperoAd.getInstance().getNativeFixedPositionAdapter(
                activity, getString(R.string.admob_native),
                activity.layoutCustomNative,
                activity.layoutAdPlaceHolder,
                adapter,
                activity.listener,
                1
            )
            // The RecyclerView shows the wrapper's inner adapter. The DocumentAdapter gets a
            // reference to the wrapper, and ads are requested only after both are in place.
            binding.rvListFiles.adapter = adAdapter?.adapter
            adapter?.setAdAdapter(adAdapter)
            adAdapter?.loadAds()
        } else {
            // Purchased users see the DocumentAdapter directly.
            binding.rvListFiles.adapter = adapter
        }
    }

}
