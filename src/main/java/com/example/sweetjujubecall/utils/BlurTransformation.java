/*
 * transform shrinks the bitmap by sampling and copies its pixels into one array. It runs the same
 * sliding-window blur twice over that array, first along rows and then down columns, by swapping
 * the length, line count and strides. The result comes from Glide's bitmap pool at the reduced
 * size, not at outWidth by outHeight. equals, hashCode and the disk cache key all depend on radius
 * and sampling, so blurs with different settings are cached separately.
 */
package com.example.sweetjujubecall.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Blurs an image for Glide: scales it down by sampling, then a box blur of the given radius
 * across the rows and down the columns.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.example.sweetjujubecall.utils.BlurTransformation";

    private final int radius;
    /**
     * This must be at least 1, because the size is divided by it. For example, 1080x1920 with
     * sampling 4 becomes 270x480.
     */
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap scaled = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        // Row pass: each line is one row of width pixels, 1 apart, and row l starts at l * width.
        blur(pixels, width, height, 1, width);
        // Column pass: each line is one column of height pixels, width apart, and column l starts
        // at index l.
        blur(pixels, height, width, width, 1);
        // setPixels overwrites every pixel, so whatever the pooled bitmap held before does not
        // matter.
        Bitmap blurred = pool.get(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * Replaces each pixel of every line by the mean of the pixels within radius on that line.
     * Line l starts at l * lineStride, its pixels are step apart.
     */
    private void blur(int[] pixels, int length, int lines, int step, int lineStride) {
        // A copy of the line is needed because averages are written back into pixels while later
        // windows still need the original values.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            int start = l * lineStride;
            for (int i = 0; i < length; i++) {
                line[i] = pixels[start + i * step];
            }
            int a = 0, r = 0, g = 0, b = 0, n = 0;
            // This primes the window with indices 0 to radius - 1, and the loop adds i + radius
            // before writing. With radius 2: at i = 0 the window is 0..2 (n = 3); at i = 3 it adds
            // 5 and drops 0, giving 1..5 (n = 5). Edge pixels average fewer neighbours.
            for (int i = 0; i < Math.min(radius, length); i++) {
                int c = line[i];
                // The unsigned shift keeps alpha in 0..255. A signed shift would sign-extend
                // opaque pixels to negative values.
                a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
            }
            for (int i = 0; i < length; i++) {
                if (i + radius < length) {
                    int c = line[i + radius];
                    a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                }
                if (i - radius - 1 >= 0) {
                    int c = line[i - radius - 1];
                    a -= c >>> 24; r -= (c >> 16) & 0xff; g -= (c >> 8) & 0xff; b -= c & 0xff; n--;
                }
                // Pixel i is always in its own window, so n is at least 1. Integer division rounds
                // each channel down.
                pixels[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        // This hashes the same two fields that equals compares, so equal transformations hash
        // alike.
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + sampling).getBytes(StandardCharsets.UTF_8));
    }
}
