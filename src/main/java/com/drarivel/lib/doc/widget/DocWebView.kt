package com.drarivel.lib.doc.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The WebView DocView renders a document's HTML into. Pinch zoom is on, without the zoom buttons.
 */
class DocWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    init {
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.loadWithOverviewMode = true
    }
}
