// Stand-in for the Google Mobile Ads SDK: an ad request (test devices come from MobileAds' RequestConfiguration).
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
