/*
 * Shows an Office document from the intent's data URI in a DocView, with toolbar buttons for
 * sharing, casting, rotating and a bottom tool menu; the integer "type" extra picks the accent
 * color, the menu icon and the result's fragment position. onCreate colors the status bar, logs
 * analytics events, requests banner and interstitial ads and may start a repeating banner-reload
 * timer, then initViews opens the file through loadOffice and initEvents wires the buttons. The
 * lifecycle callbacks set canRefreshBanner, which the timer task reads so ticks only reload the
 * banner while the activity is resumed. A file's favorite flag is kept in App.favoriteMMKV under
 * its path; the menu reads and toggles it, and onBack returns it to the caller.
 */
package com.zentenix.pdfreader.ui.activity

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.ads.control.admob.Admob
import com.drarivel.lib.doc.bean.DocEngine
import com.drarivel.lib.doc.bean.DocMovingOrientation
import com.drarivel.lib.doc.widget.DocView
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.databinding.ActivityOfficeViewBinding
import com.zentenix.pdfreader.util.AdsUtils
import com.zentenix.pdfreader.util.MyUtils
import com.zentenix.pdfreader.util.PermissionManager
import com.google.firebase.analytics.FirebaseAnalytics

import java.io.File
import java.util.Timer
import java.util.TimerTask

class OfficeViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOfficeViewBinding
    private var slideUp: Animation? = null
    private var slideDown: Animation? = null
    /**
     * Read on the UI thread by the timer task; starts true, set true in onResume and false in
     * onPause and onDestroy.
     */
    private var canRefreshBanner = true
    /**
     * Held only so onDestroy can cancel it; stays null when App.time_reload_banner is zero or
     * negative.
     */
    private var bannerTimer: Timer? = null

    /**
     * Read again from the intent on every access; a missing extra counts as 1.
     */
    private val fileType: Int
        get() = intent.getIntExtra("type", 1)

    /**
     * Maps 1 to primary_1, 2 to primary_2 and any other value, such as 5, to primary_3; used for
     * the cast button and the cast dialog.
     */
    private val color: Int
        get() {
            return when (fileType) {
                1 -> R.color.primary_1
                2 -> R.color.primary_2
                else -> R.color.primary_3
            }
        }

    /**
     * Every file operation goes through this URI's path, so each use first checks it for null.
     */
    private val uri: Uri?
        get() = intent.data

    override fun onResume() {
        super.onResume()
        canRefreshBanner = true
    }

    override fun onPause() {
        super.onPause()
        canRefreshBanner = false
    }

    override fun onDestroy() {
        super.onDestroy()
        canRefreshBanner = false
        bannerTimer?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOfficeViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Masking uiMode leaves only the night bits, so the check ignores the other mode flags.
        val currentNightMode = resources.configuration.uiMode and UI_MODE_NIGHT_MASK
        val colorId = if (currentNightMode == UI_MODE_NIGHT_YES) R.color.dark_background_1 else R.color.primary_4
        MyUtils.setUpColorStatusBar(this, colorId)
        MyUtils.hideSystemBottomUI(this)

        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this).logEvent("OfficeView", bundle)
        FirebaseAnalytics.getInstance(this).logEvent("Page_6", bundle)

        // Passes two banner unit ids, then the separate reload id is used by the timer below.
        Admob.getInstance().loadBannerCollapsibleMediation(
            this,
            getString(R.string.admob_ba_viewfile_high),
            getString(R.string.admob_ba_viewfile)
        )
        // App.time_reload_banner is in seconds: a value of 30 gives a first reload after 30000 ms
        // and then one every 30000 ms.
        if (App.time_reload_banner > 0) {
            val timer = Timer()
            val doAsynchronousTask: TimerTask = object : TimerTask() {
                override fun run() {
                    // TimerTask.run executes on the Timer's own thread, so the flag check and the
                    // ad call are posted to the UI thread.
                    runOnUiThread {
                        // Ticks that arrive while paused are skipped, not cancelled; onDestroy
                        // cancels the timer.
                        if (canRefreshBanner) {
                            Admob.getInstance().reloadBanner(this@OfficeViewActivity, getString(R.string.admob_ba_viewfile_reload))
                        }
                    }
                }
            }

            timer.schedule(doAsynchronousTask, App.time_reload_banner.toLong() * 1000, App.time_reload_banner.toLong() * 1000)
            bannerTimer = timer
        }

        App.is_action = true

        // Both checks read App.is_firstOpen before it is reset to false further down, so this
        // order matters.
        if(App.is_firstOpen&&!PermissionManager.hasStoragePermission(this)){
            AdsUtils().forceShowInterstitialAdsWithoutTime(this)
        }else{
            AdsUtils().forceShowInterstitialAds(this)
        }

        // The || short-circuits, so the !! only runs when App.mApInterstitialAd is non-null; a
        // load is requested when there is no ad or it is not ready.
        if(App.mApInterstitialAd==null ||!App.mApInterstitialAd!!.isReady){
            AdsUtils().loadAdInterstitialAds(this)
        }

        // Logged once, and the flag is then cleared for the rest of the process.
        if(App.is_firstOpen){
            FirebaseAnalytics.getInstance(this).logEvent("OfficeView_firstOpen", bundle)
            App.is_firstOpen = false
        }

        initComponents()
        initViews()
        initEvents()
    }

    private fun loadOffice() {
        // A null URI returns without opening anything and without the fail dialog.
        val path = uri ?: return
        val file = File(path.path!!)

        // File.length() returns 0 both for an empty file and for one that does not exist, so both
        // cases show the fail dialog.
        if (file.length() > 0) {
            // The listener is attached before openDoc, so its onFail shows the fail dialog for
            // files that exist but cannot be opened.
            binding.mDocView.setOpenListener(object : DocView.IOpenListener{
                override fun onFail() {
                    openDocumentFailDialog()
                }

                override fun onSuccess() {
                    Log.d("bacdz", "open docviewer success")
                }
            })

            binding.mDocView.openDoc(
                this,
                uri!!.path,
                3,
                -1,
                DocEngine.INTERNAL
            )
        } else {
            openDocumentFailDialog()
        }
    }

    private fun initViews() = with(binding) {
        // The cast button is tinted with the same per-type color as the cast dialog.
        cast.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@OfficeViewActivity, color))

        loadOffice()
    }

    private fun initEvents() = with(binding) {
        back.setOnClickListener { onBack() }

        // Routes the system back gesture through the back button's click, so both paths run the
        // same onBack logic.
        onBackPressedDispatcher.addCallback(
            /* owner = */ this@OfficeViewActivity,
            /* onBackPressedCallback = */ object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    binding.back.callOnClick()
                }
            }
        )

        // Also reached from the menu's share item, which triggers this click.
        shareToolbar.setOnClickListener {
            if (uri == null) return@setOnClickListener

            // Wraps the file path in a content URI under the packageName + ".provider" authority
            // so another app can read it.
            val uriFile = FileProvider.getUriForFile(
                /* context = */ this@OfficeViewActivity,
                /* authority = */ packageName + ".provider",
                /* file = */ File(uri!!.path!!)
            )

            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_STREAM, uriFile)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                startActivity(Intent.createChooser(intent, getString(R.string.share_with)))
            } catch (e: Exception) {
                Log.e("Error", e.toString())
            }
        }

        cast.setOnClickListener { openCastDialog() }

        rotate.setOnClickListener {
            // From API 30 the activity's display gives the rotation; older versions read it from
            // the WindowManager's default display, and a null value is treated as rotated.
            val screenAxis = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) this@OfficeViewActivity.display?.rotation else (this@OfficeViewActivity.getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation

            // Any rotation other than the natural one switches back to portrait
            val isLandscape = screenAxis == null || screenAxis != 0
            // With rotation 1 the request is portrait, the app bar shows and pages move
            // vertically; with rotation 0 the request is landscape, the app bar hides and pages
            // move horizontally.
            if(isLandscape) {
                this@OfficeViewActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            } else {
                this@OfficeViewActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }

            binding.appBarContainer.visibility = if(isLandscape) View.VISIBLE else View.GONE
            binding.mDocView.mMovingOrientation = if(isLandscape) DocMovingOrientation.VERTICAL else DocMovingOrientation.HORIZONTAL
        }

        more.setOnClickListener { this@OfficeViewActivity.openMenuDialog() }
    }

    private fun openMenuDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_document_tool)

        // Without a window the dialog is never shown.
        val window = dialog.window ?: return

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setWindowAnimations(R.style.DialogAnimation)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val windowAttributes = window.attributes
        windowAttributes.gravity = Gravity.BOTTOM
        window.attributes = windowAttributes

        val docFileIcon = window.findViewById<ImageView>(R.id.document_icon)
        val star = window.findViewById<ImageView>(R.id.star)
        val gotoPage = window.findViewById<TextView>(R.id.goto_page)
        val share = window.findViewById<TextView>(R.id.share)
        val print = window.findViewById<TextView>(R.id.print)
        val docFileName = window.findViewById<TextView>(R.id.document_file_name)
        val docFileInfo = window.findViewById<TextView>(R.id.document_file_info)

        // Print is always hidden in this menu.
        print.visibility = View.GONE

        docFileIcon.setImageResource(
            when (fileType) {
                1 -> R.drawable.doc
                2 -> R.drawable.xls
                else -> R.drawable.ppt
            }
        )

        // Shows the current favorite state before the user can toggle it.
        setFavorite(star)

        // Name and info are filled only when the URI has a path; otherwise the layout's own text
        // stays.
        uri?.path?.let { path ->
            docFileName.text = MyUtils.getDocumentFileName(path)
            docFileInfo.text = MyUtils.getDocumentInfo(path)
        }

        star.setOnClickListener { onClickFavorite(star) }

        gotoPage.setOnClickListener {
            dialog.dismiss()
        }

        // Closes the menu first, then reuses the toolbar share handler.
        share.setOnClickListener {
            dialog.dismiss()
            binding.shareToolbar.callOnClick()
        }

        dialog.setCancelable(true)
        dialog.show()
    }

    private fun openCastDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_cast)

        // As in the menu, no window means no dialog.
        val window = dialog.window ?: return

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val windowAttributes = window.attributes
        windowAttributes.gravity = Gravity.CENTER
        window.attributes = windowAttributes

        val startMirror = window.findViewById<TextView>(R.id.start_mirror)
        val btnClose = window.findViewById<ImageView>(R.id.close)
        val textIntroduction = window.findViewById<TextView>(R.id.introduction)
        val introduction1 = window.findViewById<TextView>(R.id.introduction_1)
        val introduction2 = window.findViewById<TextView>(R.id.introduction_2)
        val introduction3 = window.findViewById<TextView>(R.id.introduction_3)
        val introduction4 = window.findViewById<TextView>(R.id.introduction_4)

        // Every highlighted element uses the per-type color, so the dialog matches the document
        // type.
        textIntroduction.setTextColor(ContextCompat.getColor(this, color))
        introduction1.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, color))
        introduction2.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, color))
        introduction3.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, color))
        introduction4.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, color))
        startMirror.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, color))

        startMirror.setOnClickListener {
            MyUtils.enablingWiFiDisplay(this)
            dialog.dismiss()
        }

        // Closing shows an interstitial without requesting a new load, then dismisses.
        btnClose.setOnClickListener {
            AdsUtils().forceShowInterstitialAdsWithoutLoading(this)
            dialog.dismiss()
        }

        // Only ACTION_UP of the back key is consumed, so one press runs the ad-and-dismiss step
        // once; other keys return false and keep default handling.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                AdsUtils().forceShowInterstitialAdsWithoutLoading(this)
                dialog.dismiss()

                true
            } else {
                false
            }
        }

        // Not cancelable, so an outside touch does not close it; only the close button or the back
        // key does.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Toggles the stored flag for this path and swaps the icon: saved_bold when now a favorite,
     * saved when not.
     */
    private fun onClickFavorite(favorite: ImageView) {
        uri?.path?.let { path ->
            if (App.favoriteMMKV.decodeBool(path, false)) {
                App.favoriteMMKV.encode(path, false)
                favorite.setImageResource(R.drawable.saved)
            } else {
                App.favoriteMMKV.encode(path, true)
                favorite.setImageResource(R.drawable.saved_bold)
            }
        }
    }

    /**
     * Reads the flag with a false default, so a path never stored shows the plain saved icon.
     */
    private fun setFavorite(favorite: ImageView) {
        uri?.path?.let { path ->
            if (App.favoriteMMKV.decodeBool(path, false)) {
                favorite.setImageResource(R.drawable.saved_bold)
            } else {
                favorite.setImageResource(R.drawable.saved)
            }
        }
    }

    private fun initComponents() {
    }

    /**
     * Either of the two extras sends the user to MainActivity with SHOWRATE and returns early,
     * skipping the result and the interstitial below.
     */
    private fun onBack() {
        if (intent.getBooleanExtra("open with", false)) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("SHOWRATE", "RATE")
            startActivity(intent)
            finish()
            return
        }

        if (intent.getBooleanExtra("FINISH_ACITIVITY",false)) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("SHOWRATE", "RATE")
            startActivity(intent)
            finish()
            return
        }

        // The result is set only when the URI has a path; without one the activity finishes with
        // no result set.
        uri?.path?.let { path ->
            val returnIntent = Intent().apply {
                // Carries the current favorite flag so the caller can update its list.
                putExtra("editSave", App.favoriteMMKV.decodeBool(path, false))
                putExtra("position", intent.getIntExtra("position", 0))
                // Maps type 1 to 2, 2 to 3 and anything else to 4.
                val fragmentPosition = when(fileType) {
                    1 -> 2
                    2 -> 3
                    else -> 4
                }
                putExtra("fragment position", fragmentPosition)
                putExtra("pdfPath", path)
            }
            setResult(RESULT_OK, returnIntent)
        }

        // Shown after setResult and before finish, so the result is already in place when the
        // activity closes.
        AdsUtils().forceShowInterstitialAdsWithoutLoading(this)

        finish()
    }

    private fun openDocumentFailDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_open_file_fail)

        // Without a window the dialog is skipped and the activity stays open.
        val window = dialog.window ?: return

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val windowAttributes = window.attributes
        windowAttributes.gravity = Gravity.CENTER
        window.attributes = windowAttributes

        // Not cancelable, so this button is the only way out, and it finishes the activity along
        // with the dialog.
        val back = window.findViewById<TextView>(R.id.cancel)

        back.setOnClickListener {
            dialog.dismiss()
            finish()
        }

        dialog.setCancelable(false)
        dialog.show()
    }
}
