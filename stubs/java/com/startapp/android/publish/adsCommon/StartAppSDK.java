package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry class, which no registry here serves: the two calls that
 * MainActivity makes, doing nothing, so that the app runs without ads.
 */
public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }
}
