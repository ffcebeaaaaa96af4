// Stand-in for the Getui GY one-click login SDK's broadcast receiver: GYManager broadcasts its init result,
// this base class hands it to onInit / onError.
package com.g.gysdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GyMessageReceiver extends BroadcastReceiver {
    static final String EXTRA_INIT = "gy_init";
    static final String EXTRA_CODE = "gy_code";
    static final String EXTRA_MSG = "gy_msg";

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean ok = intent.getBooleanExtra(EXTRA_INIT, false);
        onInit(context, ok);
        if (!ok) {
            onError(context, new GYResponse(intent.getIntExtra(EXTRA_CODE, 0), intent.getStringExtra(EXTRA_MSG), null));
        }
    }

    public void onError(Context context, GYResponse response) {
    }

    public void onGyUidReceived(Context context, String gyuid) {
    }

    public void onInit(Context context, boolean result) {
    }
}
