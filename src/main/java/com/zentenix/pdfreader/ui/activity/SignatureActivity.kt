/*
 * Lets the user draw a signature, pick its color and stroke width, then crops the drawn area to a
 * PNG and returns the file's path to the calling activity. onCreate inflates the binding, loads
 * the slide animations, sets up the color list, then attaches click, swipe, seek-bar and brush
 * listeners. The brush listener keeps Clear, Save and the sign-here hint in step with the shapes
 * the drawing view holds. Saving runs on a single background thread and posts bitmap recycling,
 * the progress bar and the result back to the main thread through a Handler.
 */
package com.zentenix.pdfreader.ui.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentenix.pdfreader.Constants
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.callback.OnSwipeTouchListener
import com.zentenix.pdfreader.databinding.ActivitySignatureBinding
import com.zentenix.pdfreader.ui.adapter.SignColorAdapter
import com.zentenix.pdfreader.util.MyUtils
import com.github.talnotra.pdfviewer.editor.BrushViewChangeListener
import com.github.talnotra.pdfviewer.editor.DrawingView
import android.content.Intent
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executors

class SignatureActivity : AppCompatActivity() {
    lateinit var binding: ActivitySignatureBinding
    /**
     * The color and width panels share this animation and slideDown2; each one is started on
     * whichever panel opens or closes.
     */
    private lateinit var slideUp2: Animation
    lateinit var slideDown2: Animation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignatureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MyUtils.setUpStatusBar(this)
        initComponents()
        initViews()
        // initComponents runs first because the panel listeners set up in initEvents start the
        // animations it loads.
        initEvents()

    }

    private fun initComponents() {

        slideDown2 = AnimationUtils.loadAnimation(this, R.anim.slide_down)
        slideUp2 = AnimationUtils.loadAnimation(this, R.anim.slide_up)

    }

    private fun initViews() {
        binding.drawingView.enableDrawing(true)
        // A chosen color sets the stroke paint and also tints the brush-color icon, so the toolbar
        // shows the current color.
        val colorAdapter = SignColorAdapter(this, object : SignColorAdapter.IColorListener {
            override fun onSelectColor(color: Int) {
                binding.drawingView.setPaintColor(color);
                binding.brushColor.setColorFilter(color)

            }

        })
        binding.rvColor.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvColor.adapter = colorAdapter
    }

    private fun initEvents() {
        binding.close.setOnClickListener {
            finish()
        }
        binding.undo.setOnClickListener {
            binding.drawingView.undo()
        }
        binding.redo.setOnClickListener {
            binding.drawingView.redo()
        }
        binding.clear.setOnClickListener {
            binding.drawingView.clearAll()
        }
        binding.save.setOnClickListener {
            saveSignature()
        }
        binding.brushWidth.setOnClickListener {
            binding.widthLayout.visibility = View.VISIBLE
            binding.widthLayout.startAnimation(slideUp2)
        }
        binding.brushColor.setOnClickListener {
            binding.colorLayout.visibility = View.VISIBLE
            binding.colorLayout.startAnimation(slideUp2)
        }
        // A swipe down plays the slide-down animation and only sets the panel GONE 300 ms later,
        // so the panel does not vanish before the animation is seen.
        binding.colorLayout.setOnTouchListener(object : OnSwipeTouchListener(this) {

            override fun onSwipeBottom() {
                binding.colorLayout.startAnimation(slideDown2)
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.colorLayout.visibility = View.GONE
                }, 300)

            }
        })
        binding.widthLayout.setOnTouchListener(object : OnSwipeTouchListener(this) {

            override fun onSwipeBottom() {
                binding.widthLayout.startAnimation(slideDown2)
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.widthLayout.visibility = View.GONE
                }, 300)

            }
        })

        binding.seekBarWidth.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is shifted by one, so progress 0 gives width 1. For example, progress 4
                // shows "5" and sets a paint width of 5.0f.
                binding.width.text = (progress + 1).toString()
                binding.drawingView.setPaintWidth((progress + 1) * 1.0f)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.drawingView.setBrushViewChangeListener(object : BrushViewChangeListener {
            // Any added shape makes Clear, Undo, Redo and Save clickable at full alpha and hides
            // the hint.
            override fun onViewAdd(drawingView: DrawingView) {
                binding.clear.isClickable = true
                binding.undo.isClickable = true
                binding.redo.isClickable = true
                binding.save.isClickable = true
                binding.clear.alpha = 1.0f
                binding.undo.alpha = 1.0f
                binding.redo.alpha = 1.0f
                binding.save.alpha = 1.0f
                binding.signHere.visibility = View.GONE
            }

            override fun onViewRemoved(drawingView: DrawingView) {
                // Only when no shapes remain are Clear and Save dimmed to 0.6 and the hint shown
                // again, while Undo and Redo stay clickable. Removing one of two shapes leaves a
                // size of 1, so nothing changes.
                if (binding.drawingView.drawShapes.size == 0) {
                    binding.clear.isClickable = false
                    binding.save.isClickable = false
                    binding.clear.alpha = 0.6f
                    binding.save.alpha = 0.6f
                    binding.signHere.visibility = View.VISIBLE
                }

            }

            // The hint hides as soon as a stroke begins, before the shape is added.
            override fun onStartDrawing() {
                binding.signHere.visibility = View.GONE
            }

            override fun onStopDrawing() {}
        })
        // The screen starts with no shape, so Clear and Save wait for the first one.
        binding.drawingView.clearAll()
    }

    private fun saveSignature() {
        binding.saveProgress.visibility = View.VISIBLE
        val executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        executor.execute {
            // signRect supplies the crop bounds in view pixels, and the crop below reads left,
            // top, width and height from it. A rect of 10, 20, 110, 70 gives a 100×50 image.
            val rect = binding.drawingView.signRect
            Log.d("bacdz", "rect: ${rect.left}, ${rect.top}, ${rect.right}, ${rect.bottom}")
            binding.drawingView.stopDraw()
            val canvasView = binding.drawingView
            // The whole view is rendered into an ARGB_8888 bitmap of its own size, so the crop
            // below can cut from it.
            val fullBitmap = Bitmap.createBitmap(canvasView.width, canvasView.height, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(fullBitmap)
            canvasView.draw(canvas)
            // Crop the rendered view down to the signature bounds
            val image = Bitmap.createBitmap(fullBitmap, rect.left, rect.top, rect.width(), rect.height())
            // When checked, the PNG goes to the signature folder from Constants. Otherwise it goes
            // to the cache directory; both paths return the file.
            if (binding.saveAsTemplate.isChecked)  {
                try {
                    val fileDir = Constants.getSignatureSavedFolder(this@SignatureActivity)
                    // The current time in milliseconds makes each saved file name distinct.
                    val file = File(fileDir,"Signature"+System.currentTimeMillis()+".png")
                    FileOutputStream(file.path).use { out ->
                        image.compress(Bitmap.CompressFormat.PNG, 100, out)
                    }
                    // After the write, the main thread frees both bitmaps, hides the progress bar,
                    // and returns the path under "path" with RESULT_OK before closing.
                    handler.post {
                        fullBitmap.recycle()
                        image.recycle()
                        binding.saveProgress.visibility = View.GONE
                        val returnIntent = Intent()
                        returnIntent.putExtra("path", file.path)
                        setResult(RESULT_OK, returnIntent)
                        finish()
                    }
                } catch (e: IOException) {
                    // On an IOException the activity stays open and only shows a toast, after
                    // freeing the bitmaps.
                    handler.post {
                        fullBitmap.recycle()
                        image.recycle()
                        binding.saveProgress.visibility = View.GONE
                        Toast.makeText(this@SignatureActivity, "fail", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else {
                // Not kept as a template: the signature still goes back to the caller, through a
                // file in the cache folder.
                val file = File(cacheDir, "Signature" + System.currentTimeMillis() + ".png")
                // written holds compress's boolean result, or false on IOException, so a failed
                // compress also takes the toast branch.
                val written = try {
                    FileOutputStream(file.path).use { out -> image.compress(Bitmap.CompressFormat.PNG, 100, out) }
                } catch (e: IOException) {
                    false
                }
                // Both outcomes recycle the bitmaps and hide the progress bar on the main thread.
                // Only a successful write sets the result and finishes.
                handler.post {
                    fullBitmap.recycle()
                    image.recycle()
                    binding.saveProgress.visibility = View.GONE
                    if (written) {
                        setResult(RESULT_OK, Intent().putExtra("path", file.path))
                        finish()
                    } else Toast.makeText(this@SignatureActivity, "fail", Toast.LENGTH_SHORT).show()
                }

            }

        }
        // Each save builds its own executor. shutdown lets the queued task finish, then ends the
        // thread.
        executor.shutdown()
    }
}
