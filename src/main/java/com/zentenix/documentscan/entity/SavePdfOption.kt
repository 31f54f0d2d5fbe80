/*
 * Holds PDF export settings and persists four of them in a private SharedPreferences file named by
 * PDF_OPTION. Construction opens the preferences and loads orientation, size, margin and compress,
 * falling back to portrait, A4, SMALL_MARGIN and COMPRESS_HIGH. The name and password properties
 * are not read from or written to storage here.
 */
package com.zentenix.documentscan.entity

import android.content.Context
import android.content.SharedPreferences

class SavePdfOption(private val context: Context) {
    var name: String = "a.pdf"
    var size: String = "a4"
    var margin: Float = 50f
    var compress: Float = 0.5f
    var orientation: Int = 0

    var password: String? = null
    private var shared: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    companion object {
        const val PDF_OPTION = "pdfOption"
        const val ORIENTATION = "orientation"
        const val SIZE_PAPER = "sizePaper"
        const val SIZE_WIDTH = "sizeWidth"
        const val SIZE_HEIGHT = "sizeHeight"
        const val MARGIN = "margin"
        const val COMPRESS = "compress"

        const val PORTRAIT = 0
        const val LANDSCAPE = 1


        // size unit: millimeter
        const val LETTER = "letter"
        val SIZE_US_LETTER: Pair<Float,Float> = Pair(215f,279.4f)

        const val A4 = "a4"
        val SIZE_A4: Pair<Float,Float> = Pair(210f,297f)

        const val FIT_IMAGE = "fitImage"
        val SIZE_FIT_IMAGE: Pair<Float,Float> = Pair(0f,0f)

        const val NO_MARGIN: Float = 0f
        const val SMALL_MARGIN: Float = 50f
        const val LARGE_MARGIN: Float  = 100f

        const val COMPRESS_LOW: Float  = 0.9f

        const val COMPRESS_MEDIUM: Float  = 0.7f

        const val COMPRESS_HIGH: Float  = 0.5f


    }

    /**
     * Runs after the property initializers above, so stored values replace those defaults.
     */
    init {
        init()
        orientation = getOptionInt(ORIENTATION, PORTRAIT)
        size = getOptionString(SIZE_PAPER, A4)
        margin = getOptionFloat(MARGIN, SMALL_MARGIN)
        compress = getOptionFloat(COMPRESS, COMPRESS_HIGH)
    }

    private fun init() {
        shared = context.getSharedPreferences(PDF_OPTION, Context.MODE_PRIVATE)
        editor = shared?.edit()
    }

    /**
     * Each getter reopens the preferences if they are missing and returns default when the key is
     * absent or the lookup yields null.
     */
    fun getOptionInt(op: String, default: Int):Int {
        if (shared == null) init()
        return shared?.getInt(op, default) ?: default

    }
    /**
     * Setters only write storage; the matching property keeps its old value until a new
     * SavePdfOption loads it.
     */
    fun setOptionInt(op: String, input: Int) {
        if (editor == null)  init()
        editor?.putInt(op, input)
        // apply returns at once and saves in the background, reporting no failure to the caller.
        editor?.apply()
    }

    fun getOptionFloat(op: String, default: Float):Float {
        if (shared == null) init()
        return shared?.getFloat(op, default) ?: default
    }
    fun setOptionFloat(op: String, input: Float) {
        if (editor == null)  init()
        editor?.putFloat(op, input)
        editor?.apply()
    }

    fun getOptionString(op: String, default: String):String {
        if (shared == null) init()
        return shared?.getString(op, default) ?: default
    }
    fun setOptionString(op: String, input: String) {
        if (editor == null)  init()
        editor?.putString(op, input)
        editor?.apply()
    }


}
