// Stand-in for LightCompressor (com.abedelazizshe.lightcompressorlibrary): compression progress callbacks.
package com.abedelazizshe.lightcompressorlibrary;

public interface CompressionListener {
    void onStart();

    void onSuccess();

    void onFailure(String failureMessage);

    void onProgress(float percent);

    void onCancelled();
}
