// Stand-in for the Google Mobile Ads (AdMob) SDK, in stubs/: see stubs.AdStandIn.
package com.google.android.gms.ads;

import android.content.Context;

import stubs.AdStandIn;

/**
 * Stands in for AdMob's interstitial: the request is ignored, loading depends only on the unit id
 * being non-empty, and show only logs.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdStandIn.load(adUnitId, new Runnable() {
            @Override
            public void run() {
                adListener.onAdLoaded();
            }
        }, new Runnable() {
            @Override
            public void run() {
                adListener.onAdFailedToLoad(3);
            }
        });
    }

    public void show() {
        AdStandIn.showInterstitial("AdMob", adUnitId);
    }
}
