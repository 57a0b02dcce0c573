/*
 * Callbacks through which an AdProvider reports a banner or interstitial failure.
 */
package co.uk.lorvovex.appmegapro.ads;

public interface AdProviderListener {
    public void onBannerFailed();

    public void onInterstitialFailed();
}
