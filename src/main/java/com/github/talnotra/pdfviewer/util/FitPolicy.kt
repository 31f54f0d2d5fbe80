package com.github.talnotra.pdfviewer.util

/** How a page is fitted into the view: WIDTH makes every page as wide as the view. */
enum class FitPolicy {
    WIDTH
}
