package com.iven.vectorify.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.iven.vectorify.models.VectorifyWallpaper;

/**
 * Draws the vector, a plain square standing in for the vector art, over a dark background. scale 0
 * is the default size and each unit more adds that size again; rotation is in radians.
 */
public class VectorView extends View {
    public int fillColor = 0xFF2196F3;
    public int strokeColor = 0xFFFFC107;
    public float strokeWidth = 8f;
    public int strokeAlpha = 255;
    public PointF translation = new PointF();
    public float rotation = 0f;
    public float scale = 0f;
    public float step = 0.25f;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        commit();
    }

    public void setScaleFactor(float scale) {
        this.scale = scale;
        invalidate();
    }

    /** Applies the colour and stroke fields to the paints, and redraws. */
    public void commit() {
        fillPaint.setColor(fillColor);
        strokePaint.setColor(strokeColor);
        strokePaint.setAlpha(strokeAlpha);
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /** Takes on the wallpaper's look. */
    public void load(VectorifyWallpaper wallpaper) {
        fillColor = wallpaper.fillColor;
        strokeColor = wallpaper.strokeColor;
        strokeWidth = wallpaper.strokeWidth;
        strokeAlpha = wallpaper.strokeAlpha;
        translation = wallpaper.translation;
        rotation = wallpaper.rotation;
        scale = wallpaper.scale;
        commit();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawVector(canvas, getWidth(), getHeight());
    }

    public void drawVector(Canvas canvas, int width, int height) {
        canvas.drawColor(Color.DKGRAY);
        float half = Math.min(width, height) / 4f * (1 + scale);
        canvas.save();
        canvas.translate(width / 2f + translation.x, height / 2f + translation.y);
        canvas.rotate((float) Math.toDegrees(rotation));
        canvas.drawRect(-half, -half, half, half, fillPaint);
        canvas.drawRect(-half, -half, half, half, strokePaint);
        canvas.restore();
    }
}
