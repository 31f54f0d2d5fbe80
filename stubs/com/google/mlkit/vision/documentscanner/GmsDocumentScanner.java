// Stand-in for ML Kit's com.google.mlkit.vision.documentscanner.GmsDocumentScanner, the scanner
// client. Like the real one it is an OptionalModuleApi, so it can go into a ModuleInstallRequest.
package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;

public interface GmsDocumentScanner extends OptionalModuleApi {
    Task<IntentSender> getStartScanIntent(Activity activity);
}
