// Stand-in for the Getui GY one-click login SDK. One-click login needs the carrier's network and a SIM, which
// this host has not: init succeeds (and is broadcast to the app's GyMessageReceiver), pre-login fails with the
// SDK's "no SIM / not a mobile network" kind of answer.
package com.g.gysdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.AuthRegisterViewConfig;

public class GYManager {
    public static final String ACTION_PREFIX = "com.getui.gy.action.";
    private static final GYManager INSTANCE = new GYManager();
    private static final int CODE_NO_MOBILE_NETWORK = 30006;
    private EloginActivityParam loginParam;

    public static GYManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, GyCallBack callBack) {
        Intent intent = new Intent(ACTION_PREFIX + "YOUR_GY_APP_ID")
                .putExtra(GyMessageReceiver.EXTRA_INIT, true);
        // like the SDK, the result reaches the app's receiver after init has returned
        new Handler(Looper.getMainLooper()).post(() -> context.sendBroadcast(intent));
        callBack.onSuccess(new GYResponse(0, "{\"errorCode\":0}", null));
    }

    public boolean isPreLoginResultValid() {
        return false;
    }

    public void ePreLogin(int timeoutMs, GyCallBack callBack) {
        callBack.onFailed(new GYResponse(CODE_NO_MOBILE_NETWORK, "{\"errorCode\":" + CODE_NO_MOBILE_NETWORK + "}", null));
    }

    public GyPreloginResult getPreLoginResult() {
        return new GyPreloginResult(false, "", "");
    }

    /** The login page is the app's own (the param's views); without a valid pre-login the login fails. */
    public void eAccountLogin(EloginActivityParam param, int timeoutMs, GyCallBack callBack) {
        loginParam = param;
        callBack.onFailed(new GYResponse(CODE_NO_MOBILE_NETWORK, "{\"errorCode\":" + CODE_NO_MOBILE_NETWORK + "}", null));
    }

    /** Whether the privacy checkbox of the last login page is ticked. */
    public boolean isPrivacyChecked() {
        return loginParam != null && loginParam.privacyCheckbox != null && loginParam.privacyCheckbox.isChecked();
    }

    /** Views for the SDK's own login page; the login page here is the app's own, which already holds them. */
    public void addRegisterViewConfig(String viewId, AuthRegisterViewConfig config) {
    }

    /** The login page is one of the app's activities, which closes itself: nothing to close here. */
    public void finishAuthActivity() {
        loginParam = null;
    }

    /** No login page of the SDK's own shows a loading state here. */
    public void stopLoading() {
    }
}
