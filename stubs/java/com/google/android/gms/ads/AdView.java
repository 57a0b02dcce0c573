// Stand-in for the Google Mobile Ads (AdMob) SDK, in stubs/: see stubs.AdStandIn.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

import stubs.AdStandIn;

/**
 * Stands in for AdMob's banner: setAdSize and the AdRequest are ignored, a non-empty unit id
 * paints a green "AdMob" bar, and failure always reports code 3.
 */
public class AdView extends TextView {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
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
                AdStandIn.showBanner(AdView.this, "AdMob");
                adListener.onAdLoaded();
            }
        }, new Runnable() {
            @Override
            public void run() {
                adListener.onAdFailedToLoad(3);
            }
        });
    }
}
