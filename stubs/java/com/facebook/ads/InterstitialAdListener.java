// Stand-in for the Facebook Audience Network SDK, in stubs/: see stubs.AdStandIn.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
