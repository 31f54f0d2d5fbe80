package com.zentenix.pdfreader.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION_CODES
import android.os.Environment
import androidx.core.content.ContextCompat

class PermissionManager {
    companion object {
        fun hasStoragePermission(context: Context): Boolean {
            // From Android 11 (R), only all-files access counts. The legacy read and write grants
            // are not consulted there.
            return if (Build.VERSION.SDK_INT >= VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                val writePermission =
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                val readPermission =
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                // Below Android 11, both read and write must be granted.
                readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED
            }
        }

        fun hasMediaPermission(context: Context): Boolean {
            // From Android 13 (TIRAMISU), only image media access is checked. Older versions fall
            // back to the storage read and write pair.
            return if (Build.VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
            } else {
                val writePermission =
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                val readPermission =
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED
            }
        }

        fun hasCameraPermission(context: Context): Boolean {
            return context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        }

        fun hasPostNotificationPermission(context: Context): Boolean {
            // Before Android 13 there is no runtime notification permission, so the answer is
            // always true.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                true
            } else {
                context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            }
        }
    }
}
