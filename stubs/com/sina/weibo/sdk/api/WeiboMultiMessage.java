// Stand-in for the Weibo SDK (com.sina.weibo.sdk): a Weibo post to share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public BaseMediaObject mediaObject;
}
