/*
 * Wraps one Dialog that shows the dialog_loading layout, centred on a transparent window, and
 * cannot be cancelled by the user. The dialog is built once in the constructor. showLoading and
 * closeLoading check isShowing first, so repeating either call does nothing instead of stacking or
 * double-dismissing.
 */
package com.zentenix.documentscan.presenter

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import com.zentenix.documentscan.R

class DialogLoading(context: Context) {
    private val dialogLoad= Dialog(context)
    init {
        dialogLoad.setContentView(R.layout.dialog_loading)
        // Back press and outside taps cannot close it, so only closeLoading does.
        dialogLoad.setCancelable(false)
        dialogLoad.window?.let {
            it.setLayout(WRAP_CONTENT, WRAP_CONTENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams : WindowManager.LayoutParams = it.attributes
            layoutParams.gravity=Gravity.CENTER
            it.attributes=layoutParams
        }
    }
    fun showLoading(){
        if(!dialogLoad.isShowing) dialogLoad.show()
    }
    fun closeLoading(){
        if(dialogLoad.isShowing) dialogLoad.dismiss()
    }
}
