/*
 * A Glide transformation that center-crops the source to the requested output size and draws it as
 * a rounded rectangle, then squares off any corners flagged through setExceptCorner. The flags are
 * read when transform runs, and the radius and all four flags are concatenated into getId, so
 * Glide keys its cache separately for each combination of settings.
 */
package com.velmevan.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆角图片，居中裁剪到目标大小；setExceptCorner 为 true 的角保持直角
 */
public class CornerTransform extends BitmapTransformation {
    private float radius;
    /**
     * True means that corner is drawn square; all four default to false, giving four rounded
     * corners.
     */
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = outWidth;
        int height = outHeight;
        // Reuses a pooled bitmap of exactly the output size when one is available, otherwise
        // allocates a new one.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        result.setHasAlpha(true);

        // 居中裁剪
        float scale = Math.max((float) width / toTransform.getWidth(), (float) height / toTransform.getHeight());
        // Taking the larger of the two ratios makes the image cover the whole output. For example,
        // 400x200 into 100x100 gives a scale of 0.5, a scaled size of 200x100, dx -50 and dy 0,
        // which trims 50 pixels from each side.
        float dx = (width - toTransform.getWidth() * scale) / 2f;
        float dy = (height - toTransform.getHeight() * scale) / 2f;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The local matrix applies scale and then translation inside the shader, so the crop
        // happens while painting, without an intermediate bitmap.
        shader.setLocalMatrix(matrix);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0f, 0f, width, height), radius, radius, paint);

        // 不要圆角的地方补上直角
        if (exceptLeftTop) {
            // Each flagged corner is overpainted with a radius-sized square using the same shader,
            // which covers the rounded arc with image pixels.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }
}
