/*
 * Serves Facebook Audience Network banners and interstitials. The banner gets its own inline
 * listener, which only reports errors. For interstitials this object is its own listener:
 * onAdLoaded shows the ad, onError reports the failure, and the other callbacks do nothing. The
 * interstitialAd field links loadInterstitial to those callbacks.
 */
package co.uk.lorvovex.appmegapro.ads;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookProvider extends AdProvider
        implements AdListener, InterstitialAdListener {
    private InterstitialAd interstitialAd;

    public FacebookProvider() {

    }

    @Override
    public View createBanner(Activity activity, String bannerId) {
        // banner
        AdView adView = new AdView(activity, bannerId, AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Unlike the interstitial path, this call has no guard, so a null listener throws
                // here.
                listener.onBannerFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // end banner
        return adView;
    }

    /**
     * facebook interstitial
     */
    @Override
    public void loadInterstitial(Activity activity, String interstitialId) {
        interstitialAd = new InterstitialAd(activity, interstitialId);
        // This object is the listener, so the onAdLoaded and onError methods below handle the
        // interstitial.
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // This shows whichever ad the field holds now; after overlapping loads, that is the latest
        // one.
        if (interstitialAd != null) interstitialAd.show();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        try {
            // Any exception from notifying, such as a null listener, is caught and printed here.
            listener.onInterstitialFailed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

}
