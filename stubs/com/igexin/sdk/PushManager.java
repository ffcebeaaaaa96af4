// Stand-in for the Getui push SDK's PushManager: push needs Getui's servers, so initialising only records the state.
package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private boolean initialized;
    private IUserLoggerInterface logger;
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        initialized = true;
        if (logger != null) logger.log("push initialized");
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    /** The id Getui gives this install once initialised (made here on first ask); null before. */
    public String getClientid(Context context) {
        if (initialized && clientId == null) clientId = UUID.randomUUID().toString().replace("-", "");
        return clientId;
    }
}
