/*
 * Static helpers for preparing an avatar image: decode a file downsampled by powers of two, scale
 * a bitmap so its long side is at most 480 pixels, read the EXIF rotation, and JPEG-encode into a
 * temporary file of roughly 100KB or less. The sampling and scaling helpers share the 480-pixel
 * cap, and the compression helper uses the KB limit.
 */
package com.velmevan.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像图片的缩小、旋转角度读取和压缩成文件
 */
public class BitmpTools {
    private static final int MAX_SIDE = 480;
    private static final int MAX_KB = 100;

    /**
     * 按比例缩小，长边不超过 480
     */
    public static Bitmap compressSmallImage2(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longSide = Math.max(width, height);
        if (longSide <= MAX_SIDE) {
            return bitmap;
        }
        // For example, 1920x1080 gives a scale of 0.25 and an output of 480x270; Math.max(1, ...)
        // keeps a very thin image from rounding to zero pixels.
        float scale = (float) MAX_SIDE / longSide;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }

    /**
     * 读取图片的旋转角度
     */
    public static int getBitmapDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees; mirrored orientations and any other
            // value stay at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            // An unreadable file is logged and reported as 0 degrees rather than thrown.
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 质量压缩到 100KB 以内并写入临时文件
     */
    public static File compressImage(Bitmap bitmap) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // The size is compared in whole KB by integer division, so anything under 101*1024 bytes
        // passes. Quality steps 100, 90 and so on down to 10 and stops there, so a large image can
        // still end above the limit.
        while (baos.toByteArray().length / 1024 > MAX_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        File file = File.createTempFile("head", ".jpg");
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(baos.toByteArray());
            fos.flush();
        } finally {
            fos.close();
        }
        return file;
    }

    /**
     * 按采样率读取图片，长边不超过 480
     */
    public static Bitmap revitionImageSmallSize(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample size stays a power of two. For example, 2000x1500 needs 2000/4=500 > 480, so
        // it grows to 8 and decodes at about 250x187; if the bounds could not be read, outWidth is
        // -1 and the loop is skipped.
        while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A missing or undecodable file makes BitmapFactory return null, which is turned into an
        // IOException here.
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        return bitmap;
    }
}
