// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a custom message body.
package com.tencent.imsdk.v2;

/**
 * Fixed once built; the SDK's element also has setters.
 */
public class V2TIMCustomElem {
    private final byte[] data;
    private final String description;
    private final byte[] extension;

    V2TIMCustomElem(byte[] data, String description, byte[] extension) {
        this.data = data;
        this.description = description;
        this.extension = extension;
    }

    public byte[] getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public byte[] getExtension() {
        return extension;
    }
}
