// Test host only: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which the SDK 35
// android-all jar lacks; without it WallpaperManager cannot load under the host. Only its name is needed.
package android.app.wallpaper;

/**
 * Must stay in this package, since the class is looked up by its full name.
 */
public final class WallpaperDescription {
}
