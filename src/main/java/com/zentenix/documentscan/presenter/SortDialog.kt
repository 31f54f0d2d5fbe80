/*
 * Shows three kinds of modal confirmation dialog and reports the user's choice to the
 * ISortDialogListener given at construction. Each method builds a fresh Dialog with the same
 * window setup (no title, full width, content height, transparent background, centered), wires its
 * buttons and shows it as non-cancelable, so only the buttons close it. questionDeleteItem
 * previews an image and confirms a delete by position, while the two save prompts answer through
 * onFinish with true or false.
 */
package com.zentenix.documentscan.presenter

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zentenix.documentscan.R

class SortDialog(private val context: Context,private val iSortDialogListener: ISortDialogListener) {

    fun questionDeleteItem(position: Int,path : String){
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_delete_image)
        // If the dialog has no window, the method returns before showing anything, so the listener
        // is never called.
        val window: Window = dialog.window?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowAttribute = window.attributes
        windowAttribute.gravity = Gravity.CENTER
        // The attributes object is assigned back because changing gravity on it alone does not
        // update the window.
        window.attributes = windowAttribute
        val btn_allow = window.findViewById<TextView>(R.id.btn_allow)
        val btn_cancel = window.findViewById<TextView>(R.id.btn_cancel)
        val img_view = window.findViewById<ImageView>(R.id.image_view)
        // Glide loads the image at path asynchronously, so the dialog may appear before the
        // picture does.
        Glide.with(context).load(path).into(img_view)
        dialog.setCancelable(false)
        dialog.show()
        btn_cancel.setOnClickListener {
            dialog.dismiss()
        }
        btn_allow.setOnClickListener {
            dialog.dismiss()
            // The dialog is dismissed before acceptDelete runs, and the cancel button closes it
            // without any callback.
            iSortDialogListener.acceptDelete(position)
        }
    }

    fun questionSaveEdit(){
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_request_3_button)
        val window: Window = dialog.window?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowAttribute = window.attributes
        windowAttribute.gravity = Gravity.CENTER
        window.attributes = windowAttribute
        val btn_allow = window.findViewById<TextView>(R.id.btn_request_accept)
        val btn_cancel = window.findViewById<TextView>(R.id.btn_request_deny)
        val btn_request_discard = window.findViewById<TextView>(R.id.btn_request_discard)
        dialog.setCancelable(false)
        dialog.show()
        // The discard button only closes the dialog and, unlike the other two buttons, sends
        // nothing to the listener.
        btn_request_discard.setOnClickListener {
            dialog.dismiss()
        }
        btn_cancel.setOnClickListener {
            iSortDialogListener.onFinish(false)
            dialog.dismiss()
        }
        btn_allow.setOnClickListener {
            iSortDialogListener.onFinish(true)
            dialog.dismiss()
        }
    }

    fun questionSaveIfClickBackPress(){
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Reuses the delete layout with its title replaced below; nothing is loaded into its image
        // view here.
        dialog.setContentView(R.layout.dialog_delete_image)
        val window: Window = dialog.window?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowAttribute = window.attributes
        windowAttribute.gravity = Gravity.CENTER
        window.attributes = windowAttribute
        val btn_allow = window.findViewById<TextView>(R.id.btn_allow)
        val btn_cancel = window.findViewById<TextView>(R.id.btn_cancel)
        val tv_title = window.findViewById<TextView>(R.id.title)
        tv_title.text = context.getString(R.string.do_you_want_to_save_the_changes)
        dialog.setCancelable(false)
        dialog.show()
        btn_cancel.setOnClickListener {
            dialog.dismiss()
            iSortDialogListener.onFinish(false)
        }
        btn_allow.setOnClickListener {
            dialog.dismiss()
            iSortDialogListener.onFinish(true)
        }
    }

    interface ISortDialogListener{
        fun acceptDelete(position: Int)
        /**
         * onFinish has an empty default body, so an implementer that only handles deletes may
         * leave it out, and the save prompts then have no effect for it.
         */
        fun onFinish(save: Boolean){

        }
    }

}
