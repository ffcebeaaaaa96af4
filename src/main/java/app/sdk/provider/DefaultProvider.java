/*
 * Wraps the Application in an immutable holder. The constructor is private, so instances come only
 * from create, and SdkConfig.Builder.setProvider then takes them.
 */
package app.sdk.provider;

import android.app.Application;

/**
 * Hands the application to the SDK configuration.
 */
public class DefaultProvider {
    private final Application application;

    private DefaultProvider(Application application) {
        this.application = application;
    }

    public static DefaultProvider create(Application application) {
        return new DefaultProvider(application);
    }
}
