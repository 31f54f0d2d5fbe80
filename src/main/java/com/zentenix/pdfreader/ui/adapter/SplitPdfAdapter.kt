/*
 * Shows the pages chosen for each split part as a list of rows, and lets the user delete a part or
 * rename it in a dialog. The screen that owns the list adds parts with addSplitFile and empties it
 * with clearDocuments. After a deletion, the adapter hands its live list back to that screen
 * through ISplitPdfListener. Renaming changes the SplitPdf object in place and writes the new name
 * straight into the row that was tapped. The click handlers capture the row position at bind time,
 * so the adapter has to refresh positions after any removal.
 */
package com.zentenix.pdfreader.ui.adapter

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.entity.SplitPdf
import com.zentenix.pdfreader.util.MyUtils

/**
 * The context resolves strings and colours and hosts the rename dialog. The listener hears only
 * about deletions.
 */
class SplitPdfAdapter(private val context : Context, private val listener : ISplitPdfListener) : RecyclerView.Adapter<SplitPdfAdapter.ViewHolderItem>() {

    /**
     * This list is the single source for row count and content. It is public, so callers can read
     * the current parts.
     */
    val splitPdfList : MutableList<SplitPdf> = ArrayList()

    interface ISplitPdfListener{
        fun onUpdateListPdfFiles(splitPdfList : List<SplitPdf>)
    }

    inner class ViewHolderItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon : ImageView = itemView.findViewById(R.id.document_icon)
        var name : TextView = itemView.findViewById(R.id.document_file_name)
        var info : TextView = itemView.findViewById(R.id.document_file_info)
        var delete : ImageView = itemView.findViewById(R.id.delete)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderItem {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_split_pdf, parent, false)
        return ViewHolderItem(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolderItem, position: Int) {
        // Builds the info line from the page indices, separated by commas with no trailing comma.
        // For example, page indices of 1, 3 and 5 give "<pages> : 1, 3, 5". Each index goes
        // through toInt() first.
        val splitPdf = splitPdfList[position]
        holder.name.text = splitPdf.name
        var info = "${context.getString(R.string.pages)} : "
        for(i in splitPdf.pageIndex.indices){
            info += if(i < splitPdf.pageIndex.size - 1){
                "${splitPdf.pageIndex[i].toInt()}, "
            }else{
                "${splitPdf.pageIndex[i].toInt()}"
            }
        }
        holder.info.text = info
        // The click lambdas capture this bind's position, which stays correct only until the row
        // is bound again.
        holder.delete.setOnClickListener { deletePDF(position) }
        holder.name.setOnClickListener { openRenameDialog(holder, position) }
    }

    override fun getItemCount(): Int {
        return splitPdfList.size
    }

    fun addSplitFile(splitPdf : SplitPdf){
        // A part that equals one already in the list, as judged by SplitPdf's equals, is silently
        // ignored.
        if(splitPdfList.contains(splitPdf)){
            return
        }
       splitPdfList.add(splitPdf)
        notifyItemInserted(splitPdfList.size - 1)
    }

    fun clearDocuments(){
        // Reads itemCount while the list still holds its items. Once cleared, the count would be
        // zero and no removal would be announced.
        notifyItemRangeRemoved(0, itemCount)
        splitPdfList.clear()
    }

    private fun deletePDF(position : Int) {
        splitPdfList.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds every row from the removed slot onward, so their click lambdas pick up their
        // new, shifted positions.
        notifyItemRangeChanged(position, splitPdfList.size)
        // Passes the adapter's own mutable list, not a snapshot, so later edits show through the
        // same reference.
        listener.onUpdateListPdfFiles(splitPdfList)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun openRenameDialog(holder : ViewHolderItem, position : Int){
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_rename)
        val window = dialog.window ?: return
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setWindowAnimations(R.style.DialogAnimation)
        // A transparent window background lets the dialog layout's own background and shape show.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowAttribs = window.attributes
        windowAttribs.gravity = Gravity.CENTER
        window.attributes = windowAttribs
        // Asks for the keyboard to open with the dialog and pans the window so the field stays
        // visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val newName = window.findViewById<EditText>(R.id.new_name)
        val rename = window.findViewById<TextView>(R.id.rename)
        val cancel = window.findViewById<TextView>(R.id.cancel)
        newName.requestFocus()
        rename.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary))
        newName.setText(splitPdfList[position].name)
        // Put the cursor before the extension, or at the end if there is none
        try{ newName.setSelection(newName.text.toString().lastIndexOf('.')) }
        catch (e : IndexOutOfBoundsException){ newName.setSelection(newName.text.toString().length) }
        // Returning true consumes every touch, so the EditText's own handling never moves the
        // cursor. On release, the cursor goes back before the extension and the keyboard is shown
        // through MyUtils.
        newName.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    try{ newName.setSelection(newName.text.toString().lastIndexOf('.')) }
                    catch (e : IndexOutOfBoundsException){ newName.setSelection(newName.text.toString().length) }
                    motionEvent.action = MotionEvent.ACTION_CANCEL
                    MyUtils.showSoftKeyBoard(context, newName)
                }
            }
            true
        }
        // Done only hides the keyboard. It does not apply the rename, so the user still has to
        // press Rename.
        newName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if(newName.hasFocus()){
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(newName.windowToken, 0)
                }
                true
            } else {
                false
            }
        }
        cancel.setOnClickListener { dialog.dismiss() }
        rename.setOnClickListener {
            val str = newName.text.toString()
            // An empty entry keeps the old name. For example, clearing the field and pressing
            // Rename leaves the row unchanged.
            if(str != ""){
                splitPdfList[position].name = str
            }
            // Sets the row text directly instead of notifying the adapter, so only this holder
            // changes.
            holder.name.text = splitPdfList[position].name
            dialog.dismiss()
        }
        // Not cancelable, so back or outside taps do nothing and only Cancel or Rename close the
        // dialog.
        dialog.setCancelable(false)
        dialog.show()
    }

}
