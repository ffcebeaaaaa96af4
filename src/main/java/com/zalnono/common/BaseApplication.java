/*
 * Sets up the process-wide application object. onCreate stores the instance in a static field and
 * initializes KvStore. The analytics, push and GY SDKs and Bugly crash reporting start only when
 * initSdks is called. initGsSdk reads "userId" from KvStore, so it depends on onCreate having run
 * first. The value from getChannel is used both as the install channel and as the profile's
 * "store" field.
 */
package com.zalnono.common;

import android.app.Application;
import android.content.IntentFilter;

import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.getui.gs.ias.core.GsConfig;
import com.getui.gs.sdk.GsManager;
import com.igexin.sdk.PushManager;
import com.tencent.bugly.crashreport.CrashReport;

import app.channel.reader.core.ChannelReader;
import app.common2.KvStore;

import org.json.JSONObject;

public class BaseApplication extends Application {

    /**
     * Set in onCreate, so it is null until the application object has been created.
     */
    public static BaseApplication instance;

    private void initPush() {
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().setDebugLogger(this, s -> {
        });
    }

    private void initGsSdk() {
        GsManager.getInstance().init(this);
        GsConfig.setDebugEnable(false);
        GsConfig.setInstallChannel(getChannel());
        // An exception while building or setting the profile is caught and ignored, so the rest of
        // initSdks still runs.
        try {
            JSONObject profile = new JSONObject();
            profile.put("userid", KvStore.getString("userId"));
            profile.put("store", getChannel());
            GsManager.getInstance().setProfile(profile);
        } catch (Exception e) {
        }
    }

    private void initGySdk() {
        GYManager.getInstance().init(this, new GyCallBack() {
            @Override
            public void onSuccess(GYResponse gyResponse) {

            }

            @Override
            public void onFailed(GYResponse gyResponse) {

            }
        });
        SDGYReceiver sdgyReceiver = new SDGYReceiver();
        // Only senders holding this package-scoped permission can deliver the broadcast to the
        // receiver.
        registerReceiver(sdgyReceiver, new IntentFilter("com.getui.gy.action.YOUR_GY_APP_ID"),
                getPackageName() + ".permission.GYRECEIVER", null);
    }

    /**
     * Not called from onCreate. It starts the SDKs in this order: analytics, push, GY, then Bugly.
     */
    public void initSdks(){
        initGsSdk();
        initPush();
        initGySdk();

        //腾讯Bugly检测
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    public String getChannel(){
        return ChannelReader.getChannel(this, "999");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must come before initSdks, which reads the user id through KvStore.
        KvStore.init(this);
    }
}
