// Stand-in for the StartApp SDK, in stubs/: see stubs.AdStandIn.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
