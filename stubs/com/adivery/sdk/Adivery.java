// Stand-in for the Adivery ad SDK, which no registry serves: ads are not rebuilt here. It keeps
// the members the app calls; no interstitial ever loads, and nothing fails.
package com.adivery.sdk;

import android.app.Application;
import android.content.Context;

public final class Adivery {

    public static void configure(Application application, String appId) {
    }

    public static void prepareInterstitialAd(Context context, String placementId) {
    }

    public static boolean isLoaded(String placementId) {
        return false;
    }

    public static void showAd(String placementId) {
    }
}
