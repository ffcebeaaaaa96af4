// Stand-in for the Weibo SDK (com.sina.weibo.sdk.openapi.WBAPIFactory). Weibo is not installed on this host:
// a share goes nowhere (the SDK's client-only share does nothing without the client).
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;

public final class WBAPIFactory {
    private WBAPIFactory() {
    }

    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            @Override
            public void registerApp(Context ctx, AuthInfo authInfo) {
            }

            @Override
            public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
                Log.i("WeiboSDK", "Weibo is not installed; share of "
                        + (message.mediaObject == null ? null : message.mediaObject.actionUrl) + " not sent");
            }
        };
    }
}
