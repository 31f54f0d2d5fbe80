/*
 * Runs as a foreground service that keeps an ongoing custom notification visible and watches the
 * public Downloads, DCIM and Pictures directories for files moved into them. onCreate sets the
 * "service" flag to true in the "Gambi" preferences, enters the foreground, and then registers one
 * FileObserver per directory. When a moved-in file's name is classified by MyUtils as a document
 * or a captured picture, the service posts a separate heads-up notification that opens
 * OpenActivity with the file's path. onDestroy stops every observer, clears the flag and removes
 * the foreground notification. The expanded notification's dismiss button reaches
 * StopServiceReceiver, which stops the service only while that flag is true.
 */
package com.zentenix.pdfreader.service

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.FileObserver
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zentenix.pdfreader.App
import com.zentenix.pdfreader.R
import com.zentenix.pdfreader.ui.activity.OpenActivity
import com.zentenix.pdfreader.util.MyUtils
import com.zentenix.pdfreader.util.PermissionManager
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import kotlin.random.Random

class DocumentService : Service() {
    /**
     * Kept after onCreate so that onDestroy can write the "service" flag back to false through the
     * same editor.
     */
    private var sharedPreferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    /**
     * Holds every FileObserver that has started. A FileObserver stops delivering events once it is
     * garbage collected, so this list keeps each one alive until onDestroy stops it.
     */
    private val observers = mutableListOf<FileObserver>()

    override fun onCreate() {
        super.onCreate()
        sharedPreferences = getSharedPreferences("Gambi", MODE_PRIVATE)
        editor = sharedPreferences?.edit()
        // StopServiceReceiver reads this flag and ignores a dismiss tap unless the flag is true.
        editor?.putBoolean("service", true)?.apply()

        Log.d("bacdz", "create service")

        sendNotification()

        var externalPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // The same variable is reused for each directory. observeDirectory reads the path
        // immediately, so reassigning the variable does not affect an observer that is already
        // registered.
        observeDirectory(externalPath)


        //image
        externalPath =
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM
            )
        observeDirectory(externalPath)

