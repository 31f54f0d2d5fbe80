/*
 * Edits one page image from the app's PDF image list. It loads the chosen page, lets the user
 * crop, rotate and cycle colour filters, and then writes the result back into the list as a new
 * cached JPEG. Two bitmaps hold the state: bitmapNoFilter has only the crops and rotations, and
 * bitmapResult is that image with the current filter. Because of this, filters are computed from
 * bitmapNoFilter, and every crop or rotation must update both. Any edit sets isEdit, which makes
 * back open the SortDialog save question, and its answer returns through onFinish.
 */
package com.zentenix.documentscan.activities

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zentenix.documentscan.R
import com.zentenix.documentscan.adapters.EditToolsAdapter
import com.zentenix.documentscan.base.BaseActivity
import com.zentenix.documentscan.databinding.ActivityEditImagePdfBinding
import com.zentenix.documentscan.entity.AspectRatioCrop
import com.zentenix.documentscan.function.Constant
import com.zentenix.documentscan.function.FileUtils
import com.zentenix.documentscan.helper.cropWithRect
import com.zentenix.documentscan.helper.saveBitmapToJpgCache
import com.zentenix.documentscan.helper.toBitmap
import com.zentenix.documentscan.libs.PhotoFilter
import com.zentenix.documentscan.presenter.SortDialog
import java.io.File

class EditImagePdfActivity : BaseActivity<ActivityEditImagePdfBinding>(), EditToolsAdapter.IToolsListener, SortDialog.ISortDialogListener {
    private val photoFilter = PhotoFilter()
    private var fileOriginal: File? = null
    /**
     * Crops and rotations applied but no filter; each filter is computed from this bitmap.
     */
    private var bitmapNoFilter: Bitmap? = null
    /**
     * What save writes: bitmapNoFilter with the current filter applied, or the same object when
     * filterNumber is 0.
     */
    private var bitmapResult: Bitmap? = null
    /**
     * Current filter index in 0..3, with 0 meaning none; cropImage reads it to decide how to keep
     * the two bitmaps in step.
     */
    private var filterNumber = 0
    private var path = ""
    /**
     * Size of the last bitmap shown, set in reloadImageView and read by the ORIGINAL aspect ratio;
     * it stays 1 until the first load finishes.
     */
    private var width = 1
    private var height = 1
    /**
     * Set by crop, rotate or filter; save writes a file only when this is true, and back asks
     * before leaving.
     */
    private var isEdit = false
    /**
     * Index into documentApp.listImageForPdf taken from the intent, defaulting to 0; save replaces
     * that entry.
     */
    private var positionEdit = 0

