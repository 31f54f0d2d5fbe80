package com.zentenix.documentscan.helper

import android.view.View

// Argument forms of the View extensions in ViewHelper.kt (their JVM names would clash there).
fun visibility(view: View) = view.visibility()

fun gone(view: View) = view.gone()

fun invisible(view: View) = view.invisible()
