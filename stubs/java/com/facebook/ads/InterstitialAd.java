// Stand-in for the Facebook Audience Network SDK, in stubs/: see stubs.AdStandIn.
package com.facebook.ads;

import android.content.Context;

import stubs.AdStandIn;

/**
 * Stands in for Facebook's interstitial: the load succeeds unless the placement id is null or
 * empty, show only logs, and no displayed or dismissed callbacks ever come.
 */
public class InterstitialAd implements Ad {
    private String placementId;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdStandIn.load(placementId, new Runnable() {
            @Override
            public void run() {
                adListener.onAdLoaded(InterstitialAd.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                adListener.onError(InterstitialAd.this, new AdError());
            }
        });
    }

    public void show() {
        AdStandIn.showInterstitial("Facebook", placementId);
    }
}
