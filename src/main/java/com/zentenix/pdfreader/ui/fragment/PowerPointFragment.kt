/*
 * Lists PowerPoint files for MainActivity in a RecyclerView and filters them by the activity's
 * active bottom tab and its search text. initViews builds a DocumentAdapter and calls getData.
 * getData clears and refills that adapter, reports the count through updateUI, then lets
 * setupAdAdapter decide which adapter the RecyclerView shows. Without storage permission only a
 * bundled sample file can appear; with permission the list comes from
 * FileUtility.mPowerPointFiles. The host must be a MainActivity that also implements
 * IDocumentListener.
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
import com.zentenix.pdfreader.databinding.FragmentPowerPointBinding
import com.zentenix.pdfreader.entity.DocumentFile
import com.zentenix.pdfreader.ui.activity.MainActivity
import com.zentenix.pdfreader.ui.adapter.DocumentAdapter
import com.zentenix.pdfreader.util.FileUtility
import com.zentenix.pdfreader.util.PermissionManager
import java.io.File
import java.util.ArrayList
import java.util.Locale

class PowerPointFragment : Fragment() {
    private lateinit var mainActivity: MainActivity
    private var adapter: DocumentAdapter? = null
    private var adAdapter: AperoAdAdapter? = null
    private lateinit var binding: FragmentPowerPointBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPowerPointBinding.inflate(inflater, container, false)
        initViews()
        return binding.getRoot()
    }

    private fun initViews() {
        // requireActivity throws if the fragment is not attached, and the cast throws if the host
        // is not a MainActivity, so this must run from onCreateView or later.
        mainActivity = requireActivity() as MainActivity
        adapter = DocumentAdapter(mainActivity, mainActivity as IDocumentListener)
        val layoutManager = LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false)
        binding.rvListFiles.layoutManager= layoutManager
        binding.rvListFiles.adapter= adapter
        getData()
    }

    /**
     * Rebuilds the list from scratch on every call; clearing first keeps repeated calls from
     * duplicating rows.
     */
    fun getData() {
        adapter?.clearDocuments()
        if (!PermissionManager.hasStoragePermission(mainActivity)) {
            // The bundled sample is shown without permission only when
            // App.is_hide_permission_popup is set and the file is actually present.
            val url = mainActivity.filesDir.toString() + "/" + "sampleDocuments/" + "Powerpoint Demo.pptx"
            val file = File(url)
            if (App.is_hide_permission_popup && file.exists()) {
                // add document sample to list
                adapter?.addDocument(DocumentFile(file, 3))
            }
            updateUI()
            setupAdAdapter()
        } else {
            // Copies the shared file list into a local list, so the loops below iterate this copy
            // rather than FileUtility's list.
            val data: MutableList<File?> = ArrayList<File?>()
            data.addAll(FileUtility.mPowerPointFiles)
            // getCurrent substitutes the previous tab while Tools is active, so Tools reuses that
            // tab's filtering.
            val currentBottomBar: Int = this.getCurrent()
            if (currentBottomBar == mainActivity.getHome()) {
                for (file in data) {
                    if (file == null) continue
                    val documentFile = DocumentFile(file, 3)
                    // An empty search adds every file; otherwise the file name, lowercased with
                    // Locale.ROOT, must contain the search text exactly as MainActivity returns
                    // it.
                    if (this.getSearch() == "") adapter?.addDocument(documentFile)
                    else {
                        if (documentFile.fileName.lowercase(Locale.ROOT).contains(
                                this.getSearch()
                            )
                        ) adapter?.addDocument(documentFile)
                    }
                }
            } else if (currentBottomBar == mainActivity.getRecent()) {
                // Recent paths are kept as a string set under key "3"; a file is listed only if
                // its exact path is in that set.
                val mmkvRecent = App.recentMMKV.decodeStringSet("3").toMutableList()
                for (file in data) {
                    if (file == null || !mmkvRecent.contains(file.path)) continue
                    val documentFile = DocumentFile(file, 3)
                    if (this.getSearch() == "") adapter?.addDocument(documentFile)
                    else {
                        if (documentFile.fileName.lowercase(Locale.ROOT).contains(
                                this.getSearch()
                            )
                        ) adapter?.addDocument(documentFile)
                    }
                }
            } else if(currentBottomBar == mainActivity.getFavorite()) {
                for (file in data) {
                    if (file == null) continue
                    val documentFile = DocumentFile(file, 3)
                    // The favourite flag is stored per path and defaults to false, so files never
                    // marked are skipped.
                    if (App.favoriteMMKV.decodeBool(documentFile.path, false)) {
                        if (this.getSearch() == "") adapter?.addDocument(documentFile)
                        else {
                            if (documentFile.fileName.lowercase(Locale.ROOT).contains(
                                    this.getSearch()
                                )
                            ) adapter?.addDocument(documentFile)
                        }
                    }
                }
            }
        }
        // Fallback for an empty list with no search and permission granted: only the Home tab then
        // shows the sample file, and only if it exists.
        if (adapter?.itemCount == 0 && this.getSearch() == "" && PermissionManager.hasStoragePermission(
                mainActivity
            )
        ) {
            val currentBottomBar: Int = this.getCurrent()
            if (currentBottomBar == mainActivity.getHome()) {
                val url = mainActivity.filesDir.toString() + "/" + "sampleDocuments/" + "Powerpoint Demo.pptx"
                val file2 = File(url)
                if (file2.exists()) {
                    adapter?.addDocument(DocumentFile(file2, 3))
                }
            }
        }
        updateUI()
        setupAdAdapter()
    }

    fun updateUI() {
        // Passes the current item count to the activity, or 0 when no adapter exists.
        mainActivity.updateUIAfterLoadData(4, adapter?.itemCount ?: 0)
    }


    private fun getSearch(): String {
        return mainActivity.getSearch()
    }

    private fun getCurrent(): Int {
        return if (mainActivity.getCurrentBottom() == mainActivity.getTools()) mainActivity.getOldCurrentBottom()
        else mainActivity.getCurrentBottom()
    }

    fun changeUpDown() {
        adapter?.changeUpDown()
    }

    fun setConditionType(type: String) {
        adapter?.setConditionType(type)
    }

    fun updateSave(path: String) {
        adapter?.updateSaved(path)
    }

    /**
     * Uses the ad-wrapped adapter only when the list has at least one item and no purchase is
     * recorded; otherwise it reinstalls the plain adapter, replacing any ad adapter left from an
     * earlier call.
     */
    fun setupAdAdapter() {
        if (adapter != null && adapter!!.itemCount >= 1) {
            if (!AppPurchase.getInstance().isPurchased(mainActivity)) {
                adAdapter = AperoAd.getInstance().getNativeFixedPositionAdapter(
                    mainActivity,
                    getString(R.string.admob_native),
                    mainActivity.layoutCustomNative,
                    mainActivity.layoutAdPlaceHolder,
                    adapter,
                    mainActivity.listener,
                    1
                )
                (binding.rvListFiles.adapter) = adAdapter?.adapter
                // Gives the document adapter a reference to the ad adapter that wraps it.
                adapter?.setAdAdapter(adAdapter)
                // Ads are requested only after the wrapper is installed on the RecyclerView.
                adAdapter?.loadAds()
            } else (binding.rvListFiles.adapter)= adapter
        } else (binding.rvListFiles.adapter)= adapter
    }
}
