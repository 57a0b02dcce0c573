/*
 * Provides interstitial ads from Appnext; it cannot build banners. loadInterstitial creates and
 * loads an ad, shows it once the loaded callback fires, and reports errors to the inherited
 * listener.
 */
package co.uk.lorvovex.appmegapro.ads;

import android.app.Activity;
import android.view.View;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class AppnextProvider extends AdProvider {
    private Interstitial interstitialAd;

    @Override
    public View createBanner(Activity activity, String bannerId) {
        // Any banner request made to this provider fails with this exception.
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadInterstitial(Activity activity, String interId) {
        interstitialAd = new Interstitial(activity, interId);
        interstitialAd.loadAd();
        interstitialAd.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded() {
                // This reads the field, so if a later call has replaced it, the newest ad is shown
                // rather than the one that loaded.
                interstitialAd.showAd();
            }
        });
        interstitialAd.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                // There is no null check, so the listener must be set before loading.
                listener.onInterstitialFailed();
            }
        });
    }
}
