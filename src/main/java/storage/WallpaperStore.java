/*
 * Keeps the day and night looks in memory only, and separately persists any value as Gson JSON in
 * the private "wallpapers" preferences, keyed by the class's full name, so each class has a single
 * slot. save writes to whichever preferences it is given, while load reads this store's prefs.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.iven.vectorify.models.VectorifyWallpaper;

/** The day and night wallpapers, and what is persisted as JSON under its type's name. */
public final class WallpaperStore {
    public final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private VectorifyWallpaper dayWallpaper;
    private VectorifyWallpaper nightWallpaper;

    public WallpaperStore(Context context) {
        prefs = context.getSharedPreferences("wallpapers", Context.MODE_PRIVATE);
    }

    public VectorifyWallpaper getDayWallpaper() {
        return dayWallpaper;
    }

    public void setDayWallpaper(VectorifyWallpaper wallpaper) {
        dayWallpaper = wallpaper;
    }

    public VectorifyWallpaper getNightWallpaper() {
        return nightWallpaper;
    }

    public void setNightWallpaper(VectorifyWallpaper wallpaper) {
        nightWallpaper = wallpaper;
    }

    public <T> void save(SharedPreferences prefs, T value, Class<T> type) {
        // apply writes to disk in the background, but the in-memory preferences hold the new
        // string at once, so a following load on the same prefs sees it.
        prefs.edit().putString(type.getName(), gson.toJson(value, type)).apply();
    }

    /** The value persisted under the type's name, or null. */
    public <T> T load(Class<T> type) {
        return gson.fromJson(prefs.getString(type.getName(), null), type);
    }
}
