// Stand-in for the Appnext SDK, in stubs/: see stubs.AdStandIn.
package com.appnext.core.callbacks;

public interface OnAdLoaded {
    void adLoaded();
}
