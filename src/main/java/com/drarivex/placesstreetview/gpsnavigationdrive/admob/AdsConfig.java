/*
 * Holds a global switch that gates interstitial display, plus the preference keys under which
 * remote ad unit ids and a privacy policy address are stored.
 */
package com.drarivex.placesstreetview.gpsnavigationdrive.admob;

public class AdsConfig {
    /**
     * Read by showInterstitial: when false, no interstitial is shown and the close callback fires
     * at once.
     */
    public static boolean SHOW_AD;
    public static final String KEY_AD_UNIT_INTERSTITIAL_ID = "key_ad_unit_interstitial_id";
    public static final String KEY_AD_UNIT_INTERSTITIAL_LOADING_ID = "key_ad_unit_interstitial_loading_id";
    public static final String KEY_AD_UNIT_BANNER_ID = "key_ad_unit_banner_id";
    public static final String KEY_AD_UNIT_NATIVE_ID = "key_ad_unit_native_id";
    public static final String KEY_PRIVACY_POLICY_URL = "key_privacy_policy_url";
}
