package storage;

import android.app.Application;

/** The application: it creates the app's one store when the app starts. */
public class WallpaperStoreHolder extends Application {
    private static WallpaperStore store;

    @Override
    public void onCreate() {
        super.onCreate();
        store = new WallpaperStore(this);
    }

    public static WallpaperStore getStore() {
        return store;
    }
}
