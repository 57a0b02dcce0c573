// Stand-in for the Google Mobile Ads (AdMob) SDK, in stubs/: see stubs.AdStandIn.
package com.google.android.gms.ads;

public enum AdSize {
    SMART_BANNER
}
