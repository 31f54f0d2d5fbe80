/*
 * Checks and requests storage permissions, choosing between runtime permissions and a
 * special-access settings screen by API level. It also keeps denial counts and a first-launch flag
 * in a private SharedPreferences file. The constructor opens that file and its editor, and each
 * getter and setter reopens them only if they are missing. Requests made through
 * requestPermissions cast the context to Activity, so the instance must be built from an Activity.
 * Their results arrive in that activity's onRequestPermissionsResult under the given codes, while
 * the settings screens report back through the caller's launcher.
 */
package com.zentenix.documentscan.presenter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.Settings

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat

import com.zentenix.documentscan.function.Constant
import com.zentenix.documentscan.helper.isR30Plus
import com.zentenix.documentscan.helper.isTiramisuPlus

class PermissionManager(private val context: Context) {
    private var shared: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    private val countImageDenied = "countImageDenied"
    private val countAllFileDenied = "countAllFileDenied"

    init {
        init()
    }

    private fun init() {
        // One editor is created here and reused by every setter.
        shared = context.getSharedPreferences(Constant.SHARED_DOCUMENT_APP, Context.MODE_PRIVATE)
        editor = shared!!.edit()
    }

    // Check read storage permission
    fun checkPermissionStorageImage(): Boolean {
        // On Tiramisu and later, only READ_MEDIA_IMAGES counts. Older versions need both the write
        // and the read storage permission.
        val permissionArray = if (isTiramisuPlus()) {
            // storage for Tiramisu +
            PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES)

        } else {
            // storage for old version
            PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        return permissionArray
    }

    // Request read storage permission
    fun requestPermissionStorageImage() {
        // The cast fails if this manager was built with a non-Activity context.
        if (isTiramisuPlus()) ActivityCompat.requestPermissions(context as Activity, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), Constant.CODE_PERMISSION_IMAGE)
        else ActivityCompat.requestPermissions(context as Activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), Constant.CODE_PERMISSION_IMAGE)


    }

    // Open app setting
    fun openAppSettings(resultLauncher: ActivityResultLauncher<Intent>) {
        // This opens this app's details page in system settings. Whatever the user changes there
        // has to be re-checked once the launcher returns.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        resultLauncher.launch(intent)
    }


    // Set permission denied count
    var permissionImageDenied: Int
    set(countDenied) {
        // The count is stored exactly as given, because nothing here increments it. apply writes
        // asynchronously.
        if (null == editor) {
            init()
        }
        editor?.let {
            it.putInt(countImageDenied, countDenied)
            it.apply()
        }

    }


    // Get permission denied count
    get() {
        if (null == shared) {
            init()
        }
        // The getter returns 0 until a count has been stored.
        return shared!!.getInt(countImageDenied, 0)
    }



    // Check All file permission

    fun checkPermissionAllFile(): Boolean {
        // On Android 11 and later, this checks the special all-files access. Below that, it checks
        // the same read and write pair as the image check.
        val permission = if (isR30Plus()) {
            Environment.isExternalStorageManager()
        } else {
            PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        return permission
    }


    // Request All File permission
    fun requestPermissionAllFile(resultLauncher: ActivityResultLauncher<Intent>) {
        if (isR30Plus()) {
            var intent: Intent
            // The package: URI points the settings screen at this app.
            val uri = Uri.parse("package:" + context.packageName)

            intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
            // If no activity handles the per-app screen, the general all-files access list is
            // opened instead.
            if (intent.resolveActivity(context.packageManager) == null) {
                intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
            }
            resultLauncher.launch(intent)
        } else {
            //below platform 11
            ActivityCompat.requestPermissions(context as Activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), Constant.CODE_PERMISSION_ALL_FILE)
        }

    }


    // Set All files permission denied count
    fun setPermissionAllFileDenied(countDenied: Int) {
        // Works the same way as the image denial count, but under its own key.
        if (null == editor) {
            init()
        }
        editor?.let {
            it.putInt(countAllFileDenied, countDenied)
            it.apply()
        }
    }

    // Get All file permission denied count
    fun getPermissionAllFileDenied(): Int {
        if (null == shared) {
            init()
        }
        // The getter returns 0 until a count has been stored.
        return shared!!.getInt(countAllFileDenied, 0)
    }




    //  Set first open app false
    fun setFirstOpenAppFalse() {
        if (null == editor) {
            init()
        }

        editor?.let {
            // This flag has no method that sets it back to true.
            it.putBoolean("FirstOpenApp", false)
            it.apply()
        }
    }

    // Check first open app

    fun isFirstOpenApp(): Boolean {
        if (null == shared) {
            init()
        }

        // The flag reads as true until setFirstOpenAppFalse has been called once.
        return shared!!.getBoolean("FirstOpenApp", true)
    }
}
