/*
 * Downloads a URL into a file in the background using AsyncTask. The constructor prepares the
 * parent directory and deletes any old file. doInBackground runs a blocking OkHttp call and passes
 * the body to saveResponse, which streams it to disk and publishes byte counts. onPostExecute then
 * calls onSuccess or onFailure. The listener may be null, and every callback checks for that.
 */
package net.zendezo;

import android.os.AsyncTask;

import app.http.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloadTask extends AsyncTask<Void, Long, Boolean> {
    public String url;
    public DownloadListener listener;
    public OkHttpClient client;
    public File targetFile;
    public long startTime;

    public FileDownloadTask(String url, File targetFile, DownloadListener listener, OkHttpClient client) {
        this.url = url;
        this.client = client;
        this.listener = listener;
        this.targetFile = targetFile;
        FileUtils.tryEnsureDirectory(targetFile.getParentFile());
        if (targetFile.exists()) {
            // 文件存在，删除文件重新开始
            targetFile.delete();
        }
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = client.newCall(request).execute();
            // A non-success status closes the body and reports failure without writing the file.
            if (!response.isSuccessful()) {
                response.body().close();
                return false;
            }
            final long total = response.body().contentLength();
            saveResponse(response);
            File file = targetFile;
            // Success needs the written length to equal the reported content length. When the
            // server sends no length, contentLength is -1 and never matches, so the task reports
            // failure. Any exception also ends in false.
            if (total == file.length()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onProgressUpdate(Long... values) {
        super.onProgressUpdate(values);
        if (listener != null && values != null && values.length >= 2) {
            long done = values[0];
            long total = values[1];
            float v = total > 0 ? done * 100.0f / total : 0;
            int percent = (int) v;
            // Example: 512000 of 1024000 bytes after 2500 ms gives percent 50 and, through
            // whole-second integer division, useTime 2 and speed 256000 B/s. Within the first
            // second useTime is raised to 1, so the division is never by zero.
            long useTime = (System.currentTimeMillis() - startTime) / 1000;
            if (useTime == 0) {
                useTime += 1;
            }
            long speed = done / useTime; // B/S
            listener.onProgress(percent, speed);
        }
    }

    @Override
    public void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        if (success) {
            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            if (listener != null) {
                listener.onFailure();
            }
        }
    }

    public String saveResponse(Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        String path = null;
        try {
            is = response.body().byteStream();
            final long total = response.body().contentLength();
            long sum = 0;
            FileUtils.tryEnsureDirectory(targetFile.getParentFile());
            fos = new FileOutputStream(targetFile);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);

                // 计算进度
                if (listener != null) {
                    // Published once per read of up to 2048 bytes as (done, total). AsyncTask
                    // hands these values to onProgressUpdate on the main thread.
                    publishProgress(sum, total);
                }
            }
            fos.flush();
            path = targetFile.getAbsolutePath();
            return path;
        } finally {
            // Both streams are closed even when reading or writing throws. Close errors are
            // swallowed, so the first exception reaches doInBackground.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
