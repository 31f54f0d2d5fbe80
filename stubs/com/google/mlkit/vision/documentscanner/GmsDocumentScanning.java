// Stand-in for ML Kit's com.google.mlkit.vision.documentscanner.GmsDocumentScanning. Its client
// hands out an IntentSender for internal.GmsDocumentScanningDelegateActivity, which plays the
// camera (see there). The stand-in is part of the app, so it needs no optional module: the client
// asks ModuleInstall for no feature, and ModuleInstall answers at once that all is installed.
package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity;

public final class GmsDocumentScanning {
    private GmsDocumentScanning() {
    }

    public static GmsDocumentScanner getClient(GmsDocumentScannerOptions options) {
        return new GmsDocumentScanner() {
            @Override
            public Task<IntentSender> getStartScanIntent(Activity activity) {
                Intent intent = new Intent(activity, GmsDocumentScanningDelegateActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                return Tasks.forResult(pendingIntent.getIntentSender());
            }

            @Override
            public Feature[] getOptionalFeatures() {
                return new Feature[0];
            }
        };
    }
}
