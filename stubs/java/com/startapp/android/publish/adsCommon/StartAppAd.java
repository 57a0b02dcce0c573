// Stand-in for the StartApp SDK, in stubs/: see stubs.AdStandIn.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import stubs.AdStandIn;

/**
 * The app id is read once, at construction, from the last StartAppSDK.init, so an ad built before
 * any init always fails to load.
 */
public class StartAppAd extends Ad {
    private final String appId = StartAppSDK.appId;

    public StartAppAd(Context context) {
    }

    public void loadAd(final AdEventListener listener) {
        AdStandIn.load(appId, new Runnable() {
            @Override
            public void run() {
                listener.onReceiveAd(StartAppAd.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onFailedToReceiveAd(StartAppAd.this);
            }
        });
    }

    public void showAd() {
        AdStandIn.showInterstitial("StartApp", appId);
    }
}
