/*
 * Opens the installed APK as a zip and takes the channel from the first line of its channel entry,
 * falling back to the given default.
 */
package app.channel.reader.core;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the install channel that packaging writes into the APK as META-INF/channel.
 */
public class ChannelReader {
    private static final String CHANNEL_ENTRY = "META-INF/channel";

    public static String getChannel(Context context, String defaultChannel) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            ZipEntry entry = apk.getEntry(CHANNEL_ENTRY);
            if (entry == null) return defaultChannel;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(apk.getInputStream(entry), StandardCharsets.UTF_8))) {
                String channel = reader.readLine();
                // A blank or absent first line gives the default; "  store1 " gives "store1".
                return channel == null || channel.trim().isEmpty() ? defaultChannel : channel.trim();
            }
        } catch (Exception e) {
            return defaultChannel;
        }
    }
}
