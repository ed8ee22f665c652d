/*
 * Encodes text with ZXing into a BitMatrix and turns that matrix into a black-and-white bitmap
 * through toBitmap, as either a CODE 128 bar code or a QR code. On the bar code path a white strip
 * can be added below the bars, with the text drawn centered in it.
 */
package com.velmevan.jiongjia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Bar code (CODE 128) and QR code bitmaps.
 */
public class ZXingUtils {

    /**
     * 生成条形码
     *
     * @param displayCode true: the content is written under the bars
     * @return null when the content is empty or cannot be encoded
     */
    public static Bitmap creatBarcode(Context context, String contents, int desiredWidth, int desiredHeight, boolean displayCode) {
        if (TextUtils.isEmpty(contents)) {
            return null;
        }
        Bitmap barcode;
        try {
            // Characters that CODE 128 cannot encode make the writer throw
            // IllegalArgumentException, so both exception types are caught.
            BitMatrix matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight);
            barcode = toBitmap(matrix);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        if (!displayCode) {
            return barcode;
        }
        // Text under the bars.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        // The 14sp size is converted to pixels using the screen's metrics and the user's font
        // scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so descent - ascent is the full line height. For example, ascent -13
        // and descent 4 give 17 extra rows of pixels.
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        Bitmap result = Bitmap.createBitmap(barcode.getWidth(), barcode.getHeight() + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Filling with white first keeps the new strip from staying transparent.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(barcode, 0, 0, null);
        // The baseline sits -ascent below the bars, so the tops of the letters meet the bottom of
        // the bars. Align.CENTER makes the x the text's center.
        canvas.drawText(contents, barcode.getWidth() / 2f, barcode.getHeight() - fm.ascent, paint);
        return result;
    }

    /**
     * 生成二维码
     *
     * @return null when the content is empty or cannot be encoded
     */
    public static Bitmap createQRImage(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets non-ASCII text such as Chinese be encoded. The margin gives a white
            // border one module wide.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints);
            return toBitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // The bitmap takes the matrix's size, which the writer may make larger than requested when
        // the code needs more room. Pixels are stored row by row, so (x, y) sits at y * width + x.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
