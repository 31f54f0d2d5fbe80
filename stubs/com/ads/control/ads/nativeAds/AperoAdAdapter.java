// Stand-in for the ad library's com.ads.control.ads.nativeAds.AperoAdAdapter, which wraps a list
// adapter and inserts native ad rows. There is no ad network here: loadAds finds no ad and the
// adapter shown is the app's own.
package com.ads.control.ads.nativeAds;

import androidx.recyclerview.widget.RecyclerView;

public class AperoAdAdapter {
    private final RecyclerView.Adapter<?> adapter;

    public AperoAdAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public void loadAds() {
    }
}
