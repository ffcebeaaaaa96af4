/*
 * Reads a bundled asset into a string by copying its stream through a 4096-byte buffer into memory
 * and decoding the bytes as UTF-8.
 */
package app.base.common.io;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AssetUtil {
    /** The text of an asset file, or "" when it can't be read. */
    public static String readAssetFile(String name, Context context) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing asset or a read error gives an empty string, never null.
            return "";
        }
    }
}
