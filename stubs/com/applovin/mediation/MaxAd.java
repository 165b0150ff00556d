// Stand-in for the AppLovin MAX SDK (an ad service that is not rebuilt here): a loaded ad.
package com.applovin.mediation;

public class MaxAd {
    private final MaxAdFormat format;
    private final String networkName;
    private final String dspName;

    public MaxAd(MaxAdFormat format, String networkName, String dspName) {
        this.format = format;
        this.networkName = networkName;
        this.dspName = dspName;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getDspName() {
        return dspName;
    }
}
