/*
 * One vector look, as WallpaperStore persists it through Gson and VectorView.load applies it. Each
 * field is final and set once by the constructor; rotation is in radians and scale 0 is the
 * default size.
 */
package com.iven.vectorify.models;

import android.graphics.PointF;

/** The look of a vector: its colours, stroke, place, turn and size. */
public final class VectorifyWallpaper {
    public final int fillColor;
    public final int strokeColor;
    public final float strokeWidth;
    public final int strokeAlpha;
    /**
     * Offset from the canvas centre, kept by reference.
     */
    public final PointF translation;
    public final float rotation;
    public final float scale;

    public VectorifyWallpaper(int fillColor, int strokeColor, float strokeWidth, int strokeAlpha,
                              PointF translation, float rotation, float scale) {
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.strokeAlpha = strokeAlpha;
        this.translation = translation;
        this.rotation = rotation;
        this.scale = scale;
    }
}
