// Stand-in for the WeChat OpenSDK's API handle (WeChat can't run here).
package com.tencent.mm.opensdk.openapi;

public interface IWXAPI {
}
