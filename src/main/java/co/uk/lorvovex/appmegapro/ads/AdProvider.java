/*
 * Base for ad networks: subclasses build banners, load interstitials and report failures through
 * listener.
 */
package co.uk.lorvovex.appmegapro.ads;

import android.app.Activity;
import android.view.View;

public abstract class AdProvider {
    public AdProviderListener listener = null;

    public abstract void loadInterstitial(Activity activity, String interId);

    public abstract View createBanner(Activity activity, String bannerId);
}
