package com.github.talnotra.pdfviewer.editor

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The image a [DrawingViewWithImage] draws over; its drawing cache feeds the magnifier. */
open class BackGroundEditorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle)
