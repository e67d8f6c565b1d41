/*
 * One static switch, read by BaseActivity.canLoad; changing it affects every screen.
 */
package config;

/** Whether ads are shown. */
public final class AdsConfig {
    public static Boolean showAds = true;
}
