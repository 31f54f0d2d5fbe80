/*
 * Lets the user pick images from device storage, grouped by folder, and hands the picks back to
 * the calling screen. onCreate builds the adapters, dialog manager and image reader, then either
 * asks for image permission or reads every image. The reader's success callback fills the folder
 * list and shows the first folder's images in a three-column grid. Every selection change goes
 * through onPickerSelect, which keeps the app-wide list documentApp.listImageSelectFromGalley in
 * step and refreshes the select-all tick and the import button. Import sets a result code and
 * finishes with that list still filled, while back clears it first.
 */
package com.zentenix.documentscan.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.zentenix.documentscan.R
import com.zentenix.documentscan.adapters.FolderAdapter
import com.zentenix.documentscan.adapters.PickerImageAdapter
import com.zentenix.documentscan.base.BaseActivity
import com.zentenix.documentscan.callBack.IDialogManager
import com.zentenix.documentscan.callBack.IFolderListener
import com.zentenix.documentscan.callBack.IPickerImageListener
import com.zentenix.documentscan.callBack.IReadImageListener
import com.zentenix.documentscan.databinding.ActivityGalleryBinding
import com.zentenix.documentscan.entity.FolderImagePicker
import com.zentenix.documentscan.entity.ImagePicker
import com.zentenix.documentscan.function.Constant
import com.zentenix.documentscan.presenter.DialogManager
import com.zentenix.documentscan.presenter.ReadImageStorage