        externalPath =
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )
        observeDirectory(externalPath)
    }

    private fun observeDirectory(rootPath: File) {

        // Without storage permission no observer is created for this directory, and nothing
        // retries during the lifetime of this service instance.
        if (!PermissionManager.hasStoragePermission(this)) {
            return
        }

        val path = rootPath.path

        // From Q on, the File-based constructor is used, which watches all events by default.
        // Older versions pass the path string and ALL_EVENTS explicitly. Both branches handle
        // events the same way.
        val observer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            object : FileObserver(File(path)) {
                override fun onEvent(event: Int, name: String?) {
                    // Events arrive on the observer's own thread, so the notification methods run
                    // there. CREATE passes this check, but only MOVED_TO leads to a notification,
                    // so a file written in place is not reported.
                    if (event == CREATE || event == MOVED_TO) {
                        if (name == null) {
                            return
                        }
                        // Joins the watched directory and the relative name. For example,
                        // ".../Download" and "report.pdf" give ".../Download/report.pdf".
                        val fullPath = "$path/$name"

                        // The document check and the picture check are independent, so a name that
                        // matches both produces two notifications.
                        if (MyUtils.isDocument(name) && event == MOVED_TO) {
                            sendDetectDocumentNotification(fullPath, name)
                        }

                        //image
                        if (MyUtils.isCapturePicture(name) && event == MOVED_TO) {
                            sendDetectPictureNotification(fullPath, name)
                        }
                    }
                }
            }
        } else {
            object : FileObserver(path, ALL_EVENTS) {
                override fun onEvent(event: Int, name: String?) {
                    if (event == CREATE || event == MOVED_TO) {
                        if (name == null) {
                            return
                        }
                        val fullPath = "$path/$name"

                        if (MyUtils.isDocument(name) && event == MOVED_TO) {
                            sendDetectDocumentNotification(fullPath, name)
                        }

                        //image
                        if (MyUtils.isCapturePicture(name) && event == MOVED_TO) {
                            sendDetectPictureNotification(fullPath, name)
                        }
                    }
                }
            }
        }
        // onDestroy later calls stopWatching on each observer stored in the list.
        observer.startWatching()
        observers.add(observer)
    }

    private fun sendNotification() {
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this)
            .logEvent("DocumentService_sendNotification", bundle)


        // A tap on the notification body opens OpenActivity with the boolean extra "pendingIntent"
        // set to true.
        val intent = Intent(this, OpenActivity::class.java).apply {
            putExtra("pendingIntent", true)
        }

        // This "Dismiss" broadcast goes to StopServiceReceiver, which stops this service only
        // while the "service" flag is true.
        val stopServiceReceiver =
            Intent(this, StopServiceReceiver::class.java).apply {
                action = "Dismiss"
            }

        val contentPendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val remoteViews =
            RemoteViews(packageName, R.layout.custom_notification).apply {
                setOnClickPendingIntent(
                    R.id.action,
                    contentPendingIntent
                )
            }

        val expandedView =
            RemoteViews(packageName, R.layout.custom_expanded_notification).apply {
                setOnClickPendingIntent(
                    R.id.action,
                    contentPendingIntent
                )

                setOnClickPendingIntent(
                    R.id.main,
                    contentPendingIntent
                )
            }

        // Request code 0 here does not clash with the activity PendingIntent above, because the
        // system keeps broadcast and activity PendingIntents apart by type.
        val dismissPendingIntent = PendingIntent.getBroadcast(
            this, 0,
            stopServiceReceiver, PendingIntent.FLAG_IMMUTABLE
        )

        // After these calls, the collapsed view opens OpenActivity from both R.id.action and
        // R.id.main. The expanded view opens it from R.id.action and R.id.main and sends the stop
        // broadcast from R.id.dismiss.
        remoteViews.setOnClickPendingIntent(
            R.id.action, contentPendingIntent
        )
        remoteViews.setOnClickPendingIntent(
            R.id.main, contentPendingIntent
        )

        expandedView.setOnClickPendingIntent(
            R.id.action, contentPendingIntent
        )
        expandedView.setOnClickPendingIntent(R.id.dismiss, dismissPendingIntent)


        try {
            // setOngoing stops the user from swiping the notification away.
            // FOREGROUND_SERVICE_IMMEDIATE asks the system to show it at once rather than
            // deferring it.
            val notification = NotificationCompat.Builder(this, "documents_channel")
                .setNotificationSilent()
                .setSilent(true)
                .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                .setOngoing(true)
                .setSmallIcon(com.zentenix.pdfreader.R.mipmap.logo_noti)
                .setSubText(getString(com.zentenix.pdfreader.R.string.recent_document))
                .setWhen(0L)
                .setStyle(
                    NotificationCompat.DecoratedCustomViewStyle()
                )
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(expandedView)
                .build()

            // The foreground notification uses id 1, while detection notifications draw ids from 2
            // upward, so they never replace it. From Q on, the data-sync service type is passed
            // explicitly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(
                    1,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            } else {
                startForeground(
                    1,
                    notification
                )
            }

        } catch (e: Exception) {
            // If building the notification or entering the foreground throws, the service stops
            // itself instead of letting the exception escape onCreate.
            stopSelf()
        }
    }


    private fun sendDetectDocumentNotification(path: String, name: String) {
        // The POST_NOTIFICATIONS check applies only from Android 13. Without the permission the
        // method returns before logging anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
        }
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this)
            .logEvent("DocumentService_sendDetect", bundle)
        FirebaseAnalytics.getInstance(this)
            .logEvent("DocumentService_sendDetectDocument", bundle)


        // Analytics are logged before this check, so a file skipped because its path equals
        // App.editingDocument is still counted as a detection.
        if (App.editingDocument == path) {
            return
        }

        val intent =
            Intent(this, OpenActivity::class.java).apply {
                // CLEAR_TOP brings an existing OpenActivity to the top of its task instead of
                // stacking another instance.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK // 67108864 | 268435456
                putExtra(
                    "pdfPath",
                    path
                )
            }

        // nextInt(990) returns 0..989, so this value falls in 2..991. It serves as both the
        // request code and the notification id, so each detection gets its own PendingIntent and
        // notification rather than replacing the previous one, unless two draws return the same
        // number.
        val requestCode = Random.nextInt(990) + 2

        val pendingIntent =
            PendingIntent.getActivity(
                this, requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE
            )

        // Notification channels exist only from O. Creating a channel with an existing id leaves
        // its importance unchanged, so repeating this call on every detection keeps a single
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "DetectDocumentNotification",
                "DetectDocumentNotification",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "description"
            val notificationManager =
                getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
        // The title is the fixed detect_documents string and the body is the file name. The
        // picture notification swaps these and puts the name in the title.
        val notificationLayout =
            RemoteViews(packageName, R.layout.layout_notification)
        notificationLayout.setTextViewText(
            R.id.notification_title,
            "${getString(R.string.detect_documents)}"
        )
        notificationLayout.setTextViewText(
            R.id.notification_body, name
        )

        // The same custom layout serves as both the collapsed view and the heads-up view. High
        // priority with DEFAULT_ALL sound and vibration drives heads-up display on versions before
        // O, where channel importance does not apply.
        val notification =
            NotificationCompat.Builder(
                this,
                "DetectDocumentNotification"
            )
                .setSmallIcon(R.drawable.favorite_1)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.favorite_1))
                .setContentIntent(pendingIntent)
                .setStyle(
                    NotificationCompat.DecoratedCustomViewStyle()
                )
                .setCustomContentView(notificationLayout)
                .setCustomHeadsUpContentView(notificationLayout)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build()

        val notificationManager =
            NotificationManagerCompat.from(this@DocumentService)
        notificationManager.notify(
            requestCode,
            notification
        )
    }

    /**
     * Follows the same steps as sendDetectDocumentNotification but uses its own channel, the
     * "imagePath" extra and the detect_image2 text in the body.
     */
    private fun sendDetectPictureNotification(path: String, name: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
        }
        val bundle = Bundle()
        FirebaseAnalytics.getInstance(this)
            .logEvent("DocumentService_sendDetect", bundle)
        FirebaseAnalytics.getInstance(this)
            .logEvent("DocumentService_sendDetectPicture", bundle)


        if (App.editingDocument == path) {
            return
        }

        val intent =
            Intent(this, OpenActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK // 67108864 | 268435456
                putExtra(
                    "imagePath",
                    path
                )
            }

        // Drawn from the same 2..991 range as document notifications, so both kinds share one id
        // space.
        val requestCode = Random.nextInt(990) + 2

        val pendingIntent =
            PendingIntent.getActivity(
                this, requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE
            )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "DetectPictureNotification",
                "DetectPictureNotification",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "description"
            val notificationManager =
                getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
        val notificationLayout =
            RemoteViews(packageName, R.layout.layout_notification)

        notificationLayout.setTextViewText(
            R.id.notification_title,
            name
        )
        notificationLayout.setTextViewText(
            R.id.notification_body,
            getString(R.string.detect_image2)
        )

        val notification =
            NotificationCompat.Builder(
                this,
                "DetectPictureNotification"
            ).setSmallIcon(R.drawable.favorite_1)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.favorite_1))
                .setContentIntent(pendingIntent)
                .setStyle(
                    NotificationCompat.DecoratedCustomViewStyle()
                )
                .setCustomContentView(notificationLayout)
                .setCustomHeadsUpContentView(notificationLayout)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build()

        val notificationManager =
            NotificationManagerCompat.from(this@DocumentService)
        notificationManager.notify(
            requestCode, notification
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared first, so a dismiss tap that arrives after destruction is ignored by
        // StopServiceReceiver.
        editor?.putBoolean("service", false)?.apply()
        Log.d("bacdz", "destroy service")
        observers.forEach { observer ->
            observer.stopWatching()
        }
        // STOP_FOREGROUND_REMOVE needs API 24. Older versions use the boolean form, where true
        // also removes the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(
                STOP_FOREGROUND_REMOVE
            )
        } else {
            stopForeground(true)
        }
    }

    /**
     * Returning null means clients cannot bind; the service can only be started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // With START_NOT_STICKY the system does not recreate the service after its process is
        // killed. All setup happens in onCreate, so further start requests change nothing.
        return START_NOT_STICKY
    }
}
