/*
 * Glide bitmap transformation that redraws an image with rounded corners of a fixed pixel radius,
 * reusing a pooled ARGB_8888 bitmap when one of the right size is available. The output keeps the
 * source size, and the requested outWidth and outHeight are ignored.
 */
package com.valleza.swaycash.ads;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Each instance keeps its own radius, which getId reports.
 */
public class RoundedCornerTransform extends BitmapTransformation {

    private final float radius;  //图片半径

    public RoundedCornerTransform(Context context, int radiusDp) {
        super(context);
        // radiusDp is scaled by the system density: 8 at density 3.0 gives 24px.
        radius = Resources.getSystem().getDisplayMetrics().density * radiusDp;
    }

    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        return transform(pool, bitmap);
    }

    /**
     * A null source gives null. Otherwise the source is painted through a clamped shader into a
     * rounded rect covering the whole bitmap, so the corners outside that shape are not drawn.
     */
    private Bitmap transform(BitmapPool pool, Bitmap bitmap) {
        Bitmap b;
        if (bitmap == null) {
            b = null;
        } else {
            b = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            if (b == null) {
                b = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(b);
            Paint paint = new Paint();
            BitmapShader bitmapShader = new BitmapShader(bitmap,  Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(bitmapShader);
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight());

            canvas.drawRoundRect(rectF, radius, radius,paint);

        }
        return b;
    }

    /**
     * The rounded radius makes the id differ per radius, which keeps Glide's cached results for
     * different radii apart; for example 24.0 px gives the class name followed by "24".
     */
    public String getId() {
        return getClass().getName() + Math.round(radius);
    }
}
