// Stand-in for the Getui GY one-click login SDK: the pre-login result (the carrier's masked number and its
// agreement). Without a SIM it is never valid.
package com.g.gysdk;

public class GyPreloginResult {
    private final boolean valid;
    private final String privacyName;
    private final String privacyUrl;

    GyPreloginResult(boolean valid, String privacyName, String privacyUrl) {
        this.valid = valid;
        this.privacyName = privacyName;
        this.privacyUrl = privacyUrl;
    }

    public boolean isValid() {
        return valid;
    }

    public String getPrivacyName() {
        return privacyName;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }
}
