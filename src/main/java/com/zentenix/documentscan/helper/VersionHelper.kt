/*
 * Checks whether the device runs at least a given Android API level: 23, 30, 31, 33 or 34.
 */
package com.zentenix.documentscan.helper

import android.os.Build

fun isM23Plus(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

fun isR30Plus(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

fun isS31Plus(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

fun isTiramisuPlus(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

fun isUpsideDownCakePlus(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
