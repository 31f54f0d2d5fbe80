// Stand-in for Google Mobile Ads' com.google.android.gms.ads.ResponseInfo, which names the
// mediation adapter that served an ad. No ad is ever served here, so none is ever made.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {
    }

    public String getMediationAdapterClassName() {
        return null;
    }
}
