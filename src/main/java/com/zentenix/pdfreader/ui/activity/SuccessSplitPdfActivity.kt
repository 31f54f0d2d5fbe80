/*
 * Shows the result of a PDF split: the "split" intent extra supplies a list of path strings, which
 * the adapter renders in a vertical list under a title giving the count. onCreate runs setup in a
 * fixed order, because the view setup reads the list and adapter that the component setup creates.
 * The list slides in first and the two buttons fade in after it. Back and close only finish; open
 * passes the adapter's selected path to MyUtils.openFile2 and then finishes.
 */
package com.zentenix.pdfreader.ui.activity

import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.databinding.ActivitySuccessSplitPdfBinding
import com.zentenix.pdfreader.ui.adapter.SplitSuccessPdfAdapter
import com.zentenix.pdfreader.util.MyUtils

class SuccessSplitPdfActivity: AppCompatActivity() {

    private lateinit var binding: ActivitySuccessSplitPdfBinding
    private lateinit var adapter: SplitSuccessPdfAdapter
    private lateinit var list: ArrayList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySuccessSplitPdfBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // The night-mode bits of uiMode pick the status bar color: dark_background_2 in night
        // mode, neutral_100 otherwise.
        MyUtils.setUpStatusBar(this,if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) R.color.dark_background_2 else R.color.neutral_100)


        // initViews reads the lateinit list and adapter, so calling it before initComponents would
        // throw UninitializedPropertyAccessException.
        initComponents()
        initViews()
        initEvents()
    }

    private fun initComponents(){
        // A missing extra gives an empty list, so the screen shows a count of 0 and an empty list
        // instead of failing.
        list = intent.getStringArrayListExtra("split") ?: arrayListOf()
        adapter = SplitSuccessPdfAdapter(this,list)
    }

    private fun initViews(){
        // Only a count above 1 takes the plural word: 3 paths give "split_into 3 files", while 1
        // or 0 paths give the singular "file".
        binding.title.text = "${getString(R.string.split_into)} ${list.size} ${if (list.size > 1) {getString(R.string.files)} else {getString(R.string.file)}}"

        binding.rvListFiles.apply {
            layoutManager = LinearLayoutManager(this@SuccessSplitPdfActivity, LinearLayoutManager.VERTICAL, false)
            // The qualified this is needed because inside apply a bare adapter would mean the
            // RecyclerView's own adapter property.
            adapter = this@SuccessSplitPdfActivity.adapter
        }

        animationView()
    }

    /**
     * The list moves up from 250px below and fades in from 400ms to 1200ms. Both buttons start
     * fading at 1200ms and are fully shown at 1700ms, once the list has settled.
     */
    private fun animationView(){
        binding.rvListFiles.apply {
            translationY = 250f // start 250px lower
            alpha = 0f          // start invisible
            animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(800)
                .setStartDelay(400)
                .start()
        }
        binding.open.apply {
            alpha = 0f
            animate()
                .alpha(1f)
                .setDuration(500)
                .setStartDelay(1200)
                .start()
        }
        binding.close.apply {
            alpha = 0f
            animate()
                .alpha(1f)
                .setDuration(500)
                .setStartDelay(1200)
                .start()
        }
    }

    private fun initEvents(){

        binding.back.setOnClickListener {
            finish()
        }

        binding.close.setOnClickListener {
            finish()
        }

        binding.open.setOnClickListener {
            // Opens whichever path the adapter reports as selected, and closes this screen
            // straight after.
            MyUtils.openFile2(this,adapter.getSelectedPath(),0)
            finish()
        }

    }
}
