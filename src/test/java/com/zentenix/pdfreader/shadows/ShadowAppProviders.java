package com.zentenix.pdfreader.shadows;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

/**
 * The host's part at process start that Robolectric leaves out: before Application.onCreate runs,
 * the system creates the content providers the manifest declares (FirebaseInitProvider sets up
 * Firebase, which App.onCreate then uses). Application.onCreate, reached through the app's
 * super.onCreate(), creates them here; the rest is Robolectric's ShadowApplication.
 */
@Implements(Application.class)
public class ShadowAppProviders extends ShadowApplication {
  @RealObject private Application application;

  @Implementation
  protected void onCreate() throws Exception {
    ProviderInfo[] providers = application.getPackageManager()
        .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA)
        .providers;
    if (providers == null) return;
    for (ProviderInfo provider : providers) {
      Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
          .create(provider);
    }
  }
}
