/*
 * Starts DocumentService when the charger is connected or disconnected, unless the "service"
 * preference says it is already running or the "enable notify" preference is switched off. Storage
 * and notification permissions must both be granted first, and the start call is chosen by
 * platform level.
 */
package com.zentenix.pdfreader.service;

import android.app.ForegroundServiceStartNotAllowedException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.zentenix.pdfreader.util.PermissionManager;

//Recibe broadcast cuando se conecta o desconecta el cargador e inicia DocumentService
public class BroadcastCharging extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences preferences = context.getSharedPreferences("Gambi", Context.MODE_PRIVATE);
        // The default of false means an unset flag counts as not running; this receiver only reads
        // the flag.
        boolean isServiceRunning = preferences.getBoolean("service", false);
        // "enable notify" defaults to true, so starts happen until the preference is explicitly
        // set to false.
        if (("android.intent.action.ACTION_POWER_DISCONNECTED".equals(intent.getAction()) || "android.intent.action.ACTION_POWER_CONNECTED".equals(intent.getAction())) && !isServiceRunning && preferences.getBoolean("enable notify", true)) {
            if (PermissionManager.Companion.hasStoragePermission(context) && PermissionManager.Companion.hasPostNotificationPermission(context)) {
                Intent state = new Intent(context, DocumentService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From API 31 the system may refuse a foreground start; that exception is
                    // caught, so the broadcast then ends without starting anything.
                    try {
                        context.startForegroundService(state);
                    } catch (ForegroundServiceStartNotAllowedException e) {
                    }
                } else {
                    // Foreground starts exist only from API 26; older releases use a plain start.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(state);
                    } else context.startService(state);
                }
            }
        }
    }
}
