package com.drarivel.lib.doc.pdf

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The page list of doc_view (mRvPdf). DocView shows documents in DocWebView and keeps this list
 * hidden.
 */
class PinchZoomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
