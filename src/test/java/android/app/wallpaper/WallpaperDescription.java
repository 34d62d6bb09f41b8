// Stand-in for the test host: Robolectric's WallpaperManager shadow names this API 36 class, which
// the SDK 35 jar lacks.
package android.app.wallpaper;

public class WallpaperDescription {
}
