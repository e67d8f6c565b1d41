/* Test-only placeholder: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class in
   its method signatures, and the SDK 35 android-all lacks it, so without it WallpaperManager
   cannot load under Robolectric. Nothing calls it. */
package android.app.wallpaper;

/**
 * Has no members, so loading it runs no code.
 */
public final class WallpaperDescription {
}
