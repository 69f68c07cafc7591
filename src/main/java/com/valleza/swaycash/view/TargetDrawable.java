/*
 * Holds one drawable with its centre, alpha, optional background and caption, and paints them when
 * draw is called; the caller sets x and y and calls draw on each frame, since nothing here
 * invalidates a view. Width and height come from the drawable's intrinsic size, and
 * setDrawableForTarget swaps the drawable in place.
 */
package com.valleza.swaycash.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * One drawable of the unlock view (ring, slider or target) centred on (x, y), with an optional
 * background behind it and a text below it.
 */
public class TargetDrawable {
    /**
     * White, centred text, 14dp turned into pixels by the display density, so 28px at density 2.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private Drawable background;
    private String text;
    private float x;
    private float y;
    /**
     * Own opacity from 0 to 1, multiplied into the alpha passed to draw.
     */
    private float alpha = 1.0f;

    TargetDrawable(Resources res, Drawable drawable) {
        this.drawable = drawable;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * res.getDisplayMetrics().density);
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }

    int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    boolean isValid() {
        return drawable != null;
    }

    void setText(String text) {
        this.text = text;
    }

    void setBackground(Drawable background) {
        this.background = background;
    }

    void setDrawableForTarget(Drawable drawable) {
        this.drawable = drawable;
    }

    void draw(Canvas canvas, float drawAlpha) {
        draw(canvas, drawAlpha, 0, 0, 0, 0);
    }

    /**
     * Draws the background (its bounds moved out by negative insets), the drawable and the text,
     * at drawAlpha (out of 255) times the own alpha.
     */
    void draw(Canvas canvas, float drawAlpha, int left, int top, int right, int bottom) {
        // Without a drawable nothing is drawn, not even the background or text, which matches
        // isValid.
        if (drawable == null) {
            return;
        }
        int halfWidth = getWidth() / 2;
        int halfHeight = getHeight() / 2;
        // Centre minus half size gives the top-left corner; x 100 with a 40px-wide drawable gives
        // l 80 and a right edge of 120. The cast truncates x first.
        int l = (int) x - halfWidth;
        int t = (int) y - halfHeight;
        if (background != null) {
            // Positive insets pull the background inside the drawable's box and negative ones push
            // it out; left -10 moves its left edge from 80 to 70.
            background.setBounds(l + left, t + top, (int) x + halfWidth - right, (int) y + halfHeight - bottom);
            // The scale is out of 255; drawAlpha 255 with alpha 0.5 gives 127 after truncation.
            background.setAlpha((int) (drawAlpha * alpha));
            background.draw(canvas);
        }
        drawable.setBounds(l, t, l + getWidth(), t + getHeight());
        drawable.setAlpha((int) (drawAlpha * alpha));
        drawable.draw(canvas);
        if (text != null) {
            textPaint.setAlpha((int) (drawAlpha * alpha));
            // The baseline sits one text size below the drawable's bottom edge, so the caption
            // hangs under the image.
            canvas.drawText(text, x, y + halfHeight + textPaint.getTextSize(), textPaint);
        }
    }
}
