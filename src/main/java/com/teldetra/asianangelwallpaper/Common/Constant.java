package com.teldetra.asianangelwallpaper.Common;

public class Constant {
    // The ad SDK's app id; the ad SDK here is the stand-in in stubs/java.
    public static final String ADS_ID = "000000000";
    // The idol list; here the list-server stand-in in stubs/host serves it on this machine.
    public static final String IDOL_LINK = "https://localhost:8443/idols.json";

    // Keys of the JSON list
    public static final String IDOL_LIST = "idol_list";
    public static final String IDOL_NAME = "idol_name";
    public static final String THUMBNAIL = "thumbnail";
    public static final String IDOL_URLS = "idol_urls";
}
