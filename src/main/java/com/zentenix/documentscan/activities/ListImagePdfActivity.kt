/*
 * Gathers page images for a PDF from the document scanner, the app's gallery screen or the system
 * image picker, shows them in a swipeable pager, and converts them into one PDF. Pages live in
 * mListImagePdf, which is taken from documentApp.listImageForPdf. Each add path appends to it,
 * notifies the adapter at the new position, jumps the pager to the last page and calls viewScreen
 * to switch between the pager and the empty view. Editing and sorting run in other screens through
 * result launchers, and the adapter is refreshed when they return. Gallery access counts denials
 * in permissionManager.permissionImageDenied to choose between an explanation dialog, the system
 * picker and app settings, while conversion is started through DialogManager callbacks and ends in
 * onConvertSuccess or onConvertFail from DocumentScan.
 */
package com.zentenix.documentscan.activities

import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import android.content.Intent
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.zentenix.documentscan.R
import com.zentenix.documentscan.adapters.ViewImageAdapter
import com.zentenix.documentscan.base.BaseActivity
import com.zentenix.documentscan.callBack.IDialogManager
import com.zentenix.documentscan.callBack.IDocumentScanListener
import com.zentenix.documentscan.databinding.ActivityListImagePdfBinding
import com.zentenix.documentscan.function.Constant
import com.zentenix.documentscan.function.DateTimeUtils
import com.zentenix.documentscan.function.FileUtils
import com.zentenix.documentscan.function.GlobalFunction
import com.zentenix.documentscan.helper.saveBitmapToJpgCache
import com.zentenix.documentscan.helper.toBitmap
import com.zentenix.documentscan.presenter.DialogManager
import com.zentenix.documentscan.presenter.DocumentScan
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import java.io.File

