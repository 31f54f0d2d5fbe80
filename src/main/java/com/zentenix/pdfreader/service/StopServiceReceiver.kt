package com.zentenix.pdfreader.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class StopServiceReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

        // This reads "service" from the "Gambi" preferences DocumentService writes, defaulting to
        // false. When the key is absent or false, the tap does nothing.
        if (context?.getSharedPreferences("Gambi", Context.MODE_PRIVATE)?.getBoolean("service", false) != true)
        return

        val serviceIntent = Intent(context, DocumentService::class.java)
        // With a null context nothing is stopped.
        context?.stopService(serviceIntent)
    }
}
