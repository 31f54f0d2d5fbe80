/*
 * Formats the current date as full month name then day, without year, in English.
 */
package com.zentenix.documentscan.helper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun getToday(): String {
    val date = Date()
    val simpleDateFormat = SimpleDateFormat("MMMM d", Locale.US)
    return simpleDateFormat.format(date)
}
