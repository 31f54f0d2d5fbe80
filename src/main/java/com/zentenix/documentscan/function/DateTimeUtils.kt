/*
 * Formats now as year_month_day_hour_minute in the default locale, without seconds.
 */
package com.zentenix.documentscan.function

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateTimeUtils {
    fun getCurrentTime(): String {
        val sdf = SimpleDateFormat("yyyy_MM_dd_HH_mm", Locale.getDefault())
        return sdf.format(Date())
    }
}
