// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a read receipt.
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
}
