package com.zentenix.pdfreader.shadows;

import android.app.NotificationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * A device where the user allows the app's full-screen notifications (API 34+), which Robolectric's
 * NotificationManager does not answer.
 */
@Implements(NotificationManager.class)
public class ShadowFullScreenIntentAllowed extends ShadowNotificationManager {
  @Implementation(minSdk = 34)
  protected boolean canUseFullScreenIntent() {
    return true;
  }
}
