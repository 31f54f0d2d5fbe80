// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdActivity, the activity that shows
// full-screen ads. The app only compares class names with it; no ad ever starts it here.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
