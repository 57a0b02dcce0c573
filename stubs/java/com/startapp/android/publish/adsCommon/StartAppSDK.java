// Stand-in for the StartApp SDK, in stubs/: see stubs.AdStandIn.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * The id given to the last init, which the banners and ads that follow load with.
     */
    public static String appId;

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }
}
