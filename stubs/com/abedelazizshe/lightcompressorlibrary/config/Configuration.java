// Stand-in for LightCompressor (com.abedelazizshe.lightcompressorlibrary.config): compression settings.
package com.abedelazizshe.lightcompressorlibrary.config;

import com.abedelazizshe.lightcompressorlibrary.VideoQuality;

public class Configuration {
    public final VideoQuality quality;
    public final Integer frameRate;
    public final boolean isMinBitrateCheckEnabled;
    public final Integer videoBitrate;
    public final boolean disableAudio;

    public Configuration(VideoQuality quality, Integer frameRate, boolean isMinBitrateCheckEnabled,
                         Integer videoBitrate, boolean disableAudio) {
        this.quality = quality;
        this.frameRate = frameRate;
        this.isMinBitrateCheckEnabled = isMinBitrateCheckEnabled;
        this.videoBitrate = videoBitrate;
        this.disableAudio = disableAudio;
    }
}
