/*
 * Implements AdProvider with Google Mobile Ads. createBanner returns a SMART_BANNER AdView and
 * reports load failures. loadInterstitial requests an ad and shows it as soon as it loads. Both
 * report failures through the inherited listener, which must be set first.
 */
package co.uk.lorvovex.appmegapro.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobProvider extends AdProvider {
    private InterstitialAd interstitialAd;

    public AdMobProvider() {

    }

    @Override
    public View createBanner(Activity activity, String bannerId) {
        // banner
        AdView adView = new AdView(activity);
        // SMART_BANNER sizes the banner to the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(bannerId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // The listener is called without a null check, so it must be set before the banner
                // can fail.
                listener.onBannerFailed();
            }
        });

        return adView;
    }

    /**
     * Each call replaces the interstitialAd field. The loaded callback shows the instance that its
     * own call loaded.
     */
    @Override
    public void loadInterstitial(Activity activity, String interId) {
        // interstitial
        final InterstitialAd loadingAd = new InterstitialAd(activity);
        interstitialAd = loadingAd;
        interstitialAd.setAdUnitId(interId);

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Like the banner, this assumes a non-null listener.
                listener.onInterstitialFailed();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loadingAd.show();
            }
        });
    }

}
