// Stand-in for the Facebook Audience Network SDK, in stubs/: see stubs.AdStandIn.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

import stubs.AdStandIn;

/**
 * Stands in for Facebook's banner: any non-empty placement id loads, the view turns into a green
 * "Facebook" bar, and the size argument is ignored.
 */
public class AdView extends TextView implements Ad {
    private String placementId;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdStandIn.load(placementId, new Runnable() {
            @Override
            public void run() {
                AdStandIn.showBanner(AdView.this, "Facebook");
                adListener.onAdLoaded(AdView.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                adListener.onError(AdView.this, new AdError());
            }
        });
    }
}
