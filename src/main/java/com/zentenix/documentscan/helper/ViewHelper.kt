/*
 * Shorthand setters for a view's three visibility states.
 */
package com.zentenix.documentscan.helper

import android.view.View

fun View.visibility() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}
