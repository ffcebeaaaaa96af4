// Stand-in for LightCompressor (com.abedelazizshe.lightcompressorlibrary.VideoCompressor). Re-encoding needs
// MediaCodec, which this host has not: the video is written to the destination unchanged (and then to the
// streamable file when one is given), with the library's callbacks on the main thread.
package com.abedelazizshe.lightcompressorlibrary;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.abedelazizshe.lightcompressorlibrary.config.Configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoCompressor {
    private VideoCompressor() {
    }

    /**
     * configureWith is never read here, so its quality, frame rate, bitrate and audio settings
     * change nothing; the library re-encodes by them.
     */
    public static void start(Context context, Uri srcUri, String srcPath, String destPath, String streamableFile,
                             CompressionListener listener, Configuration configureWith) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            try {
                try (InputStream in = srcPath != null ? new FileInputStream(srcPath)
                        : context.getContentResolver().openInputStream(srcUri)) {
                    if (in == null) {
                        throw new IOException("cannot open " + srcUri);
                    }
                    copy(in, new File(destPath));
                }
                if (streamableFile != null) {
                    try (InputStream in = new FileInputStream(destPath)) {
                        copy(in, new File(streamableFile));
                    }
                }
                main.post(() -> {
                    // Progress is reported once, at 100, after the copy; the library reports it
                    // step by step while it encodes.
                    listener.onProgress(100f);
                    listener.onSuccess();
                });
            } catch (IOException | SecurityException e) {
                main.post(() -> listener.onFailure(String.valueOf(e.getMessage())));
            }
        }).start();
    }

    private static void copy(InputStream in, File dest) throws IOException {
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
    }
}
