/*
 * render scales the source so its long side fits size, then runs three box passes, each blurring
 * rows into temp and temp's rows back into pixels, before copying pixels into a new ARGB_8888
 * bitmap.
 */
package com.vansuita.gaussianblur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the GaussianBlur library (com.vansuita:gaussianblur), which no registry serves.
 * The library blurs with RenderScript; this one blurs in plain Java: three box blur passes in
 * each direction, which approximate a Gaussian blur.
 * with(context).size(n).radius(r).render(bitmap) returns a blurred copy whose long side is at
 * most n pixels; the source bitmap is left as it was.
 */
public class GaussianBlur {

    private int size = 800;
    private int radius = 25;

    private GaussianBlur() {
    }

    public static GaussianBlur with(Context context) {
        // The context goes unused, whereas the library needs it to create its RenderScript.
        return new GaussianBlur();
    }

    /**
     * Longest side of the result, in pixels. A smaller source is not enlarged.
     */
    public GaussianBlur size(int size) {
        this.size = size;
        return this;
    }

    /**
     * Blur radius in pixels of the scaled image; 25 gives a Gaussian of about 12 px sigma.
     */
    public GaussianBlur radius(int radius) {
        this.radius = radius;
        return this;
    }

    public Bitmap render(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int longSide = Math.max(w, h);
        if (longSide > size) {
            w = Math.max(1, Math.round(w * (float) size / longSide));
            h = Math.max(1, Math.round(h * (float) size / longSide));
        }
        Bitmap scaled = Bitmap.createScaledBitmap(source, w, h, true);
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        scaled.getPixels(pixels, 0, w, 0, 0, w, h);
        // Three box passes of radius r give a variance of about r * (r + 1).
        int box = Math.max(1, radius / 2);
        for (int pass = 0; pass < 3; pass++) {
            // Each call blurs the rows and writes them as columns, so two calls blur both ways.
            blurRowsTransposed(pixels, temp, w, h, box);
            blurRowsTransposed(temp, pixels, h, w, box);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Box blur along each row of in (w x h), with edge pixels repeated, written transposed into
     * out (h x w).
     */
    private static void blurRowsTransposed(int[] in, int[] out, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = ((a / div) << 24) | ((red / div) << 16) | ((green / div) << 8) | (blue / div);
                int pIn = in[row + Math.min(x + r + 1, w - 1)];
                int pOut = in[row + Math.max(x - r, 0)];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                green += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                blue += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }
}
