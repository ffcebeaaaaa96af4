/*
 * Box-blurs a copy of the picture three times, each pass averaging along rows and then along
 * columns; columns are handled by transposing, blurring them as rows and transposing back.
 */
package app.core.common.util;

import android.content.Context;
import android.graphics.Bitmap;

/** A box blur of a picture (three passes come close to a Gaussian blur). */
public final class BlurUtil {
    public static Bitmap fastblur(Context context, Bitmap source, int radius) {
        // The source stays untouched; the copy is mutable so setPixels may write to it.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            pixels = blurLines(pixels, w, h, radius);
            // After transposing, width and height swap, hence h and w here.
            pixels = transpose(blurLines(transpose(pixels, w, h), h, w, radius), h, w);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static int[] blurLines(int[] in, int w, int h, int radius) {
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges: radius 2 at x 0 averages 3 pixels, and n
                // counts them.
                for (int k = Math.max(0, x - radius); k <= Math.min(w - 1, x + radius); k++) {
                    int p = in[y * w + k];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Integer division truncates each channel; radius 0 leaves pixels unchanged.
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }

    private static int[] transpose(int[] in, int w, int h) {
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) out[x * h + y] = in[y * w + x];
        return out;
    }
}
