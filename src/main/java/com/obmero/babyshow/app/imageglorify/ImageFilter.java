/*
 * Applies photo effects to Android bitmaps, mostly by reading all pixels into an int array,
 * remapping each channel through shared tone curves (sineCurve, ellipseCurve, compressExtremes,
 * liftShadows, linearBrighten, boostBrightness, bounded by clampChannel) and writing the array
 * back. Other effects draw a bitmap through a ColorMatrix filter, and the frame and watermark
 * helpers paint rectangles or a second image over the picture. Many filters change and return the
 * very bitmap they receive, so it must be mutable and callers end up sharing that object.
 * HSBAdjustFilter, greenFilter, lilyFilter, overExposure, resizeBitmap and createWaterMarkBitmap
 * return a new bitmap instead. Composite filters chain in-place steps, so their order decides the
 * final look.
 */
package com.obmero.babyshow.app.imageglorify;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.DisplayUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds only static methods plus one static field; no instance state is kept, so every filter
 * works from its arguments alone.
 */
public class ImageFilter {

    /**
     * Frame width that createFrameBitmap uses when it is passed 0; it goes through
     * DisplayUtils.dip2px before use, and being public and non-final it can be changed by any
     * caller.
     */
    public static int DEFAULT_FRAME_WIDTH = 10;

    /**
     * Converts each pixel with Color.RGBToHSV (hue in degrees, saturation and value as fractions),
     * adds h, s and b, and rebuilds the color into a new ARGB_8888 bitmap, leaving src untouched.
     * A hue that drops below 0 is wrapped once by adding 360, e.g. 0.2 - 0.5 = -0.3 becomes 359.7,
     * while saturation and value are floored at 0.
     */
    public static Bitmap HSBAdjustFilter(Bitmap src, float h, float s, float b) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        // The whole image is copied row by row (stride width) into one int array of width*height
        // ARGB values, so this costs four extra bytes per pixel while it runs.
        src.getPixels(pixels, 0, width, 0, 0, width, height);