    private lateinit var editToolsAdapter: EditToolsAdapter
    private lateinit var sortDialog: SortDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inData must run first, because it creates sortDialog, the adapter and the bitmaps that
        // inView and inEvents use.
        inData()
        inView()
        inEvents()
        // Both btnBack and the system back go through the dispatcher, so both reach this check.
        onBackPressedDispatcher.addCallback {
            if (isEdit) {
                sortDialog.questionSaveEdit()
            } else {
                finish()
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityEditImagePdfBinding {
        return ActivityEditImagePdfBinding.inflate(inflater)
    }

    private fun inData() {
        sortDialog = SortDialog(this, this)
        positionEdit = intent.getIntExtra(Constant.EDIT_POSITION, 0)
        // The extra must be a valid index, since the list is indexed directly here and again on
        // save and preview.
        path = documentApp.listImageForPdf[positionEdit]
        fileOriginal = File(path)
        bitmapResult = fileOriginal?.toBitmap()
        bitmapNoFilter = fileOriginal?.toBitmap()
        editToolsAdapter = EditToolsAdapter(this@EditImagePdfActivity, this)
    }

    private fun inView() {
        binding.rvTools.layoutManager = LinearLayoutManager(this@EditImagePdfActivity, RecyclerView.HORIZONTAL, false)
        binding.rvTools.adapter = editToolsAdapter
        binding.cropImage.isAutoZoomEnabled = true
        binding.cropImage.setMultiTouchEnabled(true)
        fileOriginal
            ?.run {
                reloadImageView(this)
            } ?: finish()

        // The screen opens in view mode: crop view hidden, plain image shown, and a free-form crop
        // box.
        binding.cropImage.visibility = View.GONE
        binding.viewImage.visibility = View.VISIBLE
        binding.cropImage.setFixedAspectRatio(false)

    }

    private fun inEvents() {
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Toggles crop mode; leaving crop mode applies the crop
        binding.btnCrop.setOnClickListener {
            // The crop view's visibility is flipped first, and every other control is set from its
            // new state, so they all follow one source.
            binding.cropImage.visibility = if (binding.cropImage.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            binding.llCrop.visibility = if (binding.cropImage.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            binding.viewImage.visibility = if (binding.cropImage.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            binding.btnSave.visibility = if (binding.cropImage.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            binding.btnFilter.visibility = if (binding.cropImage.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            binding.btnCrop.text = if (binding.cropImage.visibility == View.VISIBLE) getString(R.string._ok) else getString(R.string.tools)
            // If the crop view is hidden after the flip, the user just pressed OK, so the crop is
            // applied now.
            if (binding.cropImage.visibility != View.VISIBLE) {
                cropImage()
                previewBitmap("crop")
            }
        }

        binding.btnRotate.setOnClickListener {
            isEdit = true
            // The crop view turns in place; the reload below then replaces its bitmap with the
            // rotated bitmapResult.
            binding.cropImage.rotateImage(90)
            // The kept bitmaps turn with the view, so a save or a later filter keeps the rotation.
            bitmapNoFilter = bitmapNoFilter?.let { FileUtils.rotateImage(it, 90f) }
            bitmapResult = bitmapResult?.let { FileUtils.rotateImage(it, 90f) }
            bitmapResult?.run {
                reloadImageView(this)
            }
            previewBitmap("rotate")
        }

        // Cycles through filters 0..3, where 0 is the unfiltered image
        binding.btnFilter.setOnClickListener {
            isEdit = true
            // Wraps 3 to -1 so the pre-increment lands on 0. For example, 2 becomes 3 (sepia) and
            // the next press turns 3 into 0 (no filter).
            if (filterNumber == 3)
                filterNumber = -1
            when (++filterNumber) {
                0 -> {
                    // Case 0 shares the bitmapNoFilter object itself as the result rather than a
                    // copy.
                    bitmapNoFilter?.run {
                        bitmapResult = bitmapNoFilter
                    }
                }
                1 -> {
                    // Each filter starts from bitmapNoFilter, so filters replace one another
                    // instead of stacking.
                    bitmapResult = photoFilter.grayscale(this@EditImagePdfActivity, bitmapNoFilter)
                }
                2 -> {
                    bitmapResult = photoFilter.blackAndWhite(this@EditImagePdfActivity, bitmapNoFilter)
                }
                3 -> {
                    bitmapResult = photoFilter.sepia(this@EditImagePdfActivity, bitmapNoFilter)
                }
            }
            bitmapResult?.run {
                reloadImageView(this)
            }
            previewBitmap("filter")
        }

        binding.btnSave.setOnClickListener {
            if (isEdit) {
                // The name carries the current time in milliseconds, so each save passes a
                // different name.
                val path = saveBitmapToJpgCache(bitmapResult, this@EditImagePdfActivity, "Pdf_${System.currentTimeMillis()}")
                // The list entry is replaced and the screen closes only when the saved file
                // exists; otherwise the screen stays open and the list is unchanged.
                if (path != null && File(path).exists()) {
                    // RESULT_EDIT_IMAGE tells the caller that the page at positionEdit changed.
                    setResult(Constant.RESULT_EDIT_IMAGE)
                    documentApp.listImageForPdf[positionEdit] = path
                    Log.d("DevTrace", "EditImagePdfActivity: save done\npathResult = $path\npathSaveInList = ${documentApp.listImageForPdf[positionEdit]}")
                    previewBitmap(path)
                    finish()
                }
            }
        }
    }

    /**
     * Runs when crop mode is left, and keeps bitmapNoFilter and bitmapResult cut to the same area.
     */
    private fun cropImage() {
        isEdit = true
        // With no filter, both bitmaps are the same picture, so the crop output becomes both. If
        // getCroppedImage returns null, bitmapResult falls back to bitmapNoFilter.
        if (filterNumber == 0) {
            binding.cropImage.getCroppedImage()
                ?.run {
                    bitmapNoFilter = this
                    bitmapResult = this
                    reloadImageView(this)
                } ?: run {
                bitmapResult = bitmapNoFilter
                reloadImageView(bitmapNoFilter!!)
            }
        } else if (filterNumber == 1 || filterNumber == 2 || filterNumber == 3) {
            // With a filter, the crop view holds the filtered image, so its output becomes the new
            // bitmapResult. The unfiltered base is cut with the same rectangle so that a later
            // filter change keeps the crop.
            bitmapResult = binding.cropImage.getCroppedImage()
            val rectCrop = binding.cropImage.cropRect
            if (rectCrop != null)
                bitmapNoFilter?.run {
                    bitmapNoFilter = cropWithRect(this, rectCrop)
                }

            bitmapResult?.run {
                reloadImageView(this)
            }
        }
    }

    /**
     * Takes any Glide model, such as a File or a Bitmap. Memory and disk caches are skipped so
     * each edit shows fresh pixels, and override(2000, 2000) sets the target size Glide loads to.
     */
    private fun reloadImageView(image: Any) {
        Glide.with(this@EditImagePdfActivity)
            .asBitmap()
            .apply(
                RequestOptions()
                    .override(2000, 2000)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
            )
            .load(image)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.viewImage.setImageBitmap(resource)
                    // Both views get the same bitmap, so the crop view always starts from what is
                    // shown.
                    binding.cropImage.setImageBitmap(resource)
                    // width and height come from the loaded bitmap, so they reflect the size Glide
                    // produced, not necessarily the file's size.
                    width = resource.width
                    height = resource.height
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Loads each stage into its own preview view: the given path or label, bitmapResult,
     * bitmapNoFilter, the original file and the current list entry.
     */
    private fun previewBitmap(pathCache: String) {
        Log.d("DevTrace", "EditImagePdfActivity: previewBitmap pathCache = $pathCache")
        Glide.with(this@EditImagePdfActivity).load(pathCache).into(binding.preview4)
        Glide.with(this@EditImagePdfActivity).load(bitmapResult).into(binding.preview3)
        Glide.with(this@EditImagePdfActivity).load(bitmapNoFilter).into(binding.preview2)
        Glide.with(this@EditImagePdfActivity).load(fileOriginal).into(binding.preview1)
        Glide.with(this@EditImagePdfActivity).load(documentApp.listImageForPdf[positionEdit]).into(binding.preview5)
    }

    /**
     * Answer to the save question. Yes runs the save button's handler. No clears isEdit first, so
     * the back callback finishes instead of asking again.
     */
    override fun onFinish(save: Boolean) {
        if (save) {
            binding.btnSave.callOnClick()
        } else {
            isEdit = false
            binding.btnBack.callOnClick()
        }
    }

    override fun clickTools(aspect: AspectRatioCrop) {
        when (aspect) {
            AspectRatioCrop.FREE -> {
                binding.cropImage.setFixedAspectRatio(false)
            }

            AspectRatioCrop.ORIGINAL -> {
                // Uses the size of the last loaded bitmap; for example, 1500 by 2000 gives a 3:4
                // crop box.
                binding.cropImage.setAspectRatio(width, height)
            }

            AspectRatioCrop.AS_1_1 -> {
                binding.cropImage.setAspectRatio(1, 1)
            }

            AspectRatioCrop.AS_3_4 -> {
                binding.cropImage.setAspectRatio(3, 4)
            }

            AspectRatioCrop.AS_4_3 -> {
                binding.cropImage.setAspectRatio(4, 3)
            }

            AspectRatioCrop.AS_9_16 -> {
                binding.cropImage.setAspectRatio(9, 16)
            }

            AspectRatioCrop.AS_16_9 -> {
                binding.cropImage.setAspectRatio(16, 9)
            }
        }
    }

    override fun acceptDelete(position: Int) {

    }
}