class ListImagePdfActivity : BaseActivity<ActivityListImagePdfBinding>(), IDocumentScanListener,
    IDialogManager {

    private lateinit var dialogManager: DialogManager
    private lateinit var viewImageAdapter: ViewImageAdapter
    /**
     * Page paths in pager order. inData replaces this empty list with the object from
     * documentApp.listImageForPdf before anything is added.
     */
    private var mListImagePdf = mutableListOf<String>()
    /**
     * Index of the page last selected in the pager, kept by onPageSelected and checked again when
     * the edit screen returns.
     */
    private var currentIndex = 0
    /**
     * True only when a fresh start asked to open the scanner at once. onResume acts on it, and
     * openAddImage(true) clears it.
     */
    private var clickButtonScan = false
    private lateinit var documentScan: DocumentScan

    private val launcherPickerMoreImage = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { result ->
        if (!result.isNullOrEmpty()) {
            // Each picked image is decoded and saved as a JPG in the cache under a timestamped
            // name; a null path skips that image and leaves the list unchanged.
            for (uri: Uri in result) {
                val path = uri.toBitmap(this).saveBitmapToJpgCache(
                    this,
                    "image_select_${System.currentTimeMillis()}.jpg"
                )
                if (path != null) {
                    mListImagePdf.add(path)
                    Log.d(
                        "DocScanLog",
                        "ListImagePdfActivity: mListImagePdf.size = ${mListImagePdf.size} | documentApp.getListImageForPdf().size = ${documentApp.listImageForPdf.size}"
                    )
                    viewImageAdapter.notifyItemInserted(mListImagePdf.size - 1)
                }
            }
            // openSystemPickerImage showed the loading dialog before launching, so both the pick
            // and the cancel branch must close it.
            dialogLoading.closeLoading()
            // Jumps to the last added image, for example to index 4 after two picks join three
            // pages.
            binding.viewListImagePdf.currentItem = mListImagePdf.size - 1
            viewScreen()
        } else {
            dialogLoading.closeLoading()
        }
    }
    private val launcherPickerOneImage = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        if (uri != null) {
            val path = uri.toBitmap(this).saveBitmapToJpgCache(
                this,
                "image_select_${System.currentTimeMillis()}.jpg"
            )
            if (path != null) {
                mListImagePdf.add(path)
                Log.d(
                    "DocScanLog",
                    "ListImagePdfActivity: mListImagePdf.size = ${mListImagePdf.size} | documentApp.getListImageForPdf().size = ${documentApp.listImageForPdf.size}"
                )
                viewImageAdapter.notifyItemInserted(mListImagePdf.size - 1)
                binding.viewListImagePdf.currentItem = mListImagePdf.size - 1
                viewScreen()
            }
        }
    }
    private val launcherPermissionAllFile = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Runs on return from the all-files settings screen, so the permission is checked again
        // rather than trusting how that screen was left.
        if (permissionManager.checkPermissionAllFile()) {
            onConvertImageToPdf()
        } else {
            Toast.makeText(
                this@ListImagePdfActivity,
                getString(R.string.permission_denied),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    private val launcherPermissionImage = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Runs on return from app settings opened after repeated denials; with access now granted
        // it re-enters the gallery path.
        if (permissionManager.checkPermissionStorageImage()) {
            openAddImage(false)
        } else {
            Toast.makeText(
                this@ListImagePdfActivity,
                getString(R.string.permission_denied),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    private val launcherEditImage = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Constant.RESULT_EDIT_IMAGE) {
            // The list may have changed while the edit screen was open, so currentIndex is
            // bounds-checked first; with 3 pages, an index of 3 refreshes nothing.
            val size = documentApp.listImageForPdf.size
            if (currentIndex in 0 until size) {
                Log.d(
                    "DocScanLog",
                    "ListImagePdfActivity: path of $currentIndex\n${documentApp.listImageForPdf[currentIndex]}"
                )
                // Only the edited page is redrawn; the page count stays the same.
                viewImageAdapter.notifyItemChanged(currentIndex)
                viewScreen()
            }
        }
    }
    private val launcherSortImage = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Constant.RESULT_SORT_IMAGE) {
            // Sorting can move every page, so the adapter is cleared and fed the whole list again
            // instead of notifying single positions.
            viewImageAdapter.clearViewAll()
            viewImageAdapter.setData(documentApp.listImageForPdf)
            viewImageAdapter.updateNewViewAll()
            viewScreen()
        }
    }
    private val launcherAddImage = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Constant.RESULT_ADD_IMAGE_FROM_GALLERY) {
            if (documentApp.listImageSelectFromGalley.isNotEmpty()) {
                // GalleryActivity leaves its picks in documentApp.listImageSelectFromGalley; each
                // is appended and announced at its own new position.
                for (item in documentApp.listImageSelectFromGalley) {
                    mListImagePdf.add(item.path)
                    viewImageAdapter.notifyItemInserted(mListImagePdf.size - 1)
                }
                Log.d(
                    "DocScanLog",
                    "ListImagePdfActivity: documentApp.getListImageForPdf().size = ${documentApp.listImageForPdf.size}"
                )
                // Emptied after copying so a later return from the gallery does not add the same
                // images twice.
                documentApp.listImageSelectFromGalley.clear()
                binding.viewListImagePdf.currentItem = mListImagePdf.size - 1
                viewScreen()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts with an empty cache so files left from an earlier session are not mixed in.
        // A recreated screen keeps it, as the shared page list still names files there.
        if (savedInstanceState == null) FileUtils.clearAllCache(this@ListImagePdfActivity)
        inData(savedInstanceState)
        inView()
        inEvent()
        // With pages present, back asks through the exit dialog, whose confirm path is
        // exitCreateScanPdf; with no pages the screen just closes.
        onBackPressedDispatcher.addCallback {
            if (mListImagePdf.isNotEmpty()) {
                dialogManager.showExitDialog()
            } else {
                finish()
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater) = ActivityListImagePdfBinding.inflate(inflater)

    private fun inData(savedInstanceState: Bundle?) {
        // The helpers are built before the list and adapter; DialogManager needs binding.root, so
        // this runs after super.onCreate has set up the binding.
        documentScan = DocumentScan(this@ListImagePdfActivity, this)
        dialogManager = DialogManager(this@ListImagePdfActivity, binding.root, this)
        mListImagePdf = documentApp.listImageForPdf
        viewImageAdapter = ViewImageAdapter(this@ListImagePdfActivity)
        viewImageAdapter.setData(mListImagePdf)
        // Only a fresh start may auto-open the scanner; a recreated screen must not launch it
        // again.
        clickButtonScan = savedInstanceState == null && intent.getBooleanExtra(Constant.CLICK_BUTTON_SCAN, false)
        // An image handed over by the caller becomes the first page.
        val path = intent.getStringExtra("image path")
        // A recreated screen already has the image in the shared page list.
        if (path != null && savedInstanceState == null) {
            mListImagePdf.add(path)
            viewImageAdapter.notifyItemInserted(mListImagePdf.size - 1)
        }
    }

    private fun inView() {
        viewScreen()
        // Keeps three pages on each side of the current one laid out.
        binding.viewListImagePdf.offscreenPageLimit = 3
        // Padding and children are not clipped, so neighbouring pages can show at the pager's
        // edges.
        binding.viewListImagePdf.clipToPadding = false
        binding.viewListImagePdf.clipChildren = false
        val compositePageTransformer = CompositePageTransformer()
        // Adds a 40-pixel gap between pages while swiping.
        compositePageTransformer.addTransformer(MarginPageTransformer(40))
        binding.viewListImagePdf.setPageTransformer(compositePageTransformer)
        binding.viewListImagePdf.adapter = viewImageAdapter
        // A time-based default name; selectAll lets the first keystroke replace it.
        documentApp.pdfName = "PdfReader_${DateTimeUtils.getCurrentTime()}"
        binding.editFileName.setText(documentApp.pdfName)
        binding.editFileName.selectAll()
    }

    private fun viewScreen() {
        // An empty list hides the header, pager and create button and shows the no-data view; any
        // page reverses all four.
        val flag = mListImagePdf.isNotEmpty()
        binding.llTop.isVisible = flag
        binding.viewListImagePdf.isVisible = flag
        binding.btnCreatePdf.isVisible = flag
        binding.llNoData.isVisible = !flag
    }

    private fun inEvent() {
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.btnAddImage.setOnClickListener { view ->
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val point = Point()
            point.x = location[0]
            point.y = location[1]
            dialogManager.showMenuSelectPhoto(point)
        }
        binding.editFileName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            // Keeps documentApp.pdfName in step with every edit, so the save dialog reads the
            // current text; null text stores an empty name.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0 != null) {
                    documentApp.pdfName = p0.toString()
                } else {
                    documentApp.pdfName = ""
                }
            }

            override fun afterTextChanged(p0: Editable?) = Unit
        })
        binding.editFileName.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    GlobalFunction.hideKeyBoard(this, binding.editFileName)
                    true
                }

                else -> {
                    false
                }
            }
        }
        binding.viewListImagePdf.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentIndex = position
            }
        })
        binding.btnCreatePdf.setOnClickListener {
            dialogManager.openSavePdfDialog(documentApp, permissionManager)
        }
        binding.btnEditImage.setOnClickListener {
            val intent = Intent(this@ListImagePdfActivity, EditImagePdfActivity::class.java)
            // The edit screen gets the visible page index; on return the refresh uses
            // currentIndex, which onPageSelected keeps equal to it.
            intent.putExtra(Constant.EDIT_POSITION, binding.viewListImagePdf.currentItem)
            launcherEditImage.launch(intent)
        }
        binding.btnSortImage.setOnClickListener {
            val intent = Intent(this@ListImagePdfActivity, SortImagePdfActivity::class.java)
            launcherSortImage.launch(intent)
        }
        binding.btnCapture.setOnClickListener {
            openAddImage(true)
        }
        binding.btnGallery.setOnClickListener {
            openAddImage(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes after the scanner also land here, but by then openAddImage(true) has cleared the
        // flag, so the scanner opens only once.
        if (clickButtonScan) {
            binding.btnCapture.callOnClick()
        }
    }

    override fun openAddImage(isCapture: Boolean) {
        if (isCapture) {
            documentScan.startScanDocument()
            clickButtonScan = false
        } else {
            // The app gallery is used when either the image permission or all-files access is
            // granted.
            if (!permissionManager.checkPermissionStorageImage() && !permissionManager.checkPermissionAllFile()) {
                // Explain the permission on every third denial, otherwise fall back to the system picker
                if (permissionManager.permissionImageDenied % 3 == 0) {
                    val message =
                        getString(R.string.message_image_1) + "\n" + getString(R.string.message_image_2_tip)
                    dialogManager.showRequestPermissionImage(message)
                } else {
                    openSystemPickerImage()
                }
            } else {
                // The result comes back in launcherAddImage.
                val intent = Intent(this@ListImagePdfActivity, GalleryActivity::class.java)
                launcherAddImage.launch(intent)
            }
        }
    }

    override fun changeNamePdf() {
        // Writing the field fires the text watcher, which stores the same name back into
        // documentApp.pdfName.
        binding.editFileName.setText(documentApp.pdfName)
    }

    override fun permissionListener() {
        dialogManager.showRequestPermissionAllFile()
    }

    override fun onConvertImageToPdf() {
        Log.d("DocScanLog", "ListImagePdfActivity: onConvertImageToPdf")
        // After a 300 ms delay on the main thread, loading is shown and DocumentScan converts the
        // whole page list with the chosen save options; loading closes in onConvertSuccess or
        // onConvertFail.
        Handler(Looper.getMainLooper()).postDelayed({
            dialogLoading.showLoading()
            documentScan.startConvertImageToPdf(
                documentApp.savePdfOption,
                documentApp.listImageForPdf
            )
        }, 300)
    }

    override fun callbackRequestPermissionAllFile(isAccept: Boolean) {
        if (isAccept) {
            // The result of this request arrives in launcherPermissionAllFile, which continues to
            // conversion if access was granted.
            permissionManager.requestPermissionAllFile(launcherPermissionAllFile)
        } else {
            Toast.makeText(
                this@ListImagePdfActivity,
                getString(R.string.permission_denied),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun callbackRequestPermissionImage(isAccept: Boolean) {
        if (isAccept) {
            // A refusal on the explanation dialog still leaves the user a way to pick images,
            // through the system picker.
            permissionManager.requestPermissionStorageImage()
        } else {
            openSystemPickerImage()
        }
    }

    override fun exitCreateScanPdf() {
        // Scan output and the whole cache are removed before leaving, since the pages are
        // abandoned.
        FileUtils.clearCacheScan(this@ListImagePdfActivity, documentApp)
        FileUtils.clearAllCache(this@ListImagePdfActivity)
        finish()
    }

    private fun openSystemPickerImage() {
        // Each use of the system picker also counts as a denial, which moves the every-third-time
        // explanation in openAddImage.
        launcherPickerMoreImage.launch("image/*")
        permissionManager.permissionImageDenied++
        dialogLoading.showLoading()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == Constant.CODE_PERMISSION_IMAGE) {
            if (permissionManager.checkPermissionStorageImage()) {
                openAddImage(false)
            } else {
                // Denials are counted here as well; starting from 2 the next value is 3, which
                // sends the user to app settings, while 0 or 1 only shows a toast.
                val nextCount = permissionManager.permissionImageDenied + 1
                if (nextCount > 2) {
                    // The return from settings is handled in launcherPermissionImage.
                    permissionManager.openAppSettings(launcherPermissionImage)
                } else {
                    Toast.makeText(
                        this@ListImagePdfActivity,
                        getString(R.string.permission_denied),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                permissionManager.permissionImageDenied = nextCount
            }
        }
    }

    override fun onScanSuccess(r: GmsDocumentScanningResult?) {
        // A null result or null page list adds nothing; pages whose Uri has no path are skipped.
        r?.pages?.let { pages ->
            for (result in pages) {
                val uri = result.imageUri
                uri.path?.let { path ->
                    mListImagePdf.add(path)
                    // Each scanned path is passed to FileUtils.checkParentCache together with
                    // documentApp.
                    FileUtils.checkParentCache(path, documentApp)
                    viewImageAdapter.notifyItemInserted(mListImagePdf.size - 1)
                }
            }
            Log.d(
                "DocScanLog",
                "ListImagePdfActivity: onScanSuccess\ndocumentApp.getListImageForPdf().size = ${documentApp.listImageForPdf.size}"
            )
            binding.viewListImagePdf.currentItem = mListImagePdf.size - 1
            viewScreen()
        }
    }

    override fun onConvertSuccess(file: File) {
        // The PDF is stored in documentApp.fileConvertSuccess before the result screen starts.
        documentApp.fileConvertSuccess = file
        dialogLoading.closeLoading()
        Toast.makeText(
            this@ListImagePdfActivity,
            getString(R.string.conversion_successful),
            Toast.LENGTH_SHORT
        ).show()
        // After 300 ms the scan cache is cleared, the result screen opens and this one finishes,
        // so back does not return to the converted pages.
        Handler(Looper.getMainLooper()).postDelayed({
            FileUtils.clearCacheScan(this@ListImagePdfActivity, documentApp)
            val intent = Intent(this@ListImagePdfActivity, ResultConvertPdfActivity::class.java)
            startActivity(intent)
            finish()
        }, 300)
    }

    override fun onConvertFail(message: String) {
        // The pages are left as they are, so conversion can be started again.
        dialogLoading.closeLoading()
        Toast.makeText(this@ListImagePdfActivity, message, Toast.LENGTH_SHORT).show()
    }
}
