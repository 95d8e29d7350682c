package com.yb.adsdk.polysdk;

import com.yb.adsdk.polyutils.EnumUtil;

/**
 * One ad unit: its type and placement id, and the network, ad source and eCPM of the ad last served.
 */
public class AdUnitProp {
    public EnumUtil.AdType adType;
    public String adKey;
    public String adPlatform;
    public String adsourceId;
    public double adECPM;
}
