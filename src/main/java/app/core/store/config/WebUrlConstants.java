package app.core.store.config;

/** A web page that loads a URL containing CLOSE_URL is done: CommonWebActivity closes. */
public final class WebUrlConstants {
    public static final String CLOSE_URL = "mall/contract/close";

    private WebUrlConstants() {
    }
}
