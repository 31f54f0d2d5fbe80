/*
 * Shows one PDF from the launching intent's URI, with a thumbnail strip, a tool menu, password
 * unlocking, and an edit mode that stamps signature images onto pages and saves them as a new
 * file. onCreate sets up ads, calls loadPdf to configure the viewer and start the thumbnails, then
 * wires the views and buttons. pageNumber, password, colorInversion and the pdf configurator are
 * shared by viewer callbacks, dialogs and savePdf, so a reload after unlocking keeps the page and
 * the password. Thumbnails render one page at a time on worker threads, and saving runs on a
 * worker too; both post their results to the main thread.
 */
package com.zentenix.pdfreader.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PrintAttributes
import android.print.PrintManager
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ads.control.admob.Admob
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.Constants
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.databinding.ActivityPdfviewBinding
import com.zentenix.pdfreader.entity.PdfFile
import com.zentenix.pdfreader.entity.PdfPagePreview
import com.zentenix.pdfreader.ui.adapter.PdfDocumentAdapter
import com.zentenix.pdfreader.ui.adapter.PdfPreviewAdapter
import com.zentenix.pdfreader.ui.adapter.SignAdapter
import com.zentenix.pdfreader.util.AdsUtils
import com.zentenix.pdfreader.util.ManageDocumentFiles
import com.zentenix.pdfreader.util.MyUtils
import com.zentenix.pdfreader.util.PDFUtils
import com.zentenix.pdfreader.util.PermissionManager
import com.github.talnotra.pdfviewer.PDFView
import com.github.talnotra.pdfviewer.util.FitPolicy
import com.google.firebase.analytics.FirebaseAnalytics
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors

/**
 * Edit mode is the state in which editTool is visible; the back, tap and save handling all branch
 * on it.
 */
class PDFViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPdfviewBinding
    /**
     * Zero-based index of the page on screen. It is the default page when loadPdf runs again and
     * is shown plus one, so index 2 reads "3 / n".
     */
    private var pageNumber = 0
    /**
     * Password for an encrypted file, taken from the "password" extra or set by the password
     * dialog once PDFUtils accepts it. loadPdf passes it to the viewer, printing is refused while
     * it is set, and savePdf uses it to open the source and strip its security.
     */
    private var password: String? = null
    /**
     * Configurator returned by fromUri in loadPdf. The color inversion switch changes night mode
     * and background on this object after loading.
     */
    private var pdf: PDFView.Configurator? = null
    private var signAdapter: SignAdapter? = null
    private var dialog: Dialog? = null
    /**
     * Night bits of the configuration's uiMode, compared with UI_MODE_NIGHT_YES to pick the status
     * bar color.
     */
    private var theme = 0
    /**
     * True between onPause and onResume. dismissDialog waits on it, so a dialog is not dismissed
     * while the activity is paused.
     */
    var isPausing = false
    private var firstTime = true
    /**
     * Persisted under the "PDF color inversion" key, the same key the menu switch writes, so the
     * choice carries over to the next document.
     */
    private var colorInversion = App.defaultMMKV.decodeBool("PDF color inversion", false)
    /**
     * Gate for the repeating banner reload. It is cleared on pause and destroy, so the timer task
     * does nothing while the screen is not in front.
     */
    private var canRefreshBanner = true
    private var bannerTimer: Timer? = null
    override fun onResume() {
        super.onResume()
        isPausing = false
        canRefreshBanner = true
    }

    override fun onPause() {
        super.onPause()
        // Read by dismissDialog, which keeps polling instead of dismissing while this is true.
        isPausing = true
        canRefreshBanner = false
        // On every pause, the "pdfPath" extra and its file name are handed to
        // AdsUtils.headsUpNotifyDocument.
        val utilityAds = AdsUtils()
        utilityAds.headsUpNotifyDocument(
            this, intent.getStringExtra("pdfPath")
                .toString(), MyUtils.getDocumentFileName(intent.getStringExtra("pdfPath").toString())
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        canRefreshBanner = false
        // Stops the repeating reload task; a Timer thread otherwise keeps firing after the
        // activity is gone.
        bannerTimer?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Masks uiMode down to the night bits, so the comparison below ignores the other uiMode
        // flags.
        theme = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        MyUtils.setUpColorStatusBar(this, if (theme == Configuration.UI_MODE_NIGHT_YES) R.color.dark_background_1 else R.color.primary_4)
        MyUtils.hideSystemBottomUI(this)

        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("PDFView", bundle)
        FirebaseAnalytics.getInstance(this).logEvent("Page_6", bundle)

        Admob.getInstance().loadBannerCollapsibleMediation(this, getString(R.string.admob_ba_viewfile_high), getString(R.string.admob_ba_viewfile))
        // A time_reload_banner of zero or less leaves the banner without periodic reloads.
        if (App.time_reload_banner > 0) {
            // TimerTask runs on the Timer's own thread, so the reload is moved to the UI thread
            // and checks canRefreshBanner there.
            object :TimerTask(){
                override fun run() {
                    runOnUiThread {
                        if (canRefreshBanner)
                            Admob.getInstance().reloadBanner(this@PDFViewActivity, getString(R.string.admob_ba_viewfile_reload))
                    }

                }
            }.apply {
                // Delay and period are both time_reload_banner seconds. With 30, the first reload
                // comes 30 s after creation and then every 30 s, until onDestroy cancels the
                // timer.
                bannerTimer = Timer().also { it.schedule(this, App.time_reload_banner.toLong() * 1000L, 1000L * App.time_reload_banner.toLong()) }
            }
        }

        App.is_action = true
        // On a first open without storage permission, the interstitial is shown through the
        // "without time" variant; every other open goes through forceShowInterstitialAds.
        if (App.is_firstOpen && !PermissionManager.hasStoragePermission(this)) {
            AdsUtils().forceShowInterstitialAdsWithoutTime(this)
        }
        else AdsUtils().forceShowInterstitialAds(this)

        // Loads another interstitial when none is held or the held one is not ready, so later ad
        // calls such as the one in onBack have one available.
        if (App.mApInterstitialAd == null || !App.mApInterstitialAd!!.isReady) AdsUtils().loadAdInterstitialAds(
            this
        )

        // The first-open event is logged once and the flag cleared, so later opens in the same
        // process skip it.
        if (App.is_firstOpen) {
            FirebaseAnalytics.getInstance(this).logEvent("PDFView_firstOpen", bundle)
            App.is_firstOpen = false
        }
        // loadPdf runs here, before initComponents loads animShake and before initEvent loads the
        // slide animations. Those lateinit fields are read only inside the tap and password
        // callbacks, which need them set by the time they fire.
        checkPermission()
        initComponents()
        initView()
        initEvent()
    }

    private fun checkPermission() {
        // Takes any password passed by the caller, so a known password is applied on the first
        // load instead of going through the dialog.
        password = intent.getStringExtra("password")
        loadPdf()
    }

    /**
     * Slide animations for the header (slideDown, slideUp) and for the bottom container
     * (slideDown2, slideUp2), all loaded in initEvent.
     */
    private lateinit var slideDown: Animation
    private lateinit var slideUp: Animation
    private lateinit var slideDown2: Animation
    private lateinit var slideUp2: Animation

    private fun initComponents() {
        animShake = AnimationUtils.loadAnimation(this, R.anim.shake)
    }

    /**
     * Shake played on the password field when the entry is empty or rejected.
     */
    private lateinit var animShake: Animation
    private fun initView() {
        // bottom holds the page thumbnails and rvSign the saved signatures; both scroll
        // horizontally.
        binding.bottom.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvSign.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        signAdapter = SignAdapter(this, object : SignAdapter.ISignListener {
            override fun onSelectSign(path: String?) {
                // Picking a signature decodes its file with signMaxWidth as both the requested
                // width and height, then inserts the bitmap into the page view. A null path or a
                // failed decode inserts nothing.
                val bitmap =
                    MyUtils.decodeSampledBitmapFromFile(path ?: return, signMaxWidth, signMaxWidth) ?: return

                binding.pdfView.insertImage(bitmap)

            }
        })
        binding.rvSign.adapter = signAdapter
        // The sign button is shown only while storage permission is held.
        binding.sign.visibility =
            if (PermissionManager.hasStoragePermission(this)) View.VISIBLE else View.GONE

    }

    /**
     * Requested width and height, in pixels, passed to the signature decoder.
     */
    private val signMaxWidth = 300

    private fun initEvent() {
        val bundle = Bundle()
        slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down_3)
        slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up_3)
        slideDown2 = AnimationUtils.loadAnimation(this, R.anim.slide_down)
        slideUp2 = AnimationUtils.loadAnimation(this, R.anim.slide_up)
        // Back has three outcomes. In edit mode it only leaves edit mode. Outside edit mode,
        // unsaved changes in the view open the modified dialog. Otherwise onBack finishes the
        // activity.
        binding.back.setOnClickListener {
            if (binding.editTool.visibility == View.GONE) {
                if (binding.pdfView.hasModified()) {
                    openModifiedDialog(true)
                    return@setOnClickListener
                } else onBack()
            } else setEditMode(false)
        }

        // Routes the system back gesture through the same click handler, so both paths behave
        // alike.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    binding.back.callOnClick()
                }
            })
        binding.gotoPage.setOnClickListener {
            openGotoPageDialog()
        }

        // Only ROTATION_0 counts as portrait, so a device held at 180 degrees is treated as
        // landscape and switched to portrait. Locking to sensor landscape hides the thumbnail
        // strip, and portrait shows it again.
        binding.rotate.setOnClickListener {
            val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                display
            } else {
                @Suppress("DEPRECATION")
                (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            }
            val rotation = display?.rotation
            val isPortrait = (rotation == Surface.ROTATION_0)
            requestedOrientation =
                if (isPortrait) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            binding.bottom.visibility = if (isPortrait) View.GONE else View.VISIBLE
        }
        binding.cast.setOnClickListener {
            MyUtils.openCastDialog(this, 0)
        }
        binding.more.setOnClickListener {
            openMenuDialog()
        }

        binding.doneEdit.setOnClickListener {
            openSavePdfDialog()

        }
        binding.sign.setOnClickListener {
            setEditMode(true)
        }

        // Opens SignatureActivity; its result is handled by resultSignatureLauncher.
        binding.addSign.setOnClickListener {
            val intent = Intent(this, SignatureActivity::class.java)
            resultSignatureLauncher.launch(intent)

        }
        // Collapses or expands the signature panel, and mirrors the toggle arrow with scaleY -1
        // while the panel is hidden.
        binding.hideEditLayout.setOnClickListener {
            binding.signLayout.visibility =
                if (binding.signLayout.visibility == View.GONE) View.VISIBLE else View.GONE
            if (binding.signLayout.visibility == View.GONE) binding.hideEditLayout.scaleY = -1f
            else binding.hideEditLayout.scaleY = 1f

        }
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the result
     * API requires. A RESULT_OK carrying a "path" extra adds that signature to the adapter and
     * scrolls the list to position 0.
     */
    private val resultSignatureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                val newPath = data?.getStringExtra("path")
                newPath?.let {
                    signAdapter?.addSign(it, true)
                    binding.rvSign.scrollToPosition(0)
                }

            }
        }





    /**
     * Rebuilds the viewer from intent.data and does nothing when the intent has no data.
     * previewPath names the file used for thumbnails instead of the "pdfPath" extra, and reload
     * true skips thumbnails entirely. The unlock flow calls this with the path it gets back.
     */
    private fun loadPdf(previewPath: String? = null, reload: Boolean = false) {
        val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display
        } else {
            @Suppress("DEPRECATION")
            (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        }
        val rotation = display?.rotation
        // Same orientation test as the rotate button: only ROTATION_0 is portrait.
        val isPortrait = (rotation == Surface.ROTATION_0)

        val data = intent.data ?: return
        // Releases the previous document before a new configurator is built, since this runs again
        // after unlocking.
        binding.pdfView.recycle()
        // In portrait, horizontal swipe is off and enableSwipe follows isSwipeVertical. In
        // landscape, swipe is always enabled and swipeHorizontal follows isSwipeVertical.
        pdf = binding.pdfView.fromUri(data)
            .defaultPage(pageNumber)
            .enableSwipe(if (isPortrait.not()) true else binding.pdfView.isSwipeVertical)
            .swipeHorizontal(if (isPortrait) false else binding.pdfView.isSwipeVertical)
            .enableAnnotationRendering(true)
            .enableAntialiasing(true)
            .spacing(4)
            .autoSpacing(false)
            .onPageError { page, _ ->
                showToast("Error at page: " + page)
            }.onError { error ->
                if (error.message != null) {
                    // Any load error with a message is treated as a password problem. The first
                    // one opens the password dialog silently; firstTime is then false, so every
                    // later error also shows "Password incorrect" before the dialog opens again.
                    if (!firstTime) {
                        firstTime = false
                        showToast("Password incorrect")
                    }
                    firstTime = false
                    openPasswordDialog(data)
                }
            }
            .scrollHandle(null)
            .pageFitPolicy(FitPolicy.WIDTH)
            .fitEachPage(true)
            .pageSnap(false)
            .pageFling(false)
            .nightMode(colorInversion)
            .backgroundColor(
                ContextCompat.getColor(
                    this,
                    if (colorInversion) R.color.dark_background_2 else R.color.neutral_100
                )
            )
            .onTap { e ->
                if (binding.pdfView.isDrawEnabled) {
                    // In draw mode, a tap goes to requestFocusView with its coordinates instead of
                    // toggling the header and bottom bars.
                    binding.pdfView.requestFocusView(e.x, e.y)
                    binding.pdfView.requestLayout()
                } else {
                    // Outside draw mode, a tap toggles the header and bottom container. Showing
                    // them starts the slide-in at once. Hiding them plays the slide-out and sets
                    // GONE after 300 ms, so the views stay visible while they animate away.
                    if (binding.header.visibility == View.GONE) {
                        binding.header.visibility = View.VISIBLE
                        binding.header.startAnimation(slideDown)
                        // The status bar changes through the insets controller on API 30 and
                        // above, and through FLAG_FULLSCREEN below that.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) window.insetsController?.hide(
                            WindowInsets.Type.statusBars()
                        ) else window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

                        binding.bottomContainer.visibility = View.VISIBLE
                        binding.bottomContainer.startAnimation(slideUp2)

                    } else {
                        binding.header.startAnimation(slideUp)
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.header.visibility = View.GONE
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) window.insetsController?.show(
                                WindowInsets.Type.statusBars()
                            ) else window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        }, 300)
                        binding.bottomContainer.startAnimation(slideDown2)
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.bottomContainer.visibility = View.GONE
                        }, 300)
                    }
                    binding.pdfView.requestLayout()
                }
                // Returning true marks the tap as handled by this listener.
                true
            }.onPageChange { page, pageCount ->
                binding.pdfView.removeCurrentFocus()
                pageNumber = page
                // Both counters are one-based: index 0 of a 12-page file reads "1 / 12" and "1 of
                // 12".
                binding.pageNumber.text = "${pageNumber + 1} / $pageCount"
                binding.pageInEdit.text = "${pageNumber + 1} of $pageCount"
                // Highlights and scrolls to the matching thumbnail; adapter stays null until
                // loadPdfPages has built it.
                adapter?.setSelected(pageNumber)
                binding.bottom.smoothScrollToPosition(page)
            }
        // The password is set before load, so an encrypted file can open without going through the
        // error path.
        password?.let { pdf?.password(it) }
        pdf?.load()

        // Thumbnails are built only on a first load or after unlocking; the completion callback
        // only logs.
        if (!reload) loadPdfPages(previewPath) {
            Log.d("bacdz", "load preview complete")
        }
        // Written right after the load is requested; onPageChange overwrites it with one-based
        // values once a page is reported.
        binding.pageNumber.text = "${binding.pdfView.currentPage} / ${binding.pdfView.pageCount}"

    }

    private fun showToast(s: String) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    private fun onBack() {
        // Closes any dialog held in the dialog field before leaving.
        dialog?.dismiss()
        when {
            // When opened with "open with" or FINISH_ACITIVITY set, this starts MainActivity with
            // SHOWRATE and returns early, so the interstitial call at the end is not reached.
            intent.getBooleanExtra("open with", false) -> {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("SHOWRATE", "RATE")
                startActivity(intent)
                finish()
                return
            }
            intent.getBooleanExtra("FINISH_ACITIVITY", false) -> {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("SHOWRATE", "RATE")
                startActivity(intent)
                finish()
                return
            }
            else -> {
                // Otherwise the result carries the path, its favorite flag, the caller's
                // "position" and a fragment position of 1 as RESULT_OK. Without a path, no result
                // is set.
                getPdfPath()?.let { path ->
                    val save = App.favoriteMMKV.decodeBool(path, false)
                    val intent = Intent()
                    intent.putExtra("editSave", save)
                    intent.putExtra("position", getIntent().getIntExtra("position", 0))
                    intent.putExtra("fragment position", 1)
                    intent.putExtra("pdfPath", path)
                    setResult(Activity.RESULT_OK, intent)
                }
            }
        }

        // Only the result branch above reaches this ad call before the activity finishes.
        AdsUtils().forceShowInterstitialAdsWithoutLoading(this)
        finish()
    }

    /**
     * Asks for a one-based page number, prefilled with the current page, and jumps there.
     */
    private fun openGotoPageDialog() {
        val dialog = Dialog(this, R.style.MyAlertDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_go_to_page)
        val window: Window = dialog.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setGravity(Gravity.CENTER)
        dialog.setCancelable(false)
        val edtGoToPage: EditText = window.findViewById(R.id.edt_goto_page)
        edtGoToPage.setText((pageNumber + 1).toString())
        dialog.show()
        window.findViewById<View>(R.id.cancel).setOnClickListener {
            dialog.dismiss()
        }

        window.findViewById<View>(R.id.go).setOnClickListener {
            if (edtGoToPage.text == null) {
                Toast.makeText(this, "Enter number first", Toast.LENGTH_SHORT).show()
            } else {
                try {
                    // The entry is one-based, so "5" becomes index 4. Values past the end clamp to
                    // the last page, so "99" in a 12-page file goes to index 11. A non-number is
                    // ignored, but the dialog still closes.
                    var goToPageNumber: Int = edtGoToPage.text.toString().toInt() - 1
                    if (goToPageNumber > binding.pdfView.pageCount - 1) {
                        goToPageNumber = binding.pdfView.pageCount - 1
                    }
                    if (goToPageNumber > 0 || goToPageNumber < binding.pdfView.pageCount) binding.pdfView.jumpTo(
                        goToPageNumber
                    )
                } catch (ignored: NumberFormatException) {
                }
                AdsUtils().forceShowInterstitialAdsWithoutLoading(this)
                dialog.dismiss()
            }
        }
    }

    /**
     * Bottom sheet menu with the file name and info, the favorite star, the color inversion
     * switch, go to page, edit, share and print.
     */
    private fun openMenuDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_tool)
        val window: Window = dialog.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setWindowAnimations(R.style.DialogAnimation)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowAttributes = window.attributes
        windowAttributes.gravity = Gravity.BOTTOM
        window.attributes = windowAttributes
        val favorite = window.findViewById<ImageView>(R.id.star)
        val colorContainer = window.findViewById<ConstraintLayout>(R.id.color_inversion)
        val colorSwitch = window.findViewById<SwitchCompat>(R.id.switch_color_inversion)
        val gotoPage = window.findViewById<TextView>(R.id.goto_page)
        val edit = window.findViewById<TextView>(R.id.edit)
        val share = window.findViewById<TextView>(R.id.share)
        val print = window.findViewById<TextView>(R.id.print)
        val title = window.findViewById<TextView>(R.id.document_file_name)
        val pdfInfo = window.findViewById<TextView>(R.id.document_file_info)

        setFavorite(favorite)
        getPdfPath()?.let {
            title.text = MyUtils.getDocumentFileName(it)
            pdfInfo.text = MyUtils.getDocumentInfo(it)
        }
        edit.visibility = View.VISIBLE
        colorContainer.visibility = View.VISIBLE
        colorSwitch.isChecked = colorInversion
        // The container ignores clicks for 500 ms after each toggle, so a quick double tap cannot
        // flip it twice. The new value is saved under the key read at startup and pushed to the
        // configurator, then the view is invalidated.
        colorContainer.setOnClickListener {
            it.isClickable = false
            Handler(Looper.getMainLooper()).postDelayed({ it.isClickable = true }, 500)
            colorInversion = !colorInversion
            colorSwitch.isChecked = colorInversion
            App.defaultMMKV.encode("PDF color inversion", colorInversion)
            pdf?.nightMode(colorInversion)
            pdf?.backgroundColor(
                ContextCompat.getColor(
                    this,
                    if (colorInversion) R.color.dark_background_2 else R.color.neutral_100
                )
            )
            binding.pdfView.invalidate()
        }
        favorite.setOnClickListener { onClickFavorite(favorite) }
        gotoPage.setOnClickListener {
            dialog.dismiss()
            openGotoPageDialog()
        }
        edit.setOnClickListener {
            dialog.dismiss()

            setEditMode(true)
        }
        share.setOnClickListener {
            dialog.dismiss()
            try {
                // Shares through FileProvider with authority packageName + ".provider", which
                // needs a matching provider in the manifest. The URI's path is read as a file
                // path, and any failure is only logged.
                val data = intent.data ?: return@setOnClickListener
                val stringUri = FileProvider.getUriForFile(
                    this@PDFViewActivity,
                    packageName + ".provider",
                    File(data.path!!)
                )
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_STREAM, stringUri)
                // Lets the receiving app read the content URI without its own storage access.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(intent, getString(R.string.share_with)))
            } catch (ex: Exception) {
                Log.e("Error", ex.toString() + "")
            }
        }
        print.setOnClickListener {
            dialog.dismiss()
            // The adapter hands over the file as it is, which a protected PDF keeps encrypted.
            if (password != null) {
                Toast.makeText(this, getString(R.string.cannot_print_pdf), Toast.LENGTH_SHORT)
                    .show(); return@setOnClickListener
            }
            // Print jobs go through the system PrintManager with default attributes and the job
            // name "Document".
            val printManager: PrintManager = getSystemService(PRINT_SERVICE) as PrintManager
            try {
                val pdfPath = getPdfPath() ?: return@setOnClickListener
                val printAdapter: PdfDocumentAdapter = PdfDocumentAdapter(pdfPath)
                printManager.print("Document", printAdapter, PrintAttributes.Builder().build())
            } catch (e: Exception) {
                Log.d("bacdz", "print fail: " + e.message)
            }
        }

        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Favorite state is a boolean in favoriteMMKV keyed by the file path. The star drawable
     * mirrors it: saved_bold means favorite, saved means not.
     */
    private fun onClickFavorite(view: ImageView) {
        val pdfPath = getPdfPath() ?: return
        if (App.favoriteMMKV.decodeBool(pdfPath, false)) {
            App.favoriteMMKV.encode(pdfPath, false)
            view.setImageResource(R.drawable.saved)
        } else {
            App.favoriteMMKV.encode(pdfPath, true)
            view.setImageResource(R.drawable.saved_bold)
        }
    }

    private fun setFavorite(view: ImageView) {
        val pdfPath = getPdfPath() ?: return
        view.setImageResource(if (!App.favoriteMMKV.decodeBool(pdfPath, false)) R.drawable.saved else R.drawable.saved_bold)
    }

    /**
     * Returns the path part of the intent's URI, which the rest of the class treats as a file
     * path; returns null when there is no URI.
     */
    private fun getPdfPath(): String? {
        val data: Uri? = intent.data
        if (data == null) {
            return null;
        } else {
            Log.d("bacdz", data.path.toString())
            return data.path;
        }
    }

    /**
     * Bottom sheet that asks for the password of the file at uri's path. Once PDFUtils accepts it,
     * PDFUtils.unlockPdfToCache runs, and its result path is handed to loadPdf for the thumbnails.
     */
    private fun openPasswordDialog(uri: Uri) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_multi_password_pdf)
        val window: Window = dialog.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setWindowAnimations(R.style.DialogAnimation)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowAttributes = window.attributes
        windowAttributes.gravity = Gravity.BOTTOM
        window.attributes = windowAttributes
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        val cancel = window.findViewById<TextView>(R.id.cancel)
        val confirm = window.findViewById<TextView>(R.id.confirm)
        // This local EditText shadows the password field, so the confirm handler writes the field
        // through this.password.
        val password = window.findViewById<EditText>(R.id.password)
        val showPassword = window.findViewById<ImageView>(R.id.show_password)
        val icon = window.findViewById<ImageView>(R.id.icon)
        val title = window.findViewById<TextView>(R.id.title)
        val pdfInfo = window.findViewById<TextView>(R.id.content_1)
        val progress = window.findViewById<ProgressBar>(R.id.progress)
        val incorrect = window.findViewById<TextView>(R.id.invalid_password)
        val file = File(uri.path!!)
        pdfInfo.text = file.name
        password.requestFocus()
        // Switches between hidden and visible password input, swaps the eye icon, and keeps the
        // cursor at the end of the text after the type change.
        showPassword.setOnClickListener {
            if (password.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT) {
                password.inputType =
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                        .also { showPassword.setImageResource(R.drawable.eye) }
                password.setSelection(password.text.length)
            } else {
                password.inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                        .also { showPassword.setImageResource(R.drawable.eye_off) }
                password.setSelection(password.text.length)
            }
        }
        confirm.setOnClickListener {
            // An empty entry only shakes. Otherwise confirm is disabled, so the check and unlock
            // cannot start twice. A wrong password re-enables it and shows the error text.
            if (password.text.toString() == "") password.startAnimation(animShake) else {
                confirm.isClickable = false
                if (PDFUtils.isPasswordCorrect(file.path, password.text.toString())) {
                    incorrect.visibility = View.GONE
                    confirm.text = ""
                    progress.visibility = View.VISIBLE
                    this.password = password.text.toString()
                    // The success callback's path is passed to loadPdf as previewPath, so
                    // thumbnails come from it, while the viewer itself still opens intent.data
                    // with the stored password. The failure callback only closes the dialog.
                    PDFUtils.unlockPdfToCache(this, PdfFile(file.path, password.text.toString()), {
                        confirm.text = getString(R.string.sodk_editor_ok)
                        progress.visibility = View.GONE
                        dialog.dismiss()
                        loadPdf(it)
                    }, {
                        confirm.text = getString(R.string.sodk_editor_ok)
                        progress.visibility = View.GONE
                        dialog.dismiss()
                    })

                } else {
                    password.startAnimation(animShake)
                    incorrect.visibility = View.VISIBLE
                    confirm.isClickable = true
                    progress.visibility = View.GONE
                    confirm.text = getString(R.string.sodk_editor_ok)
                }
            }
        }
        cancel.setOnClickListener { dialog.dismiss() }
        // With cancelling off, back and outside touches do nothing; only the cancel and confirm
        // buttons close the dialog.
        dialog.setCancelable(false)
        dialog.show()
    }


    /**
     * Shown on back when the view has unsaved changes. The in-place save button is hidden, so the
     * choices are discard, which finishes without onBack's result, or save as new, which finishes
     * after a successful save when isBack is true.
     */
    private fun openModifiedDialog(isBack: Boolean) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_pdf_has_modified)
        val window: Window = dialog.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowAttributes = window.attributes
        windowAttributes.gravity = Gravity.CENTER
        window.attributes = windowAttributes
        val discard: TextView = window.findViewById(R.id.discard)
        val save: TextView = window.findViewById(R.id.save)
        val saveNew: TextView = window.findViewById(R.id.save_new)
        save.visibility = View.GONE
        discard.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        save.setOnClickListener {
            dialog.dismiss()
        }
        saveNew.setOnClickListener {
            openSavePdfDialog(isBack)
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Asks for the new file's name, prefilled with the current file name, and hands it to savePdf.
     * Focus is first removed from any selected inserted item.
     */
    private fun openSavePdfDialog(isBack: Boolean = false) {
        binding.pdfView.removeCurrentFocus()
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_rename)
        val window: Window = dialog.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setWindowAnimations(R.style.DialogAnimation)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowAttributes = window.attributes
        windowAttributes.gravity = Gravity.CENTER
        window.attributes = windowAttributes
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        window.findViewById<TextView>(R.id.title).text =
            getString(R.string.save)
        val newName: EditText = window.findViewById(R.id.new_name)
        val rename = window.findViewById<TextView>(R.id.rename)
        rename.text =
            getString(R.string.save)
        val cancel = window.findViewById<TextView>(R.id.cancel)
        val loading = window.findViewById<ProgressBar>(R.id.loading)
        rename.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.primary))
        newName.setText(MyUtils.getDocumentFileName(getPdfPath()!!))
        newName.requestFocus()
        try {
            // Puts the cursor before the extension. For "report.pdf", lastIndexOf gives 6, which
            // lands between "report" and ".pdf". With no dot the index is -1, setSelection throws,
            // and the cursor goes to the end instead.
            newName.setSelection(newName.text.toString().lastIndexOf("."))
        }
        catch (ignored: IndexOutOfBoundsException) {
            newName.setSelection(newName.text.toString().length)
        }
        // Consumes every touch. On release it repeats the cursor placement and opens the keyboard,
        // so a tap cannot move the cursor elsewhere.
        newName.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                try {
                    newName.setSelection(newName.text.toString().lastIndexOf("."))
                } catch (e: IndexOutOfBoundsException) {
                    newName.setSelection(newName.text.toString().length)
                }

                event.action = MotionEvent.ACTION_CANCEL
                MyUtils.showSoftKeyBoard(this, newName)

            }
            true
        }
        // The Done key only hides the keyboard; saving still needs the save button.
        newName.setOnEditorActionListener { _, actionID, _ ->
            if (actionID == EditorInfo.IME_ACTION_DONE) {
                if (newName.hasFocus()) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(newName.windowToken, 0)
                }
                return@setOnEditorActionListener true
            } else return@setOnEditorActionListener false
        }
        cancel.setOnClickListener { dialog.dismiss() }
        rename.setOnClickListener {
            // Both buttons are disabled and a spinner is shown before saving, so a second tap
            // cannot start another save.
            cancel.isClickable = false
            rename.isClickable = false
            rename.text = ""
            loading.visibility = View.VISIBLE
            savePdf(newName.text.toString(), isBack, dialog)
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.show()
    }


    /**
     * Thumbnail adapter, built in loadPdfPages and filled page by page by loadBitmap.
     */
    private var adapter: PdfPreviewAdapter? = null
    private fun loadPdfPages(previewPath: String?, complete: () -> Unit) {
        Log.d("bacdz", "$previewPath")
        Log.d("bacdz", "${intent.getStringExtra("pdfPath")}")
        // Thumbnails come from previewPath when it is given, otherwise from the "pdfPath" extra,
        // rather than from intent.data.
        val file = File(previewPath ?: intent.getStringExtra("pdfPath")!!)
        try {
            // PdfRenderer needs a seekable descriptor and takes ownership of it, so closing the
            // renderer also closes this descriptor.
            val pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            val renderer = PdfRenderer(pfd)
            val pageCount = renderer.pageCount
            // A file with no pages gets no adapter; the renderer is closed and complete runs at
            // once.
            if (pageCount < 1) {
                renderer.close()
                complete()
                return
            }
            // Thumbnail height is 52 dp converted to pixels; each thumbnail's width follows its
            // own page's aspect ratio.
            val maxHBitmap = MyUtils.dpToPixel(this, 52f)
            // The first page's size is given to the adapter. PdfRenderer allows only one open page
            // at a time, so page 0 is closed before loadBitmap opens pages again.
            renderer.openPage(0).apply {
                adapter = PdfPreviewAdapter(
                    this@PDFViewActivity,
                    Pair(width, height),
                    object : PdfPreviewAdapter.IListPdfPreviewPageListener {
                        override fun onSelectPage(position: Int) {
                            binding.pdfView.jumpTo(position, true)
                            pageNumber = position
                            binding.pageNumber.text =
                                "${pageNumber + 1} / ${binding.pdfView.pageCount}"
                        }

                    }
                )
                binding.bottom.adapter = adapter
                close()
            }
            // Starts the page-by-page render chain at page 0; the renderer stays open until the
            // last page is done.
            loadBitmap(0, pageCount, maxHBitmap, renderer, complete)

        } catch (exception: IOException) {
            binding.bottomContainer.visibility = View.GONE // Không cố gắng decode nếu không tìm được file
            Log.d("bacdz", "file not found: ${file.path}")
        } catch (e: SecurityException) {
            Log.d("bacdz", "security: ${file.path}")
            Log.d("bacdz", "security: ${e.message}")

        }
    }

    /**
     * Renders one page on a new single-thread executor. Back on the main thread, it adds the page
     * to the adapter, closes the page and calls itself for page + 1. Only one page is open at any
     * moment, as PdfRenderer requires, and the last page closes the renderer and runs complete.
     */
    private fun loadBitmap(
        page: Int,
        pageCount: Int,
        height: Float,
        pdfRenderer: PdfRenderer,
        complete: () -> Unit
    ) {
        val executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        executor.execute {
            val index = page
            val currentPage = pdfRenderer.openPage(index)

            // Width keeps the page's aspect ratio. With a height of 156 px and a 612 by 792 page,
            // width is 156 * 612 / 792 ≈ 120.5, which is truncated to 120 px.
            val width = height * currentPage.width / currentPage.height
            val size = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
            // The rendered bitmap starts transparent, so blank areas of the page would show
            // through; it is drawn onto a white bitmap of the same size below.
            currentPage.render(size, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

            // Tạo màu nền trắng
            val background = size.config?.let { Bitmap.createBitmap(size.width, size.height, it) }
            val canvas = background?.let { Canvas(it) }
            canvas?.drawColor(Color.WHITE) // Vẽ nền trắng
            canvas?.drawBitmap(size, 0f, 0f, null) // Vẽ hình ảnh lên trên nền trắng
            // Sau khi xử lý trong luồng nền, điều hướng kết quả về main thread
            handler.post {

                // The adapter is touched only from the main thread, which is why the result is
                // posted instead of being added on the worker.
                adapter?.addPage(PdfPagePreview(background))
                currentPage.close()
                if (page < pageCount - 1) loadBitmap(
                    page + 1,
                    pageCount,
                    height,
                    pdfRenderer,
                    complete
                )
                else {
                    size.recycle()
                    // Closing the renderer also closes the descriptor opened in loadPdfPages.
                    pdfRenderer.close()
                    complete()
                }
                executor.shutdown() // Shutdown executor khi nhiệm vụ hoàn liữ
            }
        }
    }

    /**
     * Switches the toolbars between reading and editing. Drawing in the view is enabled only while
     * editing, and the back icon becomes a close icon.
     */
    private fun setEditMode(edit: Boolean) {
        binding.mainTool.visibility = if (edit) View.GONE else View.VISIBLE
        binding.editTool.visibility = if (edit) View.VISIBLE else View.GONE
        binding.pdfView.setDrawEnabled(edit)
        binding.pageInEdit.visibility = if (edit) View.VISIBLE else View.GONE
        binding.cast.visibility = if (edit) View.GONE else View.VISIBLE
        binding.pageNumber.visibility = if (edit) View.GONE else View.VISIBLE
        binding.signLayout.visibility = if (edit) View.VISIBLE else View.GONE
        binding.hideEditLayout.visibility = if (edit) View.VISIBLE else View.GONE
        if (edit) {
            binding.back.setImageResource(R.drawable.close1)
            // The bottom container slides out and is set GONE after 300 ms to match the animation;
            // 100 ms later, the view jumps to its current page again.
            binding.bottomContainer.startAnimation(slideDown2)
            Handler(Looper.getMainLooper()).postDelayed({
                binding.bottomContainer.visibility = View.GONE
            }, 300)
            Handler(Looper.getMainLooper()).postDelayed({
                binding.pdfView.jumpTo(binding.pdfView.currentPage, true)
            }, 400)
            binding.pdfView.requestLayout()
        } else {
            binding.back.setImageResource(R.drawable.back)
            binding.bottomContainer.visibility = View.VISIBLE
            binding.bottomContainer.startAnimation(slideUp2)
            binding.pdfView.requestLayout()
            // Leaving edit mode also drops focus from any selected inserted image.
            binding.pdfView.removeCurrentFocus()
        }
    }

    /**
     * Writes a copy of the current file into Constants.SAVE_FOLDER, with every inserted image
     * drawn on its page. name is used as given, with no extension added. The source is opened on
     * the calling thread, drawing and saving run on a worker, and all UI work is posted back.
     */
    private fun savePdf(name: String, isBack: Boolean = false, dialog: Dialog) {
        val folder = File(Constants.SAVE_FOLDER)
        if (!folder.exists()){
            folder.mkdirs()
        }
        val file = File(folder, name)
        val pdfPath = getPdfPath() ?: return
        // With a known password, the document is opened with it and all security is marked for
        // removal, so the saved copy is not encrypted.
        val document = try { if (password != null) {
            PDDocument.load(File(pdfPath), password).apply {
                setAllSecurityToBeRemoved(true)
            }
        } else {
            PDDocument.load(File(pdfPath))
        } } catch (e: IOException) {
            // A file that can no longer be read leaves the edits in place.
            showToast(getString(R.string.save_fail))
            return
        }
        val executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        executor.execute {

            // Each pair holds a zero-based page index and that page's inserted images; pages with
            // no images are skipped.
            binding.pdfView.listInsertImageByPage.forEach { pair ->
                val pageNumber = pair.first
                val listInsertImage = pair.second
                if (listInsertImage.isEmpty()) {
                    return@forEach
                }
                // Tính toán tỷ lệ
                val page = document.getPage(pageNumber)
                // Points per screen pixel. A 612 pt wide page in a 1080 px wide view gives about
                // 0.567, and this one factor scales both axes and the offsets.
                val pdfWidthToWidthScreen =
                    page.mediaBox.width / binding.pdfView.width

                // Size on screen is the bitmap size times its zoom. A 300 by 150 px bitmap at zoom
                // 1.2 is 360 by 180 px, which is about 204 by 102 pt with the factor above.
                listInsertImage.forEach { insertImage ->
                    val bitmapWidth = insertImage.bitmap.width * insertImage.zoom
                    val bitmapHeight = insertImage.bitmap.height * insertImage.zoom

                    val bmpW = bitmapWidth * pdfWidthToWidthScreen
                    val bmpH = bitmapHeight * pdfWidthToWidthScreen
                    val bitmap = insertImage.bitmap
                    // The bitmap is resized to its size in points before it is embedded; if
                    // resizing yields null, the image is skipped.
                    val resizeBitmap =
                        MyUtils.bitmapResize(bitmap, (bmpW).toInt(), (bmpH).toInt()) ?: return@forEach
                    val byteArray = MyUtils.fromBitmap(resizeBitmap)

                    // Tạo ảnh PDImageXObject
                    val ximage = PDImageXObject.createFromByteArray(
                        document,
                        byteArray,
                        "pdf"
                    )


                    // Appends to the page's existing content with compression on. resetContext
                    // true wraps the old content in a saved graphics state, so its transforms do
                    // not move the new image. A new stream is opened and closed for each image.
                    val pageContentStream = PDPageContentStream(
                        document,
                        page,
                        PDPageContentStream.AppendMode.APPEND,
                        true,
                        true
                    )

                    // PDF y grows upward from the bottom and screen y grows downward, so the
                    // image's bottom edge is the page height minus the scaled top offset minus the
                    // height. With a 792 pt page, a 200 px offset and the numbers above: 792 -
                    // 113.3 - 102 ≈ 576.7.
                    pageContentStream.drawImage(
                        ximage,
                        insertImage.offsetXBitmap * pdfWidthToWidthScreen,
                        page.mediaBox.height - insertImage.offsetYBitmap * pdfWidthToWidthScreen - bmpH
                    )
                    pageContentStream.close()

                }
            }

            try {
                // Saving runs on the worker. Success and each failure post back to the main
                // thread, which closes the dialog, shows a toast and closes the document.
                document.save(file.path)
                handler.post {
                    // Marks the view as saved and registers the new file through
                    // ManageDocumentFiles. It then finishes when called from the back flow, or
                    // leaves edit mode otherwise.
                    binding.pdfView.isSaved = true
                    dismissDialog(dialog)
                    Toast.makeText(
                        this@PDFViewActivity,
                        getString(R.string.save_success),
                        Toast.LENGTH_SHORT
                    ).show()
                    document.close()
                    Log.d("bacdz", "complete")
                    ManageDocumentFiles.newPDF(this, file.path)
                    if (isBack) {
                        finish()
                    } else setEditMode(false)
                }


            } catch (exception: FileNotFoundException) {
                handler.post {
                    // Not saved: the edits stay, so the user can save them again.
                    dismissDialog(dialog)
                    Toast.makeText(
                        this@PDFViewActivity,
                        getString(R.string.save_fail),
                        Toast.LENGTH_SHORT
                    ).show()
                    document.close()
                }
            } catch (e: IOException) {
                handler.post {
                    // Not saved: the edits stay, so the user can save them again.
                    dismissDialog(dialog)
                    Toast.makeText(
                        this@PDFViewActivity,
                        getString(R.string.save_fail),
                        Toast.LENGTH_SHORT
                    ).show()
                    document.close()
                }
            }
        }
    }

    // Dismisses the dialog after about 500 ms, polling every 100 ms and waiting while the activity is paused
    private fun dismissDialog(dialog: Dialog) {
        // The first run is immediate and leaves 400, so time reaches 0 on the fifth run, 400 ms
        // after the call. While the activity is paused, it keeps checking every 100 ms.
        var time = 500
        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            override fun run() {
                time -= 100
                // Stops the loop as soon as the dialog is no longer showing.
                if (!dialog.isShowing) return
                if (time <= 0 && !isPausing) {
                    dialog.dismiss()
                } else {
                    handler.postDelayed(this, 100)
                }
            }
        })

    }

    fun manipulatePdf(src: String, dest: String) {
    }
}
