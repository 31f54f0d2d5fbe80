/*
 * Builds a ColorMatrix for each filter and runs it over the pixels itself, row by row, into a new
 * ARGB_8888 bitmap; a null input gives null.
 */
package com.zentenix.documentscan.libs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorMatrix

/**
 * Colour filters for a page; each returns a new bitmap and leaves the input as it was.
 */
class PhotoFilter {
    /** Black and white with raised contrast, for text on paper. */
    fun blackAndWhite(context: Context, bitmap: Bitmap?): Bitmap? {
        val matrix = ColorMatrix().apply { setSaturation(0f) }
        val contrast = 1.6f
        // The shift holds mid-grey at 128: 0 goes to -76.8 (clamped to 0) and 200 goes to 243.2.
        val shift = 128f * (1 - contrast)
        // postConcat applies the contrast after the greyscale step.
        matrix.postConcat(
            ColorMatrix(
                floatArrayOf(
                    contrast, 0f, 0f, 0f, shift,
                    0f, contrast, 0f, 0f, shift,
                    0f, 0f, contrast, 0f, shift,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )
        return apply(bitmap, matrix)
    }

    /** Greyscale. */
    fun grayscale(context: Context, bitmap: Bitmap?): Bitmap? {
        return apply(bitmap, ColorMatrix().apply { setSaturation(0f) })
    }

    /** Sepia. */
    fun sepia(context: Context, bitmap: Bitmap?): Bitmap? {
        val matrix = ColorMatrix().apply { setSaturation(0f) }
        // Tints the grey: a grey of 200 becomes (200, 178, 140).
        matrix.postConcat(ColorMatrix().apply { setScale(1f, 0.89f, 0.7f, 1f) })
        return apply(bitmap, matrix)
    }

    /** Applies the 4x5 matrix to every pixel, one row at a time. */
    private fun apply(bitmap: Bitmap?, colorMatrix: ColorMatrix): Bitmap? {
        if (bitmap == null) return null
        // Four rows of five, for R, G, B and A. Each row has four weights and an offset, so the
        // rows start at 0, 5, 10 and 15.
        val m = colorMatrix.array
        val width = bitmap.width
        val result = Bitmap.createBitmap(width, bitmap.height, Bitmap.Config.ARGB_8888)
        // One reused row buffer keeps memory to a single line of pixels.
        val row = IntArray(width)
        for (y in 0 until bitmap.height) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1)
            for (x in 0 until width) {
                val c = row[x]
                val a = (c ushr 24) and 0xff
                val r = (c shr 16) and 0xff
                val g = (c shr 8) and 0xff
                val b = c and 0xff
                row[x] = (channel(m, 15, r, g, b, a) shl 24) or (channel(m, 0, r, g, b, a) shl 16) or
                        (channel(m, 5, r, g, b, a) shl 8) or channel(m, 10, r, g, b, a)
            }
            result.setPixels(row, 0, width, 0, y, width, 1)
        }
        return result
    }

    private fun channel(m: FloatArray, i: Int, r: Int, g: Int, b: Int, a: Int): Int {
        val v = m[i] * r + m[i + 1] * g + m[i + 2] * b + m[i + 3] * a + m[i + 4]
        // Truncates, then clamps: 243.2 gives 243 and -76.8 gives 0.
        return v.toInt().coerceIn(0, 255)
    }
}
