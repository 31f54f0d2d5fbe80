package com.zentenix.pdfreader.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zentenix.pdfreader.App

class StopServiceReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

        // This reads "service" from MMKV, defaulting to false. When the key is absent or false,
        // the tap does nothing.
        if (App.defaultMMKV.decodeBool("service", false) == false)
        return

        val serviceIntent = Intent(context, DocumentService::class.java)
        // With a null context nothing is stopped.
        context?.stopService(serviceIntent)
    }
}
