// Stand-in for the Weibo SDK (com.sina.weibo.sdk): the shared part of a Weibo media object.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
    public String actionUrl;
    public String title;
    public String description;
}
