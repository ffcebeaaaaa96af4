// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): an image message body; once sent it lists its
// thumbnail and large image (here both the local file, nothing is uploaded).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem {
    private final String path;
    private final List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path) {
        this.path = path;
    }

    void sent() {
        if (imageList.isEmpty()) {
            imageList.add(new V2TIMImage(1, path));
            imageList.add(new V2TIMImage(2, path));
        }
    }

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }
}
