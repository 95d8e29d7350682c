// Stand-in for the TopOn SDK's ATAdInfo: what the served ad's network, source and eCPM are.
package com.anythink.core.api;

public class ATAdInfo {
    private final int networkFirmId;
    private final String adsourceId;
    private final double ecpm;

    public ATAdInfo(int networkFirmId, String adsourceId, double ecpm) {
        this.networkFirmId = networkFirmId;
        this.adsourceId = adsourceId;
        this.ecpm = ecpm;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    public double getEcpm() {
        return ecpm;
    }

    @Override
    public String toString() {
        return "ATAdInfo{networkFirmId=" + networkFirmId + ", adsourceId=" + adsourceId + ", ecpm=" + ecpm + "}";
    }
}
