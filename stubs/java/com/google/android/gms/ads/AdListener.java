// Stand-in for the Google Mobile Ads (AdMob) SDK, in stubs/: see stubs.AdStandIn.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
