/*
 * Checks and requests the two grants needed for notifications: the POST_NOTIFICATIONS runtime
 * permission, gated by isTiramisuPlus(), and full-screen intent use, gated by
 * isUpsideDownCakePlus(). Both checks report true where their gate is false, so callers only act
 * on a false result. A counter of notification denials is kept in a private preferences file, and
 * this class only reads and writes it. The explanation dialog's Allow button runs both checks
 * again and tells the caller through a callback which request to make next.
 */
package com.zentenix.pdfreader.util

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.edit
import com.zentenix.documentscan.helper.isM23Plus
import com.zentenix.documentscan.helper.isTiramisuPlus
import com.zentenix.documentscan.helper.isUpsideDownCakePlus
import com.zentenix.pdfreader.Constants
import com.zentenix.pdfreader.R

class AlarmPermissionManager(private val context: Context) {
    /**
     * Nullable only so the getters can reopen the "sharedAlarmPermission" file. The init block
     * already opens it at construction.
     */
    private var shared: SharedPreferences? = null
    init {
        init()
    }
    private fun init() {
        shared =
            context.getSharedPreferences("sharedAlarmPermission", Context.MODE_PRIVATE)
    }
    /**
     * Returns 0 when no count has been stored yet.
     */
    fun getCountNotificationDenied(): Int {
        if (shared == null) init()
        return shared!!.getInt("countNotification", 0)
    }
    fun setCountNotificationDenied(count: Int) {
        if (shared == null) init()
        shared?.edit {
            putInt("countNotification", count)
        }
    }
    fun checkNotificationPermission(): Boolean {
        return if (isTiramisuPlus()) {
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    /**
     * The context must be an Activity, or the cast throws. The result goes to that Activity's
     * permission callback under Constants.CODE_PERMISSION_NOTIFICATION. Nothing happens when
     * isTiramisuPlus() is false.
     */
    fun requestPermissionNotification() {
        if (isTiramisuPlus()) {
            ActivityCompat.requestPermissions(
                context as Activity,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                Constants.CODE_PERMISSION_NOTIFICATION
            )
        }
    }

    /**
     * Returns false only when both isM23Plus() and isUpsideDownCakePlus() are true and the system
     * reports that full-screen intents are not allowed.
     */
    fun checkPermissionFullScreenIntent(): Boolean {
        if (isM23Plus()) {
            val notificationManager =
                context.getSystemService(NotificationManager::class.java)
            if (isUpsideDownCakePlus())
                return notificationManager.canUseFullScreenIntent()
        }
        return true
    }

    /**
     * Opens this package's full-screen intent settings page through the caller's launcher. When
     * isUpsideDownCakePlus() is false nothing is launched, so the launcher never gets a result.
     */
    fun requestPermissionFullScreenIntent(resultLauncher: ActivityResultLauncher<Intent>) {
        Log.d("AlarmLog", "PermissionManager: requestPermissionFullScreenIntent" )
        if (isUpsideDownCakePlus()) {
            val intent = Intent(
                Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT,
                Uri.parse("package:" + context.packageName))
            resultLauncher.launch(intent)
        }
    }

    /**
     * The context must be an Activity. Because the dialog is not cancelable, back presses and
     * outside touches do not close it, and only its two buttons do.
     */
    fun showDialogPermissionNotification( viewGroup: ViewGroup, callback: (isDialogShowing: Boolean) -> Unit)  {
        val activity = context as Activity
        val builderSingle: AlertDialog.Builder = AlertDialog.Builder(activity)
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customView: View = inflater.inflate(R.layout.dialog_request_permission, viewGroup, false)
        builderSingle.setView(customView)
        val alertDialog: AlertDialog = builderSingle.create()
        alertDialog.setCancelable(false)
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog is not shown on a finishing or destroyed Activity, but the views below are
        // still filled in and wired.
        if(!activity.isFinishing && !activity.isDestroyed) {
            if (!alertDialog.isShowing) {
                alertDialog.show()
            }
        }
        val title = customView.findViewById<AppCompatTextView>(R.id.title)
        val content = customView.findViewById<AppCompatTextView>(R.id.file_name)
        val cancel = customView.findViewById<AppCompatTextView>(R.id.cancel)
        val allow = customView.findViewById<AppCompatTextView>(R.id.allow)
        content.text = if (isUpsideDownCakePlus()) {
            context.getString(R.string.message_notification_34_plus)
        } else {
            context.getString(R.string.message_notification)
        }
        title.text = context.getString(R.string.allow_notification_access)
        cancel.setOnClickListener {
            alertDialog.dismiss()
        }
        // callback(false) means notifications are still not granted. callback(true) means they are
        // granted but full-screen intents are not. When both are granted nothing is called. The
        // dialog closes in every case, and Cancel closes it without a callback.
        allow.setOnClickListener {
            if (checkNotificationPermission()) {
                // Check the permission for displaying notifications on the full screen
                if (!checkPermissionFullScreenIntent()) {
                    callback(true)
                }
            } else {
                callback(false)
            }
            alertDialog.dismiss()
        }
    }
}