class GalleryActivity : BaseActivity<ActivityGalleryBinding>(), IPickerImageListener, IDialogManager,
    IReadImageListener, IFolderListener {
    private lateinit var dialogManager: DialogManager
    private lateinit var folderAdapter: FolderAdapter
    private lateinit var pickerImageAdapter: PickerImageAdapter
    private lateinit var readImageStorage: ReadImageStorage
    /**
     * Folders from the most recent read. It is cleared and refilled in place, so the folder
     * adapter always receives this one list instance.
     */
    private val mListFolderImage = mutableListOf<FolderImagePicker>()

    // Re-checks the image permission when returning from the app settings screen
    private val launcherPermission: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (permissionManager.checkPermissionStorageImage()) {
                readImageStorage.readAllImage()
            } else {
                Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both adapters and the reader are created before inData, because inData may call
        // readAllImage, whose success callback uses the adapters and the album views.
        pickerImageAdapter = PickerImageAdapter(this, this)
        folderAdapter = FolderAdapter(this, this)
        dialogManager = DialogManager(this, binding.root, this)
        readImageStorage = ReadImageStorage(this, this)
        inView()
        inData()
        inEvents()
        // Back clears the shared selection so a cancelled pick leaves nothing behind for the
        // caller. The import path finishes without clearing it.
        onBackPressedDispatcher.addCallback {
            documentApp.listImageSelectFromGalley.clear()
            finish()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityGalleryBinding {
        return ActivityGalleryBinding.inflate(inflater)
    }

    private fun inData() {
        val checkPermissionStorageImage = permissionManager.checkPermissionStorageImage()
        // Images are read when either the image permission or the all-files permission is granted.
        // The request dialog appears only when both are missing.
        if (!checkPermissionStorageImage && !permissionManager.checkPermissionAllFile()) {
            dialogManager.showRequestPermissionImage(getString(R.string.message_image_1))
        } else {
            readImageStorage.readAllImage()
        }
    }

    private fun inView() {
        binding.apply {
            albumContainer.visibility = View.GONE
            val layoutManager = GridLayoutManager(this@GalleryActivity, 3)
            rvListImage.layoutManager = layoutManager
        }
    }

    private fun inEvents() {
        binding.apply {
            btnBack.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            btnPickAlbum.setOnClickListener {
                if (albumContainer.visibility != View.GONE) {
                    albumContainer.visibility = View.GONE
                } else {
                    albumContainer.visibility = View.VISIBLE
                }
            }
            btnImportImage.setOnClickListener {
                // An empty selection does nothing here, on top of stateButtonImport disabling the
                // button.
                if (documentApp.listImageSelectFromGalley.isNotEmpty()) {
                    setResult(Constant.RESULT_ADD_IMAGE_FROM_GALLERY)
                    finish()
                }
            }
            btnCheckAll.setOnClickListener {
                val isSelectAll: Boolean
                // If every image in the current folder is already selected, all of them are
                // deselected. Otherwise only the unselected ones are turned on, so onPickerSelect
                // never adds the same picker twice to the shared list.
                if (checkSelectAll()) {
                    isSelectAll = false
                    for (imagePicker in pickerImageAdapter.list) {
                        imagePicker.isSelect = false
                        // indexOf returns the first matching element, and that position is used
                        // for the change notification. The notification's payload tells the
                        // adapter the new state.
                        val index = pickerImageAdapter.list.indexOf(imagePicker)
                        onPickerSelect(imagePicker)
                        pickerImageAdapter.notifyItemChanged(index, isSelectAll)
                    }
                } else {
                    isSelectAll = true
                    for (imagePicker in pickerImageAdapter.list) {
                        if (!imagePicker.isSelect) {
                            imagePicker.isSelect = true
                            val index = pickerImageAdapter.list.indexOf(imagePicker)
                            onPickerSelect(imagePicker)
                            pickerImageAdapter.notifyItemChanged(index, isSelectAll)
                        }
                    }
                }
                // onPickerSelect has already refreshed the icon once per image. This last call
                // sets it from the intended state rather than from a recount.
                viewButtonCheckAll(isSelectAll)
            }
        }
    }

    /**
     * An empty folder returns true, so its select-all icon shows ticked, and pressing it then runs
     * the deselect branch over no items.
     */
    private fun checkSelectAll(): Boolean {
        for (imagePicker in pickerImageAdapter.list) {
            if (!imagePicker.isSelect) {
                return false
            }
        }
        return true
    }

    private fun viewButtonCheckAll(isSelectAll: Boolean) {
        val drawableTick = ContextCompat.getDrawable(this, R.drawable.checkbox_tick)
        val drawableUntick = ContextCompat.getDrawable(this, R.drawable.checkbox_untick)
        if (isSelectAll) {
            binding.btnCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableTick, null)
        } else {
            binding.btnCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUntick, null)
        }
        stateButtonImport()
    }

    /**
     * For example, with 3 images picked the button is enabled, uses the primary background and
     * reads the import_a text followed by " (3)". With 0 picked it is disabled, uses the neutral
     * background and shows the plain text.
     */
    private fun stateButtonImport() {
        binding.apply {
            btnImportImage.isEnabled = documentApp.listImageSelectFromGalley.isNotEmpty()
            if (documentApp.listImageSelectFromGalley.isNotEmpty()) {
                btnImportImage.setBackgroundResource(R.drawable.bg_button_primary)
            } else {
                btnImportImage.setBackgroundResource(R.drawable.bg_button_neutral_300)
            }
            val total = documentApp.listImageSelectFromGalley.size
            val text = getString(R.string.import_a)
            val s =  if(total == 0) text else "$text ($total)"
            btnImportImage.text = s
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            Constant.CODE_PERMISSION_IMAGE -> {
                if (permissionManager.checkPermissionStorageImage()) {
                    readImageStorage.readAllImage()
                } else {
                    // The denial count rises on each refusal. Once the stored count is already 2,
                    // the next refusal makes it 3, which is more than 2, so the app settings
                    // screen opens instead of the toast. The new count is saved after this check.
                    val countDenied = permissionManager.permissionImageDenied + 1
                    if (countDenied > 2) {
                        permissionManager.openAppSettings(launcherPermission)
                    }else{
                        Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show()
                    }
                    permissionManager.permissionImageDenied = countDenied
                }
            }
        }
    }

    /**
     * The shared list spans all folders, so images picked in one folder stay selected after
     * switching to another.
     */
    override fun onPickerSelect(imagePicker: ImagePicker) {
        if (imagePicker.isSelect) {
            documentApp.listImageSelectFromGalley.add(imagePicker)
        } else {
            documentApp.listImageSelectFromGalley.remove(imagePicker)
        }
        // This recomputes the select-all state, so deselecting a single image clears the tick.
        viewButtonCheckAll(checkSelectAll())
    }

    override fun callbackRequestPermissionImage(isAccept: Boolean) {}

    override fun callbackRequestPermissionAllFile(isAccept: Boolean) {

    }

    /**
     * If no folders come back, the image grid gets no adapter and the album button keeps its text.
     */
    override fun onReadAllImageSuccess(list: List<FolderImagePicker>) {
        mListFolderImage.clear()
        mListFolderImage.addAll(list)
        folderAdapter.setData(mListFolderImage)
        binding.rvListAlbum.adapter = folderAdapter
        if (mListFolderImage.isNotEmpty()) {
            binding.btnPickAlbum.text = mListFolderImage[0].folderName
            pickerImageAdapter.setData(mListFolderImage[0].listImage)
            binding.rvListImage.adapter = pickerImageAdapter
        }
    }

    override fun onClickFolder(folder: FolderImagePicker) {
        binding.albumContainer.visibility = View.GONE
        binding.btnPickAlbum.text = folder.folderName
        // The old folder's items are cleared before the new ones are loaded. The select-all state
        // is then recomputed, because it depends only on the folder now shown.
        pickerImageAdapter.clearAll()
        pickerImageAdapter.setData(folder.listImage)
        pickerImageAdapter.notifyItemRangeChanged(0, folder.listImage.size)
        viewButtonCheckAll(checkSelectAll())
    }

    /**
     * These interface callbacks have no work to do on this screen.
     */
    override fun permissionListener() {}
    override fun exitCreateScanPdf() {}
    override fun openAddImage(isCapture: Boolean) {}
    override fun onConvertImageToPdf() {}
    override fun changeNamePdf() {}

}
