// Stand-in for the Google Mobile Ads (AdMob) SDK, in stubs/: see stubs.AdStandIn.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
