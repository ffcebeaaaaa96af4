package app.core.store.config;

import app.common.ApiConfig;

/** The page the signing web page returns to once the contract is signed (sent as externalUrl). */
public final class UrlConstants {
    public static final String EXTERNAL_URL = new ApiConfig().getHost() + "/" + WebUrlConstants.CLOSE_URL;

    private UrlConstants() {
    }
}
