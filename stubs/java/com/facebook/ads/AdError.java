// Stand-in for the Facebook Audience Network SDK, in stubs/: see stubs.AdStandIn.
package com.facebook.ads;

public class AdError {
}
