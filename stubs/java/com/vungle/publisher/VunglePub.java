// Stand-in for the Vungle SDK, in stubs/: it only logs; no ad network is reached.
package com.vungle.publisher;

import android.content.Context;
import android.util.Log;

public class VunglePub {
    private static final VunglePub INSTANCE = new VunglePub();

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        Log.i("VunglePub", "init " + appId);
    }

    public void onPause() {
        Log.i("VunglePub", "pause");
    }

    public void onResume() {
        Log.i("VunglePub", "resume");
    }
}