        int alpha = 0xFF << 24;
        for (int i = 0; i < width * height; i++) {
            int red = pixels[i];
            float[] hsb = new float[3];
            alpha = red & 0xFF000000;
            int R, G, B;
            R = (red >> 16) & 0xFF;
            G = (red >> 8) & 0xFF;
            B = red & 0xFF;
            Color.RGBToHSV(R, G, B, hsb);

            hsb[0] += h;
            if (hsb[0] < 0) {
                hsb[0] += 360;
            }
            hsb[1] += s;
            if (hsb[1] < 0) {
                hsb[1] = 0;
            }
            hsb[2] += b;
            if (hsb[2] < 0) {
                hsb[2] = 0;
            }
            // HSVToColor returns an opaque color, which is why the alpha saved from the source
            // pixel is merged back in the next step.
            red = Color.HSVToColor(hsb);

            // keep the original alpha, take the color from the adjusted HSV
            alpha = alpha | (red & 0x00FFFFFF);
            pixels[i] = alpha;
        }
        Bitmap desBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        desBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // System.gc only asks the runtime to collect the large pixel arrays; the returned bitmap
        // does not depend on it.
        System.gc();
        return desBitmap;
    }

    /**
     * Nashville tone, in place: every channel is first brightened by boostBrightness, then red
     * goes through the blended S-curve, blue becomes 0.8b + 10, and green becomes 0.9g + 10 only
     * when its boosted value is under 130, i.e. an original green of 66 or less. Example: green 60
     * boosts to 120 and then becomes 118.
     */
    private static Bitmap applyNashvilleTone(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);

        int alpha = 0xFF << 24;
        for (int i = 0; i < width * height; i++) {
            int pixColor = pixels[i];
            alpha = pixColor & 0xFF000000;
            int red = (pixColor >> 16) & 0xFF;
            int green = (pixColor >> 8) & 0xFF;
            int blue = pixColor & 0xFF;

            red = boostBrightness(red);
            green = boostBrightness(green);
            blue = boostBrightness(blue);

            // A red of 100 boosts to 180, whose curves give ellipseCurve 231 and sineCurve 204,
            // blending to (231 + 4*204)/5 = 209.
            red = (ellipseCurve(red) + sineCurve(red) * 4) / 5;

            blue = clampChannel((int)(blue * 0.8f + 10));
            if(green < 130) {
                green = clampChannel((int)(green * 0.9f + 10));
            }

            // Alpha and red share the high half, and the 0xFFFF0000 mask keeps only those two
            // bytes; each channel must already be within 0..255 or it would spill into its
            // neighbour's bits.
            red = alpha | (red << 16);
            green = green << 8;
            pixColor = (red & 0xFFFF0000) | green | blue;
            pixels[i] = pixColor;
        }

        // The result is written back into src, so the caller's bitmap changes and setPixels
        // requires it to be mutable.
        src.setPixels(pixels, 0, width, 0, 0, width, height);
        System.gc();
        return src;
    }

    /**
     * Same S-shaped blend on all three channels, in place, with alpha carried through Color.alpha
     * and Color.argb. The 4:1 weight favours sineCurve: a channel of 100 gives 84 and 48, so the
     * result is (4*84 + 48)/5 = 76.
     */
    public static Bitmap RGBCurvesFilter(Bitmap image) {

        int width = image.getWidth();
        int height = image.getHeight();

        int RGB;
        int R, G, B, A;
        int[] pixels = new int[width * height];

        image.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < width * height; i++) {
            A = Color.alpha(pixels[i]);
            R = Color.red(pixels[i]);
            G = Color.green(pixels[i]);
            B = Color.blue(pixels[i]);

            R = (4 * sineCurve(R) + ellipseCurve(R)) / 5;
            G = (4 * sineCurve(G) + ellipseCurve(G)) / 5;
            B = (4 * sineCurve(B) + ellipseCurve(B)) / 5;

            RGB = Color.argb(A, R, G, B);
            pixels[i] = RGB;
        }

        image.setPixels(pixels, 0, width, 0, 0, width, height);

        System.gc();
        return image;
    }

    /**
     * Quarter-circle curve: inputs up to 127 return 127 minus the height of a circle of radius
     * 127, so 0 maps to 0, 100 to 48 and 127 to 127. Inputs of 128..255 are mirrored through the
     * centre with one level of recursion, so 200 becomes 255 - ellipseCurve(55) = 255 - 12 = 243
     * and 255 maps to 255.
     */
    private static int ellipseCurve(int input) {
        if (input > 127) {
            return 255 - ellipseCurve(255 - input);
        }
        return (int) (127.0 - Math.sqrt(127 * 127 - input * input));
    }

    /**
     * Cross-process look, in place: red and green take the 4:1 sine/ellipse blend and blue goes
     * through linearBrighten, lifting black to 25 and capping white at 229. Shared by
     * crossProcessFilter, lowSatXProFilter, sepiaFilter, ebFilter and xProNashvilleFilter.
     */
    private static Bitmap applyCrossProcess(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < width * height; i++) {
            int pixColor = pixels[i];
            int alpha = pixColor & 0xFF000000;
            int red = (pixColor >> 16) & 0xFF;
            int green = (pixColor >> 8) & 0xFF;
            int blue = pixColor & 0xFF;

            red = (sineCurve(red) * 4 + ellipseCurve(red)) / 5;
            green = (sineCurve(green) * 4 + ellipseCurve(green)) / 5;
            blue = linearBrighten(blue);

            // Packed without clamping because all three results already stay within 0..255.
            pixColor = alpha | (red << 16) | (green << 8) | blue;
            pixels[i] = pixColor;
        }
        src.setPixels(pixels, 0, width, 0, 0, width, height);
        System.gc();
        return src;
    }


    /**
     * Redraws the bitmap onto itself through a ColorMatrix saturation filter and returns the same
     * object; 0 gives grayscale, 1 leaves colors as they are, and values between blend toward
     * gray. A Canvas can only be built on a mutable bitmap, so immutable input throws here.
     */
    private static Bitmap adjustSaturation(Bitmap bitmap, float saturation) {

        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(saturation);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(filter);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmap;
    }

    /**
     * Preset over HSBAdjustFilter: hue moves by -0.5 degrees, saturation drops by 0.3 and value
     * rises by 0.1, all into a new bitmap.
     */
    public static Bitmap antiqueFilter(Bitmap bitmap) {
        return HSBAdjustFilter(bitmap, -0.5f, -0.3f, 0.1f);
    }


    /**
     * Pins a computed channel to 0..255, e.g. 265 becomes 255 and -5 becomes 0, so it fits the 8
     * bits it is packed into.
     */
    private static int clampChannel(int value) {
        if (value > 255) {
            return 255;
        } else if(value < 0) {
            return 0;
        }
        return value;
    }

    /**
     * Runs compressExtremes on every channel in place, narrowing the tonal range to 35..217; it
     * returns nothing, so callers keep using their own reference to src.
     */
    private static void applyLevels(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int i = 0; i < width * height; i++) {
            int pixColor = pixels[i];
            int A = pixColor & 0xFF000000;
            int R = (pixColor >> 16) & 0xFF;
            int G = (pixColor >> 8) & 0xFF;
            int B = pixColor & 0xFF;

            int rRange = 0, gRange = 0, bRange =0;

            R = clampChannel(compressExtremes(R) + rRange);
            G = clampChannel(compressExtremes(G) + gRange);
            B = clampChannel(compressExtremes(B) + bRange);

            R = A | (R << 16);
            G =  (G << 8);
            pixColor = (R & 0xFFFF0000) | G | B;
            pixels[i] = pixColor;

        }
        src.setPixels(pixels, 0, width, 0, 0, width, height);
        System.gc();
    }

    /**
     * Desaturates in place through adjustSaturation, then applies an 8:1 sine/ellipse blend plus a
     * flat 40 and clamps. A channel of 100 gives (8*84 + 48)/9 = 80, then 120; black becomes 40
     * and white stays 255. Because adjustSaturation returns its input, mBitmap is the caller's
     * bitmap.
     */
    public static Bitmap blackAndWhiteFilter(Bitmap bitmap) {
        Bitmap mBitmap = adjustSaturation(bitmap, .0f);
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        int[] pixels = new int[width * height];
        mBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int i = 0; i < width * height; i++) {
            int pixColor = pixels[i];
            int alpha = pixColor & 0xFF000000;
            int r = (pixColor >> 16) & 0xFF;
            int g = (pixColor >> 8) & 0xFF;
            int b = pixColor & 0xFF;
            int overAllBrightness = 40;

            r = clampChannel((8 * sineCurve(r) + ellipseCurve(r)) / 9 + overAllBrightness);
            g = clampChannel((8 * sineCurve(g) + ellipseCurve(g)) / 9 + overAllBrightness);
            b = clampChannel((8 * sineCurve(b) + ellipseCurve(b)) / 9 + overAllBrightness);

            r = alpha | (r << 16);
            g =  (g << 8);
            pixColor = (r & 0xFFFF0000) | g | b;
            pixels[i] = pixColor;
        }
        mBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        System.gc();
        return mBitmap;
    }

    /**
     * Maps 0..255 linearly onto 25..229 (25 + 0.8v, truncated), so it needs no clamp; 100 gives
     * 105.
     */
    private static int linearBrighten(int value) {
        return (int) (25.0f + 0.8f * value);
    }

    // S-shaped curve: darkens shadows and brightens highlights
    private static int sineCurve(int input) {
        // Equal to 127.5 * (1 - cos(pi*v/255)), the constant being pi/2: 0 maps to 0, 64 to 37,
        // 128 to 128, 191 to 217 and 255 to 255, truncated toward zero.
        return (int) (255.0 * (1.0 + Math.sin(Math.PI * input / 255.0 - 1.570796326794897)) / 2.0);
    }

    /**
     * Paints a solid border of the given color onto the passed bitmap itself and returns it, so
     * the bitmap must be mutable. A frameWidth of 0 is replaced by the converted default even
     * before the null check. Top and bottom bars span the full width and the side bars only the
     * rows between them; for 100x80 with width 10: top y 0..10, bottom y 70..80, sides x 0..10 and
     * 90..100 over y 10..70.
     */
    public static Bitmap createFrameBitmap(Bitmap bitmap, int frameWidth,
                                           int color) {
        frameWidth = frameWidth == 0 ? DisplayUtils.dip2px(DEFAULT_FRAME_WIDTH) : frameWidth;
        if (bitmap == null) {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Bitmap bmp = bitmap;

        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(bitmap, 0, 0, null);
        Paint p = new Paint();

        Rect rectLeft = new Rect(0, frameWidth, frameWidth, h - frameWidth);
        Rect rectTop = new Rect(0, 0, w, frameWidth);
        Rect rectRight = new Rect(w - frameWidth, frameWidth, w, h
                - frameWidth);
        Rect rectButtom = new Rect(0, h - frameWidth, w, h);

        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        canvas.drawRect(rectLeft, p);
        canvas.drawRect(rectTop, p);
        canvas.drawRect(rectRight, p);
        canvas.drawRect(rectButtom, p);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bmp;
    }

    /**
     * Builds a new ARGB_8888 bitmap the size of watermark: src is stretched to exactly those
     * dimensions by resizeBitmap, so its aspect ratio is not kept, and watermark is drawn over it
     * at the origin, letting transparent areas show the picture. A null src returns null.
     */
    public static Bitmap createWaterMarkBitmap(Bitmap src, Bitmap watermark) {
        if (src == null) {
            return null;
        } else {
            src.getWidth();
            src.getHeight();
            int ww = watermark.getWidth();
            int wh = watermark.getHeight();
            Bitmap scaled = resizeBitmap(src, ww, wh);
            Bitmap newBitmap = Bitmap.createBitmap(ww, wh, Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(newBitmap);
            cv.drawBitmap(scaled, 0, 0, null);
            cv.drawBitmap(watermark, 0, 0, null);
            cv.save(Canvas.ALL_SAVE_FLAG);
            cv.restore();
            // The stretched copy is recycled only when it is a different object from src, so the
            // caller's bitmap is never freed here; a failure while recycling is logged and the
            // composed bitmap is still returned.
            try {
                if (scaled != src && !scaled.isRecycled()) {
                    scaled.recycle();
                }
            } catch (Exception e) {
                DebugUtils.error("compress", e);
            }
            return newBitmap;
        }
    }

    // pulls values below 70 and above 180 halfway towards that range
    private static int compressExtremes(int value) {
        // Below 70 the gap is halved, e.g. 20 becomes 45 and 0 becomes 35; above 180, 240 becomes
        // 210 and 255 becomes 217; 70..180 pass unchanged, so the output stays in 35..217.
        final int minThreshold = 70;
        final int maxThreshold = 180;

        float compressFactor = .5f;
        int diff = 0;
        int result = value;

        if (value < minThreshold) {
            diff = minThreshold - value;
            result = (int) (value + diff * compressFactor);
        }
        else if (value > maxThreshold) {
            diff = value - maxThreshold;
            result = (int) (value - diff * compressFactor);
        }
        return result;
    }

    /**
     * Pulls every value halfway toward 70 from either side, giving 35 + v/2 truncated: 0 becomes
     * 35, 100 becomes 85 and 255 becomes 162.
     */
    private static int liftShadows(int value) {
        final int minThreshold = 70;

        double liftFactor = .5;

        return (int) (value + liftFactor * (minThreshold - value));
    }

    /**
     * Golden tone, in place: each channel is first scaled to 1.5v + 30 and clamped, so every input
     * of 150 or more becomes 255; then red takes the 4:1 sine/ellipse blend, green the plain
     * sineCurve and blue 0.8b + 10. A blue of 100 becomes 180, then 154.
     */
    public static Bitmap goldenFilter(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int alpha = 0xFF << 24;
        for (int i = 0; i < width * height; i++) {
            int pixColor = pixels[i];
            alpha = pixColor & 0xFF000000;

            int red = (pixColor >> 16) & 0xFF;
            int green = (pixColor >> 8) & 0xFF;
            int blue = pixColor & 0xFF;

            red = clampChannel((int)(red * 1.5 + 30));
            green = clampChannel((int)(green * 1.5 + 30));
            blue = clampChannel((int)(blue * 1.5 + 30));

            red = (4 * sineCurve(red) + ellipseCurve(red)) / 5;
            blue = clampChannel((int) (blue * .8f + 10));
            green = sineCurve(green);

            int ARGB = alpha | (red << 16) | (green << 8) | blue;
            pixels[i] = ARGB;
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        System.gc();

        return bitmap;
    }

    /**
     * Grayscale in place, through adjustSaturation with 0.
     */
    public static Bitmap grayScale(Bitmap bitmap) {
        return adjustSaturation(bitmap, 0.0f);
    }

    /**
     * Public entry to applyCrossProcess; the same bitmap is changed and returned.
     */
    public static Bitmap crossProcessFilter(Bitmap bitmap) {
        return applyCrossProcess(bitmap);
    }

    /**
     * Scales red by 0.9 and green by 1.5 through a ColorMatrix into a new bitmap of the same size
     * and config (ColorMatrix results are clamped, so green from 170 up ends at 255), then shifts
     * hue by -0.2 degrees and saturation by -0.1 with HSBAdjustFilter. The input is left
     * untouched.
     */
    public static Bitmap greenFilter(Bitmap bitmap) {
        float[] mBitmapMatrix = new float[]{
                0.9f, 0, 0, 0, 0,
                0, 1.5f, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0,
        };
        Bitmap overlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(overlay);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(mBitmapMatrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        Bitmap newBitmap = HSBAdjustFilter(overlay, -0.2f, -0.1f, 0.0f);
        // HSBAdjustFilter returned a separate bitmap, so the matrix overlay is no longer needed
        // and is recycled at once.
        overlay.recycle();
        return newBitmap;
    }

    /**
     * In place: red and blue go through compressExtremes while green is squeezed linearly to 0.4g
     * + 76, giving 76..178, which keeps green the highest channel in dark areas.
     */
    public static Bitmap greenNashvilleFilter(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int i = 0; i < width * height; i++) {
            int pixColor = pixels[i];
            int alpha = pixColor & 0xFF000000;
            int red = (pixColor >> 16) & 0xFF;
            int green = (pixColor >> 8) & 0xFF;
            int blue = pixColor & 0xFF;

            red = compressExtremes(red);
            green = (int)(green * .4f + 76);
            blue = compressExtremes(blue);

            red = alpha | (red << 16);
            green =  (green << 8);
            pixColor = (red & 0xFFFF0000) | green | blue;
            pixels[i] = pixColor;
        }

        src.setPixels(pixels, 0, width, 0, 0, width, height);
        System.gc();
        return src;    }

    /**
     * Writes into a new ARGB_8888 bitmap and leaves the input untouched: each channel goes through
     * liftShadows (35 + v/2) and then a fixed push of +65 red, +75 green and -10 blue, clamped.
     * Black becomes (100, 110, 25) and white (227, 237, 152).
     */
    public static Bitmap lilyFilter(Bitmap bitmap) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int i = 0; i < width * height; i++) {
            int pixColor = pixels[i];
            int A = pixColor & 0xFF000000;

            int R = (pixColor >> 16) & 0xFF;
            int G = (pixColor >> 8) & 0xFF;
            int B = pixColor & 0xFF;

            int rPush = 65;
            int gPush = 75;
            int bPush = -10;

            R = clampChannel(liftShadows(R) + rPush);
            G = clampChannel(liftShadows(G) + gPush);
            B = clampChannel( liftShadows(B) + bPush);

            R =  A | (R << 16);
            G =  (G << 8);
            pixColor = (R & 0xFFFF0000) | G | B;
            pixels[i] = pixColor;

        }
        Bitmap desBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        desBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        System.gc();
        return desBitmap;
    }

    /**
     * Runs RGBCurvesFilter in place, redraws at 0.9 saturation, then draws through a matrix that
     * keeps red and scales green by 1.3 and blue by 1.5, results clamped by ColorMatrix. All three
     * steps target the same mutable bitmap, which is returned.
     */
    public static Bitmap lomographyFilter(Bitmap mBitmap) {
        mBitmap = RGBCurvesFilter(mBitmap);

        ColorMatrix mColorMatrix = new ColorMatrix();
        mColorMatrix.setSaturation(.9f);
        Canvas mCanvas = new Canvas(mBitmap);
        Paint mPaint = new Paint();
        ColorMatrixColorFilter mColorMatrixFilter = new ColorMatrixColorFilter(mColorMatrix);
        mPaint.setColorFilter(mColorMatrixFilter);
        mCanvas.drawBitmap(mBitmap, 0, 0, mPaint);

        float[] overallRedCast = {
                1, 0, 0, 0, 0,
                0, 1.3f, 0, 0, 0,
                0, 0, 1.5f, 0, 0,
                0, 0, 0, 1, 0
        };

        Canvas mTintCanvas = new Canvas(mBitmap);
        Paint mTintPaint = new Paint();
        mTintPaint.setColorFilter(new ColorMatrixColorFilter(overallRedCast));
        mTintCanvas.drawBitmap(mBitmap, 0, 0, mTintPaint);

        return mBitmap;
    }

    /**
     * Lowers saturation to 0.2 and then cross-processes; both steps change the caller's bitmap,
     * and their order means the curves act on already muted colors.
     */
    public static Bitmap lowSatXProFilter(Bitmap bitmap) {
        Bitmap mBitmap = adjustSaturation(bitmap, .2f);
        Bitmap result = applyCrossProcess(mBitmap);
        // both steps work in place, so only recycle a real intermediate
        if (result != mBitmap) {
            mBitmap.recycle();
        }
        return result;
    }


    /**
     * Public entry to applyNashvilleTone, which changes and returns the same bitmap.
     */
    public static Bitmap nashvilleFilter(Bitmap bitmap) {
        return applyNashvilleTone(bitmap);
    }

    /**
     * In place: each channel is compressed to 35..217 and then offset by +75 red, +30 green and
     * -10 blue with clamping; a red of 200 becomes 190, then 265, clamped to 255, and a black blue
     * becomes 25.
     */
    public static Bitmap orangeNashvilleFilter(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int i = 0; i < width * height; i++) {
            int pixColor = pixels[i];
            int alpha = pixColor & 0xFF000000;
            int r = (pixColor >> 16) & 0xFF;
            int g = (pixColor >> 8) & 0xFF;
            int b = pixColor & 0xFF;
            r = clampChannel(compressExtremes(r) + 75);
            g = clampChannel(compressExtremes(g) + 30);
            b = clampChannel(compressExtremes(b) - 10);

            r = alpha | (r << 16);
            g =  (g << 8);
            pixColor = (r & 0xFFFF0000) | g | b;
            pixels[i] = pixColor;
        }

        src.setPixels(pixels, 0, width, 0, 0, width, height);
        System.gc();
        return src;
    }

    /**
     * Doubles each channel and adds 1 into a new bitmap with the input's size and config;
     * ColorMatrix clamps the results, so 100 becomes 201 and any channel of 127 or more ends at
     * 255.
     */
    public static Bitmap overExposure(Bitmap bitmap) {
        float[] mBitmapMatrix = new float[]{
                2, 0, 0, 0, 1,
                0, 2, 0, 0, 1,
                0, 0, 2, 0, 1,
                0, 0, 0, 1, 0,
        };
        Bitmap overlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(overlay);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(mBitmapMatrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return overlay;
    }

    /**
     * Decodes the raw resource as a bitmap and composes it over the picture through
     * createWaterMarkBitmap, so the result takes the resource image's size. The stream is closed
     * in finally even when decoding throws; an error on close is only logged.
     */
    public static Bitmap overlay(Context context, Bitmap bitmap, int drawable) {

        InputStream in = context.getResources().openRawResource(drawable);
        Bitmap bmp2;
        try {
            bmp2 = BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                DebugUtils.error("overlay", e);
            }
        }
        return createWaterMarkBitmap(bitmap, bmp2);
    }

    /**
     * Same as createFrameBitmap with the arguments in another order; a frameWidth of 0 selects the
     * default width.
     */
    public static Bitmap overlayFrame(Bitmap bitmap, int frameColor, int frameWidth) {
        return createFrameBitmap(bitmap, frameWidth, frameColor);
    }

    /**
     * Exposure boost of 1.5v + 30, clamped: 0 becomes 30, 100 becomes 180 and every input of 150
     * or more becomes 255.
     */
    private static int boostBrightness(int value) {
        int offset = 30;
        float exposureFactor = 1.5f;
        return clampChannel((int)(exposureFactor * value + offset));
    }

    /**
     * In place: green and blue go through compressExtremes, and red is compressed and then
     * squeezed to 0.4r + 76, so red ends in 90..162.
     */
    public static Bitmap redNashvilleFilter(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int i = 0; i < width * height; i++) {
            int pixColor = pixels[i];
            int alpha = pixColor & 0xFF000000;
            int r = (pixColor >> 16) & 0xFF;
            int g = (pixColor >> 8) & 0xFF;
            int b = pixColor & 0xFF;
            r = (int) (compressExtremes(r) * .4f + 76);
            g = compressExtremes(g);
            b = compressExtremes(b);


            r = alpha | (r << 16);
            g =  (g << 8);

            pixColor = (r & 0xFFFF0000) | g | b;
            pixels[i] = pixColor;
        }

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        System.gc();
        return bitmap;
    }

    /**
     * Returns a new bitmap scaled by newWidth/width and newHeight/height with filtering enabled,
     * e.g. 200x100 to 50x50 uses factors 0.25 and 0.5; null input returns null.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, float newWidth,
                                      float newHeight) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;

        // Source size, target size and both factors are logged at debug level under the tag
        // resizeBitmap.
        Log.d("resizeBitmap", "bitmap width is :" + width);
        Log.d("resizeBitmap", "bitmap height is :" + height);
        Log.d("resizeBitmap", "new width is :" + newWidth);
        Log.d("resizeBitmap", "new height is :" + newHeight);
        Log.d("resizeBitmap", "scale width is  :" + scaleWidth);
        Log.d("resizeBitmap", "scale height is  :" + scaleHeight);

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);

        return result;
    }

    /**
     * Sepia in four stages on the same bitmap: applyCrossProcess, saturation cut to 0.5, a
     * per-pixel 1.3x gain with a radial vignette, and a warm ColorMatrix tint. The input must be
     * mutable and is the object returned.
     */
    public static Bitmap sepiaFilter(Bitmap bitmap) {
        applyCrossProcess(bitmap);
        adjustSaturation(bitmap, .5f);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // The centre uses integer division, so for odd sizes it sits on the lower pixel.
        int iWidthDiv2 = width / 2;
        int iHeightDiv2 = height / 2;
        int iMaxDistance = (int) Math.sqrt(width / 2 * width / 2 + height / 2 * height / 2);

        // The vignette starts at 30% of iMaxDistance; pixels nearer the centre than this get a
        // negative factor.
        float fFallBot = iMaxDistance * 0.3f;

        for (int i = 0; i < width * height; i++) {
            int pixColor = pixels[i];
            int alpha = pixColor & 0xFF000000;
            int r = (pixColor >> 16) & 0xFF;
            int g = (pixColor >> 8) & 0xFF;
            int b = pixColor & 0xFF;
            double opacity = 1.3;

            // Gain of 1.3 before clamping: 100 becomes 130, 200 becomes 260 and then 255.
            r = (int) (r * opacity);
            b = (int) (b * opacity);
            g = (int) (g * opacity);

            r = clampChannel(r);
            g = clampChannel(g);
            b = clampChannel(b);

            // The pixel's coordinates come from its flat row-major index.
            int x = i % width;
            int y = i / width;

            int iDistance = (int) Math.sqrt((x - iWidthDiv2) * (x - iWidthDiv2)
                    + (y - iHeightDiv2) * (y - iHeightDiv2));

            // vignette: darken pixels further away from the center
            float fVignetFactor = (int) (iDistance - fFallBot) / (0.7f * iMaxDistance);
            // The factor is (distance - fFallBot), truncated, divided by 0.7*iMaxDistance: 0 at
            // 30% of iMaxDistance and 1 at iMaxDistance, where channels lose 70%. At the centre it
            // is about -0.43, so the subtraction raises channels by about 30% before clamping.
            float fFallOff = 0.7f;

            r = (int) (r - r * fVignetFactor * fFallOff);
            g = (int) (g - g * fVignetFactor * fFallOff);
            b = (int) (b - b * fVignetFactor * fFallOff);

            r = clampChannel(r);
            g = clampChannel(g);
            b = clampChannel(b);

            pixColor = alpha | (r << 16) | (g << 8) | b;

            pixels[i] = pixColor;
        }

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        System.gc();
        // Final warm tint drawn through the canvas: red + 50, green 0.85g + 30, blue 0.75b + 20,
        // so a gray of 100 becomes (150, 115, 95), with ColorMatrix clamping results.
        float[] mBitmapMatrix = new float[]{
                1, 0, 0, 0, 50f,
                0, .85f, 0, 0, 30f,
                0, 0, .75f, 0, 20f,
                0, 0, 0, 1, 0,
        };

        Canvas mCanvas = new Canvas(bitmap);
        Paint mPaint = new Paint();
        mPaint.setColorFilter(new ColorMatrixColorFilter(mBitmapMatrix));
        mCanvas.drawBitmap(bitmap, 0, 0, mPaint);

        return bitmap;
    }

    /**
     * In place: red and blue take the 4:1 sine/ellipse blend and green goes through
     * linearBrighten, then applyLevels compresses all channels and saturation drops to 0.7. Each
     * step acts on the same bitmap, so the call order is the order the effects stack.
     */
    public static Bitmap tFilter(Bitmap bitmap) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int i = 0; i < width * height; i++) {
            int pixColor = pixels[i];
            int alpha = pixColor & 0xFF000000;
            int R = (pixColor >> 16) & 0xFF;
            int G = (pixColor >> 8) & 0xFF;
            int B = pixColor & 0xFF;

            R = (4 * sineCurve(R) + ellipseCurve(R)) / 5;
            G = linearBrighten(G);
            B = (4 * sineCurve(B) + ellipseCurve(B)) / 5;

            R = alpha | (R << 16);
            G =  (G << 8);
            pixColor = (R & 0xFFFF0000) | G | B;
            pixels[i] = pixColor;
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        System.gc();

        applyLevels(bitmap);
        adjustSaturation(bitmap, .7f);
        return bitmap;
    }

    /**
     * Cross-process, then levels compression, then 0.5 saturation, each changing the caller's
     * bitmap; temp always refers to that same object, so the input is what comes back.
     */
    public static Bitmap ebFilter(Bitmap bitmap){
        Bitmap temp = bitmap;

        temp = applyCrossProcess(temp);
        applyLevels(temp);
        temp = adjustSaturation(temp, .5f);
        return temp;

    }

    /**
     * Cross-process followed by the Nashville tone on the same bitmap; order matters because
     * boostBrightness then acts on already curved values, e.g. the cross-processed blue floor of
     * 25 boosts to 67.
     */
    public static Bitmap xProNashvilleFilter(Bitmap bitmap) {
        bitmap = applyCrossProcess(bitmap);
        bitmap = applyNashvilleTone(bitmap);
        return bitmap;
    }
}
