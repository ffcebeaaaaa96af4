/*
 * Makes sure a directory exists, creating any missing parents, and throws IOException when the
 * path is an existing non-directory or cannot be created. tryEnsureDirectory turns that outcome
 * into true or false instead of throwing.
 */
package app.http.util;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    public static void ensureDirectory(File dir) throws IOException {
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                String message = "File " + dir + " exists and is not a directory. Unable to create directory.";
                throw new IOException(message);
            }
        } else {
            if (!dir.mkdirs()) {
                // mkdirs() 失败但目录已存在时视为成功
                if (!dir.isDirectory()) {
                    throw new IOException("Unable to create directory " + dir);
                }
            }
        }
    }

    public static boolean tryEnsureDirectory(File dir) {
        try {
            ensureDirectory(dir);
            return true;
        } catch (IOException ignore) {
            return false;
        }
    }
}
