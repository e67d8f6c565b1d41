/*
 * One static flag, true by default, shared by every screen in the process.
 */
package config;

/** Whether the screens load their extra content. */
public final class AppConfig {
    public static boolean enabled = true;
}
