/*
 * Builds the screen's popup menu and dialogs and reports each user choice through the
 * IDialogManager given to the constructor. The save-PDF dialog reads its starting state from the
 * DocumentApp's pdfName and savePdfOption. It writes each edit straight back into them and
 * persists every option change through SavePdfOption's setters as it happens, so the callbacks
 * that follow only need to act. Each show method builds a fresh dialog on every call. The save
 * dialog casts context to Activity for its keyboard helpers, so context must be an Activity there.
 */
package com.zentenix.documentscan.presenter

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import android.widget.TextView
import com.zentenix.documentscan.R
import com.zentenix.documentscan.base.DocumentApp
import com.zentenix.documentscan.callBack.IDialogManager
import com.zentenix.documentscan.databinding.DialogSavePdfBinding
import com.zentenix.documentscan.entity.SavePdfOption
import com.zentenix.documentscan.function.GlobalFunction
import com.zentenix.documentscan.helper.invisible
import com.zentenix.documentscan.helper.visibility

class DialogManager(
    private val context: Context,
    private val viewGroup: ViewGroup,
    private val iDialogManager: IDialogManager
) {
    /**
     * Shows the add-image menu at point shifted 300 px left and 120 px down, so point (800, 400)
     * places it at (500, 520). Capture reports openAddImage(true) and gallery reports
     * openAddImage(false), each after dismissing the popup.
     */
    fun showMenuSelectPhoto(point: Point) {
        val popupWindow = PopupWindow(context)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_option_add_image, viewGroup, false)
        popupWindow.contentView = view
        popupWindow.width = WRAP_CONTENT
        popupWindow.height = WRAP_CONTENT
        // As a focusable popup it takes focus from the screen beneath while it is open.
        popupWindow.isFocusable = true

        popupWindow.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )

        // Hiển thị PopupWindow
        popupWindow.showAtLocation(
            view,
            Gravity.NO_GRAVITY,
            point.x - 300,  // Vị trí x
            point.y + 120 // Vị trí y
        )
        val capture = view.findViewById<TextView>(R.id.btn_capture)
        val gallery = view.findViewById<TextView>(R.id.btn_gallery)

        capture.setOnClickListener {
            popupWindow.dismiss()
            iDialogManager.openAddImage(true)

        }
        gallery.setOnClickListener {
            popupWindow.dismiss()
            iDialogManager.openAddImage(false)
        }
    }

    /**
     * Opens the bottom-anchored dialog for naming and configuring the PDF. The radio buttons are
     * checked from the stored options before any group listener is attached, so setting the
     * initial state does not re-save those values.
     */
    fun openSavePdfDialog(documentApp: DocumentApp, permissionManager: PermissionManager) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogSavePdfBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        // If the dialog has no window, the method returns without showing anything.
        dialog.window?.let {
            it.setLayout(MATCH_PARENT, WRAP_CONTENT)
            it.setWindowAnimations(R.style.DialogAnimation)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val windowAttributes = it.attributes
            windowAttributes.gravity = Gravity.BOTTOM
            it.attributes = windowAttributes
        }?:return

        binding.name.setText(documentApp.pdfName)
        binding.name.clearFocus()
        binding.name.requestFocus()
        // Puts the cursor after the existing name; for example, a name of length 8 gets selection
        // 8.
        binding.name.setSelection(documentApp.pdfName.length)
        // Close hides the keyboard and asks the caller to apply the name already held in pdfName.
        // Options changed in the dialog stay saved even though Save was not pressed.
        binding.btnClose.setOnClickListener {
            GlobalFunction.hideKeyBoard(context as Activity,binding.name)
            iDialogManager.changeNamePdf()
            dialog.dismiss()
        }
        binding.name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?, p1: Int, p2: Int, p3: Int
            ) {
            }

            // Every keystroke copies the whole text into pdfName, so the name is current before
            // any button is pressed; a null sequence clears it to empty.
            override fun onTextChanged(
                charSequence: CharSequence?, p1: Int, p2: Int, p3: Int
            ) {
                charSequence?.let {
                    documentApp.pdfName = it.toString()
                } ?: run {
                    documentApp.pdfName = ""
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })
        // The keyboard's Done action applies the name but leaves the dialog open. Returning true
        // consumes the action; any other action returns false for default handling.
        binding.name.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                GlobalFunction.hideKeyBoard(context as Activity, binding.name)
                iDialogManager.changeNamePdf()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Stored values are 0 for portrait and 1 for landscape.
        val pdfOption = documentApp.savePdfOption
        // Orientation: 0 = portrait, 1 = landscape
        if (pdfOption.orientation == 0) {
            binding.portrait.isChecked = true
        } else {
            binding.landscape.isChecked = true
        }
        // Any size other than fitImage or a4 checks US Letter, so letter and unrecognised values
        // look the same.
        val sizeType: String = pdfOption.size
        if (sizeType == "fitImage") {
            binding.fitImage.isChecked = true
        } else if (sizeType == "a4") {
            binding.a4.isChecked = true
        } else {
            binding.usLetter.isChecked = true
        }
        val margin: Float = pdfOption.margin
        // A margin of 0 shows as none and 50 as small; any other value, such as 100, shows as
        // large.
        if (margin == 0f) {
            binding.noMargin.isChecked = true
        } else if (margin == 50f) {
            binding.small.isChecked = true
        } else {
            binding.large.isChecked = true
        }
        val compress = pdfOption.compress
        // Compression is matched by exact float equality: 0.9 is low, 0.7 is medium, and anything
        // else, such as 0.5, is high. The listener below writes these same literals, which keeps
        // the match exact.
        if (compress == 0.9f) {
            binding.low.isChecked = true
        } else if (compress == 0.7f) {
            binding.medium.isChecked = true
        } else {
            binding.high.isChecked = true
        }

        // Each group listener sets the field and then persists it under the matching SavePdfOption
        // key. An id that matches no branch re-saves the current value unchanged.
        binding.groupOrientation.setOnCheckedChangeListener { _, checkId ->
            if (checkId == R.id.portrait) {
                pdfOption.orientation = 0
            } else if (checkId == R.id.landscape) {
                pdfOption.orientation = 1
            }
            pdfOption.setOptionInt(SavePdfOption.ORIENTATION, pdfOption.orientation)

        }
        binding.groupSize.setOnCheckedChangeListener { _, checkId ->
            if (checkId == R.id.fit_image) {
                pdfOption.size = "fitImage"
            } else if (checkId == R.id.a_4) {
                pdfOption.size = "a4"
            } else if (checkId == R.id.us_letter) {
                pdfOption.size = "letter"
            }
            pdfOption.setOptionString(SavePdfOption.SIZE_PAPER, pdfOption.size)

        }
        binding.groupMargin.setOnCheckedChangeListener { _, checkId ->
            if (checkId == R.id.no_margin) {
                pdfOption.margin = 0f
            } else if (checkId == R.id.small) {
                pdfOption.margin = 50f
            } else if (checkId == R.id.large) {
                pdfOption.margin = 100f
            }
            pdfOption.setOptionFloat(SavePdfOption.MARGIN, pdfOption.margin)

        }
        binding.groupCompression.setOnCheckedChangeListener { _, checkId ->
            if (checkId == R.id.low) {
                pdfOption.compress = 0.9f
            } else if (checkId == R.id.medium) {
                pdfOption.compress = 0.7f
            } else if (checkId == R.id.high) {
                pdfOption.compress = 0.5f
            }
            pdfOption.setOptionFloat(SavePdfOption.COMPRESS, pdfOption.compress)
        }


        // Checking protection shows the password field and its divider line and opens the
        // keyboard. Unchecking sets password to null, hides both views and closes the keyboard.
        binding.fileProtection.setOnCheckedChangeListener { compoundButton, bol ->
            if(bol){
                visibility(binding.password)
                visibility(binding.line)
                GlobalFunction.showKeyBoard(context,binding.password)
            }
            else{
                pdfOption.password = null
                invisible(binding.password)
                invisible(binding.line)
                GlobalFunction.hideKeyBoard(context,binding.password)
            }
        }
        binding.password.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // The password is captured on every change. A null sequence leaves the previous value
            // in place.
            override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                charSequence?.let {
                    Log.d("Namzzz", "DialogManager: onTextChanged pass changed")
                    pdfOption.password = it.toString()
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })
        // With protection off, the password becomes an empty string, replacing the null set by
        // unchecking. Without all-files access, the dialog closes and permissionListener runs in
        // place of onConvertImageToPdf.
        binding.save.setOnClickListener {
            if (!binding.fileProtection.isChecked) {
                pdfOption.password = ""
            }
            val allow = permissionManager.checkPermissionAllFile()
            if (!allow) {
                iDialogManager.permissionListener()
                dialog.dismiss()
                return@setOnClickListener
            }
            iDialogManager.onConvertImageToPdf()
            dialog.dismiss()
        }
        // This dialog can be dismissed by back or an outside tap, which keeps the edited name and
        // options but sends no callback.
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Asks about all-files access in a dialog the user cannot cancel, so it closes only through
     * its buttons. Accept reports true and deny reports false to callbackRequestPermissionAllFile,
     * each after dismissing.
     */
    fun showRequestPermissionAllFile() {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_request_permission_scan)
        dialog.window?.let {
            it.setLayout(MATCH_PARENT, WRAP_CONTENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val windowAttributes = it.attributes
            windowAttributes.gravity = Gravity.CENTER
            it.attributes = windowAttributes
        } ?: return
        val accept = dialog.findViewById<TextView>(R.id.btn_request_accept)
        val deny = dialog.findViewById<TextView>(R.id.btn_request_deny)

        deny.setOnClickListener {
            dialog.dismiss()
            iDialogManager.callbackRequestPermissionAllFile(false)
        }
        accept.setOnClickListener {
            dialog.dismiss()
            iDialogManager.callbackRequestPermissionAllFile(true)
        }
        dialog.setCancelable(false)
        dialog.show()

    }
    /**
     * Uses the same layout and flow as the all-files prompt, but shows mess as the message and
     * reports through callbackRequestPermissionImage.
     */
    fun showRequestPermissionImage(mess: String) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_request_permission_scan)
        dialog.window?.let {
            it.setLayout(MATCH_PARENT, WRAP_CONTENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val windowAttributes = it.attributes
            windowAttributes.gravity = Gravity.CENTER
            it.attributes = windowAttributes
        } ?: return
        val accept = dialog.findViewById<TextView>(R.id.btn_request_accept)
        val deny = dialog.findViewById<TextView>(R.id.btn_request_deny)
        val title = dialog.findViewById<TextView>(R.id.request_message)
        title.text = mess

        deny.setOnClickListener {
            dialog.dismiss()
            iDialogManager.callbackRequestPermissionImage(false)
        }
        accept.setOnClickListener {
            dialog.dismiss()
            iDialogManager.callbackRequestPermissionImage(true)
        }
        dialog.setCancelable(false)
        dialog.show()

    }

    /**
     * Reuses the permission layout as a non-cancellable exit confirmation built with AlertDialog.
     * Only accept calls exitCreateScanPdf; deny just closes the dialog.
     */
    fun showExitDialog() {
        // Sử dụng AlertDialog.Builder để tạo dialog tùy chỉnh
        val builder = AlertDialog.Builder(context)

        // Inflate layout dialog tùy chỉnh
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_request_permission_scan, viewGroup, false)
        builder.setView(view)

        // Cấu hình AlertDialog
        val dialog = builder.create()

        dialog.setCancelable(false)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.show()
        // The views are looked up on the view inflated here, so setting text after show still
        // updates the visible dialog.
        val title = view.findViewById<TextView>(R.id.request_permission_title)
        val message = view.findViewById<TextView>(R.id.request_message)

        val accept = view.findViewById<TextView>(R.id.btn_request_accept)
        val deny = view.findViewById<TextView>(R.id.btn_request_deny)
        title.text = context.getString(R.string.exit)
        message.text = context.getString(R.string.this_action_cannot_be_saved_in_any_way)

        deny.setOnClickListener {
            dialog.dismiss()
        }
        accept.setOnClickListener {
            dialog.dismiss()
            iDialogManager.exitCreateScanPdf()
        }
    }
}
