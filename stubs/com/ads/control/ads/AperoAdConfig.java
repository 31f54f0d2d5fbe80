// Stand-in for the ad library's com.ads.control.ads.AperoAdConfig: the ad settings the app fills
// in (mediation provider, app-open ad id, test devices). Nothing reads them, as there is no ad
// network here.
package com.ads.control.ads;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class AperoAdConfig {
    private Application application;
    private int mediationProvider;
    private String idAdResume;
    private List<String> listDeviceTest = new ArrayList<>();

    public AperoAdConfig() {
    }

    public AperoAdConfig(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public int getMediationProvider() {
        return mediationProvider;
    }

    public void setMediationProvider(int mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public String getIdAdResume() {
        return idAdResume;
    }

    public void setIdAdResume(String idAdResume) {
        this.idAdResume = idAdResume;
    }

    public List<String> getListDeviceTest() {
        return listDeviceTest;
    }

    public void setListDeviceTest(List<String> listDeviceTest) {
        this.listDeviceTest = listDeviceTest;
    }
}
