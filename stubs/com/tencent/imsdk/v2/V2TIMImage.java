// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): one size of a sent image (1 thumbnail, 2 large).
package com.tencent.imsdk.v2;

public class V2TIMImage {
    private final int type;
    private final String url;

    V2TIMImage(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
