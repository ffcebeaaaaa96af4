/*
 * Mutable holder for one vote option: its position, content, avatar, link and text, its like and
 * total counts, and the selected index. Fields are public and also reachable through final getters
 * and setters, which read and write them directly without checks.
 */
package app.shop.theme;

import lib.annotation.nullness.NullableValue;

/**
 * 投票数据模型
 */
public final class PkOptionModel {

    public int position; // 选项位置

    @NullableValue
    public String content; // 选项内容

    @NullableValue
    public String avatar; // 头像

    @NullableValue
    public String url; // 连接

    /**
     * Starts as an empty string rather than null, so getText returns "" until set, although
     * setText(null) can still make it null.
     */
    @NullableValue
    public String text = "";

    /**
     * Both counts are boxed Integers that start at 0, but their setters accept null, so code that
     * unboxes them must allow for that.
     */
    @NullableValue
    public Integer likeCount = 0; // 点赞数

    @NullableValue
    public Integer count = 0; // 数量

    /**
     * Starts at -1, which no array index can equal, so it can mark that nothing has been chosen
     * yet.
     */
    public int selectedIndex = -1; // 选中的下标

    @NullableValue
    public final String getContent() {
        return content;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    @NullableValue
    public final String getText() {
        return text;
    }

    @NullableValue
    public final Integer getLikeCount() {
        return likeCount;
    }

    @NullableValue
    public final String getAvatar() {
        return avatar;
    }

    @NullableValue
    public final String getUrl() {
        return url;
    }

    @NullableValue
    public final Integer getCount() {
        return count;
    }

    public final int getPosition() {
        return position;
    }

    public final void setContent(@NullableValue String content) {
        this.content = content;
    }

    public final void setText(@NullableValue String text) {
        this.text = text;
    }

    public final void setAvatar(@NullableValue String avatar) {
        this.avatar = avatar;
    }

    public final void setUrl(@NullableValue String url) {
        this.url = url;
    }

    public final void setLikeCount(@NullableValue Integer likeCount) {
        this.likeCount = likeCount;
    }

    public final void setCount(@NullableValue Integer count) {
        this.count = count;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }
}
