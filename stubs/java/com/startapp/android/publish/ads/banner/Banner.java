// Stand-in for the StartApp SDK, in stubs/: see stubs.AdStandIn.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import stubs.AdStandIn;

/**
 * Loads on creation with the id of the last StartAppSDK.init.
 */
public class Banner extends TextView {
    private BannerListener bannerListener;

    public Banner(Context context) {
        super(context);
        AdStandIn.load(StartAppSDK.appId, new Runnable() {
            @Override
            public void run() {
                AdStandIn.showBanner(Banner.this, "StartApp");
                bannerListener.onReceiveAd(Banner.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                bannerListener.onFailedToReceiveAd(Banner.this);
            }
        });
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }
}
