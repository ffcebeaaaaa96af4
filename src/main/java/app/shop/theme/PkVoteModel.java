/*
 * Mutable vote holder with a title, a boxed count starting at 0 and an int type starting at 1.
 * Each is exposed both as a public field and through plain getters and setters.
 */
package app.shop.theme;

import lib.annotation.nullness.NullableValue;

/**
 * 投票数据模型
 */
public final class PkVoteModel {

    @NullableValue
    public String title;

    /**
     * Boxed, so setCount(null) is accepted, and getCount can then return null.
     */
    @NullableValue
    public Integer count = 0;

    public int type = 1;

    /**
     * 获取 title
     */
    @NullableValue
    public final String getTitle() {
        return this.title;
    }

    /**
     * 更新title
     */
    public final void setTitle(@NullableValue String title) {
        this.title = title;
    }

    /**
     * 获取 count
     */
    @NullableValue
    public final Integer getCount() {
        return this.count;
    }

    /**
     * 更新count
     */
    public final void setCount(@NullableValue Integer count) {
        this.count = count;
    }

    /**
     * 获取 type
     */
    public final int getType() {
        return this.type;
    }

    /**
     * 更新type
     */
    public final void setType(int type) {
        this.type = type;
    }
}
