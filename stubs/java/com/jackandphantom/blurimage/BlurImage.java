// Replacement for the BlurImage library: blurs a copy of the bitmap (box blur) into an ImageView.
package com.jackandphantom.blurimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public final class BlurImage {
    private Bitmap bitmap;
    private int radius = 25;
    private boolean async;

    private BlurImage() {
    }

    public static BlurImage with(Context context) {
        return new BlurImage();
    }

    public BlurImage load(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    /**
     * The blur radius in pixels, 1 to 25.
     */
    public BlurImage intensity(int intensity) {
        radius = Math.max(1, Math.min(25, intensity));
        return this;
    }

    /**
     * When true, the blur runs on a worker thread and the view is set on the main thread.
     */
    public BlurImage Async(boolean async) {
        this.async = async;
        return this;
    }

    public void into(ImageView imageView) {
        if (!async) {
            imageView.setImageBitmap(blur(bitmap, radius));
            return;
        }
        Bitmap source = bitmap;
        int r = radius;
        new Thread(() -> {
            Bitmap blurred = blur(source, r);
            new Handler(Looper.getMainLooper()).post(() -> imageView.setImageBitmap(blurred));
        }).start();
    }

    private static Bitmap blur(Bitmap source, int r) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h], temp = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        pass(pixels, temp, w, h, r, true);
        pass(temp, pixels, w, h, r, false);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages each channel over a sliding window of 2r+1 pixels along rows or columns, repeating
     * the edge pixels.
     */
    private static void pass(int[] src, int[] dst, int w, int h, int r, boolean rows) {
        int lines = rows ? h : w, len = rows ? w : h, step = rows ? 1 : w, n = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = rows ? line * w : line;
            int[] sum = new int[4];
            for (int k = -r; k <= r; k++) add(sum, src[start + Math.max(0, Math.min(len - 1, k)) * step], 1);
            for (int i = 0; i < len; i++) {
                dst[start + i * step] = sum[0] / n << 24 | sum[1] / n << 16 | sum[2] / n << 8 | sum[3] / n;
                add(sum, src[start + Math.max(0, i - r) * step], -1);
                add(sum, src[start + Math.min(len - 1, i + r + 1) * step], 1);
            }
        }
    }

    private static void add(int[] sum, int pixel, int sign) {
        for (int c = 0; c < 4; c++) sum[c] += sign * (pixel >>> (24 - 8 * c) & 0xff);
    }
}
