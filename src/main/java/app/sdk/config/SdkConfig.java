/*
 * Holds one process-wide configuration: a caller gets a Builder from builder(), chains
 * setProvider, then passes it to init. init builds an SdkConfig from that builder and stores it in
 * the static field, replacing any earlier one.
 */
package app.sdk.config;

import app.sdk.provider.DefaultProvider;

/**
 * The app's SDK configuration, built once at start.
 */
public class SdkConfig {
    private static SdkConfig config;
    private final DefaultProvider provider;

    private SdkConfig(Builder builder) {
        provider = builder.provider;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static void init(Builder builder) {
        config = new SdkConfig(builder);
    }

    public static class Builder {
        private DefaultProvider provider;

        public Builder setProvider(DefaultProvider provider) {
            this.provider = provider;
            return this;
        }
    }
}
