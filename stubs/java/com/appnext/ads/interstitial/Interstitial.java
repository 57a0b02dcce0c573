// Stand-in for the Appnext SDK, in stubs/: see stubs.AdStandIn.
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

import stubs.AdStandIn;

/**
 * Stands in for Appnext's interstitial: a load fails only for a null or empty placement id, the
 * answer is posted to the main looper, and showAd only logs, unlike the SDK, which fetches and
 * displays a real ad.
 */
public class Interstitial {
    private String placementId;
    private OnAdLoaded onAdLoaded;
    private OnAdError onAdError;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
        this.onAdLoaded = onAdLoaded;
    }

    public void setOnAdErrorCallback(OnAdError onAdError) {
        this.onAdError = onAdError;
    }

    public void loadAd() {
        AdStandIn.load(placementId, new Runnable() {
            @Override
            public void run() {
                onAdLoaded.adLoaded();
            }
        }, new Runnable() {
            @Override
            public void run() {
                onAdError.adError("No placement id");
            }
        });
    }

    public void showAd() {
        AdStandIn.showInterstitial("Appnext", placementId);
    }
}
