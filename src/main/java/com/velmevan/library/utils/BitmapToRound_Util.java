/*
 * Crops a bitmap to its centered square and paints that square through a circular mask into a new
 * ARGB_8888 bitmap whose side equals the shorter side of the input.
 */
package com.velmevan.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * 把图片裁成圆形（取中间的正方形）
 */
public class BitmapToRound_Util {

    public Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // These offsets center the square: a 300x200 bitmap gives size 200, x 50 and y 0.
        int x = (bitmap.getWidth() - size) / 2;
        int y = (bitmap.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(bitmap, x, y, size, size);

        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        // The radius is half the side, so the circle touches all four edges of the output.
        canvas.drawCircle(r, r, r, paint);
        return output;
    }
}
