// Stand-in for the Getui GY one-click login SDK. One-click login needs the carrier's network and a SIM, which
// this host has not: init succeeds (and is broadcast to the app's GyMessageReceiver), pre-login fails with the
// SDK's "no SIM / not a mobile network" kind of answer.
package com.g.gysdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class GYManager {
    public static final String ACTION_PREFIX = "com.getui.gy.action.";
    private static final GYManager INSTANCE = new GYManager();
    private static final int CODE_NO_MOBILE_NETWORK = 30006;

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
}
