/*
 * Shows the host activity's spreadsheet files in a RecyclerView, filtered by the bottom tab
 * selected in MainActivity and by its search text. onCreateView inflates the binding, and
 * initViews builds a DocumentAdapter and calls getData. getData clears the adapter and refills it
 * from FileUtility.mExcelFiles, or from a bundled demo file when storage permission is missing. It
 * then reports the item count to the activity and runs setupAdAdapter, which may wrap the list
 * adapter in a native-ad adapter. Tab, search and ad layout values are read from MainActivity on
 * every call, so the host must be that activity.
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
import com.zentenix.pdfreader.databinding.FragmentExcelBinding
import com.zentenix.pdfreader.entity.DocumentFile
import com.zentenix.pdfreader.ui.activity.MainActivity
import com.zentenix.pdfreader.ui.adapter.DocumentAdapter
import com.zentenix.pdfreader.util.FileUtility
import com.zentenix.pdfreader.util.PermissionManager
import java.io.File

class ExcelFragment:Fragment() {

    private lateinit var binding: FragmentExcelBinding
    private lateinit var activity: MainActivity
    /**
     * Null until initViews runs, so changeUpDown, setConditionType and updateSave do nothing
     * before the view is created.
     */
    private var adapter:DocumentAdapter? = null
    /**
     * Holds the ad wrapper from the last setupAdAdapter call that was not purchased; it is
     * replaced on each such call.
     */
    private var adAdapter: AperoAdAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentExcelBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews(){
        // The cast throws if the host is not MainActivity, and the next line also requires the
        // host to implement IDocumentListener.
        activity = requireActivity() as MainActivity
        adapter = DocumentAdapter(activity,activity as IDocumentListener)
        binding.rvListFiles.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvListFiles.adapter = adapter
        getData()
    }

    /**
     * Rebuilds the list from scratch on every call, so it can be called again after a tab, search
     * or permission change without adding duplicates.
     */
    fun getData(){
        adapter?.clearDocuments()
        if (PermissionManager.hasStoragePermission(activity)){
            // Iterates over a snapshot of the shared file list, and null entries are skipped
            // below.
            val excelFiles = ArrayList<File?>()
            excelFiles.addAll(FileUtility.mExcelFiles)
            // If the resolved tab matches none of home, recent or favorite, nothing is added and
            // the fallback below may still add the demo file.
            val currentTab = getCurrent()
            if(currentTab == activity.home){
                for(file in excelFiles){
                    file?.let {
                        val documentFile = DocumentFile(file,2)
                        // An empty search adds every file. Otherwise the search text is used as
                        // given and matched against the lowercased name, e.g. "Budget.xlsx"
                        // becomes "budget.xlsx" and matches "bud".
                        if(getSearch() == ""){
                            adapter?.addDocument(documentFile)
                        }else{
                            val fileName = documentFile.fileName.lowercase()
                            if(fileName.contains(getSearch())){
                                adapter?.addDocument(documentFile)
                            }
                        }
                    }
                }
            }else if(currentTab == activity.recent){
                // Only files whose path is in this stored set are shown, and they keep the order
                // of mExcelFiles, not the order in the set.
                val recentPaths = App.recentMMKV.decodeStringSet("2").toMutableList()
                for(file in excelFiles){
                    file?.let {
                        if(recentPaths.contains(file.path)){
                            val documentFile = DocumentFile(file,2)
                            if(getSearch() == ""){
                                adapter?.addDocument(documentFile)
                            }else{
                                val fileName = documentFile.fileName.lowercase()
                                if(fileName.contains(getSearch())){
                                    adapter?.addDocument(documentFile)
                                }
                            }
                        }
                    }
                }

            }else if(currentTab == activity.favorite){
                for(file in excelFiles){
                    file?.let {
                        val documentFile = DocumentFile(file,2)
                        // Paths never stored in favoriteMMKV count as not favorite because of the
                        // false default.
                        val isFavorite = App.favoriteMMKV.decodeBool(documentFile.path,false)
                        if(isFavorite){
                            if(getSearch() == ""){
                                adapter?.addDocument(documentFile)
                            }else{
                                val fileName = documentFile.fileName.lowercase()
                                if(fileName.contains(getSearch())){
                                    adapter?.addDocument(documentFile)
                                }
                            }
                        }
                    }
                }
            }

        }else{
            // Without permission, only the demo file in the app's private files directory can
            // appear, and only when App.is_hide_permission_popup is set.
            val appPath = activity.filesDir.toString()
            val demoExcel = File("$appPath/sampleDocuments/Excel Demo.xlsx")
            if(App.is_hide_permission_popup && demoExcel.exists() ){
                adapter?.addDocument(DocumentFile(demoExcel,2))
            }
            updateUI()
            setupAdAdapter()
        }

        // With permission granted, no search, the home tab active and no spreadsheets found, the
        // demo file becomes the only entry if it exists.
        if(adapter?.itemCount == 0 && getSearch() == "" ){
            if (PermissionManager.hasStoragePermission(activity)){
                val currentTab = getCurrent()
                if(currentTab == activity.home){
                    val appPath = activity.filesDir.toString()
                    val demoExcel = File("$appPath/sampleDocuments/Excel Demo.xlsx")
                    if(demoExcel.exists()){
                        adapter?.addDocument(DocumentFile(demoExcel,2))
                    }

                }
            }
        }
        updateUI()
        setupAdAdapter()
    }

    fun updateUI(){
        // Passes 0 when the adapter has not been created.
        activity.updateUIAfterLoadData(3,adapter?.itemCount?:0)
    }

    // While the Tools tab is open, keep showing the tab that was selected before it
    private fun getCurrent():Int{
        return if(activity.currentBottom == activity.tools){
            activity.oldCurrentBottom
        }else{
            activity.currentBottom
        }
    }

    private fun getSearch():String{
        return activity.search
    }

    fun changeUpDown(){
        adapter?.changeUpDown()
    }

    fun setConditionType(type:String){
        adapter?.setConditionType(type)
    }

    /**
     * Forwards the path to the adapter's updateSaved.
     */
    fun updateSave(path:String){
        adapter?.updateSaved(path)
    }

    fun setupAdAdapter(){
        // Ads are added only when there is at least one item and the user has not purchased.
        // Otherwise the plain DocumentAdapter is set directly, which also undoes an earlier ad
        // wrapper.
        if(adapter!= null && adapter!!.itemCount>=1){
            if (!AppPurchase.getInstance().isPurchased(activity)) {
                // getString needs the fragment to be attached, so this must not run after the
                // fragment is detached.
                adAdapter = AperoAd.getInstance().getNativeFixedPositionAdapter(
                    activity,
                    getString(R.string.admob_native),
                    activity.layoutCustomNative,
                    activity.layoutAdPlaceHolder,
                    adapter,
                    activity.listener,
                    1
                )
                // The RecyclerView shows the wrapper's adapter, which contains the document list,
                // and the DocumentAdapter keeps a reference to the wrapper through setAdAdapter.
                binding.rvListFiles.adapter = adAdapter?.adapter
                adapter?.setAdAdapter(adAdapter)
                adAdapter?.loadAds()
            } else {
                binding.rvListFiles.adapter = adapter
            }
        }else{
            binding.rvListFiles.adapter = adapter
        }
    }
}
