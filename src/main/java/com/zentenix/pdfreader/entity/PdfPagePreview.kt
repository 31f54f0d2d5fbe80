/*
 * Holds the bitmap for one page preview; it stays null until one is assigned.
 */
package com.zentenix.pdfreader.entity

import android.graphics.Bitmap

class PdfPagePreview(var bitmap: Bitmap? = null)
