// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): offline push settings of a message.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
