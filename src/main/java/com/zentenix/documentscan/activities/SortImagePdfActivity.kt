/*
 * Lets the user reorder, delete and edit the images of a PDF in a two-column grid, working on its
 * own copy of documentApp.listImageForPdf. Deletions and successful returns from the edit screen
 * both call onMovedItem, which marks the copy as changed and enables the save button. Saving
 * stores the copy in documentApp.listImagePdf and sets RESULT_SORT_IMAGE. Leaving with changes
 * pending asks through SortDialog first, whose answers arrive in onFinish and acceptDelete.
 */
package com.zentenix.documentscan.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.zentenix.documentscan.R
import com.zentenix.documentscan.adapters.SortImageAdapter
import com.zentenix.documentscan.base.BaseActivity
import com.zentenix.documentscan.callBack.ISortImageListener
import com.zentenix.documentscan.callBack.RecyclerItemMoveCallBack
import com.zentenix.documentscan.databinding.ActivitySortImagePdfBinding
import com.zentenix.documentscan.function.Constant
import com.zentenix.documentscan.presenter.SortDialog

class SortImagePdfActivity : BaseActivity<ActivitySortImagePdfBinding>(), ISortImageListener, SortDialog.ISortDialogListener {

    private var mListViewSort: MutableList<String> = mutableListOf()
    private lateinit var sortImageAdapter: SortImageAdapter
    /**
     * Starts false and becomes true only in onMovedItem; it decides whether back asks to save and
     * whether save sets a result.
     */
    private var isChangePosition = false
    private lateinit var sortDialog: SortDialog

    /**
     * Position of the tile being edited in mListViewSort, the grid's own order.
     */
    private var indexEdit = 0
    /** Where the tile being edited sits in listImageForPdf, which the edit screen reads and writes. */
    private var indexSource = 0
    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires.
     */
    private val launcherEditImage: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Constant.RESULT_EDIT_IMAGE) {
            // The edited image is read back from listImageForPdf at the tile's index there, which
            // drags and deletes in this copy do not change.
            if (indexEdit in 0..<mListViewSort.size && indexSource in documentApp.listImageForPdf.indices) {
                mListViewSort[indexEdit] = documentApp.listImageForPdf[indexSource]
                sortImageAdapter.notifyItemChanged(indexEdit)
                onMovedItem()
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivitySortImagePdfBinding {
        return ActivitySortImagePdfBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inData()
        inView()
        inEvents()
        // Back, whether from the system or from btnBack, lands here; with changes pending it asks
        // SortDialog instead of closing.
        this.onBackPressedDispatcher.addCallback {
            if (isChangePosition) {

                sortDialog.questionSaveEdit()
            } else {
                finish()
            }
        }
    }

    private fun inData() {
        sortDialog = SortDialog(this, this)
        sortImageAdapter = SortImageAdapter(this, this)
        // Copies the paths into a new list, so removals made here do not alter listImageForPdf.
        mListViewSort.addAll(documentApp.listImageForPdf)
        sortImageAdapter.setData(mListViewSort)
    }

    private fun inView() {

        binding.rvListImage.layoutManager = GridLayoutManager(this, 2)
        val itemTouchHelperCallback: ItemTouchHelper.Callback =
            RecyclerItemMoveCallBack(sortImageAdapter)
        ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(binding.rvListImage)
        binding.rvListImage.adapter = sortImageAdapter
        // Always false at this point, so save starts disabled.
        binding.btnSaveSort.isEnabled = isChangePosition
    }

    private fun inEvents() {


        binding.btnBack.setOnClickListener { this.onBackPressedDispatcher.onBackPressed() }

        binding.btnSaveSort.setOnClickListener {
            if (isChangePosition) {
                // With no change, the screen closes without setting a result.
                setResult(Constant.RESULT_SORT_IMAGE)
                documentApp.listImagePdf = mListViewSort
            }
            finish()
        }


    }

    //FOR STATE
    override fun onMovedItem() {
        isChangePosition = true
        binding.btnSaveSort.isEnabled = isChangePosition
        binding.btnSaveSort.setBackgroundResource(R.drawable.bg_button_primary)
    }

    override fun clickDeleteItem(position: Int, path: String) {
        if (position in 0..<mListViewSort.size) {

            sortDialog.questionDeleteItem(position, path)

        }
    }

    override fun clickEditItem(position: Int) {
        if (position in 0..<mListViewSort.size) {
            indexEdit = position
            // indexOf finds the first equal path, so with duplicate paths the first copy is
            // edited; a path not found gives -1, which the result callback rejects.
            indexSource = documentApp.listImageForPdf.indexOf(mListViewSort[position])
            val intEdit = Intent(this, EditImagePdfActivity::class.java)
            intEdit.putExtra(Constant.EDIT_POSITION, indexSource)
            launcherEditImage.launch(intEdit)
        }
    }

    //FOR DIALOG
    override fun onFinish(save: Boolean) {
        // A yes answer reuses the save button's handler, so saving follows one path; otherwise the
        // screen closes without saving.
        if (save) binding.btnSaveSort.callOnClick() else finish()
    }

    override fun acceptDelete(position: Int) {
        if (position in 0..<mListViewSort.size) {
            // The item is removed before notifying, so the adapter's count already matches when it
            // animates the removal.
            mListViewSort.removeAt(position)
            sortImageAdapter.notifyItemRemoved(position)
            onMovedItem()
        }
    }
}
