package com.drarivel.lib.doc.bean

/**
 * How the pages of a document (slides, sheets, pages of text) follow each other: stacked and
 * scrolled vertically, or side by side and paged horizontally.
 */
enum class DocMovingOrientation {
    VERTICAL,
    HORIZONTAL
}
